/*
 * Builds a TLS SSLContext from a keystore resource on the classpath and keeps it together with an
 * IPv4 address and port held as strings. The constructor runs Initialize() for empty defaults,
 * then SslContextSetup(), then stores the address and port, so the context does not depend on
 * them. When the keystore resource is missing or any setup step throws, SslContext() holds null.
 */
package core;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class JSsl extends JObject
{
    // members

    private String
        mIP4Address,
        mIP4Port;

    private  SSLContext
        mSslContext;

    private void Initialize()
    {
        SslContext(null);
        IP4Address("");
        IP4Port("");
    }

    public JSsl(JLink xLink, String xIP4Address, String xIP4Port)
    {
        super(xLink);

        Initialize();

        SslContext(SslContextSetup());

        IP4Address(xIP4Address);
        IP4Port(xIP4Port);

    }

    public void IP4Address(String xText)
    {
        mIP4Address =  xText;
    }

    public String IP4Address()
    {
        return mIP4Address;
    }

    public void IP4Port(String xText)
    {
        mIP4Port =  xText;
    }

    public String IP4Port()
    {
        return mIP4Port;
    }


    public void SslContext(SSLContext xInstance)
    {
        mSslContext = xInstance;
    }

    public SSLContext SslContext()
    {
        return mSslContext;
    }

    public SSLContext SslContextSetup()
    {
        SSLContext result = null;

        try
        {
            // One password both opens the keystore and, in kmf.init, recovers its private keys.
            char[] password = "KEYSTORE_PASSWORD".toCharArray();

            // The resource java.jks is read as a PKCS12 keystore, and the same keystore serves as
            // both key material and trust material below.
            KeyStore ks = KeyStore.getInstance("PKCS12");
            if (ks != null)
            {
                InputStream is = getClass().getClassLoader().getResourceAsStream("java.jks");
                // getResourceAsStream returns null when the resource is not on the classpath.
                // result then stays null, and the failure is only logged.
                if (is != null)
                {
                    ks.load(is, password);

                    result = SSLContext.getInstance("TLS");
                    if (result != null)
                    {
                        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                        if (kmf != null)
                        {
                            kmf.init(ks, password);

                            TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
                            if (tmf != null)
                            {
                                tmf.init(ks);

                                // Passing null as the SecureRandom makes SSLContext use its
                                // default source of randomness.
                                result.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
                            }
                            else
                            {
                                String text = "TrustManagerFactory Null";
                                Log(LOG_TYPE_EXP, "", text);
                            }
                        }
                        else
                        {
                            String text = "KeyManagerFactory Null";
                            Log(LOG_TYPE_EXP, "", text);
                        }
                    }
                    else
                    {
                        String text = "SslContext Null";
                        Log(LOG_TYPE_EXP, "", text);
                    }
                }
                else
                {
                    String text = "KeyStore Stream Failed";
                    Log(LOG_TYPE_EXP, "", text);
                }
            }
            else
            {
                String text = "KeyStore Null";
                Log(LOG_TYPE_EXP, "", text);
            }
        }
        catch (Exception xException)
        {
            xException.printStackTrace();
            // A context that failed to initialise is not returned, so callers see null
            result = null;
        }

        return result;
    }


}
