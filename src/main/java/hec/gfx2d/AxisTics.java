package hec.gfx2d;

import hec.geometry.Axis;
import hec.geometry.AxisFactory;
import hec.geometry.AxisIterator;
import hec.geometry.TSAxis;
import hec.geometry.TSAxisIterator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;

/**
 * The tics and tic labels of a numeric axis, drawn beside a viewport. The alignment is the edge
 * of this component the axis runs along, the one that touches the viewport: 0 left, 1 right,
 * 2 top, 3 bottom. Tics point away from the viewport and the labels sit beyond them. Along a
 * time axis a second row beyond the labels gives the long labels (dates), each where it does not
 * overlap the one before.
 */
public class AxisTics extends G2dComponent implements Observer
{
  Axis _axis;
  Viewport _viewport;
  int _alignment;
  AxisTicsDrawProp _drawProp = new AxisTicsDrawProp();

  /**
   * @param parent the panel
   * @param axis the axis whose tics are drawn
   * @param vp the viewport the axis belongs to
   * @param alignment the edge along the viewport: 0 left, 1 right, 2 top, 3 bottom
   */
  public AxisTics(G2dPanel parent, Axis axis, Viewport vp, int alignment)
  {
    super(parent);
    _axis = axis;
    _viewport = vp;
    _alignment = alignment;
    _axis.addObserver(this);
  }

  @Override
  protected String getPopupMenuTitle()
  {
    return "Axis";
  }

  public Axis getAxis()
  {
    return _axis;
  }

  public Viewport getViewport()
  {
    return _viewport;
  }

  public int getAlignment()
  {
    return _alignment;
  }

  public AxisTicsDrawProp getProperties()
  {
    return _drawProp;
  }

  @Override
  public void editProperties()
  {
    editProperties(0);
  }

  /**
   * Opens the axis properties at a page: 0 the tics, 1 the title, the panel's AxisLabel of this
   * axis. OK and Apply lay out and repaint the panel with the edits.
   */
  public void editProperties(int page)
  {
    AxisLabel label = null;
    for(Component c : _parent.getComponents())
      if(c instanceof AxisLabel && ((AxisLabel)c)._axis == _axis)
        label = (AxisLabel)c;
    final AxisLabel title = label;
    LabelPropertiesPanel titlePage = new LabelPropertiesPanel();
    titlePage.setData(title.getProperties());
    titlePage.fillPanel();
    showProperties("Axis Properties", page, e -> {
      title.setProperties(title.getProperties());
      title.revalidate();
      revalidate();
      _parent.repaint();
    }, new AxisTicsPropertiesPanel(_drawProp), titlePage);
  }

  /** Repaints when the axis computes a new scale. */
  public void update(Observable obs, Object arg)
  {
    if(arg == Axis.COMPUTED_SCALE)
      paintGfx();
  }

  /** @return the tic label font, scaled by the panel's font scale within its limits */
  Font getTicFont()
  {
    double scale = (double)_parent.getDeviceResoultion() / G2dResolutionConst.PRINTER_SCALE;
    int size = (int)(_drawProp.getMajorTicFontSize() * _parent.getFontScl() + 0.5);
    size = (int)Math.max(_drawProp.getMajorTicMinFontSize() * scale,
                         Math.min(_drawProp.getMajorTicMaxFontSize() * scale, size));
    return G2dFont.newFont(_drawProp.getMajorTicFontFamily(), _drawProp.getMajorTicFontStyle(),
                           size);
  }

  /** The tic length plus a gap, and the widest (or one line of) label across the axis. */
  @Override
  public Dimension getPreferredSizeLocal()
  {
    int across = _drawProp.majorTicLength + 4;
    if(_drawProp.drawMajorTics && _drawProp.drawMajorTicLabels)
    {
      FontMetrics fm = getFontMetrics(getTicFont());
      if(_alignment == 0 || _alignment == 1)
      {
        int widest = 0;
        AxisIterator it = AxisFactory.createAxisIterator(_axis, 0);
        while(it.next())
          widest = Math.max(widest, fm.stringWidth(it.getValueString()));
        across += widest + 2;
      }
      else
        across += fm.getHeight() * (_axis instanceof TSAxis ? 2 : 1);
    }
    if(_alignment == 0 || _alignment == 1)
      return new Dimension(across, 10);
    return new Dimension(10, across);
  }

  @Override
  public void paintGfx(Graphics g)
  {
    if(_axis == null)
      return;
    g.setFont(getTicFont());
    g.setColor(_drawProp.axisTicColor);
    FontMetrics fm = g.getFontMetrics();
    Rectangle sbds = getBounds();
    Rectangle vbds = _viewport.getBounds();
    int tic = _drawProp.majorTicLength * _parent.getDeviceResoultion()
      / G2dResolutionConst.PRINTER_SCALE;
    boolean vertical = _alignment == 0 || _alignment == 1;
    // Axis pixels are measured from the viewport's top or left edge.
    int shift = vertical ? vbds.y - sbds.y : vbds.x - sbds.x;
    AxisIterator it = AxisFactory.createAxisIterator(_axis, 0);
    int longEnd = Integer.MIN_VALUE;
    while(it.next())
    {
      // Calendar tics may start before the shown range: only those on the axis are drawn.
      if(it.getLocalValue() < 0 || it.getLocalValue() > (vertical ? vbds.height : vbds.width))
        continue;
      int p = shift + it.getLocalValue();
      if(it instanceof TSAxisIterator && !vertical && _drawProp.drawMajorTicLabels)
      {
        String date = ((TSAxisIterator)it).getValueStringLong();
        int x = clamp(p - fm.stringWidth(date) / 2, 0, sbds.width - fm.stringWidth(date));
        if(x > longEnd)
        {
          g.drawString(date, x, _alignment == 2 ? tic + 2 + fm.getHeight() + fm.getAscent()
                                                : sbds.height - tic - 2 - fm.getHeight() - fm.getDescent());
          longEnd = x + fm.stringWidth(date) + fm.charWidth(' ');
        }
      }
      String text = it.getValueString();
      int w = fm.stringWidth(text);
      switch(_alignment)
      {
        case 0:
          if(_drawProp.drawMajorTics)
            g.drawLine(0, p, tic, p);
          if(_drawProp.drawMajorTicLabels)
            g.drawString(text, tic + 2, clamp(p + fm.getAscent() / 2, fm.getAscent(),
                                               sbds.height - fm.getDescent()));
          break;
        case 1:
          if(_drawProp.drawMajorTics)
            g.drawLine(sbds.width - tic, p, sbds.width, p);
          if(_drawProp.drawMajorTicLabels)
            g.drawString(text, sbds.width - tic - 2 - w,
                         clamp(p + fm.getAscent() / 2, fm.getAscent(),
                               sbds.height - fm.getDescent()));
          break;
        case 2:
          if(_drawProp.drawMajorTics)
            g.drawLine(p, 0, p, tic);
          if(_drawProp.drawMajorTicLabels)
            g.drawString(text, clamp(p - w / 2, 0, sbds.width - w), tic + 2 + fm.getAscent());
          break;
        case 3:
          if(_drawProp.drawMajorTics)
            g.drawLine(p, sbds.height - tic, p, sbds.height);
          if(_drawProp.drawMajorTicLabels)
            g.drawString(text, clamp(p - w / 2, 0, sbds.width - w),
                         sbds.height - tic - 2 - fm.getDescent());
          break;
        default:
          return;
      }
    }
  }

  /** Keeps a label position inside the component, so end labels are not cut off. */
  static int clamp(int v, int lo, int hi)
  {
    return Math.max(lo, Math.min(hi, v));
  }
}
