// Stand-in for the PeopleTools host: runs the plug-in that a definition names
// on an interface object of libpsbi (psbi.c).

import java.io.FileInputStream;
import java.util.Properties;

import Psft.Pt8.Interlinks.*;

public class PSBIHost
{
   static
   {
      System.loadLibrary("psbi");
   }

   public static native long NewInterfaceObject(Properties definition);

   // args[0] is the definition, each further NAME=VALUE an input field
   public static void main(String[] args) throws Exception
   {
      Properties definition = new Properties();
      try (FileInputStream in = new FileInputStream(args[0]))
      {
         definition.load(in);
      }

      String strDriver = definition.getProperty("DriverName");
      String strReturn = PSBIjadapter.LoadPlugIn(strDriver);
      if (strReturn.length() > 0)
      {
         System.out.println(strReturn);
         System.exit(1);
      }

      PSBIjadapter adapter = new PSBIjadapter();
      adapter.cIntObjID = NewInterfaceObject(definition);
      PSJInterfaceObject coInterfaceObject = new PSJInterfaceObject(adapter.cIntObjID);
      PSJBIDocs indoc = coInterfaceObject.GetInputDocs("");
      for (int i = 1; i < args.length; i++)
      {
         int nPos = args[i].indexOf('=');
         indoc.AddValue(args[i].substring(0, nPos), args[i].substring(nPos + 1));
      }
      indoc.destroy();

      System.out.println(strDriver + " " + adapter.GetVersion());
      if (!adapter.IsVersionCompatible())
      {
         System.out.println("not compatible");
         System.exit(1);
      }
      System.out.println("status " + adapter.ExecuteTransaction());

      // the output parameters, again after each further chunk
      do
      {
         PSJBIDocs outdoc = coInterfaceObject.GetOutputDocs("");
         for (int i = 0; i < coInterfaceObject.GetOutputParamCount(); i++)
         {
            String strName = coInterfaceObject.GetOutputParam(i).strName();
            System.out.println(strName + "=" + outdoc.GetValue(strName));
         }
         outdoc.destroy();
      }
      while (adapter.FetchNextChunk());
   }
}
