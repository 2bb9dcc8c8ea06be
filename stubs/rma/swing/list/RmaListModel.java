// Stand-in for the outside rma.swing library: a list model that adds a list at once and hands
// its rows out as a Vector.
package rma.swing.list;

import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;

public class RmaListModel extends DefaultListModel {
	/** Asks for rows kept sorted; the callers here want their own order (false) only. */
	final boolean _sorted;

	public RmaListModel(boolean sorted) {
		_sorted = sorted;
	}

	/** @return a copy of the rows, in order */
	public Vector getVector() {
		return new Vector(Collections.list(elements()));
	}
}
