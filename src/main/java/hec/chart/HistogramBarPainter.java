package hec.chart;

import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;

import org.jfree.chart.renderer.xy.XYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.ui.RectangleEdge;

class HistogramBarPainter implements XYBarPainter
{
    final HistogramChartMouseListener listener;

    HistogramBarPainter(HistogramChartMouseListener outerThis)
    {
        listener = outerThis;
    }

    @Override
    public void paintBar(Graphics2D gd, XYBarRenderer xybr, int i, int i1, RectangularShape rs, RectangleEdge re)
    {
        double width = rs.getWidth();
        // Narrows each bar by 1.7 units on its right edge, leaving a gap between neighbouring
        // bars; the shape is changed in place.
        width = width - 1.7;
        rs.setFrame(rs.getX(), rs.getY(), width, rs.getHeight());
        gd.setColor(HistogramChart.getSeriesColor(listener.chart));
        // setPaint replaces the colour set just before, so the fill and outline both use this
        // value.
        gd.setPaint(HistogramChart.getGradientPaint(listener.chart));
        gd.fill(rs);
        gd.draw(rs);
    }

    @Override
    public void paintBarShadow(Graphics2D gd, XYBarRenderer xybr, int i, int i1, RectangularShape rs, RectangleEdge re, boolean bln)
    {
    }
    
}
