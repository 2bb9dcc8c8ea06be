package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.Graphics;

import rma.util.RMAConst;

/**
 * Draws a paired data set: a line per curve, named after the curve, with a gap at each invalid
 * value.
 */
public class PairedDataGlyph extends G2dGlyph {

    PairedDataSet _obj;

    public PairedDataGlyph(Viewport viewport, PairedDataSet obj, Scale scale) {
        super(viewport, obj, scale);
        _obj = obj;
        for (int c = 0; c < _lineArray.length; c++) {
            _lineArray[c].setName(obj.getCurveName(c));
        }
    }

    /** Gives each curve's line its runs of valid points as segments, then draws it. */
    public void draw(Graphics g) {
        for (int c = 0; c < _lineArray.length && c < _obj.getCurveCount(); c++) {
            G2dLine line = _lineArray[c];
            line.clearLineData();
            int n = Math.min(_obj.xdata.length, _obj.ydata[c].length);
            double[] x = new double[n];
            double[] y = new double[n];
            int count = 0;
            for (int i = 0; i <= n; i++) {
                if (i < n && RMAConst.isValidValue(_obj.xdata[i]) && RMAConst.isValidValue(_obj.ydata[c][i])) {
                    x[count] = _obj.xdata[i];
                    y[count] = _obj.ydata[c][i];
                    count++;
                } else if (count > 0) {
                    line.addLineSegment(x, y, count);
                    count = 0;
                }
            }
            line.drawLine(g, getVisibleRect());
        }
    }
}
