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
	private ArrayList<JConnectionManager> mConnectionManagerAccept;
	private ArrayList<JConnectionManager> mConnectionManagerService;
	private ArrayList<Thread> mThreadAccept;
	private ArrayList<Thread> mThreadService;
	private int mIndexService;
	/**
	 * Lock that guards IndexService so round robin gives each caller a distinct slot.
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
		ConnectionManagerAccept(null);
		ConnectionManagerService(null);
		ThreadAccept(null);
		ThreadService(null);
		IndexService(0);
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
		ConnectionManagerAccept(new ArrayList<JConnectionManager>());
		if (ConnectionManagerAccept()!= null)
		{
			ConnectionManagerAccept().clear();
		}
		
		// Create Connection Manager List
		ConnectionManagerService(new ArrayList<JConnectionManager>());
		if (ConnectionManagerService()!= null)
		{
			ConnectionManagerService().clear();
		}
		
		// Create Thread List
		ThreadAccept(new ArrayList<Thread>());
		if (ThreadAccept()!= null)
		{
			ThreadAccept().clear();
		}

		// Create Thread List
		ThreadService(new ArrayList<Thread>());
		if (ThreadService()!= null)
		{
			ThreadService().clear();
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
					manager= ConnectionManagerService().get(index);
					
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
	public void ConnectionManagerAccept(ArrayList<JConnectionManager> xInstance)
	{
		mConnectionManagerAccept= xInstance;
	}
	
	public ArrayList<JConnectionManager> ConnectionManagerAccept()
	{
		return mConnectionManagerAccept;
	}
	
	public void ConnectionManagerService(ArrayList<JConnectionManager> xInstance)
	{
		mConnectionManagerService= xInstance;
	}
	
	public ArrayList<JConnectionManager> ConnectionManagerService()
	{
		return mConnectionManagerService;
	}
	
	/**
	 * Setter-Getter Index For Round Robin For Threads & Connections
	 * 
	 * @param xData
	 */
	public void IndexService(int xData)
	{
		mIndexService= xData;
	}
	
	public int IndexService()
	{
		return mIndexService;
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
		// Returns the slot to use and advances IndexService: with 3 threads calls yield 0, 1, 2, 0. With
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
				maximum= ThreadService().size();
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
		        		result= IndexService();

		        		// Update 
		        		int index= result+ 1;
                        if (index>= maximum)
                        {
                        	index= 0;
                        }
                        IndexService(index);	
		        	}
		        	else
		        	{
		        		// Set Initial Value
		        		IndexService(0);
		        		
		        		// Return Value
		        		result= IndexService();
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
							ConnectionManagerAccept().add(connectionManager);
						}	
						
						// Thread
						thread= new Thread(new JServerThreadAccept(Link(), this, index, 1));
						if (thread!= null)
						{
							thread.start();
							ThreadAccept().add(thread);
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
							ConnectionManagerService().add(connectionManager);
						}	
						
						// Thread
						thread= new Thread(new JServerThreadService(Link(), this, index, 1));
						if (thread!= null)
						{
							thread.start();
							ThreadService().add(thread);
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
	public void ThreadAccept(ArrayList<Thread> xInstance)
	{
		mThreadAccept= xInstance;
	}
	
	public ArrayList<Thread> ThreadAccept()
	{
		return mThreadAccept;
	}	
	
	public void ThreadService(ArrayList<Thread> xInstance)
	{
		mThreadService= xInstance;
	}
	
	public ArrayList<Thread> ThreadService()
	{
		return mThreadService;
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
