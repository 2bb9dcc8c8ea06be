/*
 * Renders one BarGroupData as a row of bars, one for each BarData, drawn with the first line
 * properties. Each category has a slot one unit wide on the x axis, and each bar takes the slice
 * of that slot set by the group's index and count. The screen rectangles of the last draw are kept
 * for hit tests. A hit opens a line-properties popup, and Apply or OK is reported to the data
 * object as a change from a snapshot of the properties to the current ones.
 */
package hec.gfx2d.swing.charts.bar;

import hec.geometry.Scale;
import hec.geometry.WorldRect;
import hec.geometry.IntPoint;
import hec.gfx2d.G2dLine;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dPropertiesDlg;
import hec.gfx2d.Viewport;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarGroupGlyph extends BarGlyph {

    private final BarGroupData _data;
    private static final double SPACING = 5.0;
    /**
     * These rectangles are empty until the first draw, so no point counts as a hit before then.
     */
    private final List<Rectangle2D> _bars = new ArrayList<>();
    private final double _leftFraction;
    private final double _rightFraction;

    public BarGroupGlyph(Viewport vp, BarGroupData data, Scale scale) {
        super(vp, data, scale);

        this._data = data;
        final double groupIndex = data.getGroupIndex();
        final double groupCount = data.getGroupCount();
        // Group index 1 of 2 gives fractions 0.5 and 1.0, so this group uses the right half of
        // each category slot.
        this._leftFraction = groupIndex / groupCount;
        this._rightFraction = (groupIndex + 1.0) / groupCount;
    }

    @Override
    protected G2dLine createG2dLine() {
        return new G2dLine() {
            @Override
            protected ActionListener getPropertyEditListener() {
                // The properties are cloned when the listener is built, so the clone keeps the
                // values from before the dialog edits them and can serve as the old value.
                final G2dLineProperties properties = _line.getProperties().clone();
                return ev -> {
                    applyProperties(properties, ev);
                };
            }
        };
    }

    @Override
    protected List getOKListeners() {
        final G2dLineProperties properties = _line.getProperties().clone();
        return Collections.singletonList((ActionListener) ev -> {
            applyProperties(properties, ev);
        });
    }

    @Override
    public void draw(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g.create();
        try {
            drawBars(g2);
        } finally {
            g2.dispose();
        }
    }

    private void drawBars(final Graphics2D g2) {
        final G2dLineProperties properties = ((G2dLineProperties) getProperties().lineProperties.get(0));

        // The list is rebuilt on every draw. When the line is switched off, no bars are drawn and
        // no point counts as a hit.
        _bars.clear();

        if (properties._drawLine) {
            final List<BarData> bars = _data.getBars();
            for (final BarData barData : bars) {
                final double x1 = barData.getStreamOrder() + _leftFraction;
                final double x2 = barData.getStreamOrder() + _rightFraction;

                // For stream order 3 and group 0 of 2, the world range is 3.0 to 3.5. It is then
                // narrowed on screen by 5 pixels on each side.
                final double left = _scale.e2x(x1) + SPACING;
                final double right = _scale.e2x(x2) - SPACING;
                // A bar is at least 10 pixels wide, even when its slice is narrower and it spills
                // past the slice.
                final double width = right - left < 10 ? 10 : right - left;
                final double top = _scale.n2y(barData.getValue());
                final double bottom = _scale.n2y(0);
                final double height = bottom - top;

                // A bar below zero hangs down from the zero line.
                final Rectangle2D.Double rect = new Rectangle2D.Double(left, Math.min(top, bottom),
                        width, Math.abs(height));
                _bars.add(rect);
                drawRectWithProperties(g2, rect, properties, barData.getValue());
            }
        }
    }

    @Override
    public boolean dataAtPoint(IntPoint p) {
        boolean dataFound = false;
        for (final Rectangle2D bar : _bars) {
            // The first rectangle that holds the point ends the search.
            if (bar.contains(p.x, p.y)) {
                dataFound = true;
                break;
            }
        }
        return dataFound;

    }

    @Override
    public boolean objectPopupMenu(IntPoint p, int modifiers) {
        boolean rVal = false;
        if (dataAtPoint(p)) {
            final G2dLine line = createG2dLine();
            line.setGlyph(this);

            line.setScale(_scale);
            line.setName(getName());
            // The popup edits the glyph's own first properties object, not a copy.
            line.setProperties((G2dLineProperties) getProperties().lineProperties.get(0));
            line.showPopup(_viewport, p.x, p.y);
            rVal = true;
        }

        return rVal;
    }

    @Override
    protected boolean showLabel() {
        return _data.showLabel();
    }

    @Override
    protected NumberFormat getValueFormatter() {
        return this._data.getValueFormatter();
    }

    @Override
    public WorldRect getBounds() {
        final WorldRect bounds = super.getBounds();
        if (_data.showLabel()) {
            // The top of the world range grows by a quarter, so a top of 160 becomes 200.
            bounds.n *= 1.25; //this will make room for the rotated label when painting
        }
        return bounds;
    }

    private void applyProperties(G2dLineProperties properties, ActionEvent ev) {
        // Only the Apply and OK buttons fire the change; other dialog actions are ignored.
        if (ev.getID() == G2dPropertiesDlg.APPLY_BUTTON_ACTION || ev.getID() == G2dPropertiesDlg.OK_BUTTON_ACTION) {
            // The old value is the snapshot taken when the listener was built, and the new value
            // is the glyph's current properties.
            _data.setLineProperties(properties, _line.getProperties());
        }
    }
}
