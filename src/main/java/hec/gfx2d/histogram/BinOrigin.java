package hec.gfx2d.histogram;

/**
 * Where a histogram bin's x position lies on the bin: its left edge, its centre or its right edge.
 */
public enum BinOrigin {
	LEFT, CENTER, RIGHT
}
