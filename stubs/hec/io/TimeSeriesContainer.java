// Stand-in for the outside hec.io library: a time series (times in minutes, values, quality),
// with only the fields and calls this project's code uses.
package hec.io;

public class TimeSeriesContainer extends DataContainer {
	public int[] times;
	public double[] values;
	public int[] quality;
	public int numberValues;

	/** Copies this container's fields into target; the arrays are copied, not shared. */
	@Override
	public void clone(DataContainer target) {
		super.clone(target);
		if (target instanceof TimeSeriesContainer) {
			TimeSeriesContainer tsc = (TimeSeriesContainer) target;
			tsc.times = times == null ? null : times.clone();
			tsc.values = values == null ? null : values.clone();
			tsc.quality = quality == null ? null : quality.clone();
			tsc.numberValues = numberValues;
		}
	}
}
