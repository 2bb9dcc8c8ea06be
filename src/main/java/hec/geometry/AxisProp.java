package hec.geometry;

/**
 * The settings of an {@link Axis}: its kind (the type code of {@link AxisFactory#createAxis}) and
 * whether it runs the other way on screen.
 */
public class AxisProp
{
	/** Axis kind: 0 linear, 1 time, 2 and 3 plain linear kinds, 4 probability, 5 category. */
	public int type;
	/** True when the shown maximum sits at the start of the pixel range. */
	public boolean reversed;
}
