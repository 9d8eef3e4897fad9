/*
 * Holds one HTTP message as JHttp reads or writes it: raw header and payload text, their lengths,
 * the request line's method, path, query and extension, and selected header values. Init sets
 * every string to "" and both lengths to 0. The constructor runs it, and JHttp.Load runs it before
 * each parse, which JHttp.Parse relies on when it calls length() on these fields.
 */
package core;

public class JHttpAttribute extends JObject {

	private String mHeader;
	private String mHTTPContentType;
	private String mHTTPMethod;
	private String mHTTPMime;
	private String mHTTPPath;
	private String mHTTPQuery;
	private String mHTTPUpgrade;
	/**
	 * Byte length of the header including its terminating blank line, as set by JHttp.Load.
	 */
	private int mLengthHeader;
	/**
	 * Bytes after the header; JHttp.Load sets it only when it equals Content-Length, otherwise it
	 * stays 0.
	 */
	private int mLengthPayload;
	private String mPayload;
	/**
	 * Holds Sec-WebSocket-Key from a request, or Sec-WebSocket-Accept when no key was present.
	 */
	private String mWSKey;
	private String mWSVersion;

//  Public
	public JHttpAttribute(JLink xLink) {
		super(xLink);
		Initialize();
	}

	public void Header(String xText) {
		mHeader = xText;
	}

	public String Header() {
		return mHeader;
	}

	public void HTTPContentType(String xText) {
		mHTTPContentType = xText;
	}

	public String HTTPContentType() {
		return mHTTPContentType;
	}

	public void HTTPMethod(String xText) {
		mHTTPMethod = xText;
	}

	public String HTTPMethod() {
		return mHTTPMethod;
	}

	public void HTTPMime(String xText) {
		mHTTPMime = xText;
	}

	public String HTTPMime() {
		return mHTTPMime;
	}

	public void HTTPPath(String xText) {
		mHTTPPath = xText;
	}

	public String HTTPPath() {
		return mHTTPPath;
	}

	public void HTTPQuery(String xText) {
		mHTTPQuery = xText;
	}

	public String HTTPQuery() {
		return mHTTPQuery;
	}

	public void HTTPUpgrade(String xText) {
		mHTTPUpgrade = xText;
	}

	public String HTTPUpgrade() {
		return mHTTPUpgrade;
	}

	public JResult Init() {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			Header("");
			HTTPContentType("");
			HTTPMethod("");
			HTTPMime("");
			HTTPPath("");
			HTTPQuery("");
			HTTPUpgrade("");
			Payload("");
			WSKey("");
			WSVersion("");
			LengthHeader(0);
			LengthPayload(0);
			result.Error(0);
		}
		return result;
	}

	public void LengthHeader(int xData) {
		mLengthHeader = xData;
	}

	public int LengthHeader() {
		return mLengthHeader;
	}

	public void LengthPayload(int xData) {
		mLengthPayload = xData;
	}

	public int LengthPayload() {
		return mLengthPayload;
	}

	public void Payload(String xText) {
		mPayload = xText;
	}

	public String Payload() {
		return mPayload;
	}

	public void WSKey(String xText) {
		mWSKey = xText;
	}

	public String WSKey() {
		return mWSKey;
	}

	public void WSVersion(String xText) {
		mWSVersion = xText;
	}

	public String WSVersion() {
		return mWSVersion;
	}

//  Private
	private void Initialize() {
		Init();
	}

}
