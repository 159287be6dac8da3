/*
 * Wraps a native parameter handle, and each accessor reads one property of that parameter through
 * a native call.
 */
package Psft.Pt8.Interlinks;

public class PSJVarInfo
{
    public long cObjectID;
    
    public PSJVarInfo(long cID)
    {
        cObjectID = cID;
    }

	native public String strName();
	
	native public String strDisplayName();
	
	native public String strDefault();
	
	native public String strPathInfo();
	
	native public int DataType();

	native public int nAttribute();
}
