// Stand-in for the outside rma.swing library: a JList that tells its row count.
package rma.swing;

import javax.swing.JList;
import javax.swing.ListModel;

public class RmaJList extends JList {
	public RmaJList(ListModel model) {
		super(model);
	}

	public int getItemCount() {
		return getModel().getSize();
	}
}
