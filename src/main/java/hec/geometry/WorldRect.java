package hec.geometry;

/**
 * A rectangle in world (data) units: {@code w} and {@code e} are the low and high x values,
 * {@code s} and {@code n} the low and high y values.
 */
public class WorldRect
{
	public double w;
	public double n;
	public double e;
	public double s;

	public WorldRect(double w, double n, double e, double s)
	{
		this.w = w;
		this.n = n;
		this.e = e;
		this.s = s;
	}
}
