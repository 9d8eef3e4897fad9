package core;

class JClientThreadFunc1 extends JRunnable implements Runnable
{

  private JClient mClient;

  private void Initialize()
  {
    Client(null);
  }

  public JClientThreadFunc1(JLink xLink, JClient xClient, int xIndex, int xDuration)
  {

    super(xLink, xIndex, xDuration);
    Initialize();
    Client(xClient);
  }

  public void Client(JClient xInstance)
  {
    mClient = xInstance;
  }

  public JClient Client()
  {
    return mClient;
  }

  /**
   * The state machine steps while Status is 1, sleeping Duration milliseconds between steps.
   * Afterwards it walks the shutdown states before ending.
   */
  @Override
  public void run()
  {
    String xMessage = ("Started" + " [" + Format(Index(), 4) + "]");
    Log(2, "", xMessage);
    // The connection is read once, so Start must follow a successful Connect; otherwise the read
    // states fail on a null connection.
    JConnection xConnection = Client().Connection();
    try
    {
      // Main state machine, stepped while the runnable is active
      while (Status() == 1)
      {
        switch (Ism().State())
        {
          case -1073741824 ->
          {
            // This arms Time1, and the next state waits until it reaches zero before moving on.
            Ism().Time1(4000000000L);
            Ism().State(-1073740824);
          }

          case -1073740824 ->
          {
            if (Ism().Time1() == 0)
            {
              Ism().State(-805306368);
            }
          }

          case -805306368 ->
          {
            Ism().State(268435456);
          }

          case 0 ->
          {
            Ism().State(268435456);
          }

          case 268435456 ->
          {
            Ism().State(268453456);
          }

          case 268453456 ->
          {
            // Read receives the state machine, the return state and the state to continue with.
            xConnection.Read(Ism(), Ism().StateReturn(), 268454456);
          }

          case 268454456 ->
          {
            Ism().State(268435456);
          }

          case 1342177280 ->
          {
            xConnection.Read(Ism(), Ism().StateReturn(), -1073741824);
          }

          default ->
          {
          }
        }

        Thread.sleep(Duration());
      }
      // Shutdown sequence
      Ism().State(-536870912);
      boolean xFlag = false;
      while (xFlag == false)
      {
        switch (Ism().State())
        {
          case -536870912 ->
          {
            Ism().State(-536869912);
          }
          case -536869912 ->
          {
            Ism().State(-268435456);
          }
          case -268435456 ->
          {
            xFlag = true;
          }
          default ->
          {
          }
        }

        Thread.sleep(Duration());
      }

      xMessage = ("Ended");
      Log(2, "", xMessage);

    }
    catch (InterruptedException xException)
    {
      // An interrupt ends the thread without logging Ended.
      xException.printStackTrace();
    }
  }

}
