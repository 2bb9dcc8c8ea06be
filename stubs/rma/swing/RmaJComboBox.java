// Stand-in for the outside rma.swing library: a plain JComboBox.
package rma.swing;

import javax.swing.JComboBox;

public class RmaJComboBox extends JComboBox {
	public RmaJComboBox() {
		super();
	}

	public RmaJComboBox(Object[] items) {
		super(items);
	}
}
