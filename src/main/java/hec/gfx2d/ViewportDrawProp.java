package hec.gfx2d;

import java.awt.Color;

/**
 * Drawing properties of a viewport.
 */
public class ViewportDrawProp
{
  public Color backgroundColor = Color.white;
  public Color borderColor = Color.black;
  /** Draw a legend of the glyphs inside the plot. */
  public boolean drawViewportLegend = false;
  /** Where the in-plot legend goes: "RIGHT", or the left otherwise. */
  public String drawViewportLegendAlign = "LEFT";
}
