package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rma.swing.RmaColor;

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

  /**
   * Writes each field set as a "name=value" line (colours as "r,g,b[,a]"), then endLabel at the
   * caller's indent.
   */
  public void writeProperties(BufferedWriter bw, String endLabel)
  {
    PropertiesSerializer.incrementRecursion();
    String indent = PropertiesSerializer.getIndent();
    for(Field field : getClass().getFields())
    {
      if(Modifier.isStatic(field.getModifiers()))
        continue;
      try
      {
        Object value = field.get(this);
        if(value != null)
          rma.util.RMAIO.fout(bw, indent + field.getName() + "=" + (value instanceof Color
            ? RmaColor.color2String((Color)value) : value));
      }
      catch(IllegalAccessException e)
      {
        // public fields only
      }
    }
    PropertiesSerializer.decrementRecursion();
    rma.util.RMAIO.fout(bw, PropertiesSerializer.getIndent() + endLabel);
  }

  /** Reads the lines writeProperties writes, up to and including endLabel. */
  public void readProperties(BufferedReader br, String endLabel)
  {
    try
    {
      String line;
      while((line = br.readLine()) != null)
      {
        String name = rma.util.RMAIO.getType(line, "=");
        if(name.equalsIgnoreCase(endLabel))
          break;
        String value = rma.util.RMAIO.getParam(line, "=");
        Field field;
        try
        {
          field = getClass().getField(name);
        }
        catch(NoSuchFieldException e)
        {
          continue;
        }
        Class type = field.getType();
        if(type == String.class)
          field.set(this, value);
        else if(type == boolean.class)
          field.setBoolean(this, Boolean.parseBoolean(value));
        else if(type == int.class)
          field.setInt(this, rma.util.RMAIO.parseInt(value, field.getInt(this)));
        else if(type == Color.class)
          field.set(this, RmaColor.parseColorString(value));
      }
    }
    catch(IOException | IllegalAccessException e)
    {
      System.out.println("Error in readProperties(BufferedReader) of G2dLabelDrawProp");
    }
  }
}
