/*
 * Drives HistogramOptionsDialog through its controls, found in the content pane by type and
 * position, and checks that one chart, or every chart of a list, follows them. The covered
 * controls are bin count and bin size from the spinner and its mouse wheel, minimum and maximum
 * limits from check boxes and fields, the AutoZoom, Reset, OK and Cancel buttons, and the fitting
 * controls. Static helpers build the data sets and hold checks shared by the single-chart and list
 * constructors. Windows are closed after each test.
 */
package hec.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.io.DataContainer;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Arrays;
import java.util.List;
import java.util.function.DoubleSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.IntervalXYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJSpinner;

class HistogramOptionsDialogTest
{
	static List<DataContainer> data()
	{
		// 101 values, 0.0 to 10.0, in steps of 0.1.
		double[] v = new double[101];
		for (int i = 0; i < v.length; i++)
			v[i] = i / 10.0;
		return HistogramChartTest.timeSeries(v);
	}

	static double firstEdge(HistogramChart chart)
	{
		// Left edge of the first bar; lastEdge gives the right edge of the last, and together they
		// show the extent the bins cover.
		return ((IntervalXYDataset) chart.getChart().getXYPlot().getDataset()).getStartXValue(0, 0);
	}

	static double lastEdge(HistogramChart chart)
	{
		IntervalXYDataset ds = (IntervalXYDataset) chart.getChart().getXYPlot().getDataset();
		return ds.getEndXValue(0, ds.getItemCount(0) - 1);
	}

	static AbstractButton button(Container root, String text)
	{
		return Ui.find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	static <T extends java.awt.Component> T nth(Container root, Class<T> type, int index)
	{
		// Counts the candidates the predicate is asked about and accepts only the one at position
		// index.
		int[] i = {0};
		return Ui.find(root, type, c -> i[0]++ == index);
	}

	/** Types the text in the field and presses Enter. */
	static void enter(javax.swing.JTextField field, String text)
	{
		Ui.edt(() -> {
			// postActionEvent notifies the field's action listeners as an Enter key press would.
			field.setText(text);
			field.postActionEvent();
		});
	}

	static void wheel(RmaJSpinner spinner, int units)
	{
		// A wheel event with unit scrolling and the given number of units; in these tests positive
		// units lower the bin count, so 2 units take 8 to 6 and -2 take 5 to 7.
		Ui.edt(() -> spinner.dispatchEvent(new MouseWheelEvent(spinner, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0,
				false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, units)));
	}

	/** Data whose minimum 2.5 shows as 3 in a limit field, so a field read back leaves it out. */
	static List<DataContainer> spread()
	{
		return HistogramChartTest.timeSeries(2.5, 3, 3, 4.5, 6, 6.4, 7.2, 8.6);
	}

	/** Sets the range 4 to 7, clears it as a user does, and finds every value back on every chart. */
	static void clearsTheRange(Container root, List<HistogramChart> charts, DoubleSupplier min, DoubleSupplier max,
			Runnable clear)
	{
		// Ticking the first box enables the minimum field, and the second box the maximum field.
		Ui.edt(nth(root, RmaJCheckBox.class, 0)::doClick);
		enter(nth(root, RmaJDecimalField.class, 0), "4");
		Ui.edt(nth(root, RmaJCheckBox.class, 1)::doClick);
		enter(nth(root, RmaJDecimalField.class, 1), "7");
		// With the minimum at 4, the bars start at 4.
		assertEquals(4, firstEdge(charts.get(charts.size() - 1)), 1e-9);
		Ui.edt(clear);
		// Cleared limits are stored as -Float.MAX_VALUE, and every chart goes back to the whole
		// data, 2.5 to 8.6; the 2.5 edge shows the minimum was not read back from a field that
		// shows it as 3.
		assertEquals(-Float.MAX_VALUE, min.getAsDouble(), 0);
		assertEquals(-Float.MAX_VALUE, max.getAsDouble(), 0);
		for (HistogramChart chart : charts)
		{
			assertEquals(2.5, firstEdge(chart), 1e-9);
			assertEquals(8.6, lastEdge(chart), 1e-6);
		}
	}

	static Runnable untickBoth(Container root)
	{
		return () -> {
			nth(root, RmaJCheckBox.class, 0).doClick();
			nth(root, RmaJCheckBox.class, 1).doClick();
		};
	}

	/** 21 values 0.00005 apart: 20 bins over them are narrower than the spinner's smallest bin size. */
	static List<DataContainer> narrow()
	{
		// Values run from 1 to 1.001, so 20 bins would be 0.00005 wide, below the spinner's floor
		// of 0.0001.
		double[] v = new double[21];
		for (int i = 0; i < v.length; i++)
			v[i] = 1 + i * 0.00005;
		return HistogramChartTest.timeSeries(v);
	}

	/** Bin Size mode on narrow data, and the wheel turned down past zero, give the smallest size. */
	static void stopsAtTheSmallestBinSize(Container root, List<HistogramChart> charts)
	{
		RmaJSpinner spinner = Ui.find(root, RmaJSpinner.class, s -> true);
		Ui.edt(() -> Ui.find(root, RmaJComboBox.class, c -> true).setSelectedItem("Bin Size"));
		// Switching to Bin Size mode already raises the computed 0.00005 to 0.0001.
		assertEquals(0.0001, charts.get(0).getHistogram().getBinSize(), 1e-12);
		Ui.edt(() -> spinner.setValue(0.0005));
		// Three wheel units down from 0.0005 would pass zero; the spinner stops at 0.0001, and
		// every chart takes that size.
		wheel(spinner, 3);
		assertEquals(0.0001, (Double) spinner.getValue(), 0);
		for (HistogramChart chart : charts)
			assertEquals(0.0001, chart.getHistogram().getBinSize(), 1e-12);
	}

	/** Two charts already set to 10 bins, for controls built for the list of them. */
	static List<HistogramChart> tenBinCharts()
	{
		// Each chart is set to 10 bins before any dialog exists, to check that a dialog built for
		// the list keeps 10 rather than its default of 20.
		List<HistogramChart> charts = List.of(new HistogramChart(), new HistogramChart());
		charts.forEach(c -> c.setNumBinsNoRebuild(10));
		return charts;
	}

	static void eachDrawsTenBars(List<HistogramChart> charts)
	{
		for (HistogramChart chart : charts)
			assertEquals(10, ((IntervalXYDataset) chart.getChart().getXYPlot().getDataset()).getItemCount(0));
	}

	/** The fitting controls start disabled, and follow their box. */
	static void fittingFollowsItsBox(Container root)
	{
		// The combo with more than two items is taken as the fitting type, and the first radio
		// button as the other fitting control.
		RmaJComboBox type = Ui.find(root, RmaJComboBox.class, c -> c.getItemCount() > 2);
		RmaJRadioButton radio = Ui.find(root, RmaJRadioButton.class, r -> true);
		// Both start disabled; ticking the third box enables them, and unticking it disables them
		// again.
		assertFalse(type.isEnabled() || radio.isEnabled());
		Ui.edt(nth(root, RmaJCheckBox.class, 2)::doClick);
		assertTrue(type.isEnabled() && radio.isEnabled());
		Ui.edt(nth(root, RmaJCheckBox.class, 2)::doClick);
		assertFalse(type.isEnabled() || radio.isEnabled());
	}

	@AfterEach
	void close()
	{
		Ui.disposeAll();
	}

	@Test
	void oneChartFollowsTheControlsAndTheButtonsHideTheDialog()
	{
		HistogramChart chart = new HistogramChart();
		HistogramOptionsDialog[] d = new HistogramOptionsDialog[1];
		Ui.edt(() -> {
			JFrame frame = new JFrame();
			frame.add(chart);
			frame.setSize(500, 400);
			frame.setVisible(true);
			// Single-chart constructor with the 0 to 10 data, which starts the chart at 20 bins.
			d[0] = new HistogramOptionsDialog(frame, false, chart, data());
			d[0].setVisible(true);
		});
		HistogramOptionsDialog dialog = d[0];
		Container root = dialog.getContentPane();
		RmaJSpinner spinner = Ui.find(root, RmaJSpinner.class, s -> true);
		assertEquals(20, chart.getNumBins());
		// Setting 8 rebuilds the chart at once, and two wheel units then take it to 6.
		Ui.edt(() -> spinner.setValue(8));
		assertEquals(8, chart.getNumBins());
		assertEquals(8, dialog.getNumberOfBins());
		wheel(spinner, 2);
		assertEquals(6, chart.getNumBins());
		Ui.edt(() -> Ui.find(root, RmaJComboBox.class, c -> true).setSelectedItem("Bin Size"));
		// In Bin Size mode the same spinner sets the bin width.
		Ui.edt(() -> spinner.setValue(2.0));
		assertEquals(2.0, chart.getHistogram().getBinSize(), 1e-9);

		RmaJIntegerField min = nth(root, RmaJIntegerField.class, 0);
		RmaJIntegerField max = nth(root, RmaJIntegerField.class, 1);
		Ui.edt(nth(root, RmaJCheckBox.class, 0)::doClick);
		assertTrue(min.isEnabled());
		enter(min, "2");
		Ui.edt(nth(root, RmaJCheckBox.class, 1)::doClick);
		enter(max, "6");
		assertEquals(2, firstEdge(chart), 1e-9);
		// the last bin starts at the maximum, 6, and holds it
		assertEquals(8, lastEdge(chart), 1e-9);
		assertEquals(2, dialog.getHistMin(), 0);
		assertEquals(6, dialog.getHistMax(), 0);
		// an entry that is no number counts as empty and clears the limit
		enter(min, "-");
		assertEquals(-Float.MAX_VALUE, dialog.getHistMin(), 0);
		// With the minimum cleared, the bars start at the data minimum, 0.
		assertEquals(0, firstEdge(chart), 1e-9);

		XYPlot plot = chart.getChart().getXYPlot();
		Range all = plot.getDomainAxis().getRange();
		plot.getDomainAxis().setRange(3, 4);
		// AutoZoom brings back the full domain after the zoom to 3-4.
		Ui.edt(button(root, "AutoZoom")::doClick);
		assertEquals(all, plot.getDomainAxis().getRange());

		// Reset from bin-size mode gives the default count, with no limits
		Ui.edt(button(root, "Reset")::doClick);
		assertEquals(20, chart.getNumBins());
		assertEquals(0, firstEdge(chart), 1e-9);
		assertEquals(-Float.MAX_VALUE, dialog.getHistMax(), 0);
		assertFalse(min.isEnabled());

		// OK hides the dialog but keeps it displayable, so it can be shown again; Cancel, sent
		// through buttonCmdActionPerformed, hides it too.
		Ui.edt(button(root, "OK")::doClick);
		assertFalse(dialog.isVisible());
		assertTrue(dialog.isDisplayable());
		Ui.edt(() -> {
			dialog.setVisible(true);
			dialog.buttonCmdActionPerformed(new ActionEvent(dialog, 4, "Cancel"));
		});
		assertFalse(dialog.isVisible());
		fittingFollowsItsBox(root);
	}

	@Test
	void severalChartsFollowTheControlsTogether()
	{
		List<HistogramChart> charts = Arrays.asList(new HistogramChart(), new HistogramChart());
		HistogramOptionsDialog[] d = new HistogramOptionsDialog[1];
		Ui.edt(() -> {
			// The list constructor with a trailing false; this dialog shows no radio button.
			d[0] = new HistogramOptionsDialog(null, false, charts, data(), false);
			d[0].setVisible(true);
		});
		Container root = d[0].getContentPane();
		assertNull(Ui.find(root, RmaJRadioButton.class, r -> true));
		RmaJSpinner spinner = Ui.find(root, RmaJSpinner.class, s -> true);
		// 5 bins, then two units the other way, reach 7 on both charts.
		Ui.edt(() -> spinner.setValue(5));
		wheel(spinner, -2);
		RmaJIntegerField min = nth(root, RmaJIntegerField.class, 0);
		Ui.edt(nth(root, RmaJCheckBox.class, 0)::doClick);
		enter(min, "4");
		for (HistogramChart chart : charts)
		{
			assertEquals(7, chart.getNumBins());
			assertEquals(4, firstEdge(chart), 1e-9);
		}
		// A focus loss handled by DialogMinListFocusListener keeps the entered minimum of 4.
		Ui.edt(() -> new DialogMinListFocusListener(d[0]).focusLost(null));
		assertEquals(4, d[0].getHistMin(), 0);

		for (HistogramChart chart : charts)
			chart.getChart().getXYPlot().getDomainAxis().setRange(5, 6);
		Ui.edt(button(root, "AutoZoom")::doClick);
		Ui.edt(button(root, "Reset")::doClick);
		for (HistogramChart chart : charts)
		{
			assertEquals(20, chart.getNumBins());
			assertEquals(0, firstEdge(chart), 1e-9);
		}
		// After AutoZoom and Reset, the second chart's axis again reaches past 9, beyond the 5-6
		// zoom.
		assertTrue(charts.get(1).getChart().getXYPlot().getDomainAxis().getUpperBound() > 9);
	}

	@Test
	void untickingAndResetGiveBackTheWholeRangeOnEveryChart()
	{
		// The same checks run for one chart and for a list of two, with the limits cleared first
		// by unticking both boxes and then by Reset.
		for (List<HistogramChart> charts : List.of(List.of(new HistogramChart()),
				List.of(new HistogramChart(), new HistogramChart())))
		{
			HistogramOptionsDialog[] d = new HistogramOptionsDialog[1];
			Ui.edt(() -> d[0] = charts.size() == 1 ? new HistogramOptionsDialog(null, false, charts.get(0), spread())
					: new HistogramOptionsDialog(null, false, charts, spread()));
			Container root = d[0].getContentPane();
			clearsTheRange(root, charts, d[0]::getHistMin, d[0]::getHistMax, untickBoth(root));
			clearsTheRange(root, charts, d[0]::getHistMin, d[0]::getHistMax, button(root, "Reset")::doClick);
		}
	}

	@Test
	void binSizeStopsAtTheSpinnerMinimum()
	{
		HistogramChart chart = new HistogramChart();
		HistogramOptionsDialog[] d = new HistogramOptionsDialog[1];
		// Both constructors are checked on the narrow data.
		Ui.edt(() -> d[0] = new HistogramOptionsDialog(null, false, chart, narrow()));
		stopsAtTheSmallestBinSize(d[0].getContentPane(), List.of(chart));
		List<HistogramChart> charts = List.of(new HistogramChart(), new HistogramChart());
		Ui.edt(() -> d[0] = new HistogramOptionsDialog(null, false, charts, narrow()));
		stopsAtTheSmallestBinSize(d[0].getContentPane(), charts);
	}

	@Test
	void everyChartOfTheListKeepsItsBinCount()
	{
		List<HistogramChart> charts = tenBinCharts();
		// Only the dialog is built, and no control is touched before the bar counts are read.
		Ui.edt(() -> new HistogramOptionsDialog(null, false, charts, data()));
		eachDrawsTenBars(charts);
	}
}
