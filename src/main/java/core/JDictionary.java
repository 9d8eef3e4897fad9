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
			case LANGUAGE_ID_ENGLISH:
				// Only keyword DICTIONARY_KEYWORD_HTTP_ERROR_RESPONSE is known; any other keyword
				// yields "UNDEFINED", while an unlisted status value under it yields an empty string.
				switch(xKeyword)
				{
					// HTTP status
					case DICTIONARY_KEYWORD_HTTP_ERROR_RESPONSE:
						switch(xValue)
						{
							case HTTP_ERROR_RESPONSE_SWITCHING_PROTOCOLS: strData = "SWITCHING PROTOCOLS"; break;
							case HTTP_ERROR_RESPONSE_OK: strData = "OK"; break;
							case HTTP_ERROR_RESPONSE_NOT_FOUND: strData = "NOT FOUND"; break;
							case HTTP_ERROR_RESPONSE_NOT_IMPLEMENTED: strData = "NOT IMPLEMENTED"; break;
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
	public String Get(int xKeyword, int xValue) { return Description(LANGUAGE_ID_ENGLISH, xKeyword, xValue); }
}
