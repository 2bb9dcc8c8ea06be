// Stand-in for the outside hec.heclib.util library: the julian day to date text conversion.
package hec.heclib.util;

public class Heclib {
	/** @return the date of a julian day (1 is 1 January 1900) as HecTime.date(style) writes it, e.g. "03Jan1900" */
	public static String juldat(int julian, int style) {
		HecTime time = new HecTime();
		time.showTimeAsBeginningOfDay(true);
		time.setJulian(julian, 0);
		return time.date(style);
	}
}
