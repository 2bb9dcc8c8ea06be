// Stand-in for the outside rma.swing library: a row of command buttons. The constructor's
// argument is the sum of the ids of the buttons shown (CANCEL_BUTTON 4, OK_BUTTON 8); a click
// tells every listener with an ActionEvent whose id is the button's id.
package rma.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonCmdPanel extends JPanel {
	public static final int CANCEL_BUTTON = 4;
	public static final int OK_BUTTON = 8;

	private final List<ButtonCmdPanelListener> _listeners = new ArrayList<>();

	public ButtonCmdPanel(int buttons) {
		super(new FlowLayout(FlowLayout.RIGHT));
		if ((buttons & OK_BUTTON) != 0) {
			addButton("OK", OK_BUTTON);
		}
		if ((buttons & CANCEL_BUTTON) != 0) {
			addButton("Cancel", CANCEL_BUTTON);
		}
	}

	private void addButton(String text, int id) {
		JButton button = new JButton(text);
		button.addActionListener(e -> {
			ActionEvent event = new ActionEvent(this, id, text);
			for (ButtonCmdPanelListener l : new ArrayList<>(_listeners)) {
				l.buttonCmdActionPerformed(event);
			}
		});
		add(button);
	}

	public void addCmdPanelListener(ButtonCmdPanelListener listener) {
		_listeners.add(listener);
	}
}
