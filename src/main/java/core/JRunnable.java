package core;

/**
 * Pairs an index and a duration with its own state machine; Status starts at 1.
 */
public class JRunnable extends JObject
{
	private int mDuration;
	private int mIndex;
	private int mStatus;
	private JIsm mIsm;	
	
	private void Initialize()
	{
		Ism(null);
		Duration(0);
		Index(0);
		Status(STATUS_STARTED);	
	}
	
	public JRunnable(JLink xLink, int xIndex, int xDuration)
	{
		// Call Base Class Start
		super(xLink);
		
		// Initialize
		Initialize();
		
		//Set Interface State Machine
		Ism(new JIsm(xLink));
		
		// Set Timer Index
		Index(xIndex);
		
		// Set Timer Duration 
		Duration(xDuration);
	}
	
	/**
	 * Setter-Getter Duration Value
	 * 
	 * @param xData
	 */
	public void Duration(int xData)
	{
		mDuration= xData;
	}
	
	public int Duration()
	{
		return mDuration;
	}
	
	/**
	 * Setter-Getter Index Value
	 * 
	 * @param xData
	 */
	public void Index(int xData)
	{
		mIndex= xData;
	}
	
	public int Index()
	{
		return mIndex;
	}	
	
	/**
	 * Setter-Getter Interface State Machine
	 * 
	 * @param xInstance
	 */	
	public void Ism(JIsm xInstance)
	{
		mIsm= xInstance;
	}
	
	public JIsm Ism()
	{
		return mIsm;
	}
				
	/**
	 * Setter-Getter Status Value
	 * 
	 * @param xData
	 */
	@Override
	public void Status(int xData)
	{
		mStatus= xData;
	}
	
	@Override
	public int Status()
	{
		return mStatus;
	}
}
