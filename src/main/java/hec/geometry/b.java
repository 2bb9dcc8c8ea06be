package hec.geometry;

import rma.util.RMAIO;

/**
 * Walks the tics of an axis: each {@link #next()} moves to the next tic and says whether it is
 * still within the shown range; {@link #getValue()}, {@link #getLocalValue()} and
 * {@link #getValueString()} then give its world value, pixel and label. The first tic is the
 * first multiple of the step at or above the shown minimum, the last the last one at or below
 * the shown maximum.
 */
public class b
{
	/** the axis */
	protected Axis a;
	/** the step between tics, in world units (the axis's major tic spacing at the start) */
	protected double b;
	/** the current tic */
	protected double c;
	/** low end of the walk (the shown minimum) */
	protected double d;
	/** high end of the walk (the shown maximum) */
	protected double e;
	/** labels show value / f */
	protected double f = 1;
	/** decimals shown in labels */
	protected int g;

	/**
	 * @param axis the axis to walk, its tic interval already computed
	 * @param startLocalValue kept for callers; the walk always starts at the shown minimum
	 */
	public b(Axis axis, double startLocalValue)
	{
		a = axis;
		b = axis.getMajorTic();
		f = axis.getLabelScale();
		g = decimals(b / f);
		reset();
	}

	/** Goes back to before the first tic. */
	public void reset()
	{
		d = a.getActMin();
		e = a.getActMax();
		c = (Math.ceil(d / b - 1e-9) - 1) * b;
	}

	/** Walks with another step (e.g. the minor tic spacing), from the start again. */
	public void setInterval(double interval)
	{
		b = interval;
		g = decimals(b / f);
		reset();
	}

	/** @return true when the next tic is within the shown range */
	public boolean next()
	{
		c += b;
		if (Math.abs(c) < b * 1e-9) c = 0;
		return c <= e + b * 1e-9;
	}

	public double getValue()
	{
		return c;
	}

	/** @return the pixel of the current tic */
	public int getLocalValue()
	{
		return a.w2l(getValue());
	}

	public String getValueString()
	{
		return RMAIO.setPrecision(c / f, g);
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
