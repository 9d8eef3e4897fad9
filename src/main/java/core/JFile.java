package core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/*
 Class    : JFile

 Summary  : This class defines a file.
 */

public class JFile extends JObject
{
	private int mStatus;
    private RandomAccessFile mHandle;
	
	// Constructors
	private void Initialize()
	{
		Handle(null);
		Status(STATUS_CLOSED);
		
		return;
	}
	
	public JFile(JLink xLink)
	{
		super(xLink);
		
		Initialize();
		
		return;
	}
	
	/*
	 Summary : Close the file.
	*/
	public JResult Close()
	{
		JResult xData = new JResult(Link());
		
		// Process
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			// Status 1 means a handle is open; closing anything else returns -10000002 without
			// touching the handle.
			switch(Status())
			{
				// Open
				case STATUS_OPENED:
					try
					{
						Handle().close();
						Handle(null);
						Status(STATUS_CLOSED);
						xData.Error(0);
					}
					catch(IOException xException)
					{
						Show(xException.toString());
						xData.Error(ERROR_FILE_CLOSE);
					}					
					break;
			
				default:
					xData.Error(ERROR_FILE_NOT_OPEN);
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Copy a file specified by filename1 to filename2.
	*/
	public JResult Copy(String xFilename1, String xFilename2, boolean xOverwrite)
	{
		JResult xData = new JResult(Link());
		
		// Checks
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			boolean blnCopy = false;
			
			if(xOverwrite == true)
			{
				JResult xStatus = Exist(xFilename2);
				// With overwrite set, an existing target is deleted first so the copy starts from
				// an empty file.
				if(xStatus.Error() == 0) { Delete(xFilename2); }
				blnCopy = true;
			}
			else
			{
				JResult xStatus = Exist(xFilename2);
				// Without overwrite the copy goes ahead only when the target does not exist.
				if(xStatus.Error() == -1) { blnCopy = true; }
			}
			
			if(blnCopy == false) { break; }
			
			JFile objFile1 = new JFile(Link());
			JFile objFile2 = new JFile(Link());
			if((objFile1 == null) || (objFile2 == null)) { break; }
			
			xData = objFile1.Open(xFilename1, FILE_ACCESS_READ, FILE_MODE_OPEN_EXISTING);
			switch(xData.Error())
			{
				case 0:
					long lngSize = xData.Value();
				
					xData = objFile2.Open(xFilename2, FILE_ACCESS_WRITE, FILE_MODE_OPEN_ALWAYS);
					switch(xData.Error())
					{
						case 0:
							int intSize;
							JPacket objPacket = new JPacket(Link());
							if(objPacket != null)
							{
								intSize = 1000000;
								// The source size from Open is split into chunks of at most
								// 1000000 bytes; a 2500000 byte file gives three chunks of
								// 1000000, 1000000 and 500000.
								objPacket.Init(lngSize, intSize);
								byte bytData[] = ArrayCreate(intSize);
								if(bytData != null)
								{
									while(objPacket.Number() < objPacket.Total())
									{
										objPacket.SizeUpdate();
										// A failed read or write ends the copy with its error.
										xData = objFile1.Read((int)objPacket.Offset(), bytData, 0, (int)objPacket.Size());
										if(xData.Error() != 0) { break; }
										// Each chunk is written at the same offset it was read
										// from, so the target mirrors the source layout.
										xData = objFile2.Write(bytData, 0, (int)objPacket.Offset(), (int)objPacket.Size());
										if(xData.Error() != 0) { break; }
										objPacket.NumberUpdate();
									}
								}
								ArrayDestroy(bytData);
							}
							objFile2.Close();
							break;
					}
					objFile1.Close();
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Delete the file specified by xFilename.
	*/
	public JResult Delete(String xFilename)
	{
		JResult xData = Exist(xFilename);
		
		do
		{
			// Deletion is attempted only for a file that exists; otherwise the Exist result of -1
			// is returned unchanged.
			switch(xData.Error())
			{
				case 0:
					xData.Error(-1);
					File objFile = new File(xFilename);
					if(objFile.exists() == true)
					{
						if(objFile.delete() == true)
						{
							xData.Error(0);
						}
					}
					break;
				
				default:
					break;
			}
		} while(false);
	
		return xData;
	}
	
	/*
	 Summary : Returns 0 if the file specified by xFilename exists.
	           Returns -1 if not.
	*/
	public JResult Exist(String xFilename)
	{
		JResult xData = new JResult(Link());
		
		// Process
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			File objFile = new File(xFilename);
			if(objFile.exists() == true)
			{
				xData.Error(0);
			}
		} while(false);
		
		return xData;
	}
	
	// Handle
	public void              Handle(RandomAccessFile xInstance) { mHandle = xInstance; }
	public RandomAccessFile  Handle() { return mHandle; }
	
	/*
	 Summary : Move to the absolute offset within the file.
	*/
	public JResult Move(long xOffset)
	{
		JResult xData = new JResult(Link());
		
		// Process
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			switch(Status())
			{
				case STATUS_OPENED:
					try
					{
						Handle().seek(xOffset);
						xData.Error(0);
					}
					catch(IOException xException)
					{
						Show(xException.toString());
						xData.Error(ERROR_FILE_OPEN);
					}
					break;
				
				default:
					xData.Error(ERROR_FILE_NOT_OPEN);
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Open a file for input and/or output.
	           Access flag values specify read and/or write access.
	           The mode flag is not used.
	           On success the file size is in xData.Value.
	*/
	public JResult Open(String xFilename, int xAccess, int xMode)
	{
		JResult xData = new JResult(Link());
		
		// Process
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			switch(Status())
			{
				case STATUS_OPENED:
					xData.Error(ERROR_FILE_NOT_CLOSE);
					break;
				
				default:
					String strAccess = "rw";
				
					// Determine Access Mode
					if(((xAccess & FILE_ACCESS_READ) == FILE_ACCESS_READ) && ((xAccess & FILE_ACCESS_WRITE) != FILE_ACCESS_WRITE)) { strAccess = "r"; }
				
					try
					{
						Handle(new RandomAccessFile(xFilename, strAccess));
						Status(STATUS_OPENED);
						
						// Move Pointer
						xData = Move(0);
						switch(xData.Error())
						{
							case 0:
								xData = Size();
								switch(xData.Error())
								{
									case 0:
										break;
									
									default:
										// If seeking or sizing fails the file is closed again so
										// Status never stays at 1 after a failed open.
										Close();
										break;
								}
								break;
							
							default:
								Close();
								break;
						}
					}
					catch(IOException xException)
					{
						Show(xException.toString());
						xData.Error(ERROR_FILE_OPEN);
					}
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Read a file specified by filename from offset to data.
	*/
	public JResult Read(String xFilename, int xOffset)
	{
		JResult xData = new JResult(Link());
		
		// Process
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			JFile objFile = new JFile(Link());
			if(objFile == null) { break; }
			
			xData = objFile.Exist(xFilename);
			switch(xData.Error())
			{
				case 0:
					xData = objFile.Open(xFilename, FILE_ACCESS_READ, FILE_MODE_OPEN_EXISTING);
					switch(xData.Error())
					{
						case 0:
							// The file size is cast to int, so this whole-file read assumes a size
							// that fits in an int.
							int intSize = (int)xData.Value();
							byte bytData[] = new byte[intSize];
							if(bytData != null)
							{
								xData = objFile.Read(xFilename, xOffset, bytData, 0, intSize);
								switch(xData.Error())
								{
									case 0:
										// Only the bytes read, from xOffset to the end, become the text.
										xData.Text(ArrayCharToString(bytData, 0, (int)xData.Value()));
										Show(Format(xFilename, xData.Text()));
										break;
								}
							}
							objFile.Close();
							break;
					}
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Read data from the file specified by filename at offset.
	*/
	public JResult Read(String xFilename, int xOffset, byte xData[], int xOffset2, int xSize)
	{
		JResult xStatus = new JResult(Link());
		
		// Process
		do
		{
			if(xStatus == null) { break; }
			xStatus.Error(-1);
			
			JFile objFile = new JFile(Link());
			if(objFile == null) { break; }
			
			xStatus = objFile.Exist(xFilename);
			switch(xStatus.Error())
			{
				case 0:
					xStatus = objFile.Open(xFilename, FILE_ACCESS_READ, FILE_MODE_OPEN_EXISTING);
					switch(xStatus.Error())
					{
						case 0:
							xStatus = objFile.Read(xOffset, xData, xOffset2, xSize);
							objFile.Close();
							break;
					}
					break;
			}
		} while(false);
		
		return xStatus;
	}
	
	/*
	 Summary : Read data from the given offset of the open file.
	*/
	public JResult Read(int xOffset, byte xData[], int xOffset2, int xSize)
	{
		JResult xStatus = new JResult(Link());
		
		// Process
		do
		{
			if(xStatus == null) { break; }
			xStatus.Error(-1);
			
			switch(Status())
			{
				case STATUS_OPENED:
					xStatus = Size();
					switch(xStatus.Error())
					{
						case 0:
							// An offset equal to the file size is accepted, which positions at end
							// of file; a larger offset is refused with -1.
							xStatus.Error(-1);
							if(xOffset <= xStatus.Value())
							{
								xStatus = Move(xOffset);
								switch(xStatus.Error())
								{
									case 0:
										xStatus.Error(-1);
										try
										{
											// Value reports the bytes actually read, which may be
											// fewer than xSize, and 0 at end of file.
											xStatus.Value(Math.max(Handle().read(xData, xOffset2, xSize), 0));
											xStatus.Error(0);
										}
										catch(Exception xException)
										{
											xException.printStackTrace();
										}
										break;
								}
							}
							break;
					}
					break;
				
				default:
					xStatus.Error(ERROR_FILE_NOT_OPEN);
					break;
			}
		} while(false);
		
		return xStatus;
	}
	
	/*
	 Summary : Read a text line from file specified by filename starting at offset.
	           Resulting text is in xData.Text.
	*/
	public JResult ReadLine(String xFilename, long xOffset)
	{
		JResult xData = Exist(xFilename);
		
		do
		{
			switch(xData.Error())
			{
				case 0:
					xData.Error(-1);
					JFile objFile = new JFile(Link());
					if(objFile == null) { break; }
					
					xData = objFile.Open(xFilename, FILE_ACCESS_READ, FILE_MODE_OPEN_EXISTING);
					switch(xData.Error())
					{
						case 0:
							xData.Error(-1);
							byte bytData[] = ArrayCreate(1);
							if(bytData != null)
							{
								String strData = "";
								JResult xStatus;
								do
								{
									// Each byte is read through the file-level Read, which
									// re-reads the size and seeks every time.
									xStatus = objFile.Read((int)xOffset, bytData, 0, bytData.length);
									if(xStatus.Error() != 0) { break; }
									if(xStatus.Value() != bytData.length) { break; }
									strData += (char)bytData[0];
									xOffset++;
								} while(bytData[0] != (int)'\n');
								if(xStatus.Error() == 0)
								{
									xData.Text(strData);
									// Value 1 when the line was cut short
									xData.Value((xStatus.Value() != bytData.length) ? 1 : 0);
									xData.Error(0);
								}
							}
							objFile.Close();
							break;
					}
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Rename a file specified by filename1 to filename2.
	*/
	public JResult Rename(String xFilename1, String xFilename2)
	{
		JResult xData = Exist(xFilename1);
		
		do
		{
			switch(xData.Error())
			{
				case 0:
					xData.Error(-1);
					File objFile1 = new File(xFilename1);
					File objFile2 = new File(xFilename2);
					// Only an existing source file is renamed; the outcome of renameTo decides
					// between 0 and -1.
					if(objFile1.renameTo(objFile2) == true)
					{
						xData.Error(0);
					}
					break;
				
				default:
					break;
			}
		} while(false);

		return xData;
	}
	
	/*
	 Summary : Return the size of the file.
	           Result in xData.Value.
	*/
	public JResult Size()
	{
		JResult xData = new JResult(Link());
		
		// Process
		do
		{
			if(xData == null) { break; }
			xData.Error(-1);
			
			switch(Status())
			{
				case STATUS_OPENED:
					try
					{
						xData.Value(Handle().length());
						xData.Error(0);
					}
					catch(IOException xException)
					{
						Show(xException.toString());
					}
					break;
				
				default:
					xData.Error(ERROR_FILE_NOT_OPEN);
					break;
			}
		} while(false);
		
		return xData;
	}
	
	/*
	 Summary : Return the size of the file specified by filename.
	           Error is -1 if filename does not exist.
	           Result in xData.Value.
	*/
	public JResult Size(String xFilename)
	{
		JResult xData = new JResult(Link());
		
		// Initialise
		do
		{
			if(xData == null) { break; }
			
			// Open File
			JFile objFile = new JFile(Link());
			if(objFile == null) { break; }
			xData = objFile.Exist(xFilename);
			switch(xData.Error())
			{
				case 0:
					// Open reports the file size in Value, so the file is only opened and closed
					// to obtain it.
					xData = objFile.Open(xFilename, FILE_ACCESS_READ, FILE_MODE_OPEN_EXISTING);
					switch(xData.Error())
					{
						case 0:
							objFile.Close();
							break;
					}
					break;
			}
		} while(false);
		
		return xData;
	}
	
	// Status
	@Override
	public void Status(int xValue) { mStatus = xValue; }
	@Override
	public int  Status()           { return mStatus;   }
	
	/*
	 Summary : Write xText to a file specified by filename at offset.
	*/
	public JResult Write(String xFilename, String xText, int xOffset)
	{
		byte bytText[] = xText.getBytes();
		return Write(xFilename, bytText, 0, xOffset, bytText.length);
	}
	
	/*
	 Summary : Write xData to a file specified by filename.
	*/
	public JResult Write(String xFilename, byte xData[], int xOffset1, int xOffset2, int xSize)
	{
		JResult xStatus = new JResult(Link());
		
		// Process
		do
		{
			if(xStatus == null) { break; }
			
			JFile objFile = new JFile(Link());
			if(objFile == null) { break; }
			
			xStatus = objFile.Open(xFilename, FILE_ACCESS_WRITE, FILE_MODE_OPEN_ALWAYS);
			switch(xStatus.Error())
			{
				case 0:
					// The write position is the current file size, so this appends and the offset
					// argument given to Write below decides where data lands.
					long lngPosition = xStatus.Value();
					xStatus = objFile.Move(lngPosition);
					switch(xStatus.Error())
					{
						case 0:
							xStatus = objFile.Write(xData, xOffset1, xOffset2, xSize);
							break;
					}
					objFile.Close();
					break;
			}
		} while(false);
		
		return xStatus;
	}
	
	/*
	 Summary : Write xText to a file.
	*/
	public JResult Write(String xText, int xOffset)
	{
		byte bytText[] = xText.getBytes();
		return Write(bytText, 0, xOffset, bytText.length);
	}
	
	/*
	 Summary : Write xData to a file at offset2.
	*/
	public JResult Write(byte xData[], int xOffset, int xOffset2, int xSize)
	{
		JResult xData2 = new JResult(Link());
		
		// Process
		do
		{
			if(xData2 == null) { break; }
			xData2.Error(-1);
			
			switch(Status())
			{
				case STATUS_OPENED:
					xData2 = Size();
					switch(xData2.Error())
					{
						case 0:
							// The write offset may equal the size, which appends; a larger offset
							// is refused with -1.
							xData2.Error(-1);
							if(xOffset2 <= xData2.Value())
							{
								xData2 = Move(xOffset2);
								switch(xData2.Error())
								{
									case 0:
										xData2.Error(-1);
										try
										{
											Handle().write(xData, xOffset, xSize);
											xData2.Value(xSize);
											xData2.Error(0);
										}
										catch(Exception xException)
										{
											xException.printStackTrace();
										}
										break;
								}
							}
							break;
					}
					break;
				
				default:
					xData2.Error(ERROR_FILE_NOT_OPEN);
					break;
			}
		} while(false);
		
		return xData2;
	}
}
