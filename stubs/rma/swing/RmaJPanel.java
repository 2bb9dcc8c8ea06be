// Stand-in for the outside rma.swing library: a JPanel that keeps a modified flag.
package rma.swing;

import javax.swing.JPanel;

public class RmaJPanel extends JPanel {
	protected boolean _modified;

	public RmaJPanel() {
		super();
	}

	public void setModified(boolean modified) {
		_modified = modified;
	}
}
