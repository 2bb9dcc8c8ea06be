/*
 * Drives curve editing on shown plots the way a user does: through right-click menus on a
 * viewport, the properties dialog's buttons, and one dialog listing every curve of a viewport.
 * Most tests plot Points data, which PointsGlyph draws as lines once the glyph factory maps Points
 * to it, in a 500 by 400 frame. They then compare painted pixels, line properties, glyph order and
 * legend texts. Every Swing call goes through onEdt, and every click is followed by settle, so
 * handlers and repaints finish before the test reads results. AxisPropertiesTest reuses the static
 * helpers here.
 */
package hec.gfx2d;

import static hec.gfx2d.DefaultPopupPlotCreatorTest.paint;
import static hec.gfx2d.DefaultPopupPlotCreatorTest.settle;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.geometry.Scale;
import hec.geometry.WorldRect;
import hec.gfx2d.swing.charts.bar.G2dBarPlot;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import rma.swing.DefaultJPanel;

class CurvePropertiesTest {

    /** Curves given by points; one y array per curve. */
    static class Points extends G2dData {
        /**
         * x is shared by every curve of the set.
         */
        final double[] x;
        final double[][] y;

        Points(String name, double[] x, double[]... y) {
            // name is a field of G2dData, not of Points.
            this.name = name;
            this.x = x;
            this.y = y;
        }

        @Override
        public int getCurveCount() {
            // The curve count is the number of y arrays, so a Points with two arrays, such as
            // stage, gives two lines in one glyph.
            return y.length;
        }

        @Override
        public double[] getYValues(int i) {
            return y[i];
        }

        @Override
        public WorldRect getBounds() {
            // The bounds are the same constant for every data set, whatever its points.
            return new WorldRect(0, 10, 4, 0);
        }
    }

    /** Plots each curve of Points as a line. */
    public static class PointsGlyph extends G2dGlyph {
        public PointsGlyph(Viewport vp, Points points, Scale scale) {
            // Line i gets the shared x, its own y and as many points as x has. From the second
            // line on, its name gets " 2", " 3" and so on, so stage's lines are "stage" and "stage
            // 2".
            super(vp, points, scale);
            for (int i = 0; i < points.y.length; i++) {
                getLine(i).setLineData(points.x, points.y[i], points.x.length);
                getLine(i).setName(points.name + (i == 0 ? "" : " " + (i + 1)));
            }
        }
    }

    /**
     * Five x positions, 0 to 4, shared by each Points the tests build.
     */
    private static final double[] X = {0, 1, 2, 3, 4};

    @AfterEach
    void closeWindows() throws Exception {
        // Windows are disposed on the event thread after each test so that the next test's window
        // searches see only its own windows.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        // A lambda cannot assign a local variable, so the result and any exception come back from
        // the event thread through these references.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        // invokeAndWait blocks until call has run. An exception that call throws is caught there
        // and rethrown here on the test thread, so it fails the test with its own type.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** A panel of the curves in a shown frame. */
    private static G2dPanel show(Points... points) throws Exception {
        // Points is mapped to PointsGlyph by class name before the panel builds, so
        // buildComponents can draw Points data.
        G2dGlyphFactory.addMapping(Points.class.getName(), PointsGlyph.class.getName());
        return show(G2dPanel::new, new ArrayList<>(Arrays.asList(points)));
    }

    /** A panel that make gives, built on the data, in a shown frame. */
    static <T extends G2dPanel> T show(Supplier<T> make, List<?> data) throws Exception {
        // Building, adding and showing happen in one event-thread task, and the frame is 500 by
        // 400 so that every test's scale starts from the same frame size.
        T panel = onEdt(() -> {
            T p = make.get();
            p.buildComponents(data);
            JFrame frame = new JFrame();
            frame.add(p);
            frame.setSize(500, 400);
            frame.setVisible(true);
            return p;
        });
        // settle runs once the frame is showing, so layout and painting are done before the caller
        // reads positions or pixels.
        settle();
        return panel;
    }

    /**
     * The search is depth first in component order and the first match wins, so callers give tests
     * that pick out one component. It returns null when nothing matches.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container root, String text) {
        // The text must match exactly, so "OK", "Cancel" and "Apply" each pick one button of a
        // dialog.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static void click(AbstractButton button) throws Exception {
        onEdt(() -> {
            // doClick runs the button's listeners on the event thread, and settle then lets the
            // work they queue finish.
            button.doClick();
            return null;
        });
        settle();
    }

    /** Right-clicks a part of the plot; returns the menu that opened, or null. */
    static JPopupMenu rightClick(Component vp, int x, int y) throws Exception {
        return onEdt(() -> {
            // The selection is cleared first, so any path seen after the press comes from this
            // press.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            // A synthetic press with button 3 and the popup-trigger flag set is sent straight to
            // the component, with no real mouse involved.
            vp.dispatchEvent(new MouseEvent(vp, MouseEvent.MOUSE_PRESSED, 0,
                    InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
            // An open popup menu is the first element of the selected path. An empty path means no
            // menu opened, and the method returns null.
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            return path.length > 0 ? (JPopupMenu) path[0] : null;
        });
    }

    static JMenuItem item(JPopupMenu menu, String text) {
        return find(menu, JMenuItem.class, i -> text.equals(i.getText()));
    }

    static <T extends Window> T showing(Class<T> type, Predicate<T> test) throws Exception {
        // Polls up to 100 times, 50 ms apart, for a showing window of the type that passes the
        // test, since a dialog may be shown later by queued event-thread work. It returns null if
        // none appears.
        for (int i = 0; i < 100; i++) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
                        return type.cast(w);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static int[] pixels(BufferedImage image) {
        // All pixels as ARGB ints in row order, so that two paintings can be compared with
        // assertArrayEquals.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** True when a dark pixel lies within 2 pixels of (x, y). */
    private static boolean inkNear(BufferedImage image, int x, int y) {
        // Checks a 5 by 5 square centred on (x, y). A pixel counts as ink when its red part is
        // under 100, and the whole square must lie inside the image.
        for (int i = x - 2; i <= x + 2; i++) {
            for (int j = y - 2; j <= y + 2; j++) {
                if (new Color(image.getRGB(i, j)).getRed() < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    static void setColor(Container root, String name, Color color) throws Exception {
        // The colour button is found by component name, such as lineColor or fillColor. Its
        // background is what the dialog later takes as the chosen colour, as the Apply checks in
        // the bar test show.
        AbstractButton b = find(root, AbstractButton.class, x -> name.equals(x.getName()));
        onEdt(() -> {
            b.setBackground(color);
            return null;
        });
    }

    /** Opens one properties dialog listing every curve of the viewport; OK redraws it. */
    private static G2dLinesPropPanel editAllCurves(G2dPanel panel, Viewport vp) throws Exception {
        return onEdt(() -> {
            // The page lists the viewport's glyph vector and is given the legend panel, so its
            // legend edits reach the legend items.
            G2dLinesPropPanel p = new G2dLinesPropPanel();
            p.setLegendPanel(panel.getLegendPanel());
            p.setCurves(vp.getGlyphVector());
            // The frame that show created is the panel's window ancestor, hence the Frame cast.
            G2dPropertiesDlg dlg = new G2dPropertiesDlg((Frame) SwingUtilities.getWindowAncestor(panel),
                    false, "Curves", new DefaultJPanel[] {p});
            dlg.addOKListener(e -> vp.setDirty());
            dlg.setVisible(true);
            return p;
        });
    }

    /** The legend's item labels, in order. */
    private static List<String> legendTexts(G2dPanel panel) {
        List<String> legend = new ArrayList<>();
        // Reads the text of each legend item's properties in component order; every component of
        // the legend panel is taken to be a LegendItem.
        for (Component c : panel.getLegendPanel().getComponents()) {
            legend.add(((LegendItem) c).getProperties().text);
        }
        return legend;
    }

    @Test
    void barPropertiesApplyRedrawsTheGroupAndMainPrintsTheEvent() throws Exception {
        // System.out is replaced by a buffer because the bar plot built by main prints the events
        // it receives. The finally block puts the original back even when an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // main runs on the event thread. Its frame is then found by its content, whose first
            // component is a G2dBarPlot.
            SwingUtilities.invokeAndWait(() -> G2dBarPlot.main(new String[0]));
            JFrame frame = showing(JFrame.class, f -> f.getContentPane().getComponentCount() > 0
                    && f.getContentPane().getComponent(0) instanceof G2dBarPlot);
            onEdt(() -> {
                // Resizing and validating lays the plot out before its scale is read.
                frame.setSize(600, 400);
                frame.validate();
                return null;
            });
            settle();
            G2dBarPlot plot = (G2dBarPlot) frame.getContentPane().getComponent(0);
            Viewport vp = plot.getViewports()[0];
            Scale s = vp.getScale();
            // Category 3 holds 160 in both groups: group 0 on the left half, group 1 on the right.
            int x = s.e2x(3.25);
            // 3.75 is the other group's half of category 3, used to check that group is left
            // unchanged.
            int other = s.e2x(3.75);
            // y at 80 is half of the 160 both bars reach, so (x, y) and (other, y) lie inside the
            // bars.
            int y = s.n2y(80);
            BufferedImage before = paint(vp);

            // Off the bars only the viewport's own menu may open.
            JPopupMenu offBars = rightClick(vp, s.e2x(4.25), s.n2y(150));
            assertTrue(offBars == null || item(offBars, "Edit Properties") == null, "no curve menu off the bars");

            // The click at (x, y) on group 0's bar opens that group's menu; Cancel must then
            // discard the green fill.
            click(item(rightClick(vp, x, y), "Edit Properties"));
            G2dPropertiesDlg dlg = showing(G2dPropertiesDlg.class, d -> true);
            setColor(dlg, "fillColor", Color.green);
            click(button(dlg, "Cancel"));
            // Not displayable means the dialog was disposed, not only hidden.
            assertFalse(dlg.isDisplayable());
            assertArrayEquals(pixels(before), pixels(paint(vp)), "Cancel changes nothing");
            // Nothing was printed, so Cancel sent no change event.
            assertEquals("", printed.toString());

            click(item(rightClick(vp, x, y), "Edit Properties"));
            dlg = showing(G2dPropertiesDlg.class, d -> true);
            setColor(dlg, "lineColor", Color.red);
            setColor(dlg, "fillColor", Color.green);
            // Apply keeps the dialog open and pushes both colours to the group.
            click(button(dlg, "Apply"));
            assertTrue(dlg.isShowing());
            BufferedImage applied = paint(vp);
            assertEquals(Color.green, new Color(applied.getRGB(x, y)));
            // Only the clicked group changes; the other group's bar keeps its pixel.
            assertEquals(before.getRGB(other, y), applied.getRGB(other, y), "the other group keeps its colour");
            G2dGlyph group = (G2dGlyph) vp.getGlyphVector().get(0);
            // The line colour lands in the glyph's first line properties.
            assertEquals(Color.red, ((G2dLineProperties) group.getProperties().lineProperties.get(0)).getLineColor());
            // The legend item is looked up by the glyph's data object.
            LegendItem legend = plot.getLegendPanel().getLegendItem(group.getG2dObject());
            assertEquals(Color.green, new Color(paint(legend.pict).getRGB(12, 6)), "the legend shows the fill");
            // Apply printed exactly one event line.
            assertEquals("Received event0: linePropsChanged", printed.toString().trim());

            setColor(dlg, "fillColor", Color.blue);
            click(button(dlg, "OK"));
            assertFalse(dlg.isDisplayable());
            assertEquals(Color.blue, new Color(paint(vp).getRGB(x, y)));
            // OK applies again and prints a second line, two in all; \R splits on any line break.
            assertEquals(2, printed.toString().trim().split("\\R").length);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void curveMenuHidesShowsRemovesAndAddsCallouts() throws Exception {
        // flow zigzags between 1 and 5, and stage is flat at 9, away from the point under test.
        G2dPanel panel = show(new Points("flow", X, new double[] {1, 5, 1, 5, 1}),
                new Points("stage", X, new double[] {9, 9, 9, 9, 9}));
        Viewport vp = panel.getViewports()[0];
        Scale s = vp.getScale();
        G2dGlyph flow = (G2dGlyph) vp.getGlyphVector().get(0);
        G2dLine line = flow.getLine();
        // (1, 5) is a peak vertex of flow, where its line leaves ink.
        int px = s.e2x(1);
        int py = s.n2y(5);
        BufferedImage plain = paint(vp);
        assertTrue(inkNear(plain, px, py));

        // Hiding clears the line's visible flag, so its ink goes from the point.
        click(item(rightClick(vp, px, py), "Hide Curve"));
        assertFalse(line.isVisible());
        assertFalse(inkNear(paint(vp), px, py));
        // A tooltip query at the hidden curve's point gives null.
        assertNull(vp.getToolTipText(new MouseEvent(vp, MouseEvent.MOUSE_MOVED, 0, 0, px, py, 0, false)));
        // A right-click on the hidden curve opens its menu, and its curves page lists it.
        click(item(rightClick(vp, px, py), "Show Curve"));
        assertTrue(line.isVisible());
        // Showing the curve again restores the plain painting pixel for pixel.
        assertArrayEquals(pixels(plain), pixels(paint(vp)));
        // The curve is hidden again; in its dialog, one click on Draw Curve then OK make it
        // visible, so the box must open unchecked for a hidden line.
        click(item(rightClick(vp, px, py), "Hide Curve"));
        click(item(rightClick(vp, px, py), "Edit Properties"));
        G2dPropertiesDlg dlg = showing(G2dPropertiesDlg.class, d -> true);
        click(find(dlg, JCheckBox.class, c -> "Draw Curve".equals(c.getText())));
        click(button(dlg, "OK"));
        assertTrue(line.isVisible());

        JMenuItem add = item(rightClick(vp, px, py), "Add Callout");
        // The click is queued with invokeLater, so the test thread does not wait on it while the
        // prompt it opens is up. The test then finds that prompt by title and answers it.
        SwingUtilities.invokeLater(add::doClick);
        JDialog ask = showing(JDialog.class, d -> "Add Callout".equals(d.getTitle()));
        onEdt(() -> {
            // The callout text goes into the prompt's first text field, and OK is clicked, in one
            // event-thread task.
            find(ask, JTextField.class, t -> true).setText("peak");
            button(ask, "OK").doClick();
            return null;
        });
        settle();
        // The text is stored as a value in the line's callout table.
        assertTrue(line.m_calloutTable.containsValue("peak"));
        BufferedImage withCallout = paint(vp);
        assertFalse(Arrays.equals(pixels(plain), pixels(withCallout)), "the callout is drawn");

        // Hide and Show Callouts only switch drawing: the paintings match the plain and callout
        // images exactly.
        click(item(rightClick(vp, px, py), "Hide Callouts"));
        assertArrayEquals(pixels(plain), pixels(paint(vp)));
        click(item(rightClick(vp, px, py), "Show Callouts"));
        assertArrayEquals(pixels(withCallout), pixels(paint(vp)));
        // Clear Callouts empties the table, and the painting returns to the plain image.
        click(item(rightClick(vp, px, py), "Clear Callouts"));
        assertTrue(line.m_calloutTable.isEmpty());
        assertArrayEquals(pixels(plain), pixels(paint(vp)));

        // Remove Curve takes flow's glyph out of the viewport and its item out of the legend,
        // leaving stage's.
        click(item(rightClick(vp, px, py), "Remove Curve"));
        assertFalse(vp.getGlyphVector().contains(flow));
        assertEquals(1, vp.getGlyphVector().size());
        assertEquals(1, panel.getLegendPanel().getComponentCount(), "the legend drops the removed curve");
        assertFalse(inkNear(paint(vp), px, py));
    }

    @Test
    void linesPropPanelReordersHidesAndEditsSeveralCurves() throws Exception {
        G2dPanel panel = show(new Points("flow", X, new double[] {1, 5, 1, 5, 1}),
                new Points("stage", X, new double[] {2, 2, 2, 2, 2}, new double[] {3, 3, 3, 3, 3}),
                new Points("storage", X, new double[] {8, 8, 8, 8, 8}));
        Viewport vp = panel.getViewports()[0];
        // This copy keeps the original order for identity checks after the glyph vector is
        // reordered.
        List glyphs = new ArrayList(vp.getGlyphVector());
        G2dGlyph flow = (G2dGlyph) glyphs.get(0);
        G2dGlyph stage = (G2dGlyph) glyphs.get(1);
        G2dGlyph storage = (G2dGlyph) glyphs.get(2);
        G2dLinesPropPanel linesPanel = editAllCurves(panel, vp);
        CurveSelecter list = find(linesPanel, CurveSelecter.class, l -> true);
        // There is one row per line, named as PointsGlyph named them, in glyph order.
        assertEquals("[flow, stage, stage 2, storage]", ((rma.swing.list.RmaListModel) list.getModel()).getVector().toString());

        onEdt(() -> {
            // storage is row 3; three moves up bring it to the top.
            list.setSelectedIndex(3);
            return null;
        });
        AbstractButton up = find(linesPanel, AbstractButton.class, b -> "curve_up".equals(b.getName()));
        for (int i = 0; i < 3; i++) {
            click(up);
        }
        assertEquals("[storage, flow, stage, stage 2]", ((rma.swing.list.RmaListModel) list.getModel()).getVector().toString());

        JCheckBox drawCurve = find(linesPanel, JCheckBox.class, c -> "Draw Curve".equals(c.getText()));
        JCheckBox inLegend = find(linesPanel, JCheckBox.class, c -> "Show in Legend".equals(c.getText()));
        // After the move the rows are storage, flow, stage and stage 2. flow (row 1) leaves the
        // legend, stage (row 2) stops drawing, and storage (row 0) is left selected for the edits
        // that follow.
        onEdt(() -> {
            list.setSelectedIndex(1);
            inLegend.doClick();
            list.setSelectedIndex(2);
            drawCurve.doClick();
            list.setSelectedIndex(0);
            return null;
        });
        // The colour, the line label and the legend text below all go to storage, the row selected
        // last.
        setColor(linesPanel, "lineColor", Color.red);
        G2dLineLabelPropertiesPanel labelPage = find(linesPanel, G2dLineLabelPropertiesPanel.class, p -> true);
        LabelPropertiesPanel legendPage = find(linesPanel, LabelPropertiesPanel.class, p -> true);
        onEdt(() -> {
            // The label page's first checkbox turns the line label on, and its first text field
            // sets the label text.
            find(labelPage, JCheckBox.class, c -> true).setSelected(true);
            find(labelPage, JTextField.class, t -> true).setText("Reservoir");
            find(legendPage, JTextField.class, t -> true).setText("Storage (af)");
            return null;
        });
        // Apply sits on the dialog that holds the page.
        click(button(SwingUtilities.getWindowAncestor(linesPanel), "Apply"));

        // Glyph order follows the rows. stage's two rows belong to one glyph, which keeps its
        // place after flow.
        assertEquals(Arrays.asList(storage, flow, stage), vp.getGlyphVector());
        // Draw Curve was cleared only on stage's first line; its second line still draws.
        assertFalse(stage.getLine().isVisible());
        assertTrue(stage.getLine(1).isVisible());
        // flow's glyph has its legend items turned off.
        assertFalse(flow.isLegendItemsVisible());
        G2dLineProperties props = storage.getLine().getProperties();
        assertEquals(Color.red, props.getLineColor());
        assertTrue(props.hasLabel());
        assertEquals("Reservoir", props.getLabel());
        // The legend holds storage's edited text first, then stage's two lines; flow's item is
        // gone.
        assertEquals(Arrays.asList("Storage (af)", "stage", "stage 2"), legendTexts(panel));
        // The edited legend label lasts when another curve is applied.
        onEdt(() -> {
            // stage's row is applied next; storage's text must stay as edited.
            list.setSelectedIndex(2);
            return null;
        });
        click(button(SwingUtilities.getWindowAncestor(linesPanel), "Apply"));
        assertEquals("Storage (af)", ((LegendItem) panel.getLegendPanel().getComponent(0)).getProperties().text);
        // The plot draws storage first now, then flow; stage's first curve is gone.
        BufferedImage image = paint(vp);
        Scale s = vp.getScale();
        // storage is flat at 8, so the pixel at x 2.5 is red. stage's first line, flat at 2, no
        // longer leaves ink there.
        assertEquals(Color.red, new Color(image.getRGB(s.e2x(2.5), s.n2y(8))));
        assertFalse(inkNear(image, s.e2x(2.5), s.n2y(2)));
    }

    @Test
    void aCurvePutBackInTheLegendGetsItsOwnItem() throws Exception {
        // Three flat curves at 1, 5 and 9, so a right-click at x 2 and one of those heights hits
        // one curve only.
        G2dPanel panel = show(new Points("LOCA", X, new double[] {1, 1, 1, 1, 1}),
                new Points("LOCB", X, new double[] {5, 5, 5, 5, 5}),
                new Points("LOCC", X, new double[] {9, 9, 9, 9, 9}));
        Viewport vp = panel.getViewports()[0];
        Scale s = vp.getScale();
        // LOCB off the legend and back through its own dialog, which has no legend item to show;
        // then LOCC off.
        for (double y : new double[] {5, 5, 9}) {
            // Each pass toggles Show in Legend once for the curve at that height: LOCB off, LOCB
            // back on, then LOCC off.
            click(item(rightClick(vp, s.e2x(2), s.n2y(y)), "Edit Properties"));
            G2dPropertiesDlg dlg = showing(G2dPropertiesDlg.class, d -> true);
            click(find(dlg, JCheckBox.class, c -> "Show in Legend".equals(c.getText())));
            click(button(dlg, "OK"));
        }
        // LOCC back in one dialog of all curves, selected after LOCB, whose item the page showed.
        G2dLinesPropPanel linesPanel = editAllCurves(panel, vp);
        CurveSelecter list = find(linesPanel, CurveSelecter.class, l -> true);
        onEdt(() -> {
            // The selection moves from LOCB's row, which has a legend item, to LOCC's row, which
            // has none.
            list.setSelectedIndex(1);
            list.setSelectedIndex(2);
            return null;
        });
        click(find(linesPanel, JCheckBox.class, c -> "Show in Legend".equals(c.getText())));
        click(button(SwingUtilities.getWindowAncestor(linesPanel), "OK"));
        // LOCC gets a new item of its own after LOCB rather than taking LOCB's, and the legend
        // keeps curve order.
        assertEquals(Arrays.asList("LOCA", "LOCB", "LOCC"), legendTexts(panel));
    }

    @Test
    void okWithoutEditsKeepsEveryPropertyOfTheCurve() throws Exception {
        G2dPanel panel = show(new Points("flow", X, new double[] {1, 5, 1, 5, 1}));
        Viewport vp = panel.getViewports()[0];
        G2dLine line = ((G2dGlyph) vp.getGlyphVector().get(0)).getLine();
        G2dLineProperties props = line.getProperties();
        // Each property is given a set value, so a dialog that put any of them back to another
        // value would fail the comparison below.
        props.setLineColor(Color.blue);
        props.setLineWidth(2.5f);
        props.setLinePattern(G2dLineProperties.lookupStyle("Dash Dot"));
        props.setDrawPoints(true);
        props.setSymbolType(4);
        props.setSymbolSize(9);
        props.setSymbolLineColor(Color.orange);
        props.setSymbolFillColor(Color.cyan);
        props.setFillType(2);
        props.setFillPattern(3);
        props.setFillColor(Color.pink);
        props.setHasLabel(true);
        props._label = "flow label";
        props.setLabelAlignment(2);
        props.setLabelPosition(1);
        props.setLabelFont(new Font("Serif", Font.BOLD | Font.ITALIC, 15));
        props.setLabelColor(Color.magenta);
        line.setProperties(props);
        // The clone is taken before the dialog opens, so later changes to props cannot alter the
        // expected value; the comparison relies on G2dLineProperties.equals.
        G2dLineProperties expected = props.clone();

        // editLineProperties returns the dialog it shows.
        G2dPropertiesDlg dlg = onEdt(() -> line.editLineProperties());
        assertNotNull(dlg);
        click(button(dlg, "OK"));
        // OK with no edits must write back equal values for every property.
        assertEquals(expected, line.getProperties());
    }

    @Test
    void rowsKeepTheirGlyphsCheckboxesAndLegendEdits() throws Exception {
        G2dPanel panel = show(new Points("flow", X, new double[] {1, 5, 1, 5, 1}),
                new Points("stage", X, new double[] {2, 2, 2, 2, 2}, new double[] {3, 3, 3, 3, 3}));
        Viewport vp = panel.getViewports()[0];
        G2dGlyph flow = (G2dGlyph) vp.getGlyphVector().get(0);
        G2dGlyph stage = (G2dGlyph) vp.getGlyphVector().get(1);
        G2dLinesPropPanel linesPanel = editAllCurves(panel, vp);
        CurveSelecter list = find(linesPanel, CurveSelecter.class, l -> true);
        JCheckBox inLegend = find(linesPanel, JCheckBox.class, c -> "Show in Legend".equals(c.getText()));
        LabelPropertiesPanel legendPage = find(linesPanel, LabelPropertiesPanel.class, p -> true);
        // Rows flow, stage, stage 2: flow off the legend, then through stage 2 to stage.
        onEdt(() -> {
            // With rows flow, stage and stage 2, flow leaves the legend. The selection then passes
            // through stage 2 before stage, so the box shown for stage must be stage's own.
            list.setSelectedIndex(0);
            inLegend.doClick();
            list.setSelectedIndex(2);
            list.setSelectedIndex(1);
            return null;
        });
        // stage stays in the legend, so flow's change was not carried to it.
        assertTrue(stage.isLegendItemsVisible());
        // stage's legend text edited, then saved from the stage 2 row after flow's.
        onEdt(() -> {
            // stage's legend text is edited, then the selection moves to flow and on to stage 2
            // before OK; the edit must be kept as stage's.
            find(legendPage, JTextField.class, t -> true).setText("Stage (ft)");
            list.setSelectedIndex(0);
            list.setSelectedIndex(2);
            return null;
        });
        click(button(SwingUtilities.getWindowAncestor(linesPanel), "OK"));
        assertFalse(flow.isLegendItemsVisible());
        // Without flow, the legend shows stage's edited text, then stage 2.
        assertEquals(Arrays.asList("Stage (ft)", "stage 2"), legendTexts(panel));
    }

    @Test
    void pairedDataPageEditsReachTheCurve() throws Exception {
        G2dPanel panel = show(G2dPanel::new, pairedAndTimeSeries());
        Viewport vp = panel.getViewports()[0];
        // The paired-data glyph's draw properties, read again after OK.
        G2dGlyphDrawProp drawProp = ((G2dGlyph) vp.getGlyphVector().get(0)).getProperties();
        G2dLinesPropPanel linesPanel = editAllCurves(panel, vp);
        CurveSelecter list = find(linesPanel, CurveSelecter.class, l -> true);
        // The first spinner of the paired-data page, whose value ends up as the label interval
        // according to the last assertion.
        JSpinner labelEvery = find(find(linesPanel, PairedDataPropertiesPanel.class, p -> true), JSpinner.class, s -> true);
        onEdt(() -> {
            // 5 is set on the paired-data row, then the time series row is selected and then the
            // paired row again.
            labelEvery.setValue(5);
            list.setSelectedIndex(1);
            list.setSelectedIndex(0);
            return null;
        });
        // Switching rows kept the unsaved 5 for the paired row.
        assertEquals(5, labelEvery.getValue());
        onEdt(() -> {
            labelEvery.setValue(7);
            return null;
        });
        click(button(SwingUtilities.getWindowAncestor(linesPanel), "OK"));
        // OK writes the latest value, 7, into the glyph's draw properties.
        assertEquals(7, drawProp.getLabelInterval());
    }

    /** A paired data set of one curve and a time series. */
    private static List<Object> pairedAndTimeSeries() {
        // One curve of three ordinates; numberOrdinates and numberCurves match the arrays' sizes.
        PairedDataContainer pdc = new PairedDataContainer();
        pdc.xOrdinates = new double[] {1, 2, 3};
        pdc.yOrdinates = new double[][] {{4, 5, 6}};
        pdc.numberOrdinates = 3;
        pdc.numberCurves = 1;
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = "/A/LOC/FLOW//1HOUR/OBS/";
        tsc.type = "INST-VAL";
        tsc.times = new int[] {60, 120, 180};
        tsc.values = new double[] {1, 2, 3};
        tsc.numberValues = 3;
        // Each container is wrapped in its data set type. The tests find the paired data first and
        // the time series second among viewport 0's glyphs.
        return new ArrayList<>(Arrays.asList(new PairedDataSet(pdc), new TimeSeriesDataSet(tsc)));
    }

    @Test
    void theLastTabFollowsTheSelectedCurvesData() throws Exception {
        // Built on the event thread without being shown; only the page's tabs are tested.
        G2dLinesPropPanel linesPanel = onEdt(() -> {
            G2dPanel p = new G2dPanel();
            p.buildComponents(pairedAndTimeSeries());
            G2dLinesPropPanel lp = new G2dLinesPropPanel();
            lp.setCurves(p.getViewports()[0].getGlyphVector());
            return lp;
        });
        CurveSelecter list = find(linesPanel, CurveSelecter.class, l -> true);
        JTabbedPane tabs = find(linesPanel, JTabbedPane.class, t -> true);
        onEdt(() -> {
            list.setSelectedIndex(0);
            return null;
        });
        // Tab 3 follows the selected row: the paired-data page for the paired curve.
        assertTrue(tabs.getComponentAt(3) instanceof PairedDataPropertiesPanel);
        onEdt(() -> {
            list.setSelectedIndex(1);
            return null;
        });
        // For the time series, tab 3 holds the data-quality page and is disabled, while tab 2
        // stays enabled.
        assertTrue(tabs.getComponentAt(3) instanceof G2dDataQualityPropertiesPanel2);
        assertFalse(tabs.isEnabledAt(3));
        assertTrue(tabs.isEnabledAt(2));
    }
}
