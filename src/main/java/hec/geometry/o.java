package hec.geometry;

/**
 * Axis kind 2 of {@link AxisFactory}: a linear axis walked by {@link f}.
 */
public class o extends Axis
{
	public o(String title)
	{
		super(title);
	}

	@Override
	public int getType()
	{
		return 2;
	}
}
