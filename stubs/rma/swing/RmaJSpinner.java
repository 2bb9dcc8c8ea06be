// Stand-in for the outside rma.swing library: a plain JSpinner.
package rma.swing;

import javax.swing.JSpinner;

public class RmaJSpinner extends JSpinner {
	public RmaJSpinner() {
		super();
	}
}
