package hec.gfx2d;

import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

/**
 * The curve list of G2dLinesPropPanel; its rows are GlyphListItems.
 */
class CurveSelecter extends RmaJList {

    final G2dLinesPropPanel panel;

    CurveSelecter(G2dLinesPropPanel panel, RmaListModel model) {
        super(model);
        this.panel = panel;
    }
}
