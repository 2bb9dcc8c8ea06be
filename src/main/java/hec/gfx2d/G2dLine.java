/*
 * Holds a line made of one or more point segments in world coordinates and draws it to pixels
 * through an IScale, with optional step rendering, area fill, symbols, selected points and text
 * callouts. Segments live in three parallel vectors of x arrays, y arrays and point counts, and
 * most loops reassign _xdata and _ydata to each segment in turn, so after such a loop they refer
 * to the last segment. Hit testing builds JTS geometries from the same data: in pixels for
 * contains(), and in world units for getNearestLocation(), which also places callouts. A scale
 * must be set before drawing or hit testing. A glyph must be set before G2dPaint fills, callouts,
 * the popup actions or the properties dialog are used. The string and boolean accessors at the end
 * forward to G2dLineProperties.
 */
package hec.gfx2d;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import hec.geometry.IScale;
import hec.geometry.WorldPt;
import hec.geometry.WorldRect;
import hec.geometry.IntPoint;
import hec.heclib.util.intContainer;
import hec.io.AsciiSerializable;
import hec.lang.NamedType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import rma.swing.DefaultJPanel;
import rma.swing.RmaColor;
import rma.swing.RmaJMenuLabel;
import rma.util.FillPatternFactory;
import rma.util.RmaDrawConst;

/** Represents a line shape.
   The data is kept in world coordinates and scaled to pixels when drawn.
 */

public class G2dLine extends NamedType implements AsciiSerializable, Serializable, java.awt.event.ActionListener
{
// numPts usually refers to the total number of points in the _xdata
// and _ydata arrays.
// When there is more than one line segment in the line, the value of
// _numPts is the total number of points over all segments

  protected G2dLineProperties _properties;
  /**
   * Per-segment storage: index g of _xdataVec and _ydataVec holds the x and y arrays of segment g,
   * and index g of _dataSizeVec holds its point count as an intContainer. Every method that adds
   * or removes segments updates all three vectors together.
   */
  Vector _xdataVec = new Vector();
  Vector _ydataVec = new Vector();
  Vector _dataSizeVec = new Vector();
  /**
   * World x distance used for the extra leading point in end-of-period step drawing. That point
   * sits one interval before the first x value and carries the first y value.
   */
  double _stepInterval;

  /**
   * Working references to one segment. setLineData and addLineSegment point them at the newest
   * segment, and the drawing and search loops overwrite them with each segment they visit.
   */
  double[] _xdata = null;
  double[] _ydata = null;
  // points that might additionally appear on line
  double[] _selectedxdata = null;
  double[] _selectedydata = null;

  /**
   * Total points over all segments. Zero makes getNearestDataPt with a WorldPt, or with an
   * IntPoint and a boolean, return null, and makes contains() return false.
   */
  int _numPts = 0; 

/** Pop-up menu for editing properties */
  protected javax.swing.JPopupMenu _popupMenu = null;
  /**
   * Italic title item at the top of the popup; showPopup sets its text to the line name.
   */
  protected RmaJMenuLabel _nameMenuItem = null;
  /**
   * Owning glyph. It supplies the viewport for repaints and dialog parents, the world bounds and
   * scale passed to G2dPaint fills, and the parent shape that Remove Curve deletes from.
   */
  G2dGlyph _glyph = null;
  /**
   * Converts between world (e, n) and pixel (x, y) coordinates in both directions. Drawing and
   * every search that works in pixels dereference it.
   */
  IScale _scale = null;
  /**
   * Pixel location of the last popup click, used by the Add Callout item.
   */
  IntPoint m_lPoint = null;
  /**
   * Callout text keyed by the WorldPt on the line where the callout was placed.
   */
  Hashtable m_calloutTable = new Hashtable();
  /**
   * When true, drawLine scales only the points whose x values fall in the visible range, plus one
   * on each side, found by binary search. Each segment's x values must therefore be ascending.
   */
  protected boolean _clipToBounds = false;

  /**
   * When false, drawLine returns before drawing anything, including selected points and callouts.
   */
  boolean mVisible = true;
  boolean _drawCallouts = true;
  /**
   * Panel built by buildPropertiesPanel; PropertiesOKListener reads the edited properties back
   * from it.
   */
  G2dLinesPropPanel _linePropPanel;

  public G2dLine()
  {
    _properties = new G2dLineProperties();
    createPopupMenu();
  }

  public void setStepInterval(double newInterval)
  {
    _stepInterval = newInterval;
  }

  public double getStepInterval()
  {
    return _stepInterval;
  }

  public G2dLine(G2dLineProperties properties)
  {
    _properties = properties.clone();
    createPopupMenu();
  }

  public G2dLine(G2dLineProperties properties, double[] xdata, double[] ydata, int dataSize)
  {
    this(properties);
    setLineData(xdata, ydata, dataSize);
    createPopupMenu();
  }

  /**
   * Replaces all segments with a single segment holding the first dataSize entries of xdata and
   * ydata, and both arrays must hold at least that many. _numPts is reset to dataSize, so earlier
   * segments no longer count.
   */
  public void setLineData(double[] xdata, double[] ydata, int dataSize)
    {
    _numPts = dataSize;
    _xdata = new double[_numPts];
    _ydata = new double[_numPts];
    System.arraycopy(xdata, 0, _xdata, 0, _numPts);
    System.arraycopy(ydata, 0, _ydata, 0, _numPts);
    _xdataVec.removeAllElements();
    _ydataVec.removeAllElements();
    _dataSizeVec.removeAllElements();
    _dataSizeVec.addElement(new intContainer(dataSize));
    _xdataVec.addElement(_xdata);
    _ydataVec.addElement(_ydata);
  }

  /** Set the points that might appear on this line  */
  public void setSelectedPoints(double[] newX, double[] newY, int dataSize)
  {
    // A null x array clears the selected points. Otherwise newY must also be non-null, and both
    // arrays must hold at least dataSize values.
    if(newX != null)
    {
      _selectedxdata = new double[dataSize];
      _selectedydata = new double[dataSize];
      System.arraycopy(newX, 0, _selectedxdata, 0, dataSize);
      System.arraycopy(newY, 0, _selectedydata, 0, dataSize);
    }
    else
    {
      _selectedxdata = null;
      _selectedydata = null;
    }
  }

  public void copyCurveProperties(G2dLineProperties prop)
  {
    if (prop == null)
      return;
    _properties.copyCurveProperties(prop);
  }

  public void setProperties(G2dLineProperties lProp)
    {
    _properties = lProp.clone();
  }

  public void setScale(IScale scale)
    {
    _scale = scale;
  }

  public IScale getScale()
    {
    return _scale;
  }

  public void setGlyph(G2dGlyph glyph)
    {
    _glyph = glyph;
  }

  public boolean setFieldObject(Field f, Object o)
    {
    return false;
  }
  public G2dLineProperties getProperties()
    {
    return _properties.clone();
  }

  public int getNumPoints()
    {
    return _numPts;
  }

  public float getLineWidth()
    {
    return _properties._lineWidth;
  }

  /** Get the line point nearest pt, given in world coordinates.  <br>
    The point is returned in world coordinates.
    @param pt Test point in world coordinates.
    @param returnPixel Not used.
    */
  public WorldPt getNearestDataPt(WorldPt pt, boolean returnPixel)
  {
    if (_numPts == 0)
      return null;


    double dist;
    double min_dist = Double.POSITIVE_INFINITY;
    double x, y;

   // sp is seeded from the first point of the first segment and then overwritten in place with
   // each closer point. Because min_dist starts at infinity, the first point always wins the first
   // comparison.
   WorldPt sp = null;
   for (int g = 0; g < _xdataVec.size(); g++) {
      _xdata = (double[]) _xdataVec.elementAt(g);
      _ydata = (double[]) _ydataVec.elementAt(g);
      int numPts = ((intContainer) _dataSizeVec.elementAt(g)).value;
      if (sp == null)
        sp = new WorldPt(_xdata[0], _ydata[0]);
      for (int i = 0; i < numPts; i++)
      {
        x = _xdata[i];
        y = _ydata[i];

        double xd = pt.e - x;
        double yd = pt.n - y;
        // An exact hit returns the caller's own pt object rather than a new point and ends the
        // search at once.
        if (xd == 0.0 && yd == 0.0)
          return pt;
        // Plain Euclidean distance in world units. For example, a point 3 east and 4 north of pt
        // is at distance 5.
        dist = Math.sqrt(xd * xd + yd * yd);
        if (dist < min_dist)
        {
          min_dist = dist;
          sp.init(x, y);

        }
      }
    }

    return sp;
 }

  /**
   * Delegates to the pixel search below, passing false for its boolean.
   */
  public IntPoint getNearestDataPt(IntPoint pt)
{
    return getNearestDataPt(pt, false);
 }

  /**
   * Builds the pixel-space shape used by contains(). Each segment is scaled, expanded into step
   * form when the step style is 1, and becomes a JTS Point for one coordinate or a LineString for
   * more. All of these are combined by buildGeometry, and segments that yield no coordinates are
   * left out.
   */
  protected Geometry toLocalGeometry()
  {
  
    // Create a geometry factory
    GeometryFactory geomFactory = new GeometryFactory();
  
    // Linesegments, points, list of both geometries combined
    List<Geometry> geometryCollection = new ArrayList<Geometry>();
    for (int g = 0; g < _xdataVec.size(); g++) {
      _xdata = (double[]) _xdataVec.elementAt(g);
      _ydata = (double[]) _ydataVec.elementAt(g);
      // Scales every stored value of the segment into pixel arrays of the same length.
      int[] xValues = new int[_xdata.length];
      int[] yValues = new int[_ydata.length];
      scale(_xdata, _ydata, xValues, yValues, 0, xValues.length);
      int newXPoints[] = null;
      int newYPoints[] = null;
      // two data collections: list and array
      List<Coordinate> coordinates = new ArrayList<Coordinate>();
      Coordinate[] coords;
      if(this._properties._lineStepStyle == 0)
      {
        newXPoints = new int[xValues.length];
        newYPoints = new int[xValues.length];
        System.arraycopy(xValues, 0, newXPoints, 0, newXPoints.length);
        System.arraycopy(yValues, 0, newYPoints, 0, newYPoints.length);
      }
      else if(this._properties._lineStepStyle == 1)
      {
        // Step form repeats every point except one, so n points become 2n - 1. For example, 3
        // points give 5 entries, and an empty segment would give -1, which is clamped to 0.
        int arrayLen = xValues.length*2 - 1;
        if(arrayLen < 0)
          arrayLen = 0;
        newXPoints = new int[arrayLen];
        newYPoints = new int[arrayLen];
        // Begin of period: x expands as a,b,b,c,c and y as ya,ya,yb,yb,yc. Each value therefore
        // runs flat from its own x to the next x before the line rises to the next value.
        if(this._properties._periodStepStyle == 1)
        {
          expandSteps(xValues, newXPoints, 1);
          expandSteps(yValues, newYPoints, 0);
        }
        else
        {
          // End of period: x expands as a,a,b,b,c and y as ya,yb,yb,yc,yc. Each value therefore
          // runs flat from the previous x to its own x.
          expandSteps(xValues, newXPoints, 0);
          expandSteps(yValues, newYPoints, 1);
          // need to shift everything over one
          if (_xdata.length >= 1) {
            // The first value has no previous x, so a point one step interval before the first x,
            // at the first y, is put in front, making the arrays 2n long. For example, x values 10
            // and 20 with an interval of 10 start the line at x 0.
            double dBegVal = _xdata[0] - getStepInterval();
            double dbegYVal = _ydata[0];
            int newXPoints2[] = new int[newXPoints.length + 1];
            int newYPoints2[] = new int[newXPoints.length + 1];
            System.arraycopy(newXPoints, 0, newXPoints2, 1, newXPoints.length);
            System.arraycopy(newYPoints, 0, newYPoints2, 1, newXPoints.length);

            // Only the inserted point is scaled here, because the others were scaled before
            // expansion.
            newXPoints2[0] = _scale.e2x(dBegVal);
            newYPoints2[0] = _scale.n2y(dbegYVal);
            newXPoints = newXPoints2;
            newYPoints = newYPoints2;
          }
        }
      }
      // newXPoints stays null for step styles other than 0 and 1, so such segments add no
      // coordinates.
      if (newXPoints != null) {
        for (int i = 0; i < newXPoints.length; i++) {
          coordinates.add(new Coordinate(newXPoints[i], newYPoints[i]));
        }
      }
      // a single coordinate becomes a point, more become a line string
     if (!coordinates.isEmpty()) {
        Geometry geometry = null;
        if (coordinates.size() == 1) {
              geometry = geomFactory.createPoint(coordinates.get(0));
        } else {
              coords = coordinates.toArray(new Coordinate[0]);
              geometry = geomFactory.createLineString(coords);
        }
        geometryCollection.add(geometry);
      }
    }
    // buildGeometry returns the geometry itself for one segment, a multi-geometry or collection
    // for several, and an empty collection when no segment yielded coordinates.
    return geomFactory.buildGeometry(geometryCollection);
  }
  
  /**
   * World-space counterpart of toLocalGeometry, used by getNearestLocation. It applies the same
   * step expansion and Point or LineString choice to copies of the unscaled values, so the leading
   * end-of-period point needs no scaling.
   */
  protected Geometry toWorldGeometry()
  {

    GeometryFactory geomFactory = new GeometryFactory();

    List<Geometry> geometryCollection = new ArrayList<Geometry>();
  
    for (int g = 0; g < _xdataVec.size(); g++) {
      _xdata = (double[]) _xdataVec.elementAt(g);
      _ydata = (double[]) _ydataVec.elementAt(g);
      double[] xValues = new double[_xdata.length];
      double[] yValues = new double[_ydata.length];
      System.arraycopy(_xdata, 0, xValues, 0, _xdata.length);
      System.arraycopy(_ydata, 0, yValues, 0, _ydata.length);
      double newXPoints[] = null;
      double newYPoints[] = null;
      
      List<Coordinate> coordinates = new ArrayList<Coordinate>();
      Coordinate[] coords;
      if(this._properties._lineStepStyle == 0)
      {
        newXPoints = new double[xValues.length];
        newYPoints = new double[xValues.length];
        System.arraycopy(xValues, 0, newXPoints, 0, newXPoints.length);
        System.arraycopy(yValues, 0, newYPoints, 0, newYPoints.length);
      }
      else if(this._properties._lineStepStyle == 1)
      {
        int arrayLen = xValues.length*2 - 1;
        if(arrayLen < 0)
          arrayLen = 0;
        newXPoints = new double[arrayLen];
        newYPoints = new double[arrayLen];
        if(this._properties._periodStepStyle == 1)
        {
          expandSteps(xValues, newXPoints, 1);
          expandSteps(yValues, newYPoints, 0);
        }
        else
        {
          expandSteps(xValues, newXPoints, 0);
          expandSteps(yValues, newYPoints, 1);
          // need to shift everything over one
          if (_xdata.length >= 1) {
            double dBegVal = _xdata[0] - getStepInterval();
            double dbegYVal = _ydata[0];
            double newXPoints2[] = new double[newXPoints.length + 1];
            double newYPoints2[] = new double[newXPoints.length + 1];
            System.arraycopy(newXPoints, 0, newXPoints2, 1, newXPoints.length);
            System.arraycopy(newYPoints, 0, newYPoints2, 1, newXPoints.length);

            newXPoints2[0] = dBegVal;
            newYPoints2[0] = dbegYVal;
            newXPoints = newXPoints2;
            newYPoints = newYPoints2;
          }
        }
      }
      if (newXPoints != null) {
        if(newXPoints.length > 0){
          for (int i = 0; i < newXPoints.length; i++) {
            coordinates.add(new Coordinate(newXPoints[i],newYPoints[i]));
          }
        }
      }
      // a single coordinate becomes a point, more become a line string
       if (!coordinates.isEmpty()) {
          Geometry geometry = null;
          if (coordinates.size() == 1) {
                geometry = geomFactory.createPoint(coordinates.get(0));
          } else {
                coords = coordinates.toArray(new Coordinate[0]);
                geometry = geomFactory.createLineString(coords);
          }
          geometryCollection.add(geometry);
       }
    }
    return geomFactory.buildGeometry(geometryCollection);
  }
  /** Get the line point nearest pt, given in pixel coordinates. <br>
    The point is returned in pixel coordinates.
    @param pt Test point in pixel coordinates.
    @param returnDouble Not used.
    */

  public IntPoint getNearestDataPt(IntPoint pt, boolean returnDouble)
    {
    if(_numPts == 0)
      return null;


    double dist;
    double min_dist = Double.POSITIVE_INFINITY;

    int ix, iy;
    // sp is seeded from the first non-empty segment's first pixel point and then updated in place
    // with each closer point.
    IntPoint sp = null;
    for(int g= 0; g < _xdataVec.size(); g++)
    {
      _xdata = (double[])_xdataVec.elementAt(g);
      _ydata = (double[])_ydataVec.elementAt(g);
      int numPts = ((intContainer)_dataSizeVec.elementAt(g)).value;
      int[] xValues = new int[_xdata.length];
      int[] yValues = new int[_ydata.length];

      // Empty segments are skipped before sp is seeded, so the seed always comes from a real
      // point.
      if(numPts == 0)
        continue;
      scale(_xdata, _ydata, xValues, yValues, 0, numPts);
      if(sp == null)
        sp = new IntPoint(xValues[0], yValues[0]);
      for(int i=0; i< numPts; i++)
      {
        ix = xValues[i];
        iy = yValues[i];

        double xd = pt.x - ix;
        double yd = pt.y - iy;
        // As in the world version, an exact pixel hit returns pt itself.
        if(xd == 0.0 && yd == 0.0)
          return pt;
        dist = Math.sqrt(xd * xd + yd * yd);
        if(dist < min_dist)
        {
          min_dist = dist;
          sp.init(ix, iy);
        }
      }
    }

    return sp;
  }

  /**
   * Picks the data point nearest pt by pixel distance, writes its world coordinates into sp, and
   * returns the world-unit distance from pt (converted to world) to that point. Returns negative
   * infinity when an argument is null, when there are no segments, or when no point was closer
   * than infinity. Selection is by pixel distance, but the returned value is in world units.
   */
  public double getNearestDataPt(IntPoint pt, WorldPt sp)
  {
    if(pt == null || sp == null ||  _xdataVec.size() == 0)
      return Double.NEGATIVE_INFINITY;


    double dist;
    double min_dist = Double.POSITIVE_INFINITY;

    int ix, iy;
    IntPoint spi = null;
    double wx = Double.MAX_VALUE;
    boolean stuffFound = false;
    for(int g= 0; g < _xdataVec.size(); g++)
    {
      _xdata = (double[])_xdataVec.elementAt(g);
      _ydata = (double[])_ydataVec.elementAt(g);
      int numPts = ((intContainer)_dataSizeVec.elementAt(g)).value;
      int[] xValues = new int[_xdata.length];
      int[] yValues = new int[_ydata.length];

      scale(_xdata, _ydata, xValues, yValues, 0, numPts);
      if(spi == null)
        spi = new IntPoint(xValues[0], yValues[0]);
      for(int i=0; i< numPts; i++)
      {
        ix = xValues[i];
        iy = yValues[i];

        double xd = pt.x - ix;
        double yd = pt.y - iy;
        dist = Math.sqrt(xd * xd + yd * yd);
        if(dist < min_dist)
        {
          // The world distance is recomputed only when a closer pixel point is found, so wx always
          // belongs to the point last written into sp.
          WorldPt wPt = new WorldPt(_scale.x2e(pt.x), _scale.y2n(pt.y));
          double wdy = wPt.n - _ydata[i];
          double wdx = wPt.e - _xdata[i];
          wx = Math.sqrt(wdx * wdx + wdy * wdy);
          sp.init(_xdata[i], _ydata[i]);
          min_dist = dist;
          spi.init(ix, iy);
          stuffFound = true;
        }
      }
    }
    if(stuffFound)
      return wx;
    else
      return Double.NEGATIVE_INFINITY;
  }

  /**
   * Projects pt onto the drawn shape in world units. pt is converted to world coordinates, and JTS
   * DistanceOp finds the closest location on toWorldGeometry(), which may lie between data points.
   * That location is written into nearestPt and the world distance is returned. Negative infinity
   * means a null argument, no segments, or no nearest points.
   */
  public  double getNearestLocation(IntPoint pt, WorldPt nearestPt)
  {
    if(pt == null || nearestPt == null || _xdataVec.isEmpty())
      return Double.NEGATIVE_INFINITY;
    // Create a geometry factory
    GeometryFactory geomFactory = new GeometryFactory();
    // create a point from the user's point (pt)
    double dPointX = _scale.x2e(pt.x);
    double dPointY = _scale.y2n(pt.y);
    Coordinate pointCoord = new Coordinate(dPointX,dPointY);
    Point point = geomFactory.createPoint(pointCoord);
    // Linesegments
    Geometry geometry = toWorldGeometry();
    // get the nearest point from the line segments that are closest to the user's point and compute the distance
    DistanceOp dOp = new DistanceOp(point,geometry);
    // nearestPoints() returns one coordinate per input geometry in argument order, so index 1 is
    // the location on the line.
    Coordinate[] nearestP = dOp.nearestPoints();
    if(nearestP != null){
      if(nearestP.length != 0){
        Coordinate LinePoint = nearestP[1];
        // For step lines, the y of that location is replaced by the level of the flat run whose x
        // range brackets it. The first bracketing coordinate pair found in any segment decides.
        if(_properties._lineStepStyle == 1){
          int numberOfLinePoints = geometry.getNumGeometries();
          boolean correctYInterval = false;
          // The flag stops the outer loop once a bracketing pair is found; the break only leaves
          // the inner loop.
          for(int i=0; i<numberOfLinePoints && correctYInterval == false; i++){
            Geometry LineSegmentPoints = geometry.getGeometryN(i);
            Coordinate[] allLineSegmentPoints = LineSegmentPoints.getCoordinates();
            for(int j=0; j<allLineSegmentPoints.length -1; j++){
              // Snap the y value to the step level of the interval holding the nearest x.
              if(allLineSegmentPoints[j].x <= LinePoint.x && LinePoint.x <= allLineSegmentPoints[j+1].x){
                // With begin-of-period coordinates (10,1),(20,1),(20,2), x 15 is bracketed by the
                // first pair and takes the y of its second point, 1.
                if(_properties._periodStepStyle == 1){
                  LinePoint.y = allLineSegmentPoints[j+1].y;
                  correctYInterval = true;
                }else{
                  // With end-of-period coordinates (10,1),(10,2),(20,2), x 15 is first bracketed
                  // by the pair (10,2),(20,2) and takes the y of its first point, 2.
                  LinePoint.y = allLineSegmentPoints[j].y;
                  correctYInterval = true;
                }
                break;
              }
            }
          }
        }
        nearestPt.init(LinePoint.x,LinePoint.y);
        // The returned distance is the one DistanceOp measured, before the y adjustment.
        return dOp.distance();
      }
    }
    return Double.NEGATIVE_INFINITY;
  }

  public Object getFieldObject(Field f)
    {
    return null;
  }

  /**
   * Removes all segments and resets the count. Callouts, selected points and the step interval are
   * left as they are.
   */
  public void clearLineData()
    {
    _xdata = null;
    _ydata = null;
    _xdataVec.removeAllElements();
    _ydataVec.removeAllElements();
    _dataSizeVec.removeAllElements();
    _numPts = 0;
  }

  /**
   * Add a callout at a user-chosen location on the line.
   */
  public void addCallout(IntPoint where)
  {
    // The glyph and its viewport are read here first, so a glyph must be set before a callout is
    // added. A null window still lets the dialog open, without a parent.
    Window parent = SwingUtilities.windowForComponent(_glyph.getViewport());

    String text;
    // Boolean.getBoolean reads the JVM system property DEBUG_CALLOUT. When it is "true", fixed
    // text is used instead of the input dialog.
    if(Boolean.getBoolean("DEBUG_CALLOUT"))
      text = "+++";
    else
      text = JOptionPane.showInputDialog(parent, "Callout Text", "Add Callout",
                                      JOptionPane.QUESTION_MESSAGE);
    // Cancel gives null and an empty entry gives "", and neither adds a callout.
    if (text == null || text.equals(""))
      return;

    WorldPt wPt = new WorldPt();
    // The callout is anchored at the nearest location on the drawn line, not at the click. Only
    // the point written into wPt is kept, and if no location is found the new WorldPt is stored as
    // constructed.
    getNearestLocation(where, wPt);
    m_calloutTable.put(wPt, text);

    if(parent != null && _glyph != null)
    {
      // need to ask the viewport to be painted.
      _glyph.getViewport().setDirty();
      _glyph.getViewport().paintGfx();
    }
  }

  public  void setClipLineToBounds(boolean clip)
  {
    _clipToBounds = clip;
  }

  public void setVisible(boolean v)
  {
    mVisible = v;
  }

  public boolean isVisible()
  {
    return mVisible;
  }

  /**
   * Draws each segment in turn: optional clipping to the x range of bounds, scaling to pixels,
   * step expansion, the fill polygon, then the stroked line with symbols and labels. Selected
   * points and callouts are drawn after all segments so they sit on top. bounds is in pixels.
   */
  public void drawLine(java.awt.Graphics g,
                       java.awt.Rectangle bounds    )
  {
    if(!mVisible)
      return;

    // Symbol placement settings passed to plotPolyLineClipped for each segment.
    boolean autoSkip = this._properties.getAutoSkipPoints();
    int startOffset = _properties.getOffsetPoint();
    int dataInterval = _properties.getSkipPoints();

    for(int seg= 0; seg < _xdataVec.size(); seg++)
    {
      _xdata = (double[])_xdataVec.elementAt(seg);
      _ydata = (double[])_ydataVec.elementAt(seg);
      int dataSize = ((intContainer)_dataSizeVec.elementAt(seg)).value;

      int startFromData = 0;
      if(_clipToBounds )
      {
        // The pixel edges of bounds are converted to world x so they can be searched for in the
        // segment's x values.
        double minXWorld = _scale.x2e(bounds.x);
        double maxXWorld = _scale.x2e(bounds.x + (bounds.width));
        // binarySearch returns -(insertion point) - 1 for a missing value, and the lines below
        // turn that back into the insertion point, then widen the range by one point on each side
        // so the line still reaches the edges. Example: x values 0,10,20,30,40 with visible x 12
        // to 28 give insertion points 2 and 3, widened to 1 and 4. Three points from index 1 (10,
        // 20, 30) are then scaled.
        int lowIndex = java.util.Arrays.binarySearch(_xdata, minXWorld);
        int highIndex = java.util.Arrays.binarySearch(_xdata, maxXWorld);
        if(lowIndex < 0)
            lowIndex = -1 * lowIndex -1;
        if(highIndex < 0)
          highIndex = -1 * highIndex -1;
        if (lowIndex - 1 >= 0)
          lowIndex = lowIndex - 1;
        // highIndex may reach the array length because it is an exclusive end, and scale stops at
        // the last point anyway.
        if(highIndex + 1 <= _xdata.length)
          highIndex = highIndex + 1;
        dataSize = Math.abs(highIndex - lowIndex);
        // The swap puts the indices in order when minXWorld is larger than maxXWorld, as with a
        // reversed axis.
        if (lowIndex > highIndex) {
           int temp = highIndex;
           highIndex = lowIndex;
           lowIndex = temp;
        }
        startFromData = lowIndex;
        // An empty visible range skips the segment without drawing it.
        if(lowIndex == highIndex)
          continue;
      }

      // The pixel arrays hold only the dataSize points being drawn, starting at startFromData.
      int[] xValues = new int[dataSize];
      int[] yValues = new int[dataSize];
      scale(_xdata, _ydata, xValues, yValues, startFromData, dataSize);
      int numPts = 0;
      int newXPoints[] = null;
      int newYPoints[] = null;
      if(this._properties._lineStepStyle == 0)
      {
        numPts = dataSize;
        newXPoints = new int[numPts];
        newYPoints = new int[numPts];
        System.arraycopy(xValues, 0, newXPoints, 0, numPts);
        System.arraycopy(yValues, 0, newYPoints, 0, numPts);
      }
      else if(this._properties._lineStepStyle == 1)
      {
        // Same 2n - 1 expansion as the geometry builders, so 4 points give 7 entries. newStart
        // records whether a leading point is inserted below.
        numPts = ((dataSize-1) * 2)+1;
        if(numPts < 0)
          numPts = 0;
        newXPoints = new int[numPts];
        newYPoints = new int[numPts];
        int newStart = 0;
        if(this._properties._periodStepStyle == 1)
        {
          expandSteps(xValues, newXPoints, 1);
          expandSteps(yValues, newYPoints, 0);
        }
        else
        {
          expandSteps(xValues, newXPoints, 0);
          expandSteps(yValues, newYPoints, 1);
          // need to shift everything over one
          if(_xdata.length >= 1)
           {
              // The leading point is one step interval before the stored first x, at the first y,
              // scaled to pixels as in toLocalGeometry.
              newStart = 1;
              double dBegVal = _xdata[0] - getStepInterval();
              double dbegYVal = _ydata[0];
              int newXPoints2[] = new int[newXPoints.length + 1];
              int newYPoints2[] = new int[newXPoints.length + 1];
              System.arraycopy(newXPoints, 0, newXPoints2, 1, newXPoints.length);
              System.arraycopy(newYPoints, 0, newYPoints2, 1, newXPoints.length);
              newXPoints2[0] = _scale.e2x(dBegVal);
              newYPoints2[0] = _scale.n2y(dbegYVal);
              newXPoints = newXPoints2;
              newYPoints = newYPoints2;
              numPts = newXPoints.length;
           }
        }
        // Each data point now spans two entries, so the symbol offset and skip count are doubled,
        // and the offset moves one more when a leading point was inserted. Example: offset 1 and
        // skip 2 with a leading point give offset 3 and interval 5. These values carry over to
        // later segments.
        startOffset = this._properties.getOffsetPoint() * 2 + newStart;
        dataInterval = 1 + _properties.getSkipPoints() * 2;
      }
      else
      {
        numPts =1;
        newXPoints = new int[numPts];
        newYPoints = new int[numPts];
      }
      java.awt.Color attr;
      // Fill type 1 fills above the line and type 2 below it; 0, or any other value, draws no
      // fill. The fill is painted before the line so the stroke stays on top.
      switch(_properties.getFillType())
      {
        case 1:
          // A lone point gets a second point one pixel to its right so the polygon has width. With
          // numPts 1 the vertices are (x,y), (x+1,y), (x+1,bounds.y), (x,0), (x,y).
          int extraPoint = 0;
          if(numPts == 1)
            extraPoint = 1;

          int ix[] = new int[numPts + 3 + extraPoint];
          int iy[] = new int[numPts + 3 + extraPoint];
          System.arraycopy(newXPoints, 0, ix, 0, numPts);
          System.arraycopy(newYPoints, 0, iy, 0, numPts);
          // need to handle single point here since fill type is added.
          if(numPts == 1)
          {
            ix[1] = ix[0] + 1;
            iy[1] = iy[0];
          }
          // The polygon closes over the line: from the last point up to row bounds.y, across to
          // the first x at row 0, then back to the first point.
          ix[numPts + extraPoint] = numPts > 1 ? ix[numPts - 1] : ix[0] + 1;
          iy[numPts + extraPoint] = bounds.y;
          ix[numPts + 1+ extraPoint] = ix[0];
          iy[numPts + 1+ extraPoint] = 0;
          ix[numPts + 2+ extraPoint] = ix[0];
          iy[numPts + 2+ extraPoint] = iy[0];
          // Alpha comes from the percent transparency: 0 gives 255, 100 gives 0, and 25 gives 255
          // * 75 / 100 = 191 after truncation.
          int g2dTrans = (int) (255 * (100 - _properties.getFillTransparency())/100.0);
          Color fillColor = _properties.getFillColor();
          Color transparentColor = new Color(fillColor.getRed(),
                                             fillColor.getGreen(), fillColor.getBlue(),
                                             g2dTrans);
          g.setColor(transparentColor);
          Paint paint;
          // An explicit fill paint takes precedence over the FillPatternFactory pattern, which is
          // built from the transparent color.
          if(_properties.getFillPaint() != null){
             paint = _properties.getFillPaint();
          }else{
             paint = FillPatternFactory.createFillPattern(_properties.getFillPattern(),
                                                                            transparentColor);
          }
          // G2dPaint fills receive the glyph's world bounds as a rectangle (west, south, width,
          // height) and the glyph's scale before the polygon is filled.
          if(paint instanceof G2dPaint){
             Map map = new HashMap();
             WorldRect worldBounds = _glyph.getBounds();
             map.put("WORLD_BOUNDS", new Rectangle2D.Double(worldBounds.w, worldBounds.s, worldBounds.e - worldBounds.w, worldBounds.n - worldBounds.s));
             map.put("SCALE", _glyph.getScale());
             ((G2dPaint)paint).setPaintParameters(map);
          }
          Gfx2dDrawUtil.fillPolygonClipped( g, bounds, ix, iy, numPts + 3 + extraPoint, paint);
          break;
        // Fill type 2 builds the same polygon but closes it along the bottom edge, bounds.y +
        // bounds.height, at both ends, so the area below the line is filled.
        case 2:

          extraPoint = 0;
          if(numPts == 1)
            extraPoint = 1;

          ix = new int[numPts+3+extraPoint];
          iy = new int[numPts+3+extraPoint];

          System.arraycopy(newXPoints, 0, ix, 0, numPts);
          System.arraycopy(newYPoints, 0, iy, 0, numPts);
          // need to handle single point here since fill type is added.
          if(numPts == 1)
          {
            ix[1] = ix[0] + 1;
            iy[1] = iy[0];
          }

          ix[numPts+extraPoint] = numPts > 1 ? ix[numPts-1] : ix[0] + 1;

          iy[numPts+extraPoint] = bounds.y + bounds.height;

          ix[numPts+1+extraPoint] = ix[0];
          iy[numPts+1 + extraPoint] = bounds.y + bounds.height;
          ix[numPts+2 + extraPoint] = ix[0];
          iy[numPts+2 + extraPoint] = iy[0];

          g2dTrans = (int) (255 * (100 - _properties.getFillTransparency())/100.0);
          fillColor = _properties.getFillColor();
          transparentColor = new Color(fillColor.getRed(),
                                       fillColor.getGreen(), fillColor.getBlue(),
                                       g2dTrans);
          g.setColor(transparentColor);
          if(_properties.getFillPaint() != null){
             paint = _properties.getFillPaint();
          }else{
             paint = FillPatternFactory.createFillPattern(_properties.getFillPattern(),
                                                                            transparentColor);
          }
          if(paint instanceof G2dPaint){
             Map map = new HashMap();
             WorldRect worldBounds = _glyph.getBounds();
             map.put("WORLD_BOUNDS", new Rectangle2D.Double(worldBounds.w, worldBounds.s, worldBounds.e - worldBounds.w, worldBounds.n - worldBounds.s));
             map.put("SCALE", _glyph.getScale());
             ((G2dPaint)paint).setPaintParameters(map);
          }
          Gfx2dDrawUtil.fillPolygonClipped(g, bounds, ix, iy, numPts+extraPoint+3, paint);
          break;
        case 0:
          break;
      }
      attr = _properties.getLineColor();
      // The line alpha uses the same percent formula as the fill.
      int g2dTrans = (int) (255 * (100 - _properties.getLineTransparency())/100.0); 
      Color transparentColor = new Color(attr.getRed(),
                                         attr.getGreen(), attr.getBlue(),
                                         g2dTrans);
      // Only a Graphics2D accepts a stroke, so the width, end cap, miter join with limit 10 and
      // dash pattern are applied only there. The old stroke is restored afterwards so later
      // drawing on g is unaffected.
      if(g instanceof Graphics2D)
      {
        // set the stroke.
        Graphics2D g2d = ((Graphics2D)g);
        Stroke oldStroke = g2d.getStroke();
        g2d.setStroke(new BasicStroke(_properties.getLineWidth(),
                                      _properties._endStyle,
                                      BasicStroke.JOIN_MITER, 10.0f,
                                      _properties.getLinePattern(),
                                      0.0f));
        Gfx2dDrawUtil.plotPolyLineClipped(g2d, bounds, newXPoints, newYPoints,
                      numPts, _properties.drawLine(), transparentColor,
                      _properties.getLineWidth(), _properties.drawPoints(),
                      _properties.getSymbolType(), _properties.getSymbolSize(),
                      _properties.getPointFillColor(), _properties.getPointLineColor(),
                      autoSkip, startOffset, dataInterval, this._properties.hasLabel(),
                      _properties.getLabel(), _properties.getLabelAlignment(),
                      _properties.getLabelPosition(), _properties.getLabelFont(),
                      _properties.getLabelColor());
        g2d.setStroke(oldStroke);
      }
      else
      {
        // A plain Graphics draws with its current stroke; the width is still passed to the helper.
        Gfx2dDrawUtil.plotPolyLineClipped(g, bounds, newXPoints, newYPoints,
                                          numPts, _properties.drawLine(), transparentColor,
                                          _properties.getLineWidth(), _properties.drawPoints(),
                                          _properties.getSymbolType(), _properties.getSymbolSize(),
                                          _properties.getPointFillColor(), _properties.getPointLineColor(),
                                          autoSkip, startOffset, dataInterval,
                                          this._properties.hasLabel(), _properties.getLabel(),
                                          _properties.getLabelAlignment(),
                                          _properties.getLabelPosition(), _properties.getLabelFont(),
                                          _properties.getLabelColor());
      }
    }
    // Selected points are scaled once for all segments, and each one gets a symbol in the selected
    // colors and thickness. Both arrays have the same length because setSelectedPoints allocates
    // them together.
    if(_selectedxdata != null )
    {
      // draw the selected points on top of the line
      int[] xValues = new int[_selectedxdata.length];
      int[] yValues = new int[_selectedxdata.length];
      scale(_selectedxdata, _selectedydata, xValues, yValues, 0, _selectedxdata.length);
      boolean[] drawSymbol = new boolean[_selectedxdata.length];
      java.util.Arrays.fill(drawSymbol, true);
      Gfx2dDrawUtil.drawPoints( g, xValues, yValues,
                                  _selectedxdata.length, drawSymbol, this._properties.getSymbolType(),
                                  this._properties.getSelectedPointLineColor(),
                                  this._properties.getSelectedPointFillColor(),
                                  this._properties._symbolSize,
                                  false, 0, 0,
                                  this._properties.getSelectedSymbolThickness());
    }
    // Callouts are drawn last so they sit over the line, the fill and the selected points.
    drawCallouts(g, bounds);
  }

  public boolean isCalloutsVisible()
  {
    return _drawCallouts;
  }

  public void setCalloutsVisible(boolean drawCallouts)
  {
    _drawCallouts = drawCallouts;
  }

  /**
   * Remove all the callouts.
   */
  public void clearCallouts()
  {
     m_calloutTable.clear();
  }

  /**
   * Gets the label color
   *
   * @return the color
   */
  public Color getLabelColor()
  {
    return _properties.getLabelColor();
  }

  /**
   * Gets the label color as a string.
   *
   * @return the color
   */
  public String getLabelColorString()
  {
    return RmaColor.color2String(getLabelColor());
  }

  /**
   * Set the label color.
   *
   * @param labelColor color to set
   */
  public void setLabelColor(Color labelColor)
  {
    if (labelColor == null)
    {
      return;
    }
    _properties.setLabelColor(labelColor);
  }

  /**
   * Set the label color with a string.
   *
   * @param labelColor str color to parse
   */
  public void setLabelColor(String labelColor)
  {
    if (labelColor == null)
    {
      return;
    }
    _properties.setLabelColor(
            RmaColor.parseColorString(labelColor));
  }
  /**
   * Draws the callouts, if there are any (set by addCallout()).
   */

  public void drawCallouts(Graphics g, java.awt.Rectangle bounds)
  {
    if (!_drawCallouts) return;
    Enumeration e = m_calloutTable.keys();
    while (e.hasMoreElements()) {
      WorldPt pt = (WorldPt)e.nextElement();
      String text = (String)m_calloutTable.get(pt);

      // The nearest stored data point gives the reference direction for the leader.
      WorldPt ptNearest = getNearestDataPt(pt, false);
      // A line without data has no nearest point, so the leader is drawn as for a callout on a
      // data point.
      if (ptNearest == null)
        ptNearest = pt;
      // Pixel offset from that data point to the callout point.
      int iSlopeX = _scale.e2x(pt.e) - _scale.e2x(ptNearest.e);
      int iSlopeY = _scale.n2y(pt.n) - _scale.n2y(ptNearest.n);
      int iLeaderSize = 20;
      double dLeaderSlope = 0.0;
      double t = 0.0;
      double xNew = 0.0;
      double yNew = 0.0;
      int iLineToX;
      int iLineToY;


      // t is the angle of that offset, and (20 sin t, -20 cos t) is a vector of length 20
      // perpendicular to it. A horizontal offset gives t = 0, so the leader runs 20 pixels
      // straight up, because pixel y grows downward.
      if (iSlopeX != 0) {
        dLeaderSlope = (double) iSlopeY / iSlopeX;
        t = Math.atan(dLeaderSlope);

        xNew = iLeaderSize * Math.sin(t);
        yNew = -1 * iLeaderSize * Math.cos(t);

        iLineToX = (int)(_scale.e2x(pt.e) + xNew);
        iLineToY = (int)(_scale.n2y(pt.n) + yNew);

      }
      else {
        // A zero horizontal offset, including a callout sitting exactly on a data point, has no
        // slope, so the leader runs 20 pixels straight down instead.
        yNew = iLeaderSize;
        iLineToX = _scale.e2x(pt.e);
        iLineToY = _scale.n2y(pt.n) + (int)yNew;
      }

      // Boolean.getBoolean reads the DEBUG system property.
      if (Boolean.getBoolean("DEBUG")) {
        System.out.println("Callout Pt = (" + pt.e + "," + pt.n + ")");
        System.out.println("Line To PT = (" + iLineToX + "," + iLineToY + ")");
        System.out.println("Slope      = " + dLeaderSlope);
        System.out.println("Theta      = " + t);
        System.out.println("Pt Nearest Callout Pt = (" + ptNearest.e + "," + ptNearest.n + ")");
      }

      FontMetrics fm = g.getFontMetrics();
      int iRectHeight = fm.getHeight();
      // The box is one font line high and as wide as the text plus 2 pixels of padding on each
      // side.
      int iRectWidth = fm.stringWidth(text) + 4;

      // g must be a Graphics2D, since it is cast below to set text antialiasing.
      g.setColor(java.awt.Color.black);

      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);

      // flip the leader to the other side if the label would leave the bounds
      if ((bounds.contains(iLineToX - iRectWidth, iLineToY - iRectHeight) == false) &&
          (iLineToY + iRectHeight >= bounds.y + bounds.height)){
        // Subtracting twice the offset mirrors the leader end through the callout point. An end 20
        // pixels above the point moves to 20 pixels below it.
        iLineToX = (int)(iLineToX - 2 * xNew);
        iLineToY = (int)(iLineToY - 2 * yNew);
      }
      int ptx = _scale.e2x(pt.e);
      int pty = _scale.n2y(pt.n);

      // Color(int) takes only the RGB bits, so the box background is opaque.
      Color inner = new Color(0x00ffffe1);

      // The box goes on the side of the leader end away from the callout point: left and below,
      // left and above, right and above, or right and below. The text is inset 2 pixels, with its
      // baseline set from the font descent.
      if(iLineToX < ptx &&iLineToY > pty)
      {
        g.setColor(inner);
        g.fillRect(iLineToX - iRectWidth, iLineToY, iRectWidth, iRectHeight);
        g.setColor(Color.black);
        g.drawString(text, iLineToX + 2 - iRectWidth, iLineToY + iRectHeight -  fm.getDescent());
        g.drawRect(iLineToX - iRectWidth, iLineToY, iRectWidth, iRectHeight);
      }
      else if(iLineToX < ptx && iLineToY <= pty)
      {
      g.setColor(inner);
        g.fillRect(iLineToX - iRectWidth, iLineToY - iRectHeight, iRectWidth, iRectHeight);
        g.setColor(Color.black);
        g.drawString(text, iLineToX + 2 - iRectWidth, iLineToY  - fm.getDescent());
        g.drawRect(iLineToX - iRectWidth, iLineToY - iRectHeight, iRectWidth, iRectHeight);
      }
      else if(iLineToX >= ptx && iLineToY <= pty)
      {
        g.setColor(inner);
        g.fillRect(iLineToX , iLineToY - iRectHeight, iRectWidth, iRectHeight);
        g.setColor(Color.black);
        g.drawString(text, iLineToX + 2 , iLineToY  - fm.getDescent());
        g.drawRect(iLineToX, iLineToY - iRectHeight, iRectWidth, iRectHeight);
      }
      else
      {
        g.setColor(inner);
       g.fillRect(iLineToX , iLineToY , iRectWidth, iRectHeight);
        g.setColor(Color.black);
        g.drawString(text, iLineToX + 2 , iLineToY  + iRectHeight - fm.getDescent());
        g.drawRect(iLineToX, iLineToY, iRectWidth, iRectHeight + 2);
      }

      // A black marker is drawn at the callout point, then the leader from it to the box corner,
      // over the box edge.
      Symbol.draw(g, _scale.e2x(pt.e), _scale.n2y(pt.n), 1, Color.black, Color.black, 4);
      g.drawLine(_scale.e2x(pt.e), _scale.n2y(pt.n), iLineToX, iLineToY);
    }
  }


  /**
   * Appends points to the end of the last segment instead of starting a new one, so a 3-point last
   * segment plus 2 new points becomes one 5-point array that replaces it. With no segments it
   * delegates to setLineData, which sets the count to dataSize.
   */
  public void addLineData(double[] xdata, double[] ydata, int dataSize)
  {
    _numPts += dataSize;
    if(_xdataVec.size() == 0)
    {
      setLineData(xdata, ydata, dataSize);
      return;
    }
    double[] lastXData = (double[])_xdataVec.get(_xdataVec.size()-1);
    double[] lastYData = (double[])_ydataVec.get(_ydataVec.size()-1);

    _xdata = new double[dataSize + lastXData.length];
    _ydata = new double[dataSize + lastYData.length];
    System.arraycopy(lastXData, 0, _xdata, 0, lastXData.length);
    // The y copy uses the length of the last x array, so a segment's x and y arrays are expected
    // to match in length.
    System.arraycopy(lastYData, 0, _ydata, 0, lastXData.length);
    System.arraycopy(xdata, 0, _xdata, lastXData.length, dataSize);
    System.arraycopy(ydata, 0, _ydata, lastXData.length, dataSize);
    if(_dataSizeVec.size() == 0)
    {
      _dataSizeVec.addElement(new intContainer(_xdata.length));
      _xdataVec.addElement(_xdata);
      _ydataVec.addElement(_ydata);
    }
    else
    {
      // The last entry of all three vectors is replaced, so the segment count does not change.
      _dataSizeVec.setElementAt(new intContainer(_xdata.length), _dataSizeVec.size() -1);
      _xdataVec.setElementAt(_xdata, _dataSizeVec.size() -1);
      _ydataVec.setElementAt(_ydata, _dataSizeVec.size() -1);
    }
  }
  /**
   * Starts a separate segment. Drawing and the geometry builders never join its first point to the
   * previous segment's last point.
   */
  public void addLineSegment(double[] xdata, double[] ydata, int dataSize)
  {
    _numPts += dataSize;
    _xdata = new double[dataSize];
    _ydata = new double[dataSize];
    System.arraycopy(xdata, 0, _xdata, 0, dataSize);
    System.arraycopy(ydata, 0, _ydata, 0, dataSize);
    _dataSizeVec.addElement(new intContainer(dataSize));
    _xdataVec.addElement(_xdata);
    _ydataVec.addElement(_ydata);
  }

  public int getNumLineSegments()
  {
    // number of line segmments
    return  _dataSizeVec.size();
  }
  /**
   * Returns the stored arrays themselves, x at [0] and y at [1], so changes made through them
   * alter the line. Returns null for an index out of range.
   */
  public double[][] getLineSegmentAt(int seg)
  {
    if(seg < 0 || seg >= getNumLineSegments())
      return null;

    else
    {

      double[][] retData = new double[2][0];
      retData[0] = (double[])_xdataVec.get(seg);
      retData[1] = (double[])_ydataVec.get(seg);
      return retData;
    }
  }

  public Object clone() throws CloneNotSupportedException
  {
    return null;
  }

  public void finalize() throws Throwable
  {
  }
  /**
   * Only the popup's Edit Properties item, named EDIT_PROPERTIES in createPopupMenu, registers
   * this object as its listener; the name check selects it.
   */
  public void actionPerformed(java.awt.event.ActionEvent actionEvent)
  {
    Object source = actionEvent.getSource();

    if (source instanceof javax.swing.JMenuItem)
    {
      if(((javax.swing.JMenuItem)source).getName().equals("EDIT_PROPERTIES"))
      {
        editLineProperties();
      }
    }
  }
  /**
   * Builds a one-panel array for the properties dialog. The legend is reached through the glyph's
   * viewport and its parent, so all of them must be set. The new panel is kept in _linePropPanel,
   * where PropertiesOKListener later reads the edited values, and line selection is hidden because
   * only this line's glyph is listed.
   */
  protected DefaultJPanel[] buildPropertiesPanel()
    {
    _linePropPanel = new G2dLinesPropPanel();
    LegendPanel legend = this._glyph._viewport._parent._legend;
    _linePropPanel.setLegendPanel(legend);
    _linePropPanel.setLineSelectorVisible(false);
    Vector curves = new Vector(1);
    curves.add(_glyph);
    _linePropPanel.setCurves(curves);

    DefaultJPanel dfltPanelArray[] = new DefaultJPanel[1];
    dfltPanelArray[0] = _linePropPanel;
    return dfltPanelArray;
  }

  public G2dPropertiesDlg editLineProperties()
  {

    // Without a glyph or viewport, the dialog gets a null parent.
    Window parent = null;
    if(_glyph != null && _glyph.getViewport() != null)
       parent = SwingUtilities.windowForComponent(_glyph.getViewport());
    return editLineProperties( parent );
    }

  public G2dPropertiesDlg editLineProperties( Window parent ){

      DefaultJPanel[] panelArray = buildPropertiesPanel();
      ActionListener oklistener = getPropertyEditListener();
      G2dPropertiesDlg propDlg = null;

      // A Frame parent uses the Frame constructor; a null or Dialog parent uses the Dialog
      // constructor.
      if(parent instanceof java.awt.Frame)
        propDlg = new
	  G2dPropertiesDlg(
	  (java.awt.Frame) parent,
          false,
	  getName() + " Properties",
          panelArray );
      else
        propDlg = new
	  G2dPropertiesDlg(
	  (java.awt.Dialog) parent,
          false,
	  getName() + " Properties",
          panelArray );
      java.util.List listeners = getOKListeners();
      // add in base ok listener first to update the drawing
      propDlg.addOKListener(oklistener);
      for(int c = 0; c < listeners.size(); ++c)
        propDlg.addOKListener((java.awt.event.ActionListener) listeners.get(c));

      propDlg.setVisible(true);
      return propDlg;
    }

  /**
   * The listener that applies the properties dialog to this line (BarGroupGlyph overrides it).
   */
  protected ActionListener getPropertyEditListener()
  {
    return new PropertiesOKListener();
  }

  /**
   * The default extra OK listeners are one more PropertiesOKListener, in a new list on each call;
   * subclasses may return others.
   */
  protected List getOKListeners() {
    List listeners = new ArrayList();
    listeners.add(new PropertiesOKListener());
    return listeners;
  }

  /**
   * Rebuilds the menu on each call so its labels match the current visibility and callout state.
   * The click point is saved for Add Callout before the menu is shown.
   */
  public void showPopup(java.awt.Component c, int x, int y)
  {
    createPopupMenu();
    _nameMenuItem.setText(this.getName());
    m_lPoint = new IntPoint(x, y);
    _popupMenu.show(c, x, y);
  }

  /** Check if point, given in pixel coordinates, is within 5 pixels of the line */
  public boolean contains(IntPoint pt)
    {
      if(_numPts == 0)
        return false;
      // Create a geometry factory
      GeometryFactory geomFactory = new GeometryFactory();
      // create a point from the user's point (pt)
      Coordinate pointCoord = new Coordinate(pt.x,pt.y);
      Point point = geomFactory.createPoint(pointCoord);
      Geometry geometry = toLocalGeometry();
      double distTolerance = 5;
      if(geometry.distance(point) <= distTolerance){
        return true;
      }
      return false;
  }


  public String toString()
  {
    return _name;
  }
  /**
   * Item labels are fixed when the menu is built, which is why showPopup rebuilds it. Edit
   * Properties is handled by actionPerformed, and the other items carry their own listeners that
   * repaint the glyph's viewport.
   */
  protected void createPopupMenu()
    {
    _popupMenu = new javax.swing.JPopupMenu( "Line Properties");
    _nameMenuItem = new RmaJMenuLabel("Line Properties");
    java.awt.Font f = _nameMenuItem.getFont();
    java.awt.Font italic = new java.awt.Font( f.getName(), java.awt.Font.ITALIC, f.getSize() );
    _nameMenuItem.setFont(italic);
    _popupMenu.add(_nameMenuItem);
    _popupMenu.addSeparator();
    javax.swing.JMenuItem menuItem = new javax.swing.JMenuItem("Edit Properties");
    menuItem.setName("EDIT_PROPERTIES");
    menuItem.addActionListener(this);
    _popupMenu.add(menuItem);

    _popupMenu.addSeparator();
    menuItem = new javax.swing.JMenuItem(isVisible() ? "Hide Curve" : "Show Curve");
    menuItem.addActionListener( new java.awt.event.ActionListener()
      {
      public void actionPerformed( java.awt.event.ActionEvent event )
        {
        setVisible( !isVisible() );
        _glyph.getViewport().paintGfx();
      }
    });
    _popupMenu.add(menuItem);
    menuItem = new javax.swing.JMenuItem("Remove Curve");
    menuItem.addActionListener( new java.awt.event.ActionListener()
      {
      public void actionPerformed( java.awt.event.ActionEvent event )
        {
        // Remove Curve also marks the viewport dirty before repainting.
        _glyph.getParent().removeShape( _glyph );
        _glyph.getViewport().setDirty();
        _glyph.getViewport().paintGfx();
      }
    });
    _popupMenu.add(menuItem);

    _popupMenu.addSeparator();
    menuItem = new javax.swing.JMenuItem("Add Callout");
    menuItem.addActionListener( new java.awt.event.ActionListener()
      {
      public void actionPerformed( java.awt.event.ActionEvent event )
        {
        addCallout(m_lPoint);
      }});
    _popupMenu.add(menuItem);
    // The Hide/Show Callouts and Clear Callouts items appear only once at least one callout
    // exists.
    if (m_calloutTable.size() > 0)
      {
      menuItem = new javax.swing.JMenuItem(this._drawCallouts ?
                                           "Hide Callouts" : "Show Callouts");
      menuItem.addActionListener( new java.awt.event.ActionListener()
        {
        public void actionPerformed( java.awt.event.ActionEvent event )
          {
          setCalloutsVisible( !isCalloutsVisible() );
          _glyph.getViewport().paintGfx();
        }});
      _popupMenu.add(menuItem);
      menuItem = new javax.swing.JMenuItem("Clear Callouts");
      menuItem.addActionListener( new java.awt.event.ActionListener()
        {
        public void actionPerformed( java.awt.event.ActionEvent event )
          {
          // Clearing also turns callout drawing off, so callouts added afterwards stay hidden
          // until shown again from the menu.
          clearCallouts();
          _glyph.getViewport().paintGfx();
          setCalloutsVisible(false);
        }});
    }
    // When callouts exist, this adds the Clear Callouts item created inside the block.
    _popupMenu.add(menuItem);
    }

  protected void scale(double[] dataIn, double[] yData, int[] x, int[] y, int start, int count)
    {
    // Values start through start+count-1 are read, clamped to the shorter input, into x and y
    // from index 0. Example: start 2 and count 3 on 10 points fill x[0..2] from indices 2, 3
    // and 4.
    int numPts = start + count;
    if (numPts > dataIn.length)
      {
      numPts = dataIn.length;
    }
    if (numPts > yData.length)
      {
      numPts = yData.length;
    }
    int dpt = 0;
    for (int i = start; i < numPts; i++)
    {
      int ix = _scale.e2x(dataIn[i]);
      int iy = _scale.n2y(yData[i]);
      x[dpt] = ix;
      y[dpt] = iy;
      dpt++;
    }
  }
  /**
   * Same as the int version but stores the pixel values in double arrays; e2x and n2y still give
   * whole pixels.
   */
  protected void scale(double[] dataIn, double[] yData, double[] x, double[] y, int start, int count)
  {
    int numPts = start + count;
    if (numPts > dataIn.length)
    {
      numPts = dataIn.length;
    }
    if (numPts > yData.length)
    {
      numPts = yData.length;
    }
    int dpt = 0;
    for (int i = start; i < numPts; i++) {
      double ix = _scale.e2x(dataIn[i]);
      double iy = _scale.n2y(yData[i]);
      x[dpt] = ix;
      y[dpt] = iy;
      dpt++;
    }
  }

  /** Expand the points into step form */
  private void expandSteps(int[] dataIn, int[] dataOut, int offset)
    {
    int dpt = 0;
    int expandSize = dataIn.length * 2 - 2;
    for(int i = 0; i < dataIn.length; i++)
      {
      int x = dataIn[i];
      dataOut[dpt++] = x;
      if(offset == 0)
      {
        // expandSize is 2n - 2. With 3 values it is 4, and after c is written dpt is 5, so c is
        // not repeated.
        if (dpt < expandSize) {
          dataOut[dpt++] = x;
        }
      }
      else
        {
        // dpt > 1 is false only right after the first value is written, so only the first value
        // appears once.
        if(dpt > 1)
          dataOut[dpt++] = x;
      }
    }
  }

  /** Expand the points into step form */
  private void expandSteps(double[] dataIn, double[] dataOut, int offset)
  {
    int dpt = 0;
    int expandSize = dataIn.length * 2 - 2;
    for(int i = 0; i < dataIn.length; i++)
    {
      double x = dataIn[i];
      dataOut[dpt++] = x;
      if(offset == 0)
      {
        if (dpt < expandSize) {
          dataOut[dpt++] = x;
        }
      }
      else
      {
        if(dpt > 1)
          dataOut[dpt++] = x;
      }
    }
  }

  private void noopSteps(int[] dataIn, int[] dataOut, int offset)
    {
  }

  public int getLabelAlignment()
  {
    return _properties.getLabelAlignment();
  }

  /**
   * Gets the text alignment on the label of a curve.
   *
   * @return the text alignment name
   */
  public String getLabelAlignmentString()
  {
    // The stored alignment code is used directly as an index into LABEL_ALIGN_NAMES, so it must
    // lie within that array.
    return _properties.LABEL_ALIGN_NAMES[getLabelAlignment()];
  }

  public void setLabelAlignment(int align)
  {
    _properties.setLabelAlignment(align);
  }

  /**
   * Set the text alignment on the label of a curve.
   *
   * @param align the text alignment name
   */
  public void setLabelAlignment(String align)
  {
    // Names are matched ignoring case. An unknown name is reported on standard output and leaves
    // the alignment unchanged.
    if (align == null)
    {
      return;
    }
    for (int i = 0; i < G2dLineProperties.LABEL_ALIGN_NAMES.length; ++i)
    {
      if (align.equalsIgnoreCase(
              G2dLineProperties.LABEL_ALIGN_NAMES[i]))
      {
        setLabelAlignment(i);

        return;
      }
    }
     System.out.printf("G2dLine.setLabelAlignment: \"%s\" is not "
                   + "a valid label alignment.\n", align);
  }

  /**
   * Gets the label position of a curve.
   *
   * @return the integer code for the label position
   */
  public int getLabelPosition()
  {
    return _properties.getLabelPosition();
  }

  /**
   * Gets the label position of a curve.
   *
   * @return the label position name
   */
  public String getLabelPositionString()
  {
    // The stored position code is used directly as an index into LABEL_POS_NAMES, so it must lie
    // within that array.
    return _properties.LABEL_POS_NAMES[getLabelPosition()];
  }

  public void setLabelPosition(int pos)
  {
    _properties.setLabelPosition(pos);
  }

  /**
   * Set the label position of a curve.
   *
   * @param pos the label position name
   */
  public void setLabelPosition(String pos)
  {
    // Names are matched ignoring case. An unknown name is reported on standard output and leaves
    // the position unchanged.
    if (pos == null)
    {
      return;
    }
    for (int i = 0; i < G2dLineProperties.LABEL_POS_NAMES.length; ++i)
    {
      if (pos.equalsIgnoreCase(
              G2dLineProperties.LABEL_POS_NAMES[i]))
      {
        setLabelPosition(i);

        return;
      }
    }

    System.out.printf("G2dLine.setLabelPosition: \"%s\" is not "
            + "a valid label position.\n", pos);
  }

  public Font getLabelFont()
  {
    return _properties.getLabelFont();
  }
  
  /** Get the label font as a string */
  public String getLabelFontString()
  {
    // Builds "family,STYLE,size", the form setLabelFont(String) reads. A bold italic font gives,
    // for example, "Serif,BOLDITALIC,18", and no style flags give PLAIN. An empty family falls
    // back to the font name, and a null font gives null.
    Font font = getLabelFont();
    if( font == null )
    {
       return null;
    } else
    {
      String name = font.getFamily();
      if( name == null || name.length() == 0 )
        name = font.getName();
      String fontStr = name + ",";
      int attrs = font.getStyle();
      if( ( attrs & java.awt.Font.BOLD ) != 0 )
        fontStr += "BOLD";
      if( ( attrs & java.awt.Font.ITALIC ) != 0 )
        fontStr += "ITALIC";
      if( fontStr.endsWith( "," ) )
        fontStr += "PLAIN";
      fontStr += "," + font.getSize();
      return fontStr;
    }
  }

  public void setLabelFont(Font font)
   {
    _properties.setLabelFont(font);
  }
  
  /** Set the label font using a string encoded like GillSans,BOLDITALIC,18 */
  public void setLabelFont( String font )
  {
    setLabelFont(hec.gfx2d.G2dMarkerProperties.string2font(font));
  }

  public void setLabelVisible(boolean f)
   {
    _properties.setHasLabel(f);
  }
  /** Show or hide curve label. Same as setLabelVisible(). */
  public void setLineLabelVisible(boolean f)
  {
    setLabelVisible(f);
  }

  public boolean isLabelVisible()
   {
    return _properties.hasLabel();
  }
  /** Is curve label visible? Same as isLabelVisible(). */
  public boolean isLineLabelVisible()
  {
    return isLabelVisible();
  }
  
  /** Get the string used for the line label */
  public String getLabel()
   {
    return _properties._label;
  }
  
  public void setLabel(String s)
   {
    // A null label is stored as an empty string.
    if(s == null)
       s = "";
    _properties._label = s;
  }
  
  /** Get string used for the line label. Same as getLabel(). */
  public String getLineLabel()
  {
    return getLabel();
  }
  
  /** Set string used for the line label. Same as setLabel(). */
  public void setLineLabel(String s)
   {
    setLabel(s);
  }

  /** Set the fill style by name; null turns filling off */
  public void setFillType( String fillTypeStr )
  {
    if( fillTypeStr == null )
      _properties.setFillType( 0 );
    else
      _properties.setFillType( G2dLineProperties.lookupFill( fillTypeStr ) );
  }

  /** Get the fill style as a string */
  public String getFillTypeString(){
    return _properties.lookupFillName( _properties.getFillType() );
  }
  
  public int getFillType()
  {
      return _properties.getFillType() ;
  }
  
  /** Set the fill pattern by name; null selects "solid" */
  public void setFillPattern( String fillPatternStr ){
    if( fillPatternStr == null )
      _properties.setFillPattern( RmaDrawConst.lookupFillPattern( "solid" ) );
    else
      _properties.setFillPattern( RmaDrawConst.lookupFillPattern( fillPatternStr ) );
  }
  
  /** Get the fill pattern as a string */
  public String getFillPatternString(){
    return _properties.lookupFillName( _properties.getFillPattern() );
  }
  
  public int getFillPattern()
  {
      return _properties.getFillPattern();
  }
  
  /** Set fill color using a string */
  public void setFillColor( String fillColorStr ){
    if( fillColorStr == null )
      _properties.setFillColor(null);
    else
      _properties.setFillColor(RmaColor.parseColorString( fillColorStr ));
  }
  
  /** Set fill color using a java.awt.Color */
  public void setFillColor( java.awt.Color fillColor ){
         _properties.setFillColor( fillColor );
  }
  
  /** Get fill color as a string */
  public String getFillColorString(){
    return RmaColor.color2String( _properties.getFillColor() );
  }
  
  /** Get fill color as a Color object */
  public java.awt.Color getFillColor()
  {
    return _properties.getFillColor();
  }

  /** Set the line color using a string */
  public void setLineColor( String clrStr )
    {
    // The string setter passes null on to clear the color, while the Color setter below ignores
    // null and keeps the old color.
    if( clrStr == null )
      _properties.setLineColor( null );
    else
      _properties.setLineColor(RmaColor.parseColorString( clrStr ));
  }
  
  /** Set the line color using a java.awt.Color */
  public void setLineColor( java.awt.Color clr )
    {
    if( clr == null )
       return;
    else
      _properties.setLineColor(clr);
  }
  
  /** Get the line color as a string */
  public String getLineColorString(){
    return RmaColor.color2String( _properties.getLineColor() );
  }
  
  /** Get the line color as a Color object */
  public java.awt.Color getLineColor(){
    return _properties.getLineColor();
  }

  /** Set the line style using its name */
  public void setLineStyle( String styleStr ){
    _properties.setLinePattern( _properties.lookupStyle( styleStr ) );
  }
  
  /** Get the line style as a string */
  public String getLineStyleString(){
    return _properties.lookupStyleName( _properties.getLinePattern() );
  }
  
  /** Get the line style as an array of floats (defines dash lengths) */
  public float[] getLineStyle()
  {
    return _properties.getLinePattern();
  }

  /** Show or hide line */
  public void setLineVisible( boolean visible ){
    _properties.setDrawLine( visible );
  }
  /** Show the line */
  public void setDrawLineOn(){
    setLineVisible(true);
  }
  /** Hide the line */
  public void setDrawLineOff(){
    setLineVisible(false);
  }
  
  /** Is the line visible? */
  public boolean isLineVisible()
  {
    return _properties._drawLine;
  }
  /** Is the line visible? Same as isLineVisible(). */
  public boolean isLineDrawn() { return isLineVisible(); }

  /** Set symbol fill color using a string */
  public   void setSymbolFillColor( String fillColorStr )
  {
    if( fillColorStr == null )
      _properties.setSymbolFillColor( null );
    else
      _properties.setSymbolFillColor(RmaColor.parseColorString( fillColorStr ));
  }
  
  /** Get symbol fill color as string */
  public String getSymbolFillColorString(){
    return RmaColor.color2String( _properties.getPointFillColor() );
  }

  public Color getSymbolFillColor()
    {
      return _properties.getPointFillColor();
  }

  public   void setSymbolLineColor( String lineColorStr )
  {
    if( lineColorStr == null )
      _properties.setSymbolLineColor( null );
    else
      _properties.setSymbolLineColor(RmaColor.parseColorString( lineColorStr ));
  }

  public  String getSymbolLineColorString(){
    return RmaColor.color2String( _properties.getPointLineColor() );
  }

  public Color getSymbolLineColor()
  {
    return _properties.getPointLineColor();
  }

  /** Show or hide symbols. */
  public void setSymbolsVisible( boolean visible ){
    _properties.setDrawPoints( visible );
  }
  /** Show symbols. */
  public void setDrawSymbolsOn(){
    setSymbolsVisible(true);
  }
  /** Hide symbols. */
  public void setDrawSymbolsOff(){
    setSymbolsVisible(false);
  }
  
  /** Are symbols visible? */
  public boolean areSymbolsVisible()
  {
    return _properties._drawPoints;
  }

  /** Are the symbols drawn onto the canvas? Same as areSymbolsVisible(). */
  public boolean areSymbolsDrawn(){
    return areSymbolsVisible();
  }

  /** Set the line step style to "normal", "step", or "cubic". */
  public void setLineStepStyle(String styleStr)
    {
    // Matching ignores case and uses prefixes, so "Stepped" gives 1 and "CubicSpline" gives 3.
    // Null or any other name gives 0.
    if( styleStr == null )
      _properties.setLineStepStyle( 0 );
    else{
      styleStr = styleStr.toLowerCase();
      if( styleStr.startsWith("step") )
        _properties.setLineStepStyle( 1 );
      else if( styleStr.startsWith("cubic") )
        _properties.setLineStepStyle( 3 );
      else
        _properties.setLineStepStyle( 0 );
    }
  }

  /** Set the style used for step curves. Choices are "BOP" and "EOP" */
  public void setPeriodStepStyle( String ss ){
    // EOP and any unrecognized value, including null, map to 0, and only BOP maps to 1. Calling
    // equalsIgnoreCase on the literal accepts a null argument.
    if( "EOP".equalsIgnoreCase( ss ) )
      _properties.setPeriodStepStyle( 0 );
    else if( "BOP".equalsIgnoreCase( ss ) )
      _properties.setPeriodStepStyle( 1 );
    else
      _properties.setPeriodStepStyle( 0 );
  }
  
  /** Get the line step style (0 = normal, 1 = step, 3 = cubic) */
  public int getLineStepStyle(){
    return( _properties.getLineStepStyle() );
  }
  
  /** Get the string version of the line step style ("step","cubic","normal") */
  public String getLineStepStyleString(){
    int style = _properties.getLineStepStyle();
    switch( style ){
      // default is listed with case 0, so any unknown code reads as "normal".
      default:
      case 0:
        return "normal";
      case 1:
        return "step";
      case 3:
        return "cubic";
    }
  }

  public void setLineWidth(float width)
    {
    _properties.setLineWidth(width);
  }

  /** Set first displayed symbol appearing on line. */
  public void setFirstSymbolOffset(int offset)
    {
    _properties.setOffsetPoint(offset);
  }
  /** Set first displayed symbol appearing on line. Same as setFirstSymbolOffset(). */
  public void setSymbolOffset(int offset)
    {
    setFirstSymbolOffset(offset);
  }

  public int getFirstSymbolOffset()
    {
    return _properties.getOffsetPoint();
  }
  public int getSymbolOffset()
    {
    return getFirstSymbolOffset();
  }


  /** Tell system how many points to skip between displayed symbols. */
  public void setSymbolSkipCount(int count)
  {
      _properties.setSkipPoints(count);
  }

  /** Display every nth symbol. */
  public void setSymbolInterval(int interval)
  {
      // Interval n shows every nth symbol by skipping n - 1 between them, so interval 3 stores a
      // skip count of 2. setSymbolsSkipInterval below stores its argument as the skip count
      // directly.
      setSymbolSkipCount(interval-1);
  }

  public void setSymbolsSkipInterval(int interval)
   {
    setSymbolSkipCount(interval);
  }
  
  public int getSymbolSkipCount()
  {
      return _properties.getSkipPoints();
  }

  /** Display every nth symbol. */
  public int getSymbolInterval()
  { return getSymbolSkipCount()+1; 
  }
  
  public int getSymbolSkipInterval() { return getSymbolSkipCount(); }

  public void setSymbolSize(float size)
  {
    _properties.setSymbolSize(size);
  }

  public float getSymbolSize()
  {
    return _properties.getSymbolSize();
  }

  public void setSymbolType(int type)
  {
    _properties.setSymbolType( type );
  }
  
  /** Set symbol type using its name; unknown names are ignored */
  public void setSymbolType(String type)
  {
    int ttype = Symbol.getSymbolType( type );
    // A result of Integer.MIN_VALUE is taken as no match and leaves the current type unchanged.
    if( ttype != java.lang.Integer.MIN_VALUE )
      _properties.setSymbolType( ttype );
  }
  
  /** Get the symbol type as an integer */
  public int getSymbolType(){
    return _properties.getSymbolType( );
  }
  
  /** Get the symbol type as a string */
  public String getSymbolTypeString(){
    return Symbol.getSymbolName( _properties.getSymbolType( ) );
  }

  /** Turn automatic symbol spacing on or off. */
  public void setSymbolsAutoInterval(boolean b)
  {
    _properties.setAutoSkipPoints(b);
  }

  /** Turn automatic symbol spacing on */
  public void setAutoSkipSymbolsOn()
  {
    setSymbolsAutoInterval(true);
  }
  /** Turn automatic symbol spacing off */
  public void setAutoSkipSymbolsOff()
  {
    setSymbolsAutoInterval(false);
  }

  /** See setSymbolsAutoInterval() */
  public boolean areSymbolsAutoInterval()
  {
    return _properties.getAutoSkipPoints();
  }

  /** See setSymbolsAutoInterval() */
  public boolean getAutoSkipSymbols()
  {
    return areSymbolsAutoInterval();
  }

  /**
   * Applies the edited properties from _linePropPanel to this line through setProperties and marks
   * the glyph's viewport dirty; it calls no paint itself.
   */
  private class PropertiesOKListener implements ActionListener
    {
     public PropertiesOKListener(){
     }
 
     public void actionPerformed(ActionEvent e){
       setProperties(_linePropPanel.getCurveProperties());
       _glyph.getViewport().setDirty();  
     }
  }

}
