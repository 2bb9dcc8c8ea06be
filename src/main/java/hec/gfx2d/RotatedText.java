package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * A text drawn from an anchor point along a direction, shifted off that direction by an offset
 * (for labels that follow a line).
 */
public class RotatedText
{
  String _text;
  int _x;
  int _y;
  double _angle;
  int _offset;
  float _offsetFactor;
  Font _font;
  Color _color;
  Color _background;

  /**
   * @param text the text
   * @param x anchor x in pixels
   * @param y anchor y in pixels
   * @param angle direction of the text in radians, clockwise on screen
   * @param offset baseline shift across the direction, in pixels (positive is down the page
   * when the angle is 0)
   * @param offsetFactor factor the offset is multiplied by
   * @param font the font, or null for the graphics' font
   * @param color the text colour
   * @param background a colour to fill behind the text, or null for none
   * @param g a graphics the text will be drawn on (for its font)
   */
  public RotatedText(String text, int x, int y, double angle, int offset, float offsetFactor,
                     Font font, Color color, Color background, Graphics g)
  {
    _text = text;
    _x = x;
    _y = y;
    _angle = angle;
    _offset = offset;
    _offsetFactor = offsetFactor;
    _font = font != null ? font : g.getFont();
    _color = color;
    _background = background;
  }

  /** Draws the text; the translation and rotation are applied to the graphics passed in. */
  public void draw(Graphics g)
  {
    if(_text == null)
      return;
    Graphics2D g2 = (Graphics2D)g;
    g2.setFont(_font);
    g2.translate(_x, _y);
    g2.rotate(_angle);
    int dy = Math.round(_offset * _offsetFactor);
    if(_background != null)
    {
      FontMetrics fm = g2.getFontMetrics();
      g2.setColor(_background);
      g2.fillRect(0, dy - fm.getAscent(), fm.stringWidth(_text), fm.getHeight());
    }
    if(_color != null)
      g2.setColor(_color);
    g2.drawString(_text, 0, dy);
  }
}
