package Psft.Pt8.Interlinks;

// This class serves as an adapter between the Java-C
// version of business interlink and the pure Java
// version of business interlink.

public class PSBIjadapter
{
   /**
    * Static, so one loaded plugin is shared by every adapter instance, and each LoadPlugIn call
    * replaces it.
    */
   public static PSBusInterlink jMerchant;           // The merchant
   /**
    * Wrapped in a fresh PSJInterfaceObject on every ExecuteTransaction and FetchNextChunk call.
    */
   public long                  cIntObjID;           // The C interface object


   // Plugs in an instance of the given class name as an
   // implementor of PSBusInterlink.  Note that strMerchantName
   // has to be a fully qualified class name, as per
   // Class.forName().
   public static String LoadPlugIn(String strMerchantName)
   {
      String           strMerchantClass; 	// the merchant class
      int              nPos;                // working
      Object           coMerchant;          // working
      String           strReturn;           // return code

      // strip off the package information
      jMerchant = null;

      // For "a.b.Shop" nPos is 3 and the simple name "Shop" names the native library.
      nPos = strMerchantName.lastIndexOf('.');

      if (nPos < 0)
      {
         strMerchantClass = strMerchantName;
      }
      else
      {
         try
         {
            // A trailing dot gives an empty simple name.
            strMerchantClass = strMerchantName.substring(nPos + 1);
         }
         catch (IndexOutOfBoundsException e)
         {
            strReturn = " Badly formed plugin class name " +
                        strMerchantName +
                        e.toString();

            return strReturn;
         }
      }

      // load a native library named after the plugin class,
      // in case the plugin is written in C/C++

      try
      {
          // The name is mapped the platform's way, e.g. libShop.so or Shop.dll.
          System.loadLibrary(strMerchantClass);
      }
      catch (UnsatisfiedLinkError e)
      { // no such library: a pure Java plugin
      }
      catch (Exception e)
      {	// plugin load failure 
          strReturn = strMerchantClass + " plugin " + e.toString();
          return strReturn;
      }
      catch (Error e)
      { // load libs failure 
          // Reached only for Errors other than UnsatisfiedLinkError, which the earlier catch takes
          // first.
          strReturn = strMerchantClass + " plugin " + e.toString();
          return strReturn;
      }

      // we don't really know if it is a plugin or not so
      // first instanciate it. This will let us get any
      // first level file load issues taken care of

      try
      { // try to instanciate the object
          // Needs the fully qualified name and a public no-argument constructor.
          coMerchant = Class.forName(strMerchantName).newInstance();
      }
      catch (InstantiationException e)
      { //can't load the object
          strReturn = strMerchantName + " cannot be declared as Interface or Abstract Class. " + e.toString();
          return strReturn;
      }
      catch (IllegalAccessException e)
      { // class is not accessible
          strReturn = strMerchantName + " must be declared as Public Class. " + e.toString();
          return strReturn;
      }
      catch (ClassNotFoundException e)
      { // class does not exist on the classpath
          strReturn = strMerchantName + ".class inaccessible from CLASSPATH. " + e.toString();
          return strReturn;
      }
      catch(Exception e)
      { // some runtime exception has happened!
          // Also receives exceptions thrown by the plugin's own constructor.
          strReturn = strMerchantName + ":New Instance " + e.toString();
          return strReturn;
      }
      catch(Error e)
      { //can't load the object
          strReturn = strMerchantName + e.toString();
          return strReturn;
      }

      // the class was created, we can now try to cast it
      // to a Buslink class. The cast is kept separate from the
      // instantiation so the nature of a failure can be
      // identified exactly.

      if (coMerchant instanceof PSBusInterlink)
      { 
          // jMerchant is set only here; every failure path leaves it null.
          jMerchant = (PSBusInterlink)coMerchant;
          strReturn = "";
      }
      else
      { 
          // not an instance of a valid buslink?
          jMerchant = null;
          strReturn = "Class " + strMerchantName + " not instanceof PSBusInterlink";
      }

      // An empty string means success; any other value is an error message.
      return strReturn;
   }
    
   public String GetVersion()
   {
      // Needs a successful LoadPlugIn first, or jMerchant is null and this throws
      // NullPointerException.
      return jMerchant.GetVersion();
   }

   public boolean IsVersionCompatible()
   {
      return jMerchant.IsVersionCompatible();
   }

   public int ExecuteTransaction()
   {
      return jMerchant.ExecuteTransaction(new PSJInterfaceObject(cIntObjID));
   }


   public boolean FetchNextChunk()
   {
      return jMerchant.FetchNextChunk(new PSJInterfaceObject(cIntObjID));
   }
}
