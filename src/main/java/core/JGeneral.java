/*
 * Sets up the application's shared objects and directory tree, and holds the client connection.
 * The constructor clears every field, creates a car park manager (adding entry 0) and a car park
 * enquiry, then creates the directories under Home(). Connect hands the address to the client set
 * through Client(JClient) and, when that succeeds, keeps the client's connection.
 */
package core;

public class JGeneral extends JObject {

	private JCarParkEnquiry 	mCarParkEnquiry;
	private JCarParkManager 	mCarParkManager;
	private JClient 		mClient;
	private JConnection 	mConnection;
	private int 			mError;

//  Public
	public JGeneral(JLink xLink) {
		super(xLink);
		// Runs before the assignments below, so every getter returns null, and Error() returns 0,
		// until a field is set.
		Initialize();
		CarParkManager(new JCarParkManager(Link()));
		if (CarParkManager() != null) {
			CarParkManager().Add(0);
		}
		CarParkEnquiry(new JCarParkEnquiry(xLink));
		ApplicationInitPath();
	}

	public JResult ApplicationInitPath() {
		JResult result = new JResult(Link());
		if (result != null) {
			result.Error(-1);
			JPath path = new JPath(Link());
			if (path != null) {
				path.Create(Home() + PATH_ROOT);
				path.Create(Home() + PATH_ROOT_APP);
				path.Create(Home() + PATH_ROOT_APP_CLN);
				path.Create(Home() + PATH_ROOT_APP_SVR);
				result.Error(0);
			}
		}
		return result;
	}

	public JCarParkEnquiry CarParkEnquiry() {
		return mCarParkEnquiry;
	}

	public JCarParkManager CarParkManager() {
		return mCarParkManager;
	}

	public JClient Client() {
		return mClient;
	}

	public JResult Connect(String IP4Address, String IP4Port) {
		JResult result = new JResult(Link());
		if (result != null) {
			// Stays -1 when no client has been set. Otherwise the client's own result, error code
			// included, is returned, and Connection() changes only when that code is 0.
			result.Error(-1);
			if (Client() != null) {
				result = Client().Connect(IP4Address, IP4Port);
				switch(result.Error()) {
				case 0:
					if (Client().Connection() != null) {
						Connection(Client().Connection());
					}
					break;
				default:
					break;
				}
			}
		}
		return result;
	}

	public JConnection Connection() {
		return mConnection;
	}

//  Private
	private void Initialize() {
		CarParkEnquiry(null);
		CarParkManager(null);
		Client(null);
		Connection(null);
		Error(0);
	}

	public void CarParkEnquiry(JCarParkEnquiry Data) {
		mCarParkEnquiry = Data;
	}

	public void CarParkManager(JCarParkManager Data) {
		mCarParkManager = Data;
	}

	public void Client(JClient Data) {
		mClient = Data;
	}

	public void Connection(JConnection Data) {
		mConnection = Data;
	}

	public void Error(int Data) {
		mError = Data;
	}

	public int Error() {
		return mError;
	}

}
