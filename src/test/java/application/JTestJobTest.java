/*
 * Runs test mode, which returns once the test frames are open. The visible frames must include
 * "Frame 1" and "Frame 2", and every frame is disposed afterwards.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The test frames job.
 */
class JTestJobTest
{
	@Test
	void TestModeLeavesTheTestFramesOpen() throws Exception
	{
		JSupport.Home();
		new JApplication(null).Run(new String[] {"test"});
		ArrayList<String> titles = new ArrayList<String>();
		for (Frame frame : Frame.getFrames())
		{
			if (frame.isVisible())
			{
				titles.add(frame.getTitle());
			}
		}
		assertTrue(titles.contains("Frame 1"), titles.toString());
		assertTrue(titles.contains("Frame 2"), titles.toString());
		for (Frame frame : Frame.getFrames())
		{
			frame.dispose();
		}
	}
}
