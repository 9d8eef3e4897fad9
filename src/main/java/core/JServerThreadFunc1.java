package core;

import javax.net.ssl.SSLSocket;

class JServerThreadFunc1 extends JRunnable implements Runnable
{
    private JServer mServer;

    private void Initialize()
    {
        Server(null);
    }

    public JServerThreadFunc1(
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
        Log(2, "", text);

        SSLSocket sslsocket = null;

        boolean end;

        try
        {
            while (this.Status() == 1)
            {
                switch(Ism().State())
                {
                    case -1073741824:
                    {
                        Ism().State(0xd0000000);

                    }break;

                    case -805306368:
                    {
                        Ism().State(0x10000000);

                    }break;

                    case 0:
                    {
                        Ism().State(0x10000000);

                    }break;

                    case 0x10000000:
                    {
                        Ism().State(0x20000000);

                    }break;

                    case 0x20000000:
                    {
                        // accept one incoming TLS connection and hand it to the server
                        try 
                        {
                            sslsocket = (SSLSocket)Server().SslServerSocket().accept();

                            if (sslsocket != null)
                            {
                                JConnection connection = new JConnection(Link(), sslsocket, 8000000000L);
                                if (connection != null)
                                {
                                    connection.Notify(true);

                                    Server().Add(1, connection);
                                }

                                Ism().State(536871912);
                            }
                            else
                            {
                                text = "SslSocket Null";
                                Log(3, "", text);
                                Ism().State(536871912);
                            }
                        }
                        catch  (Exception xException)
                        {
                            xException.printStackTrace();
                            Ism().State(536871912);
                        }

                    }break;

                    case 536871912:
                    {
                        Ism().State(0x20000000);

                    }break;

                    default : break;
                }

                Thread.sleep(Duration());
            }

            {
                Ism().State(0xe0000000);

                end = false;
            }

            while (end == false)
            {
                switch(Ism().State())
                {
                    case (int)0xe0000000:
                    {
                        {
                            Ism().State(-536869912);
                        }
                    }break;

                    case -536869912:
                    {
                        {
                            Ism().State(0xf0000000);
                        }
                    }break;

                    case (int)0xf0000000:
                    {
                        {
                            end = true;
                        }
                        break;
                    }

                    default : break;
                }

                Thread.sleep(Duration());
            }

            text = "Ended";
            Log(2, "", text);
        }
        catch  (InterruptedException xException)
        {
            xException.printStackTrace();
        }
    }
}
