/*
 * Java view of a native interface object, identified by a handle passed to the constructor. Scalar
 * properties and parameter counts come straight from native methods. Documents and parameters are
 * fetched as new handles and wrapped in PSJBIDocs or PSJVarInfo objects. Parameter getters take an
 * index, and each parameter kind has a matching native count method.
 */
package Psft.Pt8.Interlinks;

/** 
 * This PeopleSoft java class represents an interface document.  It gives
 * access to the documents as well as the interface parameters.
 */
public class PSJInterfaceObject
{
    /**
     * Handle that every native method of this object works through. Only the constructor sets it,
     * and nothing here changes it.
     */
    protected long cObjectID; // document cookie

    // Constructor
    public PSJInterfaceObject(long cIntObj)
    {
        cObjectID = cIntObj;
    }

    public native String GetInterfaceName();
    public native String GetObjName();
    public native String GetDescription();
    public native String GetDriverName();
    public native int GetBatchMode();
    public native boolean GetPublic();
    public native int GetInterfaceType();
    public native int GetRecVersion();
    public native String GetErrorMsg();
    public native boolean Failed();
    public native int GetDriverVersion();

    private native long _jni_GetOutputDocs(String docName);
    public PSJBIDocs GetOutputDocs( String docName )
		throws NoObjectReferenceException
    { 
	PSJBIDocs outdoc;
        // Each call yields a fresh PSJBIDocs wrapper with a reference count of 1, independent of
        // wrappers from earlier calls.
        outdoc = new PSJBIDocs(_jni_GetOutputDocs(docName));
	if(outdoc == null)
		throw new NoObjectReferenceException("GetOutputDocs",this);
	return outdoc; 
    }

    private native long _jni_GetInputDocs(String docName);
    public PSJBIDocs GetInputDocs( String docName )
		throws NoObjectReferenceException
    { 
	PSJBIDocs indoc;
        indoc = new PSJBIDocs(_jni_GetInputDocs(docName));
	if(indoc == null)
		throw new NoObjectReferenceException("GetInputDocs",this);
        return indoc; 
    }

    private native long _jni_GetOutputParam(int i);
    public PSJVarInfo GetOutputParam( int i )
		throws NoObjectReferenceException
    {
	PSJVarInfo outparm;
        // Parameter wrappers hold only the handle, and PSJVarInfo has no destroy step.
        outparm = new PSJVarInfo(_jni_GetOutputParam(i));
	if(outparm == null)
		throw new NoObjectReferenceException("GetOutputParam",this);
        return outparm; 
    }
    public native int GetOutputParamCount();
    private native long _jni_GetInputParam(int i);
    public PSJVarInfo GetInputParam( int i )
		throws NoObjectReferenceException
    {
	PSJVarInfo inparm;
        inparm = new PSJVarInfo(_jni_GetInputParam(i));
	if(inparm == null)
		throw new NoObjectReferenceException("GetInputParam",this);
        return inparm; 
    }
    public native int GetInputParamCount();
    private native long _jni_GetConfigParam(int i);
    /**
     * Unlike the input and output parameter getters, this one declares no exception.
     */
    public PSJVarInfo GetConfigParam( int i )
    {
        return new PSJVarInfo(_jni_GetConfigParam(i)); 
    }
    public native int GetConfigParamCount();
    private native long _jni_GetOrderByParam(int i);
    public PSJVarInfo GetOrderByParam( int i )
    {
        return new PSJVarInfo( _jni_GetOrderByParam( i )); 
    }
    public native int GetOrderByParamCount();
}
