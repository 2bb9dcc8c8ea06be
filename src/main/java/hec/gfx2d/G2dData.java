package hec.gfx2d;

import hec.geometry.WorldRect;

import java.util.Observable;

import rma.util.RMAConst;

/**
 * Base of the plotted data sets. Observers (the glyphs) are told when the data changes.
 */
public abstract class G2dData extends Observable implements G2dObject
{
  public String name;
  public String xunits;
  public String yunits;
  /** The bounds last computed by getBounds, or null when they must be computed again. */
  public WorldRect bounds;

  int _gmtOffset = Integer.MIN_VALUE;
  int _xParameterId = -1;
  int _yParameterId = -1;
  int _unitSystem = 0;
  double _defaultMinYValue = Double.NaN;
  double _defaultMaxYValue = Double.NaN;

  public String getName()
  {
    return name;
  }

  public int getCurveCount()
  {
    return 1;
  }

  /** @return the y values of curve i */
  public abstract double[] getYValues(int i);

  public String getXAxisName()
  {
    return "X";
  }

  public String getYAxisName()
  {
    return "Y";
  }

  public int getXAxisType()
  {
    return 0;
  }

  public int getYAxisType()
  {
    return 0;
  }

  public void load()
  {
  }

  public void unload()
  {
  }

  public WorldRect getBounds()
  {
    return bounds;
  }

  /** @param offset hours from GMT of the data's times */
  public void setGmtOffset(int offset)
  {
    _gmtOffset = offset;
  }

  /** @return hours from GMT of the data's times, or Integer.MIN_VALUE when unknown */
  public int getGmtOffset()
  {
    return _gmtOffset;
  }

  public int getXParameterId()
  {
    return _xParameterId;
  }

  /** @return the parameter of the y values, or -1 when unknown */
  public int getYParameterId()
  {
    return _yParameterId;
  }

  public void setYParameterId(int id)
  {
    _yParameterId = id;
  }

  /** @return the unit system of the values (hec.data.Units), 0 when unknown */
  public int getUnitSystem()
  {
    return _unitSystem;
  }

  public void setUnitSystem(int unitSystem)
  {
    _unitSystem = unitSystem;
  }

  /** @return false: the y axis title names the data's own units, not the display units */
  public boolean useDisplayUnits()
  {
    return false;
  }

  public boolean hasDefaultMinYValue()
  {
    return !Double.isNaN(_defaultMinYValue);
  }

  public double getDefaultMinYValue()
  {
    return _defaultMinYValue;
  }

  public boolean hasDefaultMaxYValue()
  {
    return !Double.isNaN(_defaultMaxYValue);
  }

  public double getDefaultMaxYValue()
  {
    return _defaultMaxYValue;
  }

  /**
   * @return r grown to hold the points (x[i], y[i]), i from first to last - 1, whose values are
   * valid: a new rectangle when r is null and a point is valid, else r
   */
  static WorldRect addValidPoints(WorldRect r, double[] x, double[] y, int first, int last)
  {
    for(int i = first; i < last && i < x.length && i < y.length; i++)
    {
      if(!RMAConst.isValidValue(x[i]) || !RMAConst.isValidValue(y[i]))
        continue;
      if(r == null)
        r = new WorldRect(x[i], y[i], x[i], y[i]);
      r.w = Math.min(r.w, x[i]);
      r.e = Math.max(r.e, x[i]);
      r.n = Math.max(r.n, y[i]);
      r.s = Math.min(r.s, y[i]);
    }
    return r;
  }
}
