package hec.gfx2d;

import java.util.Vector;

/**
 * Drawing properties of a glyph: one G2dLineProperties per curve, in curve order.
 */
public class G2dGlyphDrawProp
{
  public Vector lineProperties = new Vector();
  /** For a family of curves: every how many curves one is labelled. */
  public int labelInterval = 1;
  /** For a family of curves: every how many curves one is drawn as a major line. */
  public int majorMinorInterval = 1;
  public int drawingMode = 0;

  public int getLabelInterval()
  {
    return labelInterval;
  }

  public int getMajorMinorInterval()
  {
    return majorMinorInterval;
  }

  public int getDrawingMode()
  {
    return drawingMode;
  }
}
