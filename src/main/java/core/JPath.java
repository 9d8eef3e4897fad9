package core;

import java.io.File;

public class JPath extends JObject
{
	/**
	 * Initialize
	 */
	private void Initialize()
	{
		
	}
	
	/**
	 * Constructor
	 * 
	 * @param xLink
	 */
	public JPath(JLink xLink)
	{
		// Call Base Class Constructor
		super(xLink);
		
		// Initalize
		Initialize();
	}
	
	/**
	 * Make Path
	 * 
	 * @param xPathname
	 * @return
	 */
	public JResult Create(String xPathname)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Create Directory If Does Not Exist
			File path= new File(xPathname);
			if (path.exists()== false)
			{
				// Make Path and All Parent Paths
				if (path.mkdirs()== true)
				{
					// API Result Successful
					result.Error(0);
				}
			} 
			else
			{
				// API Result Successful
				result.Error(0);
			}
		}
		return result;
	}	
	
	/**
	 * Delete Path
	 * 
	 * @param xPathname
	 * @return
	 */
	public JResult Delete(String xPathname)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Delete Directory If Exists
			File path= new File(xPathname);
			// A path that is already absent counts as success.
			if (path.exists()== true)
			{
				// Delete Path
				if (path.delete()== true)
				{
					// API Result Successful
					result.Error(0);
				}
			} 
			else
			{
				// API Result Successful
				result.Error(0);
			}
		}	
		return result;
	}
	
	/**
	 * Check Path Exists
	 * 
	 * @param xPathname
	 * @return
	 */
	public JResult Exist(String xPathname)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Check Path Exists
			File path= new File(xPathname);
			// -1 means absent; there is no separate failure code.
			if (path.exists())
			{
				result.Error(0);
			}
		}		
		return result;
	}	
}
