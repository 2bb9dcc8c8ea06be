package hec.geometry;

/**
 * Converts between world values and pixels: e2x and x2e along x, n2y and y2n along y. Pixels are
 * those of the viewport the scale belongs to, with y growing downward on screen.
 */
public interface IScale
{
	/** @return the pixel column of world x value e */
	int e2x(double e);

	/** @return the pixel row of world y value n */
	int n2y(double n);

	/** @return the world x value at pixel column x */
	double x2e(double x);

	/** @return the world y value at pixel row y */
	double y2n(double y);
}
