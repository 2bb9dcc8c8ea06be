/*
 * Holds the settings for drawing axis tics. The flags, tic length and colour are public fields.
 * The tic label font fields are package-private, so the tics properties panel writes them and
 * other code reads them through the getters.
 */
package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties of axis tics and their labels. Sizes are in points at
 * G2dResolutionConst.PRINTER_SCALE.
 */
public class AxisTicsDrawProp implements Cloneable
{
  public boolean drawMajorTics = true;
  public boolean drawMajorTicLabels = true;
  public int majorTicLength = 5;
  public Color axisTicColor = Color.black;
  /**
   * Only AxisTicsPropertiesPanel.savePanel writes these font fields, and it never touches the
   * minimum and maximum sizes.
   */
  int _majorTicFontSize = 11;
  int _majorTicMinFontSize = 6;
  int _majorTicMaxFontSize = 20;
  String _majorTicFontFamily = "Dialog";
  int _majorTicFontStyle = Font.PLAIN;

  public int getMajorTicFontSize() { return _majorTicFontSize; }
  public int getMajorTicMinFontSize() { return _majorTicMinFontSize; }
  public int getMajorTicMaxFontSize() { return _majorTicMaxFontSize; }
  public String getMajorTicFontFamily() { return _majorTicFontFamily; }
  public int getMajorTicFontStyle() { return _majorTicFontStyle; }
}
