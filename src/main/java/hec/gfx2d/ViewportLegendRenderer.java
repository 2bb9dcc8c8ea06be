package hec.gfx2d;

import java.awt.Graphics2D;

/**
 * Draws the legend inside a viewport's plot.
 */
public interface ViewportLegendRenderer
{
  /**
   * @param g2d the viewport's graphics
   * @param parent the panel whose legend supplies the items
   * @param viewport the viewport drawn
   */
  void drawLegend(Graphics2D g2d, G2dPanel parent, Viewport viewport);
}
