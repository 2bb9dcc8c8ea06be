package hec.geometry;

/**
 * Tic iterator of axis kind 2 ({@link o}): the plain walk of {@link AxisIterator}.
 */
public class f extends AxisIterator
{
	public f(o axis, double startLocalValue)
	{
		super(axis, startLocalValue);
	}
}
