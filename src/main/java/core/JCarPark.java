/*
 * Holds one car park's record: operator and car park identity, address text, lot counts allocated
 * and used for the complimentary, hourly and season categories, an adjustment value, and twelve
 * prices split by weekday or weekend, peak or non-peak, and category. Each value has a getter and
 * a setter that share one method name and differ only by parameter. Balances are not stored; they
 * are derived on demand from the allocated and used counts and floored at zero. Analysis reads
 * every getter, including the derived balances, and renders them as labelled text lines through
 * the inherited Format.
 */
package core;

public class JCarPark extends JObject
{

  private int mIDOperator;
  private int mIDCarPark;
  private String mOperatorDescription;
  private String mCarParkAddress;
  
  private String mCarParkPostalCode;
  private String mCarParkLocation;
  /**
   * Stored and shown in Analysis only; none of the balance calculations in this class take it into
   * account.
   */
  private int mLotAdjustment;
  /**
   * Allocated counts per category; each pairs with the matching use count below to give a balance.
   */
  private int mLotAllocateComplimentary;
  private int mLotAllocateHourly;
  private int mLotAllocateSeason;
  /**
   * Price grid of day type by period by category; values are held as given, with no unit or range
   * conversion in this class.
   */
  private int mLotPriceWeekdayNonPeakComplimentary;
  private int mLotPriceWeekdayNonPeakHourly;
  private int mLotPriceWeekdayNonPeakSeason;
  private int mLotPriceWeekdayPeakComplimentary;
  private int mLotPriceWeekdayPeakHourly;
  private int mLotPriceWeekdayPeakSeason;
  private int mLotPriceWeekendNonPeakComplimentary;
  private int mLotPriceWeekendNonPeakHourly;
  private int mLotPriceWeekendNonPeakSeason;
  private int mLotPriceWeekendPeakComplimentary;
  private int mLotPriceWeekendPeakHourly;
  private int mLotPriceWeekendPeakSeason;
  /**
   * Used counts per category; they may exceed the allocation, and the balance methods then report
   * zero rather than a negative number.
   */
  private int mLotUseComplimentary;
  private int mLotUseHourly;
  private int mLotUseSeason;
  
  /**
   * Resets every text value to an empty string rather than null and every number to zero, so a new
   * record reads as blank until it is filled in.
   */
  private void Initialize()
  {
    CarParkAddress("");
    CarParkLocation("");
    CarParkPostalCode("");
    OperatorDescription("");
    IDCarPark(0);
    IDOperator(0);
    LotAdjustment(0);
    LotAllocateComplimentary(0);
    LotAllocateHourly(0);
    LotAllocateSeason(0);
    LotPriceWeekdayNonPeakComplimentary(0);
    LotPriceWeekdayNonPeakHourly(0);
    LotPriceWeekdayNonPeakSeason(0);
    LotPriceWeekdayPeakComplimentary(0);
    LotPriceWeekdayPeakHourly(0);
    LotPriceWeekdayPeakSeason(0);
    LotPriceWeekendNonPeakComplimentary(0);
    LotPriceWeekendNonPeakHourly(0);
    LotPriceWeekendNonPeakSeason(0);
    LotPriceWeekendPeakComplimentary(0);
    LotPriceWeekendPeakHourly(0);
    LotPriceWeekendPeakSeason(0);
    LotUseComplimentary(0);
    LotUseHourly(0);
    LotUseSeason(0);
  }

  /**
   * The ID is applied after Initialize because Initialize zeroes it; reversing the two calls would
   * always leave the ID at 0.
   */
  public JCarPark(JLink xLink, int xIDCarPark)
  {

    super(xLink);
    Initialize();
    IDCarPark(xIDCarPark);
}

  /**
   * Builds a multi-line report: a heading, then one Format line per value, each followed by a
   * newline, so the result also ends with one. Lot quantities are grouped per category as
   * allocated, used, balance, and the balances are recomputed from the current counts at each
   * call.
   */
  public String Analysis()
  {
    String xAnalysis = "CAR PARK DETAIL";
    xAnalysis += "\n";
    xAnalysis += Format("OPERATOR  - ID", IDOperator());
    xAnalysis += "\n";
    xAnalysis += Format("OPERATOR  - DESCRIPTION", OperatorDescription());
    xAnalysis += "\n";
    xAnalysis += Format("CAR PARK  - ID", IDCarPark());
    xAnalysis += "\n";
    xAnalysis += Format("CAR PARK  - ADDRESS", CarParkAddress());
    xAnalysis += "\n";
    xAnalysis += Format("CAR PARK  - POSTAL CODE", CarParkPostalCode());
    xAnalysis += "\n";
    xAnalysis += Format("CAR PARK  - LOCATION", CarParkLocation());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - ADJUSTMENT", LotAdjustment());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - COMPLIMENTARY ALLOCATED", LotAllocateComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - COMPLIMENTARY USED", LotUseComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - COMPLIMENTARY BALANCE", LotBalanceComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - HOURLY ALLOCATED", LotAllocateHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - HOURLY USED", LotUseHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - HOURLY BALANCE", LotBalanceHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - SEASON ALLOCATED", LotAllocateSeason());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - SEASON USED", LotUseSeason());
    xAnalysis += "\n";
    xAnalysis += Format("LOT QTY   - SEASON BALANCE", LotBalanceSeason());
    xAnalysis += "\n";
    // Prices are listed category first, then weekday or weekend and non-peak or peak, which is a
    // different order from the field declarations.
    xAnalysis += Format("LOT PRICE - COMPLIMENTARY WEEKDAY NON-PEAK", LotPriceWeekdayNonPeakComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - COMPLIMENTARY WEEKDAY PEAK", LotPriceWeekdayPeakComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - COMPLIMENTARY WEEKEND NON-PEAK", LotPriceWeekendNonPeakComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - COMPLIMENTARY WEEKEND PEAK", LotPriceWeekendPeakComplimentary());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - HOURLY WEEKDAY NON-PEAK", LotPriceWeekdayNonPeakHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - HOURLY WEEKDAY PEAK", LotPriceWeekdayPeakHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - HOURLY WEEKEND NON-PEAK", LotPriceWeekendNonPeakHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - HOURLY WEEKEND PEAK", LotPriceWeekendPeakHourly());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - SEASON WEEKDAY NON-PEAK", LotPriceWeekdayNonPeakSeason());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - SEASON WEEKDAY PEAK", LotPriceWeekdayPeakSeason());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - SEASON WEEKEND NON-PEAK", LotPriceWeekendNonPeakSeason());
    xAnalysis += "\n";
    xAnalysis += Format("LOT PRICE - SEASON WEEKEND PEAK", LotPriceWeekendPeakSeason());
    xAnalysis += "\n";
    return xAnalysis;
  }
  
  public void CarParkAddress(String xText)
  {
    mCarParkAddress = xText;
  }

  public String CarParkAddress()
  {
    return mCarParkAddress;
  }

  public void CarParkLocation(String xText)
  {
    mCarParkLocation = xText;
  }

  public String CarParkLocation()
  {
    return mCarParkLocation;
  }

  public void CarParkPostalCode(String xText)
  {
    mCarParkPostalCode = xText;
  }

  public String CarParkPostalCode()
  {
    return mCarParkPostalCode;
  }

  public void IDCarPark(int xData)
  {
    mIDCarPark = xData;
  }

  public int IDCarPark()
  {
    return mIDCarPark;
  }

  public void IDOperator(int xData)
  {
    mIDOperator = xData;
  }

  public int IDOperator()
  {
    return mIDOperator;
  }

  /**
   * Any int is accepted, including negatives; nothing here links the adjustment to the
   * allocations.
   */
  public void LotAdjustment(int xData)
  {
    mLotAdjustment = xData;
  }

  public int LotAdjustment()
  {
    return mLotAdjustment;
  }

  public void LotAllocateComplimentary(int xData)
  {
    mLotAllocateComplimentary = xData;
  }

  public int LotAllocateComplimentary()
  {
    return mLotAllocateComplimentary;
  }

  public void LotAllocateHourly(int xData)
  {
    mLotAllocateHourly = xData;
  }

  public int LotAllocateHourly()
  {
    return mLotAllocateHourly;
  }

  public void LotAllocateSeason(int xData)
  {
    mLotAllocateSeason = xData;
  }

  public int LotAllocateSeason()
  {
    return mLotAllocateSeason;
  }

  /**
   * Returns allocated minus used only when allocation is strictly larger, otherwise 0. For
   * example, 10 allocated and 3 used gives 7, 3 allocated and 5 used gives 0 rather than -2, and
   * equal counts give 0.
   */
  public int LotBalanceComplimentary()
  {
    int xData = 0;
    if (LotAllocateComplimentary() > LotUseComplimentary())
    {
      xData = LotAllocateComplimentary() - LotUseComplimentary();
    }
    return xData;
  }

  /**
   * Same clamped subtraction as the complimentary balance, applied to the hourly counts: 20
   * allocated and 25 used gives 0.
   */
  public int LotBalanceHourly()
  {
    int xData = 0;
    if (LotAllocateHourly() > LotUseHourly())
    {
      xData = LotAllocateHourly() - LotUseHourly();
    }
    return xData;
  }

  /**
   * Same clamped subtraction for the season counts: 50 allocated and 12 used gives 38.
   */
  public int LotBalanceSeason()
  {
    int xData = 0;
    if (LotAllocateSeason() > LotUseSeason())
    {
      xData = LotAllocateSeason() - LotUseSeason();
    }
    return xData;
  }

  /**
   * Price setters store the value unchecked; a zero or negative price appears as given in
   * Analysis.
   */
  public void LotPriceWeekdayNonPeakComplimentary(int xData)
  {
    mLotPriceWeekdayNonPeakComplimentary = xData;
  }

  public int LotPriceWeekdayNonPeakComplimentary()
  {
    return mLotPriceWeekdayNonPeakComplimentary;
  }

  public void LotPriceWeekdayNonPeakHourly(int xData)
  {
    mLotPriceWeekdayNonPeakHourly = xData;
  }

  public int LotPriceWeekdayNonPeakHourly()
  {
    return mLotPriceWeekdayNonPeakHourly;
  }

  public void LotPriceWeekdayNonPeakSeason(int xData)
  {
    mLotPriceWeekdayNonPeakSeason = xData;
  }

  public int LotPriceWeekdayNonPeakSeason()
  {
    return mLotPriceWeekdayNonPeakSeason;
  }

  public void LotPriceWeekdayPeakComplimentary(int xData)
  {
    mLotPriceWeekdayPeakComplimentary = xData;
  }

  public int LotPriceWeekdayPeakComplimentary()
  {
    return mLotPriceWeekdayPeakComplimentary;
  }

  public void LotPriceWeekdayPeakHourly(int xData)
  {
    mLotPriceWeekdayPeakHourly = xData;
  }

  public int LotPriceWeekdayPeakHourly()
  {
    return mLotPriceWeekdayPeakHourly;
  }

  public void LotPriceWeekdayPeakSeason(int xData)
  {
    mLotPriceWeekdayPeakSeason = xData;
  }

  public int LotPriceWeekdayPeakSeason()
  {
    return mLotPriceWeekdayPeakSeason;
  }

  public void LotPriceWeekendNonPeakComplimentary(int xData)
  {
    mLotPriceWeekendNonPeakComplimentary = xData;
  }

  public int LotPriceWeekendNonPeakComplimentary()
  {
    return mLotPriceWeekendNonPeakComplimentary;
  }

  public void LotPriceWeekendNonPeakHourly(int xData)
  {
    mLotPriceWeekendNonPeakHourly = xData;
  }

  public int LotPriceWeekendNonPeakHourly()
  {
    return mLotPriceWeekendNonPeakHourly;
  }

  public void LotPriceWeekendNonPeakSeason(int xData)
  {
    mLotPriceWeekendNonPeakSeason = xData;
  }

  public int LotPriceWeekendNonPeakSeason()
  {
    return mLotPriceWeekendNonPeakSeason;
  }

  public void LotPriceWeekendPeakComplimentary(int xData)
  {
    mLotPriceWeekendPeakComplimentary = xData;
  }

  public int LotPriceWeekendPeakComplimentary()
  {
    return mLotPriceWeekendPeakComplimentary;
  }

  public void LotPriceWeekendPeakHourly(int xData)
  {
    mLotPriceWeekendPeakHourly = xData;
  }

  public int LotPriceWeekendPeakHourly()
  {
    return mLotPriceWeekendPeakHourly;
  }

  public void LotPriceWeekendPeakSeason(int xData)
  {
    mLotPriceWeekendPeakSeason = xData;
  }

  public int LotPriceWeekendPeakSeason()
  {
    return mLotPriceWeekendPeakSeason;
  }

  /**
   * Use counts are stored without comparison to the allocation; the clamping happens only when a
   * balance is read.
   */
  public void LotUseComplimentary(int xData)
  {
    mLotUseComplimentary = xData;
  }

  public int LotUseComplimentary()
  {
    return mLotUseComplimentary;
  }

  public void LotUseHourly(int xData)
  {
    mLotUseHourly = xData;
  }

  public int LotUseHourly()
  {
    return mLotUseHourly;
  }

  public void LotUseSeason(int xData)
  {
    mLotUseSeason = xData;
  }

  public int LotUseSeason()
  {
    return mLotUseSeason;
  }

  /**
   * The text is stored as given; only Initialize guarantees a non-null starting value.
   */
  public void OperatorDescription(String xText)
  {
    mOperatorDescription = xText;
  }

  public String OperatorDescription()
  {
    return mOperatorDescription;
  }




}
