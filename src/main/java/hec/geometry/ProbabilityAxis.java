package hec.geometry;

/**
 * A normal-probability axis: world values are probabilities between 0 and 1, placed at their
 * standard normal deviate, so normally distributed data plot on a straight line. 0.5 sits in the
 * middle of 0.1..0.9, and 0.1 and 0.9 are as far from it as each other. Probabilities are kept
 * within {@link #LOWEST} and 1 - LOWEST, where the deviate is finite.
 */
public class ProbabilityAxis extends Axis
{
	/** The tic probabilities {@link d} walks, and the ends the nice range is chosen from. */
	static final double[] PROBABILITIES = {0.0001, 0.001, 0.01, 0.02, 0.05, 0.1, 0.2, 0.3, 0.5,
		0.7, 0.8, 0.9, 0.95, 0.98, 0.99, 0.999, 0.9999};
	/** Smallest probability placed; 0 and 1 have no deviate. */
	static final double LOWEST = 1e-9;

	public ProbabilityAxis(String title)
	{
		super(title);
		_dataMin = _min = _actmin = 0.01;
		_dataMax = _max = _actmax = 0.99;
	}

	@Override
	public int getType()
	{
		return 4;
	}

	/** Widens the data range to the nearest tic probabilities outside it. */
	@Override
	public void computeNiceMinMax()
	{
		double lo = Math.min(_dataMin, _dataMax);
		double hi = Math.max(_dataMin, _dataMax);
		_min = PROBABILITIES[0];
		for (double p : PROBABILITIES) {
			if (p <= lo) _min = p;
		}
		_max = PROBABILITIES[PROBABILITIES.length - 1];
		for (int i = PROBABILITIES.length - 1; i >= 0; i--) {
			if (PROBABILITIES[i] >= hi) _max = PROBABILITIES[i];
		}
	}

	/** @return the standard normal deviate z with P(Z &lt;= z) = p */
	@Override
	protected double transform(double p)
	{
		p = Math.max(LOWEST, Math.min(1 - LOWEST, p));
		// Newton steps from 0: the normal curve bends away from the root on its side, so the
		// steps approach it from one side without overshooting.
		double z = 0;
		for (int i = 0; i < 100; i++) {
			double step = (cumulative(z) - p) / density(z);
			z -= step;
			if (Math.abs(step) < 1e-12) break;
		}
		return z;
	}

	/** @return the probability P(Z &lt;= z) */
	@Override
	protected double untransform(double z)
	{
		return cumulative(z);
	}

	static double density(double z)
	{
		return Math.exp(-z * z / 2) / Math.sqrt(2 * Math.PI);
	}

	/** Normal distribution: 1/2 + density(z) * (z + z^3/3 + z^5/(3*5) + ...), clamped to 0..1. */
	static double cumulative(double z)
	{
		if (z > 9) return 1;
		if (z < -9) return 0;
		double term = z;
		double sum = z;
		for (int k = 3; Math.abs(term) > 1e-17 * Math.abs(sum); k += 2) {
			term *= z * z / k;
			sum += term;
		}
		return Math.max(0, Math.min(1, 0.5 + density(z) * sum));
	}
}
