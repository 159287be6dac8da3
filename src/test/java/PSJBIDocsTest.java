/*
 * Writes two rows under LINES, an Integer then a Double, and reads them back through GetDoc and
 * the GetNextDoc cursor, checking values and status codes.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import Psft.Pt8.Interlinks.*;

public class PSJBIDocsTest
{
   // a nested document written row by row and read back through the cursor
   @Test
   public void nestedDocumentRoundTrip() throws Exception
   {
      PSJInterfaceObject coInterfaceObject = new PSJInterfaceObject(PSBIjadapterTest.newInterfaceObject());
      PSJBIDocs doc = coInterfaceObject.GetOutputDocs("");
      PSJBIDocs lines = doc.AddDoc("LINES");
      assertEquals(0, lines.AddValue("QTY", new Integer(2)));
      assertEquals(0, lines.AddNextDoc());
      assertEquals(0, lines.AddValue("QTY", new Double(3.5)));
      lines.destroy();
      // A second destroy of the same handle must not throw.
      lines.destroy();

      assertEquals(2, doc.GetCount("LINES"));
      lines = doc.GetDoc("LINES");
      Integer first = new Integer(0);
      assertEquals(0, lines.GetValue("QTY", first));
      assertEquals(2, first.intValue());
      assertEquals(0, lines.GetNextDoc());
      // Past the last row GetNextDoc gives 1, yet the cursor stays on row two, whose QTY is read
      // next.
      assertEquals(1, lines.GetNextDoc());
      Double second = new Double(0);
      assertEquals(0, lines.GetValue("QTY", second));
      assertEquals(3.5, second, 0);
      assertEquals(1, lines.GetValue("PRICE", second));
      lines.destroy();
   }
}
