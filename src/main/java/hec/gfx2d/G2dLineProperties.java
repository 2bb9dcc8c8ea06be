package hec.gfx2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.util.Arrays;
import java.util.Objects;

/**
 * Drawing properties of one curve: line, symbols, fill and label.
 */
public class G2dLineProperties implements Cloneable
{
  /** Label placement along the line, indexed by the alignment code. */
  public static final String[] LABEL_ALIGN_NAMES = {"Start", "End", "Middle"};
  /** Label side of the line, indexed by the position code. */
  public static final String[] LABEL_POS_NAMES = {"Above", "Below", "Center"};
  /** Fill styles, indexed by the fill type code: none, up to the top, down to the bottom. */
  public static final String[] FILL_NAMES = {"None", "Above", "Below"};
  /** Line style names and their dash patterns (null is solid). */
  public static final String[] STYLE_NAMES = {"Solid", "Dash", "Dot", "Dash Dot"};
  static final float[][] STYLE_PATTERNS = {null, {8f, 4f}, {2f, 3f}, {8f, 3f, 2f, 3f}};

  public boolean _drawLine = true;
  public boolean _drawPoints = false;
  public int _endStyle = BasicStroke.CAP_SQUARE;
  public String _label = "";
  /** 0 straight lines, 1 steps, 3 cubic. */
  public int _lineStepStyle = 0;
  public float _lineWidth = 1f;
  /** 1 beginning of period, 0 end of period (for step lines). */
  public int _periodStepStyle = 0;
  public float _symbolSize = 7f;
  public boolean _enableQualityDataPts = false;

  float[] _linePattern = null;
  public Color _lineColor = Color.black;
  int _lineTransparency = 0;
  int _symbolType = 1;
  Color _pointFillColor = Color.black;
  Color _pointLineColor = Color.black;
  Color _selectedPointFillColor = Color.red;
  Color _selectedPointLineColor = Color.red;
  int _selectedSymbolThickness = 1;
  boolean _autoSkipPoints = false;
  int _offsetPoint = 0;
  int _skipPoints = 0;
  int _fillType = 0;
  int _fillPattern = 0;
  Color _fillColor = Color.lightGray;
  transient Paint _fillPaint = null;
  int _fillTransparency = 0;
  boolean _hasLabel = false;
  int _labelAlignment = 0;
  int _labelPosition = 0;
  Font _labelFont = G2dFont.newFont("Dialog", Font.PLAIN, 10);
  Color _labelColor = Color.black;

  public boolean drawLine() { return _drawLine; }
  public void setDrawLine(boolean b) { _drawLine = b; }
  public boolean drawPoints() { return _drawPoints; }
  public void setDrawPoints(boolean b) { _drawPoints = b; }
  public float getLineWidth() { return _lineWidth; }
  public void setLineWidth(float w) { _lineWidth = w; }
  /** @return the dash pattern, or null for a solid line */
  public float[] getLinePattern() { return _linePattern; }
  public void setLinePattern(float[] pattern) { _linePattern = pattern; }
  public Color getLineColor() { return _lineColor; }
  public void setLineColor(Color c) { _lineColor = c; }
  /** @return the line transparency in percent, 0 opaque */
  public int getLineTransparency() { return _lineTransparency; }
  public int getLineStepStyle() { return _lineStepStyle; }
  public void setLineStepStyle(int style) { _lineStepStyle = style; }
  public void setPeriodStepStyle(int style) { _periodStepStyle = style; }
  public int getSymbolType() { return _symbolType; }
  public void setSymbolType(int type) { _symbolType = type; }
  public float getSymbolSize() { return _symbolSize; }
  public void setSymbolSize(float size) { _symbolSize = size; }
  public Color getPointFillColor() { return _pointFillColor; }
  public void setSymbolFillColor(Color c) { _pointFillColor = c; }
  public Color getPointLineColor() { return _pointLineColor; }
  public void setSymbolLineColor(Color c) { _pointLineColor = c; }
  public Color getSelectedPointFillColor() { return _selectedPointFillColor; }
  public Color getSelectedPointLineColor() { return _selectedPointLineColor; }
  public int getSelectedSymbolThickness() { return _selectedSymbolThickness; }
  public boolean getAutoSkipPoints() { return _autoSkipPoints; }
  public void setAutoSkipPoints(boolean b) { _autoSkipPoints = b; }
  /** @return the index of the first point drawn with a symbol */
  public int getOffsetPoint() { return _offsetPoint; }
  public void setOffsetPoint(int offset) { _offsetPoint = offset; }
  /** @return the number of points skipped between symbols */
  public int getSkipPoints() { return _skipPoints; }
  public void setSkipPoints(int count) { _skipPoints = count; }
  /** @return the fill type code, an index into FILL_NAMES */
  public int getFillType() { return _fillType; }
  public void setFillType(int type) { _fillType = type; }
  /** @return the fill pattern code of rma.util.FillPatternFactory, 0 solid */
  public int getFillPattern() { return _fillPattern; }
  public void setFillPattern(int pattern) { _fillPattern = pattern; }
  public Color getFillColor() { return _fillColor; }
  public void setFillColor(Color c) { _fillColor = c; }
  /** @return a paint used for fills instead of the pattern, or null */
  public Paint getFillPaint() { return _fillPaint; }
  /** @return the fill transparency in percent, 0 opaque */
  public int getFillTransparency() { return _fillTransparency; }
  public boolean hasLabel() { return _hasLabel; }
  public void setHasLabel(boolean b) { _hasLabel = b; }
  public String getLabel() { return _label; }
  public int getLabelAlignment() { return _labelAlignment; }
  public void setLabelAlignment(int align) { _labelAlignment = align; }
  public int getLabelPosition() { return _labelPosition; }
  public void setLabelPosition(int pos) { _labelPosition = pos; }
  public Font getLabelFont() { return _labelFont; }
  public void setLabelFont(Font f) { _labelFont = f; }
  public Color getLabelColor() { return _labelColor; }
  public void setLabelColor(Color c) { _labelColor = c; }

  /** @return the fill type code of a name from FILL_NAMES, ignoring case; 0 when unknown */
  public static int lookupFill(String name)
  {
    for(int i = 0; i < FILL_NAMES.length; i++)
    {
      if(FILL_NAMES[i].equalsIgnoreCase(name))
        return i;
    }
    return 0;
  }

  /** @return the name of a fill code, or null when out of range */
  public static String lookupFillName(int code)
  {
    return code >= 0 && code < FILL_NAMES.length ? FILL_NAMES[code] : null;
  }

  /** @return the dash pattern of a style name, ignoring case; null (solid) when unknown */
  public static float[] lookupStyle(String name)
  {
    for(int i = 0; i < STYLE_NAMES.length; i++)
    {
      if(STYLE_NAMES[i].equalsIgnoreCase(name))
        return STYLE_PATTERNS[i] == null ? null : STYLE_PATTERNS[i].clone();
    }
    return null;
  }

  /** @return the name of a dash pattern, or null for a pattern not in STYLE_NAMES */
  public static String lookupStyleName(float[] pattern)
  {
    for(int i = 0; i < STYLE_PATTERNS.length; i++)
    {
      if(Arrays.equals(STYLE_PATTERNS[i], pattern))
        return STYLE_NAMES[i];
    }
    return null;
  }

  /** Copies all the drawing properties of prop into this one. */
  public void copyCurveProperties(G2dLineProperties prop)
  {
    for(java.lang.reflect.Field f : G2dLineProperties.class.getDeclaredFields())
    {
      if(java.lang.reflect.Modifier.isStatic(f.getModifiers()))
        continue;
      try
      {
        f.set(this, f.get(prop));
      }
      catch(IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    _linePattern = prop._linePattern == null ? null : prop._linePattern.clone();
  }

  @Override
  public G2dLineProperties clone()
  {
    try
    {
      G2dLineProperties copy = (G2dLineProperties)super.clone();
      copy._linePattern = _linePattern == null ? null : _linePattern.clone();
      return copy;
    }
    catch(CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(obj == null || obj.getClass() != getClass())
      return false;
    G2dLineProperties o = (G2dLineProperties)obj;
    return _drawLine == o._drawLine && _drawPoints == o._drawPoints
      && _endStyle == o._endStyle && Objects.equals(_label, o._label)
      && _lineStepStyle == o._lineStepStyle && _lineWidth == o._lineWidth
      && _periodStepStyle == o._periodStepStyle && _symbolSize == o._symbolSize
      && _enableQualityDataPts == o._enableQualityDataPts
      && Arrays.equals(_linePattern, o._linePattern) && Objects.equals(_lineColor, o._lineColor)
      && _lineTransparency == o._lineTransparency && _symbolType == o._symbolType
      && Objects.equals(_pointFillColor, o._pointFillColor)
      && Objects.equals(_pointLineColor, o._pointLineColor)
      && Objects.equals(_selectedPointFillColor, o._selectedPointFillColor)
      && Objects.equals(_selectedPointLineColor, o._selectedPointLineColor)
      && _selectedSymbolThickness == o._selectedSymbolThickness
      && _autoSkipPoints == o._autoSkipPoints && _offsetPoint == o._offsetPoint
      && _skipPoints == o._skipPoints && _fillType == o._fillType
      && _fillPattern == o._fillPattern && Objects.equals(_fillColor, o._fillColor)
      && Objects.equals(_fillPaint, o._fillPaint) && _fillTransparency == o._fillTransparency
      && _hasLabel == o._hasLabel && _labelAlignment == o._labelAlignment
      && _labelPosition == o._labelPosition && Objects.equals(_labelFont, o._labelFont)
      && Objects.equals(_labelColor, o._labelColor);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(_lineColor, _fillColor, _fillPattern, _fillType, _lineWidth, _symbolType,
                        _label);
  }
}
