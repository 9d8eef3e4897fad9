/*
 * Reads and writes HTTP/1.1 messages as text over byte buffers. Load finds the end of a received
 * header, checks the bytes after it against Content-Length, copies header and payload into a
 * JHttpAttribute and hands it to Parse. Parse takes the method, path, query, file extension and
 * some header values from it. Response calls ResponseHeader to build the status line and headers
 * into the TX attribute, then copies that header and the body into an output buffer; ContentType
 * turns the request's extension into the Content-Type value. Request builds a JSON POST on its
 * own.
 */
package core;

public class JHttp extends JStringText {

	private JHttpAttribute		mAttributeRX;
	private JHttpAttribute 		mAttributeTX;
	private String				mPathWorking;

//  Public
	public JHttp(JLink xLink) {
		super(xLink);
		Initialize();
		AttributeRX(new JHttpAttribute(xLink));
		AttributeTX(new JHttpAttribute(xLink));
		PathWorking(Home() + "/xxx/solution/code/application/xjs");
	}

	public JHttpAttribute AttributeRX() {
		return mAttributeRX;
	}

	public JHttpAttribute AttributeTX() {
		return mAttributeTX;
	}

	/**
	 * Expects the extension without its dot, as Parse stores it in HTTPMime; for example "js"
	 * gives text/javascript. An empty or unlisted extension falls back to
	 * application/octet-stream, and htm and html map to the same value.
	 */
	public String ContentType(String xText) {
		String result = "";
		if (xText.length() == 0) {
			result += "application/octet-stream";
		}
		else
			if (Compare(xText, "bin", false) == 0) {
				result += "application/octet-stream";
			}
			else
				if (Compare(xText, "css", false) == 0) {
					result += "text/css";
				}
				else
					if (Compare(xText, "htm", false) == 0) {
						result += "text/html; charset=utf-8";
					}
					else
						if (Compare(xText, "html", false) == 0) {
							result += "text/html; charset=utf-8";
						}
						else
							if (Compare(xText, "ico", false) == 0) {
								result += "image/x-icon";
							}
							else
								if (Compare(xText, "js", false) == 0) {
									result += "text/javascript";
								}
								else
									if (Compare(xText, "jpg", false) == 0) {
										result += "image/jpg";
									}
									else
										if (Compare(xText, "json", false) == 0) {
											result += "application/json";
										}
										else
											if (Compare(xText, "png", false) == 0) {
												result += "image/png";
											}
											else
											{
												result += "application/octet-stream";
											}
		return result;
	}

	/**
	 * Parses one message from xData[xOffset, xOffset + xLength) into xAttribute. Returns 0 with
	 * Value() set to header plus payload length, ERROR_INCOMPLETE when more bytes are needed, or
	 * -1. A null buffer or a non-positive length returns -1 before xAttribute is reset.
	 */
	public JResult Load(JHttpAttribute xAttribute, byte[] xData, int xOffset, int xLength) {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			if ((xData != null) && (xLength > 0)) {
				// Clears every field of the attribute first, so Parse's empty-field checks and the
				// lengths start from a fresh message.
				result = xAttribute.Init();
				switch(result.Error()) {
				case 0:
					byte[] trigger = ArrayCreate(4);
					if (trigger != null) {
						// [\r\n\r\n]
						int triggerLength = 0;
						trigger[triggerLength++] = 0x0d; 
						trigger[triggerLength++] = 0x0a; 
						trigger[triggerLength++] = 0x0d; 
						trigger[triggerLength++] = 0x0a; 
						result = Search(xData, xOffset, xLength, trigger, 0, triggerLength, 0);
						switch(result.Error()) {
						case 0:
							result.Error(-1);
							// The match position is taken as relative to xOffset, since the header
							// is later copied from xOffset with this length. Adding the four
							// terminator bytes makes the header include its blank line. Example: a
							// terminator found at 96 gives a header length of 100.
							xAttribute.LengthHeader((int)(result.Value() + triggerLength));
							if (xLength >= xAttribute.LengthHeader()) {
								int tempLengthPayload = xLength - xAttribute.LengthHeader();
								JStringText stringTextUtility = new JStringText(Link());
								if (stringTextUtility != null) {
									// The whole received range, payload included, is searched for
									// Content-Length.
									String temp = ArrayCharToString(xData, xOffset, xLength);
									String key = "Content-Length:";
									JResult resultTemp = stringTextUtility.ValueExtract(temp, key);
									switch(resultTemp.Error()) {
									case 0:
										int contentLength = (int)StringDECToValue(resultTemp.Text());
										// Example: a header of 100 and an xLength of 150 give 50
										// payload bytes. A Content-Length of 50 is accepted, 80
										// reports ERROR_INCOMPLETE so the caller can wait for
										// more, and 30 fails with -1.
										if (tempLengthPayload == contentLength) {
											xAttribute.LengthPayload(tempLengthPayload);
											result.Error(0);
										}
										else if (tempLengthPayload < contentLength) {
											temp = "Payload Size Incomplete" + " [Required: " + Format(contentLength) + "   Received: " + Format(tempLengthPayload) + "]";
											Log(LOG_TYPE_EVT, "", temp);
											result.Error(ERROR_INCOMPLETE);
										}
										else {
											temp = "Payload Size Exceeded" + " [Required: " + Format(contentLength) + "   Received: " + Format(tempLengthPayload) + "]";
											Log(LOG_TYPE_EVT, "", temp);
											result.Error(-1);
										}
										break;
									default:
										// Without a Content-Length header the message is accepted
										// with LengthPayload left at 0 by Init. Any bytes after
										// the header are then not taken as payload, and Value()
										// counts the header only.
										result.Error(0);
										break;
									}
								}
							}
							else {
								String temp = "Frame Incomplete 2";
								Log(LOG_TYPE_EVT, "", temp);
								result.Error(ERROR_INCOMPLETE);
							}
							break;
						default:
							// No blank line yet means the header itself has not fully arrived.
							String temp = "Frame Incomplete 1";
							Log(LOG_TYPE_EVT, "", temp);
							result.Error(ERROR_INCOMPLETE);
							break;
						}
						ArrayDestroy(trigger);
					}
					break;
				default:
					break;
				}
			}
			switch(result.Error()) {
			case 0:
				xAttribute.Header(ArrayCharToString(xData, xOffset, xAttribute.LengthHeader()));
				if (xAttribute.LengthPayload() > 0) {
					xAttribute.Payload(ArrayCharToString(xData, xOffset + xAttribute.LengthHeader(), xAttribute.LengthPayload()));
				}
				Parse(xAttribute);
				Show("------------------------------ HTTP/S Header [S] ------------------------------");
				Show(xAttribute.Header());
				Show("------------------------------ HTTP/S Header [E] ------------------------------");
				// Payload
				Show("------------------------------ HTTP/S Payload[S] ------------------------------");
				Show(xAttribute.Payload());
				Show("------------------------------ HTTP/S Payload[E] ------------------------------");
				// Tells the caller how many bytes of the buffer this message used, so a following
				// message can start there.
				result.Value(xAttribute.LengthHeader() + xAttribute.LengthPayload());
				break;
			default:
				break;
			}
		}
		return result;
	}

	/**
	 * Needs a non-empty header and non-null attribute strings, as Init leaves them; otherwise
	 * nothing is parsed. The first line is split into method, path, query and extension, and later
	 * lines fill the first Content-Type, Upgrade, WebSocket key and version found. Returns 0 once
	 * the header is non-empty, even when single lines fail to extract.
	 */
	public JResult Parse(JHttpAttribute xAttribute) {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			if (xAttribute.Header().length() > 0) {
				JResult resultLineTotal = LineTotal(xAttribute.Header());
				switch(resultLineTotal.Error()) {
				case 0:
					int lineTotal = (int)resultLineTotal.Value();
					for(int Index = 0; Index < lineTotal; Index++) {
						JResult resultGetLine = LineExtract(xAttribute.Header(), Index);
						switch(resultGetLine.Error()) {
						case 0:
							String line = resultGetLine.Text();
							String temp = "Line [" + FormatDEC(Index+1, 2) + "] " + line;
							Show(temp);
							if (line.length() > 0) {
								if (Index == 0) {
									// GET / HTTP/1.1
									// [method]_[path]_[HTTP/1_1]
									JResult resultTemp = null;
									String method = null;
									String pathQuery  = null;
									String delimiter = " ";
									String text = line;
									int offset = 0;
									int length = text.length()-1;
									// Each Search from offset returns the token's end in Value()
									// and the start of the next token in Offset(); the delimiter
									// length is taken from Value() to get the token length.
									// Example: "GET /a/b.png?x=1 HTTP/1.1" gives method GET and
									// then the token "/a/b.png?x=1".
									resultTemp = Search(text, delimiter, 0, offset, length, false);
									switch(resultTemp.Error()) {
									case 0:
										length = (int)(resultTemp.Value() - delimiter.length());
										int nextOffset = (int)resultTemp.Offset();
										resultTemp = Read(text, offset, length);
										switch(resultTemp.Error()) {
										case 0:
											method = resultTemp.Text();
											xAttribute.HTTPMethod(method);
											delimiter = " ";
											offset = nextOffset;
											length = text.length()-1;
											resultTemp = Search(text, delimiter, 0, offset, length, false);
											switch(resultTemp.Error()) {
											case 0:
												length = (int)(resultTemp.Value() - delimiter.length());
												nextOffset = (int)resultTemp.Offset();
												resultTemp = Read(text, offset, length);
												switch(resultTemp.Error()) {
												case 0:
													pathQuery = resultTemp.Text();
													delimiter = "?";
													offset = 0;
													text = pathQuery;
													length = text.length()-1;
													// The path token is split at "?"; in the example
													// this gives path "/a/b.png" and query "x=1".
													resultTemp = Search(text, delimiter, 0, offset, length, false);
													switch(resultTemp.Error()) {
													case 0:
														length = (int)(resultTemp.Value() - delimiter.length());
														nextOffset = (int)resultTemp.Offset();
														resultTemp = Read(text, offset, length);
														switch(resultTemp.Error()) {
														case 0:
															xAttribute.HTTPPath(resultTemp.Text());
															resultTemp = ReadFromOffsetToEnd(text, nextOffset);
															switch(resultTemp.Error()) {
															case 0:
																xAttribute.HTTPQuery(resultTemp.Text());
																break;
															default:
																break;
															}
															break;
														default:
															break;
														}
														break;
													default:
														// No "?" means the whole token is the path, and the
														// query stays as it was.
														xAttribute.HTTPPath(pathQuery);
														break;
													}
													break;
												default:
													break;
												}
												break;
											default:
												break;
											}
											// The extension is the text after the last dot of the
											// path, such as "png"; a path without a dot leaves
											// HTTPMime unchanged.
											int pointIndex = xAttribute.HTTPPath().lastIndexOf('.');
											if (pointIndex >= 0) {
												String mime = xAttribute.HTTPPath().substring(pointIndex + 1);
												xAttribute.HTTPMime(mime);
											}
											break;
										default:
											break;
										}
										break;
									default:
										break;
									}
									// the request line carries no header fields
									continue;
								}
								// Each header below is taken only while its field is still empty,
								// so the first occurrence wins over repeats.
								if (xAttribute.HTTPContentType().length() == 0) {
									// Content-Type:
									JResult resultTemp = null;
									String key;
									key = "Content-Type:";
									resultTemp = ValueExtract(line, key);
									switch(resultTemp.Error()) {
									case 0:
										xAttribute.HTTPContentType(resultTemp.Text());
										break;
									default:
										break;
									}
								}
								if (xAttribute.HTTPUpgrade().length() == 0) {
									// websocket
									JResult resultTemp = null;
									String key;
									key = "Upgrade:";
									resultTemp = ValueExtract(line, key);
									switch(resultTemp.Error()) {
									case 0:
										xAttribute.HTTPUpgrade(resultTemp.Text());
										break;
									default:
										break;
									}
								}
								if (xAttribute.WSKey().length() == 0) {
									JResult resultTemp = null;
									String key;
									key = "Sec-WebSocket-Key:";
									resultTemp = ValueExtract(line, key);
									switch(resultTemp.Error()) {
									case 0:
										xAttribute.WSKey(resultTemp.Text());
										break;
									default:
										break;
									}
								}
								// A Sec-WebSocket-Accept value is stored in the same WSKey field,
								// but only when no Sec-WebSocket-Key was seen.
								if (xAttribute.WSKey().length() == 0) {
									JResult resultTemp = null;
									String key;
									key = "Sec-WebSocket-Accept:";
									resultTemp = ValueExtract(line, key);
									switch(resultTemp.Error()) {
									case 0:
										xAttribute.WSKey(resultTemp.Text());
										break;
									default:
										break;
									}
								}
								if (xAttribute.WSVersion().length() == 0) {
									JResult resultTemp = null;
									String key;
									key = "Sec-WebSocket-Version:";
									resultTemp = ValueExtract(line, key);
									switch(resultTemp.Error()) {
									case 0:
										xAttribute.WSVersion(resultTemp.Text());
										break;
									default:
										break;
									}
								}
							}
							break;
						default:
							break;
						}
					}
					break;
				default:
					break;
				}
				Show(Format("HTTP METHOD"	, xAttribute.HTTPMethod()));
				Show(Format("HTTP PATH"		, xAttribute.HTTPPath()));
				Show(Format("HTTP QUERY"	, xAttribute.HTTPQuery()));
				Show(Format("HTTP MIME"		, xAttribute.HTTPMime()));
				Show(Format("HTTP Upgrade"	, xAttribute.HTTPUpgrade()));
				Show(Format("HTTP WS Version", xAttribute.WSVersion()));
				Show(Format("HTTP WS Key"	, xAttribute.WSKey()));
				result.Error(0);
			}
		}
		return result;
	}

	public void PathWorking(String xText) {
		mPathWorking = xText;
	}

	public String PathWorking() {
		return mPathWorking;
	}

	/**
	 * Sets xAttribute's header to an empty string and shows it; the method, length and WebSocket
	 * arguments do not change the text.
	 */
	public JResult RequestHeader(JHttpAttribute xAttribute, String xMethod, int xContentLength, boolean xEnableWS) {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			String text = "";
			xAttribute.Header(text);
			Show("--------------------------------- HTTP/S  REQ ---------------------------------");
			Show(xAttribute.Header());
			result.Error(0);
		}
		return result;
	}

	/**
	 * Builds, in Text(), a POST to "/" with a JSON body, with header lines separated by CRLF and a
	 * blank line before the body. An empty xText yields headers only, with no Content-Length.
	 */
	public JResult Request(String xText) {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			String text = "";
			text += "POST / HTTP/1.1";
			text += "\r\n";
			text += "Accept-Encoding: gzip,deflate";
			text += "\r\n";
			text += "Content-Type: application/json";
			text += "\r\n";
			// Content-Length is sent only when there is a body, and it counts the body's encoded
			// bytes, the same bytes that are written.
			if (xText.length() > 0) {
				text += "Content-Length: ";
				// Counted with the platform default charset; for example "{}" gives 2.
				text += Format(xText.getBytes().length);
				text += "\r\n";
			}
			text += "Connection: Keep-Alive";
			text += "\r\n";
			text += "\r\n";
			if (xText.length() > 0) {
				text += xText;
			}
			result.Text(text);
			result.Error(0);
		}
		return result;
	}

	/**
	 * Writes the response header at xOffset2 and, when xData1 is given, xLength bytes from
	 * xData1[xOffset1] after it; Length() is the total written. xData2 must hold xOffset2 plus the
	 * header plus xLength bytes. It is zeroed over its whole length first, not only from xOffset2.
	 */
	public JResult Response(JHttpAttribute xAttributeRX, JHttpAttribute xAttributeTX, byte[] xData1, int xOffset1, int xLength, byte[] xData2, int xOffset2, int xErrorResponse, int xTransferEncoding) {
		Set(xData2, 0, xData2.length, (byte)0x00);
		int length 	= 0;
		int offset 	= xOffset2;
		String contentType = "";
		if (xLength > 0) {
			// Content-Type comes from the requested file's extension, and only when there is a
			// body; for a zero-length body the header omits it.
			contentType = ContentType(xAttributeRX.HTTPMime());
		}
		JResult result = ResponseHeader(xAttributeRX, xAttributeTX, contentType, xLength, xErrorResponse, xTransferEncoding);
		switch(result.Error()) {
		case 0:
			result.Error(-1);
			int size = xAttributeTX.Header().length();
			Copy(xAttributeTX.Header().getBytes(), 0, xData2, offset, size);
			offset += size;
			length += size;
			if (xData1 != null) {
				size = xLength;
				Copy(xData1, xOffset1, xData2, offset, size);
				offset += size;
				length += size;
			}
			result.Length(length);
			result.Error(0);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Builds the status line, fixed CORS headers, an optional Content-Type and either
	 * Content-Length or Transfer-Encoding, ends with a blank line and stores the text as
	 * xAttributeTX's header. Example: no transfer encoding and a length of 12 give a
	 * "Content-Length: 12" line.
	 */
	public JResult ResponseHeader(JHttpAttribute xAttributeRX, JHttpAttribute xAttributeTX, String xContentType, int xContentLength, int xErrorResponse, int xTransferEncoding) {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			String text = "";
			text += "HTTP/1.1 ";
			text += Format(xErrorResponse);
			text += " ";
			// The reason phrase is looked up by status code in the dictionary under
			// DICTIONARY_KEYWORD_HTTP_ERROR_RESPONSE.
			text += Dictionary().Get(DICTIONARY_KEYWORD_HTTP_ERROR_RESPONSE, xErrorResponse);
			text += "\r\n";
			text += "Access-Control-Allow-Origin: *" 	+ "\r\n";
			text += "Access-Control-Allow-Methods: *" 	+ "\r\n";
			text += "Access-Control-Allow-Credentials: true" + "\r\n";
			if (xContentType.length() > 0) {
				text += "Content-Type: ";
				text += xContentType;
				text += "\r\n";
			}
			// bit flags: 1 chunked, 2 compress, 4 deflate, 8 gzip
			switch(xTransferEncoding) {
			case HTTP_TRANSFER_ENCODING_NONE:
				// Content-Length: [xContentLength]
				text += "Content-Length: ";
				text += Format(xContentLength);
				text += "\r\n";
				break;
			default:
				// Tokens are listed in the fixed order compress, deflate, gzip, chunked, whatever
				// order the bits are set in; for example 6 (2|4) gives "compress, deflate". A
				// value with none of these bits leaves the header value empty.
				text += "Transfer-Encoding: ";
				boolean status = false;
				if ((xTransferEncoding & HTTP_TRANSFER_ENCODING_COMPRESS) == HTTP_TRANSFER_ENCODING_COMPRESS) {
					if (!status) {
						status = true;
					}
					else {
						text += ", ";
					}
					text += "compress";
				}
				if ((xTransferEncoding & HTTP_TRANSFER_ENCODING_DEFLATE) == HTTP_TRANSFER_ENCODING_DEFLATE) {
					if (!status) {
						status = true;
					}
					else {
						text += ", ";
					}
					text += "deflate";
				}
				if ((xTransferEncoding & HTTP_TRANSFER_ENCODING_GZIP) == HTTP_TRANSFER_ENCODING_GZIP) {
					if (!status) {
						status = true;
					}
					else {
						text += ", ";
					}
					text += "gzip";
				}
				// Chunked has to come last. The comma goes before every token after the first.
				// Example: 9 (1|8) gives "gzip, chunked".
				if ((xTransferEncoding & HTTP_TRANSFER_ENCODING_CHUNKED) == HTTP_TRANSFER_ENCODING_CHUNKED) {
					if (status) {
						text += ", ";
					}
					text += "chunked";
				}
				text += "\r\n";
				break;
			}
			text += "\r\n";
			xAttributeTX.Header(text);
			Show("--------------------------------- HTTP/S  RSP ---------------------------------");
			Show(xAttributeTX.Header());
			result.Error(0);
		}
		return result;
	}

//  Private
	private void Initialize() {
		AttributeRX(null);
		AttributeTX(null);
		PathWorking("");
	}

	public void AttributeRX(JHttpAttribute xAttribute) {
		mAttributeRX = xAttribute;
	}

	public void AttributeTX(JHttpAttribute xAttribute) {
		mAttributeTX = xAttribute;
	}

}
