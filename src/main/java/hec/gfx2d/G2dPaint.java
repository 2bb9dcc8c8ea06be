package hec.gfx2d;

import java.awt.Paint;
import java.util.Map;

/**
 * A fill paint that depends on where the glyph is: before each fill it is handed the glyph's
 * world bounds ("WORLD_BOUNDS", a Rectangle2D) and its scale ("SCALE").
 */
public interface G2dPaint extends Paint
{
  void setPaintParameters(Map parameters);
}
