package core;

/*
 Class    : JDictionary

 Summary  : This class defines a dictionary.
 */

public class JDictionary extends JBase
{
	// Constructors
	private void Initialize()
	{
		return;
	}

	public JDictionary()
	{
		super();
		
		Initialize();
		
		return;
	}
	
	// Description
	public String Description(int xLanguage, int xKeyword, int xValue)
	{
		String strData = "";
		
		// Process
		switch(xLanguage)
		{
			// English
			case 1:
				// Only keyword 14000000 is known; any other keyword yields "UNDEFINED", while an
				// unlisted status value under it yields an empty string.
				switch(xKeyword)
				{
					// HTTP status
					case 14000000:
						switch(xValue)
						{
							case 101: strData = "SWITCHING PROTOCOLS"; break;
							case 200: strData = "OK"; break;
							case 404: strData = "NOT FOUND"; break;
							case 501: strData = "NOT IMPLEMENTED"; break;
						}
						break;
						
					default:
						strData = "UNDEFINED";
						break;
				}
				break;
		}
		
		return strData;
	}
	
	// Get
	public String Get(int xKeyword, int xValue) { return Description(1, xKeyword, xValue); }
}
