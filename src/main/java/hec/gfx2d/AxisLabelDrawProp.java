package hec.gfx2d;

import java.awt.Font;

/**
 * Drawing properties of an axis title: bold and centred.
 */
public class AxisLabelDrawProp extends G2dLabelDrawProp
{
  public AxisLabelDrawProp()
  {
    fontStyle = Font.BOLD;
    align = 1;
  }
}
