/*
 * Program entry point: builds a JApplication with a null link and passes it the command-line
 * arguments through Run.
 */
package application;

public class JMain
{

  private void Initialize()
  {

  }

  public JMain()
  {
    Initialize();
  }

  public static void main(String[] xArgs)
  {
    JApplication xApplication = new JApplication(null);
    if (xApplication != null)
    {
      xApplication.Run(xArgs);
    }
  }
}
