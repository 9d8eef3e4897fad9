package core;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

/**
 * Helpers that put into or read from org.json objects and plain maps, reporting success through
 * JResult.Error.
 */
public class JJson extends JObject
{		
	/**
	 * Initizlize
	 */
	private void Initialize()
	{
		
	}
	
	/**
	 * Constructor
	 * 
	 * @param xLink
	 */
	public JJson(JLink xLink)
	{
		// Call Base Class Constructor
		super(xLink);
	
		// Initalize
		Initialize();
	}
	
	/**
	 * Add Value To JSON Payload 
	 * 
	 * @param xObject
	 * @param xTag
	 * @param xValue
	 * @return
	 */
	public JResult Add(JSONObject xObject, String xTag, int xValue)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Check Object
			if (xObject!= null)
			{
				// Format JSON Request
				try
				{	
					// Any exception from put is shown and leaves the result at -1.
					xObject.put(xTag, xValue);
					result.Error(0);
				}
				catch (Exception xException)
				{
					// Catch Exception
					Show(xException.toString());
				}	
			}	
		}
		return result;
	}
	
	public JResult Add(JSONObject xObject, String xTag, String xValue)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Check Object
			if (xObject!= null)
			{
				// Format JSON Request
				try
				{	
					xObject.put(xTag, xValue);
					result.Error(0);
				}
				catch (Exception xException)
				{
					// Catch Exception
					Show(xException.toString());
				}	
			}	
		}
		return result;
	}
	
	/**
	 * Add Value Tag To JSON Map 
	 * 
	 * @param xMap
	 * @param xTag
	 * @param xValue
	 * @return
	 */
	public JResult MapAdd(Map<String, Integer> xMap, String xTag, int xValue)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Check Object
			if (xMap!= null)
			{
				// Format JSON Request
				xMap.put(xTag, xValue);
				result.Error(0);
			}	
		}
		return result;
	}
	
	public JResult MapAdd(Map<String, String> xMap, String xTag, String xValue)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
			
			// Check Object
			if (xMap!= null)
			{
				// Format JSON Request
				xMap.put(xTag, xValue);
				result.Error(0);
			}	
		}
		return result;
	}
	
	/**
	 * Get Value From JSON Payload
	 *  
	 * @param xObject
	 * @param xTag
	 * @return
	 */
	public JResult ToString(JSONObject xObject, String xTag)
	{		
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{	
			// Default API Result Error
			result.Error(-1);
			
			// Check Object
			if (xObject!= null)
			{	
				// Check Tag
				if (xObject.has(xTag)== true)
				{	
					// Format JSON Request
					try
					{
						// On failure Text stays at the empty string set when the result was
						// created.
						String output= xObject.getString(xTag);
						result.Text(output);
					    result.Error(0);
					}
					catch (Exception xException) 
				   	{
						// Catch Exception
						Show(xException.toString());
				   	}
				} 
				else
				{
					// NO ATTRIBUTE NULL OBJECT POINTER
					result.Error(ERROR_TAG_NOT_FOUND);
				}
			}
		}		
		return result;
	}
	
	/**
	 * Parse JSON Payload
	 * 
	 * @param xObject
	 * @param xTag
	 * @return
	 */
	public JResult ToValue(JSONObject xObject, String xTag)
	{
		// Create Result
		JResult result= new JResult(Link());
		if (result!= null)
		{
			// Default API Result Error
			result.Error(-1);
		
			// Check Object
			if (xObject!= null)
			{	
				// Check Tag
				if (xObject.has(xTag)== true)
				{	
					// Extract JSON Response 
					try 
					{
						// getLong may convert a numeric string; a value it cannot convert is shown
						// and leaves -1.
						long output= xObject.getLong(xTag);
						result.Value(output);
						result.Error(0);
					}
					catch (Exception xException) 
					{
						// Catch Exception
						Show(xException.toString());
					}
				}
				else
				{
					// NO ATTRIBUTE NULL OBJECT POINTER
					result.Error(ERROR_TAG_NOT_FOUND);
				}
			}
		}
		return result;
	}
	
	/**
	 * Read JSON Object
	 * 
	 * @param xText
	 * @return the object, or null when xText holds no JSON object (malformed, empty or a GET)
	 */
	public JSONObject Read(String xText)
	{
		// Define Return
		JSONObject result= null;
		try
		{
			result= new JSONObject(xText);
		}
		catch (Exception xException)
		{
			Show(xException.toString());
		}
		return result;
	}
	
	/**
	 * Get JSON Map String
	 * 
	 * @param xMap
	 * @return
	 */
	public String Write(Map<?,?> xMap)
	{
		// Define Return
		String result= "";
		
		// Create JSON Object
		JSONObject json= new JSONObject();
		if (json!= null)
		{
			try
			{
				// Replace The Internal Map Of The JSON Object
			    Field map= json.getClass().getDeclaredField("map");
			    if (map!= null)
			    {
			    	map.setAccessible(true);
			    	// The passed map becomes the object's storage, so it is serialised without
			    	// copying.
			    	map.set(json, xMap);
			    	map.setAccessible(false);
			    }
			}
			catch (Exception xException)
			{
				Show(xException.getMessage());
			}
			result= json.toString();
			Show(Format("Request Payload", result));
		}
		return result;
	}
}
