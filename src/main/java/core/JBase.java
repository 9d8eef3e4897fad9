/*
 * Holds the program's shared codes as public static final fields, so client, server and screen
 * code use the same numbers for car parks, parking types, request types, data field identifiers,
 * result codes, states, timing, file paths and widget identifiers. Objects of the class hold no
 * state: the constructor only calls a private initializer whose body is empty, so every value is
 * read statically as JBase.NAME. Several families reuse the same numbers (TASK_POWERUP,
 * IDD_REQUEST_TYPE and UX_IDD_WINDOW_01 all equal 1000000), so a value only means something
 * together with the family it was taken from.
 */
package core;

import java.io.File;

/**
 * Related constants are grouped by a shared name prefix, and within a group the numbers are either
 * consecutive codes or single-bit flags; which kind a group is decides whether its values may be
 * combined with bitwise OR.
 */
public class JBase {
	/*----------------------------------------------------------
	 * Constants
	 *---------------------------------------------------------*/
	final static public int CAR_PARK_ID_01             = 1;
	/**
	 * Car park identifiers are one-based and consecutive from 1 to 8. The eight car park radio
	 * button identifiers further down run from 1200100 to 1200107 in the same order, so
	 * subtracting UX_IDD_BUTTON_RADIO_CAR_PARK_01 and adding 1 turns button n back into n.
	 */
	final static public int CAR_PARK_ID_02             = 2;
	final static public int CAR_PARK_ID_03             = 3;
	final static public int CAR_PARK_ID_04             = 4;
	final static public int CAR_PARK_ID_05             = 5;
	final static public int CAR_PARK_ID_06             = 6;
	final static public int CAR_PARK_ID_07             = 7;
	final static public int CAR_PARK_ID_08             = 8;

	/**
	 * Parking types run 1 to 3. The same number appears as an offset inside the lot and price
	 * field identifiers below, for example IDD_CAR_PARK_LOT_USE (1200004) plus HOURLY (2) gives
	 * IDD_CAR_PARK_LOT_USE_HOURLY (1200006).
	 */
	final static public int CAR_PARK_PARKING_TYPE_COMPLIMENTARY = 1;
	final static public int CAR_PARK_PARKING_TYPE_HOURLY        = 2;
	final static public int CAR_PARK_PARKING_TYPE_SEASON        = 3;
	
	final static public int DICTIONARY_KEYWORD_HTTP_ERROR_RESPONSE = 1400_0000;	
	/**
	 * These encoding values are discrete codes rather than a range or bit flags; 0x35 is not
	 * assigned, so a check such as value >= ENCODING_ARRAY_ASC_ASC && value <=
	 * ENCODING_VALUE_HEX_RTL would also admit a code that has no name.
	 */
	final static public int ENCODING_NONE                   = 0x00;
	final static public int ENCODING_ARRAY_ASC_ASC          = 0x31;
	final static public int ENCODING_ARRAY_ASC_HEX          = 0x32;
	final static public int ENCODING_ARRAY_HEX_HEX          = 0x33;
	final static public int ENCODING_VALUE_ASC_LTR          = 0x34;
	final static public int ENCODING_VALUE_HEX_BCD          = 0x36;
	final static public int ENCODING_VALUE_HEX_LTR          = 0x37;
	final static public int ENCODING_VALUE_HEX_RTL          = 0x38;
	
	/**
	 * Success is zero and every result code in this class is negative, so a caller can treat any
	 * result below zero as failure without naming the specific code.
	 */
	final static public int ERROR_NONE                 =  0;
	final static public int ERROR_GENERAL              = -1;
	final static public int ERROR_INCOMPLETE           = -2;
	final static public int ERROR_CANCEL               = -3;
	final static public int ERROR_TIMEOUT              = -4;
	final static public int ERROR_INTEGRITY            = -5;
	final static public int ERROR_HANDLE               = -6;
	final static public int ERROR_SEQUENCE             = -7;
	final static public int ERROR_OVERFLOW             = -8;
	final static public int ERROR_NO_RESPONSE          = -9;
	final static public int ERROR_MEMORY_ALLOCATION    = -10;
	final static public int ERROR_OBJECT_NOT_FOUND     = -11;
	final static public int ERROR_OBJECT_INVALID       = -12;
	final static public int ERROR_DATA_NOT_FOUND       = -13;	
	final static public int ERROR_DATA_INVALID         = -14;
	final static public int ERROR_ID_NOT_FOUND         = -15;
	final static public int ERROR_ID_INVALID           = -16;
	final static public int ERROR_NO_CONNECTIVITY      = -17;
	final static public int ERROR_NOT_SUPPORTED        = -18;
	final static public int ERROR_EXCEPTION            = -19;
	final static public int ERROR_TAG_NOT_FOUND        = -20;

	/**
	 * The underscores only group digits; the literal stays decimal, so ERROR_FILE_CLOSE is
	 * -10000010 and ERROR_FILE_END is -10000016, not a hexadecimal or binary value. File results
	 * sit around -10000000, socket results around -11000000 and car park results from -90000000
	 * down to -92000003.
	 */
	final static public int ERROR_FILE_NOT_EXIST         = -1000_0000;
	final static public int ERROR_FILE_NOT_CLOSE         = -1000_0001;
	final static public int ERROR_FILE_NOT_OPEN          = -1000_0002;
	final static public int ERROR_FILE_CLOSE             = -1000_0010;
	final static public int ERROR_FILE_OPEN              = -1000_0011;
	final static public int ERROR_FILE_MOVE              = -1000_0012;
	final static public int ERROR_FILE_SIZE              = -1000_0013;
	final static public int ERROR_FILE_READ              = -1000_0014;
	final static public int ERROR_FILE_WRITE             = -1000_0015;
	final static public int ERROR_FILE_END               = -1000_0016;
	final static public int ERROR_FILE_EXCEEDED          = -1000_0017;

	/**
	 * Socket results use the -11000000 block, so they cannot collide with the file block even
	 * though both count up from the low digits.
	 */
	final static public int ERROR_SOCKET_CONNECT         = -1100_0000;
	final static public int ERROR_SOCKET_READ            = -1100_0001;
	final static public int ERROR_SOCKET_WRITE           = -1100_0002;
	
	/**
	 * Car park processing results start at -90000000; lookup failures move to -91000000 and lot
	 * count checks to -92000000, so the millions digits tell the category.
	 */
	final static public int ERROR_CAR_PARK_OBJECT_NULL                = -9000_0000;
	final static public int ERROR_CAR_PARK_FORMAT_ERROR               = -9000_0001;
	final static public int ERROR_CAR_PARK_RECORD_NOT_FOUND           = -9000_0002;
	final static public int ERROR_CAR_PARK_FIELD_NOT_FOUND            = -9000_0003;
	final static public int ERROR_CAR_PARK_FIELD_INVALID              = -9000_0004;
	final static public int ERROR_CAR_PARK_REQUEST_TYPE_NOT_SUPPORTED = -9000_0005;
	
	final static public int ERROR_CAR_PARK_CAR_PARK_ID_NOT_FOUND      = -9100_0000;
	final static public int ERROR_CAR_PARK_PARKING_TYPE_NOT_FOUND     = -9100_0001;

	/**
	 * Only the last two slots of the -92000000 block are assigned here; -92000000 and -92000001
	 * carry no name.
	 */
	final static public int ERROR_CAR_PARK_LOT_USE_EXCEEDED_ALLOCATE     = -9200_0002;
	final static public int ERROR_CAR_PARK_LOT_ADJUSTMENT_EXCEEDED_USE   = -9200_0003;
		
	/**
	 * Access values are separate bits, so READ | WRITE gives 0x03 without matching either value on
	 * its own.
	 */
	final static public int FILE_ACCESS_NONE           = 0x00;
	final static public int FILE_ACCESS_READ           = 0x01;
	final static public int FILE_ACCESS_WRITE          = 0x02;

	/**
	 * File modes are consecutive codes, not bits, and must be used one at a time: ORing CREATE_NEW
	 * (0x01) with CREATE_ALWAYS (0x02) gives 0x03, which is OPEN_EXISTING.
	 */
	final static public int FILE_MODE_CREATE_NEW       = 0x01;
	final static public int FILE_MODE_CREATE_ALWAYS    = 0x02;
	final static public int FILE_MODE_OPEN_EXISTING    = 0x03;
	final static public int FILE_MODE_OPEN_ALWAYS      = 0x04;
	final static public int FILE_MODE_TRUNCATE_EXISTING= 0x05;	

	final static public int FILE_TYPE_NONE             = 0x00;

	final static public int FORMAT_COLUMN_WIDTH_01     = 80;
	final static public int FORMAT_COLUMN_WIDTH_02     = 55;
	final static public int FORMAT_COLUMN_SPACING      = 1;
	final static public int FORMAT_SIZE_01             = 10;

	/**
	 * Format types are consecutive codes from 0 to 8, with zero meaning no formatting.
	 */
	final static public int FORMAT_TYPE_NONE           = 0x0000;
	final static public int FORMAT_TYPE_AMT_02_02      = 0x0001;
	final static public int FORMAT_TYPE_AMT_03_02      = 0x0002;
	final static public int FORMAT_TYPE_AMT_04_02      = 0x0003;
	final static public int FORMAT_TYPE_ARR_HEX        = 0x0004;
	final static public int FORMAT_TYPE_ARR_STR        = 0x0005;
	final static public int FORMAT_TYPE_VAL_DEC_SIGNED = 0x0006;
	final static public int FORMAT_TYPE_VAL_DEC_UNSIGNED
	                                                   = 0x0007;
	final static public int FORMAT_TYPE_VAL_HEX        = 0x0008;

	/**
	 * These are the standard HTTP status codes 101 Switching Protocols, 200 OK, 404 Not Found and
	 * 501 Not Implemented.
	 */
	final static public int HTTP_ERROR_RESPONSE_SWITCHING_PROTOCOLS = 101;
	final static public int HTTP_ERROR_RESPONSE_OK                  = 200;
	final static public int HTTP_ERROR_RESPONSE_NOT_FOUND           = 404;
	final static public int HTTP_ERROR_RESPONSE_NOT_IMPLEMENTED     = 501;

	/**
	 * Apart from NONE the transfer encodings are powers of two, so they can be held together in
	 * one int, for example CHUNKED | GZIP gives 9 and each flag is still testable with a bitwise
	 * AND.
	 */
	final static public int HTTP_TRANSFER_ENCODING_NONE             = 0;
	final static public int HTTP_TRANSFER_ENCODING_CHUNKED          = 1;
	final static public int HTTP_TRANSFER_ENCODING_COMPRESS         = 2;
	final static public int HTTP_TRANSFER_ENCODING_DEFLATE          = 4;
	final static public int HTTP_TRANSFER_ENCODING_GZIP             = 8;
	
	/**
	 * Data field identifiers are grouped in blocks of 100000: 1000000 for request fields, 1100000
	 * for car park details, 1200000 for lot counts and 1300000 for prices. The underscore sits
	 * after four digits here, so 1000_000 is one million.
	 */
	final static public int IDD_REQUEST_TYPE              = 1000_000;
	final static public int IDD_REQUEST_STATUS            = 1000_001;

	final static public int IDD_CAR_PARK_ID_CAR_PARK      = 1100_000;
	final static public int IDD_CAR_PARK_ID_OPERATOR      = 1100_001;
	final static public int IDD_CAR_PARK_ADDRESS          = 1100_002;
	final static public int IDD_CAR_PARK_POSTAL_CODE      = 1100_003;
	final static public int IDD_CAR_PARK_LOCATION         = 1100_004;
	final static public int IDD_CAR_PARK_OPERATOR_DESCRIPTION   
	                                                      = 1100_005;
	final static public int IDD_CAR_PARK_PARKING_TYPE     = 1100_006;
	final static public int IDD_CAR_PARK_LOT_ADJUSTMENT   = 1100_007;	
	
	/**
	 * Lot counts come in three blocks of four (allocate, use, balance), each holding a total
	 * followed by the three parking types in order, so the identifier is block base plus parking
	 * type; for example balance base 1200008 plus SEASON (3) gives 1200011.
	 */
	final static public int IDD_CAR_PARK_LOT_ALLOCATE      = 1200_000;
	final static public int IDD_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY 
	                                                       = 1200_001;
	final static public int IDD_CAR_PARK_LOT_ALLOCATE_HOURLY
	                                                      = 1200_002;
	final static public int IDD_CAR_PARK_LOT_ALLOCATE_SEASON
	                                                      = 1200_003;
	final static public int IDD_CAR_PARK_LOT_USE          = 1200_004;
	final static public int IDD_CAR_PARK_LOT_USE_COMPLIMENTARY
	                                                      = 1200_005;
	final static public int IDD_CAR_PARK_LOT_USE_HOURLY   = 1200_006;
	final static public int IDD_CAR_PARK_LOT_USE_SEASON   = 1200_007;
	final static public int IDD_CAR_PARK_LOT_BALANCE      = 1200_008;	
	final static public int IDD_CAR_PARK_LOT_BALANCE_COMPLIMENTARY
	                                                      = 1200_009;
	final static public int IDD_CAR_PARK_LOT_BALANCE_HOURLY
	                                                      = 1200_010;	
	final static public int IDD_CAR_PARK_LOT_BALANCE_SEASON
	                                                      = 1200_011;	
	
	/**
	 * The first four price identifiers carry no parking type; the typed ones below add ten times
	 * the parking type to 1300000 and then a slot from 0 to 3 for weekday peak, weekday non-peak,
	 * weekend peak and weekend non-peak.
	 */
	final static public int IDD_CAR_PARK_LOT_PRICE_WEEKDAY_PEAK
	                                                      = 1300_000;
	final static public int IDD_CAR_PARK_LOT_PRICE_WEEKDAY_NPEAK
	                                                      = 1300_001;
	final static public int IDD_CAR_PARK_LOT_PRICE_WEEKEND_PEAK
	                                                      = 1300_002;
	final static public int IDD_CAR_PARK_LOT_PRICE_WEEKEND_NPEAK
	                                                      = 1300_003;
	
	/**
	 * Worked case: complimentary is type 1, so its block starts at 1300000 + 10 = 1300010; hourly
	 * weekend peak is 1300000 + 2 * 10 + 2 = 1300022.
	 */
	final static public int IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_PEAK
	                                                      = 1300_010;
	final static public int IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKDAY_NPEAK
	                                                      = 1300_011;
	final static public int IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_PEAK
	                                                      = 1300_012;
	final static public int IDD_CAR_PARK_LOT_PRICE_COMPLIMENTARY_WEEKEND_NPEAK
	                                                      = 1300_013;

	final static public int IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_PEAK
	                                                      = 1300_020;
	final static public int IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKDAY_NPEAK
	                                                      = 1300_021;
	final static public int IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_PEAK
	                                                      = 1300_022;
	final static public int IDD_CAR_PARK_LOT_PRICE_HOURLY_WEEKEND_NPEAK
	                                                      = 1300_023;
	
	final static public int IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_PEAK
	                                                      = 1300_030;
	final static public int IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKDAY_NPEAK
	                                                      = 1300_031;
	final static public int IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_PEAK
	                                                      = 1300_032;
	final static public int IDD_CAR_PARK_LOT_PRICE_SEASON_WEEKEND_NPEAK
	                                                      = 1300_033;
	
	/**
	 * Host and port are both held as strings; a java.net socket takes its port as an int, so the
	 * port has to be parsed before use.
	 */
	final static public String IP4_ADDRESS_SERVER          = "192.168.1.88";
	final static public String IP4_PORT_SERVER             = "9000"; 

	/**
	 * Language identifiers start at 1, with 0 reserved for no language.
	 */
	final static public int LANGUAGE_ID_NONE               = 0;
	final static public int LANGUAGE_ID_ENGLISH            = 1;
	final static public int LANGUAGE_ID_CHINESE            = 2;
	final static public int LANGUAGE_ID_MALAY              = 3;
	final static public int LANGUAGE_ID_TAMIL              = 4;

	/**
	 * Log types are consecutive codes from 1 to 4 with no zero entry.
	 */
	final static public int LOG_TYPE_DBG                   = 1;
	final static public int LOG_TYPE_EVT                   = 2;
	final static public int LOG_TYPE_EXP                   = 3;
	final static public int LOG_TYPE_ERR                   = 4;

	final static public String LOG_INFO                    = "";
	
	/**
	 * The path is relative, so it resolves against the process working directory. Because
	 * File.separator is set at run time, these path fields are not compile-time constants and are
	 * not inlined into other classes; on a system using '/' PATH_ROOT_APP_SVR becomes
	 * carparksimulator/app/svr.
	 */
	final static public String PATH_ROOT                   = "carparksimulator";
	final static public String PATH_ROOT_APP               = PATH_ROOT + File.separator 
			                                               + "app";
	final static public String PATH_ROOT_APP_CLN           = PATH_ROOT_APP + File.separator 
                                                           + "cln";
	final static public String PATH_ROOT_APP_SVR           = PATH_ROOT_APP + File.separator 
                                                           + "svr";
		
	/**
	 * Request types encode area and action: the thousands digit picks details (1), lots (2) or
	 * pricing (3), and the last digit is 0 for an enquiry and 1 for an update, so type / 1000
	 * gives the area and type % 1000 the action; 2001 is a lot update.
	 */
	final static public int REQUEST_TYPE_CAR_PARK_DETAIL_ENQUIRY 
	                                                      = 1000;
	final static public int REQUEST_TYPE_CAR_PARK_DETAIL_UPDATE 
	                                                      = 1001;
	
	final static public int REQUEST_TYPE_CAR_PARK_LOT_ENQUIRY
	                                                      = 2000;
	final static public int REQUEST_TYPE_CAR_PARK_LOT_UPDATE     
	                                                      = 2001;
	
	final static public int REQUEST_TYPE_CAR_PARK_PRICING_ENQUIRY 
	                                                      = 3000;
	final static public int REQUEST_TYPE_CAR_PARK_PRICING_UPDATE 
	                                                      = 3001;
	
	/**
	 * Round robin indexes are zero-based, unlike the one-based car park identifiers, so
	 * ROUND_ROBIN_INDEX_05 is 4.
	 */
	final static public int ROUND_ROBIN_INDEX_01           = 0; 
	final static public int ROUND_ROBIN_INDEX_02           = 1; 
	final static public int ROUND_ROBIN_INDEX_03           = 2; 
	final static public int ROUND_ROBIN_INDEX_04           = 3; 
	final static public int ROUND_ROBIN_INDEX_05           = 4; 

	/**
	 * Both sizes are one million; they are plain counts, with no unit attached here.
	 */
	final static public int SIZE_ALLOCATE              = 1_000_000;
	final static public int SIZE_BUFFER                = 1_000_000;
	
	/**
	 * These byte counts match the fixed widths the Java language gives byte, short, int and long.
	 */
	final static public int SIZEOF_BYTE                = 1;
	final static public int SIZEOF_SHORT               = 2;
	final static public int SIZEOF_INT                 = 4;
	final static public int SIZEOF_LONG                = 8;
	
	/**
	 * The main state sits in the top four bits (shift by 28) and a sub-state in the next four
	 * (shift by 24). STATE_APPLICATION_CAR_PARK_LOT is 0x60000000 | 0x01000000 = 0x61000000, so
	 * state & 0xF0000000 gives 0x60000000 for all three application states and (state >>> 24) &
	 * 0xF picks 0, 1 or 2 among them.
	 */
	final static public int STATE_ENTRY                = 0; 
	final static public int STATE_INIT                 = 1 << 28;
	final static public int STATE_COMMAND              = 2 << 28;
	final static public int STATE_COMPLETE             = 3 << 28;	
	final static public int STATE_ENQUIRY              = 4 << 28;
	final static public int STATE_READ                 = 5 << 28;		
	final static public int STATE_APPLICATION_CAR_PARK_DETAIL
	                                                   = 6 << 28;
	final static public int STATE_APPLICATION_CAR_PARK_LOT
	                                                   = 6 << 28 | 1 << 24;
	final static public int STATE_APPLICATION_CAR_PARK_PRICING
	                                                   = 6 << 28 | 2 << 24;
	/**
	 * Seven is the largest main state that stays positive: 7 << 28 is 0x70000000, while 8 << 28
	 * would reach the sign bit and equal Integer.MIN_VALUE.
	 */
	final static public int STATE_APPLICATION_STATUS   = 7 << 28;
		
	/**
	 * These states are negated, so every one is below STATE_ENTRY (0) and a test of state < 0
	 * separates test, error, reset, uninit and exit from the normal flow. STATE_EXIT is -(1 << 28)
	 * = -268435456, the same bits as 0xF0000000.
	 */
	final static public int STATE_TEST                 = -(5 << 28);	
	final static public int STATE_ERROR                = -(4 << 28);
	final static public int STATE_RESET                = -(3 << 28);		
	final static public int STATE_UNINIT               = -(2 << 28);	
	final static public int STATE_EXIT                 = -(1 << 28);
	
	/**
	 * Connection statuses are consecutive codes from 0 to 4.
	 */
	final static public int STATUS_CLOSED              = 0;
	final static public int STATUS_OPENED              = 1;
	final static public int STATUS_DISCONNECTED        = 2;
	final static public int STATUS_CONNECTED           = 3;
	final static public int STATUS_LOGIN               = 4;

	/**
	 * These statuses reuse 0 and 1, so STATUS_ENDED, STATUS_PLAIN and STATUS_CLOSED are equal, as
	 * are STATUS_STARTED, STATUS_ENCRYPTED and STATUS_OPENED; comparing a value across families
	 * cannot tell them apart.
	 */
	final static public int STATUS_ENDED               = 0;
	final static public int STATUS_STARTED             = 1;
	final static public int STATUS_PLAIN               = 0;
	final static public int STATUS_ENCRYPTED           = 1;

	final static public int STRING_LABEL               = 0x30;
	final static public int STRING_LENGTH_01           = 12;
	final static public int STRING_LENGTH_02           = 19;
	final static public int STRING_LENGTH_03           = 4;
	final static public int STRING_LENGTH_04           = 100;
	final static public int STRING_LENGTH_05           = 200;

	/**
	 * STRING_CRLF is STRING_CR followed by STRING_LF.
	 */
	final static public String STRING_CR               = "\r";
	final static public String STRING_CRLF             = "\r\n";
	final static public String STRING_LF               = "\n";
	/**
	 * STRING_LINEFEED holds the same text as STRING_LF, and STRING_SPACE the same as
	 * STRING_PADDING; as string literals they are interned, so the pairs are interchangeable and
	 * even equal under ==.
	 */
	final static public String STRING_LINEFEED         = "\n";
	final static public String STRING_QUOTE            = "\"";
	final static public String STRING_TAB              = "\t";
	final static public String STRING_MORE             = "...";
	final static public String STRING_PADDING          = " ";
	final static public String STRING_SPACE            = " ";
	
	/**
	 * String types are consecutive codes from 0 to 3, with zero meaning no type.
	 */
	final static public int STRING_TYPE_NONE           = 0x00;
	final static public int STRING_TYPE_ASCII          = 0x01;
	final static public int STRING_TYPE_HEX            = 0x02;
	final static public int STRING_TYPE_NUMBER         = 0x03;
	
	/**
	 * Task codes step by 100000 from one million and coincide with the data field and window
	 * identifiers, so they must only be compared with other task codes.
	 */
	final static public int TASK_POWERUP       = 1000_000;
	final static public int TASK_SHUTDOWN      = 1100_000;
	final static public int TASK_LOGIN         = 1200_000;
	final static public int TASK_LOGOUT        = 1300_000;
	final static public int TASK_SERVICE       = 1400_000;
	final static public int TASK_MAINTENANCE   = 1500_000;
	final static public int TASK_TEST          = 1600_000;
	
	/**
	 * Time units are counted in nanoseconds: TIME_1SEC is 1 * 1000 * 1000 * 1000 = 1000000000. The
	 * fields are long because multiples overflow an int; TIMEOUT_CONNECTION is 8000000000, above
	 * Integer.MAX_VALUE (2147483647).
	 */
	final static public long TIME_NSEC                   = 1;
	final static public long TIME_USEC                   = TIME_NSEC * 1_000;
	final static public long TIME_MSEC                   = TIME_USEC * 1_000;
	final static public long TIME_1SEC                   = TIME_MSEC * 1_000;

	final static public long TIMEOUT_CONNECTION          = 8 * TIME_1SEC;
	final static public long TIMEOUT_PROMPT              = 3 * TIME_1SEC;
	/**
	 * The SSL timeouts are bare numbers rather than multiples of the TIME_ units, so they are not
	 * on the nanosecond scale of TIMEOUT_CONNECTION and TIMEOUT_PROMPT and must not be mixed with
	 * them without conversion.
	 */
	final static public long TIMEOUT_SSL_CONNECT         = 8_000;
	final static public long TIMEOUT_SSL_HANDSHAKE       = 8_000;
	final static public long TIMEOUT_SSL_READ            = 100;

	/**
	 * Horizontal alignments use bits 0x01 to 0x04 and vertical ones 0x08 to 0x20, so one of each
	 * can be ORed into a single value, for example HORIZONTAL_CENTER | VERTICAL_TOP gives 0x11.
	 */
	final static public int UX_ALIGNMENT_HORIZONTAL_CENTER     = 0x01;
	final static public int UX_ALIGNMENT_HORIZONTAL_LEFT       = 0x02;
	final static public int UX_ALIGNMENT_HORIZONTAL_RIGHT      = 0x04;
	final static public int UX_ALIGNMENT_VERTICAL_CENTER      = 0x08;
	final static public int UX_ALIGNMENT_VERTICAL_TOP         = 0x10;
	final static public int UX_ALIGNMENT_VERTICAL_BOTTOM      = 0x20;

	/**
	 * Attributes are consecutive codes from 1 to 4, not bits, so they should not be combined.
	 */
	final static public int UX_ATTRIBUTE_LEFT            = 0x01;
	final static public int UX_ATTRIBUTE_TOP             = 0x02;
	final static public int UX_ATTRIBUTE_RIGHT           = 0x03;
	final static public int UX_ATTRIBUTE_BOTTOM          = 0x04;

	/**
	 * Colours pack red, green and blue into bits 16 to 23, 8 to 15 and 0 to 7 with the top byte
	 * clear, and the mixed colours are ORs of the primaries: YELLOW is RED | GREEN = 0x00FFFF00
	 * and WHITE is all three. The two top-byte values are negative as ints (0xFF000000 is
	 * -16777216 and 0x80000000 is Integer.MIN_VALUE), so ORing one onto a colour makes the result
	 * negative.
	 */
	final static public int UX_COLOR_LUMINANCE           = 0xFF_00_00_00;
	final static public int UX_COLOR_TRANSPARENT         = 0x80_00_00_00;
	final static public int UX_COLOR_RED                 = 0x00_FF_00_00;
	final static public int UX_COLOR_GREEN               = 0x00_00_FF_00;
	final static public int UX_COLOR_BLUE                = 0x00_00_00_FF;
	final static public int UX_COLOR_YELLOW              = 0x00_FF_FF_00;
	final static public int UX_COLOR_MAGENTA             = 0x00_FF_00_FF;
	final static public int UX_COLOR_CYAN                = 0x00_00_FF_FF;
	final static public int UX_COLOR_WHITE               = 0x00_FF_FF_FF;
	final static public int UX_COLOR_BLACK               = 0x00_00_00_00;
	final static public int UX_COLOR_GREY                = 0x00_80_80_80;

	/**
	 * Widget identifiers are grouped in blocks: 1000000 for windows, 1100000 for push buttons,
	 * 1200100 and 1200200 for the two radio groups, 1300000 for scroll panes, then 2000000 upward
	 * for tags and 3000000 upward for values.
	 */
	final static public int UX_IDD_WINDOW_01               = 1000_000;
	final static public int UX_IDD_BUTTON_PUSH_01          = 1100_000;
	final static public int UX_IDD_BUTTON_PUSH_02          = 1100_001;
	final static public int UX_IDD_BUTTON_PUSH_03          = 1100_002;
	final static public int UX_IDD_BUTTON_PUSH_04          = 1100_003;

	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_01  = 1200_100;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_02  = 1200_101;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_03  = 1200_102;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_04  = 1200_103;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_05  = 1200_104;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_06  = 1200_105;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_07  = 1200_106;
	final static public int UX_IDD_BUTTON_RADIO_CAR_PARK_08  = 1200_107;
	
	/**
	 * Parking type radio buttons run 1200200 to 1200202, so button identifier minus 1200199 gives
	 * the parking type number from 1 to 3.
	 */
	final static public int UX_IDD_BUTTON_RADIO_PARKING_TYPE_01  = 1200_200;
	final static public int UX_IDD_BUTTON_RADIO_PARKING_TYPE_02  = 1200_201;
	final static public int UX_IDD_BUTTON_RADIO_PARKING_TYPE_03  = 1200_202;
	
	final static public int UX_IDD_SCROLL_01               = 1300_000;
	final static public int UX_IDD_SCROLL_02               = 1300_001;
	
	/**
	 * Each tag identifier is exactly 1000000 below the value identifier for the same field, so
	 * UX_IDD_TAG_CAR_PARK_ADDRESS (2100001) pairs with UX_IDD_VALUE_CAR_PARK_ADDRESS (3100001),
	 * and adding 1000000 moves from a label to its value field.
	 */
	final static public int UX_IDD_TAG_TITLE                = 2000_000;
	final static public int UX_IDD_TAG_IP4_ADDRESS          = 2000_001;
	final static public int UX_IDD_TAG_IP4_PORT             = 2000_002;
	final static public int UX_IDD_TAG_REQUEST_TYPE         = 2000_003;
	final static public int UX_IDD_TAG_STATUS               = 2000_004;
	
	/**
	 * The first five detail tags are ordered differently from the IDD_CAR_PARK_ fields (address is
	 * 2 there but 1 here), so no single offset maps those data fields to widgets. From slot 8 the
	 * lot tags follow the IDD lot order, so an IDD lot identifier minus 1200000 plus 2100008 gives
	 * its tag; 1200006 maps to 2100014.
	 */
	final static public int UX_IDD_TAG_CAR_PARK_ID          = 2100_000;
	final static public int UX_IDD_TAG_CAR_PARK_ADDRESS     = 2100_001;
	final static public int UX_IDD_TAG_CAR_PARK_POSTAL_CODE = 2100_002;
	final static public int UX_IDD_TAG_CAR_PARK_LOCATION    = 2100_003;	
	final static public int UX_IDD_TAG_CAR_PARK_OPERATOR_ID = 2100_004;
	final static public int UX_IDD_TAG_CAR_PARK_OPERATOR_DESCRIPTION
	                                                        = 2100_005;
	final static public int UX_IDD_TAG_CAR_PARK_PARKING_TYPE= 2100_006;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_ADJUSTMENT 
	                                                        = 2100_007;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE= 2100_008;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY 
	                                                        = 2100_009;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE_HOURLY
	                                                        = 2100_010;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_ALLOCATE_SEASON
	                 									    = 2100_011;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_USE 	= 2100_012;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_USE_COMPLIMENTARY
															= 2100_013;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_USE_HOURLY
														    = 2100_014;	
	final static public int UX_IDD_TAG_CAR_PARK_LOT_USE_SEASON
														    = 2100_015;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_BALANCE = 2100_016;	
	final static public int UX_IDD_TAG_CAR_PARK_LOT_BALANCE_COMPLIMENTARY
														    = 2100_017;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_BALANCE_HOURLY
														    = 2100_018;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_BALANCE_SEASON
														    = 2100_019;
			
	/**
	 * Price tags pack the three parking types into consecutive blocks of four rather than stepping
	 * by ten as the IDD prices do, so the offset is (type - 1) * 4 + slot; hourly weekend peak is
	 * 1 * 4 + 2 = 6, giving 2200006.
	 */
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKDAY_PEAK	
														   = 2200_000;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKDAY_NPEAK	
														   = 2200_001;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKEND_PEAK	
														   = 2200_002;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_COM_WEEKEND_NPEAK	
														   = 2200_003;
	
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_PEAK	
														   = 2200_004;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_NPEAK	
														   = 2200_005;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKEND_PEAK	
														   = 2200_006;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_HRS_WEEKEND_NPEAK	
														   = 2200_007;
	
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_PEAK	
														   = 2200_008;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_NPEAK	
														   = 2200_009;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKEND_PEAK	
														   = 2200_010;
	final static public int UX_IDD_TAG_CAR_PARK_LOT_PRICE_SEA_WEEKEND_NPEAK	
														   = 2200_011;
	
	/**
	 * Value identifiers mirror the tag layout above one block higher, with the same order and the
	 * same gaps.
	 */
	final static public int UX_IDD_VALUE_TITLE              = 3000_000;
	final static public int UX_IDD_VALUE_IP4_ADDRESS        = 3000_001;
	final static public int UX_IDD_VALUE_IP4_PORT           = 3000_002;
	final static public int UX_IDD_VALUE_REQUEST_TYPE       = 3000_003;
	final static public int UX_IDD_VALUE_STATUS             = 3000_004;

	final static public int UX_IDD_VALUE_CAR_PARK_ID        = 3100_000;
	final static public int UX_IDD_VALUE_CAR_PARK_ADDRESS   = 3100_001;
	final static public int UX_IDD_VALUE_CAR_PARK_POSTAL_CODE
	                                                        = 3100_002;
	final static public int UX_IDD_VALUE_CAR_PARK_LOCATION  = 3100_003;	
	final static public int UX_IDD_VALUE_CAR_PARK_OPERATOR_ID 
	                                                        = 3100_004;
	final static public int UX_IDD_VALUE_CAR_PARK_OPERATOR_DESCRIPTION
	                                                        = 3100_005;
	final static public int UX_IDD_VALUE_CAR_PARK_PARKING_TYPE
	                                                        = 3100_006;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_ADJUSTMENT
	                                                        = 3100_007;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE
	                                                        = 3100_008;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_COMPLIMENTARY
															= 3100_009;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_HOURLY
															= 3100_010;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_ALLOCATE_SEASON
															= 3100_011;
	
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_USE
														     = 3100_012;	
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_USE_COMPLIMENTARY
															 = 3100_013;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_USE_HOURLY
															 = 3100_014;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_USE_SEASON
															 = 3100_015;	
		
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_BALANCE
															 = 3100_016;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_BALANCE_COMPLIMENTARY
															 = 3100_017;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_BALANCE_HOURLY
															 = 3100_018;
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_BALANCE_SEASON
                                                             = 3100_019;				
	
	/**
	 * Price values use the same four-per-type packing as the price tags, so hourly weekend peak is
	 * 3200000 + 6 = 3200006.
	 */
	final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKDAY_PEAK	 
                                                             = 3200_000;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKDAY_NPEAK	 
                                                             = 3200_001;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKEND_PEAK	 
                                                             = 3200_002;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_COM_WEEKEND_NPEAK	 
                                                             = 3200_003;
 
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_PEAK	 
                                                             = 3200_004;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKDAY_NPEAK	 
                                                             = 3200_005;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKEND_PEAK	 
                                                             = 3200_006;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_HRS_WEEKEND_NPEAK	 
                                                             = 3200_007;
 
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_PEAK	 
                                                             = 3200_008;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKDAY_NPEAK	 
                                                             = 3200_009;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKEND_PEAK	 
                                                             = 3200_010;
    final static public int UX_IDD_VALUE_CAR_PARK_LOT_PRICE_SEA_WEEKEND_NPEAK	 
                                                             = 3200_011;	
	/**
	 * Input types are consecutive codes from 0 to 3, with zero meaning no input.
	 */
	final static public int UX_INPUT_TYPE_NONE             = 0;
	final static public int UX_INPUT_TYPE_ALL              = 1;
	final static public int UX_INPUT_TYPE_NUMBER           = 2;
    final static public int UX_INPUT_TYPE_IP4_ADDRESS      = 3;

	/**
	 * Widget types are consecutive codes from 0 to 12, with zero meaning no type.
	 */
	final static public int UX_TYPE_NONE                   = 0;
	final static public int UX_TYPE_BUTTON_PUSH            = 1;
	final static public int UX_TYPE_BUTTON_RADIO           = 2;
	final static public int UX_TYPE_CHECKBOX               = 3;
	final static public int UX_TYPE_COMBOBOX               = 4;
	final static public int UX_TYPE_IMAGE                  = 5;
	final static public int UX_TYPE_LABEL                  = 6;
	final static public int UX_TYPE_LIST                   = 7;
	final static public int UX_TYPE_PANE_SCROLL            = 8;
	final static public int UX_TYPE_PANE_TAB               = 9;
	final static public int UX_TYPE_PANEL                  = 10;
	final static public int UX_TYPE_SPINNER                = 11;
	final static public int UX_TYPE_TEXT_FIELD             = 12;

	/*----------------------------------------------------------
	 * Functions
	 *---------------------------------------------------------*/
	private void Initialize () {
		
	}
	/*----------------------------------------------------------
	 * Constructors
	 *---------------------------------------------------------*/
	public JBase () {
		// The initializer has an empty body, so constructing a JBase sets nothing beyond the
		// static fields, which class loading has already filled in.
		Initialize ();		
	}
}
