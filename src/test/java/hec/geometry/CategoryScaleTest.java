/*
 * Checks that a category axis centres each name in its unit-wide slot, that Scale converts between
 * world and pixel coordinates through its x and y axes, and that an axis tells its observers when
 * its scale is computed and when its label changes.
 */
package hec.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.junit.jupiter.api.Test;

class CategoryScaleTest
{
	@Test
	void categoryNamesSitAtTheMiddleOfTheirSlot()
	{
		// Type code 5 gives a CategoryAxis, which the cast relies on.
		CategoryAxis axis = (CategoryAxis)AxisFactory.createAxis(5, "Location");
		// The names are put in out of key order; getCategoryStreams still yields keys 0, 1 and 2
		// in order, as the expected list shows.
		Map<Integer, String> names = new HashMap<Integer, String>();
		names.put(2, "XYZ");
		names.put(0, "ACTT2");
		names.put(1, "LEWT2");
		axis.setCategoryNames(names);
		axis.setDataRange(0, 3);
		axis.computeScale();
		axis.setLocalRange(0, 600);
		List<String> placed = new ArrayList<String>();
		// Slot k spans k to k + 1, so its middle is k + 0.5. With data 0 to 3 over 600 pixels,
		// each slot is 200 pixels wide and key 0 lands at 0.5 * 200 = 100.
		for (Integer k : axis.getCategoryStreams()) placed.add(axis.getCategoryName(k) + "@" + axis.w2l(k + 0.5));
		assertEquals(List.of("ACTT2@100", "LEWT2@300", "XYZ@500"), placed);
		// A key with no name yields an empty label rather than null.
		assertEquals("", axis.getCategoryName(7));
	}

	@Test
	void scaleConvertsThroughItsAxesWithYUpward()
	{
		Axis x = new Axis("x");
		x.setDataRange(0, 10);
		x.computeScale();
		x.setLocalRange(0, 500);
		Axis y = new Axis("y");
		y.setDataRange(0, 100);
		y.computeScale();
		// The y pixel span runs from 200 down to 0, so north grows upward: 75 of 100 maps to 200 -
		// 0.75 * 200 = 50, and y2n maps 50 back to 75.
		y.setLocalRange(200, 0);
		Scale scale = new Scale("s", x, y);
		assertEquals(250, scale.e2x(5));
		assertEquals(200, scale.n2y(0));
		assertEquals(50, scale.n2y(75));
		assertEquals(5.0, scale.x2e(250), 1e-9);
		assertEquals(75.0, scale.y2n(50), 1e-9);
	}

	@Test
	void observersHearScaleAndLabelNotices()
	{
		Axis axis = new Axis("Flow");
		List<Object> heard = new ArrayList<Object>();
		Observer observer = (Observable o, Object what) -> heard.add(what);
		axis.addObserver(observer);
		axis.computeScale();
		axis.setLabel("Stage");
		// Exactly two notices arrive, in call order: one from computeScale and one from setLabel.
		assertEquals(2, heard.size());
		// AxisLabel compares with ==
		assertEquals(true, heard.get(0) == "COMPUTED_SCALE");
		assertEquals(true, heard.get(1) == "LABEL_CHANGE");
	}
}
