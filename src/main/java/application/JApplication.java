package application;

import core.JCarPark;
import core.JCarParkEnquiry;
import core.JCarParkManager;
import core.JClient;
import core.JGeneral;
import core.JIsm;
import core.JLink;
import core.JObject;
import core.JResult;
import core.JServer;
import core.JTest;
import ux.JUx;
import ux.JUxComponent;
import ux.JUxWindow;

/**
 * Starts the program in the mode named by the first command-line word: the server, the test
 * frames, or the client window.
 */
public class JApplication extends JObject
{
	// Private General Attributes
	private JCarPark mCarPark;
	private JGeneral mGeneral;
	private JIsm mIsm;
	private JServer mServer;
	private JUx mUx;
	
	// Private Connection Attributes
	private String mIP4Address;
	private String mIP4Port;
	private String mPayload;
	
	/**
	 * Initialize
	 */
	private void Initialize()
	{
		// Initialize General Attributes
		CarPark(null);
		General(null);
		Ism(null);
		Server(null);
		Ux(null);
		
		// Initialize Connection Attributes
		IP4Address("");
		IP4Port("");
		Payload("");
	}
	
	/**
	 * Constructor
	 * 
	 * @param xLink
	 */
	public JApplication(JLink xLink)
	{
		// Call Base Class Constructor
		super(xLink);
		
		// Initialize
		Initialize();
		
		// Create Interface State Machine
		Ism(new JIsm(xLink));
	}
	
	/**
	 * Setter-Getter Car Park, The Client's Car Park Held By Reference
	 * 
	 * @param xInstance
	 */
	public void CarPark(JCarPark xInstance)
	{
		mCarPark= xInstance;
	}
	
	public JCarPark CarPark()
	{
		return mCarPark;
	}
	
	/**
	 * Close The Connection's Socket; The Server Serves One Request Per Connection
	 */
	public void Close()
	{
		try
		{
			General().Connection().Handle().close();
		}
		catch (Exception xException)
		{
			// Every failure path calls Close, so an exception here is logged and not thrown.
			Log(LOG_TYPE_EXP, LOG_INFO, xException.toString());
		}
	}
	
	/**
	 * A Request Failed: An Update's Window Stays, An Enquiry Goes Back To The Main Menu
	 * 
	 * @param xError
	 */
	public void Failed(int xError)
	{
		String text= "Failed ["+ Format(xError)+ "]";
		// StateReturn tells the two apart: an update stores its window's state, while an enquiry
		// stores STATE_COMMAND and falls to the default branch.
		switch (Ism().StateReturn())
		{
			case STATE_APPLICATION_CAR_PARK_DETAIL:
			case STATE_APPLICATION_CAR_PARK_LOT:
			case STATE_APPLICATION_CAR_PARK_PRICING:
			{
				Status(text);
				Ism().State(Ism().StateReturn());
			}
			break;
			
			default:
			{
				Prompt(text, TASK_SERVICE, STATE_ENTRY);
			}
			break;
		}
	}
	
	/**
	 * Setter-Getter General
	 * 
	 * @param xInstance
	 */
	public void General(JGeneral xInstance)
	{
		mGeneral= xInstance;
	}
	
	public JGeneral General()
	{
		return mGeneral;
	}
	
	/**
	 * Setter-Getter Server IP Address & Port
	 * 
	 * @param xText
	 */
	public void IP4Address(String xText)
	{
		mIP4Address= xText;
	}
	
	public String IP4Address()
	{
		return mIP4Address;
	}
	
	public void IP4Port(String xText)
	{
		mIP4Port= xText;
	}
	
	public String IP4Port()
	{
		return mIP4Port;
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
	 * Run The Mode Named By The First Argument
	 * 
	 * server [address] [port]	: the HTTPS server
	 * test						: JTest and the test frames
	 * client [address] [port]	: the client window, also when no argument is given
	 * 
	 * @param xArgs
	 */
	public void Run(String[] xArgs)
	{
		// Create General, Which Makes The Data Folders Under The Home Folder
		General(new JGeneral(Link()));
		
		// Get Mode
		String mode= "client";
		// With no arguments the mode is client. Any first word other than server or test also runs
		// the client.
		if (xArgs.length> 0)
		{
			mode= xArgs[0];
		}
		
		switch (mode)
		{
			case "server":
			{
				// Server Address & Port Default To The Constants
				IP4Address((xArgs.length> 1) ? xArgs[1] : IP4_ADDRESS_SERVER);
				IP4Port((xArgs.length> 2) ? xArgs[2] : IP4_PORT_SERVER);
				
				// Start Server; Its Threads Keep The Process Alive
				JResult result= ServerStart();
				if (result.Error()!= 0)
				{
					String text= "Server Start Failed ["+ Format(result.Error())+ "]";
					Log(LOG_TYPE_ERR, LOG_INFO, text);
					
					// A failed start ends the process with exit status 1 instead of returning from
					// Run.
					System.exit(1);
				}
			}
			break;
			
			case "test":
			{
				// Test Task
				Ism().Route(TASK_TEST);
				Process();
			}
			break;
			
			default:
			{
				// Client Task; A Given Address & Port Replace The Login Window's Defaults
				if (xArgs.length> 1)
				{
					IP4Address(xArgs[1]);
				}
				if (xArgs.length> 2)
				{
					IP4Port(xArgs[2]);
				}
				// Power-up builds the window before the login task fills in the given address and
				// port.
				Ism().Route(TASK_POWERUP);
				Process();
			}
			break;
		}
	}
	
	/**
	 * Step The Tasks Until One Ends The Run
	 */
	public void Process()
	{
		boolean end= false;
		while (end== false)
		{
			// Closing The Client Window Ends The Program
			if ((Ism().Task()!= TASK_SHUTDOWN) && (Ux()!= null) && (Ux().UxWindow1()!= null) && (Ux().UxWindow1().Frame().isVisible()== false))
			{
				// Ux is null until power-up, so it is tested first. The shutdown task is excluded,
				// so this route is taken only once.
				Ism().Route(TASK_SHUTDOWN);
			}
			
			// A Prompt's Pause Ends In The Task & State It Named
			if ((Ism().State()== STATE_APPLICATION_STATUS) && (Ism().Time1()== 0))
			{
				// Prompt arms Time1. Once it reads zero, RouteReturn moves to the task and state
				// given to Prompt.
				Ism().RouteReturn();
			}
			
			switch (Ism().Task())
			{
				case TASK_POWERUP:
				{
					TaskPowerup();
				}
				break;
				
				case TASK_LOGIN:
				{
					TaskLogin();
				}
				break;
				
				case TASK_SERVICE:
				{
					TaskService();
				}
				break;
				
				case TASK_SHUTDOWN:
				{
					TaskShutdown();
					end= true;
				}
				break;
				
				case TASK_TEST:
				{
					TaskTest();
					end= true;
				}
				break;
				
				default:
				{
					// An unknown task ends the loop.
					end= true;
				}
				break;
			}
			
			Sleep(10);
		}
	}
	
	/**
	 * Setter-Getter Payload, The Request To Send
	 * 
	 * @param xText
	 */
	public void Payload(String xText)
	{
		mPayload= xText;
	}
	
	public String Payload()
	{
		return mPayload;
	}
	
	/**
	 * Show A Status, Then Go To The Task & State After The Prompt Time
	 * 
	 * @param xText
	 * @param xTask
	 * @param xState
	 */
	public void Prompt(String xText, int xTask, int xState)
	{
		Status(xText);
		Ism().Time1(TIMEOUT_PROMPT);
		// The four-value route keeps the current task while the status shows, and stores xTask and
		// xState for RouteReturn in Process.
		Ism().Route(Ism().Task(), STATE_APPLICATION_STATUS, xTask, xState);
	}
	
	/**
	 * Send A Request From The Next Step, So The Window Shows First
	 * 
	 * @param xPayload
	 * @param xStateReturn	state that the answer returns to
	 */
	public void Request(String xPayload, int xStateReturn)
	{
		Payload(xPayload);
		Ism().StateReturn(xStateReturn);
		// Only the state changes here. TaskService sends the request in its STATE_ENQUIRY step.
		Ism().State(STATE_ENQUIRY);
	}
	
	/**
	 * Setter-Getter Server
	 * 
	 * @param xInstance
	 */
	public void Server(JServer xInstance)
	{
		mServer= xInstance;
	}
	
	public JServer Server()
	{
		return mServer;
	}
	
	/**
	 * Create & Start The Server At The Address & Port
	 * 
	 * @return
	 */
	public JResult ServerStart()
	{
		// Create Server, Which Loads Car Parks 1 To 8
		Server(new JServer(Link(), IP4Address(), IP4Port()));
		
		// Start Server Threads
		return Server().Start();
	}
	
	/**
	 * Show A Text In The Window's Status Field
	 * 
	 * @param xText
	 */
	public void Status(String xText)
	{
		// This needs Ux and its window, so it must not run before TaskPowerup. A window without a
		// status field ignores the text.
		JUxComponent component= Ux().UxWindow1().Get(UX_IDD_VALUE_STATUS);
		if (component!= null)
		{
			component.Text(xText);
		}
	}
	
	/**
	 * Login Task: The Connection Setup Window
	 */
	public void TaskLogin()
	{
		JUxWindow window= Ux().UxWindow1();
		switch (Ism().State())
		{
			case STATE_ENTRY:
			{
				Ux().Clear();
				Ux().WindowCarParkLogin(window);
				
				// A Given Address & Port Replace The Defaults
				if (IP4Address().length()> 0)
				{
					window.Get(UX_IDD_VALUE_IP4_ADDRESS).Text(IP4Address());
				}
				if (IP4Port().length()> 0)
				{
					window.Get(UX_IDD_VALUE_IP4_PORT).Text(IP4Port());
				}
				Ism().State(STATE_COMMAND);
			}
			break;
			
			case STATE_COMMAND:
			{
				// Connect
				if (window.Select()== UX_IDD_BUTTON_PUSH_01)
				{
					// Clearing the selection makes one press act once.
					window.Select(0);
					
					String address= window.Get(UX_IDD_VALUE_IP4_ADDRESS).Text();
					String port= window.Get(UX_IDD_VALUE_IP4_PORT).Text();
					// A new client is built on every attempt, with the typed address and port.
					General().Client(new JClient(Link(), address, port));
					JResult result= General().Connect(address, port);
					if (result.Error()== 0)
					{
						// This connect only proves the server answers. It is closed at once
						// because every request opens its own connection.
						Close();
						// The stored address and port change only after a successful connect.
						IP4Address(address);
						IP4Port(port);
						Prompt("Connected", TASK_SERVICE, STATE_ENTRY);
					}
					else
					{
						Status("Connection Failed");
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Power-Up Task: The Client Window
	 */
	public void TaskPowerup()
	{
		// Ux must exist before Status or any window task is used.
		Ux(new JUx(Link()));
		Ux().Setup();
		
		// The Answers Change The Car Park's ID, So Search Finds ID 0 Only Now
		CarPark((JCarPark) General().CarParkManager().Search(0).Object());
		
		Ism().Route(TASK_LOGIN);
	}
	
	/**
	 * Service Task: The Main Menu, The Requests, And The Detail, Lot & Pricing Windows
	 */
	public void TaskService()
	{
		JUxWindow window= Ux().UxWindow1();
		JCarParkEnquiry enquiry= General().CarParkEnquiry();
		JCarParkManager manager= General().CarParkManager();
		switch (Ism().State())
		{
			case STATE_ENTRY:
			{
				Ux().Clear();
				Ux().WindowCarParkService(window);
				window.Get(UX_IDD_VALUE_IP4_ADDRESS).Text(IP4Address());
				window.Get(UX_IDD_VALUE_IP4_PORT).Text(IP4Port());
				Ism().State(STATE_COMMAND);
			}
			break;
			
			case STATE_COMMAND:
			{
				int type= 0;
				switch (window.Select())
				{
					case UX_IDD_BUTTON_PUSH_01: type= REQUEST_TYPE_CAR_PARK_DETAIL_ENQUIRY; break;
					case UX_IDD_BUTTON_PUSH_02: type= REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY; break;
					case UX_IDD_BUTTON_PUSH_03: type= REQUEST_TYPE_CAR_PARK_PRICING_ENQUIRY; break;
				}
				if (type!= 0)
				{
					// The enquiry takes the chosen request type and the window's fields before
					// Clear replaces the window, so this call must come first.
					Ux().WindowCarParkEnquiryUpdate(window, enquiry, type);
					Ux().Clear();
					Ux().WindowCarParkEnquiry(window, enquiry);
					// STATE_COMMAND as the return state marks an enquiry. STATE_COMPLETE compares
					// against it to decide whether to open the answer's window or stay on an
					// update's window.
					Request(manager.PayloadRequestCarParkEnquiry(type, enquiry.IDCarPark(), enquiry.ParkingType()), STATE_COMMAND);
				}
			}
			break;
			
			case STATE_ENQUIRY:
			{
				// Connect & Send
				JResult result= General().Connect(enquiry.IP4Address(), enquiry.IP4Port());
				if (result.Error()== 0)
				{
					result= General().Connection().Write(General().Connection().Http().Request(Payload()).Text());
					if (result.Error()== 0)
					{
						Ism().State(STATE_READ);
					}
					else
					{
						Close();
						Failed(result.Error());
					}
				}
				else
				{
					// No connection was made, so nothing is closed.
					Failed(result.Error());
				}
			}
			break;
			
			case STATE_READ:
			{
				// One Read Step Until The Frame Is Complete, Or The Read Fails Or Times Out
				JResult result= General().Connection().Read(Ism(), STATE_COMPLETE, STATE_ERROR);
				// The error is kept so that STATE_ERROR can report it after Read moves there.
				Ism().Error(result.Error());
			}
			break;
			
			case STATE_COMPLETE:
			{
				Close();
				String answer= General().Connection().Http().AttributeRX().Payload();
				JResult result= manager.PayloadStatus(answer);
				// A payload whose status cannot be read reports the parse error. A read status of
				// 0 means success, and any other value is shown as a failure.
				int status= (result.Error()== 0) ? (int) result.Value() : result.Error();
				if (status!= 0)
				{
					Failed(status);
				}
				else if (Ism().StateReturn()!= STATE_COMMAND)
				{
					// An Update's Answer; The Window Stays
					Status("Successful");
					Ism().State(Ism().StateReturn());
				}
				else
				{
					// An Enquiry's Answer Opens Its Window
					int parkingtype= enquiry.ParkingType();
					Ux().Clear();
					switch (enquiry.RequestType())
					{
						case REQUEST_TYPE_CAR_PARK_DETAIL_ENQUIRY:
						{
							manager.PayloadCarParkDetail(answer, CarPark());
							Ux().WindowCarParkDetail(window, CarPark());
							Ism().State(STATE_APPLICATION_CAR_PARK_DETAIL);
						}
						break;
						
						case REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY:
						{
							manager.PayloadCarParkLot(answer, CarPark(), parkingtype);
							Ux().WindowCarParkLot(window, CarPark(), parkingtype);
							Ism().State(STATE_APPLICATION_CAR_PARK_LOT);
						}
						break;
						
						default:
						{
							manager.PayloadCarParkPricing(answer, CarPark());
							Ux().WindowCarParkPricing(window, CarPark());
							Ism().State(STATE_APPLICATION_CAR_PARK_PRICING);
						}
						break;
					}
					Log(LOG_TYPE_EVT, LOG_INFO, CarPark().Analysis());
				}
			}
			break;
			
			case STATE_ERROR:
			{
				Close();
				Failed(Ism().Error());
			}
			break;
			
			case STATE_APPLICATION_CAR_PARK_DETAIL:
			case STATE_APPLICATION_CAR_PARK_LOT:
			case STATE_APPLICATION_CAR_PARK_PRICING:
			{
				switch (window.Select())
				{
					// Update
					case UX_IDD_BUTTON_PUSH_01:
					{
						window.Select(0);
						
						JResult result;
						String payload;
						int parkingtype= enquiry.ParkingType();
						switch (Ism().State())
						{
							case STATE_APPLICATION_CAR_PARK_DETAIL:
							{
								result= Ux().WindowCarParkDetailUpdate(window, CarPark());
								payload= manager.PayloadRequestCarParkDetailUpdate(CarPark());
							}
							break;
							
							case STATE_APPLICATION_CAR_PARK_LOT:
							{
								result= Ux().WindowCarParkLotUpdate(window, CarPark(), parkingtype);
								payload= manager.PayloadRequestCarParkLotUpdate(CarPark(), parkingtype);
							}
							break;
							
							default:
							{
								result= Ux().WindowCarParkPricingUpdate(window, CarPark());
								payload= manager.PayloadRequestCarParkPricingUpdate(CarPark());
							}
							break;
						}
						
						// A Field In Error Is Shown, And Nothing Is Sent
						if (result.Error()== 0)
						{
							// The current window state becomes the return state, so success and
							// failure both come back to this window.
							Request(payload, Ism().State());
						}
						else
						{
							Status("Failed ["+ Format(result.Error())+ "]");
						}
					}
					break;
					
					// Home
					case UX_IDD_BUTTON_PUSH_02:
					{
						// STATE_ENTRY rebuilds the main menu.
						Ism().State(STATE_ENTRY);
					}
					break;
				}
			}
			break;
		}
	}
	
	/**
	 * Shutdown Task: Close The Client Window
	 */
	public void TaskShutdown()
	{
		Ux().UxWindow1().Frame().dispose();
	}
	
	/**
	 * Test Task: JTest And The Four Test Frames
	 */
	public void TaskTest()
	{
		// Test Instance
		new JTest();
		
		// Test Frames
		Ux(new JUx(Link()));
		Ux().TestFrame1();
		Ux().TestFrame2();
		Ux().TestEdit();
		Ux().TestTabScroll();
	}
	
	/**
	 * Setter-Getter User Interface
	 * 
	 * @param xInstance
	 */
	public void Ux(JUx xInstance)
	{
		mUx= xInstance;
	}
	
	public JUx Ux()
	{
		return mUx;
	}
}
