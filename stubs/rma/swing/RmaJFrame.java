// Stand-in for the outside rma.swing library: the application's frame, a plain JFrame.
package rma.swing;

import javax.swing.JFrame;

public class RmaJFrame extends JFrame {
	public RmaJFrame() {
		super();
	}
}
