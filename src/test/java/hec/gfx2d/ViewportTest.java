/*
 * Drives a Viewport shown in a real JFrame through three features: the in-plot legend drawn on
 * either side, a layer component moved and resized with synthetic mouse events, and the
 * right-click marker menu. show builds a G2dPanel on the Swing event thread from the groups shared
 * with DefaultPopupPlotCreatorTest. It shows the panel at 600 by 400, waits with settle and
 * returns the first viewport. Pixel checks use the shared paint, and a pixel counts as dark when
 * its red part is under 100.
 */
package hec.gfx2d;

import static hec.gfx2d.DefaultPopupPlotCreatorTest.groups;
import static hec.gfx2d.DefaultPopupPlotCreatorTest.paint;
import static hec.gfx2d.DefaultPopupPlotCreatorTest.settle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.geometry.Scale;
import hec.geometry.WorldPt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ViewportTest
{
  /**
   * Set by show, which every test calls, and disposed in close after each test.
   */
  private JFrame _frame;

  @AfterEach
  void close() throws Exception
  {
    SwingUtilities.invokeAndWait(_frame::dispose);
  }

  private Viewport show() throws Exception
  {
    G2dPanel panel = new G2dPanel();
    // Components are built and shown on the event thread, as Swing requires.
    SwingUtilities.invokeAndWait(() -> {
      panel.buildComponents(groups());
      _frame = new JFrame();
      _frame.add(panel);
      _frame.setSize(600, 400);
      _frame.setVisible(true);
    });
    // Queued layout and resize events run here, so the viewport has its size before it is
    // returned.
    settle();
    return panel.getViewports()[0];
  }

  private static boolean dark(BufferedImage image, int x, int y)
  {
    return new Color(image.getRGB(x, y)).getRed() < 100;
  }

  @Test
  void theInPlotLegendIsDrawnOnTheSideItsPropertiesName() throws Exception
  {
    Viewport vp = show();
    // Mirrors the left-side check: 15 pixels in from the viewport's right edge.
    int right = vp.getWidth() - 15;
    BufferedImage plain = paint(vp);
    // Baseline: with no legend drawn, both sample points are light.
    assertTrue(!dark(plain, 15, 20) && !dark(plain, right, 20));

    vp.getProperties().drawViewportLegend = true;
    BufferedImage left = paint(vp);
    // The box's double border starts 15 pixels in and 12 down; its rows hold the curves' labels.
    assertTrue(dark(left, 15, 20) && dark(left, 16, 20));
    assertTrue(!dark(left, right, 20));
    LegendItem item = vp._parent.getLegendPanel().getLegendItem(
      ((G2dGlyph)vp.getGlyphVector().get(1)).getG2dObject());
    // Two label heights, one for each curve's row in the legend box.
    int labelRows = 2 * item.label.getPreferredSize().height;
    // The bottom border lies 10 pixels below the two rows, and 2 pixels further down must be light
    // again. For example, with labels 16 high the rows take 32, so y 54 is dark and y 56 is light.
    assertTrue(dark(left, 15, 12 + labelRows + 10) && !dark(left, 15, 12 + labelRows + 12));

    vp.getProperties().drawViewportLegendAlign = "right";
    BufferedImage onRight = paint(vp);
    assertTrue(dark(onRight, right, 20) && !dark(onRight, 15, 20));
  }

  private static void mouse(Component c, int id, int x, int y)
  {
    // The event has button 1 down, a click count of 1 and no popup trigger; dispatchEvent hands it
    // to the component's listeners at once, within this event-thread task.
    c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                                   MouseEvent.BUTTON1));
  }

  @Test
  void aLayerComponentIsDraggedAndResizedByItsEdgesWithTheMouse() throws Exception
  {
    Viewport vp = show();
    ViewportLayer layer = new ViewportLayer(JLayeredPane.PALETTE_LAYER);
    G2dLabel label = new G2dLabel(vp._parent, 1);
    SwingUtilities.invokeAndWait(() -> {
      vp.addLayer(layer);
      vp.addLayerComponent(layer, label);
      label.setMinimumSize(new Dimension(40, 20));
      label.setBounds(50, 50, 120, 40);
    });
    settle();
    // Adding the layer sizes it to fill the viewport's layered pane.
    assertEquals(vp._layerdPane.getSize(), layer.getSize());
    SwingUtilities.invokeAndWait(() -> {
      // Grabbed inside, the component moves with the mouse and stays under it.
      mouse(label, MouseEvent.MOUSE_PRESSED, 60, 20);
      mouse(label, MouseEvent.MOUSE_DRAGGED, 70, 35);
      mouse(label, MouseEvent.MOUSE_DRAGGED, 60, 20);
      mouse(label, MouseEvent.MOUSE_DRAGGED, 70, 35);
      mouse(label, MouseEvent.MOUSE_RELEASED, 70, 35);
    });
    // Each drag moves the component by the drag point minus the press point, in its own
    // coordinates: +10,+15, then 0,0, then +10,+15. So 50,50 ends at 70,80, with the size
    // unchanged.
    assertEquals(new Rectangle(70, 80, 120, 40), label.getBounds());
    SwingUtilities.invokeAndWait(() -> {
      // The right edge follows the mouse.
      mouse(label, MouseEvent.MOUSE_PRESSED, 119, 20);
      mouse(label, MouseEvent.MOUSE_DRAGGED, 150, 20);
      mouse(label, MouseEvent.MOUSE_RELEASED, 150, 20);
      // The left edge follows it too, but not past the minimum width.
      mouse(label, MouseEvent.MOUSE_PRESSED, 1, 20);
      mouse(label, MouseEvent.MOUSE_DRAGGED, 101, 20);
      mouse(label, MouseEvent.MOUSE_DRAGGED, 111, 20);
      mouse(label, MouseEvent.MOUSE_RELEASED, 111, 20);
    });
    assertEquals(new Rectangle(170, 80, 50, 40), label.getBounds());
  }

  @Test
  void theMarkerMenuAddsMarkersWhereItWasOpened() throws Exception
  {
    Viewport vp = show();
    Scale scale = vp.getScale();
    // Above the short bars of category 4, where no curve answers the click.
    int x = scale.e2x(4.5), y = scale.n2y(120);
    for(String item : new String[] {"Add X Axis Marker", "Add Y Axis Marker", "Add Marker Point"})
    {
      SwingUtilities.invokeAndWait(() -> {
        // A right-button press with the popup-trigger flag set opens _popupMenu at the click. Each
        // pass reopens it and clicks the item whose text matches.
        vp.dispatchEvent(new MouseEvent(vp, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                                        x, y, 1, true, MouseEvent.BUTTON3));
        assertTrue(vp._popupMenu.isShowing());
        for(Component c : vp._popupMenu.getComponents())
          if(c instanceof JMenuItem && item.equals(((JMenuItem)c).getText()))
            ((JMenuItem)c).doClick();
      });
    }
    // Markers are listed in the order the menu items were clicked.
    List markers = vp.getAxisMarkers();
    assertEquals(3, markers.size());
    double e = scale.x2e(x), n = scale.y2n(y);
    WorldPt xMarker = (WorldPt)markers.get(0), yMarker = (WorldPt)markers.get(1),
      point = (WorldPt)markers.get(2);
    // An x marker keeps only e, with n as NaN. The exact == holds because both values come from
    // x2e of the same click pixel.
    assertTrue(xMarker.e == e && Double.isNaN(xMarker.n));
    assertTrue(Double.isNaN(yMarker.e) && yMarker.n == n);
    assertTrue(point.e == e && point.n == n);

    BufferedImage image = paint(vp);
    // Red is sampled on the x marker's line at n 60, on the y marker's line at e 0.5, and 4 pixels
    // right of the point marker.
    assertEquals(Color.red, new Color(image.getRGB(x, scale.n2y(60))), "x marker");
    assertEquals(Color.red, new Color(image.getRGB(scale.e2x(0.5), y)), "y marker");
    assertEquals(Color.red, new Color(image.getRGB(x + 4, y)), "marker point");
    // White 4 pixels right and 4 down shows the point marker's ink does not reach that far.
    assertEquals(Color.white, new Color(image.getRGB(x + 4, y + 4)));
  }
}
