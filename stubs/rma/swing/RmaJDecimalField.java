// Stand-in for the outside rma.swing library: a text field for a decimal number. It takes only
// the characters of one (digits, sign, point, exponent), and text that is still no number when
// the entry is committed (Enter or focus lost) is cleared before the listeners read it.
package rma.swing;

import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class RmaJDecimalField extends JTextField {
	private final String _chars;

	public RmaJDecimalField() {
		this("[0-9+\\-.eE]*");
	}

	/** @param chars a pattern of the text the field takes */
	protected RmaJDecimalField(String chars) {
		super();
		_chars = chars;
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
					throws BadLocationException {
				if (text != null && text.matches(_chars)) {
					super.insertString(fb, offset, text, attr);
				}
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				if (text == null || text.matches(_chars)) {
					super.replace(fb, offset, length, text, attrs);
				}
			}
		});
	}

	/** Shows the value in full, scrolled to its start. */
	public void setValue(double value) {
		setText(Double.toString(value));
		setCaretPosition(0);
	}

	/** @throws NumberFormatException when text is no number of the field's kind */
	protected void parse(String text) {
		Double.parseDouble(text);
	}

	private void commit() {
		try {
			if (!getText().isEmpty()) {
				parse(getText());
			}
		} catch (NumberFormatException e) {
			setText("");
		}
	}

	@Override
	protected void fireActionPerformed() {
		commit();
		super.fireActionPerformed();
	}

	@Override
	protected void processFocusEvent(FocusEvent e) {
		if (e.getID() == FocusEvent.FOCUS_LOST) {
			commit();
		}
		super.processFocusEvent(e);
	}
}
