package hec.gfx2d.swing.charts.data;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * How a threshold line is drawn: its colour, width and dash.
 */
public class ThresholdLineStyle
{
	private final Color _color;
	private final float _width;
	private final float[] _dash;

	/**
	 * @param dash dash lengths, or null for a solid line
	 */
	public ThresholdLineStyle(Color color, float width, float[] dash)
	{
		_color = color;
		_width = width;
		_dash = dash;
	}

	public Color getColor()
	{
		return _color;
	}

	public Stroke getStroke()
	{
		return new BasicStroke(_width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, _dash, 0f);
	}
}
