package hec.gfx2d;

import hec.geometry.Scale;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the glyph that draws a data object. A data class is mapped to a glyph class, which must
 * have a constructor (Viewport, data class or a supertype of it, Scale); a data class with no
 * mapping of its own uses its nearest superclass's.
 */
public class G2dGlyphFactory
{
  private static final Map<String, String> _mappings = new HashMap<String, String>();

  static
  {
    addMapping("hec.gfx2d.swing.charts.bar.BarGroupData",
               "hec.gfx2d.swing.charts.bar.BarGroupGlyph");
    addMapping("hec.gfx2d.TimeSeriesDataSetBase", "hec.gfx2d.TimeSeriesGlyph");
    addMapping("hec.gfx2d.SimpleSeasonalData", "hec.gfx2d.SimpleSeasonalDataGlyph");
    addMapping("hec.gfx2d.ComplexSeasonalData", "hec.gfx2d.ComplexSeasonalDataGlyph");
    addMapping("hec.gfx2d.PairedDataSet", "hec.gfx2d.PairedDataGlyph");
    addMapping("hec.gfx2d.histogram.PairedDataHistogramDataSet",
               "hec.gfx2d.histogram.HistogramDataGlyph");
  }

  /**
   * @param dataClassName full name of the data class
   * @param glyphClassName full name of the glyph class that draws it
   */
  public static synchronized void addMapping(String dataClassName, String glyphClassName)
  {
    _mappings.put(dataClassName, glyphClassName);
  }

  /**
   * @return the glyph for the object
   * @throws IllegalArgumentException when no glyph is mapped to the object's class or its glyph
   * can't be built
   */
  public static G2dGlyph createGlyph(Viewport viewport, G2dObject object, Scale scale)
  {
    String glyphClassName = null;
    for(Class c = object.getClass(); c != null && glyphClassName == null; c = c.getSuperclass())
    {
      synchronized(G2dGlyphFactory.class)
      {
        glyphClassName = _mappings.get(c.getName());
      }
    }
    if(glyphClassName == null)
      throw new IllegalArgumentException("No glyph for " + object.getClass().getName());
    try
    {
      for(Constructor ctor : Class.forName(glyphClassName).getConstructors())
      {
        Class[] types = ctor.getParameterTypes();
        if(types.length == 3 && types[0].isInstance(viewport) && types[1].isInstance(object)
           && types[2].isInstance(scale))
          return (G2dGlyph)ctor.newInstance(viewport, object, scale);
      }
    }
    catch(ClassNotFoundException | InstantiationException | IllegalAccessException e)
    {
      throw new IllegalArgumentException(glyphClassName, e);
    }
    catch(InvocationTargetException e)
    {
      throw new IllegalArgumentException(glyphClassName, e.getCause());
    }
    throw new IllegalArgumentException(glyphClassName + " has no (Viewport, "
                                       + object.getClass().getName() + ", Scale) constructor");
  }
}
