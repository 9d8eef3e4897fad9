/*
 * The server socket comes from the client's own SSL context, so both ends use the same one. After
 * Connect and Start, the peer writes two HTTP responses, and Wait polls up to 10 seconds until the
 * client's connection holds each payload.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.net.InetAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;

/**
 * JClient.Start's thread reads what arrives on the connection that Connect made.
 */
class JClientTest
{
	private void Wait(JClient xClient, String xPayload) throws Exception
	{
		long end = System.nanoTime() + 10_000_000_000L;
		while ((!xClient.Connection().Http().AttributeRX().Payload().equals(xPayload)) && (System.nanoTime() < end))
		{
			Thread.sleep(20);
		}
		assertEquals(xPayload, xClient.Connection().Http().AttributeRX().Payload());
	}

	@Test
	void ClientThreadReceivesEachFrameOnItsConnection() throws Exception
	{
		// Port 0 is never used; Connect is given the server's real port.
		JClient client = new JClient(null, "127.0.0.1", "0");
		try (SSLServerSocket server = (SSLServerSocket)client.SslContext().getServerSocketFactory().createServerSocket(0, 0, InetAddress.getByName("127.0.0.1")))
		{
			// Accept and handshake run on their own thread so that Connect on the test thread can
			// complete at the same time.
			Future<SSLSocket> accepted = Executors.newSingleThreadExecutor().submit(() ->
			{
				SSLSocket socket = (SSLSocket)server.accept();
				socket.startHandshake();
				return socket;
			});
			assertEquals(0, client.Connect("127.0.0.1", Integer.toString(server.getLocalPort())).Error());
			SSLSocket peer = accepted.get();
			assertEquals(0, client.Start().Error());

			OutputStream output = peer.getOutputStream();
			for (String payload : new String[] {"{\"a\":1}", "{\"a\":22}"})
			{
				// Content-Length uses payload.length(), which equals the byte count only because
				// these payloads are ASCII.
				output.write(("HTTP/1.1 200 OK\r\nContent-Length: " + payload.length() + "\r\n\r\n" + payload).getBytes());
				output.flush();
				Wait(client, payload);
			}
		}
	}
}
