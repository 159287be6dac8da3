import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

import Psft.Pt8.Interlinks.*;

public class PSBIjadapterTest
{
   /**
    * Each call gives a fresh interface object from the same definition, with empty input
    * documents.
    */
   static long newInterfaceObject() throws Exception
   {
      Properties definition = new Properties();
      // The path is relative to the working directory, so the tests must run from the project
      // root.
      try (FileInputStream in = new FileInputStream("example/echo.properties"))
      {
         definition.load(in);
      }
      return PSBIHost.NewInterfaceObject(definition);
   }

   // a pure Java plug-in loads with no library; one whose class won't load is dropped
   @Test
   public void loadPlugInAnswers()
   {
      assertEquals("", PSBIjadapter.LoadPlugIn("EchoInterlink"));
      assertTrue(PSBIjadapter.jMerchant instanceof EchoInterlink);

      String reason = PSBIjadapter.LoadPlugIn("nosuch.EchoInterlink");
      assertTrue(reason, reason.startsWith("nosuch.EchoInterlink.class inaccessible from CLASSPATH."));
      // A failed load clears jMerchant, so no plug-in loaded before stays in use.
      assertNull(PSBIjadapter.jMerchant);
   }

   // the example echoes its input, or the default, to the output document
   @Test
   public void runsTheExamplePlugIn() throws Exception
   {
      // jMerchant is static and another test may have left it null, so the plug-in is loaded again
      // here.
      assertEquals("", PSBIjadapter.LoadPlugIn("EchoInterlink"));
      PSBIjadapter adapter = new PSBIjadapter();
      adapter.cIntObjID = newInterfaceObject();
      PSJInterfaceObject coInterfaceObject = new PSJInterfaceObject(adapter.cIntObjID);
      coInterfaceObject.GetInputDocs("").AddValue("ITEM", "apple");

      assertEquals("1.0", adapter.GetVersion());
      assertEquals(PSReturnStatus.OK, adapter.ExecuteTransaction());
      PSJBIDocs outdoc = coInterfaceObject.GetOutputDocs("");
      assertEquals("apple", outdoc.GetValue("ITEM"));
      // QTY was never set, so this value is the default from the definition.
      assertEquals("1", outdoc.GetValue("QTY"));
      assertFalse(adapter.FetchNextChunk());

      // ITEM has neither a value nor a default
      adapter.cIntObjID = newInterfaceObject();
      assertEquals(PSReturnStatus.FAILED, adapter.ExecuteTransaction());
   }
}
