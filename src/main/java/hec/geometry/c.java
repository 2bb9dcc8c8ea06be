package hec.geometry;

/**
 * Tic iterator of axis kind 3 ({@link n}): the plain walk of {@link AxisIterator}.
 */
public class c extends AxisIterator
{
	public c(n axis, double startLocalValue)
	{
		super(axis, startLocalValue);
	}
}
