package hec.geometry;

/**
 * Tic iterator of axis kind 3 ({@link n}): the plain walk of {@link b}.
 */
public class c extends b
{
	public c(n axis, double startLocalValue)
	{
		super(axis, startLocalValue);
	}
}
