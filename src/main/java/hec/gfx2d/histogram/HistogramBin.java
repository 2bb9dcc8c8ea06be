/*
 * Holds one histogram bar: an x-range from min to max plus a frequency, with the range worked out
 * once in the constructor from a width, a position and an origin.
 */
package hec.gfx2d.histogram;

public class HistogramBin {
	
	private double min;
	private double max;
	private double frequency;
	
	HistogramBin(double width, double position, double frequency, BinOrigin origin){
		
		this.frequency = frequency;

		double min;
		double max;
		switch(origin){
			case LEFT:
				min = position;
				max = position + width;
				break;
			case CENTER:
				// Width 4 at position 10 gives a range of 8 to 12.
				min = position - width / 2.0;
				max = position + width / 2.0;
				break;
			case RIGHT:
				min = position - width;
				max = position;
				break;
			default:
				throw new UnsupportedOperationException("Unable to determine min and max given an origin of " + origin);
		}
		this.min = min;
		this.max = max;
	}

	public double getMin() {
		return min;
	}
	
	public double getMax() {
		return max;
	}
	
	public double getFrequency() {
		return frequency;
	}
}
