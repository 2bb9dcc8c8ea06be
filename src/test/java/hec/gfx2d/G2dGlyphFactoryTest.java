/*
 * Checks how G2dGlyphFactory.createGlyph picks a glyph class for a data object. A subclass of
 * BarGroupData with no mapping of its own gets a BarGroupGlyph. A G2dData subclass with no mapping
 * anywhere in its chain is refused with IllegalArgumentException until addMapping registers one.
 * After that, the glyph made holds the very data object that was passed in.
 */
package hec.gfx2d;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.geometry.Axis;
import hec.geometry.Scale;
import hec.geometry.WorldRect;
import hec.gfx2d.swing.charts.bar.BarGroupData;
import hec.gfx2d.swing.charts.bar.BarGroupGlyph;

import org.junit.jupiter.api.Test;

class G2dGlyphFactoryTest
{
  /** A data set with no mapping of its own. */
  static class Points extends G2dData
  {
    public double[] getYValues(int i)
    {
      return new double[0];
    }

    @Override
    public WorldRect getBounds()
    {
      return new WorldRect(0, 1, 1, 0);
    }
  }

  /** A subclass of a mapped data class. */
  static class Bars extends BarGroupData
  {
  }

  @Test
  void dataClassesUseTheirOwnOrTheirNearestSuperclassMapping()
  {
    Scale scale = new Scale("s", new Axis("x"), new Axis("y"));
    G2dPanel panel = new G2dPanel();
    Viewport vp = new Viewport(panel, scale);

    assertTrue(G2dGlyphFactory.createGlyph(vp, new Bars(), scale) instanceof BarGroupGlyph);
    assertThrows(IllegalArgumentException.class,
                 () -> G2dGlyphFactory.createGlyph(vp, new Points(), scale));

    // The mapping is keyed by fully qualified class-name strings, and it has to come after the
    // refused call above; registering it first would make the assertThrows fail.
    G2dGlyphFactory.addMapping(Points.class.getName(), G2dGlyph.class.getName());
    Points points = new Points();
    G2dGlyph glyph = G2dGlyphFactory.createGlyph(vp, points, scale);
    assertSame(points, glyph.getG2dObject());
  }
}
