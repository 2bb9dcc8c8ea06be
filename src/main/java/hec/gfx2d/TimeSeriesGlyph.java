/*
 * Renders a TimeSeriesDataSetBase as a G2dTimeSeriesLine, draws its legend sample, and answers
 * tooltip and point lookups. The constructor builds the line through the overridable
 * createG2dLine, stores it in slot 0 of _lineArray and hands it the data set's times, values and
 * quality. Period data gets step style. Each draw pushes the current end-of-period flag and
 * interval to the line. Tooltips shift the nearest time into the display time zone and convert
 * units. update passes refreshed arrays to the line when the data set reports "reset data".
 */
package hec.gfx2d;

import hec.data.DataSetException;
import hec.data.Units;
import hec.geometry.Scale;
import hec.geometry.WorldPt;
import hec.geometry.IntPoint;
import hec.heclib.util.HecTime;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.TimeZone;

import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Draws a time series graphic.
 */

public class TimeSeriesGlyph extends G2dGlyph {

    /**
     * Typed reference to the data set given to the superclass; drawing, tooltips and updates read
     * it.
     */
    TimeSeriesDataSetBase _obj;

    /**
     * constructor
     * 
     * @param viewport
     *            viewport
     * @param ds
     *            TimeSeriesDataSet
     * @param scale
     *            scale
     */
    public TimeSeriesGlyph(Viewport viewport, TimeSeriesDataSet ds, Scale scale)
    {
        this(viewport, (TimeSeriesDataSetBase)ds, scale);
    }
    public TimeSeriesGlyph(Viewport viewport, TimeSeriesDataSetBase ds, Scale scale)
    {
        super(viewport, ds, scale);
        _obj = ds;
        // The result is cast to G2dTimeSeriesLine here and in update, so an override of
        // createG2dLine must return that type or a ClassCastException follows.
        _line = createG2dLine();
        _lineArray[0] = _line;

        _line.setScale(scale);
        _line.setName(ds.getName());
        _line.setGlyph(this);
        _line.clearLineData();
        ((G2dTimeSeriesLine)_line).setRawTimeSeriesData(_obj.times,_obj.ydata, _obj._timeSeries.quality);
        // Any type starting with PER, ignoring case, is drawn as steps; other types keep the
        // default style.
        if(ds._timeSeries.type.toUpperCase().startsWith("PER")){
            _line.setLineStepStyle("step");
        }
    }

    /**
     * creates a G2D line to be contained in this glyph. An override of this can
     * be used to create a specialized G2D derived line.
     */
    protected G2dLine createG2dLine()
    {
        return new G2dTimeSeriesLine();
    }


    /*
     * (non-Javadoc)
     * 
     * @see hec.gfx2d.G2dGlyph#objectPopupMenu()
     */
    public boolean objectPopupMenu(IntPoint tPos, int modifiers) {
        boolean ret = false;
        // No popup menu is offered while the data set is hidden.
        if (_obj != null && _obj.isVisible()) ret = super.objectPopupMenu(tPos, modifiers);
        return ret;
    }

    /**
     * draws data on g2d
     * 
     * @param g
     *            Graphics drawing surface
     */
    public void draw(Graphics g)
    {
        if (_obj == null || _obj.isVisible() == false) return;

        Rectangle clipRect = getVisibleRect();

        // Read on every draw, so a change made through setEndOfPeriodData shows at the next
        // repaint.
        String sEop = _obj.isEndOfPeriodData() ? "EOP":"BOP";
        _line.setPeriodStepStyle(sEop);
        // The interval is the gap between the first two times, e.g. 0 and 60 give 60, or the
        // container's interval when there are fewer than two points.
        double interval = _obj.getInterval();
        _line.setStepInterval(interval);
        _line.drawLine(g, clipRect);
    }

    /** 
     * implementation of abstract method in G2dGlyph
     * @param g
     *        Graphics
     * @param size
     *        Dimension 
     */
    public void drawLegendPict(Graphics g, Dimension size)
    {
        G2dLine line = _line;
        G2dLineProperties lineProp = line.getProperties();

        //draw the line
        Stroke oldStroke = null;
        // The legend line runs across the middle of the cell, 1 pixel in from each side; a 40x20
        // cell gives (1,10) to (38,10).
        if (lineProp.drawLine()) {
            if (g instanceof Graphics2D) {
                // The old stroke is restored after drawing so later painting on the same Graphics
                // keeps its own stroke.
                oldStroke = ((Graphics2D)g).getStroke();
                ((Graphics2D)g).setStroke(new BasicStroke(lineProp.getLineWidth(),
                                                          lineProp._endStyle,
                                                          BasicStroke.JOIN_MITER,
                                                          10.0f,
                                                          lineProp.getLinePattern(),
                                                          0.0f));
            }
            Color oldColor = g.getColor();
            g.setColor(lineProp.getLineColor());
            g.drawLine(1, size.height/2, size.width-2, size.height/2);
            if (g instanceof Graphics2D && oldStroke != null)
                ((Graphics2D)g).setStroke(oldStroke);
            g.setColor(oldColor);
        }
        if (lineProp.drawPoints()) {
            // The viewport's parent must be a G2dPanel, otherwise the cast throws.
            int dres = ((G2dPanel)_viewport.getParent()).getDeviceResoultion();
            Symbol.draw2(g, size.width/2, size.height/2, lineProp.getSymbolType(),
                         lineProp.getPointLineColor(),
                         lineProp.getPointFillColor(),
                         4, dres);
        }
    }

    /**
     * @param e
     *            mouse event
     * @return string
     */
    public String getToolTipText(MouseEvent e)
    {
        if (e == null) return null;
        IntPoint tp = new IntPoint(e.getX(), e.getY());
        // A tooltip needs the data set and the line visible and the cursor on the line.
        if (_obj != null && _obj.isVisible() && _line.isVisible() && _line.contains(tp)) {

            WorldPt nearPt = new WorldPt();
            if (_line.getNearestLocation(tp, nearPt) != Double.NEGATIVE_INFINITY) {
                // put the string together
                HecTime thisTime = new HecTime();
                thisTime.setMinutes((long)nearPt.e);

                // check display time zone, if it is set and is different from
                // current time zone, adjust!
                int offset = _obj.getGmtOffset();
                TimeZone tz = _scale.getDisplayTimeZone();
                if (RMAConst.isValidValue(offset) && tz != null) {
                    {
                        long ms = tz.getRawOffset();
                        int hours = (int)(ms/3600000.);
                        // Daylight time is tested at the tooltip's own time and adds one hour to
                        // the display zone's offset.
                        if (tz.inDaylightTime(thisTime.getJavaDate(0)))	hours +=1;
                        // Subtracting diff*60 minutes moves the time into the display zone; a data
                        // offset of -6 against a display zone at -5 gives diff -1, so 60 minutes
                        // are added.
                        int diff = offset - hours;
                        thisTime.subtract(diff*60);
                    }
                }
                String time = thisTime.dateAndTime();
                try {
                    double val1 = nearPt.n;
                    // Conversion needs a parameter id and nonzero unit systems on both the data
                    // set and the scale.
                    if (_obj.getYParameterId() != -1
                            && _obj.getUnitSystem() != 0
                            && _scale.getDisplayUnitSystem() != 0 )
                    {
                        val1 = Units.convertUnits(nearPt.n,
                                                  _obj.getYParameterId(),
                                                  _obj.getUnitSystem(),
                                                  _scale.getDisplayUnitSystem());
                    }

                    // The HTML wrapper puts the name and the bracketed time and value on two
                    // lines.
                    return "<html>"+_obj.getName()+"<br>["+time+", "+RMAIO.setPrecision2(val1,2)+"]</html>";
                } catch (DataSetException ex) {
                    // If conversion throws, the raw value is shown in the same format.
                    return "<html>"+_obj.getName()+"<br>["+time+", "+RMAIO.setPrecision2(nearPt.n,2)+"]</html>";
                }
            }           

        }
        return null;
    }

    /**
     * @param e
     *            mouse event
     * @return nearest world point on the line, or null
     */
    public WorldPt findPoint(MouseEvent e)
    {
        // Unlike the tooltip, this lookup does not check whether the line itself is visible.
        if (e == null) return null;
        if (_obj != null && _obj.isVisible()) {
            IntPoint tp = new IntPoint(e.getX(), e.getY());
            if (_line.contains(tp)) {

                // find the world point
                WorldPt nearPt = new WorldPt();
                if (_line.getNearestLocation(tp, nearPt) != Double.NEGATIVE_INFINITY)
                    return nearPt;
            }
        }
        return null;
    }

    /**
     * @param o
     * @param arg
     */
    public void update(Observable o, Object arg)
    {
        // setData sends "reset data" after replacing the arrays, so the line is handed the new
        // times, values and quality before the superclass handles the notice.
        if("reset data".equals(arg)){
            ((G2dTimeSeriesLine)_line).setRawTimeSeriesData(_obj.times,_obj.ydata, _obj._timeSeries.quality);
        }
        super.update(o, arg);
    }

}
