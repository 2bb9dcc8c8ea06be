package hec.gfx2d;

import rma.util.RMAConst;

/**
 * The line of a time series. Its segments are the runs of valid values, so a missing value
 * leaves a gap; drawLine draws each segment in the line's step style.
 */
public class G2dTimeSeriesLine extends G2dLine {

    /**
     * Replaces the line data with the series.
     *
     * @param times
     *            times in minutes
     * @param values
     *            a value for each time; invalid values are missing
     * @param quality
     *            a quality flag for each value, or null; not drawn by this line
     */
    public void setRawTimeSeriesData(long[] times, double[] values, int[] quality) {
        clearLineData();
        if (times == null || values == null) return;
        int n = Math.min(times.length, values.length);
        double[] x = new double[n];
        double[] y = new double[n];
        int count = 0;
        for (int i = 0; i <= n; i++) {
            if (i < n && RMAConst.isValidValue(values[i])) {
                x[count] = times[i];
                y[count] = values[i];
                count++;
            } else if (count > 0) {
                addLineSegment(x, y, count);
                count = 0;
            }
        }
    }
}
