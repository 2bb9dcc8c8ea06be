package hec.gfx2d;

import hec.heclib.util.intContainer;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * A line that joins each two neighbouring points with the log curve through them (LogFunction),
 * walked by a LogarithmicPathIterator, instead of a straight segment. The x values must be
 * positive and differ between neighbours. Only the line is drawn.
 */
public class G2dLogarithmicLine extends G2dLine {

    /** Points put between two neighbouring data points. */
    int _subdivisions = 20;

    public void drawLine(Graphics g, Rectangle bounds) {
        if (!isVisible() || !_properties.drawLine()) return;
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.clip(bounds);
            g2.setColor(_properties.getLineColor());
            g2.setStroke(new BasicStroke(_properties.getLineWidth(), _properties._endStyle,
                    BasicStroke.JOIN_MITER, 10.0f, _properties.getLinePattern(), 0.0f));
            for (int seg = 0; seg < _xdataVec.size(); seg++) {
                int n = ((intContainer) _dataSizeVec.elementAt(seg)).value;
                if (n < 2) continue;
                PathIterator it = new LogarithmicPathIterator((double[]) _xdataVec.elementAt(seg),
                        (double[]) _ydataVec.elementAt(seg), n, _subdivisions, null);
                Path2D.Double path = new Path2D.Double();
                double[] c = new double[6];
                for (; !it.isDone(); it.next()) {
                    int type = it.currentSegment(c);
                    if (type == PathIterator.SEG_MOVETO) path.moveTo(_scale.e2x(c[0]), _scale.n2y(c[1]));
                    else path.lineTo(_scale.e2x(c[0]), _scale.n2y(c[1]));
                }
                g2.draw(path);
            }
        } finally {
            g2.dispose();
        }
    }

    /**
     * The log curve y = a + b ln x through two points.
     */
    public static class LogFunction {
        double _a;
        double _b;

        /** The curve through (xs[0], ys[0]) and (xs[1], ys[1]). */
        public LogFunction(double[] xs, double[] ys) {
            _b = (ys[1] - ys[0]) / (Math.log(xs[1]) - Math.log(xs[0]));
            _a = ys[0] - _b * Math.log(xs[0]);
        }

        public double logEquation(double x) {
            return _a + _b * Math.log(x);
        }
    }
}
