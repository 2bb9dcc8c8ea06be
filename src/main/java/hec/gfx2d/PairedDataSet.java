package hec.gfx2d;

import hec.geometry.WorldRect;
import hec.io.PairedDataContainer;

import rma.util.RMAConst;

/**
 * The data set of a paired data container: one x ordinate array and a y array per curve, drawn
 * by a PairedDataGlyph over numeric axes.
 */
public class PairedDataSet extends G2dData {

    PairedDataContainer _pdc;

    public double[] xdata;

    /** The y values of each curve. */
    public double[][] ydata;

    public PairedDataSet(PairedDataContainer pdc) {
        _pdc = pdc;
        xdata = pdc.xOrdinates;
        ydata = pdc.yOrdinates;
        name = pdc.fullName != null ? pdc.fullName : pdc.yparameter;
        xunits = pdc.xunits;
        yunits = pdc.yunits;
    }

    public PairedDataContainer getData() {
        return _pdc;
    }

    public int getCurveCount() {
        return ydata == null ? 0 : ydata.length;
    }

    public double[] getYValues(int curve) {
        return ydata[curve];
    }

    /** @return the curve's label, or the set's name followed by the curve's number from 1 */
    public String getCurveName(int curve) {
        String[] labels = _pdc.labels;
        if (labels != null && curve < labels.length && labels[curve] != null) return labels[curve];
        return getCurveCount() > 1 ? getName() + " " + (curve + 1) : getName();
    }

    public String getXAxisName() {
        return axisName(_pdc.xparameter, xunits);
    }

    public String getYAxisName() {
        return axisName(_pdc.yparameter, yunits);
    }

    /** @return "parameter (units)", or whichever of the two is given */
    static String axisName(String parameter, String units) {
        if (units == null || units.isEmpty()) return parameter;
        return parameter == null ? units : parameter + " (" + units + ")";
    }

    /** @return the bounds of the valid values, null when there are none */
    public WorldRect getBounds() {
        if (bounds == null && xdata != null) buildBounds(0, xdata.length);
        return bounds;
    }

    /**
     * Sets bounds to the extent of the valid points of all curves among the ordinates first to
     * last - 1; leaves it null when there are none.
     */
    protected void buildBounds(int first, int last) {
        bounds = null;
        for (int c = 0; c < getCurveCount(); c++) {
            for (int i = first; i < last && i < ydata[c].length; i++) {
                double x = xdata[i];
                double y = ydata[c][i];
                if (!RMAConst.isValidValue(x) || !RMAConst.isValidValue(y)) continue;
                if (bounds == null) {
                    bounds = new WorldRect(x, y, x, y);
                } else {
                    bounds.w = Math.min(bounds.w, x);
                    bounds.e = Math.max(bounds.e, x);
                    bounds.n = Math.max(bounds.n, y);
                    bounds.s = Math.min(bounds.s, y);
                }
            }
        }
    }
}
