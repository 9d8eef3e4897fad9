package core;

/**
 * Return value of most calls: Error 0 means success, negative values are the call's own failure
 * codes.
 */
public class JResult extends JObject
{
	// Private Data Attributes
	private byte mData[];
	private JObject mObject;
	private String mText;
	private int mError;
	
	// Private Value Attributes
	private long mLength;
	private long mOffset;
	private long mValue;
	
	/**
	 * Initialize
	 */
	private void Initialize()
	{
		// Initalize Result
		Init();
	}
	
	/**
	 * Constructor
	 * 
	 * @param xLink
	 */
	public JResult(JLink xLink)
	{
		// Call Base Class Constructor
		super(xLink);
		
		// Initalize
		Initialize();
	}
	
	/**
	 * Copy Constructor
	 * 
	 * @param xLink
	 * @param xInstance
	 */
	public JResult(JLink xLink, JResult xInstance)
	{
		// Call Base Class Constructor
		super(xLink);
		
		// Initalize
		Initialize();
		
		// Copy Data Attributes
		Data(xInstance.mData);
		// Data is copied by reference, so both results share one array; the Object field is not
		// copied and stays null.
		Error(xInstance.mError);
		
		// Copy Value Attributes
		Length(xInstance.mLength);
		Offset(xInstance.mOffset);
		
		// Copy Text Data
		Text(xInstance.mText);
		
		// Copy Value Data
		Value(xInstance.mValue);
	}
	
	/**
	 * Setter-Getter Data Byte Array
	 * 
	 * @param xData
	 */
	public void Data(byte xData[])
	{
		mData= xData;
	}	
	
	public byte [] Data()
	{
		return mData;
	}

	/**
	 * Setter-Getter Error Value
	 * 
	 * @param xValue
	 */
	public void Error(int xValue)
	{
		mError= xValue;
	}

	public int Error()
	{
		return mError;
	}
	
	/**
	 * Initialize Result
	 */
	void Init()
	{
		// Initialize Attributes
		Data(null);
		Object(null);
		Text("");
		Error(0);
		
		// Initialize Values
		Length(0);
		Offset(0);
		Value(0);
	}
	
	/**
	 * Setter-Getter Length Value
	 * 
	 * @param xValue
	 */
	public void Length(long xValue)
	{
		mLength= xValue;
	}	
	
	public long Length()
	{
		return mLength;
	}
	
	/**
	 * Setter-Getter Object
	 * 
	 * @param xInstance
	 */
	public void Object(JObject xInstance)
	{
		mObject= xInstance;
	}
	
	public JObject Object()
	{
		return mObject;
	}
	
	/**
	 * Setter-Getter Offset Value
	 * 
	 * @param xValue
	 */
	public void Offset(long xValue)
	{
		mOffset= xValue;
	}	
	
	public long Offset()
	{
		return mOffset;
	}
	
	/**
	 * Setter-Getter Text Value
	 * 
	 * @param xText
	 */
	public void Text(String xText)
	{
		mText= xText;
	}
	
	public String Text()
	{
		return mText;
	}
	
	/**
	 * Setter-Getter Value
	 * 
	 * @param xValue
	 */
	public void Value(long xValue)
	{
		mValue= xValue;
	}	
	
	public long Value()
	{
		return mValue;
	}
}
