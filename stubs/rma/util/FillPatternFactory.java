// Stand-in for the outside rma.util library: paints for the fill patterns named in RmaDrawConst.
package rma.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public class FillPatternFactory {
	private static final int TILE = 8;

	/** 0 (or an unknown code) is a solid fill in the colour; 1 to 4 are hatch tiles in it. */
	public static Paint createFillPattern(int pattern, Color color) {
		if (pattern <= 0 || pattern >= RmaDrawConst.FILL_PATTERN_NAMES.length) {
			return color;
		}
		BufferedImage tile = new BufferedImage(TILE, TILE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = tile.createGraphics();
		g.setColor(color);
		if (pattern == 1 || pattern == 4) {
			g.drawLine(0, TILE / 2, TILE - 1, TILE / 2);
		}
		if (pattern == 2 || pattern == 4) {
			g.drawLine(TILE / 2, 0, TILE / 2, TILE - 1);
		}
		if (pattern == 3) {
			g.drawLine(0, TILE - 1, TILE - 1, 0);
		}
		g.dispose();
		return new TexturePaint(tile, new Rectangle(0, 0, TILE, TILE));
	}
}
