package hec.gfx2d;

import hec.geometry.Axis;
import hec.geometry.IntPoint;
import hec.geometry.Scale;
import hec.geometry.WorldPt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * The plotting area of a panel: it holds a scale (its x1 and y1 axes), draws its glyphs in that
 * scale and answers tooltips and popup menus for them. Its content is a layered pane that fills
 * it: the plot layer at the bottom, which draws the glyphs, and any ViewportLayers above.
 */
public class Viewport extends G2dComponent
{
  protected ViewportDrawProp _drawProp = new ViewportDrawProp();
  Scale _scale;
  /** Axes by lower-case name: "x1" and "y1" are the scale's. */
  Map<String, Axis> _axes = new LinkedHashMap<String, Axis>();
  List _glyphs = new Vector();
  JPanel _plotLayer;
  JLayeredPane _layerdPane;
  boolean _dirty = true;
  /**
   * Axis markers in world units, drawn over the glyphs: a WorldPt with n NaN is an x marker (a
   * vertical line at e), one with e NaN a y marker (a horizontal line at n), else a marker point.
   */
  List _axisMarkers = new Vector();
  /** Where the viewport's menu was last opened, in its pixels; markers are added there. */
  IntPoint _popupPoint;
  ViewportLegendRenderer _legendRenderer = new DefaultVeiwportLegendRenderer();

  /**
   * @param parent the panel
   * @param scale the scale; its x axis is "x1" and its y axis "y1"
   */
  public Viewport(G2dPanel parent, Scale scale)
  {
    super(parent);
    _scale = scale;
    _axes.put("x1", scale.getAxis(0));
    _axes.put("y1", scale.getAxis(1));
    setLayout(null);
    _plotLayer = new PlotLayerPanel(this);
    _layerdPane = new PlotLayeredPane(this);
    _layerdPane.add(_plotLayer, JLayeredPane.DEFAULT_LAYER);
    _layerdPane.addComponentListener(new PaneBoundsListener(this));
    add(_layerdPane);
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  @Override
  protected String getPopupMenuTitle()
  {
    return "Viewport";
  }

  /** The viewport's menu: the marker items. */
  @Override
  protected void buildMenu(Container container)
  {
    JMenuItem item = new JMenuItem("Add X Axis Marker");
    item.addActionListener(new AddXAxisMarkerListener(this));
    container.add(item);
    item = new JMenuItem("Add Y Axis Marker");
    item.addActionListener(new AddYAxisMarkerListener(this));
    container.add(item);
    item = new JMenuItem("Add Marker Point");
    item.addActionListener(new AddAxisMarkerPointListener(this));
    container.add(item);
  }

  public List getAxisMarkers()
  {
    return _axisMarkers;
  }

  /** Takes a copy of the markers (WorldPts, see _axisMarkers); null clears them. */
  public void setAxisMarkers(List markers)
  {
    _axisMarkers = markers == null ? new Vector() : new Vector(markers);
    setDirty();
  }

  /** Adds an x marker at the x of the menu's point (the middle before any menu). */
  public void addXAxisMarker()
  {
    _axisMarkers.add(new WorldPt(markerPoint().e, Double.NaN));
    setDirty();
  }

  /** Adds a y marker at the y of the menu's point (the middle before any menu). */
  public void addYAxisMarker()
  {
    _axisMarkers.add(new WorldPt(Double.NaN, markerPoint().n));
    setDirty();
  }

  /** Adds a marker point at the menu's point (the middle before any menu). */
  public void addAxisMarkerPoint()
  {
    _axisMarkers.add(markerPoint());
    setDirty();
  }

  WorldPt markerPoint()
  {
    IntPoint p = _popupPoint != null ? _popupPoint : new IntPoint(getWidth() / 2, getHeight() / 2);
    return new WorldPt(_scale.x2e(p.x), _scale.y2n(p.y));
  }

  public Scale getScale()
  {
    return _scale;
  }

  public ViewportDrawProp getProperties()
  {
    return _drawProp;
  }

  /** @return the axis of a name such as "x1" or "Y1" (case is ignored), or null */
  public Axis getAxis(String name)
  {
    return name == null ? null : _axes.get(name.toLowerCase());
  }

  /** @return the glyphs, in drawing order */
  public List getGlyphVector()
  {
    return _glyphs;
  }

  public void addGlyph(G2dGlyph glyph)
  {
    _glyphs.add(glyph);
    setDirty();
  }

  /** Takes a glyph off the viewport and the panel's legend (the curve menu's Remove Curve). */
  public void removeShape(G2dGlyph glyph)
  {
    _glyphs.remove(glyph);
    if(_parent.getLegendPanel() != null)
      _parent.getLegendPanel().refreshLegendItems();
    setDirty();
  }

  /** Marks the plot as changed and asks for it to be drawn again. */
  public void setDirty()
  {
    _dirty = true;
    repaint();
  }

  /**
   * Adds a layer above the plot; it is kept the size of the plot.
   */
  public void addLayer(ViewportLayer layer)
  {
    _layerdPane.add(layer, Integer.valueOf(layer.getLevel()));
    _layerdPane.addComponentListener(new LayerBoundsListener(this, layer));
    updateLayerBounds(this, _layerdPane.getBounds(), layer);
  }

  /**
   * Puts a part on a layer, where the mouse drags it (or resizes it from an edge).
   */
  public void addLayerComponent(ViewportLayer layer, G2dComponent c)
  {
    ViewportLayerMouseAdapter adapter = new ViewportLayerMouseAdapter(this, c);
    c.addMouseListener(adapter);
    c.addMouseMotionListener(adapter);
    layer.add(c);
  }

  /** Sizes a layer to the layered pane. */
  static void updateLayerBounds(Viewport vp, Rectangle bounds, ViewportLayer layer)
  {
    layer.setBounds(0, 0, bounds.width, bounds.height);
    vp.setDirty();
  }

  /** The layered pane got new bounds: the axes map their shown range onto its pixels. */
  static void updatePaneBounds(Viewport vp, Rectangle bounds)
  {
    for(Map.Entry<String, Axis> entry : vp._axes.entrySet())
    {
      if(entry.getKey().startsWith("x"))
        entry.getValue().setLocalRange(0, bounds.width - 1);
      else
        entry.getValue().setLocalRange(bounds.height - 1, 0);
    }
    vp.setDirty();
  }

  /** The layered pane fills the viewport. */
  @Override
  public void doLayout()
  {
    _layerdPane.setBounds(0, 0, getWidth(), getHeight());
  }

  @Override
  public Dimension getPreferredSizeLocal()
  {
    return new Dimension(100, 100);
  }

  @Override
  public Dimension getMinimumSize()
  {
    if(isMinimumSizeSet())
      return super.getMinimumSize();
    return new Dimension(20, 20);
  }

  /** The viewport draws nothing itself; its plot layer calls paintGfx2. */
  @Override
  public void paintGfx(Graphics g)
  {
  }

  /**
   * Draws the background, the glyphs in order, the axis markers (in red), the in-plot legend when
   * the properties ask for it, and the border.
   */
  public void paintGfx2(Graphics g)
  {
    _dirty = false;
    Dimension size = getSize();
    g.setColor(_drawProp.backgroundColor);
    g.fillRect(0, 0, size.width, size.height);
    for(Object glyph : _glyphs.toArray())
      ((G2dGlyph)glyph).draw(g);
    g.setColor(Color.red);
    for(Object o : _axisMarkers)
    {
      WorldPt m = (WorldPt)o;
      int x = Double.isNaN(m.e) ? 0 : _scale.e2x(m.e);
      int y = Double.isNaN(m.n) ? 0 : _scale.n2y(m.n);
      if(Double.isNaN(m.n))
        g.drawLine(x, 0, x, size.height);
      else if(Double.isNaN(m.e))
        g.drawLine(0, y, size.width, y);
      else
      {
        g.drawLine(x - 5, y, x + 5, y);
        g.drawLine(x, y - 5, x, y + 5);
      }
    }
    if(_drawProp.drawViewportLegend)
      _legendRenderer.drawLegend((Graphics2D)g, _parent, this);
    g.setColor(_drawProp.borderColor);
    g.drawRect(0, 0, size.width - 1, size.height - 1);
  }

  /** @return the tooltip of the topmost glyph under the mouse, or null */
  @Override
  public String getToolTipText(MouseEvent e)
  {
    for(int i = _glyphs.size() - 1; i >= 0; i--)
    {
      String tip = ((G2dGlyph)_glyphs.get(i)).getToolTipText(e);
      if(tip != null)
        return tip;
    }
    return null;
  }

  /**
   * The topmost glyph under the point shows its menu, or else the viewport shows its own (the
   * marker items) and keeps the point for them.
   */
  @Override
  public boolean objectPopupMenu(IntPoint p, int modifiers)
  {
    for(int i = _glyphs.size() - 1; i >= 0; i--)
    {
      if(((G2dGlyph)_glyphs.get(i)).objectPopupMenu(p, modifiers))
        return true;
    }
    _popupPoint = p;
    return super.objectPopupMenu(p, modifiers);
  }

  static class PlotLayerPanel extends JPanel
  {
    final Viewport viewport;

    protected void paintComponent(final Graphics g) {
        // Clip to the viewport's visible rectangle before handing all painting to paintGfx2.
        g.setClip(this.viewport.getVisibleRect());
        this.viewport.paintGfx2(g);
    }

    public PlotLayerPanel(final Viewport viewport) {
        super();
        this.viewport = viewport;
    }
  }

  static class PlotLayeredPane extends JLayeredPane
  {
    final Viewport viewport;

    public void setBounds(final Rectangle bounds) {
        super.setBounds(bounds);
        // The plot layer always fills this pane from its own origin, so only width and height
        // carry over.
        this.viewport._plotLayer.setBounds(new Rectangle(bounds.width, bounds.height));
    }

    public void setBounds(final int xx, final int yy, final int ww, final int hh) {
        super.setBounds(xx, yy, ww, hh);
        this.viewport._plotLayer.setBounds(0, 0, ww, hh);
    }

    PlotLayeredPane(final Viewport viewport) {
        this.viewport = viewport;
    }
  }

  /**
   * Recomputes the pane bounds whenever _layerdPane is resized or moved; show and hide only mark the
   * viewport dirty.
   */
  static class PaneBoundsListener implements ComponentListener
  {
    final Viewport viewport;

    public void componentResized(final ComponentEvent evt) {
        Viewport.updatePaneBounds(this.viewport, this.viewport._layerdPane.getBounds());
    }

    public void componentMoved(final ComponentEvent evt) {
        Viewport.updatePaneBounds(this.viewport, this.viewport._layerdPane.getBounds());
    }

    public void componentShown(final ComponentEvent e) {
        this.viewport.setDirty();
    }

    public void componentHidden(final ComponentEvent e) {
        this.viewport.setDirty();
    }

    PaneBoundsListener(final Viewport viewport) {
        this.viewport = viewport;
    }
  }

  /**
   * Keeps one layer's bounds in step with _layerdPane: a resize or move recomputes them, while show
   * and hide only mark the viewport dirty.
   */
  static class LayerBoundsListener implements ComponentListener
  {
    final ViewportLayer layer;
    final Viewport      viewport;

    public void componentResized(ComponentEvent evt) {
        Viewport.updateLayerBounds(this.viewport, this.viewport._layerdPane.getBounds(), this.layer);
    }

    public void componentMoved(ComponentEvent evt) {
        Viewport.updateLayerBounds(this.viewport, this.viewport._layerdPane.getBounds(), this.layer);
    }

    public void componentShown(final ComponentEvent e) {
        this.viewport.setDirty();
    }

    public void componentHidden(final ComponentEvent e) {
        this.viewport.setDirty();
    }

    LayerBoundsListener(final Viewport viewport, final ViewportLayer layer) {
        this.viewport = viewport;
        this.layer = layer;
    }
  }

  /**
   * Action handler; each event adds one x-axis marker to the viewport.
   */
  static class AddXAxisMarkerListener implements ActionListener
  {
    final Viewport viewport;

    public void actionPerformed(final ActionEvent e) {
        this.viewport.addXAxisMarker();
    }

    AddXAxisMarkerListener(final Viewport viewport) {
        this.viewport = viewport;
    }
  }

  /**
   * Action handler; each event adds one y-axis marker to the viewport.
   */
  static class AddYAxisMarkerListener implements ActionListener
  {
    final Viewport viewport;

    public void actionPerformed(final ActionEvent e) {
        this.viewport.addYAxisMarker();
    }

    AddYAxisMarkerListener(final Viewport viewport) {
        this.viewport = viewport;
    }
  }

  /**
   * Action handler; each event adds one axis marker point to the viewport.
   */
  static class AddAxisMarkerPointListener implements ActionListener
  {
    final Viewport viewport;

    public void actionPerformed(final ActionEvent e) {
        this.viewport.addAxisMarkerPoint();
    }

    AddAxisMarkerPointListener(final Viewport viewport) {
        this.viewport = viewport;
    }
  }

  /**
   * Drags a component around its layer, or resizes it when a drag starts near an edge.
   */
  static class ViewportLayerMouseAdapter extends MouseAdapter
  {
    G2dComponent            component;
    boolean                 dragging;
    ResizeCompute           resizer;
    Point                   pressPoint;
    final Viewport          viewport;

    public ViewportLayerMouseAdapter(final Viewport viewport, final G2dComponent c) {
        super();
        this.dragging = false;
        this.resizer = null;
        this.viewport = viewport;
        this.component = c;
    }

    public void mouseClicked(final MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            System.out.println("Show Popup Menu");
        }
    }

    public void mousePressed(final MouseEvent evt) {
        final int x = evt.getX();
        final int y = evt.getY();
        final Dimension size = this.component.getSize();
        final Point pt = new Point(x, y);
        this.pressPoint = pt;
        // a press within 2 pixels of an edge starts resizing from that edge
        if (x >= 0 && x <= 2) {
            this.dragging = true;
            this.resizer = new ResizeLeft(this.viewport, pt);
        }
        else if (y >= 0 && y <= 2) {
            this.dragging = true;
            this.resizer = new ResizeTop(this.viewport, pt);
        }
        else if (x >= size.width - 2 && x <= size.width) {
            this.dragging = true;
            this.resizer = new ReiszeRight(this.viewport, pt);
        }
        else if (y >= size.height - 2 && y <= size.height) {
            this.dragging = true;
            this.resizer = new ResizeBottom(this.viewport, pt);
        }
    }

    public void mouseReleased(final MouseEvent evt) {
        // Clearing the resizer ends any edge drag; the next press decides afresh.
        this.dragging = false;
        this.resizer = null;
    }

    public void mouseDragged(final MouseEvent evt) {
        if (this.dragging) {
            final Rectangle r = this.component.getBounds();
            final Dimension minSize = this.component.getMinimumSize();
            final Rectangle newR = this.resizer.computeResizeBounds(r, evt);
            // Below the minimum, the old x and width are both kept, so the left edge cannot jump
            // while the width is frozen.
            if (newR.width < minSize.width) {
                newR.x = r.x;
                newR.width = r.width;
            }
            if (newR.height < minSize.height) {
                newR.y = r.y;
                newR.height = r.height;
            }
            this.component.setBounds(newR);
        }
        else {
            // With no edge press, the component moves by the mouse's offset from the press point
            // (the event's x and y are relative to the component), so it stays under the mouse.
            this.component.setLocation(this.component.getX() + evt.getX() - this.pressPoint.x,
                                       this.component.getY() + evt.getY() - this.pressPoint.y);
        }
    }
  }

  /**
   * Turns current bounds and a drag event into proposed new bounds.
   */
  interface ResizeCompute
  {
    Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt);
  }

  static class ResizeLeft implements ResizeCompute
  {
    private final Point startPoint;
    final Viewport      viewport;

    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int x = evt.getX();
        // x grows and width shrinks by dx, so the right edge stays fixed; press at 1, drag to 6:
        // dx is 5.
        final int dx = x - this.startPoint.x;
        return new Rectangle(r.x + dx, r.y, r.width - dx, r.height);
    }

    public ResizeLeft(final Viewport viewport, final Point pt) {
        this.viewport = viewport;
        this.startPoint = pt;
    }
  }

  static class ResizeTop implements ResizeCompute
  {
    private final Point startPoint;
    final Viewport      viewport;

    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int y = evt.getY();
        // y grows and height shrinks by dy, so the bottom edge stays fixed; press at 1, drag to 6:
        // dy is 5.
        final int dy = y - this.startPoint.y;
        return new Rectangle(r.x, r.y + dy, r.width, r.height - dy);
    }

    public ResizeTop(final Viewport viewport, final Point pt) {
        this.viewport = viewport;
        this.startPoint = pt;
    }
  }

  static class ReiszeRight implements ResizeCompute
  {
    private final Point startPoint;
    final Viewport      viewport;

    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int x = evt.getX();
        // The new width is the mouse x itself, since event coordinates start at the component's
        // left edge.
        return new Rectangle(r.x, r.y, x, r.height);
    }

    public ReiszeRight(final Viewport viewport, final Point pt) {
        this.viewport = viewport;
        this.startPoint = pt;
    }
  }

  static class ResizeBottom implements ResizeCompute
  {
    private final Point startPoint;
    final Viewport      viewport;

    public Rectangle computeResizeBounds(final Rectangle r, final MouseEvent evt) {
        final int y = evt.getY();
        // The new height is the mouse y itself, since event coordinates start at the component's
        // top edge.
        return new Rectangle(r.x, r.y, r.width, y);
    }

    public ResizeBottom(final Viewport viewport, final Point pt) {
        this.viewport = viewport;
        this.startPoint = pt;
    }
  }
}
