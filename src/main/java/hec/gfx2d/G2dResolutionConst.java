package hec.gfx2d;

/**
 * Resolution constants. Sizes in the draw properties are given in points at PRINTER_SCALE dots
 * per inch; a device of another resolution scales them by its resolution / PRINTER_SCALE.
 */
public class G2dResolutionConst
{
  /** Dots per inch the property sizes are given in; the screen draws at this resolution. */
  public static final int PRINTER_SCALE = 72;
}
