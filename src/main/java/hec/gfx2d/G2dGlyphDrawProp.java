package hec.gfx2d;

import java.util.Vector;

/**
 * Drawing properties of a glyph: one G2dLineProperties per curve, in curve order.
 */
public class G2dGlyphDrawProp
{
  public Vector lineProperties = new Vector();
}
