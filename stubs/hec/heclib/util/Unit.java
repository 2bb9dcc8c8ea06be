// Stand-in for the outside hec.heclib.util library: the units of a unit system.
package hec.heclib.util;

import hec.data.Units;

import java.util.Arrays;

public class Unit {
	/** @return the units of the "English" or "SI" system, null for any other name */
	public static String[] getUnitsForSystem(String system) {
		String[] units = "English".equalsIgnoreCase(system) ? Units.ENGLISH
				: "SI".equalsIgnoreCase(system) ? Units.SI : null;
		return units == null ? null : Arrays.stream(units).distinct().toArray(String[]::new);
	}
}
