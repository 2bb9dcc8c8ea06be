package hec.geometry;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.util.Observable;

/**
 * A linear axis: it maps world values to pixels ("local" values) and back, and picks the range
 * and tic spacing it shows.
 * <p>
 * Three ranges: the data range ({@link #setDataRange}), the nice range {@code _min.._max} that
 * {@link #computeNiceMinMax} rounds it out to, and the shown range {@code _actmin.._actmax}
 * ({@link #getActMin}, {@link #getActMax}), which is the nice range after {@link #computeScale}
 * and moves when a scroll bar calls {@link #adjustmentValueChanged} or {@link #setActRange} is
 * called.
 * <p>
 * Pixels: the viewport calls {@link #setLocalRange}(pixel of the shown minimum, pixel of the
 * shown maximum), measured from its own left or top edge. An x axis gets {@code (0, width)}; a
 * y axis gets {@code (height, 0)}, because pixel 0 is at the top and values grow upward.
 * {@link #setReversed}(true) swaps the two ends. {@link #w2l} and {@link #l2w} convert.
 * <p>
 * Observers are told "COMPUTED_SCALE" when the shown range, tic spacing or pixel mapping changes
 * and "LABEL_CHANGE" when the label text changes (the same String constants, so == works).
 */
public class Axis extends Observable
{
	public static final String COMPUTED_SCALE = "COMPUTED_SCALE";
	public static final String LABEL_CHANGE = "LABEL_CHANGE";

	protected AxisProp _axisProp = new AxisProp();

	protected double _dataMin = 0;
	protected double _dataMax = 1;
	/** the nice range */
	protected double _min = 0;
	protected double _max = 1;
	/** the shown range */
	protected double _actmin = 0;
	protected double _actmax = 1;
	protected double _majortic = 0.2;
	protected double _minortic = 0.1;
	/** tic labels show value / _labelScale; a power of ten */
	protected double _labelScale = 1;

	protected int _localMin = 0;
	protected int _localMax = 0;

	String _label;
	String _units = "";

	public Axis(String title)
	{
		_label = title;
		_axisProp.type = getType();
	}

	/** @return the kind of axis, the type code of {@link AxisFactory#createAxis}; 0 here */
	public int getType()
	{
		return 0;
	}

	// ---------------------------------------------------------------------
	// ranges
	// ---------------------------------------------------------------------

	/** Sets the range of the data to show; {@link #computeScale} makes it take effect. */
	public void setDataRange(double min, double max)
	{
		_dataMin = min;
		_dataMax = max;
	}

	/** Rounds the data range out to the nice range, shows all of it and picks the tics. */
	public void computeScale()
	{
		computeNiceMinMax();
		_actmin = _min;
		_actmax = _max;
		computeTicInterval();
		notifyChange(COMPUTED_SCALE);
	}

	/** Shows the range min..max (a zoom) and picks its tics. */
	public void setActRange(double min, double max)
	{
		_actmin = min;
		_actmax = max;
		computeTicInterval();
		notifyChange(COMPUTED_SCALE);
	}

	/**
	 * Sets the nice range: the data range widened to multiples of the 1, 2 or 5 step nearest a
	 * fifth of it. An empty
	 * range is widened by 10% of its value each way (by 1 at zero).
	 */
	public void computeNiceMinMax()
	{
		double lo = _dataMin;
		double hi = _dataMax;
		if (hi < lo) {
			double t = lo;
			lo = hi;
			hi = t;
		}
		if (hi == lo) {
			double pad = (lo == 0) ? 1 : Math.abs(lo) * 0.1;
			lo -= pad;
			hi += pad;
		}
		double step = niceStep((hi - lo) / 5);
		// widening can change the step computeTicInterval will pick; settle on that one
		for (int i = 0; i < 3; i++) {
			_min = Math.floor(lo / step) * step;
			_max = Math.ceil(hi / step) * step;
			double next = niceStep((_max - _min) / 5);
			if (Math.abs(next - step) < 1e-9 * step) break;
			step = next;
		}
	}

	/**
	 * Sets the major tic spacing to the 1, 2 or 5 times a power of ten nearest a fifth of the shown
	 * range, and the label scale: a power of a thousand when the shown values reach a million or
	 * stay under a thousandth.
	 */
	public void computeTicInterval()
	{
		double range = Math.abs(_actmax - _actmin);
		if (range == 0) range = 1;
		_majortic = niceStep(range / 5);

		double biggest = Math.max(Math.abs(_actmin), Math.abs(_actmax));
		_labelScale = 1;
		if (biggest >= 1e6 || (biggest > 0 && biggest < 1e-3)) {
			_labelScale = Math.pow(10, 3 * Math.floor(Math.log10(biggest) / 3));
		}
	}

	/** @return 1, 2 or 5 times a power of ten, the nearest such value to step */
	static double niceStep(double step)
	{
		double power = Math.pow(10, Math.floor(Math.log10(step)));
		double m = step / power;
		double nice = (m < 1.5) ? 1 : (m < 3.5) ? 2 : (m < 7.5) ? 5 : 10;
		return nice * power;
	}

	/** @return low end of the shown range */
	public double getActMin()
	{
		return _actmin;
	}

	/** @return high end of the shown range */
	public double getActMax()
	{
		return _actmax;
	}

	public double getMajorTic()
	{
		return _majortic;
	}

	/** @return the power of ten tic labels are divided by; 1 when they are not scaled */
	public double getLabelScale()
	{
		return _labelScale;
	}

	/**
	 * Scroll bar listener: moves the shown range within the nice range, keeping its width. The
	 * bar's value and visible amount, as parts of its minimum..maximum, give where the shown range
	 * starts in the nice range and how much of it is shown.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		Adjustable bar = e.getAdjustable();
		double span = bar.getMaximum() - bar.getMinimum();
		if (span <= 0) return;
		double niceSpan = _max - _min;
		double width = _actmax - _actmin;
		if (bar.getVisibleAmount() > 0) width = niceSpan * bar.getVisibleAmount() / span;
		double start = _min + niceSpan * (e.getValue() - bar.getMinimum()) / span;
		setActRange(start, start + width);
	}

	// ---------------------------------------------------------------------
	// pixels
	// ---------------------------------------------------------------------

	/**
	 * @param minPixel pixel of the shown minimum, from the viewport's left or top edge
	 * @param maxPixel pixel of the shown maximum
	 */
	public void setLocalRange(int minPixel, int maxPixel)
	{
		_localMin = minPixel;
		_localMax = maxPixel;
		notifyChange(COMPUTED_SCALE);
	}

	/** Puts the shown maximum where the minimum was and the other way round when true. */
	public void setReversed(boolean reversed)
	{
		_axisProp.reversed = reversed;
		notifyChange(COMPUTED_SCALE);
	}

	/** @return the pixel of world value w */
	public int w2l(double w)
	{
		int lo = _axisProp.reversed ? _localMax : _localMin;
		int hi = _axisProp.reversed ? _localMin : _localMax;
		double t0 = transform(_actmin);
		double t1 = transform(_actmax);
		if (t1 == t0) return lo;
		return (int)Math.floor(lo + (transform(w) - t0) * (hi - lo) / (t1 - t0) + 0.5);
	}

	/** @return the world value at pixel l */
	public double l2w(double l)
	{
		int lo = _axisProp.reversed ? _localMax : _localMin;
		int hi = _axisProp.reversed ? _localMin : _localMax;
		if (hi == lo) return _actmin;
		double t0 = transform(_actmin);
		double t1 = transform(_actmax);
		return untransform(t0 + (l - lo) * (t1 - t0) / (hi - lo));
	}

	/** @return w on the axis's linear measure; the value itself on a linear axis */
	protected double transform(double w)
	{
		return w;
	}

	/** @return the world value of linear measure t; the inverse of {@link #transform} */
	protected double untransform(double t)
	{
		return t;
	}

	// ---------------------------------------------------------------------
	// label
	// ---------------------------------------------------------------------

	public String getLabel()
	{
		return _label;
	}

	public void setLabel(String label)
	{
		_label = label;
		notifyChange(LABEL_CHANGE);
	}

	/** @return the label, followed by the factor tic labels are divided by when there is one */
	public String getScaledLabel()
	{
		if (_labelScale == 1) return _label;
		return _label + " (x10^" + Math.round(Math.log10(_labelScale)) + ")";
	}

	/** @return the units text; the same for every unit system */
	public String getDisplayUnitsString(int unitSystem)
	{
		return _units;
	}

	void notifyChange(String what)
	{
		setChanged();
		notifyObservers(what);
	}
}
