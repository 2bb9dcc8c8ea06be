package hec.gfx2d;

import hec.geometry.WorldPt;
import hec.geometry.WorldRect;

/**
 * Values over the days of a year that also vary over the day: a table with a value for each of
 * its days at each of its times of day. It is drawn by a ComplexSeasonalDataGlyph over a time
 * axis, from plot arrays that calcPlotArrays builds from the table, so edits to the table show
 * at the next draw. Day d of the year starts at minute d * 1440 (day 1 is 1 January); an invalid
 * value leaves a gap.
 */
public class ComplexSeasonalData extends G2dData {

    /** Days of the year, ascending. */
    public int[] days;

    /** Minutes after midnight, ascending. */
    public int[] minutesOfDay;

    /** values[d][t] is the value on days[d] at minutesOfDay[t]. */
    public double[][] values;

    /** The plot arrays: minutes and values, day by day and time by time. */
    double[] _tdata = new double[0];

    double[] _ydata = new double[0];

    public ComplexSeasonalData(String name, int[] days, int[] minutesOfDay, double[][] values) {
        this.name = name;
        this.days = days;
        this.minutesOfDay = minutesOfDay;
        this.values = values;
        calcPlotArrays();
    }

    /** Builds the plot arrays from the table. */
    public void calcPlotArrays() {
        int n = days.length * minutesOfDay.length;
        _tdata = new double[n];
        _ydata = new double[n];
        for (int d = 0, i = 0; d < days.length; d++) {
            for (int t = 0; t < minutesOfDay.length; t++, i++) {
                _tdata[i] = days[d] * 1440.0 + minutesOfDay[t];
                _ydata[i] = values[d][t];
            }
        }
    }

    public double[] getYValues(int curve) {
        return _ydata;
    }

    /** @return 1, a time axis */
    public int getXAxisType() {
        return 1;
    }

    /** @return the bounds of the valid points, null when there are none */
    public WorldRect getBounds() {
        calcPlotArrays();
        return addValidPoints(null, _tdata, _ydata, 0, _tdata.length);
    }

    /** @return the plot point nearest pt in world units, null when there are none */
    public WorldPt getNearestDataPt(WorldPt pt) {
        WorldPt near = null;
        double best = Double.POSITIVE_INFINITY;
        for (int i = 0; i < _tdata.length; i++) {
            double d = Math.hypot(pt.e - _tdata[i], pt.n - _ydata[i]);
            if (d < best) {
                best = d;
                near = new WorldPt(_tdata[i], _ydata[i]);
            }
        }
        return near;
    }
}
