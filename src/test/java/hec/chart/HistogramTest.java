/*
 * Checks Histogram against hand-worked numbers for DATA {1, 2, 3, 4, 10}. It covers bins chosen by
 * count, by size, by bounds, by explicit edges and with weights, as well as statistics, plotting
 * positions, toString and the logged prints.
 */
package hec.chart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import rma.stats.PlottingPositions;

class HistogramTest
{
	private static final double[] DATA = {1, 2, 3, 4, 10};
	private static final double EPS = 1e-9;

	@Test
	void numberOfBinsCountsEveryValueAndFrequenciesFollowCounts()
	{
		// Three bins over the range 9 gives a size of 3, so the edges are 1, 4, 7 and 10 and the
		// centers lie midway.
		Histogram hist = new Histogram(DATA, 3);
		assertEquals(3, hist.getNumBins());
		// The widened bin size puts 4, on the first edge, in the first bin.
		assertArrayEquals(new double[] {4, 0, 1}, hist.getCounts(), EPS);
		// Frequencies are counts over 5 values (4/5 = 0.8), and the cumulative sums run 0.8, 0.8,
		// 1.0.
		assertArrayEquals(new double[] {0.8, 0, 0.2}, hist.getFrequencies(), EPS);
		assertArrayEquals(new double[] {0.8, 0.8, 1.0}, hist.getCumlativeFrequencies(), EPS);
		assertArrayEquals(new double[] {1, 4, 7}, hist.getBinMinimums(), 1e-6);
		assertArrayEquals(new double[] {4, 7, 10}, hist.getBinMaximums(), 1e-6);
		assertArrayEquals(new double[] {2.5, 5.5, 8.5}, hist.getBinCenters(), 1e-6);
		assertEquals(1.0, hist.frequencyCheck(), EPS);
		assertEquals(Histogram.AUTOMATIC, hist.getMethod());
	}

	@Test
	void binSizeAndBoundsShapeTheBins()
	{
		Histogram bySize = new Histogram(DATA, 4.0);
		// Size 4 from 1 gives [1,5), [5,9) and [9,13): 1, 2, 3 and 4 fall in the first bin and 10
		// in the last.
		assertArrayEquals(new double[] {4, 0, 1}, bySize.getCounts(), EPS);
		assertArrayEquals(new double[] {1, 5, 9}, bySize.getBinMinimums(), EPS);
		assertEquals(5, Arrays.stream(bySize.getCounts()).sum(), EPS);
		// The range 9 is three sizes, so a fourth bin starts at the maximum and counts it.
		assertArrayEquals(new double[] {3, 1, 0, 1}, new Histogram(DATA, 3.0).getCounts(), EPS);

		// Two bins between bounds 0 and 10 are 5 wide: 1 to 4 fall in [0,5), and 10 in the last
		// bin.
		Histogram bounded = new Histogram(DATA, 2, 0, 10);
		assertArrayEquals(new double[] {4, 1}, bounded.getCounts(), EPS);
		assertArrayEquals(new double[] {0, 5}, bounded.getBinMinimums(), 1e-6);

		// All values equal: one bin a tenth of the nearest power of ten wide.
		Histogram flat = new Histogram(new double[] {50, 50}, 5);
		// A tenth of 100, the power of ten nearest 50, is 10, so the one bin is [50, 60).
		assertEquals(1, flat.getNumBins());
		assertArrayEquals(new double[] {50}, flat.getBinMinimums(), EPS);
		assertArrayEquals(new double[] {60}, flat.getBinMaximums(), EPS);
		assertArrayEquals(new double[] {2}, flat.getCounts(), EPS);
		// All values zero: the one bin is [0, 0.1) and counts them.
		Histogram zeros = new Histogram(new double[] {0, 0}, 5);
		assertArrayEquals(new double[] {0.1}, zeros.getBinMaximums(), EPS);
		assertArrayEquals(new double[] {1}, zeros.getFrequencies(), EPS);
	}

	@Test
	void explicitEdgesAddOverflowBinsAndReportTheirMethod()
	{
		Histogram hist = new Histogram(DATA, new double[] {2, 4, 6});
		// The given edges 2, 4 and 6 are joined by bins from the data minimum 1 and up to the
		// maximum 10.
		assertArrayEquals(new double[] {1, 2, 4, 6}, hist.getBinMinimums(), EPS);
		assertArrayEquals(new double[] {2, 4, 6, 10}, hist.getBinMaximums(), EPS);
		// The overflow bin ends just past the data maximum, so it counts it.
		assertArrayEquals(new double[] {1, 2, 1, 1}, hist.getCounts(), EPS);
		assertEquals(Histogram.UNIFORM, hist.getMethod());

		Histogram irregular = new Histogram(DATA, new double[] {0, 1, 5, 11});
		assertEquals(3, irregular.getNumBins());
		// 1 to 4 fall in [1,5) and 10 in [5,11), so the first bin is empty. The unequal widths
		// make the method IRREGULAR.
		assertArrayEquals(new double[] {0, 4, 1}, irregular.getCounts(), EPS);
		assertEquals(Histogram.IRREGULAR, irregular.getMethod());
	}

	@Test
	void weightProviderGivesTheFrequencies()
	{
		// Each value's weight is its index plus one, so the weights run 1 to 5.
		Histogram hist = new Histogram(DATA, (index, length) -> index + 1, 3, Histogram.UNDEFINED_DOUBLE,
			Histogram.UNDEFINED_DOUBLE, Histogram.UNDEFINED_DOUBLE);
		assertArrayEquals(new double[] {4, 0, 1}, hist.getCounts(), EPS);
		// Frequencies are summed weights: 1+2+3+4 = 10 in the first bin and 5 in the last,
		// unnormalised.
		assertArrayEquals(new double[] {10, 0, 5}, hist.getFrequencies(), EPS);
	}

	@Test
	void statisticsAndPlottingPositionsMatchHandWork()
	{
		Histogram hist = new Histogram(DATA, 3);
		assertEquals(4.0, hist.mean(), EPS);
		// The deviations from 4 are -3, -2, -1, 0, 6, and their squares sum to 50. Dividing 50 by
		// n-1 = 4 gives a variance of 12.5.
		assertEquals(Math.sqrt(12.5), hist.stdDev(), EPS);
		assertEquals(1.0, hist.min(), EPS);
		assertEquals(10.0, hist.max(), EPS);
		assertEquals(9.0, hist.range(), EPS);
		// Rank 1 of 5 is 0.5/5 = 0.1.
		assertEquals(0.1, hist.getPercentile(1), EPS);
		// With alpha and beta 0, rank 2 gives 2/(5+1) = 2/6.
		assertEquals(2.0 / 6.0, hist.getPlottingPercentile(2, 0, 0), EPS);
		// alpha outside [0, 1] falls back to Hazen.
		assertEquals(0.3, hist.getPlottingPercentile(2, 2, 0), EPS);
		// (2 - 0.4)/(5 + 1 - 0.8) = 1.6/5.2.
		assertEquals(1.6 / 5.2, hist.getPlottingPercentile(2, new PlottingPositions(0.4, 0.4)), EPS);
		// Hazen gives (2 - 0.5)/5 = 0.3.
		assertEquals(0.3, hist.getPlottingPercentile(2, new PlottingPositions(-1, 0)), EPS);
		assertArrayEquals(new double[] {1, 2, 3, 4, 10}, hist.getSortedData(), EPS);
	}

	@Test
	void toStringAndPrintsReportBinsAndStatistics()
	{
		Histogram hist = new Histogram(DATA, 3);
		String summary = hist.toString();
		assertTrue(summary.contains("Number of Points:\t5"), summary);
		assertTrue(summary.contains("Mean:\t\t4.00"), summary);
		assertTrue(summary.contains("Range:\t\t9.00"), summary);
		assertTrue(summary.contains("Total Frequency:\t1.0000"), summary);

		// A handler on Histogram's logger collects the messages written by print and
		// printSummaryStats. It is removed in finally, so it never outlives the test.
		Logger logger = Logger.getLogger(Histogram.class.getName());
		List<String> lines = new ArrayList<>();
		Handler handler = new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				lines.add(record.getMessage());
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		};
		logger.addHandler(handler);
		try
		{
			hist.print(true);
			hist.printSummaryStats();
		} finally
		{
			logger.removeHandler(handler);
		}
		// The first bin row gives minimum 1.00, center 2.50, maximum 4.00, width 3.00, count 4 and
		// frequency 0.8000.
		assertTrue(lines.contains("1.00\t2.50\t4.00\t3.00\t4\t0.8000\t|++++"), lines.toString());
		// sqrt(12.5) is about 3.5355, printed as 3.54.
		assertTrue(lines.contains("Standard Deviation: 3.54"), lines.toString());
	}
}
