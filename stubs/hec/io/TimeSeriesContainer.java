// Stand-in for the outside hec.io library: a time series (times, values, quality and what they
// are), with only the fields and calls this project's code uses.
package hec.io;

public class TimeSeriesContainer extends DataContainer {
	/** Times as counts of timeGranularitySeconds after the start of julianBaseDate. */
	public int[] times;
	public double[] values;
	public int[] quality;
	public int numberValues;
	public int timeGranularitySeconds = 60;
	public int julianBaseDate;
	/** First and last time in minutes. */
	public int startTime;
	public int endTime;
	/** Interval between values in minutes. */
	public int interval;
	/** "INST-VAL", "PER-AVER", ...; empty when not known */
	public String type = "";
	public String parameter;
	public String units;
	public String timeZoneID;
	/** Offset of timeZoneID from GMT in milliseconds. */
	public int timeZoneRawOffset;

	/**
	 * @return the location, parameter and version (parts B, C and F) of a "/A/B/C/D/E/F/" full
	 * name, joined by spaces; the full name itself when it is not such a path
	 */
	public String getShortName() {
		String[] parts = fullName == null ? new String[0] : fullName.split("/", -1);
		if (parts.length != 8) {
			return fullName;
		}
		return String.join(" ", parts[2], parts[3], parts[6]).trim().replaceAll(" +", " ");
	}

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
			tsc.timeGranularitySeconds = timeGranularitySeconds;
			tsc.julianBaseDate = julianBaseDate;
			tsc.startTime = startTime;
			tsc.endTime = endTime;
			tsc.interval = interval;
			tsc.type = type;
			tsc.parameter = parameter;
			tsc.units = units;
			tsc.timeZoneID = timeZoneID;
			tsc.timeZoneRawOffset = timeZoneRawOffset;
		}
	}
}
