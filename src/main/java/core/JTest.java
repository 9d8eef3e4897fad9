/*
 * Prints a fixed message to standard output through Show as soon as an instance is built, and
 * keeps no state.
 */
package core;

public class JTest
{
  //=======================================================================================================================================================
  // Constructor[s]
  //=======================================================================================================================================================
  private void Initialize ( )
  {
  }

  public JTest ( )
  {
    Initialize( );

    Show( "JTest Instantiated (Testing)" );
  }

  //=======================================================================================================================================================
  // Show
  //
  //  xText
  //=======================================================================================================================================================
  public void Show ( String xText )
  {
    // Writes xText followed by a line separator, so each call produces one line.
    System.out.println( xText );
  }
}
