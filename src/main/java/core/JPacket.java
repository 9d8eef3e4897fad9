package core;

/**
 * Splits an overall size into fixed packets plus a shorter final one and tracks the offset of
 * each.
 */
public class JPacket extends JObject
{
	// Private Packet Attributes
	private long mNumber;
	private long mOffset;
	private long mSize;
	private long mSizeInit;
	private long mSizeLast;
	private long mTotal;
	private boolean mFirst;
	private boolean mLast;
	
	/**
	 * Initialize
	 */
	private void Initialize()
	{
		// Initialize Defaults
		Number(0);
		Offset(0);
		Size(0);
		SizeInit(0);
		SizeLast(0);
		Total(0);
		
		First(false);
		Last(false);
	}
	
	/**
	 * Constructor
	 *  
	 * @param xLink
	 */
	public JPacket(JLink xLink)
	{
		// Call Base Class Constructor
		super(xLink);
				
		// Initalize
		Initialize();
	}
	
	/**
	 * Setter-Getter Packet First Boolean
	 * 
	 * @param xData
	 */
	public void First(boolean xData)
	{
		mFirst= xData;
	}
	
	public boolean First()
	{
		return mFirst;
	}
	
	/**
	 * Initialize Packet
	 * 
	 * @return
	 */
	public JResult Init(long xSizeOverall, long xSizePacket)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Initialize First/Last
			First(false);
			Last(false);
			
			// Initialize Attributes
			Number(0);
			Offset(0);
			Size(0);
			SizeInit(xSizePacket);
			
			// Init Total/Size-Last Packets
			Total((int) (xSizeOverall/ SizeInit()));
			SizeLast((int) (xSizeOverall% SizeInit()));
			if (SizeLast()> 0)
			{
				Total(Total()+ 1);
			}
			Show(Format("PACKET TOTAL", Format(Total())));
			Show(Format("PACKET SIZE-INIT", Format(SizeInit())));
			Show(Format("PACKET SIZE-LAST", Format(SizeLast())));
			
			// API Result Successful
			result.Error(0);
		}
		
		// Return Result
		return result;
	}
	
	/**
	 * Setter-Getter Packet Last Boolean
	 * 
	 * @param xData
	 */
	public void Last(boolean xData)
	{
		mLast= xData;
	}
	
	public boolean Last()
	{
		return mLast;
	}
	
	/**
	 * Setter-Getter Packet Number
	 * 
	 * @param xData
	 */
	public void Number(long xData)
	{
		mNumber= xData;
	}
	
	public long Number()
	{
		return mNumber;
	}
	
	/**
	 * Call after SizeUpdate so the offset advances by the size just sent: 0, 1000, 2000.
	 */
	public JResult NumberUpdate()
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Update Attributes
			Number(Number()+ 1);
			// Order matters: Size must already hold the current packet's size.
			Offset(Offset()+ Size());
			
			// API Result Successful
			result.Error(0);
		}
		
		// Return Result
		return result;
	}
	
	/**
	 * Setter-Getter Packet Offset
	 * 
	 * @param xData
	 */
	public void Offset(long xData)
	{
		mOffset= xData;
	}
	
	public long Offset()
	{
		return mOffset;
	}
	
	/**
	 * Setter-Getter Packet Size
	 * 
	 * @param xData
	 */
	public void Size(long xData)
	{
		mSize= xData;
	}
	
	public long Size()
	{
		return mSize;
	}
	
	/**
	 * Setter-Getter Packet Size Initial Value
	 * 
	 * @param xData
	 */
	public void SizeInit(long xData)
	{
		mSizeInit= xData;
	}
	
	public long SizeInit()
	{
		return mSizeInit;
	}
	
	/**
	 * Setter-Getter Packet Size Last Value
	 * 
	 * @param xData
	 */
	public void SizeLast(long xData)
	{
		mSizeLast= xData;
	}
	
	public long SizeLast()
	{
		return mSizeLast;
	}
	
	/**
	 * Update Packet Size
	 * 
	 * @return
	 */
	public JResult SizeUpdate()
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
				
			// Switch First/Last
			if (Number()== 0)
			{
				First(true);	
			}
			else
			{
				First(false);
			}
			
			// With Total 0, Number 0 is never last.
			if (Number()== (Total()- 1))
			{
				Last(true);	
			}
			else
			{
				Last(false);
			}
			
			// Switch Size-Last
			if (SizeLast()> 0)
			{
				if (Number()== (Total()- 1))
				{
					Size(SizeLast());	
				}
				else
				{
					Size(SizeInit());
				}
			}	
			else
			{
				Size(SizeInit());
			}
			
			// API Result Successful
			result.Error(0);
		}
		
		// Return Result
		return result;
	}
	
	/**
	 * Setter-Getter Packet Total Value
	 * 
	 * @param xData
	 */
	public void Total(long xData)
	{
		mTotal= xData;
	}
	
	public long Total()
	{
		return mTotal;
	}
}
