package hec.gfx2d;

import hec.geometry.WorldRect;

/**
 * Values over the days of a year, drawn by a SimpleSeasonalDataGlyph over a time axis. The x
 * values are minutes from the start of julian day 0, day d of the year starting at d * 1440
 * (day 1 is 1 January); an invalid x or y leaves a gap.
 */
public class SimpleSeasonalData extends G2dData {

    /** Minutes of each value. */
    public double[] tdata;

    public double[] ydata;

    public SimpleSeasonalData(String name, double[] tdata, double[] ydata) {
        this.name = name;
        this.tdata = tdata;
        this.ydata = ydata;
    }

    public double[] getYValues(int curve) {
        return ydata;
    }

    /** @return 1, a time axis */
    public int getXAxisType() {
        return 1;
    }

    /** @return the bounds of the valid points, null when there are none */
    public WorldRect getBounds() {
        if (bounds == null) bounds = addValidPoints(null, tdata, ydata, 0, tdata.length);
        return bounds;
    }
}
