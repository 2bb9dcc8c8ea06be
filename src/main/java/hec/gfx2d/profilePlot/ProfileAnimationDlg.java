package hec.gfx2d.profilePlot;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.VCRControlsListener;

/**
 * Steps an animation: reset, start, stop, step back, step forward and end buttons over a slider
 * of the positions. Each button is reported to the listener and the slider follows it; moving the
 * slider is reported as the steps from the old position to the new one.
 */
public class ProfileAnimationDlg extends JDialog {
	VCRControlsListener _listener;
	JSlider _slider = new JSlider(0, 0, 0);
	/** The position last reported, or set by the program. */
	int _position;

	public ProfileAnimationDlg(Dialog owner, String title, boolean modal, VCRControlsListener listener) {
		super(owner, title, modal);
		_listener = listener;
		JPanel buttons = new JPanel(new FlowLayout());
		addButton(buttons, "Reset", VCRControlsListener.RESET);
		addButton(buttons, "Start", VCRControlsListener.START);
		addButton(buttons, "Stop", VCRControlsListener.STOP);
		addButton(buttons, "Step Back", VCRControlsListener.STEP_BACKWARD);
		addButton(buttons, "Step Forward", VCRControlsListener.STEP_FORWARD);
		addButton(buttons, "End", VCRControlsListener.END);
		_slider.setMajorTickSpacing(1);
		_slider.setPaintTicks(true);
		_slider.setSnapToTicks(true);
		_slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sliderChanged();
			}
		});
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(_slider, BorderLayout.SOUTH);
		pack();
	}

	private void addButton(JPanel panel, String text, final int cmd) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonPressed(cmd);
			}
		});
		panel.add(button);
	}

	void buttonPressed(int cmd) {
		_listener.controlSelected(cmd);
		switch (cmd) {
			case VCRControlsListener.RESET:
			case VCRControlsListener.START:
				setCurrentPosition(0);
				break;
			case VCRControlsListener.STEP_BACKWARD:
				setCurrentPosition(_position - 1);
				break;
			case VCRControlsListener.STEP_FORWARD:
				setCurrentPosition(_position + 1);
				break;
			case VCRControlsListener.END:
				setCurrentPosition(_slider.getMaximum());
				break;
		}
	}

	void sliderChanged() {
		int pos = _slider.getValue();
		int cmd = pos > _position ? VCRControlsListener.STEP_FORWARD : VCRControlsListener.STEP_BACKWARD;
		int steps = Math.abs(pos - _position);
		_position = pos;
		for (int i = 0; i < steps; i++) {
			_listener.controlSelected(cmd);
		}
	}

	/** @param max the last position of the slider */
	public void setMaxValue(int max) {
		_slider.setMaximum(max);
	}

	/** Moves the slider to pos (kept within its range) without reporting it. */
	public void setCurrentPosition(int pos) {
		_position = Math.max(_slider.getMinimum(), Math.min(pos, _slider.getMaximum()));
		_slider.setValue(_position);
	}
}
