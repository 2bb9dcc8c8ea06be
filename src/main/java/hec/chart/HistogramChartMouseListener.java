/*
 * On a chart click, finds the renderer for the clicked item's dataset and, if it draws bars,
 * recolours series 0 and installs a HistogramBarPainter tied to this listener and its chart.
 */
package hec.chart;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

class HistogramChartMouseListener implements ChartMouseListener
{
    final HistogramChart chart;

    HistogramChartMouseListener(HistogramChart chart)
    {
        this.chart = chart;
    }

    @Override
    public void chartMouseClicked(ChartMouseEvent cme)
    {
        try
        {

            // When the click is not on an XYItemEntity, this cast or the next call throws, and the
            // empty catch below turns the click into a no-op.
            XYItemEntity entity = (XYItemEntity) cme.getEntity();

            XYDataset dataset = entity.getDataset();
            XYPlot plot = chart._chart.getXYPlot();

            XYItemRenderer renderer = plot.getRendererForDataset(dataset);
            if (renderer instanceof XYBarRenderer)
            {
                XYBarRenderer barRenderer = (XYBarRenderer) renderer;
                // Passing true fires a change event, so the chart repaints with the new colour.
                barRenderer.setSeriesPaint(0, HistogramChart.getSeriesColor(chart), true);
                barRenderer.setBarPainter(new HistogramBarPainter(this));
                HistogramChart.getLogger().info("BAR RENDERER");
            }
            else
            {
                HistogramChart.getLogger().info("UNKNOWN RENDERER");
            }
        } 
        catch (Exception e)
        {
        }
    }

    @Override
    public void chartMouseMoved(ChartMouseEvent cme)
    {
    }
}
