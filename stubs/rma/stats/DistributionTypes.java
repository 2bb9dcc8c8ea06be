// Stand-in for the outside rma.stats library: the probability distributions offered for fitting.
package rma.stats;

public enum DistributionTypes {
	NORMAL("Normal"),
	LOG_NORMAL("Log Normal"),
	EXPONENTIAL("Exponential"),
	GAMMA("Gamma"),
	LOG_PEARSON_III("Log Pearson Type III"),
	GUMBEL("Gumbel"),
	WEIBULL("Weibull"),
	UNIFORM("Uniform");

	private final String _label;

	DistributionTypes(String label) {
		_label = label;
	}

	@Override
	public String toString() {
		return _label;
	}
}
