package hec.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IntPointTest
{
	@Test
	void lengthAndNormal()
	{
		IntPoint p = new IntPoint(3, 4);
		assertEquals(5.0, p.length(), 1e-12);
		WorldPt normal = p.getNormal();
		assertEquals(0.6, normal.e, 1e-12);
		assertEquals(0.8, normal.n, 1e-12);
		WorldPt zero = new IntPoint(0, 0).getNormal();
		assertEquals(0.0, zero.e);
		assertEquals(0.0, zero.n);
	}

	@Test
	void distanceToSegmentWithNearestPoint()
	{
		IntPoint a = new IntPoint(0, 0);
		IntPoint b = new IntPoint(10, 0);
		IntPoint near = new IntPoint();
		// beside the segment: the foot of the perpendicular
		assertEquals(3.0, new IntPoint(4, 3).ptNearLineSeg(a, b, near), 1e-12);
		assertEquals(4, near.x);
		assertEquals(0, near.y);
		// past an end: the end point
		assertEquals(Math.sqrt(34), new IntPoint(15, 3).ptNearLineSeg(a, b, near), 1e-12);
		assertEquals(10, near.x);
		// on the segment
		assertEquals(0.0, new IntPoint(7, 0).ptNearLineSeg(a, b, near));
		// a segment of one point: the distance to it
		assertEquals(5.0, new IntPoint(3, 4).ptNearLineSeg(a, new IntPoint(0, 0), near), 1e-12);
	}
}
