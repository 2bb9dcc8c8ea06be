// Stand-in for the outside rma.swing library: a plain JCheckBox.
package rma.swing;

import javax.swing.JCheckBox;

public class RmaJCheckBox extends JCheckBox {
	public RmaJCheckBox() {
		super();
	}

	public RmaJCheckBox(String text) {
		super(text);
	}
}
