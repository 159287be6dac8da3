package Psft.Pt8.Interlinks;

// Possible return codes of a business interlink transaction.
// Return OK (1) if the data was successfully processed.
// Return FAILED (2) if the data couldn't be transmitted.
public class PSReturnStatus 
{
   /**
    * ExecuteTransaction returns these as plain ints rather than as an enum.
    */
   public static final int OK     = 1;
   public static final int FAILED = 2;
}
