// Stand-in for the outside rma.swing library: a plain JRadioButton.
package rma.swing;

import javax.swing.JRadioButton;

public class RmaJRadioButton extends JRadioButton {
	public RmaJRadioButton(String text) {
		super(text);
	}
}
