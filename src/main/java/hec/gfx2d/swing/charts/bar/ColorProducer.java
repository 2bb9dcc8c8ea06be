package hec.gfx2d.swing.charts.bar;

import hec.gfx2d.G2dLineProperties;

import java.awt.Color;

/**
 * Hands out bar properties in a fixed cycle of colours, so each group of a chart gets its own.
 */
public class ColorProducer {

    private static final Color[] COLORS = {
        new Color(31, 119, 180), new Color(255, 127, 14), new Color(44, 160, 44),
        new Color(214, 39, 40), new Color(148, 103, 189), new Color(140, 86, 75),
        new Color(227, 119, 194), new Color(127, 127, 127), new Color(188, 189, 34),
        new Color(23, 190, 207)};

    private int _index;

    /**
     * @param index the colour next() hands out next; it wraps around the cycle
     */
    public void restart(int index) {
        _index = index;
    }

    /**
     * @return properties filled with the next colour and outlined in a darker shade of it
     */
    public G2dLineProperties next() {
        final Color color = COLORS[Math.floorMod(_index++, COLORS.length)];
        final G2dLineProperties properties = new G2dLineProperties();
        properties.setFillColor(color);
        properties.setLineColor(color.darker());
        return properties;
    }
}
