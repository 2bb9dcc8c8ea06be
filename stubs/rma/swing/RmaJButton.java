// Stand-in for the outside rma.swing library: a plain JButton.
package rma.swing;

import javax.swing.JButton;

public class RmaJButton extends JButton {
	public RmaJButton(String text) {
		super(text);
	}
}
