// Stand-in for the outside rma.swing library: the base panel of the properties dialogs' pages.
package rma.swing;

import javax.swing.JPanel;

public class DefaultJPanel extends JPanel {
	private boolean _modified;

	/** Writes the page's edits back to what it edits; true when they were taken. */
	public boolean savePanel() {
		return true;
	}

	public void setModified(boolean modified) {
		_modified = modified;
	}
}
