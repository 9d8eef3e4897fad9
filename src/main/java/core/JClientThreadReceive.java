/*
 * A receiver thread body for a JClient. While the inherited status is STATUS_STARTED, it advances
 * a state machine held in Ism() one step per Duration() sleep, repeatedly passing the machine to
 * the client's JConnection.Read. An error state waits on a timer and then cycles back to
 * initialisation. When the status changes, a short uninit sequence runs to STATE_EXIT before the
 * thread logs its end.
 */
package core;

class JClientThreadReceive extends JRunnable implements Runnable
{

  private JClient mClient;

  private void Initialize()
  {
    Client(null);
  }

  public JClientThreadReceive(JLink xLink, JClient xClient, int xIndex, int xDuration)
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

  @Override
  public void run()
  {
    String xMessage = ("Started" + " [" + Format(Index(), 4) + "]");
    Log(LOG_TYPE_EVT, "", xMessage);
    // The connection is fetched once, so Connect must have assigned it before Start; a later
    // Connect is not seen by a running thread.
    JConnection xConnection = Client().Connection();
    try
    {
      // Main state machine, stepped while the runnable is active
      while (Status() == STATUS_STARTED)
      {
        switch (Ism().State())
        {
          // Loads Time1 with 4000000000L and moves to a wait state. That state leaves for reset
          // only once Time1 reads zero, and this method never changes Time1 after loading it.
          case STATE_ERROR ->
          {
            Ism().Time1(4000000000L);
            Ism().State(STATE_ERROR + 1000);
          }

          case STATE_ERROR + 1000 ->
          {
            if (Ism().Time1() == 0)
            {
              Ism().State(STATE_RESET);
            }
          }

          // Reset and entry both lead straight to initialisation.
          case STATE_RESET ->
          {
            Ism().State(STATE_INIT);
          }

          case STATE_ENTRY ->
          {
            Ism().State(STATE_INIT);
          }

          case STATE_INIT ->
          {
            Ism().State(STATE_INIT + 18000);
          }

          // Read receives the machine, its StateReturn, and STATE_INIT + 19000. Which state
          // follows is decided inside JConnection; the 19000 state returns to STATE_INIT,
          // repeating the cycle.
          case STATE_INIT + 18000 ->
          {
            xConnection.Read(Ism(), Ism().StateReturn(), STATE_INIT + 19000);
          }

          case STATE_INIT + 19000 ->
          {
            Ism().State(STATE_INIT);
          }

          case STATE_READ ->
          {
            xConnection.Read(Ism(), Ism().StateReturn(), STATE_ERROR);
          }

          // Unlisted states do nothing, so the machine stays in them until something else changes
          // State.
          default ->
          {
          }
        }

        // One step per sleep; with the duration of 1 given by JClient.Start, that is about one
        // step per millisecond.
        Thread.sleep(Duration());
      }
      // Shutdown sequence
      Ism().State(STATE_UNINIT);
      // Because State is forced to STATE_UNINIT first, shutdown always takes three stepped passes,
      // from uninit to uninit plus 1000 to exit, whatever state the main loop stopped in.
      boolean xFlag = false;
      while (xFlag == false)
      {
        switch (Ism().State())
        {
          case STATE_UNINIT ->
          {
            Ism().State(STATE_UNINIT + 1000);
          }
          case STATE_UNINIT + 1000 ->
          {
            Ism().State(STATE_EXIT);
          }
          case STATE_EXIT ->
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
      Log(LOG_TYPE_EVT, "", xMessage);

    }
    catch (InterruptedException xException)
    {
      // An interrupt during any sleep ends the thread here, skipping the remaining shutdown steps
      // and the "Ended" log.
      xException.printStackTrace();
    }
  }

}
