package hec.geometry;

import rma.util.RMAIO;

/**
 * Walks the tics of an axis: each {@link #next()} moves to the next tic and says whether it is
 * still within the shown range; {@link #getValue()}, {@link #getLocalValue()} and
 * {@link #getValueString()} then give its world value, pixel and label. The first tic is the
 * first multiple of the step at or above the shown minimum, the last the last one at or below
 * the shown maximum.
 */
public class AxisIterator
{
	/** the axis */
	protected Axis _axis;
	/** the step between tics, in world units (the axis's major tic spacing at the start) */
	protected double _step;
	/** the current tic */
	protected double _current;
	/** low end of the walk (the shown minimum) */
	protected double _low;
	/** high end of the walk (the shown maximum) */
	protected double _high;
	/** labels show value / _labelScale */
	protected double _labelScale = 1;
	/** decimals shown in labels */
	protected int _decimals;

	/**
	 * @param axis the axis to walk, its tic interval already computed
	 * @param startLocalValue kept for callers; the walk always starts at the shown minimum
	 */
	public AxisIterator(Axis axis, double startLocalValue)
	{
		_axis = axis;
		_step = axis.getMajorTic();
		_labelScale = axis.getLabelScale();
		_decimals = decimals(_step / _labelScale);
		reset();
	}

	/** Goes back to before the first tic. */
	public void reset()
	{
		_low = _axis.getActMin();
		_high = _axis.getActMax();
		_current = (Math.ceil(_low / _step - 1e-9) - 1) * _step;
	}

	/** Walks with another step (e.g. the minor tic spacing), from the start again. */
	public void setInterval(double interval)
	{
		_step = interval;
		_decimals = decimals(_step / _labelScale);
		reset();
	}

	/** @return true when the next tic is within the shown range */
	public boolean next()
	{
		_current += _step;
		if (Math.abs(_current) < _step * 1e-9) _current = 0;
		return _current <= _high + _step * 1e-9;
	}

	public double getValue()
	{
		return _current;
	}

	/** @return the pixel of the current tic */
	public int getLocalValue()
	{
		return _axis.w2l(getValue());
	}

	public String getValueString()
	{
		return RMAIO.setPrecision(_current / _labelScale, _decimals);
	}

	/** @return the fewest decimals (up to 9) that write step exactly, e.g. 2 for 0.25 */
	static int decimals(double step)
	{
		step = Math.abs(step);
		int n = 0;
		while (n < 9 && step > 0) {
			double scaled = step * Math.pow(10, n);
			if (Math.abs(scaled - Math.rint(scaled)) <= 1e-6 * scaled) break;
			n++;
		}
		return n;
	}
}
