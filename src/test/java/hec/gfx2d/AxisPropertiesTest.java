/*
 * Checks, on a shown bar plot, the right-click menus of the axis tics, the axis titles and a
 * legend label, and that each menu's Edit Properties opens a properties dialog whose edits reach
 * that part. It reuses the shown-frame, menu, click, colour and pixel helpers of
 * CurvePropertiesTest and the data groups and painting of DefaultPopupPlotCreatorTest. Each test
 * gets a new plot in a new frame, and every window is disposed afterwards, so neither dialogs nor
 * frames carry over between tests. The last test paints category tics into an image of its own to
 * measure where their labels begin.
 */
package hec.gfx2d;

import static hec.gfx2d.CurvePropertiesTest.button;
import static hec.gfx2d.CurvePropertiesTest.click;
import static hec.gfx2d.CurvePropertiesTest.find;
import static hec.gfx2d.CurvePropertiesTest.item;
import static hec.gfx2d.CurvePropertiesTest.onEdt;
import static hec.gfx2d.CurvePropertiesTest.pixels;
import static hec.gfx2d.CurvePropertiesTest.rightClick;
import static hec.gfx2d.CurvePropertiesTest.setColor;
import static hec.gfx2d.CurvePropertiesTest.showing;
import static hec.gfx2d.DefaultPopupPlotCreatorTest.groups;
import static hec.gfx2d.DefaultPopupPlotCreatorTest.paint;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.geometry.CategoryAxis;
import hec.gfx2d.swing.charts.bar.G2dBarPlot;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AxisPropertiesTest {
    /**
     * The plot under test, built anew before each test.
     */
    private G2dBarPlot _plot;

    @BeforeEach
    void show() throws Exception {
        // show builds and shows the plot on the event thread and settles it before the test reads
        // its components.
        _plot = CurvePropertiesTest.show(G2dBarPlot::new, groups());
    }

    @AfterEach
    void close() throws Exception {
        // Disposing every window, including dialogs a failed test left open, keeps the next test's
        // window searches to its own windows.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /** The tics of slot 0 (x, categories) or 1 (y). */
    private AxisTics tics(int slot) {
        return _plot.getViewportAxisTics(_plot.getViewports()[0], slot);
    }

    private AxisLabel title(int slot) {
        // The title is the AxisLabel whose axis is the very object the tics use; it is searched
        // for through the plot's whole component tree.
        return find(_plot, AxisLabel.class, l -> l._axis == tics(slot).getAxis());
    }

    private LegendItem legend() {
        return (LegendItem) _plot.getLegendPanel().getComponent(0);
    }

    /** Chooses Edit Properties on the part's menu and returns the dialog that opens. */
    private static G2dPropertiesDlg edit(G2dComponent part) throws Exception {
        // The menu opens at (5, 5) in the part's own coordinates. The dialog is then awaited by
        // polling, since it may show only after the click returns.
        click(item(rightClick(part, 5, 5), "Edit Properties"));
        return showing(G2dPropertiesDlg.class, d -> true);
    }

    /** Sets the first spinner of a page, then its first text field when text is not null. */
    private static void set(Container page, int value, String text) throws Exception {
        onEdt(() -> {
            // Only the first spinner and the first text field found depth first are set, so the
            // page's layout decides which property these values reach.
            find(page, JSpinner.class, s -> true).setValue(value);
            if (text != null) {
                find(page, JTextField.class, t -> true).setText(text);
            }
            return null;
        });
    }

    @Test
    void aPopupClickOnTheTicsATitleOrALegendLabelShowsItsMenu() throws Exception {
        // Each part must open its own _popupMenu rather than some other menu.
        for (G2dComponent part : new G2dComponent[] {tics(0), tics(1), title(0), title(1), legend().label}) {
            assertSame(part._popupMenu, rightClick(part, 5, 5));
        }
    }

    @Test
    void ticsEditPropertiesOpensTheTicsPageWhoseApplyRedrawsThemAndCancelKeepsThem() throws Exception {
        AxisTics tics = tics(0);
        int height = tics.getHeight();
        BufferedImage before = paint(tics);
        // Cancel runs first. The pixel check at the top of the loop is trivially true on the first
        // pass, and on the second pass it proves that Cancel left the painting unchanged before
        // Apply is tried.
        for (String end : new String[] {"Cancel", "Apply"}) {
            assertArrayEquals(pixels(before), pixels(paint(tics)));
            G2dPropertiesDlg dlg = edit(tics);
            // The dialog opens on tab 0, the tics page.
            assertEquals(0, dlg._tabs.getSelectedIndex());
            set(dlg, 12, null);
            setColor(dlg, "axisTicColor", Color.red);
            click(button(dlg, end));
        }
        // Only Apply took effect: the tics are 7 pixels taller and some red is drawn.
        assertEquals(height + 7, tics.getHeight(), "longer tics");
        assertTrue(Arrays.stream(pixels(paint(tics))).anyMatch(p -> p == Color.red.getRGB()));
    }

    @Test
    void titleEditPropertiesOpensTheAxisPropertiesAtTheTitlePage() throws Exception {
        AxisLabel title = title(1);
        int width = title.getWidth();
        G2dPropertiesDlg dlg = edit(title);
        // The selected tab shows that the dialog opened at the title page, and assertSame shows
        // that the page edits the title's own properties object.
        LabelPropertiesPanel page = (LabelPropertiesPanel) dlg._tabs.getSelectedComponent();
        assertSame(title.getProperties(), page.getData());
        set(page, 20, "Flow (cfs)");
        click(button(dlg, "OK"));
        assertEquals("Flow (cfs)", title.getProperties().text);
        assertTrue(title.getWidth() > width, "the larger font widens the title");
    }

    @Test
    void categoryTicsOnTheLeftEdgeStartTheirLabelsJustPastTheTics() throws Exception {
        // A separate CategoryAxisTics on the plot's x axis and viewport, so this test controls its
        // bounds and painting.
        CategoryAxisTics tics = new CategoryAxisTics(_plot, (CategoryAxis) tics(0).getAxis(), tics(0).getViewport(), 0);
        BufferedImage image = new BufferedImage(100, _plot.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            tics.setBounds(0, 0, image.getWidth(), image.getHeight());
            Graphics2D g = image.createGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            tics.paint(g);
            g.dispose();
            return null;
        });
        // Labels are expected to start 4 pixels past the end of the major tic. The scan begins 2
        // pixels before that gap so that a label drawn too close is also found.
        int gap = tics.getProperties().majorTicLength + 4;
        // first is the leftmost column holding any dark pixel (red part under 100), or -1 if there
        // is none.
        int first = IntStream.range(gap - 2, image.getWidth())
            .filter(x -> IntStream.range(0, image.getHeight()).anyMatch(y -> new Color(image.getRGB(x, y)).getRed() < 100))
            .findFirst().orElse(-1);
        // Up to 2 blank columns are allowed before the first dark pixel of the labels.
        assertTrue(first >= gap && first <= gap + 2, "labels start at " + first);
    }

    @Test
    void legendLabelEditPropertiesEditsItsOwnProperties() throws Exception {
        LegendItem legend = legend();
        int width = legend.label.getWidth();
        G2dPropertiesDlg dlg = edit(legend.label);
        // The page is searched for anywhere in the dialog rather than read as the selected tab.
        LabelPropertiesPanel page = find(dlg, LabelPropertiesPanel.class, p -> true);
        // The page edits the legend item's own properties object.
        assertSame(legend.getProperties(), page.getData());
        set(page, 12, "Total flow at the gauges");
        click(button(dlg, "OK"));
        assertTrue(legend.label.getWidth() > width, "the longer text is drawn");
    }
}
