package hec.gfx2d;

/**
 * A row of G2dLinesPropPanel's curve list: one curve of a glyph. Shown by the curve's name.
 */
class GlyphListItem {

    final G2dLinesPropPanel panel;
    G2dGlyph glyph;
    /** The curve's index within its glyph. */
    int curveNum;
    /** The glyph's index in the list given to G2dLinesPropPanel.setCurves. */
    int glyphIdx;

    GlyphListItem(G2dLinesPropPanel panel, G2dGlyph glyph, int curveNum, int glyphIdx) {
        this.panel = panel;
        this.glyph = glyph;
        this.curveNum = curveNum;
        this.glyphIdx = glyphIdx;
    }

    public String toString() {
        G2dLine line = glyph.getLine(curveNum);
        return line == null ? glyph.getName() : line.getName();
    }
}
