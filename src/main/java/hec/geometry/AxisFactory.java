/*
 * Builds an axis object from an integer type code and chooses the iterator class that matches an
 * axis's runtime class. Codes 0 to 5 each map to one axis class.
 */
package hec.geometry;

public class AxisFactory {
	
	
	public static Axis createAxis(int type, String title)
	{
		Axis axis = null;
		if (type == 0) {
			axis = new Axis(title);
		}
		else if (type == 1) {
			axis = new TSAxis(title);
		}
		else if (type == 2)
		{
			axis = new o(title);
		}
		else if (type == 3)
		{
			axis = new n(title);
		}
		else if (type == 4) {
			axis = new ProbabilityAxis(title);
		}

		else if (type == 5) {
			axis = new CategoryAxis(title);
		}
		// Codes outside 0 to 5 match no branch, so the method returns null.
		return axis;
	}
	
	public static AxisIterator createAxisIterator(Axis axis, double startPadding)
	{
		AxisIterator axisIterator = null;
		if (axis instanceof TSAxis){
			axisIterator = new TSAxisIterator((TSAxis)axis, startPadding);
		}
		else if (axis instanceof o)
		{
			axisIterator = new f((o)axis, startPadding);
		}
		else if (axis instanceof n)
		{
			axisIterator = new c((n)axis, startPadding);
		}
		else if (axis instanceof ProbabilityAxis)
		{
			axisIterator =new ProbabilityAxisIterator((ProbabilityAxis) axis, startPadding);
		}


		else {
			// Axes that match none of the tested classes get the plain base iterator.
			axisIterator = new AxisIterator(axis, startPadding);
		}
		
		return axisIterator;
		
	}

}
