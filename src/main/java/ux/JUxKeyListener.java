/*
 * Writes a console line for Ctrl, Alt and Shift: on a key press when that modifier is held, and on
 * a release when it is not.
 */
package ux;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class JUxKeyListener extends KeyAdapter {
	private void Initialize() {}
	
	public JUxKeyListener() {
		Initialize();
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
	    // A released modifier key is no longer in the mask, so releasing Ctrl prints the Ctrl
	    // line.
	    if((xEvent.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK ) == 0) {
	    	System.out.println("Key Released - Ctrl\n");
	    }
	    if((xEvent.getModifiersEx() & KeyEvent.ALT_DOWN_MASK ) == 0) {
	    	System.out.println("Key Released - ALt\n");
	    }
	    if((xEvent.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK ) == 0) {
	    	System.out.println("Key Released - Shift\n");
	    }
	}
}
