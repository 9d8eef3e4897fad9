/*
 * Wraps one Swing component whose concrete class is chosen by an integer type code, together with
 * its id, position and size. The constructor stores the fields, then Create builds the Swing
 * object from Type and applies position and size through ComponentMetric, so Type has to be set
 * before Create runs. Add and Remove keep a caller-owned list of child wrappers in step with this
 * component's Swing children, using ID to detect duplicates and to find entries. The alignment,
 * colour and text methods switch on Type and cast Component to the matching Swing class, so Type
 * and the component's class must stay in agreement.
 */
package ux;

import core.JLink;
import core.JResult;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class JUxComponent extends JUxCore
{
  /**
   * Null until Create builds it, and it stays null on first creation when Type names no supported
   * kind.
   */
  private JComponent                                          mComponent;
  /**
   * The key that Add and Remove pass to Search to find a child in a list.
   */
  private int                                                 mID;
  /**
   * In this class the position and size fields are read only by Create, which hands them to
   * ComponentMetric; setting them later does not move or resize an existing component.
   */
  private int                                                 mPositionX;
  private int                                                 mPositionY;
  private int                                                 mSizeX;
  private int                                                 mSizeY; 
  /**
   * Selects both the class that Create instantiates and the casts that the setters apply. Changing
   * it after Create makes those casts throw ClassCastException when the kinds differ.
   */
  private int                                                 mType;

  //=======================================================================================================================================================
  // Constructor[s]
  //
  //  xLink
  //  xType
  //  xID
  //  xPositionX
  //  xPositionY
  //  xSizeX
  //  xSizeY
  //=======================================================================================================================================================
  private void Initialize ( )
  {
    // Resets every field, so the constructor starts from a null component and zero values before
    // it applies its arguments.
    Component( null );
    ID( 0 );
    PositionX( 0 );
    PositionY( 0 );
    SizeX( 0 );
    SizeY( 0 );
    Type( 0 );
  }

  public JUxComponent ( JLink xLink, int xType, int xID, int xPositionX, int xPositionY, int xSizeX, int xSizeY )
  {
    super( xLink );
    Initialize( );
    // Type and the metrics must be set before Create, which switches on Type and passes position
    // and size on.
    Type( xType );
    ID( xID );
    PositionX( xPositionX );
    PositionY( xPositionY );
    SizeX( xSizeX );
    SizeY( xSizeY );
    Create( );
  }

  //=======================================================================================================================================================
  // Add
  //
  //  xList
  //  xInstance
  //=======================================================================================================================================================
  @Override
  public JResult Add ( ArrayList<JUxComponent> xList, JUxComponent xInstance )
  {
    JResult                                                   result = new JResult( Link( ) );

    if ( result != null )
    {
      result.Error( -1 );

      if ( xInstance != null )
      {
        // Duplicate detection is by ID within xList; the child goes into xList and onto the Swing
        // container together.
        result = Search( xList, xInstance.ID( ) );

        // Error 0 from Search means an entry with this ID already exists; any other code is taken
        // as absent.
        switch ( result.Error( ) )
        {
          // A duplicate logs and returns -1.
          case 0:
            String                text1 = "Component Duplicated [" + Format( xInstance.ID( ) ) + "]";

            Log( LOG_TYPE_EXP, "", text1 );
            result.Error( -1 );
            break;

          default:
            xList.add( xInstance );
            // Component() must already hold the container, so this needs a successful Create; the
            // child is appended after any existing Swing children.
            Component( ).add( xInstance.Component( ) );
            result.Error( 0 );

            break;
        }
      }
      else
      {
        String                    text2 = "Component Null]";

        Log( LOG_TYPE_EXP, "", text2 );
      }
    }

    return result;
  }

  public JResult Add ( ArrayList<JUxComponent> xList, JUxComponent xInstance, String xText )
  {
    JResult                                                   result = new JResult( Link( ) );

    if ( result != null )
    {
      result.Error( -1 );

      if ( xInstance != null )
      {
        // The duplicate check and list update match the other Add; only the Swing call differs.
        result = Search( xList, xInstance.ID( ) );

        switch ( result.Error( ) )
        {
          case 0:
            String                text1 = "Component Duplicated [" + Format( xInstance.ID( ) ) + "]";

            Log( LOG_TYPE_EXP, "", text1 );
            result.Error( -1 );
            break;

          default:
            xList.add( xInstance );
            // For a JTabbedPane this overload adds a tab titled xText; other containers pass xText
            // to their layout manager as a constraint.
            Component( ).add( xText, xInstance.Component( ) );
            result.Error( 0 );

            break;
        }
      }
      else
      {
        String                    text2 = "Component Null]";

        Log( LOG_TYPE_EXP, "", text2 );
      }
    }

    return result;
  }

  //=======================================================================================================================================================
  // Alignment - Horizontal
  //
  //  xAlignment
  //=======================================================================================================================================================
  public JResult AlignmentHorizontal ( int xAlignment )
  {
    JResult                                                   result = new JResult( Link( ) );

    if ( result != null )
    {
      result.Error( -1 );

      int                                                     alignment;

      // LEFT is tested first, so a value with both the LEFT and RIGHT bits set aligns left, and a
      // value with neither becomes CENTER.
      if ( ( xAlignment & UX_ALIGNMENT_HORIZONTAL_LEFT ) == UX_ALIGNMENT_HORIZONTAL_LEFT )
      {
        alignment = JTextField.LEFT;
      }
      else
      {
        if ( ( xAlignment & UX_ALIGNMENT_HORIZONTAL_RIGHT ) == UX_ALIGNMENT_HORIZONTAL_RIGHT )
        {
          alignment = JTextField.RIGHT;
        }
        else
        {
          alignment = JTextField.CENTER;
        }
      }

      // Error is set to 0 ahead of the switch so that the container kinds, which have no
      // horizontal alignment, succeed without doing anything; only the default case resets it to
      // -1.
      result.Error( 0 );

      switch ( Type( ) )
      {
        case UX_TYPE_BUTTON_PUSH:
          ( (JButton) Component( ) ).setHorizontalAlignment( alignment );
          break;

        case UX_TYPE_BUTTON_RADIO:
          ( (JRadioButton) Component( ) ).setHorizontalAlignment( alignment );
          break;

        case UX_TYPE_CHECKBOX:
          ( (JCheckBox) Component( ) ).setHorizontalAlignment( alignment );
          break;

        case UX_TYPE_COMBOBOX:
        case UX_TYPE_LIST:
        case UX_TYPE_PANE_SCROLL:
        case UX_TYPE_PANE_TAB:
        case UX_TYPE_PANEL:
          break;

        case UX_TYPE_LABEL:
          ( (JLabel) Component( ) ).setHorizontalAlignment( alignment );
          break;

        // A spinner's alignment goes to its editor's text field, and the cast needs the editor to
        // be a JSpinner.DefaultEditor or a subclass of it.
        case UX_TYPE_SPINNER:
          ( (JSpinner.DefaultEditor) ( (JSpinner) Component( ) ).getEditor( ) ).getTextField( ).setHorizontalAlignment( alignment );
          break;

        case UX_TYPE_TEXT_FIELD:
          ( (JTextField) Component( ) ).setHorizontalAlignment( alignment );
          break;

        default:
          String              text = "Component Type Not Supported [" + Format( Type( ) ) + "]";

          Log( LOG_TYPE_EXP, "", text );
          result.Error( -1 );
          break;
      }
    }

    return result;
  }

  //=======================================================================================================================================================
  // Color - Foreground and Background
  //
  //  xColorForeground
  //  xColorBackground
  //=======================================================================================================================================================
  public JResult Color ( int xColorForeground, int xColorBackground )
  {
    JResult                                                   result = ColorForeground( xColorForeground );

    // The background is set only when the foreground step reports Error 0; otherwise the
    // foreground result is returned as it is.
    switch ( result.Error( ) )
    {
      case 0:
        result = ColorBackground( xColorBackground );
        break;
    }

    return result;
  }

  //=======================================================================================================================================================
  // Color - Background
  //
  //  xColor
  //=======================================================================================================================================================
  public JResult ColorBackground ( int xColor )
  {
    JResult                                                   result = new JResult( Link( ) );

    if ( result != null )
    {
      result.Error( -1 );
      
      // xColor is read as 0xRRGGBB and its top byte is ignored. Example: 0x336699 gives red 51,
      // green 102 and blue 153.
      int                                                     red = ( xColor & 0x00FF0000 ) >> 16;
      int                                                     green = ( xColor & 0x0000FF00 ) >> 8;
      int                                                     blue = ( xColor & 0x000000FF );

  
      switch ( Type( ) )
      {
        // For a spinner the colour goes to the editor's text field, with the same DefaultEditor
        // cast that AlignmentHorizontal uses.
        case UX_TYPE_SPINNER:
          ( (JSpinner.DefaultEditor) ( (JSpinner) Component( ) ).getEditor( ) ).getTextField( ).setBackground( new Color( red, green, blue ) );
          break;

        default:
          Component( ).setBackground( new Color( red, green, blue ) );
          break;
      }

      // No type is rejected here, but Component must be non-null because setBackground is called
      // on it directly.
      result.Error( 0 );
    }

    return result;
  }
  
  //=======================================================================================================================================================
  // Color - Foreground
  //
  //  xColor
  //=======================================================================================================================================================
  public JResult ColorForeground ( int xColor )
  {
    JResult                                                   result = new JResult( Link( ) );

    if ( result != null )
    {
      result.Error( -1 );

      // The colour channels are split exactly as in ColorBackground.
      int                                                     red = ( xColor & 0x00FF0000 ) >> 16;
      int                                                     green = ( xColor & 0x0000FF00 ) >> 8;
      int                                                     blue = ( xColor & 0x000000FF );
  
      switch ( Type( ) )
      {
        case UX_TYPE_SPINNER:
          ( (JSpinner.DefaultEditor) ( (JSpinner) Component( ) ).getEditor( ) ).getTextField( ).setForeground( new Color( red, green, blue ) );
          break;

        default:
          Component( ).setForeground( new Color( red, green, blue ) );
          break;
      }

      result.Error( 0 );
    }

    return result;
  }
  
  //=======================================================================================================================================================
  // Component
  //
  //  xInstance
  //=======================================================================================================================================================
  public void Component ( JComponent xInstance )
  {
    mComponent = xInstance;
  }

  public JComponent Component ( )
  {
    return mComponent;
  }

  //=======================================================================================================================================================
  // Component Create
  //=======================================================================================================================================================
  public JResult Create ( )
  {
    JResult                                                   result = new JResult( Link( ) );

    if ( result != null )
    {
      result.Error( -1 );
      
      // Each case stores a new Swing object through the setter, so calling Create again replaces
      // the stored component.
      switch ( Type( ) )
      {
        case UX_TYPE_BUTTON_PUSH:
          Component( new JButton( ) );
          break;

        case UX_TYPE_CHECKBOX:
          Component( new JCheckBox( ) );
          break;

        case UX_TYPE_BUTTON_RADIO:
          Component( new JRadioButton( ) );
          break;

        case UX_TYPE_COMBOBOX:
          Component( new JComboBox( ) );
          break;

        case UX_TYPE_LABEL:
          Component( new JLabel( ) );
          break;

        case UX_TYPE_LIST:
          Component( new JUxList( ) );
          break;

        case UX_TYPE_PANE_SCROLL:
          Component( new JScrollPane( ) );
          break;
  
        case UX_TYPE_PANE_TAB:
          Component( new JTabbedPane( ) );
          break;

        case UX_TYPE_PANEL:
          Component( new JPanel( ) );
          break;
        
        case UX_TYPE_SPINNER:
          Component( new JSpinner( ) );
          break;
  
        case UX_TYPE_TEXT_FIELD:
          Component( new JUxTextField( ) );
          break;

        // On first creation an unsupported type leaves Component null, so the check below also
        // logs and Error stays -1.
        default:
          String              text = "Component Type Not Supported [" + Format( Type( ) ) + "]";

          Log( LOG_TYPE_EXP, "", text );
          break;
      }
    }

    // This check sits outside the result guard and decides success: ComponentMetric applies the
    // stored position and size only when a component exists.
    if ( Component ( ) != null )
    {
      ComponentMetric( Component( ), PositionX( ), PositionY( ), SizeX( ), SizeY( ) );
      result.Error( 0 );
    }
    else
    {
      String                                                  text = "Component Create Failed [" + Format( Type( ) ) + "]";

      Log( LOG_TYPE_EXP, "", text );
    }

    return result;
  }
  
  //=======================================================================================================================================================
  // Component Font
  //
  //  xData
  //=======================================================================================================================================================
  public JResult Font ( int xData )
  {
    return ComponentFont( Component( ), xData );
  }

  //=======================================================================================================================================================
  // ID
  //
  //  xData
  //=======================================================================================================================================================
  public void ID ( int xData )
  {
    mID = xData;
  }
  
  public int ID ( )
  {
    return mID;
  }

  //=======================================================================================================================================================
  // Position X
  //
  //  xData
  //=======================================================================================================================================================
  public void PositionX ( int xData )
  {
    mPositionX = xData;
  }

  public int PositionX ( )
  {
    return mPositionX;
  }

  //=======================================================================================================================================================
  // Position Y
  //
  //  xData
  //=======================================================================================================================================================
  public void PositionY ( int xData )
  {
    mPositionY = xData;
  }

  public int PositionY ( )
  {
    return mPositionY;
  }

  //=======================================================================================================================================================
  // Remove
  //
  //  xList
  //  xID
  //=======================================================================================================================================================
  public JResult Remove ( ArrayList<JUxComponent> xList, int xID )
  {
    JResult                                                   result = new JResult( Link( ) );
    
    if ( result != null )
    {
      result.Error( -1 );
      
      // A missing ID logs and returns Error -1; a successful removal returns 0.
      JResult                                                 status = Search( xList, xID );

      switch ( status.Error( ) )
      {
        case 0:
          // Search hands back the matching wrapper through Object; if that is null, Error stays -1
          // and nothing is logged.
          JUxComponent                                        uxcomponent = (JUxComponent) status.Object( );
      
          if ( uxcomponent != null )
          {
            // As in Add, Component() must be non-null; the child leaves the Swing container first,
            // then the list.
            Component( ).remove( uxcomponent.Component( ) );
            xList.remove( uxcomponent );
            result.Error( 0 );
          }

          break;

        default:
          String              text1 = "Remove Failed - Component Not Found [" + Format( xID ) + "]";
          Log( LOG_TYPE_EXP, "", text1 );
          break;
      }
    }
      
    return result;
  }
 
  //=======================================================================================================================================================
  // Size X
  //
  //  xData
  //=======================================================================================================================================================
  public void SizeX ( int xData )
  {
    mSizeX = xData;
  }

  public int SizeX ( )
  {
    return mSizeX;
  }

  //=======================================================================================================================================================
  // Size Y
  //
  //  xData
  //=======================================================================================================================================================
  public void SizeY ( int xData )
  {
    mSizeY = xData;
  }

  public int SizeY ( )
  {
    return mSizeY;
  }

  //=======================================================================================================================================================
  // Text
  //
  //  xText
  //=======================================================================================================================================================
  public void Text ( String xText )
  {
    // With no component the call does nothing. Kinds without a text property are skipped silently,
    // and only unknown types are logged.
    if ( Component( ) != null )
    {
      switch ( Type( ) )
      {
        case UX_TYPE_BUTTON_PUSH:
          ( (JButton) Component( ) ).setText( xText );
          break;

        case UX_TYPE_BUTTON_RADIO:
          ( (JRadioButton) Component( ) ).setText( xText );
          break;

        case UX_TYPE_CHECKBOX:
          ( (JCheckBox) Component( ) ).setText( xText );
          break;

        case UX_TYPE_COMBOBOX:
        case UX_TYPE_LIST:
        case UX_TYPE_PANE_SCROLL:
        case UX_TYPE_PANE_TAB:
        case UX_TYPE_PANEL:
        case UX_TYPE_SPINNER:
          break;

        case UX_TYPE_LABEL:
          ( (JLabel) Component( ) ).setText( xText );
          break;

        // Text fields are cast to JUxTextField, the class Create builds for this type.
        case UX_TYPE_TEXT_FIELD:
          ( (JUxTextField) Component( ) ).setText( xText );
          break;

        default:
          String              text = "Component Type Not Supported [" + Format( Type( ) ) + "]";

          Log( LOG_TYPE_EXP, "", text );
          break;
      }
    }
  }

  public String Text (  )
  {
    // Returns "" when there is no component, when the kind has no text property, or when the type
    // is unknown.
    String result = "";

    if ( Component( ) != null )
    {
      switch ( Type( ) )
      {
        case UX_TYPE_BUTTON_PUSH:
          result = ( (JButton) Component( ) ).getText( );
          break;

        case UX_TYPE_BUTTON_RADIO:
          result = ( (JRadioButton) Component( ) ).getText( );
          break;

        case UX_TYPE_CHECKBOX:
          result = ( (JCheckBox) Component( ) ).getText( );
          break;

        case UX_TYPE_COMBOBOX:
        case UX_TYPE_LIST:
        case UX_TYPE_PANE_SCROLL:
        case UX_TYPE_PANE_TAB:
        case UX_TYPE_PANEL:
        case UX_TYPE_SPINNER:
          break;

        case UX_TYPE_LABEL:
          result = ( (JLabel) Component( ) ).getText( );
          break;

        case UX_TYPE_TEXT_FIELD:
          result = ( (JUxTextField) Component( ) ).getText( );
          break;

        default:
          String              text = "Component Type Not Supported [" + Format( Type( ) ) + "]";

          Log( LOG_TYPE_EXP, "", text );
          break;
      }
    }

    return result;
  }
  
  //=======================================================================================================================================================
  // Type
  //
  //  xData
  //=======================================================================================================================================================
  public void Type ( int xData )
  {
    mType = xData;
  }

  public int Type ( )
  {
    return mType;
  }
}
