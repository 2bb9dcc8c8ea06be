// Stand-in for the outside rma.swing library: a JDialog that keeps a modified flag, unchanged
// while modified events are ignored.
package rma.swing;

import javax.swing.JDialog;

public class RmaJDialog extends JDialog {
	protected boolean _modified;
	boolean _ignoreModifiedEvents;

	public RmaJDialog() {
		super();
	}

	public RmaJDialog(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
	}

	public void setModified(boolean modified) {
		if (!_ignoreModifiedEvents) {
			_modified = modified;
		}
	}

	public void setIgnoreModifiedEvents(boolean ignore) {
		_ignoreModifiedEvents = ignore;
	}
}
