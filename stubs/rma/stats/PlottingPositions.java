// Stand-in for the outside rma.stats library: plotting positions of the general form
// (i - alpha) / (n + 1 - alpha - beta).
package rma.stats;

public class PlottingPositions {
	private final double alpha;
	private final double beta;

	public PlottingPositions(double alpha, double beta) {
		this.alpha = alpha;
		this.beta = beta;
	}

	/**
	 * @param i one-based rank
	 * @param n number of values
	 * @throws IllegalArgumentException when alpha or beta lies outside [0, 1] or i outside 1..n
	 */
	public double computePlottingPosition(int i, int n) {
		if (alpha < 0 || alpha > 1 || beta < 0 || beta > 1 || i < 1 || i > n) {
			throw new IllegalArgumentException("alpha " + alpha + ", beta " + beta + ", i " + i + " of " + n);
		}
		return (i - alpha) / (n + 1 - alpha - beta);
	}
}
