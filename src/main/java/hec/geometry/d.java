package hec.geometry;

/**
 * Tic iterator of a {@link ProbabilityAxis}: walks the axis's tic probabilities (0.01, 0.1, 0.5,
 * 0.9 ...) within the shown range, each labelled with the decimals it needs.
 */
public class d extends b
{
	/** index of the current tic in ProbabilityAxis.PROBABILITIES */
	int index;

	public d(ProbabilityAxis axis, double startLocalValue)
	{
		super(axis, startLocalValue);
	}

	@Override
	public void reset()
	{
		d = a.getActMin();
		e = a.getActMax();
		index = -1;
		c = d;
	}

	@Override
	public boolean next()
	{
		double[] probs = ProbabilityAxis.PROBABILITIES;
		index++;
		while (index < probs.length && probs[index] < Math.min(d, e) - 1e-12) index++;
		if (index >= probs.length) return false;
		c = probs[index];
		return c <= Math.max(d, e) + 1e-12;
	}

	@Override
	public String getValueString()
	{
		return rma.util.RMAIO.setPrecision(c, decimals(c));
	}
}
