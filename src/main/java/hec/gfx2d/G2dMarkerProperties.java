package hec.gfx2d;

import java.awt.Font;

/**
 * Marker properties.
 */
public class G2dMarkerProperties
{
  /**
   * Reads a font written as family,STYLE,size, e.g. "Dialog,BOLDITALIC,12" (the form
   * G2dLine.getLabelFontString writes). A missing style is PLAIN and a missing or bad size is 12;
   * null gives null.
   */
  public static Font string2font(String text)
  {
    if(text == null)
      return null;
    String[] parts = text.split(",");
    String upper = parts.length > 1 ? parts[1].trim().toUpperCase() : "";
    int style = Font.PLAIN;
    if(upper.contains("BOLD"))
      style |= Font.BOLD;
    if(upper.contains("ITALIC"))
      style |= Font.ITALIC;
    int size = 12;
    try
    {
      if(parts.length > 2)
        size = Integer.parseInt(parts[2].trim());
    }
    catch(NumberFormatException e)
    {
      size = 12;
    }
    return G2dFont.newFont(parts[0].trim(), style, size);
  }
}
