/*
 * Drives the client end to end. A JApplication runs in client mode on its own thread against the
 * server that JSupport starts once for the class. The test presses real Swing buttons, types into
 * fields and waits for the texts the client's loop writes. Every check polls, because the loop
 * handles a press on a later step. Updates land in the shared home folder, so Saved reads them
 * back from disk.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import core.JCarPark;
import core.JCarParkManager;
import core.JGeneral;
import ux.JUxComponent;
import ux.JUxTextField;
import ux.JUxWindow;

/**
 * The client job, started through JApplication against a server started the same way, and used
 * by pressing its real buttons.
 */
class JClientJobTest
{
	private static String mPort;

	@BeforeAll
	static void Start() throws Exception
	{
		mPort = JSupport.Server();
	}

	private JApplication mApplication;
	private Thread mThread;

	private void Client(String xPort) throws Exception
	{
		mApplication = new JApplication(null);
		// Run stays in the client's step loop until the window closes, so it needs its own thread;
		// Close joins it.
		mThread = new Thread(() -> mApplication.Run(new String[] {"client", "127.0.0.1", xPort}));
		mThread.start();
		// The login window is built once it shows the port given on the command line.
		Wait(2000000, "Connection Setup");
		Wait(3000002, xPort);
	}

	/**
	 * Polls for up to 20 seconds. Before the power-up step Ux() is null, and the window is rebuilt
	 * between steps, so a RuntimeException just means try again.
	 */
	private JUxComponent Get(int xID) throws Exception
	{
		long end = System.nanoTime() + 20_000_000_000L;
		while (System.nanoTime() < end)
		{
			try
			{
				JUxComponent component = mApplication.Ux().UxWindow1().Get(xID);
				if (component != null)
				{
					return component;
				}
			}
			catch (RuntimeException xException)
			{
				// the window is being built on the client's thread
			}
			Thread.sleep(20);
		}
		throw new AssertionError("No component " + xID);
	}

	private void Wait(int xID, String xText) throws Exception
	{
		long end = System.nanoTime() + 20_000_000_000L;
		String text = "";
		while (System.nanoTime() < end)
		{
			text = Get(xID).Text();
			if (text.equals(xText))
			{
				return;
			}
			Thread.sleep(20);
		}
		// Reached only on timeout, and reports the last text seen.
		assertEquals(xText, text);
	}

	private void Press(int xID) throws Exception
	{
		JButton button = (JButton)Get(xID).Component();
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}

	private void Type(int xID, String xText) throws Exception
	{
		JTextField field = (JTextField)Get(xID).Component();
		SwingUtilities.invokeAndWait(() -> field.setText(xText));
	}

	private void Key(int xID, int xCode, char xChar) throws Exception
	{
		JUxTextField field = (JUxTextField)Get(xID).Component();
		// VK_UNDEFINED marks a typed character and any other code a pressed key, as in the Home
		// then '2' steps below.
		int id = (xCode == KeyEvent.VK_UNDEFINED) ? KeyEvent.KEY_TYPED : KeyEvent.KEY_PRESSED;
		SwingUtilities.invokeAndWait(() -> field.processKeyEvent(new KeyEvent(field, id, System.currentTimeMillis(), 0, xCode, xChar)));
	}

	private void Choose(int xCarPark, int xParkingType) throws Exception
	{
		// The list counts from 0, so car park 2 is index 1; parking type 2 picks radio 1200201.
		JList<?> list = (JList<?>)Get(3100000).Component();
		JRadioButton radio = (JRadioButton)Get(1200200 + xParkingType - 1).Component();
		SwingUtilities.invokeAndWait(() -> { list.setSelectedIndex(xCarPark - 1); radio.setSelected(true); });
	}

	private void Menu() throws Exception
	{
		// The Main Menu is built once it shows the port in use
		Wait(2000000, "Main Menu");
		Wait(3000002, mPort);
	}

	private void Connect() throws Exception
	{
		Press(1100000);
		Wait(3000004, "Connected");
		Menu();
	}

	private void Close() throws Exception
	{
		JFrame frame = mApplication.Ux().UxWindow1().Frame();
		// Once the frame is no longer visible, the client's loop routes to shutdown, which ends
		// Run and so the thread.
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		mThread.join(10_000);
		assertFalse(mThread.isAlive());
	}

	private JCarPark Saved(int xCarPark)
	{
		// A fresh manager's Setup reads the saved files, so this checks what the server stored
		// rather than what it answered.
		JCarParkManager manager = new JCarParkManager(null);
		manager.Setup();
		return (JCarPark)manager.Search(xCarPark).Object();
	}

	@Test
	void LotWindowShowsTheServerFiguresAndSendsTheAdjustment() throws Exception
	{
		// Seeds car park 2 directly at the server with an allocation of 10 and a use of 4, so the
		// lot window has known figures.
		JGeneral general = new JGeneral(null);
		JCarPark carpark = new JCarPark(null, 2);
		carpark.LotAllocateHourly(10);
		carpark.LotUseHourly(4);
		assertEquals(0, JSupport.Status(general, JSupport.Request(general, mPort, general.CarParkManager().PayloadRequestCarParkDetailUpdate(carpark))));

		Client(mPort);
		Connect();
		Choose(2, 2);
		Press(1100001);
		Wait(2000000, "Car Park Lot");
		assertEquals("Hourly Parking", Get(3100006).Text());
		assertEquals("10", Get(3100008).Text());
		assertEquals("4", Get(3100012).Text());

		// The caret moves in a number field: 1, then Home and 2, gives 21
		Type(3100007, "1");
		Key(3100007, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
		Key(3100007, KeyEvent.VK_UNDEFINED, '2');
		assertEquals("21", Get(3100007).Text());

		// An adjustment of 3 on a use of 4 is saved as 7.
		Type(3100007, "3");
		Press(1100000);
		Wait(3000004, "Successful");
		assertEquals(7, Saved(2).LotUseHourly());

		Type(3100007, "");
		Press(1100000);
		Wait(3000004, "Failed [-90000004]");

		// 7 plus 5 is 12, above the allocation of 10, so it is refused and the saved use stays 7.
		Type(3100007, "5");
		Press(1100000);
		Wait(3000004, "Failed [-92000002]");
		assertEquals(7, Saved(2).LotUseHourly());

		// The second button leaves this window for the Main Menu.
		Press(1100001);
		Menu();
		Close();
	}

	@Test
	void DetailAndPricingUpdatesAreShownByTheNextEnquiry() throws Exception
	{
		Client(mPort);
		Connect();
		Choose(5, 1);
		Press(1100000);
		Wait(2000000, "Car Park Detail");
		Type(3100001, "5 Hill Street");
		Type(3100010, "20");
		Type(3100014, "6");
		Press(1100000);
		Wait(3000004, "Successful");

		// A use above its allocation is refused in the window, and nothing is sent
		Type(3100001, "Not Sent");
		Type(3100014, "21");
		Press(1100000);
		Wait(3000004, "Failed [-92000002]");
		// A lone minus sign is no number
		Type(3100014, "-");
		Press(1100000);
		Wait(3000004, "Failed [-90000004]");
		// Neither refused update reached the server, so the saved address is still the first one.
		assertEquals("5 Hill Street", Saved(5).CarParkAddress());

		Press(1100001);
		Menu();
		Choose(5, 1);
		Press(1100000);
		Wait(2000000, "Car Park Detail");
		assertEquals("5 Hill Street", Get(3100001).Text());
		assertEquals("20", Get(3100010).Text());
		assertEquals("6", Get(3100014).Text());

		Press(1100001);
		Menu();
		Choose(5, 1);
		Press(1100002);
		Wait(2000000, "Car Park Pricing");
		Type(3200004, "250");
		Press(1100000);
		Wait(3000004, "Successful");
		Press(1100001);
		Menu();
		Choose(5, 1);
		Press(1100002);
		Wait(2000000, "Car Park Pricing");
		assertEquals("250", Get(3200004).Text());
		Close();
	}

	@Test
	void UnreachableServerShowsTheFailure() throws Exception
	{
		// The port was free a moment ago and nothing listens on it, so connecting fails.
		String port = JSupport.Port();
		Client(port);
		Press(1100000);
		Wait(3000004, "Connection Failed");
		assertEquals("Connection Setup", Get(2000000).Text());

		// An enquiry that cannot connect shows its failure, then the Main Menu comes back
		Type(3000002, mPort);
		Connect();
		// The enquiry connects to the port in the Main Menu's field, so this one goes to the dead
		// port.
		Type(3000002, port);
		Press(1100000);
		// The enquiry window shows before the request is sent; the failed connect then prompts -1
		// and falls back to the Main Menu.
		Wait(2000000, "Server Enquiry");
		Wait(3000004, "Failed [-1]");
		Menu();
		Close();
	}
}
