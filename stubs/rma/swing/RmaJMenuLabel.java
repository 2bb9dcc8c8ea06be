// Stand-in for the outside rma.swing library: a title label at the top of a popup menu.
package rma.swing;

import javax.swing.JLabel;

public class RmaJMenuLabel extends JLabel {
	public RmaJMenuLabel(String text) {
		super(text);
	}
}
