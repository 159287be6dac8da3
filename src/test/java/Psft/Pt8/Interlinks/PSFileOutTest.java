package Psft.Pt8.Interlinks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class PSFileOutTest
{
   // each dump is a line of the file once it is closed
   @Test
   public void dumpWritesLines() throws Exception
   {
      File file = File.createTempFile("psfileout", ".txt");
      file.deleteOnExit();
      PSFileOut out = new PSFileOut(file.getPath());
      out.dump("first");
      out.dump("second");
      out.close();
      // Exactly two entries show that each dump ends its own line.
      assertEquals(Arrays.asList("first", "second"), Files.readAllLines(file.toPath()));
   }
}
