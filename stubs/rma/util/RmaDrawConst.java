// Stand-in for the outside rma.util library: the names of the fill patterns of FillPatternFactory.
package rma.util;

public class RmaDrawConst {
	public static final String[] FILL_PATTERN_NAMES = {"solid", "horizontal", "vertical",
		"diagonal", "cross"};

	/** The pattern code of a name, ignoring case; 0 (solid) for an unknown name. */
	public static int lookupFillPattern(String name) {
		for (int i = 0; i < FILL_PATTERN_NAMES.length; i++) {
			if (FILL_PATTERN_NAMES[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return 0;
	}
}
