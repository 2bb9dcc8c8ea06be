/*
 * Checks DataContainerValidator.removeInvalidValues on time series and on paired data. Points
 * holding the missing marker or NaN are dropped together with their times or x ordinates in the
 * returned container, while the input keeps every value. A second pass over a result that has
 * nothing invalid gives back the same points.
 */
package hec.chart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

class DataContainerValidatorTest
{
	/**
	 * The missing-value marker fed to the validator.
	 */
	private static final double MISSING = -Float.MAX_VALUE;

	@Test
	void timeSeriesLosesInvalidPointsWithTheirTimes()
	{
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.times = new int[] {60, 120, 180, 240};
		tsc.values = new double[] {1, MISSING, 3, Double.NaN};
		tsc.numberValues = 4;

		// The cast to DataContainer selects the general overload, which returns DataContainer; its
		// result is cast back to read the fields.
		TimeSeriesContainer copy = (TimeSeriesContainer) DataContainerValidator.removeInvalidValues((DataContainer) tsc);
		// Of four points, the second (marker) and the fourth (NaN) go, leaving times 60 and 180
		// with values 1 and 3.
		assertArrayEquals(new int[] {60, 180}, copy.times);
		assertArrayEquals(new double[] {1, 3}, copy.values);
		assertEquals(2, copy.numberValues);
		// The input still holds all four values and times.
		assertArrayEquals(new double[] {1, MISSING, 3, Double.NaN}, tsc.values);
		assertEquals(4, tsc.times.length);

		TimeSeriesContainer whole = DataContainerValidator.removeInvalidValues(copy);
		assertArrayEquals(copy.values, whole.values);
		assertArrayEquals(copy.times, whole.times);
	}

	@Test
	void pairedDataLosesInvalidOrdinatesWithTheirX()
	{
		PairedDataContainer pdc = new PairedDataContainer();
		pdc.xOrdinates = new double[] {1, 2, 3};
		pdc.yOrdinates = new double[][] {{5, MISSING, 7}, {8, 9, 10}};
		pdc.numberOrdinates = 3;
		pdc.numberCurves = 2;

		// Curve 0 is missing at x = 2, so x = 2 goes for both curves, and x becomes {1, 3}.
		PairedDataContainer copy = (PairedDataContainer) DataContainerValidator.removeInvalidValues((DataContainer) pdc);
		assertArrayEquals(new double[] {1, 3}, copy.xOrdinates);
		assertArrayEquals(new double[] {5, 7}, copy.yOrdinates[0]);
		// the other curve loses the same point, so it still lines up with x
		assertArrayEquals(new double[] {8, 10}, copy.yOrdinates[1]);
		assertEquals(2, copy.numberOrdinates);
		assertArrayEquals(new double[] {5, MISSING, 7}, pdc.yOrdinates[0]);
		assertArrayEquals(new double[] {1, 2, 3}, pdc.xOrdinates);

		PairedDataContainer whole = DataContainerValidator.removeInvalidValues(copy);
		assertArrayEquals(new double[] {5, 7}, whole.yOrdinates[0]);
		assertEquals(2, whole.numberOrdinates);
	}
}
