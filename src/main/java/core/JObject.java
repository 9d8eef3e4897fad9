/*
 * Supplies byte, number and text helpers together with a per-object link and status. Numbers move
 * between long values and byte arrays through ToArray and ToValue, which share encoding codes for
 * big-endian and little-endian binary, packed decimal, and hexadecimal or decimal ASCII text. The
 * labelled Format methods encode a value into a minimal little-endian buffer, decode it back, and
 * render one fixed-width report line. Log feeds such lines, prefixed with the calling class and
 * method, to Show on standard output. Search and ValidString report through a fresh JResult built
 * on the object's link, while the shutdown flag and the JDictionary are static and so shared by
 * every instance.
 */
package core;

import java.io.File;

public class  JObject extends JBase
  {

    /**
     * One flag held by the class, not by each object: the instance methods ShutdownEnd(boolean)
     * and ShutdownEnd() read and write this same value for every JObject in the JVM. It starts
     * false.
     */
    private   static  boolean   mShutdownEnd      = false;

    /**
     * The constructor stores its argument here, and Search and ValidString hand it to every
     * JResult they create.
     */
    private   JLink             mLink             = null;
    /**
     * Status code, reset to 0 by Initialize during construction and otherwise written only through
     * Status(int).
     */
    private   int               mStatus           = 0;
    
    /**
     * Shared dictionary, public and static, so a replacement through Dictionary(JDictionary) or a
     * direct assignment is seen by every instance at once.
     */
    public    static JDictionary mDictionary      = null;

    /**
     * Runs once when the class is loaded, before any constructor, so Dictionary() returns a
     * JDictionary from the first use on unless something later replaces it.
     */
    static
      {
        Dictionary ( new JDictionary() );
      }

    /**
     * Puts the per-object state into its starting value; the constructor calls it first, so a new
     * object always begins with status 0.
     */
    private   void      Initialize
                          (
                          )
      {
        Status ( 0 );
        return;
      }

    /**
     * Resets the status through Initialize, then stores xLink so that later JResult objects from
     * Search and ValidString are built on it.
     */
    public JObject
            (
            JLink     xLink
            )
      {
          Initialize();
          Link    ( xLink);
        return;
      }

    /**
     * Replaces the one shared dictionary, which changes what Dictionary() returns for every
     * instance, not just the caller.
     */
    public  static  void  Dictionary
                            (
                            JDictionary xInstance
                            )
      {
        mDictionary = xInstance;
        return;
      }

    public  static  JDictionary Dictionary
                                  (
                                  )
      {
        return(mDictionary);
      }

    /**
     * Decodes the bytes with the platform default charset, as the String(byte[]) constructor does,
     * so the same bytes can yield different text on machines with different defaults.
     */
    public  String    ArrayCharToString
                        (
                        byte[]        xData
                        )
      {
        return ( new String ( xData ));
      }

    /**
     * Copies xLength bytes starting at xOffset into a fresh array and decodes that: the bytes of
     * "HELLO" with xOffset 1 and xLength 3 give "ELL". A range running past the end of xData makes
     * Copy throw, and a negative xLength makes the array allocation throw.
     */
    public  String    ArrayCharToString
                        (
                        byte[]        xData,
                        int           xOffset,
                        int           xLength
                        )
      {
        String    result  = "";

        byte[]    data    = new byte[xLength];

        if ( data != null )
          {
            Copy( xData, xOffset, data, 0, data.length );
            result  = ArrayCharToString(data);
          }

        return ( result );
      }

    /**
     * Returns a new array of xAllocate bytes, each set to zero through Set; the labelled Format
     * and FormatHEX methods use it as the scratch buffer for their encode and decode round trip.
     */
    public  byte[]    ArrayCreate
                        (
                        int           xAllocate
                        )
      {
        byte[]    result  = new byte[xAllocate];

        if ( result != null )
          {
            Set(result,0,result.length,(byte) 0);
          }

        return ( result );
      }

    public  void      ArrayDestroy
                        (
                        byte[]        xData
                        )
      {
        xData = null;
        return;
      }

    /**
     * Maps one ASCII hex digit to its value 0 to 15: '0' to '9' (48 to 57) give 0 to 9, 'A' to 'F'
     * (65 to 70) and 'a' to 'f' (97 to 102) give 10 to 15. Any other byte falls through the switch
     * and yields 0, so '3' gives 3 while 'G' gives the same 0 as '0'. ToValue uses it for
     * hexadecimal text.
     */
    public  byte      ASCIIHEX
                        (
                        byte    xData
                        )
      {
        byte      result  = 0;

        switch ( xData )
          {
            case  48  : { result = 0x0; break; }
            case  49  : { result = 0x1; break; }
            case  50  : { result = 0x2; break; }
            case  51  : { result = 0x3; break; }
            case  52  : { result = 0x4; break; }
            case  53  : { result = 0x5; break; }
            case  54  : { result = 0x6; break; }
            case  55  : { result = 0x7; break; }
            case  56  : { result = 0x8; break; }
            case  57  : { result = 0x9; break; }
            case  65  : { result = 0xA; break; }
            case  97  : { result = 0xA; break; }
            case  66  : { result = 0xB; break; }
            case  98  : { result = 0xB; break; }
            case  67  : { result = 0xC; break; }
            case  99  : { result = 0xC; break; }
            case  68  : { result = 0xD; break; }
            case  100 : { result = 0xD; break; }
            case  69  : { result = 0xE; break; }
            case  101 : { result = 0xE; break; }
            case  70  : { result = 0xF; break; }
            case  102 : { result = 0xF; break; }
          }

        return ( result );
      }

    /**
     * Orders two bytes as signed Java values and returns -1, 0 or +1, never the raw difference, so
     * 0x80 (-128) sorts below 0x7F. Case folding works on ASCII codes: 'a' (97) against 'A' (65)
     * gives a difference of 32, xData1 lies in 97 to 122, so with xSensitive false the result
     * becomes 0.
     */
    public  int       Compare
                        (
                        byte          xData1,
                        byte          xData2,
                        boolean       xSensitive
                        )
      {
        int   result  = -1;

        if ( xData1 == xData2 )
          {
            result  = 0;
          }
        else
          {
            // The int subtraction cannot overflow because both bytes lie in -128 to 127; its sign
            // decides the order before it is clamped below.
            result = xData1 - xData2;
            // letters differing only in case are equal when not case sensitive
            if ( !xSensitive && ( result == 32 || result == -32 ))
              {
                if ( (( xData1 >= 65 ) && ( xData1 <= 90 )) ||
                     (( xData1 >= 97 ) && ( xData1 <= 122 ))
                   )
                  {
                    result  = 0;
                  }
              }

            // Clamping to -1 or +1 lets callers test only the sign; a case-folded 0 passes through
            // unchanged.
            if ( result < 0 )
              {
                result = -1;
              }
            else
            if ( result > 0 )
              {
                result = +1;
              }
          }

        return ( result );
      }

    /**
     * Compares two strings of equal length byte by byte through the array overload, using getBytes
     * with the platform charset. Strings whose lengths differ return -1 without their content
     * being looked at.
     */
    public  int       Compare
                        (
                        String        xText1,
                        String        xText2,
                        boolean       xSensitive
                        )
      {
        int       result  = -1;

        if ( xText1.length() == xText2.length() )
          {
            result = Compare( xText1.getBytes(), 0, xText2.getBytes(), 0, xText1.length(), xSensitive);
          }

        return ( result );
      }

    /**
     * Walks xSize byte pairs from the two offsets and stops at the first pair that differs,
     * returning that pair's -1 or +1; 0 means every pair matched. For example "abc" against "abd"
     * returns -1 at the third byte. Both ranges must hold xSize bytes or the indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public  int       Compare
                        (
                        byte[]          xData1,
                        int             xOffset1,
                        byte[]          xData2,
                        int             xOffset2,
                        int             xSize,
                        boolean         xSensitive
                        )
      {
        int       result  = -1;
        int       i;

        for ( i = 0; i < xSize; i++ )
          {
            result  = Compare( xData1[xOffset1+i], xData2[xOffset2+i], xSensitive );
            if ( result != 0 )
              {
                break;
              }
          }

        return ( result );
      }

    /**
     * Wrapper over System.arraycopy: copies xLength bytes from xData1 at xOffset1 to xData2 at
     * xOffset2 and throws if either range leaves its array. Overlapping ranges in one array are
     * copied as if through a temporary buffer.
     */
    public  void      Copy
                        (
                        byte[]        xData1,
                        int           xOffset1,
                        byte[]        xData2,
                        int           xOffset2,
                        int           xLength
                        )
      {
        System.arraycopy(xData1,xOffset1,xData2,xOffset2,xLength);
        return;
      }

    /**
     * Returns System.nanoTime, which only means something as the difference between two calls in
     * the same JVM, not as a time of day.
     */
    public  long      Elaspe
                        (
                        )
      {
        return ( System.nanoTime() );
      }

    /**
     * The byte, short, int and long overloads all widen to long and print plain decimal with no
     * padding, so (byte) -5 gives "-5".
     */
    public  String    Format
                        (
                        byte    xData
                        )
      {
        return  (FormatDEC ( (long) xData, 0 ));
      }

    public  String    Format
                        (
                        short   xData
                        )
      {
        return  (FormatDEC ( (long) xData, 0 ));
      }

    public  String    Format
                        (
                        int     xData
                        )
      {
        return  (FormatDEC ( (long) xData, 0 ));
      }

    public  String    Format
                        (
                        long    xData
                        )
      {
        return  (FormatDEC ( xData, 0 ));
      }

    /**
     * Zero-pads the decimal text to at least xSize characters; the typed Format method calls it
     * with 10 to print lengths such as "0000000002".
     */
    public  String    Format
                        (
                        long    xData,
                        int     xSize
                        )
      {
        return  (FormatDEC ( xData, xSize ));
      }

    /**
     * Writes each byte as two hex digits, joined by xPadding between bytes but not after the last.
     * Example: the bytes 0x0A and 0xFF with " " give "0A FF"; an xLength of zero gives "".
     */
    public  String    Format
                        (
                        byte[]        xData,
                        int           xOffset,
                        int           xLength,
                        String        xPadding
                        )
      {
        String      result    = "";
        String      text      = "";
        int         temporary = 0;

        for ( int i = 0; i < xLength; i++ )
          {
            // The & 0x00FF step turns a negative byte into 0 to 255 before toHexString, so (byte)
            // -1 prints as "ff" rather than a sign-extended int with eight digits.
            temporary = xData[ i + xOffset ] & 0x00FF;
            text      = Integer.toHexString( temporary );
            // toHexString gives a single digit for 0 to 15, so a leading '0' keeps every byte
            // exactly two characters wide.
            if ( text.length () == 1 )
              {
                result  = result + '0';
              }

            result  = result + text;

            if ( i < ( xLength - 1 ) )
              {
                result  = result + xPadding;
              }
          }

        // Upper-casing once at the end also upper-cases any letters inside xPadding.
        result  = result.toUpperCase();

        return ( result );
      }

    /**
     * Prints a labelled decimal line for xValue by round-tripping it: SizeMinimum picks the byte
     * count, ToArray writes the value least significant byte first, and the decimal branch of the
     * typed Format decodes it the same way. For 300 the size is 2, the bytes are 0x2C then 0x01,
     * and the line ends "[0000000002/0000000002][D] 300".
     */
    public  String    Format
                        (
                        String        xLabel,
                        long          xValue
                        )
      {
        String        result  = "";
        int           size    = (int)  SizeMinimum( xValue );
        byte[]        data    = ArrayCreate( size );

        if ( data != null )
          {
            ToArray( ENCODING_VALUE_HEX_RTL, size, xValue, data, 0);

            result  = Format( FORMAT_TYPE_VAL_DEC_SIGNED, xLabel, size, data, 0, size, "");
            ArrayDestroy(data);
          }

        return ( result );
      }

    /**
     * Shows xText as a labelled text line with its length used as both the used and the allocated
     * size; for "abc" the tail is "[0000000003/0000000003][T] abc".
     */
    public  String    Format
                        (
                        String        xLabel,
                        String        xText
                        )
      {
        return ( Format( FORMAT_TYPE_ARR_STR, xLabel, xText.length(), xText.getBytes(), 0, xText.length(), ""));
      }

    /**
     * Shows a labelled hex dump of xLength bytes with no separator, so the bytes 0x01 and 0xAB
     * give "[0000000002/0000000002][H] 01AB".
     */
    public  String    Format
                        (
                        String        xLabel,
                        byte[]        xData,
                        int           xOffset,
                        int           xLength
                        )
      {
        return (  Format( FORMAT_TYPE_ARR_HEX, xLabel, xLength, xData, xOffset, xLength, ""));
      }

    /**
     * Builds one report line: the label padded or cut to 79 characters plus a space, a bracket
     * holding xLength and xAllocate as ten-digit numbers, a type letter, and the rendered data.
     * xType chooses how the xLength bytes at xOffset are read; with null data or a zero length
     * only the prefix is returned. An unknown type returns an error message without the label and
     * also sends it to Log.
     */
    public  String    Format
                        (
                        int           xType,
                        String        xLabel,
                        int           xAllocate,
                        byte[]        xData,
                        int           xOffset,
                        int           xLength,
                        String        xPadding
                        )
      {
        String        result  = "";
        String        text    = "";
        long          value   = 0;

        // StringAdjust fixes the label width, which keeps the bracketed sizes of consecutive lines
        // in the same column.
        text  = StringAdjust( xLabel, 79 ) + " ";

        switch ( xType )
          {
            // decimal value
            case  FORMAT_TYPE_VAL_DEC_SIGNED :
              {
                // The decimal type always decodes least significant byte first, matching the
                // ToArray(ENCODING_VALUE_HEX_RTL, ...) calls of its callers.
                text += "[" + Format(xLength,10) + "/" + Format(xAllocate,10) + "][D] ";
                if (( xData != null ) && (xLength > 0 ))
                  {
                    // ToValue decodes only sizes 1 to 8; any other length leaves the value at 0,
                    // which is then printed.
                    value = ToValue( ENCODING_VALUE_HEX_RTL, xLength, xData, xOffset );
                    text += FormatDEC( value, 0 );
                  }

                result += text;
                break;
              }
            // hexadecimal dump
            case  FORMAT_TYPE_ARR_HEX :
              {
                // This dump keeps the bytes in their stored order and puts xPadding between them,
                // unlike the value branches, which decode the bytes first.
                text += "[" + Format(xLength,10) + "/" + Format(xAllocate,10) + "][H] ";

                if (( xData != null ) && (xLength > 0 ))
                  {
                    text = text + Format( xData, xOffset, xLength, xPadding );
                  }

                result  = text;
                break;
              }
            // hexadecimal value
            case  FORMAT_TYPE_VAL_HEX :
              {
                text += "[" + Format(xLength,10) + "/" + Format(xAllocate,10) + "][H] ";

                if (( xData != null ) && (xLength > 0 ))
                  {
                    // The bytes are decoded least significant first, then re-encoded most
                    // significant first by the FormatHEX overload matching the width, so the
                    // digits read in numeric order: stored bytes 0x2C 0x01 print as "012C".
                    value = ToValue( ENCODING_VALUE_HEX_RTL, xLength, xData, xOffset );

                    switch (xLength)
                    {
                      // Each case picks the overload whose width fits xLength: one byte gives 2
                      // digits, two give 4, four give 8, and any other length goes through the
                      // long overload and gives 16.
                      case 1:
                        text = text + FormatHEX( (byte) value );
                        break;

                      case 2:
                        text = text + FormatHEX( (short) value );
                        break;

                      // Three bytes have no matching Java type, so the int overload prints 8
                      // digits and the mask keeps the top byte at 00: 0x123456 prints "00123456".
                      case 3:
                        text = text + FormatHEX( (int) value & 0x00FFFFFF );
                        break;


                      case 4:
                        text = text + FormatHEX( (int) value );
                        break;

                      default:
                        text = text + FormatHEX( value );
                        break;

                    }

                  }

                result  = text;
                break;
              }
            // text
            case  FORMAT_TYPE_ARR_STR :
              {
                // The text bytes are decoded with the platform default charset through
                // ArrayCharToString.
                text += "[" + Format(xLength,10) + "/" + Format(xAllocate,10) + "][T] ";
                if (( xData != null ) && ( xLength > 0 ))
                  {
                    text += ArrayCharToString( xData, xOffset, xLength );
                  }

                result += text;

                break;
              }
            // The message is returned alone, without the label prefix built above, and is also
            // logged through the three-argument Log.
            default                 :
              {
                text    = "Format Type Not Supported [" + Format(xType) + "]";
                result  = result + text;

                Log( LOG_TYPE_ERR, "", text );
              }
         }

        return ( result );
      }

    /**
     * Lays out three columns: xText1 padded or cut to 79 characters, xText2 padded or cut to 54,
     * then xText3 as is, each separated by one space. StringAdjust calls length() on the first
     * two, so a null there throws NullPointerException.
     */
    public  String    Format
                        (
                        String        xText1,
                        String        xText2,
                        String        xText3
                        )
      {
        String        result  = "";

        result  = StringAdjust( xText1, 79 );
        result += " ";

        result += StringAdjust( xText2, 54 );
        result += " ";

        result += xText3;

        return ( result );
      }

    /**
     * Prints xData in decimal and left-pads with '0' until the text has xLength characters; a
     * longer text is returned whole, never cut. Example: (42, 5) gives "00042", while (123456, 3)
     * gives "123456".
     */
    public  String    FormatDEC
                        (
                        long          xData,
                        int           xLength
                        )
      {
        String      result    = "";
        String      text      = Long.toString( xData );
        int         i;
        int         j;

        j = 0;

        if ( xLength > text.length() )
          {
            j = xLength - text.length();
            for ( i = 0; i < j; i++ )
              {
                result = result + "0";
              }
          }

        result = result + text;

        return ( result );
      }

    /**
     * The byte, short, int and long overloads write the value into a buffer of 1, 2, 4 or 8 bytes,
     * most significant byte first, and dump it as hex, so the output always has twice that many
     * upper-case digits. Only the low bytes survive the write: (byte) -1 gives "FF" and (short)
     * 0x0102 gives "0102".
     */
    public  String    FormatHEX
                        (
                        byte          xData
                        )
      {
        String              result    = "";
        int                 size      = 1;
        byte[]              data      = new byte[size];

        if ( data != null )
          {
            ToArray( ENCODING_VALUE_HEX_LTR, size, (long) xData, data, 0 );
            result  = Format( data, 0, size, "");
          }

        return ( result );
      }

    public  String    FormatHEX
                        (
                        short         xData
                        )
      {
        String              result    = "";
        int                 size      = 2;
        byte[]              data      = new byte[size];

        if ( data != null )
          {
            ToArray( ENCODING_VALUE_HEX_LTR, size, (long) xData, data, 0 );
            result  = Format( data, 0, size, "");
          }

        return ( result );
      }

    public  String    FormatHEX
                        (
                        int           xData
                        )
      {
        String              result    = "";
        int                 size      = 4;
        byte[]              data      = new byte[size];

        if ( data != null )
          {
            ToArray( ENCODING_VALUE_HEX_LTR, size, (long) xData, data, 0 );
            result  = Format( data, 0, size, "");
          }

        return ( result );
      }

    /**
     * A negative long prints in its two's-complement form, so -1 gives "FFFFFFFFFFFFFFFF".
     */
    public  String    FormatHEX
                        (
                        long          xData
                        )
      {
        String              result    = "";
        int                 size      = 8;
        byte[]              data      = new byte[size];

        if ( data != null )
          {
            ToArray( ENCODING_VALUE_HEX_LTR, size, xData, data, 0 );
            result  = Format( data, 0, size, "");
          }

        return ( result );
      }

    /**
     * Produces upper-case hex with an even number of digits and at least 2*xLength of them. A
     * leading 0 is added to odd-length text first, then zeros pad up to the width: (0xABC, 3)
     * becomes "0ABC" and then "000ABC". Longer values are never cut, and negative values keep the
     * sixteen-digit two's-complement form from toHexString.
     */
    public  String    FormatHEX
                        (
                        long          xData,
                        int           xLength
                        )
      {
        String      text      = Long.toHexString( xData).toUpperCase();
        String      tLength   = "";
        String      result    = "";
        int         i;
        int         j;

        j = 0;

        // Making the digit count even keeps each pair of digits lined up with one byte when
        // ToArray writes the text out as ASCII hex.
        if ( ( text.length() % 2 ) != 0 )
          {
            tLength = "0" + text;
          }
        else
          {
            tLength = text;
          }

        if ( xLength*2 > tLength.length() )
          {
            j = ( xLength * 2 ) - tLength.length();
            for ( i = 0; i < j; i++ )
              {
                result = result + "0";
              }
          }

        result = result + tLength;

        return ( result );
      }

    /**
     * Hex counterpart of Format(String, long): the same minimal little-endian buffer goes through
     * the hex-value branch instead of the decimal one. For 300 the line ends
     * "[0000000002/0000000002][H] 012C".
     */
    public  String    FormatHEX
                        (
                        String        xLabel,
                        long          xValue
                        )
      {
        String        result  = "";
        int           size    = (int)  SizeMinimum( xValue );
        byte[]        data    = ArrayCreate( size );

        if ( data != null )
          {
            ToArray( ENCODING_VALUE_HEX_RTL, size, xValue, data, 0 );

            result  = Format( FORMAT_TYPE_VAL_HEX, xLabel, size, data, 0, size, "" );
            ArrayDestroy( data );
          }

        return ( result );
      }

    /**
     * Returns the user.home system property with the platform separator appended, such as a path
     * ending in "/" on Unix-like systems, so a file name can be concatenated directly.
     */
    public  String    Home
                        (
                        )
      {
        String    result  = System.getProperty("user.home") + File.separator;
        return ( result );
      }

    public  void      Link
                        (
                        JLink         xInstance
                        )
      {
        mLink   = xInstance;
        return;
      }

    public  JLink     Link
                        (
                        )
      {
        return ( mLink );
      }
      
    /**
     * Prints xText behind a caller's class and method name. Index 3 of the stack trace skips the
     * getStackTrace frame, this method and the method that called it, so on a JVM that reports
     * every frame the name is that of the caller one level further up. The line is built by
     * Format(String, String), so the name is padded or cut to 79 characters and followed by a [T]
     * length header.
     */
    public  void      Log
                        (
                        String        xFilename,
                        String        xText
                        )
      {
        String        text1;
        String        text2;

        // getStackTrace is called twice from the same frame depth, so both calls index the same
        // entry and the class and method names belong to one frame.
        text1 = Thread.currentThread().getStackTrace()[3].getClassName() + ".";
        text1 = text1 + Thread.currentThread().getStackTrace()[3].getMethodName();

        text2 = Format( text1, xText );

        Show( text2 );
              
        return;
      }

    /**
     * Produces the same line as the two-argument form: the name from stack frame 3, then xLogText
     * through Format(String, String) to Show. When reached through the four-argument overload,
     * frame 2 is that overload, so frame 3 names the code that called it. A stack shorter than
     * four frames would make index 3 throw.
     */
    public  void      Log
                        (
                        int           xLogType,
                        String        xLogInfo,
                        String        xLogText
                        )
      {
        String        text1;
        String        text2;
        
        text1 = Thread.currentThread().getStackTrace()[3].getClassName() + ".";
        text1 = text1 + Thread.currentThread().getStackTrace()[3].getMethodName();

        text2 = Format( text1, xLogText );


        Show( text2 );
        return;
      }

    /**
     * Joins two texts into one message, the first padded or cut to 48 characters so second parts
     * line up, and logs it through the three-argument overload, whose frame 3 is then this
     * method's caller.
     */
    public void Log
                        (
                        int           xLogType,
                        String        xLogInfo,
                        String        xLogText1,
                        String        xLogText2
                        )
      {
        String            text;

        text = StringAdjust( xLogText1, 48 ) + " " + xLogText2;
        Log (xLogType, xLogInfo, text);

        return;
      }

    /**
     * Fills xLength bytes from xOffset with xValue; a zero or negative length writes nothing, and
     * a range past the end of xData throws.
     */
    public  void      Set
                        (
                        byte[]        xData,
                        int           xOffset,
                        int           xLength,
                        byte          xValue
                        )
      {
        int     i;

        for ( i = 0; i < xLength; i++ )
          {
            xData[xOffset + i] = xValue;
          }

        return;
      }

    /**
     * Finds the xIndex-th case-sensitive occurrence, counting from 0, of the xLength2 bytes at
     * xData2[xOffset2] inside the xLength1 bytes at xData1[xOffset1]. The returned JResult starts
     * with Error -1; on a hit Value holds the match position relative to xOffset1 and Error
     * becomes 0. Matches may overlap: "AAA" holds "AA" at positions 0 and 1.
     */
    public  JResult   Search
                        (
                        byte[]        xData1,
                        int           xOffset1,
                        int           xLength1,
                        byte[]        xData2,
                        int           xOffset2,
                        int           xLength2,
                        int           xIndex
                        )
      {
        JResult        result  = new JResult( Link() );

        if ( result != null )
          {
            result.Error(-1);

            // A pattern longer than the searched range, or a null array, leaves the error at -1
            // and skips the scan.
            if ( ( xLength1 >= xLength2 ) && ( xData1 != null ) && ( xData2 != null ) )
              {
                int    i;
                int    j;
                int    k;
                int    l;

                // k is the last start position whose window still fits, so the do-while tries j
                // from 0 to k inclusive. Example: searching "ABAB" for "AB" with xIndex 1 matches
                // at 0 (l becomes 1), fails at 1, and matches at 2 where l equals 1, giving Value
                // 2.
                k = xLength1 - xLength2;
                j = 0;
                l = 0;
                do
                  {
                    i = Compare( xData1, xOffset1 + j, xData2, xOffset2, xLength2, true );
                    if ( i == 0 )
                      {
                        if ( l == xIndex )
                          {
                            result.Value(j);
                            result.Error(0);
                            break;
                          }
                        else
                          {
                            l += 1;
                          }
                      }
                  } while ( ++j <= k );
              }
          }

        return ( result );
      }

    /**
     * Returns how many bytes, 1 to 8, a non-negative value needs, by testing against descending
     * powers of 256: 2^56 and above needs 8, 2^48 and above needs 7, and so on down to values
     * below 256 needing 1. Example: 65535 is below 2^16 and needs 2, while 65536 needs 3. Zero and
     * every negative value fall through to 1.
     */
    public  long      SizeMinimum
                        (
                        long    xData
                        )
      {
        long          size;

        if ( xData > 72057594037927936L -1 )
          {
            size  = 8;
          }
        else
        if ( xData > 281474976710656L -1 )
          {
            size  = 7;
          }
        else
        if ( xData > 1099511627776L -1 )
          {
            size  = 6;
          }
        else
        if ( xData > 4294967296L -1 )
          {
            size  = 5;
          }
        else
        if ( xData > 16777216L -1 )
          {
            size  = 4;
          }
        else
        if ( xData > 65536L -1 )
          {
            size  = 3;
          }
        else
        if ( xData > 256L -1 )
          {
            size  = 2;
          }
        else
          {
            size  = 1;
          }

        return ( size );
      }

    /**
     * The only output path for Log: each text becomes one line on standard output.
     */
    public  void      Show
                        (
                        String        xText
                        )
      {
          System.out.println( xText );
        return;
      }

    /**
     * Pauses the current thread for xData milliseconds. An interrupt ends the pause early; the
     * exception is caught here and the method returns normally. A negative xData makes
     * Thread.sleep throw IllegalArgumentException.
     */
    public  void      Sleep
                        (
                        int           xData
                        )
      {
        try
          {
            Thread.sleep( xData );
          }
        catch ( InterruptedException xException )
          {
          }
        
        return;
      }

    /**
     * Writes the static shutdown flag, so the change is seen by every JObject, not only this one.
     */
    public  void      ShutdownEnd
                        (
                        boolean          xData
                        )
      {
          mShutdownEnd = xData;
        return;
      }

    public  boolean   ShutdownEnd
                        (
                        )
      {
          return ( mShutdownEnd );
      }

    public  void      Status
                        (
                        int           xData
                        )
      {
        mStatus     = xData;
        return;
      }

    public  int       Status
                        (
                        )
      {
        return ( mStatus );
      }

    /**
     * Returns xText made exactly xSize characters long: shorter text gets trailing spaces, longer
     * text is cut to its first xSize characters, and text of equal length comes back whole through
     * substring. ("abc", 5) gives "abc  ". The column layout of Format and Log depends on this
     * fixed width.
     */
    public  String    StringAdjust
                        (
                        String        xText,
                        int           xSize
                        )
      {
        String            result  = xText;
        String            text    = xText;
        int               i;
        int               j;

        i = text.length();
        if ( i < xSize )
          {
            text  = result;
            for ( j = 0; j < ( xSize - i ); j++ )
              {
                text  = text + " ";
              }

            result  = text;
          }
        else
          {
            result  = text.substring (0,xSize);
          }

        return ( result );
      }

    /**
     * Parses with Long.parseLong, which accepts an optional leading '-' or '+' and throws
     * NumberFormatException for empty, non-digit or out-of-range text; ToValue checks the digits
     * before calling but not the range.
     */
    public  long    StringDECToValue
                        (
                        String      xText
                        )
      {
        long        result  = 0;

        result  = Long.parseLong( xText );
        
        return ( result );
      }

    /**
     * Returns the part of xText1 after the first occurrence of xText2, so ("key=value", "=") gives
     * "value". An empty xText1 or an xText2 that does not occur gives an empty string.
     */
    public  String    StringExtract
                        (
                        String        xText1,
                        String        xText2
                        )
      {
        String            result  = "";
        int               i;
        int               j;

        i = xText1.length();
        if ( i > 0 )
          {
            j = xText1.indexOf( xText2 );
            if (( j >= 0 ) && ( j <= i ))
              {
                result = xText1.substring( j + xText2.length() );
              }
          }

        return ( result );
      }

    /**
     * Decodes an even-length hex string into bytes at xData[xOffset], two characters per byte:
     * "0aFF" writes 0x0A and 0xFF and sets Length to 2. ValidString runs first, so bad text writes
     * nothing and the returned JResult carries its error. The caller must leave room for
     * xText.length()/2 bytes after xOffset.
     */
    public  JResult     StringHEXToArray
                        (
                        String        xText,
                        byte[]        xData,
                        int           xOffset
                        )
      {
        JResult             result  = ValidString( xText, STRING_TYPE_HEX );
        int                 i;
        int                 j;
        long                hexValue;

        switch ( result.Error() )
          {
            case  0 :
              {
                i   = xText.length();
                j   = 0;
                for ( int x = 0; x < i; x+=2 )
                  {
                    // The first digit is shifted up one nibble and the second added, then & 0xFF
                    // keeps the result in byte range before the cast.
                    hexValue = (long)StringToNibble( (byte) xText.charAt(x+0));
                    hexValue =  hexValue <<4;
                    hexValue += StringToNibble( (byte) xText.charAt(x+1));
                    hexValue = hexValue & 0xFF ;
                    xData[xOffset+j] = (byte) hexValue;
                    j++;
                  }

                result.Length( j );
                break;
              }
            default :
              {
                break;
              }
          }

        return ( result );
      }

    /**
     * Writes every character of xText with no zero padding, because xMax equals the text length;
     * an empty text writes nothing.
     */
    public  static  void      StringToArrayByte
                                (
                                String        xText,
                                byte[]        xData,
                                int           xOffset
                                )
      {
        StringToArrayByte( xText, xData, xOffset, xText.length());
        return;
      }

    /**
     * Writes the low 8 bits of each character into a field of xMax bytes: text longer than xMax is
     * cut and shorter text is followed by zero bytes. ("AB", buf, 0, 4) writes 'A', 'B', 0, 0. A
     * zero or negative xMax writes nothing. Being static, it needs no instance.
     */
    public  static  void      StringToArrayByte
                                (
                                String        xText,
                                byte[]        xData,
                                int           xOffset,
                                int           xMax
                                )
      {
        int     length1;
        int     length2;
        int     i;

        if (xMax>0)
          {

            length1 = xMax;
            if ( length1 >= xText.length())
              {
                length1 =  xText.length();
              }
            for ( i = 0; i < length1; i++ )
              {
                xData[xOffset+i] = (byte) xText.charAt(i);
              }

            // pad the rest of the field with zero bytes
            length2 = xMax - length1;
            for ( i = 0; i < length2; i++ )
              {
                xData[xOffset + i + length1] = 0;
              }
          }
        return;
      }

    /**
     * Same digit mapping as ASCIIHEX, including 0 for any byte that is not a hex digit;
     * StringHEXToArray calls it only after ValidString has rejected such characters.
     */
    public  byte      StringToNibble
                        (
                        byte    xData
                        )
      {
        byte      result  = 0;

        switch ( xData )
          {
            case  48  : { result = 0x0; break; }
            case  49  : { result = 0x1; break; }
            case  50  : { result = 0x2; break; }
            case  51  : { result = 0x3; break; }
            case  52  : { result = 0x4; break; }
            case  53  : { result = 0x5; break; }
            case  54  : { result = 0x6; break; }
            case  55  : { result = 0x7; break; }
            case  56  : { result = 0x8; break; }
            case  57  : { result = 0x9; break; }
            case  65  : { result = 0xA; break; }
            case  97  : { result = 0xA; break; }
            case  66  : { result = 0xB; break; }
            case  98  : { result = 0xB; break; }
            case  67  : { result = 0xC; break; }
            case  99  : { result = 0xC; break; }
            case  68  : { result = 0xD; break; }
            case  100 : { result = 0xD; break; }
            case  69  : { result = 0xE; break; }
            case  101 : { result = 0xE; break; }
            case  70  : { result = 0xF; break; }
            case  102 : { result = 0xF; break; }
          }

        return ( result );
      }

    /**
     * Encodes xValue into xData at xOffset in the form chosen by xEncoding. The two binary forms
     * write exactly xSize bytes, sizes 1 to 8, keeping only the low xSize bytes of the value, and
     * any other size writes nothing. Packed decimal writes xSize bytes from zero-padded decimal
     * text. Both ASCII forms write the whole generated text, which grows past its minimum width
     * when the value is wide. An unknown encoding writes nothing.
     */
    public  void      ToArray
                        (
                        int           xEncoding,
                        int           xSize,
                        long          xValue,
                        byte[]        xData,
                        int           xOffset
                        )
      {
        long        value1;
        long        value2;
        long        value3;
        long        value4;
        long        value5;
        long        value6;
        long        value7;
        long        value8;
        String      text;
        int         i;
        int         j;

        switch ( xEncoding )
          {
            // binary, most significant byte first
            case  ENCODING_VALUE_HEX_LTR :
              {
                // Big-endian: each mask isolates one byte and the shift moves it down to bits 0 to
                // 7, so size 2 with 0x0102 writes 0x01 then 0x02.
                switch ( xSize )
                  {
                    case  1 :
                      {
                        value1        = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        break;
                      }
                    case  2 :
                      {
                        value1        = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[0+xOffset] = (byte) value1;
                        value2        = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[1+xOffset]  = (byte) value2;
                        break;
                      }
                    case  3 :
                      {
                        value1        = ( xValue & 0x0000000000FF0000L ) >> 16;
                        xData[0+xOffset]  = (byte) value1;
                        value2        = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3        = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[2+xOffset]  = (byte) value3;
                        break;
                      }
                    case  4 :
                      {
                        value1          = ( xValue & 0x00000000FF000000L ) >> 24;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x0000000000FF0000L ) >> 16;
                        xData[1+xOffset]  = (byte) value2;
                        value3          = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[2+xOffset]  = (byte) value3;
                        value4          = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[3+xOffset]  = (byte) value4;
                        break;
                      }
                    case  5 :
                      {
                        value1          = ( xValue & 0x000000FF00000000L ) >> 32;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x00000000FF000000L ) >> 24;
                        xData[1+xOffset]  = (byte) value2;
                        value3          = ( xValue & 0x0000000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        value4          = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[3+xOffset]  = (byte) value4;
                        value5          = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[4+xOffset]  = (byte) value5;
                        break;
                      }
                    case  6 :
                      {
                        value1          = ( xValue & 0x0000FF0000000000L ) >> 40;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x000000FF00000000L ) >> 32;
                        xData[1+xOffset]  = (byte) value2;
                        value3          = ( xValue & 0x00000000FF000000L ) >> 24;
                        xData[2+xOffset]  = (byte) value3;
                        value4          = ( xValue & 0x0000000000FF0000L ) >> 16;
                        xData[3+xOffset]  = (byte) value4;
                        value5          = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[4+xOffset]  = (byte) value5;
                        value6          = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[5+xOffset]  = (byte) value6;
                        break;
                      }
                    case  7 :
                      {
                        value1          = ( xValue & 0x00FF000000000000L ) >> 48;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x0000FF0000000000L ) >> 40;
                        xData[1+xOffset]  = (byte) value2;
                        value3          = ( xValue & 0x000000FF00000000L ) >> 32;
                        xData[2+xOffset]  = (byte) value3;
                        value4          = ( xValue & 0x00000000FF000000L ) >> 24;
                        xData[3+xOffset]  = (byte) value4;
                        value5          = ( xValue & 0x0000000000FF0000L ) >> 16;
                        xData[4+xOffset]  = (byte) value5;
                        value6          = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[5+xOffset]  = (byte) value6;
                        value7          = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[6+xOffset]  = (byte) value7;
                        break;
                      }
                    case  8 :
                      {
                        // The top mask has the sign bit set and >> sign-extends, but the (byte)
                        // cast keeps only the low 8 bits, so the stored byte is still the top byte
                        // of xValue.
                        value1          = ( xValue & 0xFF00000000000000L ) >> 56;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x00FF000000000000L ) >> 48;
                        xData[1+xOffset]  = (byte) value2;
                        value3          = ( xValue & 0x0000FF0000000000L ) >> 40;
                        xData[2+xOffset]  = (byte) value3;
                        value4          = ( xValue & 0x000000FF00000000L ) >> 32;
                        xData[3+xOffset]  = (byte) value4;
                        value5          = ( xValue & 0x00000000FF000000L ) >> 24;
                        xData[4+xOffset]  = (byte) value5;
                        value6          = ( xValue & 0x0000000000FF0000L ) >> 16;
                        xData[5+xOffset]  = (byte) value6;
                        value7          = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[6+xOffset]  = (byte) value7;
                        value8          = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[7+xOffset]  = (byte) value8;
                        break;
                      }
                    default :
                      {
                        break;
                      }
                  }

                break;
              }
            // binary, least significant byte first
            case  ENCODING_VALUE_HEX_RTL :
              {
                // Little-endian: the same masks in reverse order, so size 2 with 0x0102 writes
                // 0x02 then 0x01; the RTL branch of ToValue reads this layout back.
                switch ( xSize )
                  {
                    case  1 :
                      {
                        value1          = ( xValue & 0x00000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        break;
                      }
                    case  2 :
                      {
                        value1          = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x000000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        break;
                      }
                    case  3 :
                      {
                        value1          = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2          = ( xValue & 0x0000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3          = ( xValue & 0x00000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        break;
                      }
                    case  4 :
                      {
                        value1            = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2            = ( xValue & 0x0000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3            = ( xValue & 0x00000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        value4            = ( xValue & 0x000000FF000000L ) >> 24;
                        xData[3+xOffset]  = (byte) value4;
                        break;
                      }
                    case  5 :
                      {
                        value1            = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2            = ( xValue & 0x0000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3            = ( xValue & 0x00000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        value4            = ( xValue & 0x000000FF000000L ) >> 24;
                        xData[3+xOffset]  = (byte) value4;
                        value5            = ( xValue & 0x0000FF00000000L ) >> 32;
                        xData[4+xOffset]  = (byte) value5;
                        break;
                      }
                    case  6 :
                      {
                        value1            = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2            = ( xValue & 0x0000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3            = ( xValue & 0x00000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        value4            = ( xValue & 0x000000FF000000L ) >> 24;
                        xData[3+xOffset]  = (byte) value4;
                        value5            = ( xValue & 0x0000FF00000000L ) >> 32;
                        xData[4+xOffset]  = (byte) value5;
                        value6            = ( xValue & 0x00FF0000000000L ) >> 40;
                        xData[5+xOffset]  = (byte) value6;
                        break;
                      }
                    case  7 :
                      {
                        value1            = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2            = ( xValue & 0x0000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3            = ( xValue & 0x00000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        value4            = ( xValue & 0x000000FF000000L ) >> 24;
                        xData[3+xOffset]  = (byte) value4;
                        value5            = ( xValue & 0x0000FF00000000L ) >> 32;
                        xData[4+xOffset]  = (byte) value5;
                        value6            = ( xValue & 0x00FF0000000000L ) >> 40;
                        xData[5+xOffset]  = (byte) value6;
                        value7            = ( xValue & 0xFF000000000000L ) >> 48;
                        xData[6+xOffset]  = (byte) value7;
                        break;
                      }
                    case  8 :
                      {
                        value1            = ( xValue & 0x000000000000FFL ) >> 0;
                        xData[0+xOffset]  = (byte) value1;
                        value2            = ( xValue & 0x0000000000FF00L ) >> 8;
                        xData[1+xOffset]  = (byte) value2;
                        value3            = ( xValue & 0x00000000FF0000L ) >> 16;
                        xData[2+xOffset]  = (byte) value3;
                        value4            = ( xValue & 0x000000FF000000L ) >> 24;
                        xData[3+xOffset]  = (byte) value4;
                        value5            = ( xValue & 0x0000FF00000000L ) >> 32;
                        xData[4+xOffset]  = (byte) value5;
                        value6            = ( xValue & 0x00FF0000000000L ) >> 40;
                        xData[5+xOffset]  = (byte) value6;
                        value7            = ( xValue & 0xFF000000000000L ) >> 48;
                        xData[6+xOffset]  = (byte) value7;
                        value8            = ( xValue & 0xFF00000000000000L ) >> 56;
                        xData[7+xOffset]  = (byte) value8;
                        break;
                      }
                    default :
                      {
                        break;
                      }
                  }
                break;
              }
            // packed decimal, two digits per byte
            case  ENCODING_VALUE_HEX_BCD :
              {
                // Zero-pads the decimal text to two digits per byte, then packs each digit pair
                // into one byte with the first digit in the high nibble: 1234 with size 2 becomes
                // "1234" and writes 0x12 then 0x34. A number with more than 2*xSize digits has
                // only its leading digits packed.
                text  = FormatDEC( xValue, xSize*2 );

                j = 0;

                for ( i = 0; i < xSize; i++ )
                  {
                    // Subtracting 48, the ASCII code of '0', turns a digit character into its
                    // value 0 to 9.
                    value1        = ( text.charAt(j++) - 48 ) << 4;
                    value2        =    text.charAt(j++) - 48;
                    xData[i+xOffset]  = (byte) ( ( value1 | value2 ) & 0x00000000000000FFL );
                  }

                break;
              }
            // hexadecimal text
            case  ENCODING_ARRAY_ASC_HEX :
              {

                // FormatHEX yields at least 2*xSize upper-case digits, written as one ASCII byte
                // each: 255 with size 2 writes "00FF". All of the text is written, so a value
                // needing more digits writes more than 2*xSize bytes.
                text = FormatHEX(xValue, xSize);
                StringToArrayByte(text, xData, xOffset);

                break;
              }
            // decimal text
            case  ENCODING_VALUE_ASC_LTR :
              {
                // Zero-padded decimal text of at least xSize digits is written as one ASCII byte
                // per digit: 42 with size 4 writes "0042".
                text = FormatDEC(xValue, xSize);
                StringToArrayByte(text, xData, xOffset);
                break;
              }
          }

        return;
      }

    /**
     * Decodes xSize bytes at xData[xOffset] into a long, mirroring ToArray for each encoding. Each
     * case it cannot handle returns 0: an unknown encoding, a binary size outside 1 to 8, hex text
     * longer than 16 characters, or decimal and packed data that fail ValidValue. A decoded 0
     * therefore looks the same as a rejected input.
     */
    public  long      ToValue
                        (
                        int           xEncoding,
                        int           xSize,
                        byte[]        xData,
                        int           xOffset
                        )
      {
        long    result    = 0;
        long    temporary = 0;
        long        value1;
        long        value2;
        long        value3;
        long        value4;
        long        value5;
        long        value6;
        long        value7;
        long        value8;

        switch ( xEncoding )
          {
            // hexadecimal text
            case  ENCODING_ARRAY_ASC_HEX :
              {
                // Sixteen hex digits fill a long exactly, so longer text is skipped. The first
                // digit is shifted furthest: for "1F" the shift starts at 4, giving 1<<4 plus 15 =
                // 31. Bytes that are not hex digits count as 0 through ASCIIHEX.
                if ( xSize <= 16 )
                  {
                    temporary = 0;
                    if ( xSize > 1 )
                      {
                        temporary = temporary + ( 4 * ( xSize - 1 ) );
                      }
                    for ( int x = 0; x < xSize; x++ )
                      {
                        value1    = (long) ASCIIHEX(xData[x+xOffset]);
                        value1    = value1 << temporary;
                        result    = result + value1;
                        temporary = temporary - 4;
                      }
                  }

                break;
              }
            // decimal text
            case  ENCODING_VALUE_ASC_LTR :
              {
                // Only fields made entirely of digits are parsed, so a sign or a space gives 0,
                // while "0042" gives 42. More digits than a long can hold make StringDECToValue
                // throw.
                if ( ValidValue( xEncoding, xSize, xData, xOffset ) )
                  {
                    byte[] text;
                    text = new byte[xSize];
                    int j = 0;
                    for ( int i = 0; i < xSize; i++ )
                      {
                        text[j++] = xData[i+xOffset];
                      }

                    result = StringDECToValue(new String(text));
                  }

                break;
              }
            // binary, most significant byte first
            case  ENCODING_VALUE_HEX_LTR :
              {
                // Big-endian: each byte is masked with 0xFF to drop the sign extension from the
                // byte-to-long cast, then shifted into place, so the bytes 0x01 and 0x02 give 258.
                switch ( xSize )
                  {
                    case  1 :
                      {
                        value1  = (long)xData[xOffset+0];
                        value1  = value1 & 0x00FF;
                        result  = value1 & 0x00000000000000FFL;
                        break;
                      }
                    case  2 :
                      {
                        value1  = (long)xData[xOffset+0];
                        value1  = value1 & 0x00FF;
                        value1  = value1 << 8;
                        value1  = value1 & 0x000000000000FF00L;
                        value2  = (long) xData[xOffset+1];
                        value2  = value2 & 0x00FF;
                        result  = value1 | value2;
                        break;
                      }
                    case  3 :
                      {
                        value1  = (long) xData[xOffset+0];
                        value1  = value1 & 0x000000FF;
                        value1  = value1 << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x000000FF ) << 8;
                        value3  = (long) xData[xOffset+2];
                        value3  = value3 & 0x000000FF;
                        result  = value1 | value2 | value3;
                        break;
                      }
                    case  4 :
                      {
                        value4  = xData[xOffset+0];
                        value4  = value4  & 0x000000FF ;
                        value4  = value4 << 24;
                        value4  = value4 & 0x00000000FF000000L;
                        value3  = (long) xData[xOffset+1];
                        value3  = value3 & 0x000000FF;
                        value3  = value3 << 16;
                        value3  = value3 & 0x0000000000FF0000L;
                        value2  = (long) xData[xOffset+2];
                        value2  = value2 & 0x000000FF;
                        value2  = value2 << 8;
                        value2  = value2 & 0x000000000000FF00L;
                        value1  = (long) xData[xOffset+3];
                        value1  = value1 & 0x000000FF;
                        result  = value1 | value2 | value3 | value4;
                        break;
                      }
                    case  5 :
                    {
                       value5  = xData[xOffset+0];
                       value5  = value5 & 0xFF;
                       value5  = value5 << 32;
                       value5  = value5 & 0xFF00000000L;
                       value4  = (long) xData[xOffset+1];
                       value4  = value4 & 0xFF;
                       value4  = value4 << 24;
                       value4  = value4 & 0xFF000000L;
                       value3  = (long) xData[xOffset+2];
                       value3  = value3 & 0xFF;
                       value3  = value3 << 16;
                       value3  = value3 & 0xFF0000L;
                       value2  = (long) xData[xOffset+3];
                       value2  = value2 & 0xFF;
                       value2  = value2 << 8;
                       value2  = value2 & 0xFF00L;
                       value1  = (long) xData[xOffset+4];
                       value1  = value1 & 0xFF;
                       result   = value1 | value2 | value3 | value4 | value5;
                       break;
                    }
                    case  6 :
                      {
                        value6 = (long) xData[xOffset+0];
                        value6 = value6 & 0x000000FF;
                        value6 = value6 << 40;
                        value6 = value6 & 0x0000FF0000000000L;
                        value5 = (long) xData[xOffset+1];
                        value5 = value5 & 0x000000FF;
                        value5 = value5 << 32;
                        value5 = value5 & 0x000000FF00000000L;
                        value4 = (long) xData[xOffset+2];
                        value4 = value4 & 0x000000FF;
                        value4 = value4 << 24;
                        value4 = value4 & 0x00000000FF000000L;
                        value3 = (long) xData[xOffset+3];
                        value3 = value3  & 0x000000FF;
                        value3 = value3 << 16;
                        value3 = value3 & 0x0000000000FF0000L;
                        value2 = (long) xData[xOffset+4];
                        value2 = value2 & 0x000000FF;
                        value2 = value2 << 8;
                        value2 = value2 & 0x000000000000FF00L;
                        value1 = (long) xData[xOffset+5];
                        value1 = value1 & 0x000000FF;
                        result = value1 | value2 | value3 | value4 | value5 | value6;
                        break;
                      }
                    case  7 :
                      {
                        value7 = (long) xData[xOffset+0];
                        value7 = value7 & 0x00FF;
                        value7 = value7 << 48;
                        value7 = value7 & 0x00FF000000000000L;
                        value6 = (long) xData[xOffset+1];
                        value6 = value6 & 0x00FF;
                        value6 = value6 << 40;
                        value6 = value6 & 0x0000FF0000000000L;
                        value5 = (long) xData[xOffset+2];
                        value5 = value5 & 0x00FF;
                        value5 = value5 << 32;
                        value5 = (value5 & 0x000000FF00000000L);
                        value4 = (long) xData[xOffset+3];
                        value4 = value4 & 0x00FF;
                        value4 = value4 << 24;
                        value4 = value4 & 0x00000000FF000000L;
                        value3 = (long) xData[xOffset+4];
                        value3 = value3 & 0x00FF;
                        value3 = value3 << 16;
                        value3 = value3 & 0x0000000000FF0000L;
                        value2 = (long) xData[xOffset+5];
                        value2 = value2 & 0x00FF;
                        value2 = value2 << 8;
                        value2 = value2 & 0x000000000000FF00L;
                        value1 = (long) xData[xOffset+6];
                        value1 = value1 & 0x00FF;
                        result = value1 | value2 | value3 | value4 | value5 | value6 | value7;
                        break;
                      }
                    case  8 :
                      {
                        // With eight bytes, a first byte of 0x80 or more lands in bit 63, so the
                        // result is negative.
                        value8 = xData[xOffset+0];
                        value8 = value8 & 0x00FF;
                        value8 = value8 << 56;
                        value8 = value8 & 0xFF00000000000000L;
                        value7 = xData[xOffset+1];
                        value7 = value7 & 0x00FF;
                        value7 = value7 << 48;
                        value7 = value7 & 0x00FF000000000000L;
                        value6 = xData[xOffset+2];
                        value6 = value6 & 0x00FF;
                        value6 = value6 << 40;
                        value6 = value6 & 0x0000FF0000000000L;
                        value5 = xData[xOffset+3];
                        value5 = value5 & 0x00FF;
                        value5 = value5 << 32;
                        value5 = value5 & 0x000000FF00000000L;
                        value4 = xData[xOffset+4];
                        value4 = value4 & 0x00FF;
                        value4 = value4 << 24;
                        value4 = value4 & 0x00000000FF000000L;
                        value3 = xData[xOffset+5];
                        value3 = value3 & 0x00FF;
                        value3 = value3 << 16;
                        value3 = value3 & 0x0000000000FF0000L;
                        value2 = xData[xOffset+6];
                        value2 = value2 & 0x00FF;
                        value2 = value2 << 8;
                        value2 = value2 & 0x000000000000FF00L;
                        value1 = xData[xOffset+7];
                        value1 = value1 & 0x0ff;
                        result = value1 | value2 | value3 | value4 | value5 | value6 | value7 | value8;
                        break;
                      }
                    default :
                      {
                        break;
                      }
                  }
                break;
              }
            // binary, least significant byte first
            case  ENCODING_VALUE_HEX_RTL :
              {
                // Little-endian: byte 0 is the least significant, so the bytes 0x2C and 0x01 give
                // 300, matching the layout the RTL branch of ToArray writes.
                switch ( xSize )
                  {
                    case  1 :
                      {
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1;
                        break;
                      }
                    case  2 :
                      {
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2;
                        break;
                      }
                    case  3 :
                      {
                        value3  = ( (long) xData[xOffset+2] & 0x00FF ) << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2 | value3;
                        break;
                      }
                    case  4 :
                      {
                        value4  = ( (long) xData[xOffset+3] & 0x00FF ) << 24;
                        value3  = ( (long) xData[xOffset+2] & 0x00FF ) << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2 | value3 | value4;
                        break;
                      }
                    case  5 :
                      {
                        value5  = ( (long) xData[xOffset+4] & 0x00FF ) << 32;
                        value4  = ( (long) xData[xOffset+3] & 0x00FF ) << 24;
                        value3  = ( (long) xData[xOffset+2] & 0x00FF ) << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2 | value3 | value4 | value5;
                        break;
                      }
                    case  6 :
                      {
                        value6  = ( (long) xData[xOffset+5] & 0x00FF ) << 40;
                        value5  = ( (long) xData[xOffset+4] & 0x00FF ) << 32;
                        value4  = ( (long) xData[xOffset+3] & 0x00FF ) << 24;
                        value3  = ( (long) xData[xOffset+2] & 0x00FF ) << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2 | value3 | value4 | value5 | value6;
                        break;
                      }
                    case  7 :
                      {
                        value7  = ( (long) xData[xOffset+6] & 0x00FF ) << 48;
                        value6  = ( (long) xData[xOffset+5] & 0x00FF ) << 40;
                        value5  = ( (long) xData[xOffset+4] & 0x00FF ) << 32;
                        value4  = ( (long) xData[xOffset+3] & 0x00FF ) << 24;
                        value3  = ( (long) xData[xOffset+2] & 0x00FF ) << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2 | value3 | value4 | value5 | value6 | value7;
                        break;
                      }
                    case  8 :
                      {
                        value8  = ( (long) xData[xOffset+7] & 0x00FF ) << 56;
                        value7  = ( (long) xData[xOffset+6] & 0x00FF ) << 48;
                        value6  = ( (long) xData[xOffset+5] & 0x00FF ) << 40;
                        value5  = ( (long) xData[xOffset+4] & 0x00FF ) << 32;
                        value4  = ( (long) xData[xOffset+3] & 0x00FF ) << 24;
                        value3  = ( (long) xData[xOffset+2] & 0x00FF ) << 16;
                        value2  = ( (long) xData[xOffset+1] & 0x00FF ) << 8;
                        value1  = (long) xData[xOffset+0] & 0x00FF;
                        result  = value1 | value2 | value3 | value4 | value5 | value6 | value7 | value8;
                        break;
                      }
                    default :
                      {
                        break;
                      }
                  }
                break;
              }
            // packed decimal, two digits per byte
            case  ENCODING_VALUE_HEX_BCD :
              {
                // Every nibble must be 0 to 9; each is turned into an ASCII digit by adding 48 and
                // the 2*xSize digits are parsed, so the bytes 0x12 and 0x34 give 1234.
                if ( ValidValue( xEncoding, xSize, xData, xOffset ) )
                  {
                    byte[] text;

                    text = new byte[xSize*2];
                    if ( text != null )
                      {
                        int j = 0;
                        for ( int i = 0; i < xSize; i++ )
                          {
                            text[j++] = (byte)(( (xData[i+xOffset] & 0x00F0 ) >> 4 ) + 48);
                            text[j++] = (byte)(( xData[i+xOffset] & 0x000F ) + 48);
                          }

                        result = StringDECToValue( new String(text));
                      }
                  }

                break;
              }
          }

        return ( result );
      }

    /**
     * Package-private check that ToValue runs before parsing. Decimal text passes when every byte
     * is '0' to '9' (48 to 57); packed decimal passes when both nibbles of every byte are 0 to 9.
     * Every other encoding returns false.
     */
    boolean     ValidValue
                    (
                    int           xEncoding,
                    int           xSize,
                    byte[]        xData,
                    int           xOffset
                    )
      {
        boolean     result  = false;
        byte        value1;
        byte        value2;
        int         i;

        switch ( xEncoding )
          {
            // decimal text
            case  ENCODING_VALUE_ASC_LTR :
              {
                result  = true;

                for ( i = 0; i < xSize; i++ )
                  {
                    if ( ( xData[i+xOffset] < 48 ) || ( xData[i+xOffset] > 57 ) )
                      {
                        result  = false;
                        break;
                      }
                  }

                break;
              }
            // packed decimal, two digits per byte
            case  ENCODING_VALUE_HEX_BCD :
              {
                result  = true;

                for ( i = 0; i < xSize; i++ )
                  {
                    // The masks limit both nibbles to 0 to 15, so adding 48 gives 48 to 63 and
                    // only values above 57, from nibbles 10 to 15, fail.
                    value1  = (byte)((( xData[i+xOffset] & 0x00F0 ) >> 4 ) + 48);
                    value2  = (byte)( ( xData[i+xOffset] & 0x000F ) + 48 );

                    if ( ( value1 > 57 ) || ( value2 > 57 ) )
                      {
                        result  = false;
                        break;
                      }
                  }

                break;
              }
          }

        return ( result );
      }

    /**
     * Checks xText against a type code and returns a new JResult whose Error is 0 on success and
     * -1 on failure. Plain ASCII passes with no check, numbers allow digits with one leading '-',
     * hex needs an even count of 0-9, A-F or a-f characters, and an unknown type fails.
     * StringHEXToArray relies on the hex rule before it decodes pairs. A null xText throws at
     * length().
     */
    public  JResult   ValidString
                        (
                        String        xText,
                        int           xType
                        )
      {
        JResult             result    = new JResult( Link() );
        int                 i;
        int                 j;
        int                 length;
        byte                value;

        if ( result != null )
          {
            result.Error(0);
            length  = xText.length();
            j       = length;

            switch ( xType )
              {
                // no check
                case  STRING_TYPE_ASCII :
                  {
                    break;
                  }
                // decimal digits, optional leading minus sign
                case  STRING_TYPE_NUMBER :
                  {
                    for ( i = 0; i < j; i++ )
                      {
                        // Casting the char to byte keeps its low 8 bits, so the tests compare
                        // ASCII codes: 48 to 57 are the digits and 45 is '-'.
                        value  = (byte)xText.charAt(i);
                        if ( ( value < 48 ) || ( value > 57 ) )
                          {
                            if ( ( value == 45 ) && ( i == 0 ) )
                              {
                                // leading minus sign is allowed
                              }
                            else
                              {
                                result.Error(-1);
                                break;
                              }
                          }
                      }

                    break;
                  }
                // hexadecimal digits, even count
                case  STRING_TYPE_HEX :
                  {
                    // An odd count fails at once because StringHEXToArray reads two characters for
                    // every byte it writes.
                    if ( ( j % 2 ) == 0 )
                      {
                        for ( i = 0; i < j; i++ )
                          {
                            value  = (byte)xText.charAt(i);
                            if ( !( ( value >= 48 ) && ( value <= 57 ) ) &&
                                 !( ( value >= 65 ) && ( value <= 70 ) ) &&
                                 !( ( value >= 97 ) && ( value <= 102 ) )
                               )
                              {
                                result.Error(-1);
                                break;
                              }
                          }
                      }
                    else
                      {
                        result.Error(-1);
                      }

                    break;
                  }
                default :
                  {
                    result.Error(-1);
                    break;
                  }
              }
          }

        return ( result );
      }
  }
