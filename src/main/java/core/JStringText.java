/*
 * Locates, slices and trims pieces of text, and reports results and error codes in JResult objects
 * rather than through return values or exceptions. Search finds the n-th match of a pattern inside
 * an inclusive offset range, and matches may overlap. Extract chains two Searches to cut from a
 * start marker through an end marker. The line helpers build on Extract with "\n" as the end
 * marker. LineTotal steps through the encoded bytes one UTF8 sequence at a time. Range and length
 * failures are logged through Log and leave Error at -1, a missing match just leaves Error at -1,
 * and success sets Error 0 and fills Text, Value and Offset.
 */
package core;

public class JStringText extends JObject
{
  //=======================================================================================================================================================
  // Constructor[s]
  //
  //  xLink
  //=======================================================================================================================================================
  private void Initialize ( )
  {
  }

  public JStringText ( JLink xLink )
  {
    super( xLink );
    Initialize( );
  }

  //=======================================================================================================================================================
  // Extraction
  //=======================================================================================================================================================
  public JResult Extract ( String xText, String xTextStart, String xTextEnd, int xIndex, int xOffsetStart, int xOffsetEnd, boolean xSensitive )
  {
    // positionstart is set by the xIndex-th match of the start marker; an empty xTextStart matches
    // at xOffsetStart whatever xIndex is.
    JResult result = Search( xText, xTextStart, xIndex, xOffsetStart, xOffsetEnd, xSensitive );

    switch ( result.Error( ) )
    {
      case  0:
        int                                                   positionstart = (int) result.Value( );

        // The end marker is searched from positionstart itself, not from past the start marker,
        // and its first match is taken. The returned JResult is this second search's, so Value is
        // the end marker's position and Offset is the position just past it.
        result = Search( xText, xTextEnd, 0, positionstart, xOffsetEnd, xSensitive );
        
        switch ( result.Error( ) )
        {
          case  0:
            int                                               positionend = (int) result.Value( );
            // The slice runs from the start of the start marker through the end of the end marker.
            // Example: text "a=1\nb=2", empty start, end "\n", xOffsetStart 0 gives positionstart
            // 0, positionend 3, size 3 - 0 + 1 = 4 and Text "a=1\n".
            int                                               size = positionend - positionstart + xTextEnd.length( );

            result.Text( ToString( xText.getBytes( ), positionstart, size ) );
            break;

          default:
            break;
        }
        break;

      default:
        break;
    }

    // When either search fails, its Error -1 result is returned unchanged and this method sets no
    // Text.
    return result;
  }

  public JResult LineExtract ( String xText, int xIndex )
  {
    // The line count only serves as a bound on xIndex; an index at or past the count returns -1.
    JResult result = LineTotal( xText );

   switch (  result.Error( ) )
    {
      case  0:
        int                                                   total = (int) result.Value( );
    
        if ( xIndex < total )
        {
          int                                                 index = 0;
          int                                                 offset = 0;
      
          // Each pass cuts from offset through the next "\n" and moves offset past it, so xIndex +
          // 1 passes leave line xIndex in the result with its newline. Example: "ab\ncd\n" with
          // xIndex 1: pass 0 gives "ab\n" and offset 3, then pass 1 gives "cd\n".
          do
          {
            result = Extract( xText, "", "\n", 0, offset, xText.length( ) - 1, true );
            
            if ( result.Error( ) == 0 )
            {
              offset = (int) result.Offset( );
            }
            else
            {
              // If no "\n" follows the current offset, Extract fails and that failed result is
              // what the method returns.
              break;
            }

            index++;
          } while ( index <= xIndex );
        }
        else
        {
          result.Error( -1 );
        }
        break;

      default:
        break;
    }
  
    return result;
  }

  public JResult LineExtract ( String xText1, String xText2 )
  {
    // The key xText2 is matched case-insensitively and only its first match counts. Text becomes
    // the rest of that line from Offset through the next "\n", without the key itself.
    JResult result = Search( xText1, xText2, 0, 0, xText1.length( ) - 1, false );

   switch (  result.Error( ) )
    {
      case  0:
        int                                                   offset = (int) result.Offset( );

        // A key on a last line with no "\n" after it makes this Extract fail, so Error -1 is
        // returned.
        result = Extract( xText1, "", "\n", 0, offset, xText1.length( ) - 1, false );
        break;
      
      default:
        break;
    }
    
    return result;
  }

  public JResult LineTotal ( String xText )
  {
    JResult result = new JResult( Link( ) );
    
    if ( result != null )
    {
      // Error stays -1 for empty text, and no Value is set.
      result.Error( -1 );

      if ( xText.length( ) > 0 )
      {
        boolean                                               newline = false;
        int                                                   total = 0;
        int                                                   offset = 0;
        int                                                   length = xText.getBytes( ).length;
    
        // The cursor is a byte offset and steps through UTF8 sequence lengths; a result with nonzero
        // Error would leave the offset unchanged.
        while ( offset < length )
        {
          result = UTF8( xText, offset );
          switch ( result.Error( ) )
          {
            case  0:
              int               size = (int) result.Length( );
  
              // UTF8 fills Text only for one-byte sequences, which is where a "\n" byte can
              // appear.
              if ( Compare( result.Text( ), "\n", false ) == 0 )
              {
                newline = true;
                total++;
              }
              else
              {
                newline = false;
              }
        
              offset+= size;
              break;
  
            default:
              break;
          }
        }

        // A text that does not end in "\n" has an unterminated last line, which still counts.
        // Example: "a\nb" has one newline plus one line, giving 2, while "a\n" gives 1.
        if ( !newline )
        {
          total++;
        }

        // result here is the last UTF8 result, so besides Value it still carries that character's
        // Length and Error 0.
        result.Value( total );
      }
    }

    return result;
  }

  //=======================================================================================================================================================
  // Read
  //=======================================================================================================================================================
  public JResult ReadFromOffsetToEnd ( String xText, int xOffset )
  {
    // The end offset is inclusive, so length - 1 reads through the final character.
    return Read( xText, xOffset, xText.length( ) - 1 );
  }

  public JResult ReadFromStartToOffset ( String xText, int xOffset )
  {
    // Reads characters 0 through xOffset inclusive, so xOffset 2 yields three characters.
    return Read( xText, 0, xOffset );
  }

  public JResult Read ( String xText, int xOffsetStart, int xOffsetEnd )
  {
    // The checks run in the order below, and the first one that fails is logged, leaving Error -1
    // and Text unset.
    JResult result = new JResult( Link( ) );
 
    if ( result != null )
    {
      result.Error( -1 );

      if ( xText.length( ) > 0 )
      {
        if ( xOffsetStart >= 0 )
        {
          if ( xOffsetEnd >= xOffsetStart )
          {
            if ( xOffsetEnd < xText.length( ) )
            {
              // substring's end is exclusive, hence the + 1. Example: Read("hello", 1, 3) gives
              // "ell".
              result.Text( xText.substring( xOffsetStart, xOffsetEnd + 1 ) );
              result.Error( 0 );
            }
            else
            {
              String        text = "Offset End Greater Or Equal To Text Length [Offset End: " + Format( xOffsetEnd ) + "   Text Length: " + Format( xText.length( ) ) + "]";

              Log( LOG_TYPE_EXP, "", text );
            }
          }
          else
          {
            String          text = "Offset End Less Than Offset Start [Offset Start: " + Format( xOffsetStart ) + "   Offset End: " + Format( xOffsetEnd ) + "]";

            Log( LOG_TYPE_EXP, "", text );
          }
        }
        else
        {
          String            text = "Offset Start Less Than Zero [Offset Start: " + Format( xOffsetStart ) + "]";

          Log( LOG_TYPE_EXP, "", text );
        }
      }
      else
      {
        String              text = "Length Invalid [Text Length: " + Format( xText.length( ) ) + " byte(s)]";

        Log( LOG_TYPE_EXP, "", text );
      }
    }

    return result;
  }

  //=======================================================================================================================================================
  // Search
  //=======================================================================================================================================================
  public JResult Search ( String xText1, String xText2, boolean xSensitive )
  {
    // Searches the whole of xText1 for the first match.
    return Search( xText1, xText2, 0, 0, xText1.length( ) - 1, xSensitive );
  }

  public JResult Search ( String xText1, String xText2, int xIndex, int xOffsetStart, int xOffsetEnd, boolean xSensitive )
  {
    JResult result = new JResult( Link( ) );
 
    if ( result != null )
    {
      result.Error( -1 );
 
      if ( xText1.length( ) > 0 )
      {
        if ( xText2.length( ) > 0 )
        {
          if ( xOffsetStart >= 0 )
          {
            if ( xOffsetEnd >= xOffsetStart )
            {
              if ( xOffsetEnd < xText1.length( ) )
              {
                // index counts the matches found so far; the match numbered xIndex, counting from
                // 0, is the one returned.
                int                   index = 0;
                int                   length1 = xOffsetEnd - xOffsetStart + 1;
                int                   length2 = xText2.length( );

                if ( length1 >= length2 )
                {
                  // number counts the start positions that keep the whole pattern inside the
                  // range. A pattern longer than the range leaves Error -1 without a log entry,
                  // and so does an xIndex beyond the number of matches.
                  int                 number = length1 - length2 + 1;
      
                  // offset advances one position after a match as well, so matches may overlap.
                  // Example: in "aaaa", "aa" matches at 0, 1 and 2, so xIndex 1 gives Value 1,
                  // Offset 3 and Text "aaa".
                  for ( int offset = 0; offset < number; offset++ )
                  {
                    if ( Compare( xText1.getBytes( ), xOffsetStart + offset, xText2.getBytes( ), 0, length2, xSensitive ) == 0 )
                    {
                      if ( index == xIndex )
                      {
                        // Offset points just past the match and Value at its start. Text holds
                        // everything from the match to the end of xText1, not just the match.
                        result.Offset( xOffsetStart + offset + length2 );
                        result.Value( xOffsetStart + offset  );
                        result.Text( xText1.substring( (int) result.Value( ), xText1.length( ) ) );
                        result.Error( 0 );
                        break;
                      }

                      index++;
                    }
                  }
                }
              }
              else
              {
                String            text = "Offset End Greater Or Equal To Text1 Length [Offset End: " + Format( xOffsetEnd ) + "   Text1 Length: " + Format( xText1.length( ) ) + "]";

                Log( LOG_TYPE_EXP, "", text );
              }
            }
            else
            {
              String              text = "Offset End Less Than Offset Start [Offset Start: " + Format( xOffsetStart ) + "   Offset End: " + Format( xOffsetEnd ) + "]";

              Log( LOG_TYPE_EXP, "", text );
            }
          }
          else
          {
            String                text = "Offset Start Less Than Zero [Offset Start: " + Format( xOffsetStart ) + "]";

            Log( LOG_TYPE_EXP, "", text );
          }
        }
        else
        {
          // An empty pattern matches at xOffsetStart at once and ignores xIndex and xOffsetEnd.
          // The offsets are not range-checked on this path, so xOffsetStart must lie between 0 and
          // the text length for substring to accept it.
          int                     offset = 0;

          result.Offset( xOffsetStart + offset );
          result.Value( xOffsetStart + offset  );
          result.Text( xText1.substring( (int) result.Value( ), xText1.length( ) ) );
          result.Error( 0 );
        }
      }
      else
      {
        // An empty xText1 fails here before the empty-pattern case is reached.
        String                  text = "Length Invalid [Text1 Length: " + Format( xText1.length( ) ) + " byte(s)]";

        Log( LOG_TYPE_EXP, "", text );
      }
    }

    return result;
  }

  //=======================================================================================================================================================
  // To String
  //=======================================================================================================================================================
  public String ToString ( byte[] xData, int xOffset, int xSize )
  {
    return ArrayCharToString( xData, xOffset, xSize );
  }

  //=======================================================================================================================================================
  // Trim
  //=======================================================================================================================================================
  public String Trim ( String xText )
  {
    // Left trimming runs first and right trimming second; input that is all whitespace becomes "".
    String              text = TrimLeft( xText );

    text = TrimRight( text );
     
    return text;
  }

  /**
   * Only ASCII whitespace counts.
   */
  public boolean TrimCharacter ( char xData )
  {
    boolean             result = false;

    switch ( xData )
    {
      case 9:       //   09 - Horizontal Tab
      case 10:      //   10 - New Line
      case 11:      //   11 - Vertical Tab
      case 12:      //   12 - New Page
      case 13:      //   13 - Carriage Return
      case 32:      //   32 - Space
        result = true;
        break;

      default:
        break;
    }

    return result;
  }

  public String TrimLeft ( String xText )
  {
    String              result = "";

    if ( xText.length( ) > 0 )
    {
      // trimming turns false at the first non-whitespace character, and from then on every
      // character, whitespace included, is copied. Example: "  ab " gives "ab ".
      boolean           trimming = true;
      
      for ( int offset = 0; offset < xText.length( ); offset++ )
      {
        if ( trimming )
        {
          if ( !TrimCharacter( xText.charAt( offset ) ) )
          {
            trimming = false;
            result+= xText.charAt( offset );
          }
        }
        else
        {
          result+= xText.charAt( offset );
        }
      }
    }

    return result;
  }

  public String TrimRight ( String xText )
  {
    String                result = "";

    if ( xText.length( ) > 0 )
    {
      // length shrinks by one for each trailing whitespace character, stopping at the first other
      // character from the end. Example: "ab  " takes length from 4 to 2, giving "ab".
      int                 length = xText.length( );
      
      for ( int offset = xText.length( ) - 1; offset >= 0; offset-- )
      {
        if ( TrimCharacter( xText.charAt( offset ) ) )
        {
          length--; 
        }
        else
        {
          break;
        }
      }
      
      result = xText.substring( 0, length );
    }
  
    return result;
  }

  //=======================================================================================================================================================
  // UTF8
  //=======================================================================================================================================================
  public JResult UTF8 ( String xText, int xOffset )
  {
    JResult               result = new JResult( Link( ) );
 
    if ( result != null )
    {
      result.Error( -1 );

      byte[]                data = xText.getBytes( );
     
      // xOffset is a byte offset into the encoded text.
      if ( xOffset < data.length )
      {
        // The masks are tested from widest to narrowest because a 4-byte lead byte also passes the
        // 3-byte and 2-byte masks. Example: 0xE2 & 0xF0 is 0xE0, which fails this test, and 0xE2 &
        // 0xE0 is 0xE0, so Length becomes 3.
        if ( ( data[xOffset] & 0xF0 ) == 0xF0 )            // 4 bytes
        {
          result.Length( 4L );
        }
        else
        {
          if ( ( data[xOffset] & 0xE0 ) == 0xE0 )          // 3 bytes
          {
            result.Length( 3L );
          }
          else
          {
            if ( ( data[xOffset] & 0xC0 ) == 0xC0 )        // 2 bytes
            {
              result.Length( 2L );
            }
            else
            {
              // Any byte without both top bits set, continuation bytes included, lands here with
              // Length 1, and this is the only branch that sets Text.
              result.Text( ToString( data, xOffset, 1 ) );
              result.Length( 1L );
            }
          }
        }

        result.Value( (int) ToValue( ENCODING_VALUE_HEX_LTR, (int) result.Length( ), data, xOffset ) );
        result.Error( 0 );
      }
      else
      {
        String                text = "Offset Greater Or Equal To Text Length [Offset: " + Format( xOffset ) + "   Text Length: " + Format( data.length ) + "]";

        Log( LOG_TYPE_EXP, "", text );
      }
    }

    return result;
  }

  //=======================================================================================================================================================
  // Value Extract
  //=======================================================================================================================================================
  public JResult ValueExtract ( String xText1, String xText2 )
  {
    // Example: in "name=Bob\nage= 3\n" the key "age=" matches at 9, LineExtract returns " 3\n",
    // and trimming leaves "3".
    JResult result = LineExtract( xText1, xText2 );

    switch ( result.Error( ) )
    {
      case 0:
        result.Text( Trim( result.Text( ) ) );
        break;

      default:
        break;
    }

    return result;
  }
}
