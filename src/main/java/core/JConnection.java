/*
 * Wraps one TLS socket with fixed-size receive and transmit buffers, an HTTP parser and two
 * timer-bearing state machines, and drives reading and writing over it. After construction,
 * SessionHandshake runs the TLS handshake and clears the buffers through Init. Read is then polled
 * repeatedly: it steps the receive state machine through SessionReceive, which appends socket
 * bytes to the receive buffer, and after each completed read it hands the accumulated bytes to
 * Frame for HTTP parsing. Valid combines the inactivity check in Expiry with the Remove flag, and
 * Write sends a byte range, a string or the filled part of the transmit buffer.
 */
package core;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLSocket;

/*
 Class    : JConnection

 Summary  : This class defines a connection instance.
 */

public class JConnection extends JObject
{
	/**
	 * Receive buffer; SessionReceive appends socket bytes at mBufferRXOffset, so the offset is the
	 * count of bytes not yet consumed by a completed frame.
	 */
	private byte mBufferRX[];
	/**
	 * Transmit buffer; Write() with no arguments sends its first mBufferTXOffset bytes.
	 */
	private byte mBufferTX[];
	private SSLSocket mHandle;
	private JHttp mHttp;
	/**
	 * Holds the inactivity timer read by Expiry; its Time1 is loaded with the timeout at
	 * construction and again after each successful read.
	 */
	private JIsm mIsmExpiry;
	/**
	 * Receive state machine that Read passes to SessionReceive, so the receive state survives
	 * between polls.
	 */
	private JIsm mIsmReceive;
	private int mBufferRXOffset;
	private int mBufferTXOffset;
	/**
	 * Inactivity timeout; zero or less turns off both the Expiry check and the timeout test in
	 * SessionReceive.
	 */
	private long mTimeout;
	private boolean mHandshake;
	/**
	 * Set after a handshake whose Init succeeded; Init clears it again.
	 */
	private boolean mNotify;
	/**
	 * Set when the handshake fails or times out, after which Valid reports -1.
	 */
	private boolean mRemove;

	// Constructors
	private void Initialize()
	{
		BufferRX(null);
		BufferTX(null);
		Handle(null);
		Http(null);
		IsmExpiry(null);
		IsmReceive(null);
		BufferRXOffset(0);
		BufferTXOffset(0);
		Timeout(0);
		Handshake(false);
		Notify(false);
		Remove(false);
		
		return;
	}
	
	public JConnection(JLink xLink, SSLSocket xHandle, long xTimeout)
	{
		super(xLink);
		
		// Gives every field a defined default before the real instances are assigned.
		Initialize();
		Handle(xHandle);
		Timeout(xTimeout);
		BufferRX(ArrayCreate(SIZE_BUFFER));
		BufferTX(ArrayCreate(SIZE_BUFFER));
		Http(new JHttp(xLink));
		IsmExpiry(new JIsm(xLink));
		// The expiry timer starts with the full timeout, so a peer that never sends anything still
		// expires.
		if(IsmExpiry() != null) { IsmExpiry().Time1(Timeout()); }
		IsmReceive(new JIsm(xLink));
		// Init fills both buffers by their lengths, so it must run after they are allocated.
		Init();
		
		return;
	}
	
	// Buffers
	public void    BufferRX(byte xInstance[])        { mBufferRX       = xInstance; }
	public byte [] BufferRX()                        { return mBufferRX;            }
	public void    BufferRXOffset(int xData)         { mBufferRXOffset = xData;     }
	public int     BufferRXOffset()                  { return mBufferRXOffset;      }
	public void    BufferTX(byte xInstance[])        { mBufferTX       = xInstance; }
	public byte [] BufferTX()                        { return mBufferTX;            }
	public void    BufferTXOffset(int xData)         { mBufferTXOffset = xData;     }
	public int     BufferTXOffset()                  { return mBufferTXOffset;      }
	
	// Expiry
	public boolean Expiry()
	{
		boolean blnData = false;
		
		do
		{
			if(Timeout() <= 0) { break; }
			// IsmExpiry is given the connection timeout at construction and only SessionReceive reloads
			// its Time1 on a successful read, so a zero Time1 here with a positive timeout means
			// no data arrived in time.
			if(IsmExpiry().Time1() != 0) { break; }
			
			Log(LOG_TYPE_EXP, "", "Io Timeout");
			blnData = true;
		} while(false);
		
		return blnData;
	}
	
	// Frame
	public JResult Frame()
	{
		// The whole received region from offset 0 to BufferRXOffset is parsed each time, so
		// partial frames are re-examined as more bytes accumulate; a completed frame resets the
		// offset, so the next frame is received from the start of the buffer.
		JResult xData = Http().Load(Http().AttributeRX(), BufferRX(), 0, BufferRXOffset());

		// Any nonzero result, incomplete or failed, leaves the offset untouched, so the received
		// bytes stay in place for the next parse.
		switch(xData.Error())
		{
			case 0:
				Log(LOG_TYPE_EVT, "", "Receive Completed [" + Format(BufferRXOffset()) + " byte(s)]");
				BufferRXOffset(0);
				break;
		}
		
		return xData;
	}
	
	// Handle
	public void       Handle(SSLSocket xInstance) { mHandle = xInstance; }
	public SSLSocket  Handle()                    { return mHandle;      }
	
	// Handshake
	public void    Handshake(boolean xData) { mHandshake = xData; }
	public boolean Handshake()              { return mHandshake;  }
	
	// Http
	public void    Http(JHttp xInstance) { mHttp = xInstance; }
	public JHttp   Http()                { return mHttp;      }
	
	// Init
	public JResult Init()
	{
		JResult xData = new JResult(Link());

		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			// Clears both buffers and their offsets, so after the handshake Frame starts from an
			// empty receive region.
			Set(BufferRX(), 0, BufferRX().length, (byte)0x00);
			Set(BufferTX(), 0, BufferTX().length, (byte)0x00);
			BufferRXOffset(0);
			BufferTXOffset(0);
			Notify(false);
			Remove(false);
			
			xData.Error(0);
		} while(false);
		
		return xData;
	}
	
	// IsmExpiry
	public void IsmExpiry(JIsm xInstance) { mIsmExpiry = xInstance; }
	public JIsm IsmExpiry()               { return mIsmExpiry;      }
	
	// IsmReceive
	public void IsmReceive(JIsm xInstance) { mIsmReceive = xInstance; }
	public JIsm IsmReceive()               { return mIsmReceive;      }
	
	// Notify
	public void    Notify(boolean xData) { mNotify = xData; }
	public boolean Notify()              { return mNotify;  }
	
	// Remove
	public void    Remove(boolean xData) { mRemove = xData; }
	public boolean Remove()              { return mRemove;  }
	
	// Read
	public JResult Read(JIsm xIsm, int xStatePass, int xStateFail)
	{
		// IsmReceive carries the receive state across calls; each call advances it by at most one step
		// and returns -2 while the receive is still in progress.
		JResult xData = SessionReceive(IsmReceive());

		switch(xData.Error())
		{
			// In progress
			case ERROR_INCOMPLETE:
				break;
				
			// A completed read need not hold a complete frame; when Frame returns
			// ERROR_INCOMPLETE, xIsm keeps its state and the caller polls Read again.
			case 0:
				xData = Frame();
				if(xIsm != null)
				{
					switch(xData.Error())
					{
						case ERROR_INCOMPLETE:
							break;
							
						case 0:
							xIsm.State(xStatePass);
							break;
							
						default:
							xIsm.State(xStateFail);
							break;
					}
				}
				break;
				
			// A timeout, overflow, end of stream or exception reported by SessionReceive moves
			// xIsm to the fail state.
			default:
				if(xIsm != null) { xIsm.State(xStateFail); }
				break;
		}
		
		return xData;
	}
	
	// SessionHandshake
	public JResult SessionHandshake()
	{
		JResult xData = new JResult(Link());

		do
		{
			if(xData == null) { break; }
			xData.Error(-1);

			try
			{
				// Prepare
				Handle().setSoTimeout((int) TIMEOUT_SSL_HANDSHAKE);

				// Perform Handshake
				Handle().startHandshake();
				Handshake(true);

				// Show
				Show(Format("SSL Protocol", Handle().getSession().getProtocol()));
				Show(Format("SSL Cipher Suite", Handle().getSession().getCipherSuite()));

				// Process
				xData = Init();
				// Notify is raised only when the buffers were reset successfully.
				switch(xData.Error())
				{
					case 0:
						Notify(true);
						break;
				}
			}
			catch(SocketTimeoutException xException)
			{
				// Either failure leaves the result at -1 and flags the connection so that the next
				// Valid call rejects it.
				Remove(true);
				Log(LOG_TYPE_EXP, "", "TLS Handshake Timeout");
			}
			catch(Exception xException)
			{
				Remove(true);
				Log(LOG_TYPE_EXP, "", "TLS Handshake Failed");
			}
		} while(false);

		return xData;
	}
	
	// SessionReceive
	public JResult SessionReceive(JIsm xIsm)
	{
		JResult xData = new JResult(Link());

		do
		{
			if(xData == null) { break; }

			// In progress until the state machine completes
			xIsm.Error(ERROR_INCOMPLETE);

			// The read takes several calls: the first moves STATE_ENTRY to STATE_INIT and loads
			// the timer, the second sets the socket read timeout and moves to STATE_INIT + 1000,
			// and the third and later calls attempt the read.
			switch(xIsm.State())
			{
				// Initial state
				case STATE_ENTRY:
					xIsm.Time1(Timeout());
					xIsm.State(STATE_INIT);
					break;

				default:
					// The timeout test runs before any other state, so a receive whose timer has
					// reached zero ends with ERROR_TIMEOUT whatever step it was in.
					if((Timeout() > 0) && (xIsm.Time1() == 0))
					{
						xIsm.Error(ERROR_TIMEOUT);
						xIsm.State(STATE_COMPLETE);
						break;
					}

					switch(xIsm.State())
					{
						// Error state
						case STATE_ERROR:
							xIsm.Error(-1);
							xIsm.State(STATE_COMPLETE);
							break;

						// Initialising
						case STATE_INIT:
							try
							{
								if(Handle() != null)
								{
									// The short read timeout makes each read return through
									// SocketTimeoutException instead of blocking, so a single call
									// never waits long.
									Handle().setSoTimeout((int) TIMEOUT_SSL_READ);
									xIsm.State(STATE_INIT + 1000);
								}
								else
								{
									xIsm.Error(ERROR_OBJECT_INVALID);
									xIsm.State(STATE_INIT + 1000);
								}
							}
							catch(Exception xException)
							{
								xException.printStackTrace();
								xIsm.Error(ERROR_EXCEPTION);
								xIsm.State(STATE_COMPLETE);
							}

							break;

						// Receiving
						case STATE_INIT + 1000:
							// A read that times out is caught below without changing the state or
							// the error, so the call returns ERROR_INCOMPLETE and the next call
							// reads again.
							try
							{
								InputStream xHandle = Handle().getInputStream();
								if(xHandle != null)
								{
									int intLength = 0;
									// Reads only into the free tail; for example, with a 100-byte
									// buffer and offset 60, at most 40 bytes are requested, and at
									// offset 100 the length stays 0, giving ERROR_OVERFLOW.
									if(BufferRX().length > BufferRXOffset()) { intLength = (BufferRX().length - BufferRXOffset()); }
									if(intLength > 0)
									{
										intLength = xHandle.read(BufferRX(), BufferRXOffset(), intLength);
										// A read of zero bytes sets nothing, so the state stays
										// put and the read is retried on the next call.
										if(intLength > 0)
										{
											BufferRXOffset(BufferRXOffset() + intLength);
											xIsm.Error(0);
											xIsm.State(STATE_COMPLETE);
										}
										else
										{
											// End of stream
											if(intLength < 0)
											{
												xIsm.Error(ERROR_SOCKET_READ);
												xIsm.State(STATE_COMPLETE);
											}
										}
									}
									else
									{
										// Receive buffer full
										xIsm.Error(ERROR_OVERFLOW);
										xIsm.State(STATE_COMPLETE);
									}
								}
							}
							catch(SocketTimeoutException xException)
							{
							}
							catch(Exception xException)
							{
								xException.printStackTrace();
								xIsm.Error(ERROR_EXCEPTION);
								xIsm.State(STATE_COMPLETE);
							}
							break;

						// Completed
						case STATE_COMPLETE:
							break;

						default:
							xIsm.Error(-1);
							xIsm.State(STATE_COMPLETE);
							break;
					}
					break;
			}

			xData.Error(xIsm.Error());
			switch(xData.Error())
			{
				case ERROR_INCOMPLETE:
					break;

				default:
					// Any finished outcome resets the state machine, so the next receive starts
					// again from its first step.
					xIsm.Init();
					
					switch(xData.Error())
					{
						case ERROR_TIMEOUT:
							Log(LOG_TYPE_EVT, "", "Timeout");
							break;

						case 0:
							// Only a successful read reloads the timers, the receive's and the
							// connection's IsmExpiry, so each arrival of data restarts the inactivity period.
							xIsm.Time1(Timeout());
							IsmExpiry().Time1(Timeout());
							break;

						default:
							Log(LOG_TYPE_EVT, "", "Failed");
							break;
					}						
					break;
			}
		} while(false);

		return xData;
	}
	
	// Timeout
	public void Timeout(long xData) { mTimeout = xData; }
	public long Timeout()           { return mTimeout;  }
	
	// Valid
	public JResult Valid()
	{
		JResult xData = new JResult(Link());

		do
		{
			if(xData == null) { break; }
			xData.Error(-1);

			// Expiry is checked first, so a timed-out connection is logged even when it is also
			// flagged for removal.
			if(Expiry() == true) { break; }
			if(Remove() == true) { break; }

			xData.Error(0);
		} while(false);
		
		return xData;
	}
	
	// Write
	public JResult Write() { return Write(BufferTX(), 0, BufferTXOffset()); }
	public JResult Write(String xText)
	{
		// Encodes with the platform default charset.
		byte bytText[] = xText.getBytes();
		return Write(bytText, 0, bytText.length);
	}
	public JResult Write(byte xData[], int xOffset, int xLength)
	{
		JResult xStatus = new JResult(Link());

		do
		{
			if(xStatus == null) { return xStatus; }
			xStatus.Error(-1);

			try
			{
				// A null socket or output stream leaves the result at -1 without raising an
				// exception.
				if(Handle() != null)
				{
					OutputStream xHandle = Handle().getOutputStream();
					if(xHandle != null)
					{
						xHandle.write(xData, xOffset, xLength);
						xStatus.Error(0);
					}
				}
			}
			catch(Exception xException)
			{
				xException.printStackTrace();
			}
		} while(false);

		return xStatus;
	}
}
