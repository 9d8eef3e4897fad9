package application;

import core.JGeneral;
import core.JIsm;
import core.JLink;
import core.JObject;
import core.JResult;
import core.JServer;
import core.JTest;
import ux.JUx;

/**
 * Starts the program in the mode named by the first command-line word: the server, the test
 * frames, or the client window.
 */
public class JApplication extends JObject
{
	// Private General Attributes
	private JGeneral mGeneral;
	private JIsm mIsm;
	private JServer mServer;
	private JUx mUx;
	
	// Private Connection Attributes
	private String mIP4Address;
	private String mIP4Port;
	
	/**
	 * Initialize
	 */
	private void Initialize()
	{
		// Initialize General Attributes
		General(null);
		Ism(null);
		Server(null);
		Ux(null);
		
		// Initialize Connection Attributes
		IP4Address("");
		IP4Port("");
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
			switch (Ism().Task())
			{
				case TASK_TEST:
				{
					TaskTest();
					end= true;
				}
				break;
				
				default:
				{
					end= true;
				}
				break;
			}
		}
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
