/*
 * Draws the paired tdata and ydata arrays of a SimpleSeasonalData object as a line with point
 * markers, and builds a tooltip showing the date and value of the nearest data point. The
 * constructor turns on point symbols of size 3. Each draw rebuilds the line's segments from the
 * arrays, breaking at invalid values. The tooltip turns the nearest point's x into a day number
 * for Heclib.juldat and converts y into the display unit system when it can.
 */
package hec.gfx2d;

import hec.data.DataSetException;
import hec.data.Units;
import hec.geometry.Scale;
import hec.geometry.WorldPt;
import hec.geometry.IntPoint;
import hec.heclib.util.Heclib;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Draws Simple Seasonal Data graphic
 *
 */
public class SimpleSeasonalDataGlyph extends G2dGlyph {

    /**
     * Typed reference to the same data set handed to the superclass, used for its arrays and unit
     * information.
     */
    SimpleSeasonalData _obj;

    /**
     * constructor
     * @param viewport
     *        viewport
     * @param obj
     *        data set
     * @param scale
     *        scale
     */
    public SimpleSeasonalDataGlyph(Viewport viewport, SimpleSeasonalData obj,
            Scale scale)
    {
        super(viewport, obj, scale);
        _obj = obj;
        // Properties are fetched, changed and written back through setProperties so the line picks
        // up point drawing.
        G2dLineProperties lineProp = _line.getProperties();
        lineProp._drawPoints = true;
        lineProp._symbolSize = 3;
        _line.setProperties(lineProp);
    }

    /**
     * draws data on g2d
     * 
     * @param g
     *        Graphics drawing surface
     */
    public void draw(Graphics g)
    {
        // Nothing is drawn while either array is null; ydata is indexed by the tdata length, so it
        // must be at least as long.
        if (_obj.tdata != null && _obj.ydata != null) {
            Rectangle clipRect = getVisibleRect();
            double xVal;
            double yVal;

            // add line data
            _line.clearLineData();
            int count = 0;
            double[] xValues = new double[10000];
            double[] yValues = new double[10000];
            for (int i = 0; i < _obj.tdata.length; i++) {
                xVal = _obj.tdata[i];
                yVal = _obj.ydata[i];
                if (RMAConst.isValidValue(xVal) && RMAConst.isValidValue(yVal))
                {
                    xValues[count] = xVal;
                    yValues[count] = yVal;
                    count++;
                } else {
                    // An invalid x or y ends the current run, so gaps break the line; repeated
                    // invalid values add nothing because count is already 0.
                    if (count > 0) {
                        _line.addLineSegment(xValues, yValues, count);
                        count = 0;
                    }
                }
                // Flushing at 10000 keeps the buffer index in range; 25000 valid points in a row
                // become segments of 10000, 10000 and 5000.
                if (count >= 10000) {
                    // have max, so add data
                    _line.addLineSegment(xValues, yValues, count);
                    count = 0;
                }
            }
            // Adds the last run, which no invalid value or full buffer has flushed.
            if (count > 0) {
                _line.addLineSegment(xValues, yValues, count);
            }
            _line.drawLine(g, clipRect);
        }
    }

    /**
     * @param e
     *        mouse event
     * @return string
     */
    public String getToolTipText(MouseEvent e)
    {
        // Null is also returned when the cursor is off the line or no nearest point is found.
        if (e == null) return null;
        String tipText = null;
        IntPoint tp = new IntPoint(e.getX(), e.getY());

        if (_line.contains(tp)) {
            // The time and the value come from the world point of the nearest data point.
            WorldPt nearPt = new WorldPt();
            if (_line.getNearestDataPt(tp, nearPt) != Double.NEGATIVE_INFINITY)
            {
                // put the string together
                int julDate = (int) nearPt.e;
                // Integer division by 1440 (minutes per day) gives whole days, e.g. 4320 becomes
                // 3.
                julDate = julDate / 1440;
                String newTime = Heclib.juldat(julDate, 4);
                // drop the trailing four characters
                String val = newTime.substring(0, newTime.length() - 4);
                try {
                    double val1 = nearPt.n;
                    // The value is converted only when a parameter id is set and both unit systems
                    // are valid; otherwise it is shown raw.
                    if (_obj.getYParameterId() != -1
                            && Units.isValidUnitsSystem(_obj.getUnitSystem())
                            && Units.isValidUnitsSystem(_scale.getDisplayUnitSystem()))
                    {
                        val1 = Units.convertUnits(nearPt.n,
                                                  _obj.getYParameterId(),
                                                  _obj.getUnitSystem(),
                                                  _scale.getDisplayUnitSystem());
                    }
                    tipText = new String("[" + val + " ," + RMAIO.setPrecision2(val1,0)
                            + "]");
                } catch (DataSetException de) {
                    // If conversion throws, the unconverted value is shown in the same format.
                    tipText = new String("[" + val + " ," + RMAIO.setPrecision2(nearPt.n,0)
                            + "]");
                }
            }
        }
        return tipText;
    }

}
