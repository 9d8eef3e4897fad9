/*
 * Builds and reads back the Swing screens of a car park client. Setup creates one fixed-size main
 * window. Each Window* builder lays out a title, rows of label and value, push buttons and a
 * status line at absolute pixel positions. The matching *Update reader finds those same components
 * again by their UX_IDD ids and writes the parsed text into a JCarPark or JCarParkEnquiry,
 * blanking any numeric field that fails and reporting the failure in the returned JResult. Nearly
 * every JResult method first sets error -1 and sets 0 on success. The Test* methods build
 * standalone frames with plain Swing or the JUx wrappers to try out tabs, scrolling and frame
 * stacking.
 */
package ux;

import core.JCarPark;
import core.JCarParkEnquiry;
import core.JLink;
import core.JResult;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Link, ResolutionX, ResolutionY, Format, ValidString, StringDECToValue, ContainerRefresh and the
 * UX_, CAR_PARK_, REQUEST_TYPE_, IP4_, STRING_TYPE_ and ERROR_ names are used without
 * qualification, so they come from JUxCore's side of the hierarchy.
 */
public class JUx extends JUxCore
{

	/**
	 * Slots for two buttons and two labels, accessed through the accessor pairs further down and
	 * reset to null by Initialize.
	 */
	JButton mUxButton1 = null;
	
	JButton mUxButton2 = null;
	
	JLabel mUxLabel1 = null;
	
	JLabel mUxLabel2 = null;
	
	/**
	 * The main window: Setup stores it and Clear works on it; while it is null, Clear leaves the
	 * screen alone.
	 */
	JUxWindow mUxWindow1 = null;
	
	/**
	 * Resets all five held references through their setters; the constructor calls it right after
	 * JUxCore has taken the link.
	 */
	private void Initialize()
	{
		UxButton1(null);
		UxButton2(null);
		UxLabel1(null);
		UxLabel2(null);
		UxWindow1(null);		
	}
	
	/**
	 * The link is passed up first because Setup, Clear and every builder fetch it again with
	 * Link() whenever they create results and components.
	 */
	public JUx(JLink xLink)
	{
		super(xLink);
		
		Initialize();				
	}
				
	/**
	 * Makes a standalone JButton already marked visible; it is not added to any container, so the
	 * caller must place it.
	 */
	public JButton Button(String xText)
	{
		JButton r = new JButton(xText);
		
		if(r != null)
		{
			r.setVisible(true);
		}
		
		return(r);
	}
	
	/**
	 * Calls the main window's own Remove and then Select(0), so the next Window* builder fills a
	 * window the caller has just cleared. With no window from Setup both calls are skipped, yet
	 * the result still ends with error 0.
	 */
	public JResult Clear()
	{
		JResult r = new JResult(Link());		
		if(r != null)
		{
			r.Error(-1);
			
			if(UxWindow1() != null)
			{
				UxWindow1().Remove();
								
				UxWindow1().Select(0);
			}
			
			r.Error(0);
		}
		
		return(r);
	}
		
	/**
	 * Same as Button but for a JLabel: visible, unplaced, with the text as given.
	 */
	public JLabel Label(String xText)
	{
		JLabel r = new JLabel(xText);
		
		if(r != null)
		{
			r.setVisible(true);
		}
		
		return(r);
	}

	/**
	 * Must run before Clear, or before UxWindow1() is handed to a builder, since it is the only
	 * shown code that creates the main window. The window measures ResolutionX() by ResolutionY().
	 * Every builder's title spans ResolutionX() - 64 pixels from x 32, leaving a 32-pixel margin
	 * on each side, so the two must stay in step.
	 */
	public JResult Setup()
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);

			UxWindow1(new JUxWindow(Link(), UX_IDD_WINDOW_01, ResolutionX(), ResolutionY()));

			if(UxWindow1() != null)
			{
				// With resizing off, the absolute positions used by every builder keep matching
				// the frame size.
				UxWindow1().Frame().setResizable(false);
				
				UxWindow1().Frame().setTitle("Car Park Simulator V1.0");
				
				// Error 0 is reached only when the window exists; otherwise the caller gets -1.
				r.Error(0);
			}
		}
		
		return(r);
	}	
	
	/**
	 * Reads a component's text as a decimal number; error stays -1 for a null component or empty
	 * text, otherwise the result of ValidString(s, 3) is returned and the value is set only when
	 * its error is 0 and the text is a number.
	 */
	public JResult UxComponentValue(JUxComponent xComponent)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			if(xComponent != null)
			{
				String s = xComponent.Text();
								
				// Empty text keeps the -1 error, so an empty numeric field counts as invalid in
				// every *Update reader.
				if(s.length() > 0)
				{
					// r is replaced by the validator's own result, so any nonzero error it reports
					// is passed back unchanged.
					r = ValidString(s, STRING_TYPE_NUMBER);
					
					switch(r.Error())
					{
					case 0:                                                            
						try
						{
							// Parses decimal text, for example "250" gives 250; callers narrow the
							// value with (int) before they store it.
							r.Value(StringDECToValue(s));
						}
						catch(NumberFormatException xException)
						{
							// A lone "-" passes ValidString but is no number
							r.Error(-1);
						}
						
						break;
					}
				}
			}
		}
		
		return(r);
	}
	
	/**
	 * Fills xWindow with a twelve-row editor for xCarPark: a label column at x 32 and a value
	 * column at x 512, each 480 wide and 32 high. The car park ID is shown in a label and the rest
	 * in text fields, which WindowCarParkDetailUpdate reads back by the same ids. Returns -1
	 * without touching anything when xWindow is null; xCarPark must not be null, since its getters
	 * are called for every row.
	 */
	public JResult WindowCarParkDetail(JUxWindow xWindow, JCarPark xCarPark)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			if(xWindow != null)
			{
				// fx is the font value given to every row, button and status component; the title
				// uses its own larger value.
				int fx = 20;
				
				int dx1 = 480;
				int dx2 = 480;
					
				int dy1 = 32;
				int dy2 = 32;
				
				// x and y are the top-left corner of the next component; x snaps back to 32 at
				// each new row and y only grows.
				int x = 32;
				int y = 16;
				
				int id = UX_IDD_TAG_TITLE;
										
				JUxComponent c;
	
				// The title spans the window width minus 32 pixels on each side; like every label,
				// it is added but not registered.
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, ResolutionX() - 64, 40);
				if(c != null)
				{
					c.Font(0x28);
					c.AlignmentHorizontal(UX_ALIGNMENT_HORIZONTAL_CENTER);
					
					c.ColorForeground(UX_COLOR_BLUE);
					
					c.Text("Car Park Detail");
										
					xWindow.Add(xWindow.List(), c);					
				}
				
				// The first row begins 64 pixels below the title's top: 16 + 32 * 2 = 80.
				y += dy1 * 2;
				
				//***********************************************************************************
				// Properties (480 x 32)
				//***********************************************************************************		
				id = UX_IDD_TAG_CAR_PARK_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park ID");
										
					xWindow.Add(xWindow.List(), c);
					
					// Moves to the value column: 32 + 480 = 512, so a value ends at 512 + 480 =
					// 992.
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_ID;
	
				// The ID is a label, so the user cannot edit it, yet WindowCarParkDetailUpdate
				// still parses its text; what Format writes here must stay readable by
				// UxComponentValue.
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text(Format(xCarPark.IDCarPark()));
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				// Each row advances 36 pixels (32 high plus a 4-pixel gap), so the rows sit at y
				// 80, 116, 152 and so on, up to 476 for the season use row.
				y += dy1 + 4;
							
	
				id = UX_IDD_TAG_CAR_PARK_ADDRESS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park Address");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_ADDRESS;
				
				// Init runs before font and text, and the cast relies on a UX_TYPE_TEXT_FIELD
				// component wrapping a JUxTextField.
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_ALL, 64);
					
					c.Font(fx);
					c.Text(xCarPark.CarParkAddress());
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_POSTAL_CODE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park Postal Code");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_POSTAL_CODE;
	
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_ALL, 64);
					
					c.Font(fx);
					c.Text(xCarPark.CarParkPostalCode());
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
				
				id = UX_IDD_TAG_CAR_PARK_LOCATION;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park Location");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOCATION;
	
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_ALL, 64);
								
					c.Font(fx);
					c.Text(xCarPark.CarParkLocation());
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
			
				id = UX_IDD_TAG_CAR_PARK_OPERATOR_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Operator ID");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_OPERATOR_ID;
				
				// Operator ID takes the number input type, unlike the free-text address, postal
				// code, location and description fields, which use UX_INPUT_TYPE_ALL.
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 8);

					c.Font(fx);
					c.Text(Format(xCarPark.IDOperator()));
										
					xWindow.Add(xWindow.List(), c);
				}					
				
				x = 32;
				y += dy1 + 4;
			
				id = UX_IDD_TAG_CAR_PARK_OPERATOR_DESCRIPTION;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Operator Description");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_OPERATOR_DESCRIPTION;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_ALL, 64);
					
					c.Font(fx);
					c.Text(xCarPark.OperatorDescription());
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
				
				id = UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Complimentary Lot Allocated");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY;
				
				// Lot counts use the number input type with 4 as the second Init argument, where
				// the operator ID uses 8.
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotAllocateComplimentary()));
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_LOT_USE_COMPLIMENTARY;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Complimentary Lot Used");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_USE_COMPLIMENTARY;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotUseComplimentary()));

					xWindow.Add(xWindow.List(), c);
				}
				
				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE_HOURLY;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Hourly Lot Allocated");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
									
				id = UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_HOURLY;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotAllocateHourly()));
										
					xWindow.Add(xWindow.List(), c);
				}

				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_LOT_USE_HOURLY;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Hourly Lot Used");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
									
				id = UX_IDD_VALUE_CAR_PARK_LOT_USE_HOURLY;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotUseHourly()));

					xWindow.Add(xWindow.List(), c);
				}

				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE_SEASON;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Season Lot Allocated");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
												
				id = UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_SEASON;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotAllocateSeason()));
										
					xWindow.Add(xWindow.List(), c);
				}

				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_LOT_USE_SEASON;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Season Lot Used");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
												
				id = UX_IDD_VALUE_CAR_PARK_LOT_USE_SEASON;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotUseSeason()));

					xWindow.Add(xWindow.List(), c);
				}
																				
				//***********************************************************************************
				// Options
				//***********************************************************************************		
				x = 32;
				// Both buttons sit in the value column at x 512 rather than under the labels:
				// Update lands at y 512 and Home at y 548.
				x += dx1;
				
				y += dy1 + 4;
				
				id = UX_IDD_BUTTON_PUSH_01;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Update");
										
					// Register is called for push buttons here, and elsewhere for radio buttons
					// and the scroll pane, but not for labels or text fields. The ids
					// UX_IDD_BUTTON_PUSH_01 and _02 are reused by the lot and pricing screens and,
					// as Car Park Detail and Car Park Lot, by the main menu.
					xWindow.Register(c);				
					
					xWindow.Add(xWindow.List(), c);
				}
															
				x = 32;
				x += dx1;
				
				y += dy2 + 4;
				
				id = UX_IDD_BUTTON_PUSH_02;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Home");
										
					xWindow.Register(c);				
	
					xWindow.Add(xWindow.List(), c);
				}					
												
				//***********************************************************************************
				// Status
				//***********************************************************************************		
				x = 32;
				// Adds a 64-pixel gap above the status row, which lands at y 612.
				y += dy1 * 2;
				
				id = UX_IDD_TAG_STATUS;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Status");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					// The status value starts empty and carries UX_IDD_VALUE_STATUS on every
					// screen, so the same id reaches it whichever screen was built.
					c.Text("");
										
					xWindow.Add(xWindow.List(), c);
				}
																			
				r.Error(0);
			}
		}
		
		return(r);		
	}
	
	/**
	 * Builds the lot screen for one parking type of xCarPark. The ID, the type name and the
	 * allocated and used counts are read-only labels, and one editable adjustment field is read by
	 * WindowCarParkLotUpdate. Rows use the detail screen's 480 by 32 grid and 36-pixel step: ID at
	 * y 80, type 116, allocated 152, used 188, adjustment 224, Update 260, Home 296 and status
	 * 360.
	 */
	public JResult WindowCarParkLot(JUxWindow xWindow, JCarPark xCarPark, int xParkingType)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			if(xWindow != null)
			{
				int fx = 20;
				
				int dx1 = 480;
				int dx2 = 480;
					
				int dy1 = 32;
				int dy2 = 32;
				
				int x = 32;
				int y = 16;
				
				int id = UX_IDD_TAG_TITLE;
										
				JUxComponent c;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, ResolutionX() - 64, 40);
				if(c != null)
				{
					c.Font(0x28);
					c.AlignmentHorizontal(UX_ALIGNMENT_HORIZONTAL_CENTER);
					
					c.ColorForeground(UX_COLOR_BLUE);
					
					c.Text("Car Park Lot");
										
					xWindow.Add(xWindow.List(), c);					
				}
				
				y += dy1 * 2;
				
				//***********************************************************************************
				// Properties (480 x 32)
				//***********************************************************************************		
				id = UX_IDD_TAG_CAR_PARK_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park ID");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_ID;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text(Format(xCarPark.IDCarPark()));
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
							
	
				id = UX_IDD_TAG_CAR_PARK_PARKING_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Parking Type");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
	
				id = UX_IDD_VALUE_CAR_PARK_PARKING_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);		
					
					String s;
					
					// Any xParkingType other than the complimentary or hourly constant falls to
					// the default and is shown as Season Parking.
					switch(xParkingType)
					{
					case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
						s = "Complimentary Parking";
						
						break;
						
					case CAR_PARK_PARKING_TYPE_HOURLY:
						s = "Hourly Parking";
						
						break;
						
					default:
						s = "Season Parking";
						
						break;				
					}
					
					c.Text(s);
					
					xWindow.Add(xWindow.List(), c);
				}
	
				x = 32;
				y += dy1 + 4;
				
				// Only allocation and use are shown.
				int allocate, use;
								
				// Picks the same pair as the name switch above. For example,
				// CAR_PARK_PARKING_TYPE_HOURLY shows LotAllocateHourly and LotUseHourly under
				// "Hourly Parking", and an unknown value shows the season figures.
				switch(xParkingType)
				{
				case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
					allocate = xCarPark.LotAllocateComplimentary();
					use = xCarPark.LotUseComplimentary();
					
					break;
					
				case CAR_PARK_PARKING_TYPE_HOURLY:
					allocate = xCarPark.LotAllocateHourly();
					use = xCarPark.LotUseHourly();
					
					break;			
					
				default:
					allocate = xCarPark.LotAllocateSeason();
					use = xCarPark.LotUseSeason();
					
					break;
				}
				
				id = UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Lot Allocated");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE;
	
				// Allocated and used are labels here, so this screen can change the counts only
				// through the adjustment field below.
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text(Format(allocate));
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
	
				id = UX_IDD_TAG_CAR_PARK_LOT_USE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Lot Used");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_USE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text(Format(use));

					xWindow.Add(xWindow.List(), c);
				}	
				
				x = 32;
				y += dy1 + 4;

				id = UX_IDD_TAG_CAR_PARK_LOT_ADJUSTMENT;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Lot Use Adjustment");

					xWindow.Add(xWindow.List(), c);

					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_ADJUSTMENT;
				
				// The adjustment starts at "0", so pressing Update without typing parses to 0
				// instead of failing on empty text.
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 4);
					
					c.Font(fx);
					c.Text("0");

					xWindow.Add(xWindow.List(), c);
				}
																													
				//***********************************************************************************
				// Options
				//***********************************************************************************		
				x = 32;
				x += dx1;
				
				y += dy1 + 4;
				
				id = UX_IDD_BUTTON_PUSH_01;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Update");
										
					xWindow.Register(c);				
					
					xWindow.Add(xWindow.List(), c);
				}
															
				x = 32;
				x += dx1;
				
				y += dy2 + 4;
				
				id = UX_IDD_BUTTON_PUSH_02;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Home");
										
					xWindow.Register(c);				
	
					xWindow.Add(xWindow.List(), c);
				}					
												
				//***********************************************************************************
				// Status
				//***********************************************************************************		
				x = 32;
				y += dy1 * 2;
				
				id = UX_IDD_TAG_STATUS;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Status");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("");
										
					xWindow.Add(xWindow.List(), c);
				}
																			
				r.Error(0);
			}
		}
		
		return(r);		
	}
	
	/**
	 * Builds the pricing editor: the car park ID label, then twelve price text fields. They cover
	 * complimentary, hourly and season prices, each as weekday peak, weekday non-peak, weekend
	 * peak and weekend non-peak. Rows step 36 pixels from y 80, so the twelfth price sits at y
	 * 512, Update at 548, Home at 584 and status at 648. The ¢ in each label marks the values as
	 * cents; every field takes the number input type with 6 as the second Init argument.
	 */
	public JResult WindowCarParkPricing(JUxWindow xWindow, JCarPark xCarPark)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			if(xWindow != null)
			{
				int id;
				
				int fx = 20;
				
				int dx1 = 480;
				int dx2 = 480;
					
				int dy1 = 32;
				int dy2 = 32;
				
				int x = 32;
				int y = 16;
										
				JUxComponent c;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, UX_IDD_TAG_TITLE, x, y, ResolutionX() - 64, 40);
				if(c != null)
				{
					c.Font(0x28);
					c.AlignmentHorizontal(UX_ALIGNMENT_HORIZONTAL_CENTER);
					
					c.ColorForeground(UX_COLOR_BLUE);
					
					c.Text("Car Park Pricing");
										
					xWindow.Add(xWindow.List(), c);					
				}
				
				y += dy1 * 2;
				
				//***********************************************************************************
				// Properties (480 x 32)
				//***********************************************************************************		
				id = UX_IDD_TAG_CAR_PARK_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park ID");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_ID;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text(Format(xCarPark.IDCarPark()));
										
					xWindow.Add(xWindow.List(), c);
				}					
	
				x = 32;
				y += dy1 + 4;
							
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKDAY_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					// The label holds a non-ASCII cent sign, so the source must be compiled with a
					// matching encoding for it to display correctly.
					c.Text("Complimentary Weekday Peak (¢)");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKDAY_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);

					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekdayPeakComplimentary()));
										
					xWindow.Add(xWindow.List(), c);
				}					
				
				x = 32;
				y += dy1 + 4;
				
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKDAY_NPEAK;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Complimentary Weekday Non-Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKDAY_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);

					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekdayNonPeakComplimentary()));

					xWindow.Add(xWindow.List(), c);
				}

				x = 32;
				y += dy1 + 4;
								
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKEND_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Complimentary Weekend Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
								
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKEND_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekendPeakComplimentary()));
										
					xWindow.Add(xWindow.List(), c);
				}											
				
				x = 32;
				y += dy1 + 4;

				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKEND_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Complimentary Weekend Non-Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKEND_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekendNonPeakComplimentary()));

					xWindow.Add(xWindow.List(), c);
				}				
				
				x = 32;
				y += dy1 + 4;

				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Hourly Weekday Peak (¢)");
										
					xWindow.Add(xWindow.List(), c);

					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekdayPeakHourly()));

					xWindow.Add(xWindow.List(), c);
				}					
									
				x = 32;
				y += dy1 + 4;
												
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_NPEAK;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Hourly Weekday Non-Peak (¢)");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekdayNonPeakHourly()));

					xWindow.Add(xWindow.List(), c);
				}	
				
				x = 32;
				y += dy1 + 4;
								
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKEND_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Hourly Weekend Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
								
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKEND_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekendPeakHourly()));

					xWindow.Add(xWindow.List(), c);
				}											
				
				x = 32;
				y += dy1 + 4;

				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKEND_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Hourly Weekend Non-Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKEND_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekendNonPeakHourly()));

					xWindow.Add(xWindow.List(), c);
				}				

				x = 32;
				y += dy1 + 4;
				
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_PEAK;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Season Weekday Peak (¢)");
										
					xWindow.Add(xWindow.List(), c);

					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekdayPeakSeason()));

					xWindow.Add(xWindow.List(), c);
				}					
									
				x = 32;
				y += dy1 + 4;
												
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_NPEAK;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Season Weekday Non-Peak (¢)");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekdayNonPeakSeason()));

					xWindow.Add(xWindow.List(), c);
				}	
				
				x = 32;
				y += dy1 + 4;
								
				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKEND_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Season Weekend Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
								
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKEND_PEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekendPeakSeason()));

					xWindow.Add(xWindow.List(), c);
				}											
				
				x = 32;
				y += dy1 + 4;

				id = UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKEND_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Season Weekend Non-Peak (¢)");

					xWindow.Add(xWindow.List(), c);
					
					x += dx1;										
				}
				
				id = UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKEND_NPEAK;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 6);
					
					c.Font(fx);
					c.Text(Format(xCarPark.LotPriceWeekendNonPeakSeason()));

					xWindow.Add(xWindow.List(), c);
				}				
								
				//***********************************************************************************
				// Options
				//***********************************************************************************		
				x = 32;
				x += dx1;
				
				y += dy1 + 4;
				
				id = UX_IDD_BUTTON_PUSH_01;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Update");
										
					xWindow.Register(c);				
					
					xWindow.Add(xWindow.List(), c);
				}
															
				x = 32;
				x += dx1;
				
				y += dy2 + 4;
				
				id = UX_IDD_BUTTON_PUSH_02;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Home");
										
					xWindow.Register(c);				
	
					xWindow.Add(xWindow.List(), c);
				}					
												
				//***********************************************************************************
				// Status
				//***********************************************************************************		
				x = 32;
				y += dy1 * 2;
				
				id = UX_IDD_TAG_STATUS;

				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Status");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("");
										
					xWindow.Add(xWindow.List(), c);
				}
																			
				r.Error(0);
			}
		}
		
		return(r);				
	}
	
	/**
	 * Builds the connection form: editable server address and port fields prefilled with
	 * IP4_ADDRESS_SERVER and IP4_PORT_SERVER, a status label and a Connect button in the value
	 * column. It uses 40-pixel rows and a fixed 64-pixel step, so the rows sit at y 80, 144 and
	 * 208 and Connect at 272.
	 */
	public JResult WindowCarParkLogin(JUxWindow xWindow)
	{
		JResult r = new JResult(Link());
	
		if(r != null)
		{
			r.Error(-1);
			
			if(xWindow != null)
			{
				int id;
			
				int fx = 20;
				
				int dx1 = 480;
				int dx2 = 480;
					
				// Rows here are 40 high instead of 32, as on the enquiry and main menu screens.
				int dy1 = 40;
				int dy2 = 40;
				
				int x = 32;
				int y = 16;
										
				JUxComponent c;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, UX_IDD_TAG_TITLE, x, y, ResolutionX() - 64, 40);
				if(c != null)
				{
					c.Font(0x28);
					c.AlignmentHorizontal(UX_ALIGNMENT_HORIZONTAL_CENTER);
					
					c.ColorForeground(UX_COLOR_BLUE);
					
					c.Text("Connection Setup");
										
					xWindow.Add(xWindow.List(), c);					
				}
	
				y += 64;
	
				//***********************************************************************************
				// Server IP Address
				//***********************************************************************************
				
				id = UX_IDD_TAG_IP4_ADDRESS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Server IP Address");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_IP4_ADDRESS;
				
				// The address field has its own IP4 input type and the port takes the number type;
				// the port default goes to Text as-is, whereas the car park screens pass numbers
				// through Format.
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_IP4_ADDRESS, 15);
					
					c.Font(fx);
					c.Text(IP4_ADDRESS_SERVER);
										
					xWindow.Add(xWindow.List(), c);
				}					
				
				x = 32;
				y += 64;
	
				//***********************************************************************************
				// Server IP Port
				//***********************************************************************************
				id = UX_IDD_TAG_IP4_PORT;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{					
					c.Font(fx);		
					c.Text("Server IP Port");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_IP4_PORT;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 5);
					
					c.Font(fx);
					c.Text(IP4_PORT_SERVER);
										
					xWindow.Add(xWindow.List(), c);
				}																	
	
				x = 32;
				y += 64;
	
				//***********************************************************************************
				// Status
				//***********************************************************************************
				id = UX_IDD_TAG_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Connection Status");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("");
										
					xWindow.Add(xWindow.List(), c);
				}																					
								
				//***********************************************************************************
				// Connect
				//***********************************************************************************
				x = 32;
				x += dx1;
				
				y += 64;
				
				// Connect uses UX_IDD_BUTTON_PUSH_01, the same id as Update on the car park
				// screens and Car Park Detail on the main menu.
				id = UX_IDD_BUTTON_PUSH_01;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Connect");
										
					xWindow.Register(c);				
					
					xWindow.Add(xWindow.List(), c);
				}
															
				r.Error(0);				
			}
		}
		
		return(r);
	}
	
	/**
	 * Shows a JCarParkEnquiry read-only: every value is a label and nothing here is read back.
	 * Rows step dy1 + 16 = 56 pixels from y 80: address 80, port 136, car park ID 192, parking
	 * type 248, request type 304 and status 360. There are no buttons, and xCarParkEnquiry must
	 * not be null.
	 */
	public JResult WindowCarParkEnquiry(JUxWindow xWindow, JCarParkEnquiry xCarParkEnquiry)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			if(xWindow != null)
			{
				int id;
				
				int fx = 20;
				
				int dx1 = 480;
				int dx2 = 480;
					
				int dy1 = 40;
				int dy2 = 40;
				
				int x = 32;
				int y = 16;
										
				JUxComponent c;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, UX_IDD_TAG_TITLE, x, y, ResolutionX() - 64, 40);
				if(c != null)
				{
					c.Font(0x28);
					c.AlignmentHorizontal(UX_ALIGNMENT_HORIZONTAL_CENTER);
					
					c.ColorForeground(UX_COLOR_BLUE);
					
					c.Text("Server Enquiry");
										
					xWindow.Add(xWindow.List(), c);					
				}
	
				y += 64;
	
				//***********************************************************************************
				// Server IP Address
				//***********************************************************************************
				
				id = UX_IDD_TAG_IP4_ADDRESS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Server IP Address");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_IP4_ADDRESS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					// Address and port are held as text in the enquiry and shown unformatted; only
					// the car park ID passes through Format.
					c.Text(xCarParkEnquiry.IP4Address());
										
					xWindow.Add(xWindow.List(), c);
				}					
				
				x = 32;
				y += dy1 + 16;
	
				//***********************************************************************************
				// Server IP Port
				//***********************************************************************************
				id = UX_IDD_TAG_IP4_PORT;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{					
					c.Font(fx);		
					c.Text("Server IP Port");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_IP4_PORT;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text(xCarParkEnquiry.IP4Port());
										
					xWindow.Add(xWindow.List(), c);
				}																	
	
				x = 32;
				y += dy1 + 16;
								
				//***********************************************************************************
				// Car Park ID
				//***********************************************************************************
				id = UX_IDD_TAG_CAR_PARK_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park ID");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);		
					c.Text(Format(xCarParkEnquiry.IDCarPark()));
					
					xWindow.Add(xWindow.List(), c);
				}
															
				x = 32;
				y += dy1 + 16;
								
				//***********************************************************************************
				// Parking Type
				//***********************************************************************************
				id = UX_IDD_TAG_CAR_PARK_PARKING_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Parking Type");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_PARKING_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);		
					
					String s = "";
					
					// Unlike the lot screen, this switch has no default: a parking type that
					// matches none of the three constants leaves the label empty.
					switch(xCarParkEnquiry.ParkingType())
					{
					case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
						s = "Complimentary Parking";
						
						break;
						
					case CAR_PARK_PARKING_TYPE_HOURLY:
						s = "Hourly Parking";
						
						break;
						
					case CAR_PARK_PARKING_TYPE_SEASON:
						s = "Season Parking";
						
						break;
					}
					
					c.Text(s);
					
					xWindow.Add(xWindow.List(), c);
				}
				
				x = 32;
				y += dy1 + 16;
								
				//***********************************************************************************
				// Request Type
				//***********************************************************************************
				id = UX_IDD_TAG_REQUEST_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Request Type");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_REQUEST_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);		

					String s = "";
					
					// The same holds for request types: the six known constants get a name, and
					// any other value leaves an empty label.
					switch(xCarParkEnquiry.RequestType())
					{
					case REQUEST_TYPE_CAR_PARK_DETAIL_ENQUIRY:
						s = "Car Park Detail Enquiry";
						
						break;
	
					case REQUEST_TYPE_CAR_PARK_DETAIL_UPDATE:
						s = "Car Park Detail Update";
						
						break;
						
					case REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY:
						s = "Car Park Lot Enquiry";
						
						break;
						
					case REQUEST_TYPE_CAR_PARK_LOT_UPDATE:
						s = "Car Park Lot Update";
						
						break;
						
					case REQUEST_TYPE_CAR_PARK_PRICING_ENQUIRY:
						s = "Car Park Pricing Enquiry";
						
						break;
						
					case REQUEST_TYPE_CAR_PARK_PRICING_UPDATE:
						s = "Car Park Pricing Update";
						
						break;
					}
					
					c.Text(s);
					
					xWindow.Add(xWindow.List(), c);
				}														
											
				x = 32;
				y += dy1 + 16;
	
				//***********************************************************************************
				// Status
				//***********************************************************************************
				id = UX_IDD_TAG_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Status");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
	
				id = UX_IDD_VALUE_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("");
										
					xWindow.Add(xWindow.List(), c);
				}
				
				r.Error(0);					
			}
		}
			
		return(r);	
	}
	
	/**
	 * Builds the main menu: editable server address and port, a scrolling list of car park IDs,
	 * three mutually exclusive parking-type radio buttons and three request buttons.
	 * WindowCarParkEnquiryUpdate reads the address, port, list selection and radio state back from
	 * this screen. Positions: address 80, port 136, ID list 192, radios 292, 332 and 372, request
	 * buttons 436, 492 and 548, status 628.
	 */
	public JResult WindowCarParkService(JUxWindow xWindow)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			if(xWindow != null)
			{
				int id;
				
				int fx = 20;
				
				int dx1 = 480;
				int dx2 = 480;
					
				int dy1 = 40;
				int dy2 = 40;
				
				int x = 32;
				int y = 16;
										
				JUxComponent c;
	
				c = new JUxComponent(Link(), UX_TYPE_LABEL, UX_IDD_TAG_TITLE, x, y, ResolutionX() - 64, 40);
				if(c != null)
				{
					c.Font(0x28);
					c.AlignmentHorizontal(UX_ALIGNMENT_HORIZONTAL_CENTER);
					
					c.ColorForeground(UX_COLOR_BLUE);
					
					c.Text("Main Menu");
										
					xWindow.Add(xWindow.List(), c);					
				}
	
				y += 64;
	
				//***********************************************************************************
				// Server IP Address
				//***********************************************************************************
				
				id = UX_IDD_TAG_IP4_ADDRESS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Server IP Address");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_IP4_ADDRESS;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_IP4_ADDRESS, 15);

					c.Font(fx);
					c.Text(IP4_ADDRESS_SERVER);
										
					xWindow.Add(xWindow.List(), c);
				}					
				
				x = 32;
				y += dy1 + 16;
	
				//***********************************************************************************
				// Server IP Port
				//***********************************************************************************
				id = UX_IDD_TAG_IP4_PORT;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{					
					c.Font(fx);		
					c.Text("Server IP Port");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_IP4_PORT;
				
				c = new JUxComponent(Link(), UX_TYPE_TEXT_FIELD, id, x, y, dx2, dy2);
				if(c != null)
				{
					((JUxTextField)c.Component()).Init(UX_INPUT_TYPE_NUMBER, 5);
					
					c.Font(fx);
					c.Text(IP4_PORT_SERVER);
										
					xWindow.Add(xWindow.List(), c);
				}																	
	
				x = 32;
				y += dy1 + 16;
								
				//***********************************************************************************
				// Car Park ID
				//***********************************************************************************
				id = UX_IDD_TAG_CAR_PARK_ID;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Car Park ID");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				id = UX_IDD_VALUE_CAR_PARK_ID;
	
				// The list is 10 * 8 = 80 pixels high, twice a normal 40-pixel row, so y later
				// moves on by 100 instead of 56.
				c = new JUxComponent(Link(), UX_TYPE_LIST, id, x, y, dx2, 10 * 8);
				if(c != null)
				{
					JUxList uxlist = (JUxList)c.Component();
					
					if(uxlist != null)
					{
						// The entries are decimal strings because WindowCarParkEnquiryUpdate turns
						// the selected one into the car park ID with StringDECToValue.
						uxlist.Add("1");
						uxlist.Add("2");
						uxlist.Add("3");
						uxlist.Add("4");
						uxlist.Add("5");
						uxlist.Add("6");
						uxlist.Add("7");
						uxlist.Add("8");
							
						// Selecting the first entry up front gives the enquiry reader a selected
						// value, "1", even if the user never touches the list.
						uxlist.Select(0);
					}
										
					c.Font(fx);
					
					// The list goes to AddList rather than Add; the scroll pane built from the
					// list's position and size is what gets added next.
					xWindow.AddList(xWindow.List(), c);
					
					id = UX_IDD_SCROLL_01;
					
					// The list is shown through a scroll pane placed over it
					JUxComponent b = new JUxComponent(Link(), UX_TYPE_PANE_SCROLL, id, c.PositionX(), c.PositionY(), c.SizeX(), c.SizeY());
					// A Swing component has one parent, so setViewportView moves the list's
					// component into the pane's viewport; the pane takes over the list's bounds
					// and is registered in its place.
					if(b != null)
					{
						((JScrollPane)b.Component()).setViewportView(c.Component());
						
						xWindow.Register(b);
											
						xWindow.Add(xWindow.List(), b);						
					}
				}					
	
				x = 32;
				// 100 pixels clears the 80-pixel list with a 20-pixel gap, so the parking type row
				// starts at y 292.
				y += 100;
	
				//***********************************************************************************
				// Parking Type
				//***********************************************************************************
				id = UX_IDD_TAG_CAR_PARK_PARKING_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Parking Type");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
				
				// The group lets at most one radio button be selected at a time;
				// WindowCarParkEnquiryUpdate checks all three in order, and the last selected one
				// it finds would win.
				ButtonGroup bg = new ButtonGroup();
				
				if(bg != null)
				{
					id = UX_IDD_BUTTON_RADIO_PARKING_TYPE_01;
					
					c = new JUxComponent(Link(), UX_TYPE_BUTTON_RADIO, id, x, y, dx2, dy2);
					// Complimentary starts selected, so a parking type is chosen before the user
					// picks one.
					if(c != null)
					{
						((JRadioButton)c.Component()).setSelected(true);
	
						c.Font(fx);		
						c.Text("Complimentary Parking");
										
						xWindow.Register(c);
												
						xWindow.Add(xWindow.List(), c);
						
						bg.add((JRadioButton)c.Component());
					}
										
					// Radio buttons stack without a gap, each a full 40-pixel row below the last.
					y += dy2;
	
					id = UX_IDD_BUTTON_RADIO_PARKING_TYPE_02;
					
					c = new JUxComponent(Link(), UX_TYPE_BUTTON_RADIO, id, x, y, dx2, dy2);
					if(c != null)
					{
						c.Font(fx);		
						c.Text("Hourly Parking");
										
						xWindow.Register(c);
												
						xWindow.Add(xWindow.List(), c);
						
						bg.add((JRadioButton)c.Component());
					}
					
					y += dy2;
					
					id = UX_IDD_BUTTON_RADIO_PARKING_TYPE_03;
					
					c = new JUxComponent(Link(), UX_TYPE_BUTTON_RADIO, id, x, y, dx2, dy2);
					if(c != null)
					{
						c.Font(fx);		
						c.Text("Season Parking");
										
						xWindow.Register(c);
												
						xWindow.Add(xWindow.List(), c);
						
						bg.add((JRadioButton)c.Component());
					}															
					
					y += dy2;
				}
								
				x = 32;
				// After the third radio y is 412, and the extra 24 puts the request type row at
				// 436.
				y += 24;
								
				//***********************************************************************************
				// Request Type
				//***********************************************************************************
				id = UX_IDD_TAG_REQUEST_TYPE;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Request Type");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
								
				id = UX_IDD_BUTTON_PUSH_01;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Car Park Detail");
										
					xWindow.Register(c);
					
					xWindow.Add(xWindow.List(), c);
					
					// The step to the next button, 40 + 16 = 56 pixels, is taken inside the block,
					// giving y 436, 492 and 548.
					y += dy2 + 16;
				}
				
				id = UX_IDD_BUTTON_PUSH_02;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Car Park Lot");
										
					xWindow.Register(c);
					
					xWindow.Add(xWindow.List(), c);
					
					y += dy2 + 16;
				}
	
				id = UX_IDD_BUTTON_PUSH_03;
				
				c = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("Car Park Pricing");
										
					xWindow.Register(c);
					
					xWindow.Add(xWindow.List(), c);
					
					y += dy2 + 16;
				}
	
				x = 32;
				// After the third button y is 604, and 24 more puts the status row at 628.
				y += 24;
				
				//***********************************************************************************
				// Status
				//***********************************************************************************
				id = UX_IDD_TAG_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx1, dy1);
				if(c != null)
				{
					c.Font(fx);		
					c.Text("Status");
										
					xWindow.Add(xWindow.List(), c);
					
					x += dx1;
				}
	
				id = UX_IDD_VALUE_STATUS;
				
				c = new JUxComponent(Link(), UX_TYPE_LABEL, id, x, y, dx2, dy2);
				if(c != null)
				{
					c.Font(fx);
					c.Text("");
										
					xWindow.Add(xWindow.List(), c);
				}
				
				r.Error(0);					
			}
		}
		
		return(r);
	}
	
	/**
	 * Reads the detail editor back into xCarPark field by field, in screen order, and writes each
	 * valid field at once, so a later failure does not undo earlier writes. A field that fails to
	 * parse is blanked and sets ERROR_CAR_PARK_FIELD_INVALID. A use count above its allocation is
	 * blanked, sets ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE and is not stored. Each failure
	 * overwrites the code, so the last failing field decides it: an invalid operator ID followed
	 * by an hourly use of 60 against 50 returns the exceeded code.
	 */
	public JResult WindowCarParkDetailUpdate(JUxWindow xWindow, JCarPark xCarPark)
	{
		JResult r = new JResult(Link());
	
		if(r != null)
		{
			r.Error(-1);
			
			// b records that at least one field failed; the error becomes 0 at the end only if b
			// stayed false.
			boolean b = false;
			
			// allocate carries the latest allocation into the next use check. It starts at 0, so
			// when the complimentary allocation fails, any positive complimentary use is rejected.
			int allocate = 0;
			int use = 0;
			
			JUxComponent c;
			
			// The ID is read from the label the builder filled; if it fails to parse, it is
			// cleared from the screen like any other field.
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_ID);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.IDCarPark((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			// Address, postal code, location and description are copied as typed, empty text
			// included, without validation and without effect on the error.
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_ADDRESS);
			if(c != null)
			{
				xCarPark.CarParkAddress(c.Text());
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_POSTAL_CODE);
			if(c != null)
			{
				xCarPark.CarParkPostalCode(c.Text());
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOCATION);
			if(c != null)
			{
				xCarPark.CarParkLocation(c.Text());
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_OPERATOR_ID);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.IDOperator((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_OPERATOR_DESCRIPTION);
			if(c != null)
			{
				xCarPark.OperatorDescription(c.Text());
			}
						
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					// allocate must be set before the matching use field is checked below; if Get
					// returns null for an allocation field, allocate keeps the previous type's
					// value.
					allocate = (int)status.Value();
					
					xCarPark.LotAllocateComplimentary((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_USE_COMPLIMENTARY);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					use = (int)status.Value();
					
					// For example, allocate 20 and use 25 clear the use field and leave the old
					// use in xCarPark; a use of 20 equals the allocation and is stored.
					if(allocate < use)
					{
						c.Text("");
							
						r.Error(ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE);
						
						b = true;						
					}
					else
					{
						xCarPark.LotUseComplimentary((int)status.Value());
					}
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_HOURLY);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					allocate = (int)status.Value();
					
					xCarPark.LotAllocateHourly((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					// An invalid allocation is taken as 0, as for the complimentary one
					allocate = 0;
					
					break;
				}
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_USE_HOURLY);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					use = (int)status.Value();
					
					if(allocate < use)
					{
						c.Text("");
							
						r.Error(ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE);
						
						b = true;						
					}
					else
					{
						xCarPark.LotUseHourly((int)status.Value());
					}
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_SEASON);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					allocate = (int)status.Value();
					
					xCarPark.LotAllocateSeason((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					// An invalid allocation is taken as 0, as for the complimentary one
					allocate = 0;
					
					break;
				}
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_USE_SEASON);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					use = (int)status.Value();
					
					// Compares against the season allocation from 3100011; if that field failed to
					// parse, allocate is 0 and any positive use is rejected.
					if(allocate < use)
					{
						c.Text("");
							
						r.Error(ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE);
						
						b = true;						
					}
					else
					{
						xCarPark.LotUseSeason((int)status.Value());
					}
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
						
			// With no failure the -1 set at the start becomes 0; otherwise the last failure's code
			// stays.
			if(b == false)
			{
				r.Error(0);			
			}		
		}

		return(r);
	}
	
	/**
	 * Copies the main menu's choices into xCarParkEnquiry, together with xRequestType from the
	 * caller. Address and port are copied as raw text; nothing is validated, and the result ends
	 * with error 0 whenever this point is reached.
	 */
	public JResult WindowCarParkEnquiryUpdate(JUxWindow xWindow, JCarParkEnquiry xCarParkEnquiry, int xRequestType)
	{
		JResult r = new JResult(Link());
		
		if(r != null)
		{
			r.Error(-1);
			
			JUxComponent c;
				
			c = xWindow.Get(UX_IDD_VALUE_IP4_ADDRESS);
			if(c != null)
			{
				xCarParkEnquiry.IP4Address(c.Text());
			}
			
			c = xWindow.Get(UX_IDD_VALUE_IP4_PORT);
			if(c != null)
			{
				xCarParkEnquiry.IP4Port(c.Text());
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_ID);
			if(c != null)
			{
				// The list's selected string, "1" to "8" on the main menu, is parsed back into the
				// car park ID; WindowCarParkService starts the list with its first entry selected.
				xCarParkEnquiry.IDCarPark((int)StringDECToValue((String)((JList)c.Component()).getSelectedValue()));
			}
			
			// Each selected radio button sets its own type. With none selected, ParkingType keeps
			// its previous value, and with the group in place at most one can match.
			c = xWindow.Get(UX_IDD_BUTTON_RADIO_PARKING_TYPE_01);
			if(c != null)
			{
				if(((JRadioButton)c.Component()).isSelected() == true)
				{
					xCarParkEnquiry.ParkingType(CAR_PARK_PARKING_TYPE_COMPLIMENTARY);
				}
			}
			
			c = xWindow.Get(UX_IDD_BUTTON_RADIO_PARKING_TYPE_02);
			if(c != null)
			{
				if(((JRadioButton)c.Component()).isSelected() == true)
				{
					xCarParkEnquiry.ParkingType(CAR_PARK_PARKING_TYPE_HOURLY);
				}
			}
			
			c = xWindow.Get(UX_IDD_BUTTON_RADIO_PARKING_TYPE_03);
			if(c != null)
			{
				if(((JRadioButton)c.Component()).isSelected() == true)
				{
					xCarParkEnquiry.ParkingType(CAR_PARK_PARKING_TYPE_SEASON);
				}
			}
			
			// The request type is set last and unconditionally, after the form fields.
			xCarParkEnquiry.RequestType(xRequestType);

			r.Error(0);	
		}
		
		return(r);
	}
	
	/**
	 * Reads the lot screen back: the car park ID label and the adjustment field, each parsed with
	 * UxComponentValue. A failing field is blanked and sets ERROR_CAR_PARK_FIELD_INVALID. A valid
	 * adjustment is still handed to LotAdjustment when the ID failed, because the two checks are
	 * independent.
	 */
	public JResult WindowCarParkLotUpdate(JUxWindow xWindow, JCarPark xCarPark, int xParkingType)
	{
		JResult r = new JResult(Link());
	
		if(r != null)
		{
			r.Error(-1);
			
			boolean b = false;
			
			int allocate = 0;
			int use = 0;
			
			JUxComponent c;
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_ID);
			if(c != null)
			{
				// The ID label filled by the builder is parsed back; an unreadable one is blanked
				// and marks the failure, but the adjustment below is still read.
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.IDCarPark((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_ADJUSTMENT);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					// The "0" placed by the builder reaches here as 0 when the user leaves the
					// field alone; a value typed over it replaces it.
					xCarPark.LotAdjustment((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
									
			if(b == false)
			{
				r.Error(0);			
			}		
		}

		return(r);
	}
	
	/**
	 * Reads the pricing editor back into xCarPark: the ID and the twelve prices, each through
	 * UxComponentValue. Each valid value is written immediately. Each failing field is blanked,
	 * sets ERROR_CAR_PARK_FIELD_INVALID and marks b, so any failure leaves that code as the result
	 * while the valid prices are already stored.
	 */
	public JResult WindowCarParkPricingUpdate(JUxWindow xWindow, JCarPark xCarPark)
	{
		JResult r = new JResult(Link());
	
		if(r != null)
		{
			r.Error(-1);
			
			boolean b = false;
				
			JUxComponent c;
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_ID);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.IDCarPark((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}			
						
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKDAY_PEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:															
					// For example, "150" stores 150 as the complimentary weekday peak price, in
					// the cents its label shows; empty text keeps the old price and counts as a
					// failure.
					xCarPark.LotPriceWeekdayPeakComplimentary((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKDAY_NPEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekdayNonPeakComplimentary((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKEND_PEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:				
					xCarPark.LotPriceWeekendPeakComplimentary((int)status.Value());
	
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKEND_NPEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekendNonPeakComplimentary((int)status.Value());
						
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_PEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekdayPeakHourly((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_NPEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekdayNonPeakHourly((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKEND_PEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekendPeakHourly((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKEND_NPEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekendNonPeakHourly((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_PEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekdayPeakSeason((int)status.Value());
										
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_NPEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekdayNonPeakSeason((int)status.Value());
					
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
			
			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKEND_PEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekendPeakSeason((int)status.Value());
						
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}

			c = xWindow.Get(UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKEND_NPEAK);
			if(c != null)
			{
				JResult status = UxComponentValue(c);
										
				switch(status.Error())
				{
				case 0:
					xCarPark.LotPriceWeekendNonPeakSeason((int)status.Value());
						
					break;
					
				default:
					c.Text("");
					
					r.Error(ERROR_CAR_PARK_FIELD_INVALID);
					
					b = true;
					
					break;
				}
			}
									
			if(b == false)
			{
				r.Error(0);			
			}		
		}

		return(r);		
	}

	/**
	 * Plain setter; this pair and those below only store and return the held references, without
	 * checks.
	 */
	public void UxButton1(JButton xInstance)
	{
		mUxButton1 = xInstance;
	}
	
	public JButton UxButton1()
	{
		return(mUxButton1);
	}
	
	public void UxButton2(JButton xInstance)
	{
		mUxButton2 = xInstance;
	}
	
	public JButton UxButton2()
	{
		return(mUxButton2);
	}
	
	public void UxLabel1(JLabel xInstance)
	{
		mUxLabel1 = xInstance;
	}
	
	public JLabel UxLabel1()
	{
		return(mUxLabel1);
	}
	
	public void UxLabel2(JLabel xInstance)
	{
		mUxLabel2 = xInstance;
	}	
	
	public JLabel UxLabel2()
	{
		return(mUxLabel2);
	}
	
	public void UxWindow1(JUxWindow xInstance)
	{
		mUxWindow1 = xInstance;
	}	
	
	public JUxWindow UxWindow1()
	{
		return(mUxWindow1);
	}

	/**
	 * Builds an 800 by 800 frame with a null layout and a 600 by 600 tabbed pane of three tabs:
	 * two scroll panes over a background image and an empty panel. The image is loaded twice, once
	 * per tab. The first tab also gets a button and a three-row table placed inside the image
	 * label.
	 */
	public void TestEdit()
	{
		JScrollPane jsp1 = null;		
		JScrollPane jsp2 = null;
		
		JFrame uxframe1 = new JFrame("Frame 1");
	
		if(uxframe1 != null)
		{
			try
			{
				// ImageIO.read throws IOException when the file cannot be read and returns null
				// when no reader recognises the format; either case leaves jsp1 null.
				BufferedImage buffer1 = ImageIO.read(new File("/root/xsm/background_2048_1024.png"));
				if(buffer1 != null)
				{
					JLabel panel1 = new JLabel(new ImageIcon(buffer1));
					if(panel1 != null)
					{
						// The label is sized to the whole image, so the scroll pane has the full
						// picture to scroll over.
						panel1.setBounds(0, 0, buffer1.getWidth(), buffer1.getHeight());
		
						jsp1 = new JScrollPane(panel1);

						if(jsp1 != null)
						{	
							// Both scroll bars show even when the image would fit.
							jsp1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
							jsp1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
							jsp1.setBounds(0, 0, 400, 400);
										
	
							JButton b1 = new JButton("Button 1");
							
							if(b1 != null)
							{
								// A JLabel has no layout manager by default, so children added to
								// it keep the bounds set here and are drawn over the image.
								b1.setBounds(80, 40, 200, 40);				
								panel1.add(b1);
							}
								
							String week[]= {"Monday", "Tuesday", "Wednesday", "Thursday", 
									"Friday", "Saturday", "Sunday"};
							
							String[][] data = {{"101", "Alpha", "670000"}, {"102", "Bravo", "780000"}, {"101", "Charlie", "700000"}};
							
							String[] column = {"ID", "NAME", "SALARY"};
							
							// The table is built from the row array and the column names without a
							// scroll pane of its own, so its column header row is not shown.
							JTable uxtable = new JTable(data, column);
							
							uxtable.setBounds(80, 400, 400, 100);
							// deriveFont(20.0f) keeps the table font's family and style and sets
							// its size to 20.
							uxtable.setFont(uxtable.getFont().deriveFont(20.0f));
							uxtable.setForeground(Color.BLUE);
							uxtable.setBackground(Color.GREEN);
							
							panel1.add(uxtable);										
						}
					}
				}
			}
			catch(Exception e)
			{
				
			}
							
			// The second load repeats the first for the second tab; any exception in either block
			// is caught and dropped without a message.
			try
			{
				BufferedImage buffer2 = ImageIO.read(new File("/root/xsm/background_2048_1024.png"));
				if(buffer2 != null)
				{
					JLabel panel2 = new JLabel(new ImageIcon(buffer2));
					if(panel2 != null)
					{
						panel2.setBounds(0, 0, buffer2.getWidth(), buffer2.getHeight());
	
						jsp2 = new JScrollPane(panel2);
						if(jsp2 != null)
						{	
							jsp2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
							jsp2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
							jsp2.setBounds(0, 0, 400, 400);
													
							JButton b2 = new JButton("Button 2");
							if(b2 != null)
							{
								b2.setBounds(200, 200, 200, 40);				
							
								panel2.add(b2);
							}					
						}				
					}
				}
			}
			catch(Exception e)
			{
				
			}
			
			// add(title, component) on a JTabbedPane makes a tab with that title; the pane's own
			// bounds decide its size, because the frame has no layout manager.
			JTabbedPane uxtabbedpane = new JTabbedPane();
							
			if(uxtabbedpane != null)
			{
				JPanel p1 = new JPanel();
				JPanel p2 = new JPanel();
				JPanel p3 = new JPanel();
				
				uxtabbedpane.add("Panel 1", jsp1);
				uxtabbedpane.add("Panel 2", jsp2);
				uxtabbedpane.add("Panel 3", p3);
																	
				uxtabbedpane.setBounds(0, 0, 600, 600);
				
				uxframe1.add(uxtabbedpane);
			}
			
			uxframe1.setSize(800, 800);		
											
			// JFrame.setLayout passes the null layout on to the content pane, so the tabbed pane
			// keeps its 0, 0, 600 by 600 bounds; this happens before setVisible and the first
			// layout pass.
			uxframe1.setLayout(null);
			uxframe1.setVisible(true);
		}
	}

	/**
	 * Builds an 800 by 400 JUxWindow holding a tab component with four panels; the first panel is
	 * green and holds two buttons at fixed positions.
	 */
	public void TestFrame1()
	{
		int sx = 800;
		int sy = 400;
		
		// id++ hands out distinct ids in creation order: window 0, tab 1, buttons 2 and 3, panels
		// 4 to 7.
		int id = 0;
		
		JUxWindow uxwindow = new JUxWindow(Link(), id++, sx, sy);
		if(uxwindow != null)
		{
			JUxComponent uxtab = new JUxComponent(Link(), UX_TYPE_PANE_TAB, id++, 0, 0, sx, sy);
			if(uxtab != null)
			{
				uxtab.Font(32);

				JUxComponent uxbutton1 = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id++, 100, 100, 400, 80);
				if(uxbutton1 != null)
				{
					uxbutton1.Font(24);
					uxbutton1.Text("Button 1");
				}

				JUxComponent uxbutton2 = new JUxComponent(Link(), UX_TYPE_BUTTON_PUSH, id++, 100, 200, 400, 80);
				if(uxbutton2 != null)
				{
					uxbutton2.Font(24);
					uxbutton2.Text("Button 2");
				}

				JUxComponent uxpanel1 = new JUxComponent(Link(), UX_TYPE_PANEL, id++, 0, 0, sx, sy);
				if(uxpanel1 != null)
				{
					// The null layout lets the two buttons keep their positions, 100, 100 and 100,
					// 200, each 400 by 80.
					uxpanel1.Component().setLayout(null);
					uxpanel1.ColorBackground(UX_COLOR_GREEN);
					
					// The buttons go into the panel through the panel's Add, passing the window's
					// list as the builders do, rather than into the window directly.
					uxpanel1.Add(uxwindow.List(), uxbutton1);
					uxpanel1.Add(uxwindow.List(), uxbutton2);
				}
				
				JUxComponent uxpanel2 = new JUxComponent(Link(), UX_TYPE_PANEL, id++, 0, 0, sx, sy);
				JUxComponent uxpanel3 = new JUxComponent(Link(), UX_TYPE_PANEL, id++, 0, 0, sx, sy);
				JUxComponent uxpanel4 = new JUxComponent(Link(), UX_TYPE_PANEL, id++, 0, 0, sx, sy);
				
				
				// Each panel becomes a tab titled Panel A to Panel D, and the tab component itself
				// is added to the window last.
				uxtab.Add(uxwindow.List(), uxpanel1, "Panel A");
				uxtab.Add(uxwindow.List(), uxpanel2, "Panel B");
				uxtab.Add(uxwindow.List(), uxpanel3, "Panel C");
				uxtab.Add(uxwindow.List(), uxpanel4, "Panel D");
				
				uxwindow.Add(uxwindow.List(), uxtab);
			}
		}
	}
	
	/**
	 * Opens an 800 by 800 frame and then a 400 by 400 frame, both centred on the screen. After a
	 * one-second pause it raises the smaller frame again and refreshes it through
	 * ContainerRefresh.
	 */
	public void TestFrame2()
	{
		JFrame uxframe1 = new JFrame("Frame 1");
		if(uxframe1 != null)
		{
			uxframe1.setSize(800, 800);
			// setLocationRelativeTo(null) centres the frame on the screen, and it needs the size
			// set first to centre correctly.
			uxframe1.setLocationRelativeTo(null);
				
			uxframe1.setLayout(null);
			uxframe1.setVisible(true);
		}
		
		JFrame uxframe2 = new JFrame("Frame 2");
		
		if(uxframe2 != null)
		{
			uxframe2.setSize(400, 400);
			uxframe2.setLocationRelativeTo(null);
			// This first toFront comes before the frame is visible; the call is repeated after the
			// pause.
			uxframe2.toFront();
			
			uxframe2.setLayout(null);
			uxframe2.setVisible(true);
			
			try
			{
				// Blocks the calling thread for 1000 milliseconds; an interruption is caught and
				// ignored, and the method carries on.
				Thread.sleep(1000);
			}
			catch(Exception e)
			{
				
			}
					
			uxframe2.toFront();			
			// ContainerRefresh gets the second frame after it has been shown and raised.
			ContainerRefresh(uxframe2);
		}		
	}

	/**
	 * Same three-tab layout as TestEdit, but each scroll pane shows a JUxImage set through
	 * setViewportView instead of an image label passed to the constructor. Loading the image is
	 * left to JUxImage, with no exception handling in this method.
	 */
	public void TestTabScroll()
	{
		JScrollPane jsp1 = null;		
		JScrollPane jsp2 = null;
		
		JFrame uxframe1 = new JFrame("Frame 1");
	
		if(uxframe1 != null)
		{				
			JUxImage panel1 = new JUxImage();
		
			if(panel1 != null)
			{
				panel1.Image("/root/xsm/background_2048_1024.png", 100, 100, 0, 0);
		
				jsp1 = new JScrollPane();

				if(jsp1 != null)
				{	
					// setViewportView installs the image as the scrolled view, the same effect as
					// passing it to the JScrollPane constructor in TestEdit.
					jsp1.setViewportView(panel1);
												
					jsp1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
					jsp1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
					jsp1.setBounds(0, 0, 400, 400);
										
	
					JButton b1 = new JButton("Button 1");
							
					if(b1 != null)
					{
						b1.setBounds(100, 100, 200, 40);				
						// The button is added to the image component itself, on top of the
						// picture, at 100, 100.
						panel1.add(b1);
					}
				}
			}

			JUxImage panel2 = new JUxImage();

			if(panel2 != null)
			{
				panel2.Image("/root/xsm/background_2048_1024.png", 100, 100, 0, 0);
	
				jsp2 = new JScrollPane();
				if(jsp2 != null)
				{	
					jsp2.setViewportView(panel2);
					
					jsp2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
					jsp2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
					jsp2.setBounds(0, 0, 400, 400);
													
					JButton b2 = new JButton("Button 2");
					if(b2 != null)
					{
						b2.setBounds(200, 200, 200, 40);				
													
						panel2.add(b2);
					}					
				}							
			}
			
			JTabbedPane uxtabbedpane = new JTabbedPane();
			if(uxtabbedpane != null)
			{
				JPanel p1 = new JPanel();
				JPanel p2 = new JPanel();
				JPanel p3 = new JPanel();
				
				// Tabs appear in the order added, and the third is the empty JPanel p3.
				uxtabbedpane.add("Panel 1", jsp1);
				uxtabbedpane.add("Panel 2", jsp2);
				uxtabbedpane.add("Panel 3", p3);
																	
				uxtabbedpane.setBounds(0, 0, 600, 600);
				
				uxframe1.add(uxtabbedpane);
			}
			
			uxframe1.setSize(800, 800);		
											
			// As in TestEdit, the null layout on the content pane keeps the tabbed pane at its 600
			// by 600 bounds inside the 800 by 800 frame.
			uxframe1.setLayout(null);
			uxframe1.setVisible(true);			
		}
	}
}
