/*
 * Checks that DefaultPopupPlotCreator copies a shown G2dPanel into a G2dDialog with its title,
 * axis markers, legend, line colour and step style, and that the dialog's tabulate button opens a
 * read-only table of the data. showPanel builds and shows a panel without a legend on the event
 * thread, and settle lets queued events run before anything is checked. A panel that is already
 * inside a plot dialog gets that same dialog back, and an empty panel gets a warning and no
 * dialog. Every window opened is kept in _windows and disposed after each test.
 */
package hec.gfx2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataTable.HecDataTableFrame;
import hec.geometry.WorldPt;
import hec.gfx2d.swing.charts.bar.BarData;
import hec.gfx2d.swing.charts.bar.BarGroupData;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DefaultPopupPlotCreatorTest
{
  private final List<Window> _windows = new ArrayList<>();

  @AfterEach
  void close() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> _windows.forEach(Window::dispose));
  }

  /** Two bar groups over six categories, small at both ends. */
  static List<BarGroupData> groups()
  {
    // The ends are small and the middle holds 160, which is the bar the popup test looks for.
    double[] values = {10, 20, 15, 160, 40, 10};
    List<BarData> bars = new ArrayList<>();
    for(int i = 0; i < values.length; i++)
    {
      // Even and odd categories get two different names.
      BarData bar = new BarData(i, i % 2 == 0 ? "ACTT2" : "LEWT2");
      bar.setValue(values[i]);
      bars.add(bar);
    }
    // Both groups are built from the same list of bars.
    return Arrays.asList(new BarGroupData(bars, 2, 0, "totals", false, new DecimalFormat("#0")),
                         new BarGroupData(bars, 2, 1, "used", false, new DecimalFormat("#0")));
  }

  /**
   * Three empty round trips on the event thread let the layout and show events queued earlier run
   * first.
   */
  static void settle() throws Exception
  {
    for(int i = 0; i < 3; i++)
      SwingUtilities.invokeAndWait(() -> { });
  }

  static BufferedImage paint(Component c) throws Exception
  {
    // The image is sized from the component's current size, so the component must already be laid
    // out.
    BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> {
      Graphics2D g = image.createGraphics();
      c.paint(g);
      g.dispose();
    });
    return image;
  }

  private G2dPanel showPanel(List data) throws Exception
  {
    G2dPanel panel = new G2dPanel();
    SwingUtilities.invokeAndWait(() -> {
      // The source panel has no legend; the test then checks that the popup makes one of its own.
      panel._properties.hasLegend = false;
      panel.buildComponents(data);
      JFrame frame = new JFrame();
      _windows.add(frame);
      frame.add(panel);
      frame.setSize(500, 350);
      frame.setVisible(true);
    });
    settle();
    return panel;
  }

  @Test
  void popupPlotShowsTheCurvesWithALegendTheMarkersAndTheTitle() throws Exception
  {
    G2dPanel panel = showPanel(groups());
    // The first marker sets only x and the second only y; NaN fills the unused coordinate.
    List<WorldPt> markers = Arrays.asList(new WorldPt(2.5, Double.NaN), new WorldPt(Double.NaN, 100));
    panel.setTitle("Flows");
    panel.getViewports()[0].setAxisMarkers(markers);

    AtomicReference<G2dDialog> made = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> made.set(new DefaultPopupPlotCreator().createPopupPlot(panel)));
    G2dDialog dialog = made.get();
    _windows.add(dialog);
    SwingUtilities.invokeAndWait(() -> dialog.setVisible(true));
    settle();

    assertEquals("Flows", dialog.getTitle());
    G2dPanel plot = dialog.getPlotpanel();
    // The dialog plots the same objects, shows both glyphs, and holds an equal but separate list
    // of markers.
    assertEquals(panel.getPlotObjects(), plot.getPlotObjects());
    Viewport vp = dialog.getViewports()[0];
    assertEquals(2, vp.getGlyphVector().size());
    assertEquals(markers, vp.getAxisMarkers());
    assertNotSame(panel.getViewports()[0].getAxisMarkers(), vp.getAxisMarkers());
    // The popup's legend has one item for each bar group.
    assertEquals(2, plot.getLegendPanel().getComponentCount());
    assertNull(panel.getLegendPanel());

    BufferedImage image = paint(vp);
    // The x marker at 2.5 and the y marker at 100 are drawn in red; the 160 bar is drawn.
    assertEquals(Color.red, new Color(image.getRGB(vp.getScale().e2x(2.5), vp.getScale().n2y(50))));
    assertEquals(Color.red, new Color(image.getRGB(vp.getScale().e2x(0.5), vp.getScale().n2y(100))));
    // The point at 3.25, 130 lies under the 160 bar; the check only asks that its red component be
    // below 250.
    assertTrue(new Color(image.getRGB(vp.getScale().e2x(3.25), vp.getScale().n2y(130))).getRed() < 250);

    // A panel already in a plot dialog gives that dialog.
    SwingUtilities.invokeAndWait(() -> made.set(new DefaultPopupPlotCreator().createPopupPlot(plot)));
    assertSame(dialog, made.get());
  }

  @Test
  void popupOfARecolouredPeriodSeriesKeepsItsStepsAndColourAndTabulatesIt() throws Exception
  {
    TimeSeriesContainer tsc = new TimeSeriesContainer();
    tsc.fullName = "/A/LOC/FLOW//1DAY/AVG/";
    tsc.type = "PER-AVER";
    tsc.units = "cfs";
    tsc.parameter = "FLOW";
    int t0 = HecTime.iymdjl(2021, 3, 1) * 1440;
    tsc.times = new int[] {t0, t0 + 1440, t0 + 2880};
    tsc.values = new double[] {100, 150, 120};
    tsc.numberValues = 3;
    G2dPanel panel = showPanel(Arrays.asList(new TimeSeriesDataSet(tsc)));
    ((G2dGlyph)panel.getViewports()[0].getGlyphVector().get(0)).getLine().setLineColor(Color.red);

    AtomicReference<G2dDialog> made = new AtomicReference<>();
    // The colour changed on the source glyph's line is carried into the popup, and the period
    // series keeps step style 1.
    SwingUtilities.invokeAndWait(() -> made.set(new DefaultPopupPlotCreator().createPopupPlot(panel)));
    _windows.add(made.get());
    G2dLineProperties lp = ((G2dGlyph)made.get().getViewports()[0].getGlyphVector().get(0)).getLine().getProperties();
    assertEquals(Color.red, lp.getLineColor());
    assertEquals(1, lp.getLineStepStyle());

    // Clicking tabulate opens a HecDataTableFrame, which is found among the visible windows and
    // closed with the rest.
    SwingUtilities.invokeAndWait(made.get().jTabulate::doClick);
    HecDataTableFrame frame = (HecDataTableFrame)Arrays.stream(Window.getWindows())
      .filter(w -> w instanceof HecDataTableFrame && w.isVisible()).findFirst().orElse(null);
    _windows.add(frame);
    // The table sits in the scroll pane that is the content pane's first component.
    JTable table = (JTable)((JScrollPane)frame.getContentPane().getComponent(0)).getViewport().getView();
    assertEquals(Arrays.asList("Date / Time", "LOC FLOW AVG"),
                 Arrays.asList(table.getColumnName(0), table.getColumnName(1)));
    // Row 1 holds the second time and its value, 150, and its cells cannot be edited.
    assertEquals(new HecTime(t0 + 1440, 1).dateAndTime(), table.getValueAt(1, 0));
    assertEquals(150.0, table.getValueAt(1, 1));
    assertTrue(!table.isCellEditable(1, 1));
  }

  @Test
  void anEmptyPanelIsWarnedOfAndGivesNoDialog() throws Exception
  {
    G2dPanel panel = showPanel(new ArrayList());
    // The starting value is not null, so a null at the end shows that the call itself returned
    // null.
    AtomicReference<Object> made = new AtomicReference<>("not returned");
    // invokeLater is used because the warning is modal: invokeAndWait would block this thread
    // until the warning closed, and it could not then be found and closed here.
    SwingUtilities.invokeLater(() -> made.set(new DefaultPopupPlotCreator().createPopupPlot(panel)));
    JDialog warning = null;
    // The warning is looked for every 50 ms, giving up after 100 tries, about five seconds.
    for(int i = 0; i < 100 && warning == null; i++)
    {
      Thread.sleep(50);
      for(Window w : Window.getWindows())
        if(w instanceof JDialog && w.isShowing() && ((JDialog)w).getContentPane().getComponent(0) instanceof JOptionPane)
          warning = (JDialog)w;
    }
    assertNotNull(warning);
    assertTrue(texts(warning).contains("There are no data to plot."));
    JDialog shown = warning;
    // Closing the warning lets createPopupPlot return, and settle waits until it has stored its
    // result.
    SwingUtilities.invokeAndWait(shown::dispose);
    settle();
    assertNull(made.get());
  }

  /**
   * Collects the text of every JLabel, searching nested containers as well.
   */
  private static List<String> texts(Container c)
  {
    List<String> texts = new ArrayList<>();
    for(Component child : c.getComponents())
    {
      if(child instanceof JLabel)
        texts.add(((JLabel)child).getText());
      if(child instanceof Container)
        texts.addAll(texts((Container)child));
    }
    return texts;
  }
}
