// Example plug-in: echoes each input parameter to the output document.

import Psft.Pt8.Interlinks.*;

public class EchoInterlink implements PSBusInterlink
{
   public String GetVersion()
   {
      return "1.0";
   }

   public boolean IsVersionCompatible()
   {
      return true;
   }

   // FAILED where a parameter has neither a value nor a default
   public int ExecuteTransaction(PSJInterfaceObject coInterfaceObject)
   {
      // Both document handles are fetched fresh on each call and destroyed at the end, so nothing
      // is held between transactions.
      PSJBIDocs indoc = coInterfaceObject.GetInputDocs("");
      PSJBIDocs outdoc = coInterfaceObject.GetOutputDocs("");
      int nStatus = PSReturnStatus.OK;

      // One missing parameter makes the whole call FAILED, yet the loop goes on, so later
      // parameters are still copied to the output.
      for (int i = 0; i < coInterfaceObject.GetInputParamCount(); i++)
      {
         PSJVarInfo param = coInterfaceObject.GetInputParam(i);
         String strValue = indoc.GetValue(param.strName());
         // A value in the input document takes precedence; the parameter's default is used only
         // when that lookup gives null.
         if (strValue == null)
         {
            strValue = param.strDefault();
         }
         if (strValue == null)
         {
            nStatus = PSReturnStatus.FAILED;
         }
         else
         {
            outdoc.AddValue(param.strName(), strValue);
         }
      }
      indoc.destroy();
      outdoc.destroy();
      return nStatus;
   }

   public boolean FetchNextChunk(PSJInterfaceObject coInterfaceObject)
   {
      // Always false: ExecuteTransaction writes the whole output at once, so there is no further
      // chunk.
      return false;
   }
}
