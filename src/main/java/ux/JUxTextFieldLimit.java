/*
 * Plain text document that refuses any insert that would push its length past a limit; a limit of
 * 0 means no limit.
 */
package ux;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JUxTextFieldLimit extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private int mLimit;

	private void Initialize() {}
	
	public JUxTextFieldLimit(int xLimit) {
		Initialize();
		Limit(xLimit);
	}

	public void Limit(int xData) {
		mLimit = xData;
	}

	public int Limit() {
		return(mLimit);
	}

	@Override
	public void insertString(int xOffset, String xText, AttributeSet xAttribute) throws BadLocationException {
		if(xText != null) {
			if(Limit() == 0) {
				super.insertString(xOffset, xText, xAttribute);
			} else if ((getLength() + xText.length()) <= Limit()) {
				super.insertString(xOffset, xText, xAttribute);
			}
		}
	}
}
