/*
 * Draws one bar rectangle for vertical bar charts. Drawing has three steps. The rectangle is
 * filled with the fill color, or with the fill pattern drawn half transparent. Its outline is
 * stroked with the line width, end style and dash pattern. The formatted value can be written,
 * slanted, above the top edge. Subclasses decide whether labels show and supply the number format.
 * Each step draws on its own copy of the Graphics and disposes it, so stroke, paint, composite,
 * font and transform changes stay out of the caller's Graphics.
 */
package hec.gfx2d.swing.charts.bar;

import hec.geometry.Scale;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dObject;
import hec.gfx2d.Viewport;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import rma.util.FillPatternFactory;

/**
 * This class handles basic rectangle rendering tasks (fill, outline and
 * rotated value label) for all plots which display vertical bars.
 */
public abstract class BarGlyph extends G2dGlyph {

    /**
     * In Java2D the y axis points down, so a negative angle turns the text counterclockwise on
     * screen and the label rises to the right.
     */
    private static final double ROTATE_LABEL_ANGLE = Math.toRadians(-60);

    public BarGlyph(Viewport vp, G2dObject object, Scale scale) {
        super(vp, object, scale);
    }

    /**
     * The fill goes first so the outline lies over it, and the label goes last so neither covers
     * it.
     */
    protected final void drawRectWithProperties(Graphics g, Rectangle2D rect,
            G2dLineProperties properties, Double value) {
        fillRect(g, rect, properties);
        drawOutline(rect, properties, g);

        if (showLabel()) {
            drawLabel(g, rect, value, properties);
        }
    }

    /**
     * The legend picture is a bar: its fill with its outline.
     */
    @Override
    public void drawLegendPict(Graphics g, Dimension size) {
        // The legend uses the first line properties, so that list must hold at least one entry.
        final G2dLineProperties properties = (G2dLineProperties) getProperties().lineProperties.get(0);
        // The picture is inset by one pixel and made three pixels smaller, so the outline stays
        // inside it. For a 20x10 size this gives a 17x7 rectangle at (1,1).
        final Rectangle2D rect = new Rectangle2D.Double(1, 1, size.width - 3, size.height - 3);
        fillRect(g, rect, properties);
        drawOutline(rect, properties, g);
    }

    private void drawOutline(Rectangle2D rect, G2dLineProperties properties, Graphics g) {
        final Graphics g2 = g.create();
        try {
            ((Graphics2D) g2).setStroke(new BasicStroke(
                    properties.getLineWidth(), properties._endStyle, BasicStroke.JOIN_MITER,
                    10.0F, properties.getLinePattern(), 0.0F));

            g2.setColor(properties.getLineColor());
            ((Graphics2D) g2).draw(rect);
        } finally {
            g2.dispose();
        }
    }

    protected abstract boolean showLabel();

    protected abstract NumberFormat getValueFormatter();

    private void fillRect(final Graphics g, final Rectangle2D rect,
            final G2dLineProperties properties) {
        final Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(properties.getFillColor());
            final int fillPattern = properties.getFillPattern();
            // A fill pattern of 0 means a solid fill in the fill color.
            if (fillPattern == 0) {
                g2.fill(rect);
            } else {
                final AlphaComposite alpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                        0.5f);
                // This paint replaces the plain color set above and is blended over what is
                // already drawn at 50% opacity.
                g2.setPaint(FillPatternFactory.createFillPattern(fillPattern,
                        properties.getFillColor()));
                g2.setComposite(alpha);
                g2.fill(rect);
            }
        } finally {
            g2.dispose();
        }
    }

    private void drawLabel(final Graphics g, final Rectangle2D rect, final Double value,
            final G2dLineProperties properties) {
        final Font labelFont = properties.getLabelFont();
        final Color labelColor = properties.getLabelColor();

        final Graphics g2 = g.create();
        try {
            ((Graphics2D) g2).setFont(labelFont);
            g2.setColor(labelColor);

            // The label is anchored at the horizontal center of the rectangle's upper edge. That
            // edge is the bar's top for a positive bar and the zero line for a bar below zero.
            final double x1 = rect.getCenterX();
            final double y1 = rect.getMinY();

            final FontMetrics fontMetrics = g2.getFontMetrics(labelFont);
            final String labelValue = getValueFormatter().format(value);

            // The baseline is raised by the font descent so descending letters do not overlap the
            // bar.
            final double y2 = y1 - fontMetrics.getDescent();

            ((Graphics2D) g2).translate(x1, y2);
            ((Graphics2D) g2).rotate(ROTATE_LABEL_ANGLE);
            // After the translate and rotate, the origin is the anchor point, so the text starts
            // there and runs along the slanted axis.
            g2.drawString(labelValue, 0, 0);
            ((Graphics2D) g2).rotate(-ROTATE_LABEL_ANGLE);
            ((Graphics2D) g2).translate(-x1, -y2);
        } finally {
            g2.dispose();
        }
    }
}
