/*
 * Java wrapper around a native document handle. Most methods are native calls that act on the
 * stored handle. GetDoc and AddDoc wrap the handles they get back in new wrappers, and destroy
 * releases the native object.
 */
package Psft.Pt8.Interlinks;

public class PSJBIDocs
{
   protected long cObjectID;
   /**
    * Counts live references. The constructor sets it to 1 and destroy lowers it, so any destroy
    * call after the first does nothing.
    */
   private int refcount = 0 ;
   private native void _jni_destroy();

   public PSJBIDocs( long cObjID )
   {
       cObjectID = cObjID;
       refcount = 1;
   }

   public void destroy()
   { 
       // release the native object only once
       if( refcount > 0 )
       {
          _jni_destroy();
          refcount--;
       }     
   } 

   public native void Clear();
   public native void ResetCursor();
   public native String GetValue(String fieldName);

   public native void AddValue(String fieldName, String fieldValue);

   public native int GetNextDoc();

   private native long _jni_GetDoc(String docName);
   public PSJBIDocs GetDoc( String docName )
   {
       // Each call builds a separate wrapper with its own count, so destroying this wrapper does
       // not mark the returned one as destroyed.
       return new PSJBIDocs(_jni_GetDoc( docName ));
   }

   private native long _jni_AddDoc(String docName);
   public PSJBIDocs AddDoc( String docName )
   {
       return new PSJBIDocs(_jni_AddDoc( docName ));
   }

   public native int GetPreviousDoc();
   public native int MoveToDoc( int rowNo );
   public native int GetCount(String docName);
   public native int AddNextDoc();
   public native int GetValue(String fieldName, Integer fieldValue);
   public native int GetValue(String fieldName, Float fieldValue);
   public native int GetValue(String fieldName, Double fieldValue);
   public native int GetValue(String fieldName, String fieldValue);

   public native int AddValue(String fieldName, Integer fieldValue);
   public native int AddValue(String fieldName, Float fieldValue);
   public native int AddValue(String fieldName, Double fieldValue);

}
