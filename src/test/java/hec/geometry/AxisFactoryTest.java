/*
 * Checks that the axis factory builds the right axis class for each type code and gives null
 * outside them, and that each axis's scaling and the factory's tic iterator place values, pixels
 * and labels as expected. Every test builds its axis through the axis helper, which keeps one
 * order of calls: data range, then computeScale, then pixel span. It reads tics through the tics
 * helper, which writes each tic as value/pixel/label, so one list comparison checks all three at
 * once.
 */
package hec.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AxisFactoryTest
{
	/** value/pixel/label of every tic the factory's iterator walks */
	static List<String> tics(Axis axis)
	{
		List<String> out = new ArrayList<String>();
		// Each next() call moves the iterator to the following tic and returns false after the
		// last one, so the loop collects every tic in order.
		AxisIterator it = AxisFactory.createAxisIterator(axis, 0);
		while (it.next()) out.add(it.getValue() + "/" + it.getLocalValue() + "/" + it.getValueString());
		return out;
	}

	static Axis axis(int type, double min, double max, int minPixel, int maxPixel)
	{
		// The scale is computed from the data range before the pixel span is set. A pixel span
		// running from a larger to a smaller number, as in the y axis test, makes values grow
		// toward smaller pixels.
		Axis axis = AxisFactory.createAxis(type, "Flow");
		axis.setDataRange(min, max);
		axis.computeScale();
		axis.setLocalRange(minPixel, maxPixel);
		return axis;
	}

	@Test
	void createsEachKindAndNullOutside()
	{
		// The index into kinds is the type code, so the order of this array states the mapping
		// from codes 0 to 5, and getType must return the same code.
		Class<?>[] kinds = {Axis.class, TSAxis.class, o.class, n.class, ProbabilityAxis.class, CategoryAxis.class};
		for (int type = 0; type < kinds.length; type++) {
			Axis axis = AxisFactory.createAxis(type, "T");
			assertSame(kinds[type], axis.getClass());
			assertEquals(type, axis.getType());
		}
		// -1 and 6 are the codes just outside that mapping, and both give null rather than an
		// exception.
		assertNull(AxisFactory.createAxis(-1, "T"));
		assertNull(AxisFactory.createAxis(6, "T"));
	}

	@Test
	void walksNiceTicsOverTheShownRangeAndReversed()
	{
		// Data from 3.2 to 97.5 widens to the range 0 to 100 with a step of 20. Over 500 pixels
		// that is 5 pixels per unit, so the tic at 20 sits at pixel 100.
		Axis axis = axis(0, 3.2, 97.5, 0, 500);
		assertEquals(List.of("0.0/0/0", "20.0/100/20", "40.0/200/40", "60.0/300/60", "80.0/400/80",
			"100.0/500/100"), tics(axis));
		// Reversing keeps the tic values but mirrors their pixels: 20 moves from 100 to 500 - 100
		// = 400. l2w then maps 400 back to 20.
		axis.setReversed(true);
		assertEquals("20.0/400/20", tics(axis).get(1));
		assertEquals(20.0, axis.l2w(400), 1e-9);
	}

	@Test
	void yAxisSmallStepsAndScaledLabels()
	{
		// a y axis: pixel 400 at the bottom, values grow upward; decimals follow the step
		assertEquals(List.of("0.0/400/0.00", "0.02/320/0.02", "0.04/240/0.04", "0.06/160/0.06",
			"0.08/80/0.08", "0.1/0/0.10"), tics(axis(0, 0.013, 0.0871, 400, 0)));
		Axis big = axis(0, 1.2e7, 8.9e7, 0, 400);
		assertEquals("Flow (x10^6)", big.getScaledLabel());
		// 2.0E7 at pixel 80 of 400 puts the shown range at 0 to 1e8, since 2e7 / 1e8 * 400 = 80.
		// Its label 20 is the value divided by the 10^6 named in the scaled label.
		assertEquals("2.0E7/80/20", tics(big).get(1));
		// an empty data range is widened
		Axis flat = axis(0, 5, 5, 0, 100);
		// The widening puts 0.6 on either side of 5.
		assertEquals(4.4, flat.getActMin(), 1e-9);
		assertEquals(5.6, flat.getActMax(), 1e-9);
	}

	@Test
	void probabilityAxisPlacesNormalDeviates()
	{
		// Data from 0.03 to 0.97 is shown from 0.02 to 0.98. Pixels follow the normal deviate of
		// each probability, so the tics are symmetric about the middle: 0.1 at 188 and 0.9 at 1000
		// - 188 = 812.
		Axis axis = axis(4, 0.03, 0.97, 0, 1000);
		assertEquals(List.of("0.02/0/0.02", "0.05/100/0.05", "0.1/188/0.1", "0.2/295/0.2",
			"0.3/372/0.3", "0.5/500/0.5", "0.7/628/0.7", "0.8/705/0.8", "0.9/812/0.9",
			"0.95/900/0.95", "0.98/1000/0.98"), tics(axis));
		assertEquals(0.5, axis.l2w(500), 1e-9);
		// cumulative is the standard normal distribution function, and transform gives the deviate
		// of a probability; these are the usual two-sided 5% and lower 0.1% points.
		assertEquals(0.975, ProbabilityAxis.cumulative(1.959963985), 1e-9);
		assertEquals(-3.090232306, axis.transform(0.001), 1e-8);
		// 0 and 1 have no deviate: they are kept to the ends of the placeable range
		assertEquals(axis.w2l(ProbabilityAxis.LOWEST), axis.w2l(0));
	}
}
