/*
 * Keeps the in-memory list of car parks and converts them to and from JSON, both for one text file
 * per car park and for request and response messages. Add checks for an existing id with Search,
 * builds a new car park, fills it from its file through FileLoad and appends it to the list; Setup
 * does this for ids 1 to 8. Each Payload method either copies fields of a JCarPark into a caller's
 * map or parses a JSON string and copies its keys back into a JCarPark, and every key name comes
 * from Tag. The shared JJson instance does all parsing, map building and writing, and the JSync
 * instance is the lock that FileSave holds while it writes a file.
 */
package core;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

// Car Park Manager
public class JCarParkManager extends JObject
{
	/**
	 * Sets the list, JSON helper and lock references to null; the constructor runs this first and
	 * then assigns each one, so all three are non-null once construction ends.
	 */
	private void Initialize()
	{
		CarPark(null);
		
		Json(null);
		
		Sync();
	}

	// Default Constructor
	public JCarParkManager(JLink xLink)
	{
		super(xLink);
		
		Initialize();
		
		// The list starts empty; entries arrive only through Add (directly or through Setup) or by
		// replacing the whole list with the setter.
		CarPark(new ArrayList<JCarPark>());
		if (CarPark() != null)
		{
			CarPark().clear();
		}
		
		// Json and Sync must be set before any other method runs, because every payload and file
		// method dereferences Json() and FileSave locks on Sync().
		Json(new JJson(xLink));
		
		Sync(new JSync(xLink));
	}
	
	// Add
	public JResult Add(int xIDCarPark)
	{
		// Returns error 0 only when a new car park was appended. A duplicate id is logged and
		// leaves the result at -1. The duplicate check is done by id through Search before
		// anything is built.
		JResult rResult = new JResult(Link());
		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			// Check if exist
			JResult rTask = Search(xIDCarPark);
			// Search returns 0 when an entry with this id exists; any non-zero code, not only -1,
			// falls through to the add branch.
			switch (rTask.Error())
			{
			case 0: // Found
				{
					String strMessage = "Car Park ID Duplicated [" + Format(xIDCarPark) + "]";
					
					// Log
					Log(LOG_TYPE_EXP, "", strMessage);
				}
				break;
			default:
				{
					// Add Car Park
					JCarPark xCarPark = new JCarPark(Link(), xIDCarPark);
					// The FileLoad result is not checked, so a missing or unreadable file still
					// adds the car park with the values its constructor gave it. A readable file
					// overrides only the keys it contains, and that can include the id itself, so
					// the stored id is the file's carparkid when that key is present.
					if (xCarPark != null)
					{
						// Load
						FileLoad(xCarPark);
						
						// Add
						CarPark().add(xCarPark);
						
						// Success
						rResult.Error(0);
					}
				}
				break;
			}
		}
		
		return rResult;
	}

	// Car Park Setter
	public void CarPark(ArrayList<JCarPark> xInstance)
	{
		// Replaces the whole list that Search and Add work on.
		mCarPark = xInstance;
	}
	
	// Car Park Getter
	public ArrayList<JCarPark> CarPark()
	{
		// Returns the live list rather than a copy, so callers that add or remove entries change
		// what Search sees and the indexes it reports.
		return mCarPark;
	}
	
	/**
	 * Car parks in the order they were added; Search reports positions in this list.
	 */
	private ArrayList<JCarPark> mCarPark;
	

	// File Load
	public JResult FileLoad(JCarPark xCarPark)
	{
		// Fills an existing JCarPark from its text file. The result is -1 for a null car park, the
		// JFile read result when reading fails, ERROR_CAR_PARK_FORMAT_ERROR when Json().Read gives
		// no object, and 0 after parsing. The 24 keys read here are exactly the ones FileSave
		// writes, so the two methods must change together.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			if (xCarPark != null)
			{
				JFile xFile = new JFile(Link());
				if (xFile != null)
				{
					// The path combines Home(), PATH_ROOT_APP_SVR, the platform separator and the
					// id passed through Format with 4. The file name therefore depends on the id
					// held before loading, and FileSave builds the identical string.
					String strFile = Home() + PATH_ROOT_APP_SVR + File.separator + "cp" + Format(xCarPark.IDCarPark(), 4) + ".txt";
					
					// rResult is replaced by the read result here, so a read failure returns the
					// JFile error code instead of -1, and on success Text() carries the file
					// contents.
					rResult = xFile.Read(strFile, 0);
					switch (rResult.Error())
					{
					case 0: // Success
						{
							String strJson = rResult.Text();							
							// Malformed or empty content leaves xJson null, which returns -90000001
							JSONObject xJson = Json().Read(strJson);
							if (xJson != null)
							{
								JResult rTask;
								
								// Car Park ID
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_ID_CAR_PARK));
								// Each key is optional. A missing key, or one ToValue can't
								// convert, gives a non-zero code, and the car park keeps its
								// current value for that field, so a file with only some keys
								// still loads with error 0.
								switch (rTask.Error())
								{
								case 0:
									{
										// Numeric values come from Value() and are narrowed with
										// an int cast before they reach the setter; the same
										// pattern repeats for every numeric key below.
										xCarPark.IDCarPark((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Car Park Address
								rTask = Json().ToString(xJson, Tag(IDD_CAR_PARK_ADDRESS));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.CarParkAddress(rTask.Text());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Car Park Postal Code
								rTask = Json().ToString(xJson, Tag(IDD_CAR_PARK_POSTAL_CODE));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.CarParkPostalCode(rTask.Text());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Car Park Location
								rTask = Json().ToString(xJson, Tag(IDD_CAR_PARK_LOCATION));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.CarParkLocation(rTask.Text());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Operator ID
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_ID_OPERATOR));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.IDOperator((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Operator Description
								rTask = Json().ToString(xJson, Tag(IDD_CAR_PARK_OPERATOR_DESCRIPTION));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.OperatorDescription(rTask.Text());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Allocate Complimentary
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotAllocateComplimentary((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Use Complimentary
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_USE_COMPLIMENTARY));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotUseComplimentary((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Allocate Hourly
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_ALLOCATE_HOURLY));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotAllocateHourly((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Use Hourly
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_USE_HOURLY));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotUseHourly((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Allocate Seasonal
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_ALLOCATE_SEASON));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotAllocateSeason((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Use Seasonal
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_USE_SEASON));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotUseSeason((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekday Peak Complimentary
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_PEAK));
								// Twelve price keys follow. Each of the three parking types
								// (complimentary, hourly, season) has weekday peak, weekday
								// non-peak, weekend peak and weekend non-peak.
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekdayPeakComplimentary((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekday Non Peak Complimentary
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_NPEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekdayNonPeakComplimentary((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekend Peak Complimentary
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_PEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekendPeakComplimentary((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekend Non Peak Complimentary
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_NPEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekendNonPeakComplimentary((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekday Peak Hourly
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_PEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekdayPeakHourly((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekday Non Peak Hourly
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_NPEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekdayNonPeakHourly((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekend Peak Hourly
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_PEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekendPeakHourly((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekend Non Peak Hourly
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_NPEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekendNonPeakHourly((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekday Peak Season
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_PEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekdayPeakSeason((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekday Non Peak Season
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_NPEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekdayNonPeakSeason((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekend Peak Season
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_PEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekendPeakSeason((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Lot Price Weekend Non Peak Season
								rTask = Json().ToValue(xJson, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_NPEAK));
								switch (rTask.Error())
								{
								case 0:
									{
										xCarPark.LotPriceWeekendNonPeakSeason((int)rTask.Value());
									}
									break;
								default:
									{
										// DO NOTHING
									}
									break;
								}
								
								// Success
								rResult.Error(0);
							}
							else
							{
								// Error
								rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
							}
						}
						break;
					default:
						{
							// DO NOTHING
						}
						break;
					}
				}
			}
		}
		
		return rResult;
	}
	
	// File Save
	public JResult FileSave(JCarPark xCarPark)
	{
		// Writes a car park as JSON to the same file FileLoad reads. It returns JFile.Write's
		// result, or -1 for a null car park. Balances and the lot adjustment are not written; only
		// the 24 keys that FileLoad reads back are stored.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			if (xCarPark != null)
			{
				// LinkedHashMap iterates in insertion order, which fixes the order in which the
				// MapAdd entries reach Json().Write.
				Map xMap = new LinkedHashMap();
				if (xMap != null)
				{
					// Reading the car park's fields and replacing its file both happen under the
					// shared Sync() lock. Two FileSave calls through this manager therefore run
					// one at a time, without their delete and write steps interleaving.
					synchronized (Sync())
					{
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_CAR_PARK), xCarPark.IDCarPark());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ADDRESS), xCarPark.CarParkAddress());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_POSTAL_CODE), xCarPark.CarParkPostalCode());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOCATION), xCarPark.CarParkLocation());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_OPERATOR), xCarPark.IDOperator());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_OPERATOR_DESCRIPTION), xCarPark.OperatorDescription());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY), xCarPark.LotAllocateComplimentary());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE_COMPLIMENTARY), xCarPark.LotUseComplimentary());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE_HOURLY), xCarPark.LotAllocateHourly());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE_HOURLY), xCarPark.LotUseHourly());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE_SEASON), xCarPark.LotAllocateSeason());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE_SEASON), xCarPark.LotUseSeason());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_PEAK), xCarPark.LotPriceWeekdayPeakComplimentary());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_NPEAK), xCarPark.LotPriceWeekdayNonPeakComplimentary());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_PEAK), xCarPark.LotPriceWeekendPeakComplimentary());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_NPEAK), xCarPark.LotPriceWeekendNonPeakComplimentary());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_PEAK), xCarPark.LotPriceWeekdayPeakHourly());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_NPEAK), xCarPark.LotPriceWeekdayNonPeakHourly());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_PEAK), xCarPark.LotPriceWeekendPeakHourly());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_NPEAK), xCarPark.LotPriceWeekendNonPeakHourly());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_PEAK), xCarPark.LotPriceWeekdayPeakSeason());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_NPEAK), xCarPark.LotPriceWeekdayNonPeakSeason());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_PEAK), xCarPark.LotPriceWeekendPeakSeason());
						
						Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_NPEAK), xCarPark.LotPriceWeekendNonPeakSeason());
						
						JFile xFile = new JFile(Link());
						if (xFile != null)
						{
							// Must match the path built in FileLoad exactly. It uses the car
							// park's current id, so changing the id before saving writes a
							// different file.
							String strFile = Home() + PATH_ROOT_APP_SVR + File.separator + "cp" + Format(xCarPark.IDCarPark(), 4) + ".txt";
							
							// Any existing file is removed before the new text is written;
							// Delete's result is not checked, so a missing file is not treated as
							// an error here.
							xFile.Delete(strFile);
							
							String strJson = Json().Write(xMap);
							
							// The JFile result becomes the return value; the switch below takes no
							// further action for either outcome.
							rResult = xFile.Write(strFile, strJson, 0);
							switch (rResult.Error())
							{
							case 0:
								{
									
								}
								break;
							default:
								{
									
								}
								break;
							}
						}
					}
				}
			}
		}
		
		return rResult;
	}

	// Json Setter
	public void Json(JJson xInstance)
	{
		mJson = xInstance;
	}
	
	// Json Getter
	public JJson Json()
	{
		return mJson;
	}
	
	/**
	 * Shared helper for all parsing, map building and writing; it is set once in the constructor.
	 */
	private JJson mJson;
	

	// Payload Car Park Detail
	public JResult PayloadCarParkDetail(Map xMap, JCarPark xCarPark)
	{
		// Appends 15 detail entries to the caller's map, including the three lot balances taken
		// from the car park's balance getters. Returns 0 after adding, or -1 with the map
		// untouched when the car park is null.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			if (xCarPark != null)
			{
				// Car Park
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_CAR_PARK), xCarPark.IDCarPark());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ADDRESS), xCarPark.CarParkAddress());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_POSTAL_CODE), xCarPark.CarParkPostalCode());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOCATION), xCarPark.CarParkLocation());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_OPERATOR), xCarPark.IDOperator());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_OPERATOR_DESCRIPTION), xCarPark.OperatorDescription());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY), xCarPark.LotAllocateComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE_COMPLIMENTARY), xCarPark.LotUseComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_BALANCE_COMPLIMENTARY), xCarPark.LotBalanceComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE_HOURLY), xCarPark.LotAllocateHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE_HOURLY), xCarPark.LotUseHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_BALANCE_HOURLY), xCarPark.LotBalanceHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE_SEASON), xCarPark.LotAllocateSeason());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE_SEASON), xCarPark.LotUseSeason());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_BALANCE_SEASON), xCarPark.LotBalanceSeason());
				
				// Success
				rResult.Error(0);
			}
		}
		
		return rResult;
	}
	
	/**
	 * Parses a detail message and copies 12 keys into the car park: id, address, postal code,
	 * location, operator id and description, and the allocate and use counts. Balances and prices
	 * in the text are ignored, and keys that are missing or fail to convert leave their field
	 * unchanged.
	 */
	public JResult PayloadCarParkDetail(String xJson, JCarPark xCarPark)
	{
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			// The org.json JSONObject constructor throws a JSONException for text that isn't a
			// JSON object, so bad input leaves this method as an exception and the caller has to
			// handle it. The same holds for the other parsers here that use the constructor.
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				JResult rTask;
				
				// Car Park ID
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_ID_CAR_PARK));
				switch (rTask.Error())
				{
				case 0:
					{
						// The message's carparkid overwrites the car park's id, so after this call
						// the object may no longer match the id it was looked up by.
						xCarPark.IDCarPark((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Car Park Address
				rTask = Json().ToString(xObject, Tag(IDD_CAR_PARK_ADDRESS));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.CarParkAddress(rTask.Text());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Car Park Postal Code
				rTask = Json().ToString(xObject, Tag(IDD_CAR_PARK_POSTAL_CODE));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.CarParkPostalCode(rTask.Text());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Car Park Location
				rTask = Json().ToString(xObject, Tag(IDD_CAR_PARK_LOCATION));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.CarParkLocation(rTask.Text());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
	
				// Operator ID
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_ID_OPERATOR));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.IDOperator((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Operator Description
				rTask = Json().ToString(xObject, Tag(IDD_CAR_PARK_OPERATOR_DESCRIPTION));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.OperatorDescription(rTask.Text());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Allocate Complimentary
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotAllocateComplimentary((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Use Complimentary
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_USE_COMPLIMENTARY));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotUseComplimentary((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Allocate Hourly
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_ALLOCATE_HOURLY));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotAllocateHourly((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Use Hourly
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_USE_HOURLY));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotUseHourly((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Allocate Seasonal
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_ALLOCATE_SEASON));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotAllocateSeason((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Use Seasonal
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_USE_SEASON));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotUseSeason((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Success
				rResult.Error(0);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}

	// Payload Car Park ID
	public JResult PayloadCarParkID(String xJson)
	{
		// Returns the ToValue result for carparkid unchanged: error 0 with the id in Value() when
		// the key is present, or ToValue's own non-zero code otherwise.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				// Car Park ID
				String strValue = Tag(IDD_CAR_PARK_ID_CAR_PARK);
				
				rResult = Json().ToValue(xObject, strValue);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}

	
	// Payload Car Park Lot
	public JResult PayloadCarParkLot(Map xMap, JCarPark xCarPark, int xParkingType)
	{
		// Writes the car park id, the parking type as given, and three generic keys filled from
		// the counters for that type. For example, an hourly request with LotAllocateHourly 50 and
		// LotUseHourly 20 writes lotallocate 50 and lotuse 20, with lotbalance taken from
		// LotBalanceHourly.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			if (xCarPark != null)
			{
				// Car Park
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_CAR_PARK), xCarPark.IDCarPark());
				
				// Parking Type
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_PARKING_TYPE), xParkingType);
				
				// Lot
				int iLotAllocate = 0;
				int iLotUse = 0;
				int iLotBalance = 0;
				switch (xParkingType)
				{
				case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
					{
						// Allocate
						iLotAllocate = xCarPark.LotAllocateComplimentary();
						
						// Use
						iLotUse = xCarPark.LotUseComplimentary();
						
						// Balance
						iLotBalance = xCarPark.LotBalanceComplimentary();
					}
					break;
				case CAR_PARK_PARKING_TYPE_HOURLY:
					{
						// Allocate
						iLotAllocate = xCarPark.LotAllocateHourly();
						
						// Use
						iLotUse = xCarPark.LotUseHourly();
						
						// Balance
						iLotBalance = xCarPark.LotBalanceHourly();
					}
					break;
				// Any parking type other than complimentary or hourly, including values outside
				// the defined constants, is reported with the season counters.
				default:
					{
						// Allocate
						iLotAllocate = xCarPark.LotAllocateSeason();
						
						// Use
						iLotUse = xCarPark.LotUseSeason();
						
						// Balance
						iLotBalance = xCarPark.LotBalanceSeason();
					}
					break;
				}
				
				// Allocate, Use, Balance
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ALLOCATE), iLotAllocate);
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_USE), iLotUse);
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_BALANCE), iLotBalance);
				
				// Success
				rResult.Error(0);
			}
		}
		
		return rResult;
	}

	// Payload Car Park Lot Adjustment
	public JResult PayloadCarParkLotAdjustment(Map xMap, JCarPark xCarPark, int xParkingType)
	{
		// Writes the car park id, the parking type and the car park's single LotAdjustment value.
		// The adjustment is not kept per parking type, so xParkingType only labels it in the
		// message.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			if (xCarPark != null)
			{
				// Car Park
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_CAR_PARK), xCarPark.IDCarPark());
				
				// Parking Type
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_PARKING_TYPE), xParkingType);
				
				// Lot Adjustment
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_ADJUSTMENT), xCarPark.LotAdjustment());				
				
				// Success
				rResult.Error(0);
			}
		}
		
		return rResult;
	}
	
	/**
	 * Parses a lot message into the counters for one parking type. Unlike the other parsers, a
	 * missing lotallocate or lotuse key is not skipped: the local default of 0 is written. A
	 * message carrying only lotallocate 40 for hourly therefore sets LotAllocateHourly to 40 and
	 * LotUseHourly to 0.
	 */
	public JResult PayloadCarParkLot(String xJson, JCarPark xCarPark, int xParkingType)
	{
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			// Defaults used when the message lacks a key; the switch below applies them to the car
			// park all the same.
			int iLotAllocate = 0;
			int iLotUse = 0;
			
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				JResult rTask;
				
				// Car Park ID
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_ID_CAR_PARK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.IDCarPark((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Parking Allocate
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_ALLOCATE));
				switch (rTask.Error())
				{
				case 0:
					{
						iLotAllocate = (int)rTask.Value();
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Parking Use
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_USE));
				switch (rTask.Error())
				{
				case 0:
					{
						iLotUse = (int)rTask.Value();
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot by Parking Type
				switch (xParkingType)
				{
				// Same type rule as the map overload: complimentary and hourly have their own
				// counters, and every other value goes to the season counters.
				case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
					{
						// Allocate
						xCarPark.LotAllocateComplimentary(iLotAllocate);
						
						// Use
						xCarPark.LotUseComplimentary(iLotUse);
					}
					break;
				case CAR_PARK_PARKING_TYPE_HOURLY:
					{
						// Allocate
						xCarPark.LotAllocateHourly(iLotAllocate);
						
						// Use
						xCarPark.LotUseHourly(iLotUse);
					}
					break;
				default:
					{
						// Allocate
						xCarPark.LotAllocateSeason(iLotAllocate);
						
						// Use
						xCarPark.LotUseSeason(iLotUse);
					}
					break;
				}
				
				// Success
				rResult.Error(0);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}

	// Payload Car Park Lot Update
	public JResult PayloadCarParkLotUpdate(String xJson, JCarPark xCarPark, int xParkingType)
	{
		// Applies a signed lot adjustment to the use counter of one parking type after a bounds
		// check: use may not rise above allocate or fall below zero. On either breach the counters
		// stay as they were and the matching error code is returned; a valid change returns 0. The
		// allocate counter is only read.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			// A message with no lotadjustment key leaves the adjustment at 0, which passes the
			// check and rewrites the use counter with its current value.
			int iLotAdjustment = 0;
			int iLotAllocate = 0;
			int iLotUse = 0;
			
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				JResult rTask;
				
				// Car Park ID
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_ID_CAR_PARK));
				switch (rTask.Error())
				{
				case 0:
					{
						// The id is copied before the bounds check, so even a rejected adjustment
						// leaves the message's carparkid in the car park.
						xCarPark.IDCarPark((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Adjustment
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_ADJUSTMENT));
				switch (rTask.Error())
				{
				case 0:
					{
						iLotAdjustment = (int)rTask.Value();
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot by Parking Type
				switch (xParkingType)
				{
				case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
					{
						// Allocate
						iLotAllocate = xCarPark.LotAllocateComplimentary();
						
						// Use
						iLotUse = xCarPark.LotUseComplimentary();
					}
					break;
				case CAR_PARK_PARKING_TYPE_HOURLY:
					{
						// Allocate
						iLotAllocate = xCarPark.LotAllocateHourly();
						
						// Use
						iLotUse = xCarPark.LotUseHourly();
					}
					break;
				default:
					{
						// Allocate
						iLotAllocate = xCarPark.LotAllocateSeason();
						
						// Use
						iLotUse = xCarPark.LotUseSeason();
					}
					break;
				}
				
				// Success is set first and is overwritten only by a failed check below; the switch
				// that follows applies the change only while the code is still 0.
				rResult.Error(0);
				
				// Check Available Plot
				if (iLotAdjustment >= 0)
				{
					// With allocate 100 and use 95, an adjustment of 5 tests 100 < 100, which is
					// false, so use becomes 100. An adjustment of 6 tests 100 < 101 and returns
					// ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE.
					if (iLotAllocate < iLotUse + iLotAdjustment)
					{
						// Not Enought Lot
						rResult.Error(ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE);
					}
				}
				else
				{
					// With use 3, an adjustment of -3 gives 0 and is accepted, while -4 gives -1
					// and returns ERROR_CAR_PARK_LOT_ADJUSTMENT_EXCEEDED_USE. Negative adjustments
					// are not checked against allocate, since use only falls.
					if (iLotUse + iLotAdjustment < 0)
					{
						// Lot Use Below Zero
						rResult.Error(ERROR_CAR_PARK_LOT_ADJUSTMENT_EXCEEDED_USE);
					}
				}				
				
				switch (rResult.Error())
				{
				case 0: // Available Lot
					{
						// Writes the checked sum into the counter chosen by the same type rule as
						// the read above; the adjustment itself is not stored in the car park.
						switch (xParkingType)
						{
						case CAR_PARK_PARKING_TYPE_COMPLIMENTARY:
							{
								xCarPark.LotUseComplimentary(iLotUse + iLotAdjustment);
							}
							break;
						case CAR_PARK_PARKING_TYPE_HOURLY:
							{
								xCarPark.LotUseHourly(iLotUse + iLotAdjustment);
							}
							break;
						default:
							{
								xCarPark.LotUseSeason(iLotUse + iLotAdjustment);
							}
							break;
						}
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}
	
	// Payload Car Park Pricing
	public JResult PayloadCarParkPricing(Map xMap, JCarPark xCarPark)
	{
		// Writes the id and the 12 prices, the same set that PayloadCarParkPricing(String) reads
		// back.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			if (xCarPark != null)
			{
				// Car Park
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_CAR_PARK), xCarPark.IDCarPark());
				
				// Pricing
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_PEAK), xCarPark.LotPriceWeekdayPeakComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_NPEAK), xCarPark.LotPriceWeekdayNonPeakComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_PEAK), xCarPark.LotPriceWeekendPeakComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_NPEAK), xCarPark.LotPriceWeekendNonPeakComplimentary());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_PEAK), xCarPark.LotPriceWeekdayPeakHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_NPEAK), xCarPark.LotPriceWeekdayNonPeakHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_PEAK), xCarPark.LotPriceWeekendPeakHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_NPEAK), xCarPark.LotPriceWeekendNonPeakHourly());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_PEAK), xCarPark.LotPriceWeekdayPeakSeason());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_NPEAK), xCarPark.LotPriceWeekdayNonPeakSeason());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_PEAK), xCarPark.LotPriceWeekendPeakSeason());
				
				Json().MapAdd(xMap, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_NPEAK), xCarPark.LotPriceWeekendNonPeakSeason());
				
				// Success
				rResult.Error(0);
			}
		}
		
		return rResult;
	}
	
	/**
	 * Copies the id and any of the 12 price keys present into the car park. Missing or
	 * unconvertible keys leave their prices unchanged, and allocate, use and detail fields are not
	 * touched.
	 */
	public JResult PayloadCarParkPricing(String xJson, JCarPark xCarPark)
	{
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				JResult rTask;
				
				// Car Park ID
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_ID_CAR_PARK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.IDCarPark((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekday Peak Complimentary
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_PEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekdayPeakComplimentary((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekday Non Peak Complimentary
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_NPEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekdayNonPeakComplimentary((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekend Peak Complimentary
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_PEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekendPeakComplimentary((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekend Non Peak Complimentary
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_NPEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekendNonPeakComplimentary((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekday Peak Hourly
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_PEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekdayPeakHourly((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekday Non Peak Hourly
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_NPEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekdayNonPeakHourly((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekend Peak Hourly
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_PEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekendPeakHourly((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekend Non Peak Hourly
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_NPEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekendNonPeakHourly((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekday Peak Season
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_PEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekdayPeakSeason((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekday Non Peak Season
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_NPEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekdayNonPeakSeason((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekend Peak Season
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_PEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekendPeakSeason((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Lot Price Weekend Non Peak Season
				rTask = Json().ToValue(xObject, Tag(IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_NPEAK));
				switch (rTask.Error())
				{
				case 0:
					{
						xCarPark.LotPriceWeekendNonPeakSeason((int)rTask.Value());
					}
					break;
				default:
					{
						// DO NOTHING
					}
					break;
				}
				
				// Success
				rResult.Error(0);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}
	
	// Payload Request Car Park Detail Update
	public String PayloadRequestCarParkDetailUpdate(JCarPark xCarPark)
	{
		// Builds a request with requesttype 1001 ahead of the detail fields.
		// PayloadCarParkDetail's result is ignored, so a null car park yields JSON holding only
		// the request type.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Request Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), 1001);
			
			PayloadCarParkDetail(xMap, xCarPark);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}

	// Payload Request Car Park Enquiry
	public String PayloadRequestCarParkEnquiry(int xType, int xIDCarPark, int xParkingType)
	{
		// Builds an enquiry with the given request type and car park id. The parkingtype key is
		// added only for REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY, so every other type carries just two
		// keys.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Request Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), xType);
			
			// Car Park ID
			Json().MapAdd(xMap, Tag(IDD_CAR_PARK_ID_CAR_PARK), xIDCarPark);
			
			switch (xType)
			{
			case REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY: // Carpark Lot
				{
					// Parking Type
					Json().MapAdd(xMap, Tag(IDD_CAR_PARK_PARKING_TYPE), xParkingType);
				}
				break;
			default:
				{
					// DO NOTHING
				}
				break;
			}
			
			rResult = Json().Write(xMap);
		}
		
		return rResult;
	}
	
	// Payload Request Car Park Lot Update
	public String PayloadRequestCarParkLotUpdate(JCarPark xCarPark, int xParkingType)
	{
		// Builds requesttype 2001 followed by the id, the parking type and the car park's
		// LotAdjustment, which are the keys PayloadCarParkLotUpdate and PayloadParkingType read.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Request Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), 2001);
			
			PayloadCarParkLotAdjustment(xMap, xCarPark, xParkingType);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}

	// Payload Request Car Park Pricing Update
	public String PayloadRequestCarParkPricingUpdate(JCarPark xCarPark)
	{
		// Builds requesttype 3001 followed by the id and the 12 prices; a null car park leaves
		// only the request type.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Request Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), 3001);
			
			PayloadCarParkPricing(xMap, xCarPark);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}
	
	// Payload Response Car Park Detail
	public String PayloadResponseCarParkDetail(JCarPark xCarPark)
	{
		// The response builders share one shape: requesttype set to the response code (1000 here),
		// requeststatus 0, then the payload fields. The detail fields include balances, which
		// PayloadCarParkDetail(String) does not read.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Response Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), 1000);
			
			// Request Status
			Json().MapAdd(xMap, Tag(IDD_REQUEST_STATUS), 0);
			
			PayloadCarParkDetail(xMap, xCarPark);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}

	// Payload Response Car Park Lot
	public String PayloadResponseCarParkLot(JCarPark xCarPark, int xParkingType)
	{
		// Same shape with code 2000, followed by the per-type lot fields from PayloadCarParkLot
		// for the given parking type.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Response Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), 2000);
			
			// Request Status
			Json().MapAdd(xMap, Tag(IDD_REQUEST_STATUS), 0);
			
			PayloadCarParkLot(xMap, xCarPark, xParkingType);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}
	
	// Payload Response Car Park Pricing
	public String PayloadResponseCarParkPricing(JCarPark xCarPark)
	{
		// Same shape with code 3000, followed by the id and pricing fields.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Response Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), 3000);
			
			// Request Status
			Json().MapAdd(xMap, Tag(IDD_REQUEST_STATUS), 0);
			
			PayloadCarParkPricing(xMap, xCarPark);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}

	// Payload Response Car Park Error
	public String PayloadResponseCarParkError(int xType, int xError)
	{
		// Carries only the caller's type and its error code as requeststatus, with no car park
		// fields; PayloadStatus reads that status back.
		String rResult = "";
		
		Map xMap = new LinkedHashMap();
		if (xMap != null)
		{
			// Response Type
			Json().MapAdd(xMap, Tag(IDD_REQUEST_TYPE), xType);
			
			// Request Status
			Json().MapAdd(xMap, Tag(IDD_REQUEST_STATUS), xError);
		}
		
		rResult = Json().Write(xMap);
		
		return rResult;
	}

	// Payload Parking Type
	public JResult PayloadParkingType(String xJson)
	{
		// Returns the parkingtype lookup result directly; when the error is 0, the caller reads
		// the type from Value().
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				// Parking Type
				String strValue = Tag(IDD_CAR_PARK_PARKING_TYPE);
				
				rResult = Json().ToValue(xObject, strValue);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}
	

	// Payload Request Type
	public JResult PayloadRequestType(String xJson)
	{
		// Parses with Json().Read rather than the JSONObject constructor, so unparseable text
		// comes back as ERROR_CAR_PARK_FORMAT_ERROR. A parsed object returns the requesttype
		// lookup result as it is.
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			// A request without a JSON object, such as a GET, leaves xObject null, which returns
			// -90000001
			JSONObject xObject = Json().Read(xJson);
			if (xObject != null)
			{
				// Request Type
				String strValue = Tag(IDD_REQUEST_TYPE);
				
				rResult = Json().ToValue(xObject, strValue);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}
	
	// Payload Response Status
	public JResult PayloadStatus(String xJson)
	{
		// Returns the requeststatus lookup result directly. Error 0 only means the key was found;
		// the status itself is in Value().
		JResult rResult = new JResult(Link());		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			JSONObject xObject = new JSONObject(xJson);
			if (xObject != null)
			{
				// Request Status
				String strValue = Tag(IDD_REQUEST_STATUS);
				
				rResult = Json().ToValue(xObject, strValue);
			}
			else
			{
				// Error
				rResult.Error(ERROR_CAR_PARK_FORMAT_ERROR);
			}
		}
		
		return rResult;
	}

	// Car Park Search
	public JResult Search(int xIDCarPark)
	{
		// Scans the list in order and stops at the first entry with a matching id, setting error
		// 0, Object to the car park and Value to its index. With no match the result stays at -1
		// with neither set, and null entries are skipped.
		JResult rResult = new JResult(Link());
		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			for (int iIndex = 0; iIndex < CarPark().size(); iIndex++)
			{
				JCarPark xCarPark = CarPark().get(iIndex);
				if (xCarPark != null)
				{
					// After Setup adds ids 1 to 8 in order, and if no file changed an id,
					// searching for 3 stops at index 2.
					if (xCarPark.IDCarPark() == xIDCarPark)
					{
						// Object
						rResult.Object(xCarPark);
						
						// Value
						rResult.Value(iIndex);
						
						// Success
						rResult.Error(0);
						
						break;
					}
				}
			}
		}
		
		return rResult;
	}
	
	// Car Park Setup
	public JResult Setup()
	{
		// Adds car parks 1 through 8 and returns 0 whatever each Add returned. A second call logs
		// eight duplicates and leaves the list as it was.
		JResult rResult = new JResult(Link());
		
		if (rResult != null)
		{
			// Assume Error
			rResult.Error(-1);
			
			// iIndex + 1 maps loop indexes 0 to 7 onto ids 1 to 8.
			for (int iIndex = 0; iIndex < 8; iIndex++)
			{
				Add(iIndex + 1);
			}
			
			// Success
			rResult.Error(0);
		}
		
		return rResult;
	}

	// Sync Setter
	public void Sync(JSync xInstance)
	{
		mSync = xInstance;
	}
	
	// Sync Getter
	public JSync Sync()
	{
		return mSync;
	}
	
	/**
	 * Lock object that FileSave synchronizes on.
	 */
	private JSync mSync;
	

	// Tag
	public String Tag(int xIDD)
	{
		// Maps an IDD constant to the JSON key used in both car park files and messages. Changing
		// a string changes both formats at once: files written under the old name then load
		// without that field, which keeps its previous value.
		String rResult = "";
		
		switch (xIDD)
		{
		// Request Type
		case IDD_REQUEST_TYPE: { rResult = "requesttype"; } break;
		// Request Status
		case IDD_REQUEST_STATUS: { rResult = "requeststatus"; } break;
		// Car Park ID
		case IDD_CAR_PARK_ID_CAR_PARK: { rResult = "carparkid"; } break;
		// Car Park Operator ID
		case IDD_CAR_PARK_ID_OPERATOR: { rResult = "carparkoperatorid"; } break;
		// Car Park Address
		case IDD_CAR_PARK_ADDRESS: { rResult = "carparkaddress"; } break;
		// Car Park Postal Code
		case IDD_CAR_PARK_POSTAL_CODE: { rResult = "carparkpostalcode"; } break;
		// Car Park Location
		case IDD_CAR_PARK_LOCATION: { rResult = "carparklocation"; } break;
		// Car Park Operator Description
		case IDD_CAR_PARK_OPERATOR_DESCRIPTION: { rResult = "carparkoperatordescription"; } break;
		// Parking Type
		case IDD_CAR_PARK_PARKING_TYPE: { rResult = "parkingtype"; } break;
		// Lot Adjustment
		case IDD_CAR_PARK_LOT_ADJUSTMENT: { rResult = "lotadjustment"; } break;
		
		// Lot Allocate
		case IDD_CAR_PARK_LOT_ALLOCATE: { rResult = "lotallocate"; } break;
		// Lot Allocate Complimentary
		case IDD_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY: { rResult = "lotallocatecomplimentary"; } break;
		// Lot Allocate Hourly
		case IDD_CAR_PARK_LOT_ALLOCATE_HOURLY: { rResult = "lotallocatehourly"; } break;
		// Lot Allocate Season
		case IDD_CAR_PARK_LOT_ALLOCATE_SEASON: { rResult = "lotallocateseason"; } break;
		// Lot Use
		case IDD_CAR_PARK_LOT_USE: { rResult = "lotuse"; } break;
		// Lot Use Complimentary
		case IDD_CAR_PARK_LOT_USE_COMPLIMENTARY: { rResult = "lotusecomplimentary"; } break;
		// Lot Use Hourly
		case IDD_CAR_PARK_LOT_USE_HOURLY: { rResult = "lotusehourly"; } break;
		// Lot Use Season
		case IDD_CAR_PARK_LOT_USE_SEASON: { rResult = "lotuseseason"; } break;
		// Lot Balance
		case IDD_CAR_PARK_LOT_BALANCE: { rResult = "lotbalance"; } break;
		// Lot Balance Complimentary
		case IDD_CAR_PARK_LOT_BALANCE_COMPLIMENTARY: { rResult = "lotbalancecomplimentary"; } break;
		// Lot Balance Hourly
		case IDD_CAR_PARK_LOT_BALANCE_HOURLY: { rResult = "lotbalancehourly"; } break;
		// Lot Balance Season
		case IDD_CAR_PARK_LOT_BALANCE_SEASON: { rResult = "lotbalanceseason"; } break;

		// Weekday Peak
		case IDD_CAR_PARK_LOT_PRICE_WEEKDAY_PEAK: { rResult = "weekdaypeak"; } break;
		// Weekday Non Peak
		case IDD_CAR_PARK_LOT_PRICE_WEEKDAY_NPEAK: { rResult = "weekdaynonpeak"; } break;
		// Weekend Peak
		case IDD_CAR_PARK_LOT_PRICE_WEEKEND_PEAK: { rResult = "weekendpeak"; } break;
		// Weekend Non Peak
		case IDD_CAR_PARK_LOT_PRICE_WEEKEND_NPEAK: { rResult = "weekendnonpeak"; } break;
		// Weekday Peak Complimentary
		case IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_PEAK: { rResult = "weekdaypeakcomplimentary"; } break;
		// Weekday Non Peak Complimentary
		case IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_NPEAK: { rResult = "weekdaynonpeakcomplimentary"; } break;
		// Weekend Peak Complimentary
		case IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_PEAK: { rResult = "weekendpeakcomplimentary"; } break;
		// Weekend Non Peak Complimentary
		case IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_NPEAK: { rResult = "weekendnonpeakcomplimentary"; } break;
		// Weekday Peak Hourly
		case IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_PEAK: { rResult = "weekdaypeakhourly"; } break;
		// Weekday Non Peak Hourly
		case IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_NPEAK: { rResult = "weekdaynonpeakhourly"; } break;
		// Weekend Peak Hourly
		case IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_PEAK: { rResult = "weekendpeakhourly"; } break;
		// Weekend Non Peak Hourly
		case IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_NPEAK: { rResult = "weekendnonpeakhourly"; } break;
		// Weekday Peak Season
		case IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_PEAK: { rResult = "weekdaypeakseason"; } break;
		// Weekday Non Peak Season
		case IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_NPEAK: { rResult = "weekdaynonpeakseason"; } break;
		// Weekend Peak Season
		case IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_PEAK: { rResult = "weekendpeakseason"; } break;
		// Weekend Non Peak Season
		case IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_NPEAK: { rResult = "weekendnonpeakseason"; } break;
		
		// Constants not listed above fall through here and give an empty key.
		default: break;
		}
		
		return rResult;
	}
}
