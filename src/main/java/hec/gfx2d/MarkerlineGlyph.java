package hec.gfx2d;

import hec.geometry.Scale;

/**
 * The glyph of a marker line. It is drawn like any glyph, but it is not one of the curves the
 * curve lists offer for editing or reordering.
 */
public class MarkerlineGlyph extends G2dGlyph {

    public MarkerlineGlyph(Viewport viewport, G2dObject object, Scale scale) {
        super(viewport, object, scale);
    }
}
