package hec.geometry;

/**
 * Tic iterator of axis kind 2 ({@link o}): the plain walk of {@link b}.
 */
public class f extends b
{
	public f(o axis, double startLocalValue)
	{
		super(axis, startLocalValue);
	}
}
