// Stand-in for the outside rma.util library: the value checks this project's code calls.
package rma.util;

public final class RMAConst {
	private RMAConst() {
	}

	/**
	 * @return false for NaN, infinities and the missing-value markers +/-Float.MAX_VALUE
	 */
	public static boolean isValidValue(double value) {
		return !Double.isNaN(value) && !Double.isInfinite(value) && value != -Float.MAX_VALUE
				&& value != Float.MAX_VALUE;
	}
}
