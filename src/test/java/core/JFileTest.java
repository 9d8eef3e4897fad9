package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JFile keeps the server's car park files; FileSave and FileLoad go through its Write and Read.
 */
class JFileTest
{
	@TempDir
	Path mFolder;

	@Test
	void ReadsAndWritesReportWhatReallyHappened() throws Exception
	{
		// The content "ab\ncd" is 5 bytes, and offset 3 is where "cd" starts.
		String name = mFolder.resolve("cp.txt").toString();
		JFile file = new JFile(null);
		assertEquals(0, file.Write(name, "ab\ncd", 0).Error());

		// A read from an offset gives the rest of the file
		JResult result = file.Read(name, 3);
		assertEquals(0, result.Error());
		assertEquals("cd", result.Text());

		// A last line without a newline is read once, and marked as cut short
		result = file.ReadLine(name, 3);
		assertEquals(0, result.Error());
		assertEquals("cd", result.Text());
		assertEquals(1, result.Value());

		// Past the end of the file nothing is read or written, and that is an error
		assertNotEquals(0, file.Read(name, 6, new byte[1], 0, 1).Error());
		assertEquals(0, file.Open(name, 3, 4).Error());
		assertNotEquals(0, file.Write("ef", 6).Error());
		assertEquals(0, file.Close().Error());
		// The content is unchanged, which shows that the refused write put nothing into the file.
		assertEquals("ab\ncd", Files.readString(mFolder.resolve("cp.txt")));
	}
}
