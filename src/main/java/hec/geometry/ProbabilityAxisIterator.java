package hec.geometry;

/**
 * Tic iterator of a {@link ProbabilityAxis}: walks the axis's tic probabilities (0.01, 0.1, 0.5,
 * 0.9 ...) within the shown range, each labelled with the decimals it needs.
 */
public class ProbabilityAxisIterator extends AxisIterator
{
	/** index of the current tic in ProbabilityAxis.PROBABILITIES */
	int index;

	public ProbabilityAxisIterator(ProbabilityAxis axis, double startLocalValue)
	{
		super(axis, startLocalValue);
	}

	@Override
	public void reset()
	{
		_low = _axis.getActMin();
		_high = _axis.getActMax();
		index = -1;
		_current = _low;
	}

	@Override
	public boolean next()
	{
		double[] probs = ProbabilityAxis.PROBABILITIES;
		index++;
		while (index < probs.length && probs[index] < Math.min(_low, _high) - 1e-12) index++;
		if (index >= probs.length) return false;
		_current = probs[index];
		return _current <= Math.max(_low, _high) + 1e-12;
	}

	@Override
	public String getValueString()
	{
		return rma.util.RMAIO.setPrecision(_current, decimals(_current));
	}
}
