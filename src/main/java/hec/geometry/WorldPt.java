package hec.geometry;

/**
 * A point in world (data) units: {@code e} is the x value (east), {@code n} the y value (north).
 */
public class WorldPt
{
	public double e;
	public double n;

	public WorldPt()
	{
	}

	public WorldPt(double e, double n)
	{
		init(e, n);
	}

	public void init(double e, double n)
	{
		this.e = e;
		this.n = n;
	}
}
