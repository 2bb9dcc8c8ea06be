package hec.gfx2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A text label of a plot panel: one or more lines of text, optionally rotated, with an optional
 * icon above them, drawn with the label's G2dLabelDrawProp.
 */
public class G2dLabel extends G2dComponent
{
  protected G2dLabelDrawProp _drawProp;
  /** The lines of text, as last set by setText. */
  protected String[] _text;
  protected Icon _icon;
  /** Where the label sits in its container: 0 left, 1 right, 2 top, 3 bottom. */
  protected int _alignment;

  /**
   * @param parent the panel the label belongs to
   * @param lines the number of text lines to start with
   */
  public G2dLabel(G2dPanel parent, int lines)
  {
    super(parent);
    _text = new String[lines];
    setProperties(new G2dLabelDrawProp());
  }

  @Override
  protected String getPopupMenuTitle()
  {
    return "Label";
  }

  /** Opens the label's properties; OK and Apply redraw it with the edits. */
  @Override
  public void editProperties()
  {
    LabelPropertiesPanel page = new LabelPropertiesPanel();
    page.setData(_drawProp);
    page.fillPanel();
    showProperties("Label Properties", 0, e -> {
      setProperties(_drawProp);
      revalidate();
      repaint();
    }, page);
  }

  public G2dLabelDrawProp getProperties()
  {
    return _drawProp;
  }

  public void setProperties(G2dLabelDrawProp prop)
  {
    _drawProp = prop;
    _icon = prop.iconPath == null ? null : new ImageIcon(prop.iconPath);
    setText(prop.text);
  }

  /** Sets the text; line breaks split it into lines. */
  public void setText(String text)
  {
    _text = text == null ? new String[0] : text.split("\n");
  }

  /** @return the objects whose values may fill in tokens of the text; none here */
  public Object[] getTextSubstitutionObjects()
  {
    return new Object[0];
  }

  /**
   * @return the label font, its size scaled by the panel's font scale within the minimum and
   * maximum when font scaling is on
   */
  public Font getG2dFont()
  {
    int size = _drawProp.fontSize;
    if(_drawProp.useFontScaling && _parent != null)
    {
      size = (int)(size * _parent.getFontScl() + 0.5);
      size = Math.max(_drawProp.minFontSize, Math.min(_drawProp.maxFontSize, size));
    }
    return G2dFont.newFont(_drawProp.fontFamily, _drawProp.fontStyle, size);
  }

  /** Prepares the graphics for text: anti-aliased glyphs. */
  void setTextAntialiasing(Graphics g, Dimension size)
  {
    if(g instanceof Graphics2D)
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                       RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }

  protected void drawBorder(Graphics2D g, Dimension size)
  {
    Color old = g.getColor();
    g.setColor(_drawProp.borderColor);
    g.drawRect(0, 0, size.width - 1, size.height - 1);
    g.setColor(old);
  }

  /** Text lines stacked from the top, with the icon's height and the spacing around them. */
  @Override
  public Dimension getPreferredSizeLocal()
  {
    FontMetrics fm = getFontMetrics(getG2dFont());
    int w = 0;
    int lines = 0;
    for(String s : _text)
    {
      if(s == null)
        continue;
      w = Math.max(w, fm.stringWidth(s));
      lines++;
    }
    if(!_drawProp.showLabel || lines == 0)
      return new Dimension(0, 0);
    int h = lines * fm.getHeight() + 2 * _drawProp.space;
    w += 2 * (3 + _drawProp.space);
    if(_icon != null)
    {
      h += _icon.getIconHeight();
      w = Math.max(w, _icon.getIconWidth());
    }
    if(_drawProp.rotation % 180 != 0)
      return new Dimension(h, w);
    return new Dimension(w, h);
  }

  @Override
  public void paintGfx(Graphics g)
  {
    if(!_drawProp.showLabel)
      return;
    Dimension size = getSize();
    g.setFont(getG2dFont());
    setTextAntialiasing(g, size);
    FontMetrics metrics = g.getFontMetrics();
    if(_drawProp.drawBackground)
    {
      g.setColor(_drawProp.backgroundColor);
      g.fillRect(0, 0, size.width - 1, size.height - 1);
    }
    if(_drawProp.drawBorder && g instanceof Graphics2D)
      drawBorder((Graphics2D)g, size);
    int yOffset = 0;
    if(_icon != null)
    {
      yOffset = _icon.getIconHeight();
      _icon.paintIcon(this, g, size.width / 2 - _icon.getIconWidth() / 2, 0);
    }
    g.setColor(_drawProp.textColor);
    int useX = _drawProp.rotation % 180 != 0 ? size.height : size.width;
    for(int i = 0; i < _text.length; i++)
    {
      if(_text[i] == null)
        continue;
      int y = metrics.getMaxAscent() + i * metrics.getHeight() + _drawProp.space + yOffset;
      int x;
      switch(_drawProp.align)
      {
        case 1: x = (useX - metrics.stringWidth(_text[i])) / 2; break;
        case 2: x = useX - metrics.stringWidth(_text[i]); break;
        default: x = 3 + _drawProp.space; break;
      }
      if(x < 0)
        x = 0;
      if(_drawProp.rotation == 0)
        g.drawString(_text[i], x, y);
      else
        Gfx2dDrawUtil.drawString(this, g, _text[i], x, y, _drawProp.rotation);
    }
  }
}
