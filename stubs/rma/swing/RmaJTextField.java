// Stand-in for the outside rma.swing library: a plain JTextField.
package rma.swing;

import javax.swing.JTextField;

public class RmaJTextField extends JTextField {
	public RmaJTextField() {
		super();
	}
}
