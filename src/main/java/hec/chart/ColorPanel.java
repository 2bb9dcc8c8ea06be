/*
 * Draws a clickable HSB colour disk and tracks the colour picked on it. The constructor caches
 * each pixel's distance, angle, hue and saturation and fills ColorWheel, leaving null outside the
 * disk. paintComponent then draws these cached colours one pixel at a time. Mouse presses and
 * drags go through selectAt, which moves the Selector ring and stores the colour under the
 * pointer.
 */
package hec.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

public class ColorPanel extends JPanel {
  private static final long serialVersionUID = -7747819230619938664L;
  /**
   * The wheel-building loops overwrite _H and _S for every pixel, so afterwards they hold the last
   * pixel's values, not the selection.
   */
  private float _H = 0.5f;
  private float _S = 0.5f;
  private float _B = 1f;

  private Color _selectedColor = Color.red;
  private int _selectedX;
  private int _selectedY;

  public Color[][] ColorWheel;
  private int prefWidth, prefHeight, halfWidth, halfHeight;
  private int offsetX, offsetY;
  public float[][] R, Alpha, Hue, Saturation;
  Selector selector;

  public ColorPanel() {
    Dimension d = this.getPreferredSize();
    prefWidth = d.width;
    prefHeight = d.height;
    halfWidth = prefWidth / 2;
    halfHeight = prefHeight / 2;
    ColorWheel = new Color[prefHeight][prefWidth];
    R = new float[prefHeight][prefWidth];
    Alpha = new float[prefHeight][prefWidth];
    Hue = new float[prefHeight][prefWidth];
    Saturation = new float[prefHeight][prefWidth];
    this._selectedX = 75;
    this._selectedY = 75;
    initColorWheel();
    // Must follow initColorWheel, since until then ColorWheel is all null and the selection would
    // stay red.
    setSelectedColor();
    selector = new Selector(_selectedX, _selectedY, 15, 15);
    this.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent evt) {
        selectAt(evt);
      }
    });
    this.addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseDragged(MouseEvent evt) {
        selectAt(evt);
      }
    });
  }

  public void initColorWheel() {
    for (int x = 0; x < prefWidth; x++) {
      for (int y = 0; y < prefHeight; y++) {
        offsetX = x - halfWidth;
        offsetY = y - halfHeight;
        float r = (float) Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2));
        R[y][x] = r;

        if (r <= halfWidth && r <= halfHeight) {
          float alpha = (float) Math.atan2(offsetY, offsetX);
          // hue follows the angle around the wheel, saturation the distance from the centre
          _H = (float) (alpha / (2 * Math.PI));
          _S = r / halfWidth;
          Hue[y][x] = _H;
          Saturation[y][x] = _S;
          Alpha[y][x] = alpha;
          Color c = java.awt.Color.getHSBColor(_H, _S, _B);
          ColorWheel[y][x] = c;
        } else
          ColorWheel[y][x] = null;
      }
    }
  }

  /**
   * Recolours the disk at the current _B from the cached Hue and Saturation grids, so it needs
   * initColorWheel to have filled them first.
   */
  public void updateColorWheel() {
    for (int x = 0; x < prefWidth; x++) {
      for (int y = 0; y < prefHeight; y++) {
        offsetX = x - halfWidth;
        offsetY = y - halfHeight;
        float r = R[y][x];
        if (r < halfWidth && r < halfHeight) {
          this._H = Hue[y][x];
          this._S = Saturation[y][x];
          Color c = Color.getHSBColor(_H, _S, _B);
          ColorWheel[y][x] = c;
        } else
          ColorWheel[y][x] = null;
      }
    }
  }

  public void setBrightness(float b) {
    this._B = b;
    selector.setBrightness(this._B);
    setSelectedColor(_selectedX, _selectedY);
    repaint();
  }

  public float getBrightness() {
    return this._B;

  }

  /**
   * A position outside the panel or off the disk leaves the previous selection untouched.
   */
  public void setSelectedColor(int x, int y) {
    if (x < 0 || y < 0 || x >= prefWidth || y >= prefWidth)
      return;
    if (ColorWheel[y][x] == null)
      return;
    _selectedColor = ColorWheel[y][x];
    _selectedX = x;
    _selectedY = y;
  }

  public void setSelectedColor() {
    setSelectedColor(_selectedX, _selectedY);
  }

  public Color getSelectedColor() {
    return this._selectedColor;
  }

  public int getSelectedX() {
    return this._selectedX;

  }

  public int getSelectedY() {
    return this._selectedY;

  }

  public Dimension getPreferredSize() {
    return new Dimension(200, 200);
  }

  private void selectAt(MouseEvent evt) {
    int cx = selector.getCx();
    int cy = selector.getCy();
    int w = selector.getWidth();
    int h = selector.getHeight();
    int boundWidth = 1;
    int x = evt.getX();
    int y = evt.getY();
    if (x < 0 || y < 0 || x >= prefWidth || y >= prefHeight)
      return;
    if (R[y][x] < halfWidth && R[y][x] < halfHeight) {
      // The ring is drawn from its top-left corner, so the click is shifted by half its size:
      // (110,90) with a 15-pixel ring gives (103,83).
      int new_x = x - w / 2;
      int new_y = y - h / 2;
      if (cx != new_x || cy != new_y) {
        // Both the old and new ring areas are repainted one pixel larger, to cover the outline, so
        // the ring leaves no trail.
        repaint(cx, cy, w + boundWidth, h + boundWidth);

        selector.setX(x);
        selector.setY(y);
        repaint(selector.getCx(), selector.getCy(), selector.getWidth() + boundWidth, selector.getHeight() + boundWidth);
      }
    }
    // This also runs for clicks off the disk, where the null-colour check makes it a no-op.
    this.setSelectedColor(x, y);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;
    int inc = 1;
    for (int x = 0; x < prefWidth; x += inc) {
      for (int y = 0; y < prefHeight; y += inc) {
        Color c = ColorWheel[y][x];
        
        if (c != null) {
          g2d.setColor(c);
          g2d.drawLine(x, y, x, y);
        }
      }
    }
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    selector.setBrightness(this._B);
    selector.paintSelector(g2d);
    // thick ring in the background colour smooths the wheel's outer edge
    g2d.setColor(getBackground());
    g2d.setStroke(new BasicStroke(20.0f));
    // A 20-pixel stroke centred on an ellipse of radius 110 covers radii 100 to 120, just outside
    // the disk's radius of 100.
    int mod = 10;
    g2d.drawRoundRect(0 - mod, 0 - mod, prefWidth + 2 * mod, prefHeight + 2 * mod, prefWidth + 2 * mod, prefHeight
        + 2 * mod);
    g2d.setStroke(new BasicStroke(1.0f));
  }
}
