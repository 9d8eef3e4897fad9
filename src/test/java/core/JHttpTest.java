package core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * JHttp.Load decides when a received frame is complete; the server and the client both read
 * through it.
 */
class JHttpTest
{
	private JResult Load(JHttp xHttp, String xFrame)
	{
		byte[] data = xFrame.getBytes();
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

		assertEquals(-2, Load(http, frame.substring(0, frame.length() - 3)).Error());
		assertEquals(-2, Load(http, frame.substring(0, frame.indexOf("\r\n\r\n"))).Error());
		assertEquals(-1, Load(http, frame + "}").Error());
	}
}
