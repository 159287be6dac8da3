package Psft.Pt8.Interlinks;

// Interlink with a merchant
public interface PSBusInterlink
{
   /**
    * PSBIjadapter forwards each of its calls to these methods on the loaded plugin.
    */
   public String GetVersion();

   public boolean IsVersionCompatible();

   // Execute multichunk interfaces
   // Should return one of these values from PSReturnStatus
   // Return OK (1) if the data was successfully processed.
   // Return FAILED (2) if the data couldn't be transmitted.
   public int ExecuteTransaction(PSJInterfaceObject coInterfaceObject);

   // Fetch chunk data if needed
   public boolean FetchNextChunk(PSJInterfaceObject coInterfaceObject);
}
