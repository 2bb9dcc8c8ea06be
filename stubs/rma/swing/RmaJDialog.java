// Stand-in for the outside rma.swing library: a JDialog that keeps a modified flag.
package rma.swing;

import javax.swing.JDialog;

public class RmaJDialog extends JDialog {
	protected boolean _modified;

	public RmaJDialog() {
		super();
	}

	public void setModified(boolean modified) {
		_modified = modified;
	}
}
