// Stand-in for the outside hec.data library: the unit systems (1 English, 2 SI), unit aliases and the conversion of a parameter's values between the systems.
package hec.data;

import java.util.Locale;

public class Units {
	public static final int ENGLISH_ID = 1;
	public static final int SI_ID = 2;

	/** The units of each Parameter id in the English and the SI system. */
	public static final String[] ENGLISH = {"cfs", "ft", "ft", "in", "ac-ft", "deg F"};
	public static final String[] SI = {"cms", "m", "m", "mm", "1000 m3", "deg C"};
	/** si = (english + OFFSET) * FACTOR */
	static final double[] FACTOR = {0.028316846592, 0.3048, 0.3048, 25.4, 1.23348183754752, 5.0 / 9.0};
	static final double[] OFFSET = {0, 0, 0, 0, 0, -32};
	/** Pairs of alias (lower case) and unit. */
	static final String[][] ALIASES = {{"cfs", "cfs"}, {"ft3/s", "cfs"}, {"cms", "cms"}, {"m3/s", "cms"},
			{"ft", "ft"}, {"m", "m"}, {"in", "in"}, {"mm", "mm"}, {"ac-ft", "ac-ft"}, {"1000 m3", "1000 m3"},
			{"deg f", "deg F"}, {"f", "deg F"}, {"deg c", "deg C"}, {"c", "deg C"}};

	public static boolean isValidUnitsSystem(int unitSystem) {
		return unitSystem == ENGLISH_ID || unitSystem == SI_ID;
	}

	/** @return the unit an alias names ("ft3/s" gives "cfs"), or null when it names none */
	public static String getUnitsForAlias(String alias) {
		if (alias == null) {
			return null;
		}
		String key = alias.trim().toLowerCase(Locale.ROOT);
		for (String[] pair : ALIASES) {
			if (pair[0].equals(key)) {
				return pair[1];
			}
		}
		return null;
	}

	/**
	 * @return value, a value of the parameter in the fromSystem unit, in the toSystem unit
	 * @throws DataSetException when the parameter or a unit system is not known
	 */
	public static double convertUnits(double value, int parameterId, int fromSystem, int toSystem)
			throws DataSetException {
		if (parameterId < 0 || parameterId >= FACTOR.length || !isValidUnitsSystem(fromSystem)
				|| !isValidUnitsSystem(toSystem)) {
			throw new DataSetException("Can't convert parameter " + parameterId + " from unit system "
					+ fromSystem + " to " + toSystem);
		}
		if (fromSystem == toSystem) {
			return value;
		}
		if (toSystem == SI_ID) {
			return (value + OFFSET[parameterId]) * FACTOR[parameterId];
		}
		return value / FACTOR[parameterId] - OFFSET[parameterId];
	}
}
