package hec.chart;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JSlider;

/**
 * Colour-wheel window: a ColorPanel to pick hue and saturation, and a brightness slider below
 * it that recolours the wheel and the selected colour.
 */
class ColorWheelFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private ColorPanel _colorPanel;

	ColorWheelFrame() {
		super("Color Wheel");
	}

	/**
	 * Builds the window and shows it.
	 */
	public void init() {
		_colorPanel = new ColorPanel();
		JSlider brightness = new JSlider(0, 100, Math.round(_colorPanel.getBrightness() * 100));
		brightness.setBorder(BorderFactory.createTitledBorder("Brightness"));
		brightness.addChangeListener(evt -> {
			_colorPanel.setBrightness(brightness.getValue() / 100f);
			// the wheel is recoloured for the new brightness before the selection is read again
			_colorPanel.updateColorWheel();
			_colorPanel.setSelectedColor();
		});
		getContentPane().add(_colorPanel, BorderLayout.CENTER);
		getContentPane().add(brightness, BorderLayout.SOUTH);
		pack();
		setVisible(true);
	}

	public ColorPanel getColorPanel() {
		return _colorPanel;
	}
}
