package hec.gfx2d;

import hec.geometry.IntPoint;
import hec.geometry.Scale;
import hec.geometry.WorldRect;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Draws a data object in a viewport: one G2dLine per curve of the object, scaled by the
 * viewport's scale. The glyph observes its object and has the viewport redrawn when it changes.
 */
public class G2dGlyph implements Observer
{
  protected Viewport _viewport;
  protected G2dObject _object;
  protected Scale _scale;
  /** The first curve's line. */
  protected G2dLine _line;
  /** One line per curve. */
  protected G2dLine[] _lineArray;
  /** Drawing properties, one line properties entry per curve. */
  protected G2dGlyphDrawProp _drawProp = new G2dGlyphDrawProp();
  boolean _legendItemsVisible = true;

  /**
   * @param viewport the viewport drawn in
   * @param object the data drawn
   * @param scale the viewport's scale
   */
  public G2dGlyph(Viewport viewport, G2dObject object, Scale scale)
  {
    _viewport = viewport;
    _object = object;
    _scale = scale;
    int curves = object == null ? 1 : Math.max(1, object.getCurveCount());
    _lineArray = new G2dLine[curves];
    for(int i = 0; i < curves; i++)
    {
      G2dLine line = createG2dLine();
      line.setGlyph(this);
      line.setScale(scale);
      line.setName(getName());
      _lineArray[i] = line;
      _drawProp.lineProperties.add(line.getProperties());
    }
    _line = _lineArray[0];
    if(object instanceof Observable)
      ((Observable)object).addObserver(this);
  }

  /** Creates a line of this glyph; subclasses return specialised lines. */
  protected G2dLine createG2dLine()
  {
    return new G2dLine();
  }

  /** @return listeners told when a properties dialog of this glyph applies; none here */
  protected List getOKListeners()
  {
    return new ArrayList();
  }

  public G2dObject getG2dObject()
  {
    return _object;
  }

  public String getName()
  {
    return _object == null ? null : _object.getName();
  }

  /** @return the drawing properties, with the line properties of the lines as they are now */
  public G2dGlyphDrawProp getProperties()
  {
    for(int i = 0; i < _lineArray.length; i++)
      _drawProp.lineProperties.set(i, _lineArray[i].getProperties());
    return _drawProp;
  }

  public Scale getScale()
  {
    return _scale;
  }

  public Viewport getViewport()
  {
    return _viewport;
  }

  /** @return the viewport, which holds this glyph */
  public Viewport getParent()
  {
    return _viewport;
  }

  /** @return the part of the viewport that is showing, in the viewport's pixels */
  public Rectangle getVisibleRect()
  {
    return _viewport.getVisibleRect();
  }

  public G2dLine getLine()
  {
    return _line;
  }

  /** @return the line of curve i, or null when there is no such curve */
  public G2dLine getLine(int i)
  {
    return i >= 0 && i < _lineArray.length ? _lineArray[i] : null;
  }

  public int getCurveCount()
  {
    return _lineArray.length;
  }

  /** @return true when the glyph has a line for curve i; a hidden curve is still drawn (listed) */
  public boolean isCurveDrawn(int i)
  {
    return getLine(i) != null;
  }

  public void setLegendItemsVisible(boolean visible)
  {
    _legendItemsVisible = visible;
  }

  public boolean isLegendItemsVisible()
  {
    return _legendItemsVisible;
  }

  /** @return true when every curve gets a legend item, false when only the first does */
  public boolean showAllCurvesOnLegend()
  {
    return true;
  }

  /** @return the world bounds of the data */
  public WorldRect getBounds()
  {
    return _object.getBounds();
  }

  /** Draws each shown curve's line, clipped to the visible part of the viewport. */
  public void draw(Graphics g)
  {
    for(int i = 0; i < _lineArray.length; i++)
      _lineArray[i].drawLine(g, getVisibleRect());
  }

  /**
   * Draws the legend picture of a curve: the first curve's is drawLegendPict(g, size), which
   * subclasses may override; the others are drawn from their own line's properties.
   */
  public void drawLegendPict(Graphics g, Dimension size, int curve)
  {
    if(curve <= 0 || curve >= _lineArray.length)
      drawLegendPict(g, size);
    else
      drawPict(g, size, _lineArray[curve].getProperties());
  }

  /** Draws the legend picture of the first curve. */
  public void drawLegendPict(Graphics g, Dimension size)
  {
    drawPict(g, size, _line.getProperties());
  }

  /**
   * Draws a legend picture: a fill swatch when the curve is filled, a line across when the line
   * is drawn, and a symbol in the middle when symbols are drawn.
   */
  void drawPict(Graphics g, Dimension size, G2dLineProperties prop)
  {
    Graphics2D g2 = (Graphics2D)g.create();
    try
    {
      if(prop.getFillType() != 0)
      {
        g2.setColor(prop.getFillColor());
        g2.fillRect(1, size.height / 4, size.width - 2, size.height / 2);
      }
      if(prop.drawLine())
      {
        g2.setStroke(new BasicStroke(Math.max(prop.getLineWidth(), 3f), prop._endStyle,
                                     BasicStroke.JOIN_MITER, 10f, prop.getLinePattern(), 0f));
        g2.setColor(prop.getLineColor());
        g2.drawLine(2, size.height / 2, size.width - 3, size.height / 2);
      }
      if(prop.drawPoints())
        Symbol.draw2(g2, size.width / 2, size.height / 2, prop.getSymbolType(),
                     prop.getPointLineColor(), prop.getPointFillColor(), 4,
                     _viewport.getG2dPanel().getDeviceResoultion());
    }
    finally
    {
      g2.dispose();
    }
  }

  /** @return true when a curve, shown or hidden, passes within a few pixels of p (viewport pixels) */
  public boolean dataAtPoint(IntPoint p)
  {
    for(int i = 0; i < _lineArray.length; i++)
    {
      if(isCurveDrawn(i) && _lineArray[i].contains(p))
        return true;
    }
    return false;
  }

  /** @return the glyph's name when the mouse is on its data but not on hidden curves alone, else null */
  public String getToolTipText(MouseEvent e)
  {
    if(e == null)
      return null;
    IntPoint p = new IntPoint(e.getX(), e.getY());
    boolean hidden = false;
    for(G2dLine line : _lineArray)
    {
      if(line.contains(p))
      {
        if(line.isVisible())
          return getName();
        hidden = true;
      }
    }
    return !hidden && dataAtPoint(p) ? getName() : null;
  }

  /**
   * Shows the curve menu of the first curve when p is on the data.
   * @return true when a menu was shown
   */
  public boolean objectPopupMenu(IntPoint p, int modifiers)
  {
    if(!dataAtPoint(p))
      return false;
    _line.showPopup(_viewport, p.x, p.y);
    return true;
  }

  /** The data changed: the viewport is redrawn. */
  public void update(Observable o, Object arg)
  {
    _viewport.setDirty();
  }
}
