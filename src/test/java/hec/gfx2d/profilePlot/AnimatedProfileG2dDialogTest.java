/*
 * Tests AnimatedProfileG2dDialog with ProfileDataG2dObject profiles built from a closed formula,
 * so every expected value is computed rather than stored. profile gives each time step three
 * points, with x = 100 + 10 j + t and y from value. The dialog copies the current step of the
 * selected parameter into each object's _profx and _profy, and the tests read those back. They
 * cover the opening step and title, the axis-reversal flags, the animation control's buttons and
 * slider, the Parameter menu, the Tabulate table, profiles over shifted time lists and a missing
 * value. closeWindows disposes every open window after each test, including the control and table
 * windows the tests open.
 */
package hec.gfx2d.profilePlot;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataTable.HecDataTableFrame;
import hec.geometry.Scale;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.Viewport;
import hec.heclib.util.HecTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnimatedProfileG2dDialogTest {

    /** 06:00 of a day, then hourly steps. */
    private static final int T0 = 43000 * 1440 + 360;
    /**
     * Three steps, each 60 after the one before, in the same unit as T0.
     */
    private static final int[] TIMES = {T0, T0 + 60, T0 + 120};

    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /** y of parameter p at step t, point j: 10 p + offset + t + j / 10; x is 100 + 10 j + t. */
    private static double value(int p, int t, int j, double offset) {
        // For example, p 1, t 2, j 1 and offset 1 give 10 + 1 + 2 + 0.1 = 13.1. The tenths keep a
        // profile's three points apart, and offset 1 keeps profile B off profile A.
        return 10 * p + offset + t + j / 10.0;
    }

    private static ProfileDataG2dObject profile(String name, int[] times, double offset, String... params) {
        // x is indexed by step then point, and y by parameter, step and point, in the order the
        // constructor takes them.
        double[][] x = new double[times.length][3];
        double[][][] y = new double[params.length][times.length][3];
        for (int t = 0; t < times.length; t++) {
            for (int j = 0; j < 3; j++) {
                x[t][j] = 100 + 10 * j + t;
                for (int p = 0; p < params.length; p++) {
                    y[p][t][j] = value(p, t, j, offset);
                }
            }
        }
        // Parameter names, times and both arrays are passed in as built above.
        return new ProfileDataG2dObject(name, params, times, x, y);
    }

    private static double[] expected(int p, int t, double offset) {
        return new double[] {value(p, t, 0, offset), value(p, t, 1, offset), value(p, t, 2, offset)};
    }

    /**
     * The line-property vector is empty; the two flags ask for reversed x and y axes.
     */
    private static AnimatedProfileG2dDialog dialog(boolean reverseX, boolean reverseY, Object... objects) {
        return new AnimatedProfileG2dDialog(null, "Profiles", false, new Vector(Arrays.asList(objects)),
                new Vector(), reverseX, reverseY);
    }

    private static JMenuItem item(AnimatedProfileG2dDialog d, String menu, String text) {
        for (int m = 0; m < d.getJMenuBar().getMenuCount(); m++) {
            JMenu jm = d.getJMenuBar().getMenu(m);
            // The menu-name test sits in the loop condition, so menus with other names are skipped
            // without scanning their items. JMenu.getItem returns null for entries that are not
            // menu items, such as separators, hence the null check.
            for (int i = 0; jm.getText().equals(menu) && i < jm.getItemCount(); i++) {
                if (jm.getItem(i) != null && jm.getItem(i).getText().equals(text)) {
                    return jm.getItem(i);
                }
            }
        }
        // Failing here names the menu path that was looked for.
        throw new AssertionError(menu + " > " + text + " not found");
    }

    /**
     * Searches depth first and returns the first match. When text is not null, the child is cast
     * to AbstractButton, so matching by text only suits button types.
     */
    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void opensOnTheFirstStepTitledWithTheStartTimeWithTheAxesReversedAsAsked() throws Exception {
        ProfileDataG2dObject a = profile("A", TIMES, 0, "PH", "TEMP");
        ProfileDataG2dObject b = profile("B", TIMES, 1, "PH", "TEMP");
        G2dLineProperties red = new G2dLineProperties();
        red.setLineColor(Color.red);
        red._lineWidth = 3;
        G2dLineProperties blue = red.clone();
        blue.setLineColor(Color.blue);
        AnimatedProfileG2dDialog d = new AnimatedProfileG2dDialog(null, "Profiles", false,
                new Vector(Arrays.asList(a, b)), new Vector(Arrays.asList(red, blue)), true, false);
        SwingUtilities.invokeAndWait(() -> d.setVisible(true));
        // Three empty event-thread tasks let the events queued by showing the dialog run first.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }

        // The title must equal the first time, formatted here exactly as the dialog is expected to
        // format it.
        assertEquals(new HecTime(T0, 1).dateAndTime(107), d.getTitle());
        assertArrayEquals(expected(0, 0, 0), a._profy);
        assertArrayEquals(expected(0, 0, 1), b._profy);
        assertFalse(item(d, "File", "Configure Plot Layout").isVisible());

        Viewport vp = d.getViewports()[0];
        Scale scale = vp.getScale();
        // reverseX true puts e 100 to the right of e 120, while reverseY false keeps larger n
        // higher, that is, at a smaller pixel y.
        assertTrue(scale.e2x(100) > scale.e2x(120), "x reversed");
        assertTrue(scale.n2y(0) > scale.n2y(2), "y upright");
        // Paints straight into an image through paintGfx2 on the event thread, so pixels can be
        // read without the screen.
        BufferedImage image = new BufferedImage(vp.getWidth(), vp.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = image.createGraphics();
            vp.paintGfx2(g);
            g.dispose();
        });
        // the middle point of each step-0 profile, in its own colour
        assertEquals(Color.red, new Color(image.getRGB(scale.e2x(110), scale.n2y(value(0, 0, 1, 0)))));
        assertEquals(Color.blue, new Color(image.getRGB(scale.e2x(110), scale.n2y(value(0, 0, 1, 1)))));
    }

    @Test
    void theAnimationControlStepsThePlotAndItsSliderFollowsTheButtons() {
        ProfileDataG2dObject a = profile("A", TIMES, 0, "PH", "TEMP");
        ProfileDataG2dObject b = profile("B", TIMES, 1, "PH", "TEMP");
        AnimatedProfileG2dDialog d = dialog(false, false, a, b);
        item(d, "View", "Animate").doClick();
        // The Animate item opens the control dialog, which the dialog keeps in dlg.
        ProfileAnimationDlg c = d.dlg;
        assertTrue(c.isVisible());
        assertEquals("Animation Control", c.getTitle());

        // Traced: Step Forward 0 to 1, End to 2, Step Forward stays at the last step 2, Reset to
        // 0, Step Forward to 1, Step Back to 0, End to 2, Start to 0.
        String[] presses = {"Step Forward", "End", "Step Forward", "Reset", "Step Forward", "Step Back", "End", "Start"};
        int[] steps = {1, 2, 2, 0, 1, 0, 2, 0};
        for (int i = 0; i < presses.length; i++) {
            find(c.getContentPane(), AbstractButton.class, presses[i]).doClick();
            assertEquals(steps[i], c._slider.getValue(), presses[i]);
            assertArrayEquals(expected(0, steps[i], 0), a._profy, presses[i]);
            assertArrayEquals(expected(0, steps[i], 1), b._profy, presses[i]);
            // Point 1's x at step t is 100 + 10 + t, so _profx must follow the step as well.
            assertEquals(100 + 10 + steps[i], a._profx[1], presses[i]);
        }
        // Moving the slider directly also redraws the plot, and Step Back then counts from the
        // slider's new value 2.
        c._slider.setValue(2);
        assertArrayEquals(expected(0, 2, 0), a._profy);
        find(c.getContentPane(), AbstractButton.class, "Step Back").doClick();
        assertEquals(1, c._slider.getValue());
        assertArrayEquals(expected(0, 1, 1), b._profy);
    }

    @Test
    void choosingAParameterChecksItAndRedrawsItsProfilesAtTheCurrentStep() {
        ProfileDataG2dObject a = profile("A", TIMES, 0, "PH", "TEMP");
        ProfileDataG2dObject b = profile("B", TIMES, 1, "PH", "TEMP");
        AnimatedProfileG2dDialog d = dialog(false, false, a, b);
        JMenuItem ph = item(d, "Parameter", "PH");
        JMenuItem temp = item(d, "Parameter", "TEMP");
        assertTrue(ph.isSelected());
        assertFalse(temp.isSelected());
        // Moving to step 1 first shows that switching the parameter keeps the current step.
        d.sliderMoved(1);

        // The click runs in another thread, and the test fails if it has not returned within 10
        // seconds.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> temp.doClick());
        assertTrue(temp.isSelected());
        assertFalse(ph.isSelected());
        // Parameter index 1, TEMP, at step 1, for both profiles.
        assertArrayEquals(expected(1, 1, 0), a._profy);
        assertArrayEquals(expected(1, 1, 1), b._profy);
    }

    @Test
    void tabulateShowsTheCurrentProfilesAsReadOnlyPairedData() {
        ProfileDataG2dObject a = profile("A", TIMES, 0, "PH", "TEMP");
        ProfileDataG2dObject b = profile("B", TIMES, 1, "PH", "TEMP");
        AnimatedProfileG2dDialog d = dialog(false, false, a, b);
        d.sliderMoved(1);
        item(d, "File", "Tabulate").doClick();

        // Tabulate opens a table window; the first visible HecDataTableFrame among all windows is
        // taken.
        HecDataTableFrame frame = (HecDataTableFrame) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof HecDataTableFrame && w.isVisible()).findFirst().orElse(null);
        assertNotNull(frame);
        JTable table = find(frame.getContentPane(), JTable.class, null);
        // Column 0 is elevation; columns 1 and 3 hold PH for A and for B at step 1.
        assertEquals(4, table.getColumnCount());
        assertEquals("Elevation", table.getColumnName(0));
        assertEquals("PH- B", table.getColumnName(3));
        for (int j = 0; j < 3; j++) {
            assertEquals(101.0 + 10 * j, table.getValueAt(j, 0));
            assertEquals(value(0, 1, j, 0), table.getValueAt(j, 1));
            assertEquals(value(0, 1, j, 1), table.getValueAt(j, 3));
        }
        assertFalse(table.isCellEditable(0, 1));
    }

    @Test
    void profilesOverDifferentTimesOpenAtTheLatestStart() {
        ProfileDataG2dObject a = profile("A", TIMES, 0, "PH");
        // B starts 60 later, so opening at the latest start puts A at its step 1 and B at its step
        // 0.
        ProfileDataG2dObject b = profile("B", new int[] {T0 + 60, T0 + 120, T0 + 180}, 1, "PH");
        AnimatedProfileG2dDialog d = dialog(false, false, a, b);
        assertEquals(new HecTime(T0 + 60, 1).dateAndTime(107), d.getTitle());
        assertArrayEquals(expected(0, 1, 0), a._profy);
        assertArrayEquals(expected(0, 0, 1), b._profy);
    }

    @Test
    void aParameterAProfileLacksDrawsNothingForItAndAMissingValueLeavesAGap() {
        ProfileDataG2dObject a = profile("A", TIMES, 0, "PH", "TEMP");
        ProfileDataG2dObject b = profile("B", TIMES, 1, "PH", "DO");
        // Profile B, parameter DO (its index 1), step 0, point 1 becomes missing.
        b._rec._yData[1][0][1] = Double.NaN;
        AnimatedProfileG2dDialog d = dialog(false, false, a, b);
        // A has no DO parameter, yet choosing DO must still work for both profiles.
        item(d, "Parameter", "DO").doClick();

        Graphics2D g = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).createGraphics();
        G2dGlyph ga = (G2dGlyph) d.getViewports()[0].getGlyphVector().get(0);
        G2dGlyph gb = (G2dGlyph) d.getViewports()[0].getGlyphVector().get(1);
        ga.draw(g);
        gb.draw(g);
        // A, which lacks DO, gets no segments at all, while B still gets segments around its
        // missing point.
        assertEquals(0, ga.getLine().getNumLineSegments());
        assertEquals(2, gb.getLine().getNumLineSegments());
    }
}
