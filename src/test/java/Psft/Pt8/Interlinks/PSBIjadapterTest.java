package Psft.Pt8.Interlinks;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PSBIjadapterTest
{
   // the reason comes back, and no plug-in is kept, when its library is missing
   @Test
   public void loadPlugInAnswers()
   {
      String reason = PSBIjadapter.LoadPlugIn("nosuch.Missing");
      assertTrue(reason, reason.startsWith("Missing plugin java.lang.UnsatisfiedLinkError"));
      assertNull(PSBIjadapter.jMerchant);
   }
}
