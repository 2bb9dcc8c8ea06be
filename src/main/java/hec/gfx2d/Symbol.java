package hec.gfx2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Shape;

/**
 * Point symbols: a shape of a given type and size centred on a pixel, filled in one colour and
 * outlined in another. Type 0 draws nothing.
 */
public class Symbol
{
  public static final String[] SYMBOL_NAMES = {"None", "Square", "Circle", "Triangle",
    "Diamond", "X", "Plus"};

  /** Symbol mode: drawn within the current clip only. */
  public static final int NO_CLIP = 1;
  /** Symbol mode: drawn anywhere on the component, whatever the clip. */
  public static final int CLIP = 2;

  /**
   * @return the type of a symbol name, ignoring case, or Integer.MIN_VALUE for an unknown name
   */
  public static int getSymbolType(String name)
  {
    for(int i = 0; i < SYMBOL_NAMES.length; i++)
    {
      if(SYMBOL_NAMES[i].equalsIgnoreCase(name))
        return i;
    }
    return Integer.MIN_VALUE;
  }

  /** @return the name of a symbol type, or null for an unknown type */
  public static String getSymbolName(int type)
  {
    if(type < 0 || type >= SYMBOL_NAMES.length)
      return null;
    return SYMBOL_NAMES[type];
  }

  /** Draws a symbol size pixels across at screen resolution. */
  public static void draw(Graphics g, int x, int y, int type, Color edgeColor,
                          Color fillColor, int size)
  {
    draw2(g, x, y, type, edgeColor, fillColor, size, G2dResolutionConst.PRINTER_SCALE);
  }

  public static void draw2(Graphics g, int x, int y, int type, Color edgeColor,
                           Color fillColor, float size, int resolution)
  {
    draw2(g, x, y, type, edgeColor, fillColor, size, resolution, NO_CLIP);
  }

  /**
   * Draws a symbol size points across, scaled by resolution / PRINTER_SCALE.
   * @param mode NO_CLIP to stay within the current clip, CLIP to draw whatever the clip
   */
  public static void draw2(Graphics g, int x, int y, int type, Color edgeColor,
                           Color fillColor, float size, int resolution, int mode)
  {
    int d = Math.max(1, Math.round(size * resolution / G2dResolutionConst.PRINTER_SCALE));
    int r = d / 2;
    Shape shape = null;
    boolean filled = true;
    switch(type)
    {
      case 1: shape = new java.awt.Rectangle(x - r, y - r, d, d); break;
      case 2: shape = new java.awt.geom.Ellipse2D.Float(x - r, y - r, d, d); break;
      case 3: shape = new Polygon(new int[]{x - r, x, x + r}, new int[]{y + r, y - r, y + r}, 3);
              break;
      case 4: shape = new Polygon(new int[]{x - r, x, x + r, x}, new int[]{y, y - r, y, y + r}, 4);
              break;
      case 5:
      case 6: filled = false; break;
      default: return;
    }
    Graphics g2 = g.create();
    try
    {
      if(mode == CLIP)
        g2.setClip(null);
      if(filled)
      {
        java.awt.Graphics2D g2d = (java.awt.Graphics2D)g2;
        if(fillColor != null)
        {
          g2d.setColor(fillColor);
          g2d.fill(shape);
        }
        g2d.setColor(edgeColor != null ? edgeColor : fillColor);
        g2d.draw(shape);
      }
      else
      {
        g2.setColor(edgeColor != null ? edgeColor : fillColor);
        if(type == 5)
        {
          g2.drawLine(x - r, y - r, x + r, y + r);
          g2.drawLine(x - r, y + r, x + r, y - r);
        }
        else
        {
          g2.drawLine(x - r, y, x + r, y);
          g2.drawLine(x, y - r, x, y + r);
        }
      }
    }
    finally
    {
      g2.dispose();
    }
  }
}
