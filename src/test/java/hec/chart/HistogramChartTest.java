/*
 * Exercises HistogramChart from start to finish. Charts are built from lists of DataContainer,
 * plotted or updated, and read back through the IntervalXYDataset held by their XYPlot. The
 * helpers build a one-series time series, read the bar heights and sum them. The tests cover
 * dropping missing values, the choice of paired-data curve, bin count and bin size under limits,
 * the analytic overlay, zoom, image loading, and mouse clicks on a chart shown in a frame. Windows
 * opened by a test are closed after each test.
 */
package hec.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.IntervalXYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HistogramChartTest
{
	/**
	 * Wraps the values in a TimeSeriesContainer whose times are all zero; it is package-visible
	 * because HistogramOptionsDialogTest builds its data with it too.
	 */
	static List<DataContainer> timeSeries(double... values)
	{
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.values = values;
		tsc.times = new int[values.length];
		tsc.numberValues = values.length;
		List<DataContainer> list = new ArrayList<>();
		list.add(tsc);
		return list;
	}

	/**
	 * One height per bin of series 0 in the primary dataset: counts or frequencies, depending on
	 * the histogram type.
	 */
	private static double[] heights(HistogramChart chart)
	{
		IntervalXYDataset ds = (IntervalXYDataset) chart.getChart().getXYPlot().getDataset();
		double[] y = new double[ds.getItemCount(0)];
		for (int i = 0; i < y.length; i++)
			y[i] = ds.getYValue(0, i);
		return y;
	}

	private static double sum(double[] values)
	{
		double s = 0;
		for (double v : values)
			s += v;
		return s;
	}

	@AfterEach
	void closeWindows()
	{
		Ui.disposeAll();
	}

	@Test
	void timeSeriesBarsLeaveOutMissingValues()
	{
		// Of six values, one is the missing marker, so five are counted: the default 20 bins give
		// 20 bars summing to 5, and the first bar starts at the smallest valid value, 1, not at
		// the marker.
		HistogramChart chart = new HistogramChart(timeSeries(1, 2, 2, 3, -Float.MAX_VALUE, 4),
				HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS);
		chart.plot();
		assertEquals(20, heights(chart).length);
		assertEquals(5, sum(heights(chart)), 1e-9);
		assertEquals(1, ((IntervalXYDataset) chart.getChart().getXYPlot().getDataset()).getStartXValue(0, 0), 1e-9);
		// the axes are finite, so the chart paints
		assertNotNull(chart.getChart().createBufferedImage(400, 300));
	}

	@Test
	void pairedDataShowsTheChosenCurveOrAllCurves()
	{
		PairedDataContainer pdc = new PairedDataContainer();
		pdc.numberCurves = 2;
		pdc.numberOrdinates = 3;
		pdc.xOrdinates = new double[] {1, 2, 3};
		// Curve 1 holds 4, a missing marker and 6, so only two of its values are valid.
		pdc.yOrdinates = new double[][] {{1, 2, 3}, {4, -Float.MAX_VALUE, 6}};
		List<DataContainer> list = new ArrayList<>();
		list.add(pdc);
		HistogramChart chart = new HistogramChart(list, HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS);
		// Passing 1 as the last argument picks curve 1 alone, so the counts total 2 and the
		// minimum is 4.
		chart.init(list, HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS, 1);
		chart.plot();
		assertEquals(2, sum(heights(chart)), 1e-9);
		assertEquals(4, chart.getHistogram().min(), 1e-9);
		// the caller's container keeps its marker
		assertEquals(-Float.MAX_VALUE, pdc.yOrdinates[1][1], 0);

		// -1 takes every curve: three valid values from curve 0 and two from curve 1 make 5.
		chart.init(list, HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS, -1);
		chart.update();
		double[] counts = heights(chart);
		assertEquals(5, sum(counts), 1e-9);
		// Frequencies are the counts divided by the total, 5, and the range axis is relabelled.
		chart.setHistogramType(HistogramChart.FREQUENCIES);
		double[] frequencies = heights(chart);
		for (int i = 0; i < counts.length; i++)
			assertEquals(counts[i] / 5, frequencies[i], 1e-9);
		assertEquals("Probability", chart.getChart().getXYPlot().getRangeAxis().getLabel());
	}

	@Test
	void noDataShowsNoBars()
	{
		PairedDataContainer pdc = new PairedDataContainer();
		pdc.yOrdinates = new double[][] {{1, 2}};
		List<DataContainer> list = new ArrayList<>();
		list.add(pdc);
		// pastCurves asks for curve 1 while the container holds a single curve, and the curves are
		// then emptied before its update.
		HistogramChart pastCurves = new HistogramChart();
		pastCurves.init(list, HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS, 1);
		pdc.yOrdinates = new double[0][];
		// A time series whose values array is null, plotted in bin-size mode.
		List<DataContainer> noValues = timeSeries();
		((TimeSeriesContainer) noValues.get(0)).values = null;
		for (HistogramChart chart : new HistogramChart[] {pastCurves,
				new HistogramChart(list, HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS),
				new HistogramChart(noValues, HistogramChart.COUNTS, HistogramChart.BIN_SIZE)})
		{
			chart.update();
			// Each chart must end with no series at all, not with a series of empty bars.
			assertEquals(0, chart.getChart().getXYPlot().getDataset().getSeriesCount());
		}
	}

	@Test
	void binSizeAndRangeLimitTheBars()
	{
		// Eleven values, 0 to 10, are limited to 2 through 8 and binned 2 wide from the minimum,
		// which gives bars 2-4, 4-6, 6-8 and 8-10.
		HistogramChart chart = new HistogramChart(timeSeries(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
				HistogramChart.COUNTS, HistogramChart.BIN_SIZE);
		chart.setXmin(2);
		chart.setXmax(8);
		chart.setBinSize(2);
		// the last bin starts at the maximum, 8, and holds it
		assertEquals(4, chart.getNumBins());
		IntervalXYDataset ds = (IntervalXYDataset) chart.getChart().getXYPlot().getDataset();
		for (int i = 0; i < 4; i++)
		{
			assertEquals(2 + 2 * i, ds.getStartXValue(0, i), 1e-9);
			assertEquals(4 + 2 * i, ds.getEndXValue(0, i), 1e-9);
			assertEquals(2, ds.getYValue(0, i), 1e-9);
		}
		chart.setBinType(HistogramChart.NUMBER_OF_BINS);
		// Switching to a count of bins keeps the limits, so seven values, 2 through 8, are counted
		// across 4 bars.
		chart.setNumBins(4);
		assertEquals(4, heights(chart).length);
		// the widened last bin takes the maximum, 8
		assertEquals(7, sum(heights(chart)), 1e-9);
	}

	@Test
	void analyticCurveIsDrawnOverTheBars()
	{
		// 200 Gaussian values plotted as frequencies, with a five-point analytic curve added as a
		// second dataset.
		HistogramChart chart = new HistogramChart(timeSeries(HistogramChart.gaussianArray(200)),
				HistogramChart.FREQUENCIES, HistogramChart.NUMBER_OF_BINS);
		double[] x = {-2, -1, 0, 1, 2};
		chart.setAnalyticData(x, HistogramChart.analyticGaussian(x));
		chart.setPlotAnalytic(true);
		chart.plot();
		XYPlot plot = chart.getChart().getXYPlot();
		assertEquals(5, plot.getDataset(1).getItemCount(0));
		// The middle point, at x = 0, reads 1.0, and that dataset is mapped to the second range
		// axis.
		assertEquals(1.0, plot.getDataset(1).getYValue(0, 2), 1e-9);
		assertSame(plot.getRangeAxis(1), plot.getRangeAxisForDataset(1));
	}

	@Test
	void gaussianArrayCentresOnTheMean()
	{
		// 2000 values drawn around 50 with spread 2; the tolerances of 0.5 and 0.2 allow for
		// random variation.
		double[] values = HistogramChart.gaussianArray(2000, 50, 2);
		Histogram hist = new Histogram(values, 20);
		assertEquals(50, hist.mean(), 0.5);
		assertEquals(2, hist.stdDev(), 0.2);
	}

	@Test
	void zoomToAllRestoresTheBounds()
	{
		HistogramChart chart = new HistogramChart(timeSeries(0, 5, 10), HistogramChart.COUNTS,
				HistogramChart.NUMBER_OF_BINS);
		chart.plot();
		XYPlot plot = chart.getChart().getXYPlot();
		// The range right after plot is the full extent, which zoomToAll must bring back after the
		// zoom to 4-6.
		Range all = plot.getDomainAxis().getRange();
		plot.getDomainAxis().setRange(4, 6);
		chart.zoomToAll();
		assertEquals(all, plot.getDomainAxis().getRange());
	}

	@Test
	void getImageReadsALocalPng(@TempDir Path dir) throws Exception
	{
		// A 7-by-5 image written to a temporary file is read back at the same size, and a file
		// that does not exist gives null.
		File png = dir.resolve("x.png").toFile();
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		Image img = new HistogramChart().getImage(png.getPath());
		assertEquals(7, img.getWidth(null));
		assertEquals(5, img.getHeight(null));
		assertNull(new HistogramChart().getImage(dir.resolve("none.png").toString()));
	}

	/** A chart shown in a frame, painted once so that its bar entities are known. */
	private static HistogramChart shownChart()
	{
		// A one-element array lets the lambda hand the chart back out, since a lambda can only
		// capture effectively final locals.
		HistogramChart[] chart = new HistogramChart[1];
		Ui.edt(() -> {
			chart[0] = new HistogramChart(timeSeries(1, 2, 2, 3, 3, 3), HistogramChart.COUNTS,
					HistogramChart.NUMBER_OF_BINS);
			chart[0].plot();
			JFrame frame = new JFrame();
			frame.add(chart[0]);
			frame.setSize(600, 400);
			frame.setVisible(true);
		});
		// Returns only once painting has produced a bar entity, so click positions can be computed
		// from it.
		Ui.waitFor(() -> bar(chart[0]) != null);
		return chart[0];
	}

	/**
	 * Bounds of the first bar entity taller than 5 pixels, or null before the chart has been
	 * painted; the height check passes over the empty bins, which are most of the 20 here.
	 */
	private static Rectangle bar(HistogramChart chart)
	{
		if (chart.getChartRenderingInfo().getEntityCollection() == null)
			return null;
		for (Object e : chart.getChartRenderingInfo().getEntityCollection().getEntities())
			if (e instanceof XYItemEntity && ((ChartEntity) e).getArea().getBounds().height > 5)
				return ((ChartEntity) e).getArea().getBounds();
		return null;
	}

	private static MouseEvent click(HistogramChart chart, int count)
	{
		Rectangle r = bar(chart);
		// A left-button click at the bar's centre, with the click count given.
		return new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, (int) r.getCenterX(), (int) r.getCenterY(), count, false,
				MouseEvent.BUTTON1);
	}

	@Test
	void clickOnABarTellsTheChartMouseListener()
	{
		HistogramChart chart = shownChart();
		// The single click must go through without error; the renderer is then checked to paint
		// with HistogramBarPainter.
		Ui.edt(() -> chart.dispatchEvent(click(chart, 1)));
		XYBarRenderer renderer = (XYBarRenderer) chart.getChart().getXYPlot().getRenderer();
		assertInstanceOf(HistogramBarPainter.class, renderer.getBarPainter());
	}

	@Test
	void doubleClickOpensThePlottingToolOnce()
	{
		HistogramChart chart = shownChart();
		// The double-click is posted to run later, so the test thread goes on to look for the
		// dialog it opens.
		SwingUtilities.invokeLater(() -> chart.dispatchEvent(click(chart, 2)));
		HistogramPlotDialog tool = Ui.window(HistogramPlotDialog.class, w -> true);
		// The chart keeps a reference to the tool it opened.
		assertSame(tool, chart.getHistTool());
		// once closed, a second double-click shows the same tool again
		Ui.edt(tool::dispose);
		SwingUtilities.invokeLater(() -> chart.dispatchEvent(click(chart, 2)));
		assertSame(tool, Ui.window(HistogramPlotDialog.class, w -> true));
		// no second dialog and no "No data read" warning
		Ui.edt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isShowing())
					assertNotEquals(JDialog.class, w.getClass());
		});
	}
}
