package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties of a text label.
 */
public class G2dLabelDrawProp implements Cloneable
{
  public String text = "";
  /** Path of an icon drawn above the text, or null. */
  public String iconPath = null;
  public boolean showLabel = true;
  /** Scale the font with the panel's font scale, within minFontSize and maxFontSize. */
  public boolean useFontScaling = true;
  public String fontFamily = "Dialog";
  public int fontStyle = Font.PLAIN;
  public int fontSize = 12;
  public int maxFontSize = 24;
  public int minFontSize = 6;
  /** 0 left, 1 centred, 2 right. */
  public int align = 1;
  /** Degrees counter-clockwise. */
  public int rotation = 0;
  /** Extra pixels around the text. */
  public int space = 2;
  public Color textColor = Color.black;
  public boolean drawBackground = false;
  public Color backgroundColor = Color.white;
  /** Background transparency in percent, 0 opaque. */
  public int backgroundTransparency = 0;
  /** Background fill pattern of rma.util.FillPatternFactory, 0 solid. */
  public int fillPattern = 0;
  public boolean drawBorder = false;
  public Color borderColor = Color.black;

  /** @return the background opacity for an AlphaComposite, 1 opaque */
  public float getAlphaComposite()
  {
    return (100 - backgroundTransparency) / 100f;
  }

  public Font getFont()
  {
    return G2dFont.newFont(fontFamily, fontStyle, fontSize);
  }

  public void setFont(Font font)
  {
    fontFamily = font.getFamily();
    fontStyle = font.getStyle();
    fontSize = font.getSize();
  }

  public Object getClone()
  {
    try
    {
      return super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
