package hec.gfx2d;

import hec.geometry.Axis;
import hec.geometry.AxisFactory;
import hec.geometry.CategoryAxis;
import hec.geometry.Scale;
import hec.geometry.WorldRect;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A plot panel: a viewport drawing the glyphs of a list of data objects, its y axis tics and
 * title on the left, its x axis tics and title below it, and a legend under them when the
 * properties ask for one. The axes are made by AxisFactory from the kinds and names the first
 * data object asks for, and span the union of the glyphs' bounds.
 */
public class G2dPanel extends JPanel
{
  protected G2dPanelProp _properties = new G2dPanelProp();
  /** The legend, or null when the panel has none. */
  public LegendPanel _legend;
  Viewport[] _viewports = new Viewport[0];
  /** Axis tics per viewport, by axis slot: 0 x1, 1 y1, 2 x2, 3 y2. */
  Map<Viewport, AxisTics[]> _tics = new HashMap<Viewport, AxisTics[]>();
  Vector _plotObjects = new Vector();
  PlotLayout _plotLayout;
  String _title;
  int _deviceResolution = G2dResolutionConst.PRINTER_SCALE;
  double _fontScl = 1.0;

  public G2dPanel()
  {
    setLayout(new GridBagLayout());
    setBackground(Color.white);
  }

  /** Plots the data objects with their default properties. */
  public void buildComponents(List data)
  {
    buildComponents(data, null, true, true);
  }

  /**
   * @param data the G2dObjects to plot
   * @param props G2dLineProperties for the curves, in object and then curve order; a missing or
   * other entry keeps the glyph's default
   */
  public void buildComponents(List data, List props)
  {
    buildComponents(data, props, true, true);
  }

  public void buildComponents(List data, boolean maintainInView, boolean maintainInScroll)
  {
    buildComponents(data, null, maintainInView, maintainInScroll);
  }

  /**
   * Builds the plot of the data objects; an empty or null list gives the default panel.
   * @param maintainInView kept for callers; every build shows all the data
   * @param maintainInScroll kept for callers; the panel has no scroll bars
   */
  public void buildComponents(List data, List props, boolean maintainInView,
                              boolean maintainInScroll)
  {
    if(data == null || data.isEmpty())
    {
      buildDefaultComponents();
      return;
    }
    G2dObject first = (G2dObject)data.get(0);
    Axis x = AxisFactory.createAxis(first.getXAxisType(), first.getXAxisName());
    Axis y = AxisFactory.createAxis(first.getYAxisType(), first.getYAxisName());
    Scale scale = new Scale("Viewport 1", x, y);
    Viewport vp = new Viewport(this, scale);
    WorldRect all = null;
    int p = 0;
    for(Object o : data)
    {
      G2dObject obj = (G2dObject)o;
      obj.load();
      G2dGlyph glyph = G2dGlyphFactory.createGlyph(vp, obj, scale);
      for(int c = 0; c < glyph.getCurveCount(); c++, p++)
      {
        Object lp = props != null && p < props.size() ? props.get(p) : null;
        if(lp instanceof G2dLineProperties)
        {
          glyph._drawProp.lineProperties.set(c, lp);
          glyph.getLine(c).setProperties((G2dLineProperties)lp);
        }
      }
      vp.addGlyph(glyph);
      WorldRect b = glyph.getBounds();
      if(b != null)
        all = all == null ? new WorldRect(b.w, b.n, b.e, b.s)
          : new WorldRect(Math.min(all.w, b.w), Math.max(all.n, b.n), Math.max(all.e, b.e),
                          Math.min(all.s, b.s));
    }
    if(all != null)
    {
      x.setDataRange(all.w, all.e);
      y.setDataRange(all.s, all.n);
    }
    _plotObjects = new Vector(data);
    layoutViewport(vp);
  }

  /** The default panel: an empty viewport on plain axes from 0 to 1. */
  public void buildDefaultComponents()
  {
    _plotObjects = new Vector();
    layoutViewport(new Viewport(this, new Scale("Viewport 1", new Axis(""), new Axis(""))));
  }

  /** Scales the viewport's axes and lays it out with its tics, titles and the legend. */
  void layoutViewport(Viewport vp)
  {
    removeAll();
    _tics.clear();
    Axis x = vp.getAxis("x1");
    Axis y = vp.getAxis("y1");
    x.computeScale();
    y.computeScale();
    _viewports = new Viewport[] {vp};
    AxisTics yTics = new AxisTics(this, y, vp, 1);
    AxisTics xTics = x instanceof CategoryAxis
      ? new CategoryAxisTics(this, (CategoryAxis)x, vp, 2) : new AxisTics(this, x, vp, 2);
    _tics.put(vp, new AxisTics[] {xTics, yTics, null, null});
    add(new AxisLabel(this, y, 0), constraints(0, 0, 1, GridBagConstraints.VERTICAL, 0, 0));
    add(yTics, constraints(1, 0, 1, GridBagConstraints.VERTICAL, 0, 0));
    add(vp, constraints(2, 0, 1, GridBagConstraints.BOTH, 1, 1));
    add(xTics, constraints(2, 1, 1, GridBagConstraints.HORIZONTAL, 0, 0));
    add(new AxisLabel(this, x, 3), constraints(2, 2, 1, GridBagConstraints.HORIZONTAL, 0, 0));
    _legend = null;
    if(_properties.hasLegend)
    {
      _legend = new LegendPanel(this);
      _legend.refreshLegendItems();
      add(_legend, constraints(0, 3, 3, GridBagConstraints.HORIZONTAL, 0, 0));
    }
    revalidate();
    repaint();
  }

  /** Constraints of a cell; the top row and the right column keep room for end tic labels. */
  static GridBagConstraints constraints(int gridx, int gridy, int gridwidth, int fill,
                                        double weightx, double weighty)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = gridx;
    c.gridy = gridy;
    c.gridwidth = gridwidth;
    c.fill = fill;
    c.weightx = weightx;
    c.weighty = weighty;
    c.insets = new Insets(gridy == 0 ? 10 : 0, gridx == 0 ? 4 : 0, 0, gridx == 2 ? 15 : 0);
    return c;
  }

  public Viewport[] getViewports()
  {
    return _viewports;
  }

  /**
   * @param slot 0 x1, 1 y1, 2 x2, 3 y2
   * @return the viewport's axis in that slot, or null
   */
  public Axis getViewportAxis(Viewport vp, int slot)
  {
    String[] names = {"x1", "y1", "x2", "y2"};
    return slot >= 0 && slot < names.length ? vp.getAxis(names[slot]) : null;
  }

  /**
   * @param slot 0 x1, 1 y1, 2 x2, 3 y2
   * @return the tics drawn for the viewport's axis in that slot, or null
   */
  public AxisTics getViewportAxisTics(Viewport vp, int slot)
  {
    AxisTics[] tics = _tics.get(vp);
    return tics != null && slot >= 0 && slot < tics.length ? tics[slot] : null;
  }

  /** @return the data objects plotted */
  public Vector getPlotObjects()
  {
    return _plotObjects;
  }

  /** @return the layout the panel was built from, or null */
  public PlotLayout getPlotLayout()
  {
    return _plotLayout;
  }

  /** @return the toolbar properties a new panel starts with: no buttons, the first the default */
  public static ViewportToolbarProp createDefaultToolbarProperties()
  {
    return new ViewportToolbarProp();
  }

  public G2dPanelProp getProperties()
  {
    return _properties;
  }

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public LegendPanel getLegendPanel()
  {
    return _legend;
  }

  /** @return dots per inch of the device drawn on (PRINTER_SCALE on the screen) */
  public int getDeviceResoultion()
  {
    return _deviceResolution;
  }

  /** @return the factor label fonts are scaled by */
  public double getFontScl()
  {
    return _fontScl;
  }
}
