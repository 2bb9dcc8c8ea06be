package hec.gfx2d;

import hec.geometry.WorldRect;

/**
 * A data object that can be plotted: its curves, bounds and the axes it wants.
 */
public interface G2dObject
{
  String getName();

  /** @return the number of curves in this object */
  int getCurveCount();

  /** @return the world bounds of the data */
  WorldRect getBounds();

  String getXAxisName();

  String getYAxisName();

  /** @return the x axis kind, an AxisFactory type code */
  int getXAxisType();

  /** @return the y axis kind, an AxisFactory type code */
  int getYAxisType();

  /** Brings the data into memory before it is drawn. */
  void load();

  void unload();
}
