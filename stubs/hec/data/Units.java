// Stand-in for the outside hec.data library: the unit systems (1 English, 2 SI).
package hec.data;

public class Units {
	public static final int ENGLISH_ID = 1;
	public static final int SI_ID = 2;

	public static boolean isValidUnitsSystem(int unitSystem) {
		return unitSystem == ENGLISH_ID || unitSystem == SI_ID;
	}
}
