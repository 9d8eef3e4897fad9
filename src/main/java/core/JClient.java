/*
 * A TLS client. The constructor prepares a JSync and an empty list of receiver threads. Connect
 * opens a plain TCP socket with a timeout, layers an SSL socket over it from the inherited SSL
 * context, wraps that in a JConnection, limits it to TLS 1.3 with a single cipher suite, and
 * performs the handshake. Start then launches receiver threads that read through that JConnection,
 * so Connect has to succeed before Start.
 */
package core;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class JClient extends JSsl
{

  private ArrayList<Thread> mThreadReceive;
  private JSync mSync;
  private JConnection mConnection;
  private SSLSocket mSslSocket;

  private void Initialize()
  {
    Connection(null);
    SslSocket(null);
    Sync(null);
    ThreadReceive(null);
  }

  public JClient(JLink xLink, String xIP4Address, String xIP4Port)
  {

    super(xLink, xIP4Address, xIP4Port);
    Initialize();
    Sync(new JSync(xLink));
    ThreadReceive(new ArrayList<Thread>());
    if (ThreadReceive() != null)
    {
      ThreadReceive().clear();
    }
  }

  /**
   * The result's error is 0 only when every step through the handshake completes. If there is no
   * SSL context, nothing is attempted and -1 remains; any exception is logged as LOG_TYPE_EXP and
   * also leaves -1.
   */
  public JResult Connect(String xIP4Address, String xIP4Port)
  {
    JResult xResult = new JResult(Link());
    if (xResult != null)
    {
      xResult.Error(-1);
      Show(Format("Server IP Address", xIP4Address));
      Show(Format("Server IP Port", xIP4Port));
      if (SslContext() != null)
      {
        try
        {
          Socket xSocket = new Socket();
          if (xSocket != null)
          {
            // The port text is parsed as decimal and narrowed to int; InetSocketAddress throws for
            // ports outside 0 to 65535, which the catch below logs.
            SocketAddress xSocketAddress = new InetSocketAddress(xIP4Address, (int) StringDECToValue(xIP4Port));
            if (xSocketAddress != null)
            {
              // The same TIMEOUT_SSL_CONNECT bounds the connect and is also set as the read
              // timeout on the plain socket.
              int xTimeout = (int) TIMEOUT_SSL_CONNECT;
              xSocket.setSoTimeout(xTimeout);
              xSocket.connect(xSocketAddress, xTimeout);
              SSLSocketFactory xSslSocketFactory = SslContext().getSocketFactory();
              if (xSslSocketFactory != null)
              {
                // Passing false for autoClose means that closing the SSL socket does not close the
                // underlying TCP socket.
                SslSocket((SSLSocket) xSslSocketFactory.createSocket(xSocket, xIP4Address, (int) StringDECToValue(xIP4Port), false));
                if (SslSocket() != null)
                {
                  // Connection is assigned before the handshake, so it is already set even when a
                  // later step throws and the result stays -1.
                  Connection(new JConnection(Link(), SslSocket(), TIMEOUT_CONNECTION));
                  String[] xCipherSuiteList =
                  {
                      "TLS_AES_256_GCM_SHA384"

                  };

                  String[] xProtocolList =
                  {
                      "TLSv1.3"

                  };

                  // Suites and protocols must be set before startHandshake to take effect; only
                  // TLSv1.3 with TLS_AES_256_GCM_SHA384 is offered, so a server without them fails
                  // the handshake.
                  SslSocket().setEnabledCipherSuites(xCipherSuiteList);
                  SslSocket().setEnabledProtocols(xProtocolList);
                  SslSocket().startHandshake();
                  xResult.Error(0);
                }
              }
            }
          }
        }
        catch (Exception xException)
        {
          String xMessage = xException.getMessage();
          Log(LOG_TYPE_EXP, "", xMessage);
        }
      }
    }
    return xResult;
  }

  public void Connection(JConnection xInstance)
  {
    mConnection = xInstance;
  }

  public JConnection Connection()
  {
    return mConnection;
  }

  public void SslSocket(SSLSocket xInstance)
  {
    mSslSocket = xInstance;
  }

  public SSLSocket SslSocket()
  {
    return mSslSocket;
  }

  /**
   * Starts xNum worker threads with indices from 0, each given a duration of 1, and keeps them in
   * ThreadReceive.
   */
  public JResult Start()
  {
    JResult xResult = new JResult(Link());

    if (xResult != null)
    {
      xResult.Error(-1);
      Thread xThread;
      int xNum = 1;
      int xIndex = 0;
      for (int x = 0; x < xNum; x++)
      {

        xThread = new Thread(new JClientThreadReceive(Link(), this, xIndex, 1));
        if (xThread != null)
        {
          xThread.start();
          ThreadReceive().add(xThread);
        }
        xIndex++;
      }

      // Set once the loop finishes; nothing inside the loop changes the result.
      xResult.Error(0);
    }
    return xResult;
  }

  public void Sync(JSync xInstance)
  {
    mSync = xInstance;
  }

  public JSync Sync()
  {
    return mSync;
  }

  public void ThreadReceive(ArrayList<Thread> xInstance)
  {
    mThreadReceive = xInstance;
  }

  public ArrayList<Thread> ThreadReceive()
  {
    return mThreadReceive;
  }

}
