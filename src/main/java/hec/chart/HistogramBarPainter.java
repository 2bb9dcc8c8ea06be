/*
 * Paints histogram bars slightly narrower than the frame the renderer supplies, filled and
 * outlined with the chart's gradient, and draws no shadows.
 */
package hec.chart;

import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;

import org.jfree.chart.renderer.xy.XYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.ui.RectangleEdge;

class HistogramBarPainter implements XYBarPainter
{
    final HistogramChartMouseListener listener;

    HistogramBarPainter(HistogramChartMouseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void paintBar(Graphics2D g2, XYBarRenderer renderer, int row, int column, RectangularShape bar, RectangleEdge base)
    {
        double width = bar.getWidth();
        // Trimming 1.7 units off the right edge leaves a visible gap between neighbouring bars.
        width = width - 1.7;
        bar.setFrame(bar.getX(), bar.getY(), width, bar.getHeight());
        g2.setColor(HistogramChart.getSeriesColor(listener.chart));
        // setPaint replaces the colour set just above, so the gradient is what fills and outlines
        // the bar.
        g2.setPaint(HistogramChart.getGradientPaint(listener.chart));
        g2.fill(bar);
        g2.draw(bar);
    }

    @Override
    public void paintBarShadow(Graphics2D g2, XYBarRenderer renderer, int row, int column, RectangularShape bar, RectangleEdge base, boolean pegShadow)
    {
    }
    
}
