/*
 * Tests G2dBarPlot end to end: its main window, the bars, axes and legend before and after a
 * resize, when buildComponents rebuilds its viewport, and hit tests and tooltips. groups builds
 * one BarData per value, alternating between two category names, and wraps the list in two
 * BarGroupData objects, totals and used. assertBars then checks by colour that group 0 fills the
 * left half and group 1 the right half of each category. All Swing work runs on the event thread
 * through invokeAndWait, and settle follows each layout change so queued resize events reach the
 * viewport before sizes or pixels are read. Every frame a test opens goes into _frames and is
 * disposed afterwards.
 */
package hec.gfx2d.swing.charts.bar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.geometry.CategoryAxis;
import hec.geometry.IntPoint;
import hec.geometry.Scale;
import hec.gfx2d.AxisTics;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class G2dBarPlotTest {

    /**
     * Eight values with 160 the tallest, which tests the top of the y axis range.
     */
    private static final double[] VALUES = {10, 20, 15, 160, 40, 10, 95, 50};
    private final List<JFrame> _frames = new ArrayList<>();

    @AfterEach
    void closeFrames() throws Exception {
        SwingUtilities.invokeAndWait(() -> _frames.forEach(JFrame::dispose));
    }

    private static List<BarGroupData> groups(double... values) {
        final List<BarData> bars = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Even indexes get the name ACTT2 and odd ones LEWT2.
            final BarData bar = new BarData(i, i % 2 == 0 ? "ACTT2" : "LEWT2");
            bar.setValue(values[i]);
            bars.add(bar);
        }
        // A list the caller may change and build again.
        return new ArrayList<>(Arrays.asList(
                new BarGroupData(bars, 2, 0, "totals", false, new DecimalFormat("#0")),
                new BarGroupData(bars, 2, 1, "used", false, new DecimalFormat("#0"))));
    }

    /** Shows the plot in a frame of the given size and waits until it is laid out. */
    private G2dBarPlot show(G2dBarPlot plot, int width, int height) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            _frames.add(frame);
            frame.add(plot);
            frame.setSize(width, height);
            frame.setVisible(true);
        });
        settle();
        return plot;
    }

    private static void settle() throws Exception {
        // Component events (the viewport's resize listener) are queued; let them run.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private static BufferedImage paint(Component c) throws Exception {
        // The image matches the component's size, and painting into it gives panel coordinates
        // without relying on the screen.
        final BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            final Graphics2D g = image.createGraphics();
            c.paint(g);
            g.dispose();
        });
        return image;
    }

    /** The panel pixel at a world point of the first viewport. */
    private static Color colorAt(BufferedImage image, G2dBarPlot plot, double e, double n) {
        final Viewport vp = plot.getViewports()[0];
        final Scale scale = vp.getScale();
        // Scale gives pixels within the viewport, so the viewport's x and y are added to reach the
        // panel pixel in the image.
        return new Color(image.getRGB(vp.getX() + scale.e2x(e), vp.getY() + scale.n2y(n)));
    }

    private static boolean hasInk(BufferedImage image, Rectangle r) {
        for (int x = r.x; x < r.x + r.width; x++) {
            for (int y = r.y; y < r.y + r.height; y++) {
                // A pixel counts as ink when its red part is under 100, so the white background
                // never does.
                if (new Color(image.getRGB(x, y)).getRed() < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertBars(BufferedImage image, G2dBarPlot plot, double[] values,
            Color left, Color right) {
        for (int k = 0; k < values.length; k++) {
            // The left group fills the left half of category k, the right group the right half.
            assertEquals(left, colorAt(image, plot, k + 0.25, values[k] / 2), "left bar " + k);
            assertEquals(right, colorAt(image, plot, k + 0.75, values[k] / 2), "right bar " + k);
            // Above the bar top the plot background shows.
            final double above = values[k] + 8;
            // 8 units above the top is checked only while still under the axis maximum, so a bar
            // near the top may skip this check.
            if (above < plot.getViewports()[0].getAxis("y1").getActMax()) {
                assertEquals(Color.white, colorAt(image, plot, k + 0.25, above), "above " + k);
            }
        }
    }

    @Test
    void mainShowsTheBarChartWindow() throws Exception {
        // main runs on the event thread; afterwards the last showing JFrame found is taken as its
        // window.
        SwingUtilities.invokeAndWait(() -> G2dBarPlot.main(new String[0]));
        settle();
        JFrame frame = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f instanceof JFrame) {
                frame = (JFrame) f;
            }
        }
        _frames.add(frame);
        final G2dBarPlot plot = (G2dBarPlot) frame.getContentPane().getComponent(0);
        assertEquals(2, plot.getViewports()[0].getGlyphVector().size());
        final CategoryAxis x = (CategoryAxis) plot.getViewports()[0].getAxis("x1");
        assertEquals(16, x.getCategoryStreams().size());
        assertEquals("ACTT2", x.getCategoryName(0));
        assertEquals("LEWT2", x.getCategoryName(3));
        // The tallest bar, 160, is inside the y axis's shown range.
        assertTrue(plot.getViewports()[0].getAxis("y1").getActMax() >= 160);
    }

    @Test
    void barsAxesAndLegendAreDrawnAndFollowAResize() throws Exception {
        final G2dBarPlot plot = show(new G2dBarPlot(), 700, 450);
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(groups(VALUES)));
        settle();
        // A fresh producer's first colour is expected for group 0, and one restarted with 1 gives
        // the colour expected for group 1.
        final Color first = new ColorProducer().next().getFillColor();
        final ColorProducer producer = new ColorProducer();
        producer.restart(1);
        final Color second = producer.next().getFillColor();
        assertNotSame(first, second);

        BufferedImage image = paint(plot);
        assertBars(image, plot, VALUES, first, second);
        final AxisTics xTics = plot.getViewportAxisTics(plot.getViewports()[0], 0);
        final AxisTics yTics = plot.getViewportAxisTics(plot.getViewports()[0], 1);
        assertTrue(hasInk(image, xTics.getBounds()), "category names under the x axis");
        assertTrue(hasInk(image, yTics.getBounds()), "tics and labels on the y axis");
        // One legend component for each bar group.
        assertEquals(2, plot.getLegendPanel().getComponentCount());
        assertTrue(hasInk(image, plot.getLegendPanel().getBounds()), "legend");

        // Painting and laying out again leaves the x axis band as it was.
        final int bandHeight = xTics.getHeight();
        SwingUtilities.invokeAndWait(() -> {
            plot.invalidate();
            plot.validate();
        });
        paint(plot);
        assertEquals(bandHeight, xTics.getHeight());

        final int oldWidth = plot.getViewports()[0].getWidth();
        // After shrinking the frame, the viewport must be narrower and the bars still drawn at
        // their world positions.
        SwingUtilities.invokeAndWait(() -> _frames.get(0).setSize(500, 350));
        settle();
        assertTrue(plot.getViewports()[0].getWidth() < oldWidth);
        image = paint(plot);
        assertBars(image, plot, VALUES, first, second);
    }

    @Test
    void buildComponentsPlotsOtherDataWithGivenPropertiesAndSkipsRepeats() throws Exception {
        final G2dBarPlot plot = show(new G2dBarPlot(), 600, 400);
        final List<BarGroupData> data = groups(30, 60, 90);
        final G2dLineProperties red = new G2dLineProperties();
        red.setFillColor(Color.red);
        red.setLineColor(Color.red);
        final G2dLineProperties green = red.clone();
        green.setFillColor(Color.green);
        final List<G2dLineProperties> props = Arrays.asList(red, green);
        // Supplied properties colour the groups: red fill for the first and green for the second.
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(data, props));
        settle();
        assertBars(paint(plot), plot, new double[] {30, 60, 90}, Color.red, Color.green);

        final Viewport built = plot.getViewports()[0];
        // Same list and same properties: the existing viewport object is kept.
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(data, props));
        assertSame(built, plot.getViewports()[0], "same list and properties: no rebuild");

        // Without properties they are generated, which differs from red and green, so a new
        // viewport is built.
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(data));
        assertNotSame(built, plot.getViewports()[0], "other properties: rebuilt");
        final Viewport generated = plot.getViewports()[0];
        // A second call without properties keeps the viewport, since the generated properties
        // compare equal.
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(data));
        assertSame(generated, plot.getViewports()[0], "generated properties compare equal");

        // An empty list leaves a viewport with no glyphs, no category x axis and no plot objects.
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(new ArrayList<>()));
        settle();
        final Viewport empty = plot.getViewports()[0];
        assertTrue(empty.getGlyphVector().isEmpty());
        assertFalse(empty.getAxis("x1") instanceof CategoryAxis);
        assertTrue(plot.getPlotObjects().isEmpty());
    }

    @Test
    void theCallersListIsRebuiltWhenItChangesAndIsNeverCleared() throws Exception {
        final G2dBarPlot plot = show(new G2dBarPlot(), 600, 400);
        final List<BarGroupData> data = groups(30, 60, 90);
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(data));
        settle();

        final List<BarGroupData> other = groups(50, 10, 40);
        // The caller's own list changes in place; passing the same list object again must still
        // rebuild, because its contents differ.
        data.set(0, other.get(0));
        data.set(1, other.get(1));
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(data));
        settle();
        final ColorProducer producer = new ColorProducer();
        final Color first = producer.next().getFillColor();
        assertBars(paint(plot), plot, new double[] {50, 10, 40}, first, producer.next().getFillColor());

        // A null list must leave the caller's list untouched, still holding the groups set above.
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(null));
        assertEquals(other, data);
    }

    @Test
    void hitTestsAndTooltipsAnswerForTheBarUnderTheMouse() throws Exception {
        final G2dBarPlot plot = show(new G2dBarPlot(), 600, 400);
        SwingUtilities.invokeAndWait(() -> plot.buildComponents(groups(VALUES)));
        settle();
        paint(plot);
        final Viewport vp = plot.getViewports()[0];
        final G2dGlyph totals = (G2dGlyph) vp.getGlyphVector().get(0);
        final G2dGlyph used = (G2dGlyph) vp.getGlyphVector().get(1);
        final Scale scale = vp.getScale();
        // Category 3 has value 160, so at n 100 its left half hits totals and its right half hits
        // used. Category 4 has value 40, so n 100 is above its bar.
        final IntPoint onLeft = new IntPoint(scale.e2x(3.25), scale.n2y(100));
        final IntPoint onRight = new IntPoint(scale.e2x(3.75), scale.n2y(100));
        final IntPoint aboveShortBar = new IntPoint(scale.e2x(4.25), scale.n2y(100));

        assertTrue(totals.dataAtPoint(onLeft));
        assertFalse(used.dataAtPoint(onLeft));
        assertTrue(used.dataAtPoint(onRight));
        assertFalse(totals.dataAtPoint(aboveShortBar));

        // The tooltip is the name of the group under the mouse, and null where no bar is.
        assertEquals("totals", vp.getToolTipText(mouseAt(vp, onLeft)));
        assertEquals("used", vp.getToolTipText(mouseAt(vp, onRight)));
        assertNull(vp.getToolTipText(mouseAt(vp, aboveShortBar)));
    }

    private static MouseEvent mouseAt(Component c, IntPoint p) {
        // A move event with no buttons down and a click count of 0, at the given viewport pixel.
        return new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false);
    }
}
