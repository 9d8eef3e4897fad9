/*
 * Adds a button to a panel through a shared list, then checks lookup, alignment and removal
 * against both the list and the Swing container.
 */
package ux;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

/**
 * A component that holds others, as the test frames' panels hold their buttons, keeps them in
 * the window's list.
 */
class JUxComponentTest
{
	@Test
	void PanelChildIsListedAlignedAndRemoved()
	{
		ArrayList<JUxComponent> list = new ArrayList<JUxComponent>();
		JUxComponent panel = new JUxComponent(null, 10, 1, 0, 0, 400, 200);
		JUxComponent button = new JUxComponent(null, 1, 2, 10, 10, 100, 40);

		assertEquals(0, panel.Add(list, button).Error());
		// Search finds the button by the 2 given as its second constructor argument.
		assertEquals(button, panel.Search(list, 2).Object());
		assertEquals(1, panel.Component().getComponentCount());

		// Alignment code 2 maps to SwingConstants.LEFT on the JButton.
		assertEquals(0, button.AlignmentHorizontal(2).Error());
		assertEquals(SwingConstants.LEFT, ((JButton)button.Component()).getHorizontalAlignment());

		// Removal takes the button out of the list and the panel's Swing children alike.
		assertEquals(0, panel.Remove(list, 2).Error());
		assertEquals(0, list.size());
		assertEquals(0, panel.Component().getComponentCount());
	}
}
