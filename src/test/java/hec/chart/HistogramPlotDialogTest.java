/*
 * Opens a HistogramPlotDialog before each test on 101 values from 0.0 to 10.0 in steps of 0.1,
 * finds its chart by name, and checks what the dialog's controls and menus do to it. The bin
 * spinner, range fields, Reset, AutoZoom, the fitting check box, Save As, print preview and the
 * colour tools are all covered. Bar edges are read from the plot's IntervalXYDataset, so each
 * check sees what is drawn rather than what was set. Menu items that may open modal windows are
 * clicked through invokeLater, so the test can then find and close those windows.
 */
package hec.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.editor.ChartEditor;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.IntervalXYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rma.swing.RmaJDecimalField;

class HistogramPlotDialogTest
{
	private HistogramPlotDialog dialog;
	private HistogramChart chart;

	@BeforeEach
	void open()
	{
		// 101 values, 0.0 to 10.0: the default 20 bins are then 0.5 wide.
		double[] v = new double[101];
		for (int i = 0; i < v.length; i++)
			v[i] = i / 10.0;
		Ui.edt(() -> dialog = new HistogramPlotDialog(HistogramChartTest.timeSeries(v)));
		chart = Ui.named(dialog.getContentPane(), HistogramChart.class, "_histChart");
	}

	@AfterEach
	void close()
	{
		Ui.disposeAll();
	}

	private <T extends java.awt.Component> T named(Class<T> type, String name)
	{
		return Ui.named(dialog.getContentPane(), type, name);
	}

	private RmaJDecimalField field(int index)
	{
		// The counter sits in an array so the predicate can change it. It picks the index-th
		// decimal field in the order the search visits them.
		int[] i = {0};
		return Ui.find(dialog.getContentPane(), RmaJDecimalField.class, f -> i[0]++ == index);
	}

	private JCheckBox checkBox(String text)
	{
		return Ui.find(dialog.getContentPane(), JCheckBox.class, c -> text.equals(c.getText()));
	}

	private void enter(RmaJDecimalField field, String text)
	{
		Ui.edt(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	private double firstEdge()
	{
		// Start of the first item of series 0, which is the left edge of the first bar.
		return ((IntervalXYDataset) chart.getChart().getXYPlot().getDataset()).getStartXValue(0, 0);
	}

	private double lastEdge()
	{
		IntervalXYDataset ds = (IntervalXYDataset) chart.getChart().getXYPlot().getDataset();
		// End of the last item of series 0, which is the right edge of the last bar.
		return ds.getEndXValue(0, ds.getItemCount(0) - 1);
	}

	private JMenuItem menuItem(String menu, String item)
	{
		for (int m = 0; m < dialog.getJMenuBar().getMenuCount(); m++)
		{
			JMenu jm = dialog.getJMenuBar().getMenu(m);
			if (jm.getText().equals(menu))
				for (int i = 0; i < jm.getItemCount(); i++)
					if (jm.getItem(i).getText().equals(item))
						return jm.getItem(i);
		}
		// A missing menu or item fails the test with its path, instead of returning null.
		throw new AssertionError(menu + " > " + item);
	}

	/** Chooses the item later on the event thread, since it may open a modal window. */
	private void choose(String menu, String item)
	{
		JMenuItem menuItem = menuItem(menu, item);
		SwingUtilities.invokeLater(menuItem::doClick);
	}

	@Test
	void binControlsRedrawTheBars()
	{
		// 20 is the count the dialog starts with.
		assertEquals(20, chart.getNumBins());
		JSpinner spinner = named(JSpinner.class, "_binsField");
		Ui.edt(() -> spinner.setValue(8));
		assertEquals(8, chart.getNumBins());
		assertEquals(8, chart.getHistogram().getNumBins());

		Ui.edt(() -> named(JComboBox.class, "_binComboBox").setSelectedItem("Bin Size"));
		// Over the range 10, a size of 2.5 gives four bins, plus a fifth that starts at 10.
		Ui.edt(() -> spinner.setValue(2.5));
		assertEquals(2.5, chart.getHistogram().getBinSize(), 1e-9);
		// a fifth bin starts at the maximum, 10, and holds it
		assertEquals(5, chart.getNumBins());

		// the focus listener of the spinner applies its value too
		chart.setBinSizeNoRebuild(1);
		Ui.edt(() -> new HistBinsFieldFocusListener(dialog).focusLost(null));
		assertEquals(2.5, chart.getHistogram().getBinSize(), 1e-9);
	}

	@Test
	void minimumAndMaximumLimitTheRangeAndResetClearsThem()
	{
		RmaJDecimalField min = field(0);
		RmaJDecimalField max = field(1);
		// The minimum field stays disabled until its box is ticked.
		assertFalse(min.isEnabled());
		Ui.edt(() -> checkBox("Histogram Minimum").doClick());
		assertTrue(min.isEnabled());
		enter(min, "2");
		Ui.edt(() -> checkBox("Histogram Maximum").doClick());
		enter(max, "6");
		assertEquals(2, firstEdge(), 1e-9);
		// Here the bins are counted, not sized, so the last edge lands on the maximum, 6, within
		// rounding.
		assertEquals(6, lastEdge(), 1e-6);

		// entries that are no number do no harm: they count as empty, which clears the limit
		enter(min, "-");
		// An entry that is not a number leaves the field empty, so the first edge falls back to
		// the data minimum, 0.
		assertEquals("", min.getText());
		assertEquals(0, firstEdge(), 1e-9);
		enter(min, "3");
		// The field's focus listener applies the 3 entered before it as well.
		Ui.edt(() -> new HistMinFieldFocusListener(dialog).focusLost(null));
		assertEquals(3, firstEdge(), 1e-9);

		// Unticking the maximum gives back the data maximum, 10, while the minimum of 3 is kept.
		Ui.edt(() -> checkBox("Histogram Maximum").doClick());
		assertEquals(10, lastEdge(), 1e-6);
		assertEquals(3, firstEdge(), 1e-9);
		Ui.edt(() -> checkBox("Histogram Minimum").doClick());
		assertEquals(0, firstEdge(), 1e-9);
		// The minimum is ticked and set to 3 again, so Reset below has a limit and a bin size to
		// clear.
		Ui.edt(() -> checkBox("Histogram Minimum").doClick());
		enter(min, "3");

		Ui.edt(() -> named(JComboBox.class, "_binComboBox").setSelectedItem("Bin Size"));
		Ui.edt(() -> named(JSpinner.class, "_binsField").setValue(0.5));
		Ui.edt(() -> named(AbstractButton.class, "_resetButton").doClick());
		assertEquals(20, chart.getNumBins());
		assertEquals(0, firstEdge(), 1e-9);
		assertFalse(checkBox("Histogram Minimum").isSelected());
		assertFalse(min.isEnabled());
		// Reset leaves 0 in the unticked field.
		assertEquals(0, Double.parseDouble(min.getText()), 1e-9);
	}

	@Test
	void binSizeOfNarrowDataStopsAtTheSpinnerMinimum()
	{
		// The dialog from open() is disposed, and one is built on narrow data instead.
		Ui.disposeAll();
		Ui.edt(() -> dialog = new HistogramPlotDialog(HistogramOptionsDialogTest.narrow()));
		chart = named(HistogramChart.class, "_histChart");
		Ui.edt(() -> named(JComboBox.class, "_binComboBox").setSelectedItem("Bin Size"));
		// Both the chart and the spinner stop at 0.0001, the smallest bin size.
		assertEquals(0.0001, chart.getHistogram().getBinSize(), 1e-12);
		assertEquals(0.0001, (Double) named(JSpinner.class, "_binsField").getValue(), 0);
	}

	@Test
	void autoZoomShowsAllBars()
	{
		XYPlot plot = chart.getChart().getXYPlot();
		Range all = plot.getDomainAxis().getRange();
		// Zooms into 4..5, and AutoZoom must bring back the saved full range exactly.
		plot.getDomainAxis().setRange(4, 5);
		Ui.edt(() -> named(AbstractButton.class, "_autoZoom").doClick());
		assertEquals(all, plot.getDomainAxis().getRange());
	}

	@Test
	void distributionFittingControlsFollowTheCheckBox()
	{
		JComboBox<?> type = named(JComboBox.class, "_histogramTypeComboBox");
		// The fitting check box is the one with no text.
		JCheckBox fitting = Ui.find(dialog.getContentPane(), JCheckBox.class, c -> c.getText().isEmpty());
		AbstractButton qq = Ui.find(dialog.getContentPane(), AbstractButton.class, b -> "QQ".equals(b.getText()));
		AbstractButton pdf = Ui.find(dialog.getContentPane(), AbstractButton.class, b -> "PDF".equals(b.getText()));
		assertFalse(type.isEnabled());
		assertFalse(qq.isEnabled());
		Ui.edt(fitting::doClick);
		assertTrue(type.isEnabled());
		// Ticking it selects the first distribution type, enables QQ and selects PDF.
		assertEquals(0, type.getSelectedIndex());
		assertTrue(qq.isEnabled());
		assertTrue(pdf.isSelected());
		Ui.edt(fitting::doClick);
		assertFalse(type.isEnabled());
		// Unticking clears the type selection (index -1) as well as disabling the controls.
		assertEquals(-1, type.getSelectedIndex());
		assertFalse(qq.isEnabled());

		Ui.disposeAll();
		// With false the dialog is built with no distribution type combo box.
		Ui.edt(() -> dialog = new HistogramPlotDialog(HistogramChartTest.timeSeries(1, 2, 3), false));
		assertNull(named(JComboBox.class, "_histogramTypeComboBox"));
	}

	private File save(String name, int filter)
	{
		choose("File", "Save As...");
		// The chooser is found by its dialog's title, "Save".
		JDialog chooserDialog = Ui.window(JDialog.class, d -> "Save".equals(d.getTitle()));
		JFileChooser chooser = Ui.find(chooserDialog.getContentPane(), JFileChooser.class, c -> true);
		File file = new File(name);
		Ui.edt(() -> {
			// The filter index picks the image type: the tests use 0 for PNG and 1 for JPEG.
			chooser.setFileFilter(chooser.getChoosableFileFilters()[filter]);
			chooser.setSelectedFile(file);
			// approveSelection closes the chooser as if Save had been pressed.
			chooser.approveSelection();
		});
		return file;
	}

	@Test
	void saveAsWritesPngOrJpeg(@TempDir Path dir) throws Exception
	{
		File png = save(dir.resolve("chart.png").toString(), 0);
		Ui.waitFor(png::exists);
		// Waits until the file has content or the dialog is gone, before reading the image.
		Ui.waitFor(() -> !dialog.isShowing() || png.length() > 0);
		BufferedImage img = ImageIO.read(png);
		// The saved image has the chart's own size in pixels.
		assertEquals(chart.getWidth(), img.getWidth());
		assertEquals(chart.getHeight(), img.getHeight());

		// a name without an extension takes that of the chosen type
		save(dir.resolve("chart").toString(), 1);
		// The name "chart" was given with the JPEG filter, so the file is looked for as chart.jpg.
		File jpg = dir.resolve("chart.jpg").toFile();
		Ui.waitFor(() -> jpg.length() > 0);
		assertNotNull(ImageIO.read(jpg));
	}

	@Test
	void printPreviewScalesThePageAndCloses()
	{
		choose("File", "Print Preview");
		PrintPreview preview = Ui.window(PrintPreview.class, p -> true);
		PrintPreview.PagePreview page = Ui.find(preview.getContentPane(), PrintPreview.PagePreview.class, p -> true);
		// The preview starts at half scale: half the page width plus 2.
		int width = (int) preview._pageFormat.getWidth();
		assertEquals(width / 2 + 2, page.getPreferredSize().width);
		Ui.edt(() -> preview.m_cbScale.setSelectedItem("100%"));
		// At 100% the width is the full page width plus 2, and the check waits for the preview to
		// relayout.
		Ui.waitFor(() -> page.getPreferredSize().width == width + 2);
		// Print asks the printer job's dialog (or its "no print service" message)
		SwingUtilities.invokeLater(Ui.find(preview.getContentPane(), AbstractButton.class,
				b -> "Print".equals(b.getText()))::doClick);
		Ui.edt(Ui.window(JDialog.class, JDialog::isModal)::dispose);
		Ui.edt(() -> Ui.find(preview.getContentPane(), AbstractButton.class, b -> "Close".equals(b.getText())).doClick());
		// Close disposes the preview window.
		assertFalse(preview.isDisplayable());
	}

	@Test
	void viewAndEditMenusOpenTheirWindowsAndCloseDisposes()
	{
		choose("View", "Summary Statistics");
		JFrame stats = Ui.window(JFrame.class, f -> "Summary Statistics".equals(f.getTitle()));
		// The statistics text must mention 101, the number of values.
		assertTrue(Ui.find(stats.getContentPane(), JTextPane.class, p -> true).getText().contains("101"));

		choose("Edit", "Properties");
		JDialog properties = Ui.window(JDialog.class, JDialog::isModal);
		// The Properties dialog holds a ChartEditor panel.
		assertNotNull(Ui.find(properties.getContentPane(), JPanel.class, p -> p instanceof ChartEditor));
		Ui.edt(properties::dispose);

		choose("File", "Print");
		// File > Print opens a modal dialog, which is closed without printing.
		Ui.edt(Ui.window(JDialog.class, JDialog::isModal)::dispose);

		Ui.edt(() -> menuItem("File", "Close").doClick());
		// File > Close disposes the dialog.
		assertFalse(dialog.isDisplayable());
	}

	private Color barColor()
	{
		// The bars use a GradientPaint, and its first colour is taken as the bar colour.
		return ((GradientPaint) chart.getChart().getXYPlot().getRenderer().getSeriesPaint(0)).getColor1();
	}

	@Test
	void colorSelectorAndColorWheelRecolourTheBars()
	{
		choose("Series", "Color Selector");
		// The Color Selector frame is the window holding a JColorChooser, and setting its colour
		// must recolour the bars at once.
		JColorChooser colors = Ui.find(Ui.window(JFrame.class, f -> Ui.find(f.getContentPane(), JColorChooser.class,
				c -> true) != null).getContentPane(), JColorChooser.class, c -> true);
		Ui.edt(() -> colors.setColor(Color.orange));
		assertEquals(Color.orange, barColor());

		choose("Series", "Color Wheel");
		ColorWheelFrame wheel = Ui.window(ColorWheelFrame.class, w -> true);
		ColorPanel panel = wheel.getColorPanel();
		// A press at x 150, y 100 picks a colour from the wheel.
		Ui.edt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 150, 100, 1, false,
				MouseEvent.BUTTON1)));
		assertEquals(panel.getSelectedColor(), barColor());
		// ColorWheel is indexed row first, so [100][150] is the colour under that press.
		assertEquals(panel.ColorWheel[100][150], barColor());
	}
}
