// Stand-in for the outside rma.swing library: colours to and from "r,g,b" or "r,g,b,a" text.
package rma.swing;

import java.awt.Color;

public class RmaColor {
	public static String color2String(Color color) {
		if (color == null) {
			return null;
		}
		String s = color.getRed() + "," + color.getGreen() + "," + color.getBlue();
		return color.getAlpha() == 255 ? s : s + "," + color.getAlpha();
	}

	/** Reads "r,g,b", "r,g,b,a" or a hex form like "#ff8000"; null when it can't be read. */
	public static Color parseColorString(String text) {
		if (text == null) {
			return null;
		}
		try {
			String[] parts = text.trim().split("\\s*,\\s*");
			if (parts.length == 3 || parts.length == 4) {
				int alpha = parts.length == 4 ? Integer.parseInt(parts[3]) : 255;
				return new Color(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
						Integer.parseInt(parts[2]), alpha);
			}
			return Color.decode(text.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
