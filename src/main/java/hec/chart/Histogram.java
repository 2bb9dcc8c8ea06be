package hec.chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.stats.PlottingPositions;

/**
 * Creates a Histogram object given an array of data values. Can specify a weight provider (allows for weighted histograms), number of bins, bin size, and
 * lower and upper bounds.
 *
 */
public class Histogram
{

	private static final Logger LOGGER = Logger.getLogger(Histogram.class.getName());
	/**
	 * What max() returns for null or empty data; print also shows a bin min at or below it as
	 * -Inf.
	 */
	public static final double TINY_DOUBLE = -1e9;
	/**
	 * What min() returns for null or empty data; print also shows a bin max at or above it as
	 * +Inf.
	 */
	public static final double HUGE_DOUBLE = 1e9;
	public static final int AUTOMATIC = 1;
	public static final int UNIFORM = 2;
	public static final int IRREGULAR = 3;
	/**
	 * Sentinel for an unset bound or bin size; setBins replaces a value exactly equal to it with
	 * one derived from the data.
	 */
	public static final double UNDEFINED_DOUBLE = -Float.MAX_VALUE;
	/**
	 * Sentinel numBins passed by the bin-size constructors; setBins then builds bins from binSize
	 * and overwrites numBins with the real count.
	 */
	public static final int UNDEFINED_INT = Integer.MIN_VALUE;
	private ArrayList<Bin> bins = new ArrayList<>();
	private double data[] = null;
	private double binMinimums[] = null;
	private double binMaximums[] = null;
	private double binCenters[] = null;
	private double counts[] = null;
	private double frequencies[] = null;
	private double cumulativeFrequencies[] = null;
	private double sortedData[] = null;

	private double binSize = UNDEFINED_DOUBLE;
	private double lowerBound = UNDEFINED_DOUBLE;
	private double upperBound = UNDEFINED_DOUBLE;
	private int dataLength = 0;
	/**
	 * Requested bin count; after setBins it holds bins.size(), which computeHistogram uses to size
	 * its arrays.
	 */
	private int numBins = 20;

	/**
	 * One of AUTOMATIC, UNIFORM or IRREGULAR once a constructor finishes.
	 */
	private int method = UNDEFINED_INT;

	/**
	 * The default weight is 1/n per value, so the frequencies of all counted values sum to 1.
	 */
	private HistogramWeightProvider weightProvider = new DefaultHistogramWeightProvider();


	/*****************************************************  CONSTRUCTORS  ***********************************************************/

	/**
	 * @param data array of data values
	 * @param weightProvider provider for weights for each data value.
	 * @param numBins number of bins (requires bin size and both bounds to have priority, but other three parameters may be assigned values)
	 * @param binSize size of bin (requires number of bins and both bounds to have priority, but other three paramters may be assigned values)
	 * @param lowerBound of lower bound of histogram (requires UPPER BOUND to display histogram)
	 * @param upperBound of upper bound of histogram
	 */
	public Histogram(double[] data, HistogramWeightProvider weightProvider, int numBins, double binSize, double lowerBound, double upperBound)
	{
		this.data = data;
		if (weightProvider != null)
		{
			this.weightProvider = weightProvider;
		}

		try
		{
			this.lowerBound = lowerBound;
			this.upperBound = upperBound;
			this.numBins = numBins;
			this.binSize = binSize;
			// The bounds and size constructors always report AUTOMATIC, whatever the inputs.
			this.method = AUTOMATIC;
			if (this.data != null)
			{
				dataLength = this.data.length;
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		// Bins must exist before counting, because computeHistogram only increments existing bins
		// and reads numBins of them.
		setBins();
		computeHistogram();
	}


	/**
	 * @param data array of data values
	 * @param numBins number of bins (requires bin size and both bounds to have priority, but other three parameters may be assigned values)
	 * @param binSize size of bin (requires number of bins and both bounds to have priority, but other three paramters may be assigned values)
	 * @param lowerBound of lower bound of histogram (requires UPPER BOUND to display histogram)
	 * @param upperBound of upper bound of histogram
	 */
	public Histogram(double[] data, int numBins, double binSize, double lowerBound, double upperBound)
	{
		this(data, null, numBins, binSize, lowerBound, upperBound);
	}


	/**
	 * @param data array of data values
	 * @param edges array of bin edges
	 */
	public Histogram(double[] data, double[] edges)
	{
		this.data = data;
		if (this.data != null)
		{
			dataLength = this.data.length;
		}

		try
		{
			// The edges are used as given, plus overflow bins for data outside them.
			setBins(edges);
			computeHistogram();

			// Spacing is tested on the edges passed in, not on any overflow bins added around
			// them.
			if (isUniform(edges))
			{
				method = UNIFORM;   // if bins are uniform size
				return;
			}

		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		method = IRREGULAR;
	}


	/**
	 * @param data array of data values
	 * @param numBins number of bins (requires bin size and both bounds to have priority, but other three parameters may be assigned values)
	 * @param lowerBound of lower bound of histogram (requires UPPER BOUND to display histogram)
	 * @param upperBound of upper bound of histogram
	 */
	public Histogram(double[] data, int numBins, double lowerBound, double upperBound)
	{
		this(data, numBins, UNDEFINED_DOUBLE, lowerBound, upperBound);
	}


	/**
	 * @param data array of data values
	 * @param binSize size of bin (requires number of bins and both bounds to have priority, but other three paramters may be assigned values)
	 * @param lowerBound of lower bound of histogram (requires UPPER BOUND to display histogram)
	 * @param upperBound of upper bound of histogram
	 */
	public Histogram(double[] data, double binSize, double lowerBound, double upperBound)
	{
		this(data, UNDEFINED_INT, binSize, lowerBound, upperBound);
	}


	/**
	 * @param data array of data values
	 * @param numBins number of bins (requires bin size and both bounds to have priority, but other three parameters may be assigned values)
	 */
	public Histogram(double[] data, int numBins)
	{
		this(data, numBins, UNDEFINED_DOUBLE, UNDEFINED_DOUBLE, UNDEFINED_DOUBLE);
	}


	/**
	 * @param data array of data values
	 * @param binSize size of bin (requires number of bins and both bounds to have priority, but other three paramters may be assigned values)
	 */
	public Histogram(double[] data, double binSize)
	{
		this(data, UNDEFINED_INT, binSize, UNDEFINED_DOUBLE, UNDEFINED_DOUBLE);
	}


	/*****************************************************  CLASS METHODS  ***********************************************************/

	/**
	 * Determines if bins are of uniform size.
	 *
	 * @param edges is the array of bin edges
	 */
	public boolean isUniform(double[] edges)
	{
		double dx0 = 0.0;
		double dx = 0.0;
		// Absolute tolerance, so edges 0, 1, 2.0005 count as uniform.
		double isUniform_Tol = 0.001;

		// Needs at least two edges; fewer throws ArrayIndexOutOfBoundsException.
		dx0 = edges[1] - edges[0];
		for (int i = 1; i < edges.length; i++)
		{
			try
			{
				dx = edges[i] - edges[i - 1];
				if (Math.abs(dx - dx0) > isUniform_Tol)
				{
					return false;
				}
			} catch (IllegalArgumentException e)
			{
				throw e;
			}
		}
		return true;
	}


	/**
	 * Computes histogram including bin min, max, center, count, and frequency.
	 *
	 */
	public void computeHistogram()
	{
		// Without data there is nothing to count, and the bin arrays stay null.
		if (data == null)
		{
			return;
		}

		try
		{
			dataLength = 0;
			if (data != null)
			{
				dataLength = data.length;
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		// Bins are half-open [min, max), so values at or above the last bin's max are not counted.
		// Counts add to what the bins already hold, so recomputing needs clearBins and setBins
		// first.
		for (int i = 0; i < dataLength; i++)
		{
			for (Bin currentBin : bins)
			{
				try
				{
					if (data[i] >= currentBin.getMin() && data[i] < currentBin.getMax())
					{
						// The weight is looked up by data index, so a provider can weight each
						// value differently.
						currentBin.increment(weightProvider.getWeight(i, dataLength));
					}
				} catch (IllegalArgumentException e)
				{
					throw e;
				}
			}
		}

		// Sized from numBins, which setBins left equal to bins.size().
		binMinimums = new double[numBins];
		binMaximums = new double[numBins];
		binCenters = new double[numBins];
		counts = new double[numBins];
		frequencies = new double[numBins];
		cumulativeFrequencies = new double[numBins];

		for (int i = 0; i < numBins; i++)
		{
			try
			{
				binMinimums[i] = bins.get(i).getMin();
				binMaximums[i] = bins.get(i).getMax();
				binCenters[i] = bins.get(i).getCenter();
				counts[i] = bins.get(i).getCount();
				frequencies[i] = bins.get(i).getFrequency();
				// Running total, e.g. frequencies 0.2, 0.3, 0.5 give 0.2, 0.5, 1.0.
				if (i > 0)
				{
					cumulativeFrequencies[i] = bins.get(i).getFrequency() + cumulativeFrequencies[i - 1];
				}
				else
				{
					cumulativeFrequencies[i] = bins.get(i).getFrequency();
				}
			} catch (IllegalArgumentException e)
			{
				throw e;
			}
		}

		// The sorted copy leaves data in caller order; the percentile methods read its length.
		sortedData = new double[dataLength];
		System.arraycopy(data, 0, sortedData, 0, dataLength);
		Arrays.sort(sortedData);
	}


	/**
	 * Finds the maximum value in an array.
	 *
	 * @param data data array
	 * @return max value
	 */
	public double max(double[] data)
	{
		double max = (data == null || data.length == 0) ? Histogram.TINY_DOUBLE : Double.NEGATIVE_INFINITY;
		if (data != null)
		{
			for (double d : data)
			{
				if (d > max)
				{
					max = d;
				}
			}
		}

		return max;
	}


	/**
	 * Finds the minimum value in an array.
	 *
	 * @param data data array
	 * @return min value
	 */
	public double min(double[] data)
	{
		double min = (data == null || data.length == 0) ? Histogram.HUGE_DOUBLE : Double.POSITIVE_INFINITY;
		if (data != null)
		{
			for (double d : data)
			{
				if (d < min)
				{
					min = d;
				}
			}
		}

		return min;
	}


	/**
	 *
	 * @return length of data
	 */
	public int length()
	{
		try
		{
			if (data == null)
			{
				return 0;
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		return data.length;
	}


	/**
	 *
	 * @return max value of data
	 */
	public double max()
	{
		double max = (data == null || data.length == 0) ? Histogram.TINY_DOUBLE : Double.NEGATIVE_INFINITY;
		if (data != null)
		{
			for (double d : data)
			{
				if (d > max)
				{
					max = d;
				}
			}
		}

		return max;
	}


	/**
	 *
	 * @return min value of data
	 */
	public double min()
	{
		double min = (data == null || data.length == 0) ? Histogram.HUGE_DOUBLE : Double.POSITIVE_INFINITY;
		if (data != null)
		{
			for (double d : data)
			{
				if (d < min)
				{
					min = d;
				}
			}
		}

		return min;
	}


	/**
	 *
	 * @return range of data
	 */
	public double range()
	{
		return max() - min();
	}


	/**
	 *
	 * @return mean of the data
	 */
	public double mean()
	{
		double mean = 0.0;
		double tempTotal = 0.0;
		int totalCount = 0;

		if (data != null)
		{
			for (double d : data)
			{
				tempTotal += d;
				totalCount++;
			}
		}

		// Null or empty data leaves the mean at 0.
		if (totalCount != 0)
		{
			mean = tempTotal / totalCount;
		}

		return mean;
	}


	/**
	 * check sum of frequencies
	 *
	 */
	public double frequencyCheck()
	{
		double tempSum = 0.0;

		// With default weights this is the fraction of values that fell in a bin, 1.0 when every
		// value was counted.
		for (Bin currentBin : bins)
		{
			tempSum += currentBin.getFrequency();
		}

		return tempSum;
	}


	/**
	 * Compute standard deviation (n-1)
	 *
	 */
	public double stdDev()
	{
		double stdDev = 0.0;
		double totalSum = 0.0;
		int totalCount = 0;
		double mean = mean();

		if (data != null)
		{
			for (double d : data)
			{
				totalSum += Math.pow((d - mean), 2.0);
				totalCount++;
			}
		}

		// Sample form with n-1; a single value gives 0/0, which is NaN.
		stdDev = Math.sqrt(totalSum / (totalCount - 1.0));

		return stdDev;
	}


	/**
	 * Set bins to be displayed in the histogram.
	 *
	 */
	public void setBins()
	{

		double tempRoundedMin = 0.0;
		double tempBinMax = 0.0;
		double tempRange = 0.0;

		try
		{
			// Without data no bins are built and numBins keeps its requested value.
			if (data == null)
			{
				return;
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		try
		{
			// Unset bounds default to the data extremes.
			if (lowerBound == UNDEFINED_DOUBLE)
			{
				lowerBound = min();
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		try
		{
			if (upperBound == UNDEFINED_DOUBLE)
			{
				upperBound = max();
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		try
		{
			if (binSize == UNDEFINED_DOUBLE)
			{
				tempRange = upperBound - lowerBound;
				binSize = (tempRange / numBins);
				// Widens the bin by one part in 1e12 so the accumulated edges pass upperBound and
				// the maximum value lands inside the half-open last bin. For example, 0..10 over
				// 20 bins gives width 0.5000000000005 and a last edge just above 10.
				binSize += (binSize * 0.000000000001);
			}
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		// assign bins to appropriate size
		if (binSize > 0)
		{
			// Bins continue while their start is at or below upperBound, so the half-open last bin
			// holds upperBound and an explicit binSize can overrun it: 0..10 with size 3 gives
			// [0,3), [3,6), [6,9), [9,12), and 1..10 gives [1,4), [4,7), [7,10), [10,13).
			for (double i = lowerBound; i <= upperBound; i += binSize)
			{
				Bin tempbin = new Bin(i, i + binSize, dataLength);
				bins.add(tempbin);
			}
		}
		else
		{
			// A zero or negative size, e.g. when all values are equal, yields one bin a tenth of
			// the nearest power of ten wide. For example, lowerBound 50 gives 100 and the bin [50,
			// 60); lowerBound 0 takes 1 and gives the bin [0, 0.1).
			tempRoundedMin = Math.pow(10, lowerBound == 0 ? 0 : Math.round(Math.log10(lowerBound)));
			tempBinMax = lowerBound + (tempRoundedMin / 10);
			Bin tempbin = new Bin(lowerBound, tempBinMax, dataLength);
			bins.add(tempbin);
		}

		// The actual count, which may differ from the requested numBins.
		numBins = bins.size();
	}


	/**
	 * Set bins to be displayed in the histogram with irregular bins.
	 *
	 * @param irrBins array of bin edges
	 */
	public void setBins(double irrBins[])
	{
		double minBin = min(irrBins);
		double maxBin = max(irrBins);
		double dataMin = min();
		double dataMax = max();

		// Data below the smallest edge gets an extra bin from the data minimum up to that edge.
		if (dataMin < (minBin))
		{

			Bin tempbin = new Bin(dataMin, minBin, dataLength);
			bins.add(tempbin);
		}

		// Appends to any existing bins; n edges give n-1 bins, taken in array order.
		for (int i = 0; i < irrBins.length - 1; i++)
		{
			Bin tempbin = new Bin(irrBins[i], irrBins[i + 1], dataLength);
			bins.add(tempbin);

		}

		// Data above the largest edge gets an extra bin from that edge up to just past the data
		// maximum, so the half-open bin holds the maximum.
		if (dataMax > (maxBin))
		{
			Bin tempbin = new Bin(maxBin, Math.nextUp(dataMax), dataLength);
			bins.add(tempbin);
		}

		numBins = bins.size();
	}


	/**
	 * Set bins to be displayed in the histogram with irregular bins without adding bins to the edges like in setBins.
	 *
	 * @param irrBins array of bin edges
	 */
	public void setBinsOverrideMinAndMax(double irrBins[])
	{

		// Only the given edges are used; values outside them are not counted.
		for (int i = 0; i < irrBins.length - 1; i++)
		{
			Bin tempbin = new Bin(irrBins[i], irrBins[i + 1], dataLength);
			bins.add(tempbin);
		}
		numBins = bins.size();
	}

	/*****************************************************  GETTERS  ***********************************************************/

	/******************** Summary ********************/
	/**
	 *
	 * @return histogram method
	 */
	public int getMethod()
	{
		return method;
	}


	/******************** Histogram ********************/

	/**
	 *
	 * @return data
	 */
	public double[] getData()
	{
		return data;
	}


	/**
	 *
	 * @return sorted data
	 */

	public double[] getSortedData()
	{
		return sortedData;
	}


	/**
	 *
	 * @return bin minimums
	 */
	public double[] getBinMinimums()
	{
		return binMinimums;
	}


	/**
	 *
	 * @return bin maximums
	 */
	public double[] getBinMaximums()
	{
		return binMaximums;
	}


	/**
	 *
	 * @return bin centers
	 */
	public double[] getBinCenters()
	{
		return binCenters;
	}


	/******************** Counts and Frequencies ********************/
	/**
	 *
	 * @return counts
	 */
	public double[] getCounts()
	{
		return counts;
	}


	/**
	 *
	 * @return frequencies
	 */
	public double[] getFrequencies()
	{
		return frequencies;
	}


	/**
	 *
	 * @return cumulative frequencies
	 */
	public double[] getCumlativeFrequencies()
	{
		return cumulativeFrequencies;
	}


	/******************** Inputs ********************/
	/**
	 *
	 * @return number of bins
	 */
	public int getNumBins()
	{
		return numBins;
	}


	/**
	 *
	 * @return bin size
	 */
	public double getBinSize()
	{
		return binSize;
	}


	/**
	 * Set number of bins
	 *
	 */
	public void setNumBins(int numBins)
	{
		this.numBins = numBins;
	}


	/**
	 * Set bin size
	 *
	 */
	public void setBinSize(double binSize)
	{
		this.binSize = binSize;
	}

	/*****************************************************  PRINTERS  ***********************************************************/

	/* arange:
  Inputs: double start, double stop, double step
  Output: double[] of values starting with 'start' incrementing by 'step' up to 'stop';
  Creates a double array of ((stop - start) / step + 1) values starting with 'start' incrementing by 'step'
	 */
	public static double[] arange(double start, double stop, double step)
	{
		// The length is (stop - start) / step truncated, plus one. For example, 0, 1, 0.25 gives
		// 0, 0.25, 0.5, 0.75, 1.0. Values are built by repeated addition.
		int result_len = (int) (((stop - start) / step) + 1);
		double result_arr[] = new double[result_len];

		double temp_sc = start;

		for (int i = 0; i < result_len; i++)
		{
			result_arr[i] = temp_sc;
			temp_sc += step;
		}

		return result_arr;
	}

	/**
	 * A method that prints out an array
	 * @param array values to print
	 */
	public void printArray(double[] array)
	{
		LOGGER.info("[ ");

		for (double i : array)
		{
			String s = String.format("%.2f", i);
			LOGGER.info(s + ", ");
		}
		LOGGER.info(" ]\n");
	}


	/**
	 * Print bin summaries.
	 *
	 * @param printMap flag for printing histogram maps
	 */
	public void print(boolean printMap)
	{

		String map;
		String tempColSep = "\t";
		String heading;
		String minS;
		String centerS;
		String maxS;
		String rangeS;
		String freqS;
		String countS;

		heading = "Min \tCenter\tMax \tRange\tCount\tFreq";

		if (printMap == true)
		{
			heading += ("\tHistogram");
		}

		LOGGER.info("Bin Summary:");
		LOGGER.info("-------------------------------------------------------------");
		LOGGER.info(heading);
		LOGGER.info("-------------------------------------------------------------");

		for (Bin currentBin : bins)
		{
			minS = String.format("%.2f", currentBin.getMin());
			centerS = String.format("%.2f", currentBin.getCenter());
			maxS = String.format("%.2f", currentBin.getMax());
			rangeS = String.format("%.2f", currentBin.getRange());
			countS = String.format("%d", currentBin.getCount());
			freqS = String.format("%.4f", currentBin.getFrequency());

			// Bins reaching the TINY or HUGE limits are shown as open-ended, with no center or
			// range.
			if (currentBin.getMin() <= Histogram.TINY_DOUBLE)
			{
				minS = "-Inf ";
				centerS = "NaN ";
				rangeS = "NaN ";

			}
			if (currentBin.getMax() >= Histogram.HUGE_DOUBLE)
			{
				maxS = "+Inf ";
				centerS = "NaN ";
				rangeS = "NaN ";
			}

			map = minS + tempColSep + centerS + tempColSep + maxS + tempColSep + rangeS + tempColSep + countS + tempColSep + freqS;

			if (printMap == true)
			{
				map = map + tempColSep + currentBin.getCountString();
			}

			LOGGER.info(map);
		}
	}


	/**
	 * Simplified print histogram
	 *
	 */
	public void print()
	{
		print(false);
	}


	/**
	 * Override toString to show overall summary statistics.
	 *
	 * @return summary stats
	 */
	@Override
	public String toString()
	{
		String headingPad = "\t\t";
		String meanS = "";
		String stdDevS = "";
		String minS = "";
		String maxS = "";
		String rangeS = "";
		String freqS = "";
		String numPointsS = "";

		if (data != null)
		{
			numPointsS = String.format("%d", data.length);
		}
		else
		{
			numPointsS = "null";
		}
		meanS = String.format("%.2f", mean());
		stdDevS = String.format("%.2f", stdDev());
		minS = String.format("%.2f", min());
		maxS = String.format("%.2f", max());
		rangeS = String.format("%.2f", range());
		freqS = String.format("%.4f", frequencyCheck());

		return "\nNumber of Points:\t" + numPointsS + "\n" + "Mean:" + headingPad + meanS + "\n" + "Standard Deviation:" + "\t" + stdDevS + "\n" + "Minimum:"
			+ headingPad + minS + "\n" + "Maximum:" + headingPad + maxS + "\n" + "Range:" + headingPad + rangeS + "\n" + "Total Frequency:" + "\t" + freqS;
	}


	/**
	 * Print summary statistics.
	 *
	 */
	public void printSummaryStats()
	{

		// Assigned exactly once on each branch so the lambda below can capture it.
		String numPointsS;
		if (data != null)
		{
			numPointsS = String.format("%d", data.length);
		}
		else
		{
			numPointsS = "null";
		}
		LOGGER.info("Summary Statistics:");
		LOGGER.info("-------------------------------------------------------------");
		// Suppliers defer building each line, and computing its statistic, until INFO is enabled.
		LOGGER.info(() -> numberOfPointsString(numPointsS));
		LOGGER.info(this::meanString);
		LOGGER.info(this::stdDevString);
		LOGGER.info(this::minimumString);
		LOGGER.info(this::maximumString);
		LOGGER.info(this::rangeString);
		LOGGER.info(this::totalFrequencyString);
		LOGGER.info("-------------------------------------------------------------");
	}

	/**
	 * Return (i - 1/2)/(length(data))
	 * @param i: one based index....
	 */
	public double getPercentile(int i)
	{
		// Hazen position with one-based i, e.g. i = 1 of 4 values gives 0.125. Needs
		// computeHistogram to have filled sortedData.
		return (i - 0.5D) / this.sortedData.length;
	}

	/**
	 * Use the general form: (i-a)/(n+1-a-b)
	 * @param i, index, one based
	 * @param alpha
	 * @param beta
	 * @return a plotting position
	 */
	@Deprecated
	public double getPlottingPercentile(int i, double alpha, double beta)
	{
		double n = this.sortedData.length;
		// An alpha or beta outside [0, 1] falls back to Hazen; alpha = beta = 0 gives i / (n + 1).
		if (!(alpha >= 0 && alpha <= 1 && beta >= 0 && beta <= 1))
		{
			// Invalid alpha and beta values.
			// Use hazen ((i-0.5)/length(data))
			return getPercentile(i);
		} else
		{
			return (i - alpha) / (n + 1 - alpha - beta);
		}
	}

	/**
	 * Compute plotting position using the specified parameters
	 * @param i, index, must be one based
	 * @param plottingPositions plotting position settings
	 * @return a plotting position, or the hazen plotting position if the settings are illegal
	 */
	public double getPlottingPercentile(int i, PlottingPositions plottingPositions)
	{
		int n = this.sortedData.length;
		try
		{
			// Settings rejected with IllegalArgumentException fall back to Hazen, logged only at
			// FINE.
			return plottingPositions.computePlottingPosition(i, n);
		} catch (IllegalArgumentException ex)
		{
			Logger.getLogger(Histogram.class.getName()).log(Level.FINE, "Illegal plotting positions settings. Using hazen plotting position.", ex);
			return getPercentile(i);
		}
	}

	public void clearBins()
	{
		// Only the bin list is cleared; the derived arrays and numBins keep their last values.
		bins.clear();
	}

	private static String numberOfPointsString(String numPointsS)
	{
		return "Number of Points:   " + numPointsS;
	}

	private String meanString()
	{
		return "Mean:               " + String.format("%.2f", mean());
	}

	private String stdDevString()
	{
		return "Standard Deviation: " + String.format("%.2f", stdDev());
	}

	private String minimumString()
	{
		return "Minimum:            " + String.format("%.2f", min());
	}

	private String maximumString()
	{
		return "Maximum:            " + String.format("%.2f", max());
	}

	private String rangeString()
	{
		return "Range:              " + String.format("%.2f", range());
	}

	private String totalFrequencyString()
	{
		return "Total Frequency:    " + String.format("%.4f", frequencyCheck());
	}

	private class DefaultHistogramWeightProvider implements HistogramWeightProvider
	{
		@Override
		public double getWeight(int index, int vectorLength)
		{
			// Called only inside the loop over the data, so vectorLength is at least 1 here.
			return 1. / vectorLength;
		}
	}
}
