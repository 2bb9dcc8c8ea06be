package hec.geometry;

/**
 * Axis kind 3 of {@link AxisFactory}: a linear axis walked by {@link c}.
 */
public class n extends Axis
{
	public n(String title)
	{
		super(title);
	}

	@Override
	public int getType()
	{
		return 3;
	}
}
