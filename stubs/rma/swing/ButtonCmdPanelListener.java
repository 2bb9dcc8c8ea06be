// Stand-in for the outside rma.swing library: told of a click in a ButtonCmdPanel; the event's
// id is the id of the button clicked.
package rma.swing;

import java.awt.event.ActionEvent;

public interface ButtonCmdPanelListener {
	void buttonCmdActionPerformed(ActionEvent e);
}
