/*
 * Text field that filters typed characters by input type and caps length through a
 * JUxTextFieldLimit document. Init applies the type and limit by installing that document and
 * registering the field as its own key listener. Every key event goes through the overridden
 * processKeyEvent, and each event passed on to Swing also updates InputSize to the current text
 * length.
 */
package ux;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import core.JBase;

public class JUxTextField extends JTextField implements KeyListener {
	private static final long serialVersionUID = 1L;
	private int mInputLimit;
	/**
	 * Text length recorded after the last event passed to Swing; the number filter reads it to
	 * decide whether a leading minus sign is allowed.
	 */
	private int mInputSize;
	private int mInputType;
	
	private void Initialize() {
		InputLimit(0);
		InputSize(0);
		InputType(0);
	}
	
	public JUxTextField() {
		Initialize();
	}
	
	public void Init(int xInputType, int xInputLimit) {
		InputType(xInputType);
		InputLimit(xInputLimit);
		InputSize(0);
		setDocument(new JUxTextFieldLimit(InputLimit()));
		addKeyListener(this);
	}

	public void InputLimit(int xData) {
		mInputLimit = xData;
	}

	public int InputLimit() {
		return(mInputLimit);
	}

	public void InputSize(int xData) {
		mInputSize = xData;
	}
	
	public int InputSize() {
		return(mInputSize);
	}
	
	public void InputType(int xData) {
		mInputType = xData;
	}
	
	public int InputType() {
		return(mInputType);
	}

	public void ProcessKeyEvent(KeyEvent xEvent) {
		super.processKeyEvent(xEvent);
		InputSize(getText().length());
	}
	
	@Override
	public void processKeyEvent(KeyEvent xEvent) {
		switch(xEvent.getKeyChar()) {
		case '\b': // Back Space
			ProcessKeyEvent(xEvent);
			break;
		case (char)127: // Delete
			// Clears the whole field, not a single character, and resets the recorded length.
			setText("");
			InputSize(0);
			break;
		default:
			// Only typed characters are filtered; key presses and releases, such as the arrows,
			// Home, End, Enter and Ctrl+C, go on to Swing.
			if(xEvent.getID() != KeyEvent.KEY_TYPED) {
				ProcessKeyEvent(xEvent);
				break;
			}
			// 1: any text, 2: signed integer, 3: digits and decimal point
			switch(InputType()) {
			case JBase.UX_INPUT_TYPE_ALL:
				ProcessKeyEvent(xEvent);
				break;
			case JBase.UX_INPUT_TYPE_NUMBER:
				// A minus sign is accepted only while the recorded length is 0, so "-12" gets
				// through but the "-" in "1-2" is dropped.
				if(Character.isDigit(xEvent.getKeyChar()) || ((xEvent.getKeyChar() == '-') && (InputSize() == 0))) {
					ProcessKeyEvent(xEvent);
				}
				// Char 22 is Ctrl+V as a typed control character, let through so pasting works in
				// number mode.
				if(xEvent.getKeyChar() == 22) { // Paste
					ProcessKeyEvent(xEvent);
				}
				break;
			case JBase.UX_INPUT_TYPE_IP4_ADDRESS:
				if(Character.isDigit(xEvent.getKeyChar())|| (xEvent.getKeyChar() == '.')) {
					ProcessKeyEvent(xEvent);
				}
				break;
			}
			break;
		}
	}
	
	@Override
	public void keyPressed(KeyEvent xEvent) {
		if((xEvent.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK ) != 0) {
			System.out.println("Key Pressed - Ctrl\n");
		}
		if((xEvent.getModifiersEx() & KeyEvent.ALT_DOWN_MASK ) != 0) {
			System.out.println("Key Pressed - ALt\n");
		}
		if((xEvent.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK ) != 0) {
			System.out.println("Key Pressed - Shift\n");
		}
	}

	@Override
	final public void keyReleased(KeyEvent xEvent) {
	    // Unlike keyPressed, these lines print when the modifier is still held in the release
	    // event.
	    if((xEvent.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK ) == KeyEvent.CTRL_DOWN_MASK) {
	    	System.out.println("Key Released - Ctrl\n");
	    }
	    if((xEvent.getModifiersEx() & KeyEvent.ALT_DOWN_MASK ) == KeyEvent.ALT_DOWN_MASK) {
	    	System.out.println("Key Released - ALt\n");
	    }
	    if((xEvent.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK ) == KeyEvent.SHIFT_DOWN_MASK) {
	    	System.out.println("Key Released - Shift\n");
	    }
	}

	@Override
	final public void keyTyped(KeyEvent xEvent) {}
}
