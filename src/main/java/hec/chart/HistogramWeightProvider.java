package hec.chart;

/**
 * Gives the weight a data value adds to its bin's frequency.
 */
public interface HistogramWeightProvider
{
	/**
	 * @param index index of the value in the data array
	 * @param vectorLength length of the data array
	 * @return weight of that value
	 */
	double getWeight(int index, int vectorLength);
}
