/*
 * Feeds a request built by JHttp.Request back through Load whole, cut short and with a byte added,
 * then counts and extracts header lines and checks a response header's transfer codings.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * JHttp.Load decides when a received frame is complete, and Parse splits its header into lines;
 * the server and the client both read through them. ResponseHeader writes the server's header.
 */
class JHttpTest
{
	private JResult Load(JHttp xHttp, String xFrame)
	{
		byte[] data = xFrame.getBytes();
		// Load gets the whole array from offset 0, so the Value of a complete frame equals its
		// byte count.
		return xHttp.Load(xHttp.AttributeRX(), data, 0, data.length);
	}

	@Test
	void LoadTellsCompleteIncompleteAndOverlongFrames()
	{
		JHttp http = new JHttp(null);
		String frame = http.Request("{\"requesttype\":1000,\"carparkid\":1}").Text();

		JResult result = Load(http, frame);
		assertEquals(0, result.Error());
		assertEquals(frame.length(), result.Value());
		assertEquals("POST", http.AttributeRX().HTTPMethod());
		assertEquals("{\"requesttype\":1000,\"carparkid\":1}", http.AttributeRX().Payload());

		// Losing the last three bytes leaves the body short, and cutting at the blank line leaves
		// the header open; both give -2.
		assertEquals(-2, Load(http, frame.substring(0, frame.length() - 3)).Error());
		assertEquals(-2, Load(http, frame.substring(0, frame.indexOf("\r\n\r\n"))).Error());
		assertEquals(-1, Load(http, frame + "}").Error());
	}

	@Test
	void HeaderLinesAreCountedInBytesAndAnIndexPastThemIsRefused()
	{
		JHttp http = new JHttp(null);
		// The header holds three lines, the last being the empty line that ends it, so index 3 is
		// one past them.
		String header = "GET /\u20ac HTTP/1.1\r\nHost: a\r\n\r\n";
		assertEquals(3, http.LineTotal(header).Value());
		assertEquals("Host: a\r\n", http.LineExtract(header, 1).Text());
		assertEquals(-1, http.LineExtract(header, 3).Error());
	}

	@Test
	void ChunkedIsTheLastTransferCoding()
	{
		JHttp http = new JHttp(null);
		assertEquals(0, http.ResponseHeader(http.AttributeRX(), http.AttributeTX(), "", 0, 200, 9).Error());
		assertTrue(http.AttributeTX().Header().contains("Transfer-Encoding: gzip, chunked\r\n"), http.AttributeTX().Header());
	}
}
