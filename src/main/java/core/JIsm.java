package core;

/**
 * Interface state machine holding a task and state pair, a return route, and three independent
 * countdown timers measured against Elaspe().
 */
public class JIsm extends JObject
{
	// Private Data Attributes
	private int mError;
	private int mState;
	private int mStateReturn;
	private int mTask;
	private int mTaskReturn;
	
	// Private Time Attributes
	private long mSleep;
	private long mDuration1;
	private long mDuration2;
	private long mDurationUpdate;
	private long mElaspe1;
	private long mElaspe2;
	private long mElaspeUpdate;
	
	/**
	 * Initialization 
	 */
	private void Initialize()
	{
		// Initalize Isms
		Init();
	}
	
	/**
	 * Constructor
	 * 
	 * @param xLink
	 */
	public JIsm(JLink xLink)
	{
		// Call Base Class Constructor
		super(xLink);
		
		// Initalize
		Initialize();
	}
	
	/**
	 * Setter-Getter ISM Timer Duration Values
	 * 
	 * @param xData
	 */
	public void Duration1(long xData)
	{
		mDuration1= xData;
	}
	
	public long Duration1()
	{
		return mDuration1;
	}
	
	public void Duration2(long xData)
	{
		mDuration2= xData;
	}
	
	public long Duration2()
	{
		return mDuration2;
	}
	
	public void DurationUpdate(long xData)
	{
		mDurationUpdate= xData;
	}
	
	public long DurationUpdate()
	{
		return mDurationUpdate;
	}
	
	/**
	 * Setter-Getter ISM Timer Elaspe Values
	 * 
	 * @param xData
	 */
	public void Elaspe1(long xData)
	{
		mElaspe1= xData;
	}
	
	public long Elaspe1()
	{
		return mElaspe1;
	}
	
	public void Elaspe2(long xData)
	{
		mElaspe2= xData;
	}
	
	public long Elaspe2()
	{
		return mElaspe2;
	}
	
	public void ElaspeUpdate(long xData)
	{
		mElaspeUpdate= xData;
	}
	
	public long ElaspeUpdate()
	{
		return mElaspeUpdate;
	}
	
	/**
	 * Setter-Getter Error
	 * 
	 * @param xData
	 */
	public void Error(int xData)
	{
		mError= xData;
	}
	
	public int Error()
	{
		return mError;
	}
	
	/**
	 * Initialize ISM
	 * 
	 * @return
	 */
	public JResult Init()
	{
		// Create Result
		JResult result= new JResult(Link());
		// Init always leaves result.Error at 0 and every field zeroed, including Time1, so Time1()
		// returns 0 afterwards.
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Initialize ISM
			Duration1(0);
			Duration2(0);
			DurationUpdate(0);
			Elaspe1(0);
			Elaspe2(0);
			ElaspeUpdate(0);
			Error(0);
			Sleep(0);
			State(STATE_ENTRY);
			StateReturn(STATE_ENTRY);
			Task(0);
			TaskReturn(0);
			Time1(0);
			
			// API Result Successful
			result.Error(0);
		}
		
		// Return Result
		return result;
	}
	
	/**
	 * Process Current State
	 *  
	 * @param xTimeout
	 * @return
	 */
	public JResult Process(long xTimeout)
	{	
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error Previous
			result.Error(Error());
					
			// Analyse API Result Error Previous
			switch (result.Error())
			{
				// NO ERROR/ERROR NULL POINTER 
				case 0:
				// Every stored error other than -2, including 0, reinitialises the machine; only
				// -2 leaves state untouched.
				case -1:
				default:
				{
					// Initalize ISM
					Init();
					
					// Analyse API Result Error Previous
					switch (result.Error())
					{						
						// result.Error still holds the previous error here, not the Init result,
						// so Time1 is armed only when the previous error was 0.
						case 0:	// NO ERROR
						{
							// Set Timer Time1 
							Time1(xTimeout);
						}		
						break;
					}
				}	
				break;
				
				// ISM EXIT/ERROR ISM EXIT
				case ERROR_INCOMPLETE:
				// -2 returns the result carrying -2 without resetting task, state or timers.
				break;
			}
		}
		return result;
	}
	
	/**
	 * Setup ISM Task Routes 
	 * 
	 * @param xTask
	 */
	public void Route(int xTask) 
	{
		// Short form enters state 0 of the new task and keeps the current return route unchanged.
		Route(xTask, STATE_ENTRY, TaskReturn(), StateReturn());
	}
	
	/**
	 * Sets the target and the return route in one step so RouteReturn later resumes at xTaskReturn
	 * and xStateReturn.
	 */
	public void Route(int xTask, int xState, int xTaskReturn, int xStateReturn) 
	{
		Task(xTask);
		State(xState);
		TaskReturn(xTaskReturn);
		StateReturn(xStateReturn);
	}
	
	/**
	 * Jumps back to the saved route; the return fields keep their values, so a second call lands
	 * in the same place.
	 */
	public void RouteReturn() 
	{
		Task(TaskReturn());
		State(StateReturn());
	}
	
	/**
	 * Setter-Getter ISM Sleep Values
	 * 
	 * @param xData
	 */
	public void Sleep(long xData)
	{
		mSleep= xData;
	}
	
	public long Sleep()
	{
		return mSleep;
	}
	
	/**
	 * Setter-Getter ISM State Values
	 * 
	 * @param xData
	 */
	public void State(int xData)
	{
		mState= xData;
	}
	
	public int State()
	{
		return mState;
	}
	
	/**
	 * Setter-Getter ISM State Values
	 * 
	 * @param xData
	 */
	public void StateReturn(int xData)
	{
		mStateReturn= xData;
	}
	
	public int StateReturn()
	{
		return mStateReturn;
	}
	
	/**
	 * Setter-Getter ISM Task Values
	 * 
	 * @param xData
	 */
	public void Task(int xData)
	{
		mTask= xData;
	}
	
	public int Task()
	{
		return mTask;
	}
	
	/**
	 * Setter-Getter ISM Task Values
	 * 
	 * @param xData
	 */
	public void TaskReturn(int xData)
	{
		mTaskReturn= xData;
	}
	
	public int TaskReturn()
	{
		return mTaskReturn;
	}
	
	/**
	 * Setup ISM Task Durations 
	 * 
	 * @param xValue
	 */
	
	public void Time1(long xValue)
	{
		// Set Timer
		Elaspe1(Elaspe());
		Duration1(xValue);
	}
	
	/**
	 * Remaining time, never negative: armed at 1000 with duration 500, at 1200 it gives 300 and
	 * from 1500 on it gives 0.
	 */
	public long Time1()
	{	
		long timeout= 0;
		long elaspe= 0;
		elaspe= Elaspe();
		// A duration of 0 reads as already expired.
		if ((Elaspe1()+ Duration1())>elaspe)
		{
			timeout= (Elaspe1()+ Duration1())- elaspe;
		}
		return timeout;
	}	
	
	/**
	 * Independent of Time1, so two deadlines can run at once.
	 */
	public void Time2(long xValue)
	{
		// Set Timer
		Elaspe2(Elaspe());
		Duration2(xValue);
	}
	
	public long Time2()
	{	
		long timeout= 0;
		long elaspe= 0;
		elaspe= Elaspe();
		if ((Elaspe2()+ Duration2())>elaspe)
		{
			timeout= (Elaspe2()+ Duration2())- elaspe;
		}
		return timeout;
	}	
	
	/**
	 * Third independent timer, same arithmetic as Time1 and Time2.
	 */
	public void TimeUpdate(long xValue)
	{
		// Set Timer
		ElaspeUpdate(Elaspe());
		DurationUpdate(xValue);
	}
	
	public long TimeUpdate()
	{	
		long timeout= 0;
		long elaspe= 0;
		elaspe= Elaspe();
		if ((ElaspeUpdate()+ DurationUpdate())>elaspe)
		{
			timeout= (ElaspeUpdate()+ DurationUpdate())- elaspe;
		}
		return timeout;
	}
}
