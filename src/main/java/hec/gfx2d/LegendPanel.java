package hec.gfx2d;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The legend below a plot: one LegendItem for each drawn curve of the panel's glyphs whose
 * legend items are visible.
 */
public class LegendPanel extends JPanel
{
  G2dPanel _parent;
  /** The legend's properties; its item list holds the label properties of the items shown. */
  LegendPanelProp _properties = new LegendPanelProp();

  public LegendPanel(G2dPanel parent)
  {
    super(new FlowLayout(FlowLayout.CENTER, 10, 2));
    setOpaque(false);
    _parent = parent;
  }

  /**
   * Builds the items again from the panel's viewports; an item for the same glyph and curve as
   * before keeps its label properties.
   */
  public void refreshLegendItems()
  {
    Component[] old = getComponents();
    removeAll();
    _properties.legendItemPropVec.clear();
    for(Viewport vp : _parent.getViewports())
    {
      for(Object o : vp.getGlyphVector())
      {
        G2dGlyph glyph = (G2dGlyph)o;
        if(!glyph.isLegendItemsVisible())
          continue;
        int curves = glyph.showAllCurvesOnLegend() ? glyph.getCurveCount() : 1;
        for(int c = 0; c < curves; c++)
        {
          if(glyph.isCurveDrawn(c))
          {
            LegendItem item = new LegendItem(_parent, glyph, c);
            for(Component k : old)
            {
              if(((LegendItem)k).getGlyph() == glyph && ((LegendItem)k).getCurve() == c)
                item.setProperties(((LegendItem)k).getProperties());
            }
            add(item);
            _properties.legendItemPropVec.add(item.getProperties());
          }
        }
      }
    }
    revalidate();
    repaint();
  }

  public LegendPanelProp getProperties()
  {
    return _properties;
  }

  /** @return the item of the object's first curve, or null */
  public LegendItem getLegendItem(G2dObject obj)
  {
    return getLegendItem(obj, 0);
  }

  /** @return the item of a curve of the object, or null when it has none */
  public LegendItem getLegendItem(G2dObject obj, int curve)
  {
    for(int i = 0; i < getComponentCount(); i++)
    {
      LegendItem item = (LegendItem)getComponent(i);
      if(item.getGlyph().getG2dObject() == obj && item.getCurve() == curve)
        return item;
    }
    return null;
  }

}
