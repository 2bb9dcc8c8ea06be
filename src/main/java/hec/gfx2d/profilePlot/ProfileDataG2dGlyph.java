package hec.gfx2d.profilePlot;

import hec.geometry.Scale;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.Viewport;

import java.awt.Graphics;

import rma.util.RMAConst;

/**
 * Draws the profile loaded in a ProfileDataG2dObject as one line; a missing value leaves a gap.
 */
public class ProfileDataG2dGlyph extends G2dGlyph {
	ProfileDataG2dObject _obj;

	public ProfileDataG2dGlyph(Viewport viewport, ProfileDataG2dObject obj, Scale scale) {
		super(viewport, obj, scale);
		_obj = obj;
	}

	public void draw(Graphics g) {
		double[] x = _obj._profx;
		double[] y = _obj._profy;
		int n = Math.min(x.length, y.length);
		double[] xValues = new double[n];
		double[] yValues = new double[n];
		int count = 0;
		_line.clearLineData();
		for (int i = 0; i <= n; i++) {
			if (i < n && RMAConst.isValidValue(x[i]) && RMAConst.isValidValue(y[i])) {
				xValues[count] = x[i];
				yValues[count] = y[i];
				count++;
			} else if (count > 0) {
				// a run of valid points ends: it is drawn as a segment of its own
				_line.addLineSegment(xValues, yValues, count);
				count = 0;
			}
		}
		_line.drawLine(g, getVisibleRect());
	}
}
