/*
 * Keeps the list of connections together with a JSync object that serves as the lock for reading
 * it; Size takes that lock and returns 0 when no list is set.
 */
package core;

import java.util.ArrayList;

/*
 Class    : JConnectionManager

 Summary  : This class defines a connection manager.
 */

public class JConnectionManager extends JObject
{
	/**
	 * The monitor that Size synchronizes on while reading the list's size.
	 */
	private JSync mSync;
	private ArrayList<JConnection> mList;
	
	// Constructors
	private void Initialize()
	{
		List(null);
		Sync(null);
		
		return;
	}	
	
	public JConnectionManager(JLink xLink)
	{
		super(xLink);
		
		Initialize();
		List(new ArrayList<JConnection>());
		if(List() != null) { List().clear(); }
		Sync(new JSync(xLink));
		
		return;
	}
	
	// List
	public void                   List(ArrayList<JConnection> xInstance) { mList = xInstance; }
	public ArrayList<JConnection> List()                                 { return mList;       }
	
	// Size
	public int Size()
	{
		int intData = 0;
		
		// Process
		synchronized(Sync())
		{
			do
			{
				if(List() == null) { break; }
				intData = List().size();
			} while(false);
		}
		
		return intData;
	}
	
	// Sync
	public void   Sync(JSync xInstance) { mSync = xInstance; }
	public JSync  Sync()                { return mSync;      }
}
