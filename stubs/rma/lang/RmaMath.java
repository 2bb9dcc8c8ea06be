// Stand-in for the outside rma.lang library: a least-squares straight line through points.
package rma.lang;

public class RmaMath {
	/**
	 * Fits y = slope * x + intercept to the n points from index start on.
	 * @return {slope, intercept}; the slope is NEGATIVE_INFINITY when no line fits (fewer than
	 * two points, or all x equal)
	 */
	public static double[] bestFitLinear(int[] x, int[] y, int n, int start) {
		double sx = 0, sy = 0, sxx = 0, sxy = 0;
		for (int i = start; i < start + n; i++) {
			sx += x[i];
			sy += y[i];
			sxx += (double) x[i] * x[i];
			sxy += (double) x[i] * y[i];
		}
		double denom = n * sxx - sx * sx;
		if (n < 2 || denom == 0.0) {
			return new double[] {Double.NEGATIVE_INFINITY, 0.0};
		}
		double slope = (n * sxy - sx * sy) / denom;
		return new double[] {slope, (sy - slope * sx) / n};
	}
}
