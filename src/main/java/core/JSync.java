/*
 * Carries no state or behaviour of its own: constructing it hands xLink to the JObject constructor
 * and then runs an Initialize that does nothing.
 */
package core;

public class JSync extends JObject
{
  //=======================================================================================================================================================
  // Constructor[s]
  //
  //  xLink
  //=======================================================================================================================================================
  private void Initialize ( )
  {
  }

  public JSync ( JLink xLink )
  {
    super( xLink );
    Initialize( );
  }
}
