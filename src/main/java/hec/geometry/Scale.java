package hec.geometry;

import java.util.TimeZone;

/**
 * The scale of a viewport: its x axis and its y axis, through which world values are turned into
 * the viewport's pixels and back.
 */
public class Scale implements IScale
{
	String _name;
	Axis _xAxis;
	Axis _yAxis;
	int _displayUnitSystem = 0;
	TimeZone _displayTimeZone = null;

	/**
	 * @param name name of the scale (axis markers are matched between plots by it)
	 * @param xAxis the horizontal axis
	 * @param yAxis the vertical axis
	 */
	public Scale(String name, Axis xAxis, Axis yAxis)
	{
		_name = name;
		_xAxis = xAxis;
		_yAxis = yAxis;
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * @param index 0 for the x axis, 1 for the y axis
	 * @return that axis, or null for any other index
	 */
	public Axis getAxis(int index)
	{
		if (index == 0) return _xAxis;
		if (index == 1) return _yAxis;
		return null;
	}

	/** @return the unit system values are shown in, 0 when none is chosen */
	public int getDisplayUnitSystem()
	{
		return _displayUnitSystem;
	}

	/** @param unitSystem the unit system values are shown in (hec.data.Units), 0 for none */
	public void setDisplayUnitSystem(int unitSystem)
	{
		_displayUnitSystem = unitSystem;
	}

	/** @return the time zone times are shown in, null when none is chosen */
	public TimeZone getDisplayTimeZone()
	{
		return _displayTimeZone;
	}

	public int e2x(double e)
	{
		return _xAxis.w2l(e);
	}

	public int n2y(double n)
	{
		return _yAxis.w2l(n);
	}

	public double x2e(double x)
	{
		return _xAxis.l2w(x);
	}

	public double y2n(double y)
	{
		return _yAxis.l2w(y);
	}
}
