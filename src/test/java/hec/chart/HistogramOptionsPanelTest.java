/*
 * Checks that HistogramOptionsPanel, whether placed beside its charts in a caller's frame or built
 * with no owner, passes bin count, bin size and range limits to one chart or to every chart of a
 * list. It also checks that AutoZoom, Reset and the panel's setters act on those charts. Most
 * steps come from HistogramOptionsDialogTest, so the panel is driven the same way as the dialog.
 * Each test builds its panels inside Ui.edt, and the AfterEach hook calls Ui.disposeAll.
 */
package hec.chart;

import static hec.chart.HistogramOptionsDialogTest.button;
import static hec.chart.HistogramOptionsDialogTest.clearsTheRange;
import static hec.chart.HistogramOptionsDialogTest.data;
import static hec.chart.HistogramOptionsDialogTest.eachDrawsTenBars;
import static hec.chart.HistogramOptionsDialogTest.enter;
import static hec.chart.HistogramOptionsDialogTest.firstEdge;
import static hec.chart.HistogramOptionsDialogTest.fittingFollowsItsBox;
import static hec.chart.HistogramOptionsDialogTest.lastEdge;
import static hec.chart.HistogramOptionsDialogTest.narrow;
import static hec.chart.HistogramOptionsDialogTest.nth;
import static hec.chart.HistogramOptionsDialogTest.spread;
import static hec.chart.HistogramOptionsDialogTest.stopsAtTheSmallestBinSize;
import static hec.chart.HistogramOptionsDialogTest.tenBinCharts;
import static hec.chart.HistogramOptionsDialogTest.untickBoth;
import static hec.chart.HistogramOptionsDialogTest.wheel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJSpinner;

class HistogramOptionsPanelTest
{
	@AfterEach
	void close()
	{
		Ui.disposeAll();
	}

	/** The panel beside its chart or charts in a caller's window. */
	private static HistogramOptionsPanel embedded(List<HistogramChart> charts, boolean list)
	{
		// A lambda may only capture effectively final locals, so the one-element array carries the
		// panel out of the Ui.edt block.
		HistogramOptionsPanel[] p = new HistogramOptionsPanel[1];
		Ui.edt(() -> {
			JFrame frame = new JFrame();
			JPanel chartPanel = new JPanel(new java.awt.GridLayout(charts.size(), 1));
			charts.forEach(chartPanel::add);
			// The flag chooses the List constructor over the single-chart one. Both are given the
			// frame as owner and the data from data().
			p[0] = list ? new HistogramOptionsPanel(frame, false, charts, data())
					: new HistogramOptionsPanel(frame, false, charts.get(0), data());
			// The panel goes WEST and the charts go CENTER in a one-column grid, so each chart of
			// a list gets its own row.
			frame.add(p[0], BorderLayout.WEST);
			frame.add(chartPanel, BorderLayout.CENTER);
			frame.setSize(900, 500);
			frame.setVisible(true);
		});
		return p[0];
	}

	@Test
	void embeddedPanelDrivesItsChart()
	{
		HistogramChart chart = new HistogramChart();
		HistogramOptionsPanel panel = embedded(List.of(chart), false);
		RmaJSpinner spinner = Ui.find(panel, RmaJSpinner.class, s -> true);
		Ui.edt(() -> spinner.setValue(10));
		// The assertions expect 7, three below the 10 set just before, and the chart must agree
		// with the panel.
		wheel(spinner, 3);
		assertEquals(7, chart.getNumBins());
		assertEquals(7, panel.getNumberOfBins());
		// With "Bin Size" chosen, the same spinner holds a width instead of a count, so the 2.0
		// below is a bin size.
		Ui.edt(() -> Ui.find(panel, RmaJComboBox.class, c -> true).setSelectedItem("Bin Size"));
		Ui.edt(() -> spinner.setValue(2.0));
		assertEquals(2.0, chart.getHistogram().getBinSize(), 1e-9);

		// a limit entered in a field is drawn at once
		Ui.edt(nth(panel, RmaJCheckBox.class, 0)::doClick);
		enter(nth(panel, RmaJDecimalField.class, 0), "2");
		assertEquals(2, firstEdge(chart), 1e-9);
		Ui.edt(nth(panel, RmaJCheckBox.class, 1)::doClick);
		// With minimum 2 and size 2, the bins are [2,4), [4,6) and [6,8), so the last edge is 8
		// while the maximum stays 6.
		enter(nth(panel, RmaJDecimalField.class, 1), "6");
		// the last bin starts at the maximum, 6, and holds it
		assertEquals(8, lastEdge(chart), 1e-9);
		assertEquals(6, panel.getHistMax(), 0);

		// The full domain range is kept before zooming to 3..4, and AutoZoom must bring back
		// exactly that range.
		org.jfree.data.Range all = chart.getChart().getXYPlot().getDomainAxis().getRange();
		chart.getChart().getXYPlot().getDomainAxis().setRange(3, 4);
		Ui.edt(button(panel, "AutoZoom")::doClick);
		assertEquals(all, chart.getChart().getXYPlot().getDomainAxis().getRange());
		Ui.edt(button(panel, "Reset")::doClick);
		// Reset drops both limits and the bin size, giving 20 bins over the whole data, from 0 to
		// 10.
		assertEquals(20, chart.getNumBins());
		assertEquals(0, firstEdge(chart), 1e-9);
		assertEquals(10, lastEdge(chart), 1e-6);

		// the buttons sit below the fitting box, not under it
		JPanel fitting = Ui.find(panel, JPanel.class, p -> p.getBorder() instanceof TitledBorder
				&& "Distribution Fitting".equals(((TitledBorder) p.getBorder()).getTitle()));
		// The button bounds are converted into the panel's coordinates before the overlap test.
		Rectangle buttons = SwingUtilities.convertRectangle(button(panel, "Reset").getParent(),
				button(panel, "Reset").getBounds(), panel);
		assertFalse(buttons.intersects(fitting.getBounds()));
		fittingFollowsItsBox(panel);

		// The assertions show that setMinimumValue(-1) leaves the earlier 1.5 in place. A maximum
		// set while its box is unticked is still stored, though its field is disabled.
		Ui.edt(() -> {
			panel.setUseMinimumCheckbox(true);
			panel.setMinimumValue(1.5);
			panel.setMinimumValue(-1);
			panel.setUseMaximumCheckBox(false);
			panel.setMaximumValue(8);
			panel.hideButtons();
		});
		assertTrue(panel.getUseMinimumCheckbox());
		assertEquals(1.5, panel.getMinimumValue(), 0);
		assertFalse(panel.getUseMaximumCheckBox());
		assertFalse(nth(panel, RmaJDecimalField.class, 1).isEnabled());
		assertEquals(8, panel.getMaximumValue(), 0);
		assertFalse(button(panel, "Reset").isVisible());
		// The embedded panel's savePanel is expected to report true.
		assertTrue(panel.savePanel());
	}

	@Test
	void embeddedPanelDrivesEveryChartOfItsList()
	{
		// Two separate charts, so a change that reached only the first would fail the loop.
		List<HistogramChart> charts = Arrays.asList(new HistogramChart(), new HistogramChart());
		HistogramOptionsPanel panel = embedded(charts, true);
		RmaJSpinner spinner = Ui.find(panel, RmaJSpinner.class, s -> true);
		Ui.edt(() -> spinner.setValue(9));
		Ui.edt(nth(panel, RmaJCheckBox.class, 0)::doClick);
		enter(nth(panel, RmaJDecimalField.class, 0), "4");
		for (HistogramChart chart : charts)
		{
			assertEquals(9, chart.getNumBins());
			assertEquals(4, firstEdge(chart), 1e-9);
		}
		Ui.edt(button(panel, "Reset")::doClick);
		for (HistogramChart chart : charts)
			assertEquals(20, chart.getNumBins());
		// the panel reads the charts back after a change of the bins
		Ui.edt(() -> Ui.find(panel, RmaJComboBox.class, c -> true).setSelectedItem("Bin Size"));
		Ui.edt(() -> spinner.setValue(2.0));
		// Over the data's range of 10, a size of 2.0 gives five bins plus one starting at the
		// maximum, so 6 is read back from the charts.
		assertEquals(6, panel.getNumberOfBins());

		HistogramOptionsPanel[] plain = new HistogramOptionsPanel[1];
		// The extra false argument builds a panel with no radio buttons at all.
		Ui.edt(() -> plain[0] = new HistogramOptionsPanel(null, false, charts, data(), false));
		assertNull(Ui.find(plain[0], RmaJRadioButton.class, r -> true));
	}

	@Test
	void untickingAndResetGiveBackTheWholeRangeOnEveryChart()
	{
		// Both constructors are covered: one chart on its own, then a list of two.
		for (List<HistogramChart> charts : List.of(List.of(new HistogramChart()),
				List.of(new HistogramChart(), new HistogramChart())))
		{
			HistogramOptionsPanel[] p = new HistogramOptionsPanel[1];
			Ui.edt(() -> p[0] = charts.size() == 1 ? new HistogramOptionsPanel(null, false, charts.get(0), spread())
					: new HistogramOptionsPanel(null, false, charts, spread()));
			// The range is cleared once by unticking both boxes and once by Reset, each read back
			// through getHistMin and getHistMax.
			clearsTheRange(p[0], charts, p[0]::getHistMin, p[0]::getHistMax, untickBoth(p[0]));
			clearsTheRange(p[0], charts, p[0]::getHistMin, p[0]::getHistMax, button(p[0], "Reset")::doClick);
		}
	}

	@Test
	void binSizeStopsAtTheSpinnerMinimum()
	{
		HistogramChart chart = new HistogramChart();
		HistogramOptionsPanel[] p = new HistogramOptionsPanel[1];
		// The single-chart panel is checked first, then a list panel over the same narrow data.
		Ui.edt(() -> p[0] = new HistogramOptionsPanel(null, false, chart, narrow()));
		stopsAtTheSmallestBinSize(p[0], List.of(chart));
		List<HistogramChart> charts = List.of(new HistogramChart(), new HistogramChart());
		Ui.edt(() -> p[0] = new HistogramOptionsPanel(null, false, charts, narrow()));
		stopsAtTheSmallestBinSize(p[0], charts);
	}

	@Test
	void chartsKeepTheirBinCount()
	{
		List<HistogramChart> charts = tenBinCharts();
		// Only constructing the panel is tested here: it must not change the ten bins the charts
		// already had.
		Ui.edt(() -> new HistogramOptionsPanel(null, false, charts, data()));
		eachDrawsTenBars(charts);
		// a chart that reports no bins starts the spinner at 1
		HistogramChart chart = new HistogramChart();
		// A count of 0 is set without a rebuild, and the spinner must clamp it to 1.
		chart.setNumBinsNoRebuild(0);
		HistogramOptionsPanel[] p = new HistogramOptionsPanel[1];
		Ui.edt(() -> p[0] = new HistogramOptionsPanel(null, false, chart, data()));
		assertEquals(1, Ui.find(p[0], RmaJSpinner.class, s -> true).getValue());
	}
}
