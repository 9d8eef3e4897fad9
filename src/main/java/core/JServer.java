package core;

import java.net.InetAddress;
import java.util.ArrayList;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * SSL server that spreads accepted connections over connection managers, each served by its own
 * thread.
 */
public class JServer extends JSsl
{
	// Private SSL/Network Attributes
	private SSLServerSocket mSslServerSocket;
	
	// Private Car Park Manager Attributes
	private JCarParkManager mCarParkManager;
	
	// Private Connection Attributes
	private ArrayList<JConnectionManager> mConnectionManager1;
	private ArrayList<JConnectionManager> mConnectionManager2;
	private ArrayList<Thread> mThread1;
	private ArrayList<Thread> mThread2;
	private int mIndex2;
	/**
	 * Lock that guards Index2 so round robin gives each caller a distinct slot.
	 */
	private JSync mSyncIndex;
	
	/**
	 * Initialize
	 */
	private void Initialize()
	{
		// Initialize SSL/TCP Attributes
		SslServerSocket(null);
		
		// Initialize Car Park Manager Attributes
		CarParkManager(null);
		
		// Initialize Connection Attributes
		ConnectionManager1(null);
		ConnectionManager2(null);
		Thread1(null);
		Thread2(null);
		Index2(0);
		SyncIndex(null);
	}
	
	/**
	 * Constructor
	 * 
	 * @param xLink
	 * @param xIP4Address
	 * @param xIP4Port
	 */
	public JServer(JLink xLink, String xIP4Address, String xIP4Port)
	{
		// Call Base Class Constructor
		super(xLink, xIP4Address, xIP4Port);
		
		// Initialize
		Initialize();
		
		// Create Car Park Manager Instance
		CarParkManager(new JCarParkManager(xLink));
		if (CarParkManager()!= null)
		{
			CarParkManager().Setup();
		}
		
		// Create Connection Manager List
		ConnectionManager1(new ArrayList<JConnectionManager>());
		if (ConnectionManager1()!= null)
		{
			ConnectionManager1().clear();
		}
		
		// Create Connection Manager List
		ConnectionManager2(new ArrayList<JConnectionManager>());
		if (ConnectionManager2()!= null)
		{
			ConnectionManager2().clear();
		}
		
		// Create Thread List
		Thread1(new ArrayList<Thread>());
		if (Thread1()!= null)
		{
			Thread1().clear();
		}

		// Create Thread List
		Thread2(new ArrayList<Thread>());
		if (Thread2()!= null)
		{
			Thread2().clear();
		}
		
		// Create Thread Synchronization
		SyncIndex(new JSync(xLink));
		
		// Server Started
		Show("Server Started");
	}
	
	/**
	 * Add Connection Instance 
	 * 
	 * @param xIndex
	 * @param xConnection
	 * @return
	 */
	public JResult Add(int xIndex, JConnection xConnection)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Default API Result Error
			result.Error(-1);
			
			// Get Round Robin Connection Manager Index
			int index= 0;
			// Only xIndex 1 is routed; any other value returns the result still at -1.
			index= RoundRobin(xIndex);
			
			// Analyse Return Index
			JConnectionManager manager= null;
			switch (xIndex)
			{
				case 1:
				{		
					// Show Index
					Show(Format("Connection Manager Index", index));
					
					// Get Connection Manager
					manager= ConnectionManager2().get(index);
					
					// Add Connection Instance
					result= Add(manager, xConnection);
				}
				break;
			}	
		}
		return result;
	}
	
	public JResult Add(JConnectionManager xConnectionManager, JConnection xConnection)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Default API Result Error
			result.Error(-1);
		
			// Check Connection
			if (xConnection!= null)
			{
				// Lock Connection List
				synchronized (xConnectionManager.Sync())
				{	
					// Add New Connection Instance To Connection List
					xConnectionManager.List().add(xConnection);
				}
				
				// API Result Successful
				result.Error(0);
			}
		}
		return result;
	}
	
	/**
	 * Setter-Getter Car Park Manager
	 * 
	 * @param xInstance
	 */
	public void CarParkManager(JCarParkManager xInstance)
	{
		mCarParkManager= xInstance;
	}
	
	public JCarParkManager CarParkManager()
	{
		return mCarParkManager;
	}
	
	/**
	 * Setter-Getter Connection Managers
	 * 
	 * @param xInstance
	 */
	public void ConnectionManager1(ArrayList<JConnectionManager> xInstance)
	{
		mConnectionManager1= xInstance;
	}
	
	public ArrayList<JConnectionManager> ConnectionManager1()
	{
		return mConnectionManager1;
	}
	
	public void ConnectionManager2(ArrayList<JConnectionManager> xInstance)
	{
		mConnectionManager2= xInstance;
	}
	
	public ArrayList<JConnectionManager> ConnectionManager2()
	{
		return mConnectionManager2;
	}
	
	/**
	 * Setter-Getter Index For Round Robin For Threads & Connections
	 * 
	 * @param xData
	 */
	public void Index2(int xData)
	{
		mIndex2= xData;
	}
	
	public int Index2()
	{
		return mIndex2;
	}
	
	/**
	 * Get Instance Name
	 * 
	 * @return Instance Name
	 */
	public String Name()
	{
		// Define Result
		String result= "";
		
		// Format Result
		result= IP4Address()+ IP4Port();
		
		return result;
	}
	
	/**
	 * Notify Connection 
	 * 
	 * @param xConnectionManager
	 * @param xReason
	 * @return
	 */
	public JResult Notify(JConnectionManager xConnectionManager, int xReason)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Default API Result Error
			result.Error(-1);
			
			// Lock Vector
			synchronized(xConnectionManager.Sync())
			{
				// Get Size of Connection List
				int size= 0;
				size= xConnectionManager.List().size();
				
				// Examine All Connections Looking To Remove, Last First So Removal Keeps Indexes Valid
				for(int index= size- 1; index>= 0; index--)
				{
					// Remove Connection From Connection List
					JConnection connection= null;
					connection= xConnectionManager.List().get(index);
					if ((connection!= null) && (connection.Remove()== true))
					{
						// Removes by object; for an object held more than once only its first
						// occurrence goes.
						xConnectionManager.List().remove(connection);
					}
				}
			}
			
			// API Result Successful
		 	result.Error(0);
		}
		return result;
	}
	
	/**
	 * Remove Connection
	 * 
	 * @param xConnection
	 * @param xReason
	 * @return
	 */
	public JResult Remove(JConnection xConnection, int xReason)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{		
			// Default API Result Error
			result.Error(-1);
		
			// Check Connection Not Already Removed
			if ((xConnection!= null) && (xConnection.Remove()== false))
			{
				// Set Connection For Removal
				xConnection.Remove(true);	
				
				// Close Connection Socket
				try
				{
					// Only flags and closes; the list entry is dropped later by Notify or
					// Validate.
					xConnection.Handle().close();
				}
				catch (Exception xException)
				{
					// Catch Exception
					Show(xException.toString());
				}
					
				// API Result Successful
				result.Error(0);
			}
		}
		return result;
	}	
	
	public JResult Remove(JConnectionManager xConnectionManager, JConnection xConnection)
	{		
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{		
			// Default API Result Error
			result.Error(-1);
		
			// Check Connection
			if (xConnection!= null)
			{
				// Lock Connection List
				synchronized (xConnectionManager.Sync())
				{		
					// Remove Connection From Connection List
					xConnectionManager.List().remove(xConnection);
					
					// Note
					String text;
					text= "Connection Removed";
					Log(LOG_TYPE_EVT, "", text);
					
					// API Result Successful
					result.Error(0);
				}
			}
		}	
		return result;
	}
	
	/**
	 * Round Robin Threads & Connections
	 * 
	 * @param xData
	 * @return
	 */
	public int RoundRobin(int xData)
	{	
		// Returns the slot to use and advances Index2: with 3 threads calls yield 0, 1, 2, 0. With
		// one thread or none it always yields 0.
		int result= 0;
    	int maximum= 0;
    	
    	// Check Data
		switch (xData)
		{
			case 1:
			{
				// Size is read outside the lock, so threads must not be added while connections
				// arrive.
				maximum= Thread2().size();
			}
			break;
		}
    	
    	// Lock Index
	    synchronized(SyncIndex())
	    {      	
	    	// Switch Attribute 
	        switch (xData)
	    	{
	            case 1:
	            {
		        	if (maximum> 1)
		        	{
			            // Set
		        		result= Index2();

		        		// Update 
		        		int index= result+ 1;
                        if (index>= maximum)
                        {
                        	index= 0;
                        }
                        Index2(index);	
		        	}
		        	else
		        	{
		        		// Set Initial Value
		        		Index2(0);
		        		
		        		// Return Value
		        		result= Index2();
		        	}
	            }
	            break;
	        }	        
    	}	    	
    	return result;
	}
	
	/**
	 * Setup Server
	 * 
	 * @param xIP4Address
	 * @param xIP4Port
	 * @return
	 */
	public JResult Setup(String xIP4Address, String xIP4Port)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Default API Result Error
			result.Error(-1);
			
			if (SslContext()!= null)
			{
				try
				{
					// Get SSL Server Socket Factory
					SSLServerSocketFactory sslServerSocketFactory;
	        		sslServerSocketFactory= SslContext().getServerSocketFactory();
		        	if (sslServerSocketFactory!= null)
		        	{
		        		// Create SSL Server Socket
		        		SslServerSocket((SSLServerSocket) sslServerSocketFactory.createServerSocket
		        		(
		        			(int) StringDECToValue(xIP4Port), 
		        			0, // 0- Queue Size Set To Default Of 50 Incoming Connection Requests
		        			InetAddress.getByName(xIP4Address)
		        		));	
		        		
		    			// API Result Successful
		    			result.Error(0);
		        	}
				}
	    		catch (Exception xException) 
				{
	    			xException.printStackTrace();
	    		}
				
			}
		}	
		
		return result;
	}
	
	/**
	 * Setter-Getter Server Socket
	 */
	public void SslServerSocket(SSLServerSocket xInstance)
	{
		mSslServerSocket= xInstance;
	}
	
	public SSLServerSocket SslServerSocket()
	{
		return mSslServerSocket;
	}

	/**
	 * Start Server Threads
	 * 
	 * @return
	 */
	public JResult Start()
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Setup Server Socket
			result= Setup(IP4Address(), IP4Port());
			
			// Analyse Return Error
			switch (result.Error())
			{
				// Success
				case 0:
				{	
					int index= 0;
					Thread thread= null;
					JConnectionManager connectionManager= null;
					
					// Start Threads
					for (int count= 0; count<1; count++)
					{
						// Connection Manager
						connectionManager= new JConnectionManager(Link());
						if (connectionManager!= null)
						{
							// Manager is added before its thread starts, so the thread finds its
							// manager at that index.
							ConnectionManager1().add(connectionManager);
						}	
						
						// Thread
						thread= new Thread(new JServerThreadFunc1(Link(), this, index, 1));
						if (thread!= null)
						{
							thread.start();
							Thread1().add(thread);
						}	
						
						index= index+ 1;
					}	
					
					index= 0;
					for (int count= 0; count<1; count++)
					{
						// Connection Manager
						connectionManager= new JConnectionManager(Link());
						if (connectionManager!= null)
						{
							ConnectionManager2().add(connectionManager);
						}	
						
						// Thread
						thread= new Thread(new JServerThreadFunc2(Link(), this, index, 1));
						if (thread!= null)
						{
							thread.start();
							Thread2().add(thread);
						}	
						
						index= index+ 1;
					}					
				}	
				break;	
			}	
		}	
		return result;
	}
	
	/**
	 * Setter-Getter Synchronization 
	 * 
	 * @param xInstance
	 */	
	public void SyncIndex(JSync xInstance)
	{
		mSyncIndex= xInstance;
	}
	
	public JSync SyncIndex()
	{
		return mSyncIndex;
	}
	
	/**
	 * Setter-Getter Connection Thread
	 * 
	 * @param xInstance
	 */
	public void Thread1(ArrayList<Thread> xInstance)
	{
		mThread1= xInstance;
	}
	
	public ArrayList<Thread> Thread1()
	{
		return mThread1;
	}	
	
	public void Thread2(ArrayList<Thread> xInstance)
	{
		mThread2= xInstance;
	}
	
	public ArrayList<Thread> Thread2()
	{
		return mThread2;
	}
	
	/**
	 * Validate Connection
	 * 
	 * @param xConnectionManager
	 * @param xConnection
	 * @return
	 */
	public JResult Validate(JConnectionManager xConnectionManager, JConnection xConnection)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Default API Result Error
			result.Error(ERROR_INCOMPLETE);
			
			// Check Connection
			if (xConnection!= null)
			{
				// Check Remove Flag
				if (xConnection.Remove()== true)
				{
					// Notify
					Show(Format("Validate", "Remove"));
					
					// Remove
					Remove(xConnectionManager, xConnection);
				}
				
				// Check Expiry
				else if (xConnection.Expiry()== true)
				{
					// Notify
					Show(Format("Validate", "Expiry"));
					
					// Remove
					Remove(xConnection, ERROR_TIMEOUT);
					
					// Default API Result Error
					result.Error(-1);
				}
				
				// Notify Client
				else if (xConnection.Notify()== true)
				{
					// Notify
					Show(Format("Validate", "Notify"));
					
					// Reset Notify
					xConnection.Notify(false);
					
					// API Result Successful
					result.Error(0);
				}
				
				// Other
				else
				{
					// Notify
					Show(Format("Validate", "Other"));
					
					// Default API Result Error
					result.Error(-1);
				}
			}
			else
			{
				// Remove Connection
				String text;
				text= "Null "+ 	"[" + Name()+ "]";
				Log(LOG_TYPE_EXP, "", text);
				// A null connection makes the remove call a no-op that still leaves -1.
				Remove(xConnectionManager, xConnection);
				
				// Default API Result Error
				result.Error(-1);
			}
		}
		return result;
	}
}
