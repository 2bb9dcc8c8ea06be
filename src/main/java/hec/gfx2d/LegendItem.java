package hec.gfx2d;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * One entry of a legend: a picture of a glyph's curve (pict) followed by its name (label).
 */
public class LegendItem extends JPanel
{
  G2dGlyph _glyph;
  int _curve;
  /** The picture of the curve, drawn by the glyph. */
  public JComponent pict;
  /** The curve's name. */
  public G2dLabel label;

  /**
   * @param parent the panel
   * @param glyph the glyph whose curve is shown
   * @param curve the curve's index in the glyph
   */
  public LegendItem(G2dPanel parent, G2dGlyph glyph, int curve)
  {
    super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    setOpaque(false);
    _glyph = glyph;
    _curve = curve;
    pict = new JComponent()
    {
      protected void paintComponent(Graphics g)
      {
        _glyph.drawLegendPict(g, getSize(), _curve);
      }
    };
    pict.setPreferredSize(new Dimension(25, 12));
    label = new G2dLabel(parent, 1);
    G2dLabelDrawProp prop = new G2dLabelDrawProp();
    prop.align = 0;
    prop.text = glyph.getLine(curve).getName();
    label.setProperties(prop);
    add(pict);
    add(label);
  }

  public G2dGlyph getGlyph()
  {
    return _glyph;
  }

  public int getCurve()
  {
    return _curve;
  }

  public G2dLabelDrawProp getProperties()
  {
    return label.getProperties();
  }

  public void setProperties(G2dLabelDrawProp prop)
  {
    label.setProperties(prop);
    revalidate();
    repaint();
  }
}
