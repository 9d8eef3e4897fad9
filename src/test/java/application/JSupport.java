package application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.nio.file.Files;

import core.JClient;
import core.JConnection;
import core.JGeneral;
import core.JHttp;
import core.JResult;

/**
 * Test helpers: one temporary home folder for the whole test run, a free port, and a request
 * asked the way the client asks it.
 */
class JSupport
{
	private static boolean mHome = false;

	/**
	 * Synchronized with a flag so that tests in one run share a single temporary home; a second
	 * call never replaces user.home with a new folder.
	 */
	static synchronized void Home() throws Exception
	{
		if (mHome == false)
		{
			System.setProperty("user.home", Files.createTempDirectory("carparksimulator").toString());
			mHome = true;
		}
	}

	static String Port() throws Exception
	{
		// Port 0 lets the system pick a free port. The socket closes on return so the server can
		// bind that port, and nothing holds the port in between.
		try (ServerSocket socket = new ServerSocket(0))
		{
			return Integer.toString(socket.getLocalPort());
		}
	}

	/**
	 * Starts a server through JApplication on 127.0.0.1 and a free port, and returns the port.
	 */
	static String Server() throws Exception
	{
		// Home must come first so that the server's files go under the temporary home.
		Home();
		String port = Port();
		new JApplication(null).Run(new String[] {"server", "127.0.0.1", port});
		return port;
	}

	/**
	 * Sends one request and returns the server's JSON answer.
	 */
	static String Request(JGeneral xGeneral, String xPort, String xPayload) throws Exception
	{
		JConnection connection = Connect(xGeneral, xPort);
		assertEquals(0, connection.Write(new JHttp(null).Request(xPayload).Text()).Error());
		return Answer(connection);
	}

	static JConnection Connect(JGeneral xGeneral, String xPort) throws Exception
	{
		xGeneral.Client(new JClient(null, "127.0.0.1", xPort));
		assertEquals(0, xGeneral.Connect("127.0.0.1", xPort).Error());
		return xGeneral.Connection();
	}

	/**
	 * Reads the answer the way the client does, closes the connection and returns the JSON.
	 */
	static String Answer(JConnection xConnection) throws Exception
	{
		JResult status;
		// Error -2 means the answer is not yet complete. Reading repeats until it is whole or 20
		// seconds pass, and a -2 left at the deadline fails the assertion below.
		long end = System.nanoTime() + 20_000_000_000L;
		do
		{
			status = xConnection.Read(null, 0, 0);
		} while ((status.Error() == -2) && (System.nanoTime() < end));
		// The handle is closed before the assertion, so a failed read still releases the socket.
		xConnection.Handle().close();
		assertEquals(0, status.Error());
		return xConnection.Http().AttributeRX().Payload();
	}

	static int Status(JGeneral xGeneral, String xAnswer)
	{
		JResult status = xGeneral.CarParkManager().PayloadStatus(xAnswer);
		assertEquals(0, status.Error());
		return (int)status.Value();
	}
}
