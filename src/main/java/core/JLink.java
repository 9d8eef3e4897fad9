/*
 * Holds no state; instances are handed to each object's constructor and passed along through
 * Link().
 */
package core;

public class JLink
{
	private void Initialize()
	{
		// Empty
	}
	
	public JLink()
	{
		Initialize();
	}
}
