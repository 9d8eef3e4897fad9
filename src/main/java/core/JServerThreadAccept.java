/*
 * Runs a polling state machine on its own thread that accepts TLS clients from the server's
 * listening socket, wraps each one in a JConnection and adds it to the server. Each pass does one
 * state step and then sleeps Duration() milliseconds. When Status() stops being STATUS_STARTED,
 * run walks the uninit and exit states and logs the end.
 */
package core;

import javax.net.ssl.SSLSocket;

class JServerThreadAccept extends JRunnable implements Runnable
{
    /**
     * Server whose SslServerSocket() is accepted from and whose Add() receives each new
     * connection. Initialize() clears it and the constructor then sets it.
     */
    private JServer mServer;

    private void Initialize()
    {
        Server(null);
    }

    public JServerThreadAccept(
        JLink xLink,
        JServer xServer,
        int xIndex,
        int xDuration)
    {
        super(xLink, xIndex, xDuration);

        Initialize();

        Server(xServer);
    }

    public void Server(JServer xInstance)
    {
        mServer = xInstance;
    }

    public JServer Server()
    {
        return mServer;
    }

    @Override
    public void run()
    {
        String text = "Started [" + Format(this.Index(), 4) + "]";
        Log(LOG_TYPE_EVT, "", text);

        SSLSocket sslsocket = null;

        boolean end;

        try
        {
            // Status() is read only between passes, and accept() blocks until a client connects or
            // the socket fails, so a stop request takes effect only after that call returns.
            while (this.Status() == STATUS_STARTED)
            {
                switch(Ism().State())
                {
                    // From STATE_ERROR it takes three passes, through RESET and INIT, to get back
                    // to STATE_COMMAND.
                    case STATE_ERROR:
                    {
                        Ism().State(STATE_RESET);

                    }break;

                    case STATE_RESET:
                    {
                        Ism().State(STATE_INIT);

                    }break;

                    case STATE_ENTRY:
                    {
                        Ism().State(STATE_INIT);

                    }break;

                    case STATE_INIT:
                    {
                        Ism().State(STATE_COMMAND);

                    }break;

                    case STATE_COMMAND:
                    {
                        // accept one incoming TLS connection and hand it to the server
                        try 
                        {
                            // Any exception here, including a failed cast, goes to the catch
                            // below, which prints it and keeps the thread accepting.
                            sslsocket = (SSLSocket)Server().SslServerSocket().accept();

                            if (sslsocket != null)
                            {
                                JConnection connection = new JConnection(Link(), sslsocket, TIMEOUT_CONNECTION);
                                if (connection != null)
                                {
                                    // Notify(true) is called before Add(1, connection), so the
                                    // flag is already set when the server receives the connection.
                                    connection.Notify(true);

                                    Server().Add(1, connection);
                                }

                                // Every outcome passes through STATE_COMMAND + 1000 and back, so
                                // each accept cycle costs two Duration() sleeps.
                                Ism().State(STATE_COMMAND + 1000);
                            }
                            else
                            {
                                text = "SslSocket Null";
                                Log(LOG_TYPE_EXP, "", text);
                                Ism().State(STATE_COMMAND + 1000);
                            }
                        }
                        catch  (Exception xException)
                        {
                            xException.printStackTrace();
                            Ism().State(STATE_COMMAND + 1000);
                        }

                    }break;

                    case STATE_COMMAND + 1000:
                    {
                        Ism().State(STATE_COMMAND);

                    }break;

                    default : break;
                }

                Thread.sleep(Duration());
            }

            // Shutdown takes three passes and three sleeps before Ended is logged. The break in
            // STATE_EXIT leaves only the switch, and the loop ends through end.
            Ism().State(STATE_UNINIT);

            end = false;

            while (end == false)
            {
                switch(Ism().State())
                {
                    case STATE_UNINIT:
                    {
                        Ism().State(STATE_UNINIT + 1000);
                    }break;

                    case STATE_UNINIT + 1000:
                    {
                        Ism().State(STATE_EXIT);
                    }break;

                    case STATE_EXIT:
                    {
                        end = true;
                        break;
                    }

                    default : break;
                }

                Thread.sleep(Duration());
            }

            text = "Ended";
            Log(LOG_TYPE_EVT, "", text);
        }
        catch  (InterruptedException xException)
        {
            // An interrupt during any sleep ends run here, which skips the shutdown states and the
            // Ended log.
            xException.printStackTrace();
        }
    }
}
