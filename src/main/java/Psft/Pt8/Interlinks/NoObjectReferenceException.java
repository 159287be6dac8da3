/*
 * Error carrying the missing object's name and a related value, with a message that quotes the
 * name.
 */
package Psft.Pt8.Interlinks;

public class NoObjectReferenceException extends UnsatisfiedLinkError
{
   public String attrName;
   public Object newValue;

   public NoObjectReferenceException(String name, Object value)
   {
      super("No Object Named \"" + name + "\" found");
      attrName = name;
      newValue = value;
   }
}
