/*
 * Builds time-series, paired-data, seasonal and histogram plots in a real G2dPanel window, paints
 * the panel into an image and checks pixel colours and tooltips at chosen world points; other
 * tests drive single lines, clipping and log paths directly on a fixed Scale. plot() builds and
 * shows the panel on the event thread, lets the queued layout events run, then paint() renders
 * into _image. near() and tip() both work from the first viewport's scale, so they only hold after
 * plot() has set _panel. Every frame opened is kept in _frames and disposed after each test.
 */
package hec.gfx2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.geometry.Axis;
import hec.geometry.IntPoint;
import hec.geometry.Scale;
import hec.geometry.TSAxis;
import hec.geometry.WorldPt;
import hec.gfx2d.histogram.BinOrigin;
import hec.gfx2d.histogram.PairedDataHistogramDataSet;
import hec.heclib.util.HecTime;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The time-series, seasonal, paired-data and histogram plots, each in a G2dPanel in a window. */
class DataPlotsTest {

    /**
     * Put into the data wherever a gap is expected; the tests check that nothing is drawn through
     * those points.
     */
    private static final double M = -Float.MAX_VALUE;
    /**
     * Times are counted in minutes, so one day is 1440 and START is a Julian day from
     * HecTime.iymdjl turned into minutes.
     */
    private static final int DAY = 1440;
    private static final int START = HecTime.iymdjl(2021, 3, 1) * DAY;
    /**
     * Every window plot() opens, so closeFrames can dispose of all of them after each test.
     */
    private final List<JFrame> _frames = new ArrayList<>();
    private G2dPanel _panel;
    private BufferedImage _image;

    @AfterEach
    void closeFrames() throws Exception {
        // Disposal runs on the event thread, like every other Swing call here.
        SwingUtilities.invokeAndWait(() -> _frames.forEach(JFrame::dispose));
    }

    /** Plots the data in a panel in a window and paints the panel into _image. */
    private void plot(List<?> data, List<?> props) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            _panel = new G2dPanel();
            _panel.buildComponents(new ArrayList<>(data), props);
            final JFrame frame = new JFrame();
            _frames.add(frame);
            frame.add(_panel);
            // The frame size gives the panel a width and height; paint() needs them, because a
            // BufferedImage cannot be made with a zero size.
            frame.setSize(800, 500);
            frame.setVisible(true);
        });
        // Three empty round trips on the event thread let the layout and show events queued by
        // setVisible run before the panel is painted.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
        paint();
    }

    /** Paints the panel into _image. */
    private void paint() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // TYPE_INT_RGB pixels carry no alpha, so getRGB can be compared directly with
            // Color.getRGB().
            _image = new BufferedImage(_panel.getWidth(), _panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            final Graphics2D g = _image.createGraphics();
            _panel.paint(g);
            g.dispose();
        });
    }

    private Viewport viewport() {
        return _panel.getViewports()[0];
    }

    /** @return whether a pixel within one of the world point has the colour */
    private boolean near(double e, double n, Color color) {
        // The scale gives pixels relative to the viewport, so adding the viewport's x and y gives
        // panel pixels, which match the image pixels.
        final Scale scale = viewport().getScale();
        final int x = viewport().getX() + scale.e2x(e);
        final int y = viewport().getY() + scale.n2y(n);
        // A 3 by 3 block allows for one pixel of rounding, so the point must lie at least one
        // pixel inside the image or getRGB throws.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (_image.getRGB(x + dx, y + dy) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The MouseEvent takes the viewport as its source, so its coordinates come straight from the
     * scale, without the viewport offset that near() adds.
     */
    private String tip(int glyph, double e, double n) {
        final Scale scale = viewport().getScale();
        return ((G2dGlyph) viewport().getGlyphVector().get(glyph)).getToolTipText(
                new MouseEvent(viewport(), 0, 0, 0, scale.e2x(e), scale.n2y(n), 0, false));
    }

    /**
     * Builds a regular series whose times are start + i * interval; for example, START, 360 and
     * eight values give times START to START + 2520.
     */
    private static TimeSeriesContainer series(String path, String type, int start, int interval,
            double... values) {
        final TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = path;
        tsc.type = type;
        tsc.units = "cfs";
        tsc.parameter = "FLOW";
        tsc.interval = interval;
        tsc.values = values;
        tsc.numberValues = values.length;
        tsc.times = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            tsc.times[i] = start + i * interval;
        }
        return tsc;
    }

    private static G2dLineProperties line(Color color) {
        final G2dLineProperties prop = new G2dLineProperties();
        prop.setLineColor(color);
        return prop;
    }

    @Test
    void timeSeriesAreDrawnOverATimeAxisWithGapsStepsSymbolsAndTooltips() throws Exception {
        // Only the first set gets properties; the null leaves the second on its defaults, and the
        // checks below find that curve in black.
        final G2dLineProperties inst = line(Color.blue);
        inst.setDrawPoints(true);
        inst.setSymbolFillColor(Color.cyan);
        // The 6-hour series is missing its fifth value, at START + 1440; the daily series starts
        // one day later.
        plot(Arrays.asList(
                new TimeSeriesDataSet(series("/A/LOC/FLOW//6HOUR/OBS/", "INST-VAL", START, 360,
                        100, 120, 150, 130, M, 90, 80, 110)),
                new TimeSeriesDataSet(series("/A/LOC/FLOW//1DAY/AVG/", "PER-AVER", START + DAY, DAY,
                        125, 100, 145))),
                Arrays.asList(inst, null));

        assertTrue(_panel.getViewportAxis(viewport(), 0) instanceof TSAxis);
        assertEquals("Flow (cfs)", _panel.getViewportAxis(viewport(), 1).getLabel());
        // START + 180 lies halfway between 100 at START and 120 at START + 360, so the line passes
        // through 110.
        assertTrue(near(START + 180, 110, Color.blue), "line");
        // No line is drawn to or from the missing value at START + DAY.
        assertFalse(near(START + DAY, 110, Color.blue), "gap at the missing value");
        // The second point, at START + 360 with value 120, shows a symbol filled with the cyan
        // fill colour.
        assertTrue(near(START + 360, 120, Color.cyan), "symbol");
        // The period values are steps, each over the day that ends at its time.
        assertTrue(near(START + 300, 125, Color.black), "first period");
        assertTrue(near(START + DAY + 720, 100, Color.black), "second period");

        // START + 720 is the third point, 150; the pattern accepts hour 11 or 12 and takes the
        // value from the third group.
        final Pattern tip = Pattern.compile("<html>LOC FLOW OBS<br>\\[01Mar2021, 1[12]:\\d\\d, ([0-9.]+)\\]</html>");
        Matcher m = tip.matcher(tip(0, START + 720, 150));
        assertTrue(m.matches(), m.toString());
        assertEquals(150, Double.parseDouble(m.group(1)), 1);
        // In display unit system 2 the tooltip shows 150 times 0.0283168, about 4.25, within 0.05.
        viewport().getScale().setDisplayUnitSystem(2);
        m = tip.matcher(tip(0, START + 720, 150));
        assertTrue(m.matches(), m.toString());
        assertEquals(150 * 0.0283168, Double.parseDouble(m.group(1)), 0.05);
        ((G2dGlyph) viewport().getGlyphVector().get(0)).getLine().setVisible(false);
        assertNull(tip(0, START + 720, 150), "a hidden curve has no tooltip");
    }

    @Test
    void aCalloutIsStillDrawnWhenItsCurveLosesItsData() throws Exception {
        // Three hourly points peak at 120 at START + 60, where the callout is placed.
        final TimeSeriesDataSet set = new TimeSeriesDataSet(series(null, "INST-VAL", START, 60, 100, 120, 110));
        plot(Arrays.asList(set), Arrays.asList(line(Color.blue)));
        ((G2dGlyph) viewport().getGlyphVector().get(0)).getLine().m_calloutTable.put(new WorldPt(START + 60, 120), "peak");
        // The new data are all missing, so the curve has no points left, yet after a repaint the
        // callout point is still drawn in black.
        set.setData(series(null, "INST-VAL", START, 60, M, M, M));
        paint();
        assertTrue(near(START + 60, 120, Color.black), "callout point");
    }

    @Test
    void aStepLineIsHitAndNearestOnlyAlongItsSteps() {
        final Scale scale = scale("step");
        final G2dLine line = new G2dLine();
        line.setScale(scale);
        final G2dLineProperties prop = line.getProperties();
        // In step style 1 each value holds over the period that ends at its time, so 8 runs from x
        // 50 to 60 and 6 from 60 to 70.
        prop.setLineStepStyle(1);
        line.setProperties(prop);
        line.setLineData(new double[] {50, 60, 70}, new double[] {5, 8, 6}, 3);

        // x 55 at y 8 lies on the step of the value 8.
        assertTrue(line.contains(new IntPoint(scale.e2x(55), scale.n2y(8))));
        // half way from the last point to the pixel origin, and to the world origin
        assertFalse(line.contains(new IntPoint(scale.e2x(35), scale.n2y(8))));
        final WorldPt nearest = new WorldPt();
        // The pixel at x 35, y 3 lies left of and below every step, and the nearest location
        // reported is the first data point, 50 and 5.
        line.getNearestLocation(new IntPoint(scale.e2x(35), scale.n2y(3)), nearest);
        assertEquals(50, nearest.e, 1e-9);
        assertEquals(5, nearest.n, 1e-9);
    }

    @Test
    void secondGranularityTimesBecomeMinutes() {
        // With one-second granularity, times 0 and 3600 seconds on Julian base day 2 become
        // minutes 2 * 1440 and 2 * 1440 + 60.
        final TimeSeriesContainer tsc = series(null, "INST-VAL", 0, 3600, 1, 2);
        tsc.timeGranularitySeconds = 1;
        tsc.julianBaseDate = 2;
        assertEquals(Arrays.toString(new long[] {2 * DAY, 2 * DAY + 60}),
                Arrays.toString(new TimeSeriesDataSet(tsc).times));
    }

    @Test
    void pairedDataCurvesAreDrawnAndNamedInTheLegend() throws Exception {
        final PairedDataContainer pdc = new PairedDataContainer();
        pdc.fullName = "/A/RES/ELEV-STOR///RATING/";
        pdc.xparameter = "Elev";
        pdc.xunits = "ft";
        pdc.yparameter = "Stor";
        pdc.xOrdinates = new double[] {900, 910, 920, 930, 940};
        // The second curve is missing its value at x 930.
        pdc.yOrdinates = new double[][] {{0, 100, 400, 900, 1600}, {0, 80, 300, M, 1300}};
        pdc.labels = new String[] {"1990 survey", "2010 survey"};
        final PairedDataSet set = new PairedDataSet(pdc);
        plot(Arrays.asList(set), Arrays.asList(line(Color.blue), line(Color.red)));

        assertEquals("Elev (ft)", _panel.getViewportAxis(viewport(), 0).getLabel());
        // Halfway from 900 to 910, the first curve runs from 0 to 100, so it passes 50; the second
        // runs from 80 to 300 at 915, passing 190.
        assertTrue(near(905, 50, Color.blue), "first curve");
        assertTrue(near(915, 190, Color.red), "second curve");
        // A straight line from 300 to 1300 would cross 800 at x 930, but the missing value leaves
        // a gap there.
        assertFalse(near(930, 800, Color.red), "gap at the invalid value");
        // Each curve's label becomes the text of its legend item.
        assertEquals("1990 survey", _panel.getLegendPanel().getLegendItem(set, 0).getProperties().text);
        final LegendItem second = _panel.getLegendPanel().getLegendItem(set, 1);
        assertEquals("2010 survey", second.getProperties().text);
        // The legend item's picture is painted on its own image; its centre pixel takes the second
        // curve's red.
        final BufferedImage pict = new BufferedImage(second.pict.getWidth(), second.pict.getHeight(), BufferedImage.TYPE_INT_RGB);
        second.pict.paint(pict.createGraphics());
        assertEquals(Color.red.getRGB(), pict.getRGB(pict.getWidth() / 2, pict.getHeight() / 2), "the second curve's picture");
    }

    @Test
    void seasonalDataAreDrawnOverTheYearWithGapsAndTooltips() throws Exception {
        final double[][] values = new double[6][];
        // Each day has values at minutes 0, 720 and 1200, rising by 3 a day; day 102 is then made
        // all missing.
        for (int d = 0; d < values.length; d++) {
            values[d] = new double[] {840 + 3 * d, 845 + 3 * d, 842 + 3 * d};
        }
        values[2] = new double[] {M, M, M};
        final List<G2dData> data = Arrays.asList(
                new SimpleSeasonalData("Guide curve", new double[] {100 * DAY, 101 * DAY, 102 * DAY, 103 * DAY, 104 * DAY},
                        new double[] {850, 855, 870, M, 880}),
                new ComplexSeasonalData("Daily pattern", new int[] {100, 101, 102, 103, 104, 105},
                        new int[] {0, 720, 1200}, values));
        // A missing value once made the complex glyph loop for ever; it is drawn off the event
        // thread first, so a loop fails this test alone.
        final Scale scale = new Scale("s", new TSAxis("x"), new Axis("y"));
        final G2dGlyph glyph = G2dGlyphFactory.createGlyph(new Viewport(new G2dPanel(), scale), data.get(1), scale);
        // The glyph runs on another thread and is stopped after 10 seconds, so a draw that never
        // ends fails here.
        assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> glyph.draw(new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB).createGraphics()));
        // With no properties, both curves are drawn in black.
        plot(data, null);

        assertTrue(_panel.getViewportAxis(viewport(), 0) instanceof TSAxis);
        // Halfway from 850 on day 100 to 855 on day 101 is 852.5; day 103 is missing, so nothing
        // joins 870 to 880.
        assertTrue(near(100.5 * DAY, 852.5, Color.black), "guide curve");
        assertFalse(near(103 * DAY, 875, Color.black), "guide curve gap");
        // Minute 1320 of day 100 is halfway from 842 at minute 1200 to 843 at the next day's
        // minute 0, which gives 842.5.
        assertTrue(near(100 * DAY + 1320, 842.5, Color.black), "daily pattern");
        assertFalse(near(102 * DAY + 600, 847, Color.black), "daily pattern gap");
        // The simple curve's tooltip shows a day and a whole value; the daily pattern's shows a
        // day, a time and two decimals.
        assertEquals("[12Apr ,870]", tip(0, 102 * DAY, 870));
        // Day 101 at minute 720 holds 845 + 3 = 848; day 104 at minute 720 holds 845 + 12 = 857.
        assertEquals("[11Apr 12:00 ,848.00]", tip(1, 101 * DAY + 720, 848));
        assertEquals("[14Apr 12:00 ,857.00]", tip(1, 104 * DAY + 720, 857));
        data.get(1).setYParameterId(0);
        data.get(1).setUnitSystem(1);
        viewport().getScale().setDisplayUnitSystem(2);
        // Once the data are marked with parameter id 0 and unit system 1 and the display is set to
        // system 2, 857 shows as 24.27, which is 857 × 0.0283168.
        assertEquals("[14Apr 12:00 ,24.27]", tip(1, 104 * DAY + 720, 857));
    }

    /**
     * Frequency curves over bins that start at x 0, 10 and 20.
     */
    private static PairedDataContainer frequencies(double[]... curves) {
        final PairedDataContainer pdc = new PairedDataContainer();
        pdc.fullName = "/A/B/FREQ///HIST/";
        pdc.xOrdinates = new double[] {0, 10, 20};
        pdc.yOrdinates = curves;
        return pdc;
    }

    @Test
    void histogramBinsAreFilledBarsFromZeroAtTheirOrigin() throws Exception {
        final G2dLineProperties prop = line(Color.black);
        prop.setFillColor(Color.orange);
        // the bin at x 0, frequency 3, spans these x ranges for LEFT, CENTER and RIGHT
        final double[][] spans = {{0, 10}, {-5, 5}, {-10, 0}};
        for (BinOrigin origin : BinOrigin.values()) {
            final double[] span = spans[origin.ordinal()];
            // Each bin is 10 wide, and the first has frequency 3.
            plot(Arrays.asList(new PairedDataHistogramDataSet(frequencies(new double[] {3, 7, 1}), 10, origin)),
                    Arrays.asList(prop));
            // Points one unit inside each edge of the first bar, at half its height, must be
            // filled.
            assertTrue(near(span[0] + 1, 1.5, Color.orange), origin + " bar");
            assertTrue(near(span[1] - 1, 1.5, Color.orange), origin + " bar");
            assertFalse(near(span[0] + 5, 4, Color.orange), origin + " above the bar");
            // The third bin, at x 20 with frequency 1, spans span[0] + 20 to span[0] + 30, so its
            // middle is span[0] + 25.
            assertTrue(near(span[0] + 25, 0.5, Color.orange), origin + " smallest bar");
        }
        // A second curve gives each bin its width.
        plot(Arrays.asList(new PairedDataHistogramDataSet(
                frequencies(new double[] {3, 7, 1}, new double[] {4, 4, 8}), 10, BinOrigin.LEFT)),
                Arrays.asList(prop));
        // The second curve makes the first bin 4 wide, from 0 to 4, so x 7 falls before the next
        // bin starts at 10; the third bin, 8 wide, covers 27.
        assertTrue(near(2, 1.5, Color.orange));
        assertFalse(near(7, 1.5, Color.orange), "between bins");
        assertTrue(near(27, 0.5, Color.orange));
        // All the bins of one data set share a single legend item.
        assertEquals(1, _panel.getLegendPanel().getComponentCount(), "the bins are one legend item");

        // Three curves are refused.
        assertThrows(IllegalArgumentException.class, () -> new PairedDataHistogramDataSet(
                frequencies(new double[3], new double[3], new double[3]), 10, BinOrigin.LEFT));
    }

    @Test
    void lineWidthDashFillsStepsSymbolsAndLabelFollowTheProperties() throws Exception {
        final G2dLineProperties below = line(Color.blue);
        // The first line is 3 pixels wide, filled below with fill type 2, and labelled in magenta.
        below.setLineWidth(3);
        below.setFillType(2);
        below.setFillColor(Color.cyan);
        below.setHasLabel(true);
        below._label = "LABEL";
        below.setLabelColor(Color.magenta);
        final G2dLineProperties symbols = line(Color.red);
        symbols.setLinePattern(new float[] {8, 4});
        symbols.setDrawPoints(true);
        symbols.setSymbolFillColor(Color.yellow);
        // Skip 2 with offset 1 puts symbols on points 1, 4 and 7, which is what the loop below
        // checks as i % 3 == 1.
        symbols.setSkipPoints(2);
        symbols.setOffsetPoint(1);
        final G2dLineProperties above = line(Color.green);
        // The third line is stepped and filled above with fill type 1.
        above.setLineStepStyle(1);
        above.setFillType(1);
        above.setFillColor(Color.pink);
        plot(Arrays.asList(
                new TimeSeriesDataSet(series(null, "INST-VAL", START, 60, 110, 110, 110, 110, 110, 110, 110, 110)),
                new TimeSeriesDataSet(series(null, "INST-VAL", START, 60, 150, 150, 150, 150, 150, 150, 150, 150)),
                new TimeSeriesDataSet(series(null, "INST-VAL", START, 60, 170, 190, 170, 190, 170, 190, 170, 190))),
                Arrays.asList(below, symbols, above));

        final Scale scale = viewport().getScale();
        final int y = viewport().getY() + scale.n2y(110);
        final int x = viewport().getX() + scale.e2x(START + 90);
        // With a width of 3, the pixel just below the line's centre is still blue.
        assertEquals(Color.blue.getRGB(), _image.getRGB(x, y + 1), "width");
        assertTrue(near(START + 90, 105, Color.cyan), "fill below");
        assertFalse(near(START + 90, 120, Color.cyan), "no fill above");
        boolean label = false;
        // The label is looked for between the viewport's left edge and x, up to 30 pixels above
        // the line.
        for (int i = viewport().getX(); i < x; i++) {
            for (int j = y - 30; j < y; j++) {
                label |= _image.getRGB(i, j) == Color.magenta.getRGB();
            }
        }
        assertTrue(label, "label at the start");

        for (int i = 0; i < 8; i++) {
            assertEquals(i % 3 == 1, near(START + 60 * i, 150, Color.yellow), "symbol " + i);
        }
        // An 8-on, 4-off dash colours some of the pixels along the row at 150, but not all of
        // them.
        int red = 0;
        for (int i = scale.e2x(START + 70); i < scale.e2x(START + 110); i++) {
            red += _image.getRGB(viewport().getX() + i, viewport().getY() + scale.n2y(150)) == Color.red.getRGB() ? 1 : 0;
        }
        assertTrue(red > 5 && red < scale.e2x(START + 110) - scale.e2x(START + 70), "dashes: " + red);

        // each value holds over the period that ends at its time: 170 from 60 to 120
        assertTrue(near(START + 90, 170, Color.green), "step at the period's value");
        // Pink lies above the step at 170 and none lies below it.
        assertTrue(near(START + 90, 180, Color.pink), "fill above");
        assertFalse(near(START + 90, 160, Color.pink), "no fill below");
    }

    @Test
    void aPolygonWhoseEdgesCrossTheWindowFromCornerToCornerIsFilledInIt() {
        // The new image is black, and the fill is clipped to the 10 by 10 window although every
        // vertex lies outside it.
        final BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Gfx2dDrawUtil.fillPolygonClipped(image.createGraphics(), new Rectangle(0, 0, 10, 10),
                new int[] {-5, 17, 4}, new int[] {-10, 13, 9}, 3, Color.red);
        assertEquals(Color.red.getRGB(), image.getRGB(5, 5));
        // This pixel stays black because it lies outside the window.
        assertEquals(Color.black.getRGB(), image.getRGB(12, 8), "outside the window");
    }

    @Test
    void logarithmicLineCurvesEachSegmentAsItsLogFunctionSays() {
        final Scale scale = scale("log");
        final G2dLogarithmicLine line = new G2dLogarithmicLine();
        line.setScale(scale);
        line.setLineColor(Color.red);
        line.setLineData(new double[] {1, 50, 100}, new double[] {0, 5, 10}, 3);
        final BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        line.drawLine(g, new Rectangle(0, 0, 400, 300));
        g.dispose();

        // Through 1,0 and 50,5, the log function gives 5 · ln 10 / ln 50, about 2.94, at x 10.
        final double atTen = new G2dLogarithmicLine.LogFunction(new double[] {1, 50}, new double[] {0, 5})
                .logEquation(10);
        assertEquals(5 * Math.log(10) / Math.log(50), atTen, 1e-9);
        final int px = scale.e2x(10);
        boolean onCurve = false;
        for (int dy = -1; dy <= 1; dy++) {
            onCurve |= image.getRGB(px, scale.n2y(atTen) + dy) == Color.red.getRGB();
        }
        assertTrue(onCurve, "on the log curve");
        // A straight segment from 1,0 to 50,5 would pass 5 · 9 / 49, about 0.92, at x 10; that
        // pixel is not red.
        assertFalse(image.getRGB(px, scale.n2y(10 * 5.0 / 49 - 5.0 / 49)) == Color.red.getRGB(), "not straight");
    }

    @Test
    void aLogPathFromFloatsStepsAsOneFromDoubles() {
        final List<Float> xs = new ArrayList<>();
        final float[] c = new float[6];
        // For the float points 1,0 and 10,1, the segments' x coordinates are 1, 5.5 and 10: both
        // ends and their midpoint.
        for (PathIterator it = new LogarithmicPathIterator(new float[] {1, 10}, new float[] {0, 1}, 2, 1, null);
                !it.isDone(); it.next()) {
            it.currentSegment(c);
            xs.add(c[0]);
        }
        assertEquals(Arrays.asList(1f, 5.5f, 10f), xs);
    }

    /** A scale of x 0..100 over 400 pixels and y 0..10 over 300 pixels, y up. */
    private static Scale scale(String name) {
        final Axis x = new Axis("x");
        final Axis y = new Axis("y");
        x.setActRange(0, 100);
        x.setLocalRange(0, 400);
        y.setActRange(0, 10);
        y.setLocalRange(300, 0);
        return new Scale(name, x, y);
    }
}
