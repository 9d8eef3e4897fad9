/*
 * Holds the parameters of one car park enquiry: the server's IPv4 address and port kept as text, a
 * car park ID, and numeric parking type and request type codes. Init restores the same blank
 * defaults that the constructor sets and reports completion through a JResult.
 */
package core;

public class JCarParkEnquiry extends JObject
{

  private String mIP4Address;
  private String mIP4Port;
  private int mIDCarPark;
  private int mParkingType;
  private int mRequestType;

  private void Initialize()
  {
    IP4Address("");
    IP4Port("");
    IDCarPark(0);
    ParkingType(0);
    RequestType(0);
  }

  public JCarParkEnquiry(JLink xLink)
  {

    super(xLink);
    Initialize();
  }

  /**
   * The error code is set to -1 first and to 0 after the resets; no step between them can fail, so
   * the returned result carries 0.
   */
  public JResult Init()
  {
    JResult xResult = new JResult(Link());
    if (xResult != null)
    {
      xResult.Error(-1);
      IP4Address("");
      IP4Port("");
      IDCarPark(0);
      ParkingType(0);
      RequestType(0);
      xResult.Error(0);
    }
    return xResult;
  }

  public void IP4Address(String xText)
  {
    mIP4Address = xText;
  }

  public String IP4Address()
  {
    return mIP4Address;
  }

  public void IP4Port(String xText)
  {
    mIP4Port = xText;
  }

  public String IP4Port()
  {
    return mIP4Port;
  }

  public void IDCarPark(int xData)
  {
    mIDCarPark = xData;
  }

  public int IDCarPark()
  {
    return mIDCarPark;
  }

  public void ParkingType(int xData)
  {
    mParkingType = xData;
  }

  public int ParkingType()
  {
    return mParkingType;
  }

  public void RequestType(int xData)
  {
    mRequestType = xData;
  }

  public int RequestType()
  {
    return mRequestType;
  }

}
