package hec.gfx2d;

import hec.heclib.util.intContainer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

import rma.lang.RmaMath;
import rma.util.FillPatternFactory;

/**
 * Static methods for common drawing operations not included in the Java2D API.
 * Includes clipped line and polyline plotting and filling functions. Also
 * plotting of labels and data symbols.
 *
 */
public class Gfx2dDrawUtil{
	
	private static final Color DEFAULT_COLOR1 = Color.blue;
	private static final Color DEFAULT_COLOR2 = Color.blue;
	private static final Color DEFAULT_COLOR = Color.blue;
	
	private static final int ZERO = 0;
	
	/**
	 * This is a mutable global scale. Symbol spacing and symbol drawing both read it relative to
	 * PRINTER_SCALE.
	 */
	public static int DEVICE_RESOLUTION = G2dResolutionConst.PRINTER_SCALE;
	
	/**
	 * Clips the line specified by the points (x1,y1)-(x2,y2) to clip rectangle and plots
	 * the visible portion.
	 * @param g2 the graphics 2d context to use for plotting.
	 * @param clip the clip rectangle to use for clipping.
	 * @param x1 the x-coordinate of the first point in the line.
	 * @param y1 the y-coordinate of the first point in the line.
	 * @param x2 the x-coordinate of the second point in the line.
	 * @param y2 the y-coordinate of the second point in the line.
	 */
	public static void plotClippedLine(Graphics g2, Rectangle clip, int x1, int y1, 
	int x2, int y2){
		intContainer cx1 = new intContainer(x1);
		intContainer cy1 = new intContainer(y1);
		intContainer cx2 = new intContainer(x2);
		intContainer cy2 = new intContainer(y2);
		boolean [] clipped1 = new boolean[1];
		boolean [] clipped2 = new boolean[1];
		boolean [] visible = new boolean[1];
		clipped1[0] = false;
		clipped2[0] = false;
		visible[0] = false;
		// The endpoint containers are updated in place by clipLine, so drawLine receives the
		// clipped coordinates.
		clipLine(clip, cx1, cy1, cx2, cy2, clipped1, clipped2, visible);
		if (visible[0]){
			g2.drawLine(cx1.value,cy1.value,cx2.value,cy2.value);
		}
	}
	
	/**
	 * Parametric line clipping algorithm. Determines visible portion of line
	 * specified by (x1,y1)-(x2,y2) within the clip rectangle.<br/><br/>
	 * Modified slightly to return flags to indicate if the line endpoints were explicitly
	 * clipped to the rectangle.<br/><br/>
	 * @param clip the clip rectangle to clip the line to.
	 * @param x1 the x-coordinate of the first endpoint.
	 * @param y1 the y-coordinate of the first endpoint.
	 * @param x2 the x-coordinate of the second endpoint.
	 * @param y2 the y-coordinate of the second endpoint.
	 * @param end1Clipped boolean array of length 1 that index 0 is set to 
	 * true if end1 was explicitly clipped.
	 * @param end2Clipped boolean array of length 1 that index 0 is set to 
	 * true if end2 was explicitly clipped.
	 * @param visible boolean array of length 1 that index 0 is set to actual
	 * visibility of the line.
	 */
	private static void clipLine(Rectangle clip, intContainer x1, intContainer y1, 
	intContainer x2, intContainer y2, boolean [] end1Clipped, boolean [] end2Clipped, 
	boolean [] visible){
		// One-element arrays let clipParam update the entering and exiting parameters shared
		// across all four edge tests.
		double te [] = new double[1]; // Will allow return of local values to the caller.
		double tl [] = new double[1];
		double dx;
		double dy;
		te[0] = 0.0;
		tl[0] = 1.0;
		dx = (double) x2.value - x1.value;
		// Liang–Barsky style test against the left, right, top and bottom edges in turn. te only
		// grows from 0 and tl only shrinks from 1, and the first edge that rejects the line stops
		// the chain with visible left false.
		if (clipParam(-dx, (double) x1.value - clip.x, te, tl)){
			if (clipParam(dx, (double) (clip.x + clip.width) - x1.value,
					te, tl)){
				dy = y2.value - y1.value;
				if (clipParam(-dy, (double) y1.value - clip.y, 
						te, tl)){
					if (clipParam(dy, (double) (clip.y + clip.height) - y1.value,
							te, tl)){
						/* We have a nontrivial line. Compute new endpoints. */
						if (tl[0] < 1.0){
							// If region exited, compute last intersection points, new point 2
							x2.value = (int) (x1.value + (tl[0] * dx));
							y2.value = (int) (y1.value + (tl[0] * dy));
							// Flag that point 2 was explicitly clipped to the rectangle
							end2Clipped[0] = true;
						}
						// Point 1 is moved only after point 2 because point 2 is computed from the
						// original x1/y1; swapping these blocks would place point 2 from an
						// already-moved start. Both results are truncated toward zero by the int
						// cast.
						if (te[0] > 0.0){
							// If region entered, compute first intersection, new point 1
							x1.value = (int) (x1.value + (te[0] * dx));
							y1.value = (int) (y1.value + (te[0] * dy));
							// Flag that point 1 was explicitly clipped to the rectangle
							end1Clipped[0] = true;
						}
						visible[0] = true;
					}
				}
			}
		}
	}
	
	/**
	 * Parametric line intersection test for clipping.
	 * @param p edge direction vector parameters, i.e. the clip limits.
	 * @param q edge inwards normal vector parameters
	 * @param tenter pointer so that entering parameter t can be updated in this method
	 * @param texit pointer so that exiting parameter t can be updated in this method
	 * @return if visible.
	 */
	private static boolean clipParam(double p, double q, double [] tenter, double [] texit){
		boolean visible = true;
		double r = 0.0;
	
		// p < 0 means the line enters across this edge, so r can only raise the entering t. p > 0
		// means it leaves, so r can only lower the exiting t. An entering t past the exiting t
		// means nothing is left inside.
		if (p < 0.0){
			r = q / p;
			if (r > texit[0]){
				visible = false;
			}
			else if (r > tenter[0]){
				tenter[0] = r;
			}
		}
		else if (p > 0.0){
			r = q / p;
			if (r < tenter[0]){
				visible = false;
			}
			else if (r < texit[0]){
				texit[0] = r;
			}
		}
		else if (q < 0.0){
			visible = false;
		}
		return visible;
	}
	
	/**
	 * Plots the poly line visible (but clipped if necessary) within the clipping rectangle.
	 * @param graphics the graphics context to use for plotting
	 * @param clip the clip rectangle, the polyline is clipped to this rectangle
	 * @param xpoints array of x-coordinate points
	 * @param ypoints array of y-coordinate points
	 * @param npoints the number of points in the above point arrays
	 */
	public static void plotPolyLineClipped(Graphics graphics, Rectangle clip,
			int [] xpoints, int [] ypoints, int npoints)
	{
		// Draws the line without symbols.
		plotPolyLineClipped(graphics, clip, xpoints, ypoints, npoints, true, false);
	}	
	
	/**
	 * Plots the poly line visible (but clipped if necessary) within the clipping rectangle.
	 * The connecting lines between each point are always drawn; parameter drawPoints
	 * determines if the points will be plotted using the default symbol.
	 * Polyline is drawn using the current Graphics2D context color.
	 * @param graphics the graphics context to use for plotting
	 * @param clip the clip rectangle, the polyline is clipped to this rectangle
	 * @param xpoints array of x-coordinate points
	 * @param ypoints array of y-coordinate points
	 * @param npoints the number of points in the above point arrays
	 * @param drawPoints flag to do symbol plotting of data
	 */
	public static void plotPolyLineClipped(Graphics graphics, Rectangle clip,
			int [] xpoints, int [] ypoints, int npoints, boolean drawPoints)
	{
		plotPolyLineClipped(graphics, clip, xpoints, ypoints, npoints, true,
			graphics.getColor(), 1F, drawPoints, ZERO, 7F, DEFAULT_COLOR1, DEFAULT_COLOR2);
	}	
	
	/**
	 * Plots the poly line visible (but clipped if necessary) within the clipping rectangle.
	 * Parameter drawPoints determines if the points will be JMP plotted using specified JMP symbol. 
	 * Polyline is drawn using the current Graphics2D context settings.
	 * @param graphics the graphics context to use for plotting
	 * @param clip the clip rectangle, the polyline is clipped to this rectangle
	 * @param xpoints array of x-coordinate points
	 * @param ypoints array of y-coordinate points
	 * @param npoints the number of points in the above point arrays
	 * @param drawPoints flag to do symbol plotting of data
	 */
	public static void plotPolyLineClipped(Graphics graphics, Rectangle clip,
			int [] xpoints, int [] ypoints, int npoints, boolean drawLine, boolean drawPoints)
	{
		plotPolyLineClipped(graphics, clip, xpoints, ypoints, npoints, 
			drawLine, graphics.getColor(), 1F, drawPoints, ZERO, 7F,  
			DEFAULT_COLOR1, DEFAULT_COLOR2);
	}
	
	public static void plotPolyLineClipped(Graphics graphics, Rectangle clip,
			int [] xpoints, int [] ypoints, int npoints, boolean drawLine, Color color, 
			float lineSize, boolean drawPoints, int symbolType, float symbolSize, 
			Color fillColor, Color outlineColor)
	{
		// Offset 0 and interval 0 put a symbol on every point.
		plotPolyLineClipped(graphics, clip, xpoints, ypoints, npoints, drawLine, color, 
			lineSize, drawPoints, symbolType, symbolSize, fillColor, outlineColor, 
			ZERO, ZERO);
	}
	
	/**
	 * Plots the poly line visible (but clipped if necessary) within the clipping rectangle.
	 * Parameter drawPoints determines if the points will be JMP plotted using specified JMP symbol. 
	 * Polyline is drawn using the current Graphics2D context settings.
	 * @param graphics the graphics context to use for plotting
	 * @param clip the clip rectangle, the polyline is clipped to this rectangle
	 * @param xpoints array of x-coordinate points
	 * @param ypoints array of y-coordinate points
	 * @param npoints the number of points in the above point arrays
	 * @param drawPoints flag to do symbol plotting of data
	 * @param startOffset symbol plotting starting offset
	 * @param dataInterval data interval for symbol plotting i.e. draw every other data value,
	 * or every third data value, etc.
	 */
	public static void plotPolyLineClipped(Graphics graphics, Rectangle clip,
			int [] xpoints, int [] ypoints, int npoints, boolean drawLine, Color color, 
			float lineWidth, boolean drawPoints, int symbolType, float symbolSize, Color fillColor, 
			Color outlineColor, int startOffset, int dataInterval){

		// Defaults to symbols by index, no label, and a 10-point plain Dialog font in black.
		plotPolyLineClipped(graphics, clip, xpoints, ypoints, npoints, drawLine, 
		color, lineWidth, drawPoints, symbolType, symbolSize, fillColor, outlineColor, 
		false, startOffset, dataInterval, false, "", 1, ZERO, G2dFont.newFont("Dialog", Font.PLAIN, 10), 
		java.awt.Color.black);
	}
	
	public static void plotPolyLineClipped(Graphics graphics, Rectangle clip,
	int [] xpoints, int [] ypoints, int npoints, boolean drawLine, Color lineColor, 
	float lineWidth, boolean drawPoints, int symbolType, float symbolSize, Color symbolFillColor, 
	Color symbolOutlineColor, boolean byDistance, int startOffset, int dataInterval, 
	boolean drawLabel, String label, int placement, int anchor, Font font,
	Color color){

		// Variables for clippping indicies
		intContainer x1 = new intContainer();
		intContainer y1 = new intContainer();
		intContainer x2 = new intContainer();
		intContainer y2 = new intContainer();
		// Var for symbol plotting flags and zero length point test
		boolean [] visSymbolMap = null;
		boolean [] symbolMap = null;
		// symbolMap and visSymbolMap exist only when drawPoints is set. Every access below is
		// guarded by the same flag.
		if (drawPoints){
			visSymbolMap = new boolean[npoints];
			symbolMap = new boolean[npoints];
			// This data structure accuretly computes the symbol interval even for
			// unevely spaced data by using device coordinates to determine which data
			// values intersect.
			computeVisibleSymbols(xpoints, ypoints, npoints, byDistance,
				startOffset, dataInterval, symbolSize, visSymbolMap);
		}
		// Arrays for storing the visible polyline
		int [] xClipped = new int[npoints];
		int [] yClipped = new int[npoints];
		// Polyline to place the label along
		int [] labelX = null;
		int [] labelY = null;
		int labelIndex = 0;
		// Polygon array index
		int bufPtr = 0;
		// Counter for the number of clipped polygon points to draw
		int nClipped = 0;		
		// Flags from clipping algorithm
		boolean [] startClipped = new boolean[1];
		boolean [] endClipped = new boolean[1];
		boolean [] visible = new boolean[1];
		Color fillColor, outlineColor, polyColor;
		// A null color falls back to the default blue.
		fillColor = symbolFillColor == null ? DEFAULT_COLOR1 : symbolFillColor;
		outlineColor = symbolOutlineColor == null ? DEFAULT_COLOR2 : symbolOutlineColor;
		polyColor = lineColor == null ? DEFAULT_COLOR : lineColor;
		// Loop over all the data segments
		for (int k=0; k<npoints-1; k++){
			// Segment visible test
			x1.value = xpoints[k];
			x2.value = xpoints[k+1];
			y1.value = ypoints[k];
			y2.value = ypoints[k+1];
			startClipped[0] = false;
			endClipped[0] = false;
			visible[0] = false;
			clipLine(clip, x1, y1, x2, y2, startClipped, endClipped, visible);
			// Saves the polyline by storing the clipped segments
			if (visible[0]){
				// A run of connected visible segments shares endpoints. The first segment adds 2
				// vertices and each later one adds 1, because bufPtr advances by only one, so the
				// next start overwrites the previous end. A run can never hold more than npoints
				// vertices, which is why the buffers are npoints long.
				if (nClipped == 0){
					nClipped += 2; // Add two for the first segment
				}
				else{
					nClipped += 1; // Add 1 for each additional segment
				}
				// Check for the visible end flag. If the end was not visible
				// use the actual data point instead, must keep track of this so 
				// the JMP symbols are only drawn if data point was visible
				if (startClipped[0]){
					// First point was clipped
					xClipped[bufPtr] = x1.value;
					yClipped[bufPtr] = y1.value;
					if (drawPoints) symbolMap[bufPtr] = false;
				}
				else{
					xClipped[bufPtr] = xpoints[k];
					yClipped[bufPtr] = ypoints[k];
					if (drawPoints) symbolMap[bufPtr] = visSymbolMap[k];
				}
				if (endClipped[0]){
					xClipped[bufPtr + 1] = x2.value;
					yClipped[bufPtr + 1] = y2.value;
					if (drawPoints) symbolMap[bufPtr + 1] = false;
				}
				else{
					xClipped[bufPtr + 1] = xpoints[k+1];
					yClipped[bufPtr + 1] = ypoints[k+1];
					if (drawPoints) symbolMap[bufPtr + 1] = visSymbolMap[k + 1];
				}
				bufPtr++;
			}
			/* If the segment ended exceeded the plot window plot out the stored visible
			 * polyline segments and reset or just continue and store the next polygon.
			 */
			if ((startClipped[0]) || (endClipped[0])){// Draw the poly line
				if (drawLine){
					graphics.setColor(polyColor);
					drawPolyLine(graphics, xClipped, yClipped, nClipped);
				}
				if (drawPoints){ // Draw JMP symbols
					drawPoints(graphics, xClipped, yClipped, nClipped, symbolMap, symbolType, 
						outlineColor, fillColor, symbolSize, byDistance, startOffset, 
						dataInterval);
				}
				if (drawLabel){
					// Placement: 0 = start of line, 1 = end of line, 2 = centered
					if (placement == 1){
						labelX = xClipped;
						labelY = yClipped;
						labelIndex = nClipped;
					}
					else if (placement == 0 || placement == 2){
						int labelOffsetSrc = labelX == null ? ZERO : 1;
						int labelLengthSrc = labelX == null ? nClipped : nClipped-1;
						labelX = appendRange(labelX, xClipped, labelOffsetSrc, labelLengthSrc);
						labelY = appendRange(labelY, yClipped, labelOffsetSrc, labelLengthSrc);
						labelIndex = labelX.length;
					}
				}
				nClipped = 0;  // Reset output poly line arrays
				bufPtr = 0;
			}// Some segments in the poly line were visible
		}  // k-loop
		// Single point lists get just a point plotted
		if ((npoints == 1) && (clip.contains(xpoints[0], ypoints[0]))){
			if (drawLine){
				graphics.setColor(polyColor);
				float width = lineWidth <= 1.0F ? 2.0F : lineWidth;
				graphics.fillRect(xpoints[0] - 1, ypoints[0] - (int) width / 2,
					2, (int) width);
			}
			if (drawPoints){ // Draw JMP symbols
				drawPoints(graphics, xpoints, ypoints, 1, new boolean[]{true}, symbolType,
					outlineColor, fillColor, symbolSize, false, 0, dataInterval);
			}
		}
		// The clipping poly line was in the window, i.e. not trivially clipped out of visiblity
		if (nClipped > 0){
			if (drawLine){
				graphics.setColor(polyColor);
				drawPolyLine(graphics, xClipped, yClipped, nClipped);
			}
			if (drawPoints){ // Draw JMP symbols
				drawPoints(graphics, xClipped, yClipped, nClipped, symbolMap, symbolType, 
					outlineColor, fillColor, symbolSize, byDistance, startOffset, dataInterval);
			}
			if (drawLabel){
				if ((placement == 1) ||
				(labelX == null && 
				(placement == 0 || placement == 2))){
					labelX = xClipped;
					labelY = yClipped;
					labelIndex = nClipped;
				}
			}
		}
		// The label font is applied only for this call, and the caller's font is put back
		// afterwards.
		if (drawLabel && labelX != null && labelY != null){
			Font originalFont = graphics.getFont();
			if (font != null){
				graphics.setFont(font);
			}
			drawConformingString(graphics, labelX, labelY,
				labelIndex, label, placement, anchor, 5, 5, graphics.getFont(),
				color, 1, 1.0F);
			if (originalFont != null){
				graphics.setFont(originalFont);
			}
		}
	}
	
	/**
	 * Returns a new array holding the destination values followed by
	 * labelLength values of the source starting at labelStart.
	 */
	private static int[] appendRange(int[] appDestin, int[] appSource, int labelStart, int labelLength){
		if (appDestin == null){
			appDestin = new int[0];
		}
		int appLength = appDestin.length + labelLength;
		int[] tempData = new int[appLength];
		System.arraycopy(appDestin, 0, tempData, 0, appDestin.length);
		System.arraycopy(appSource, labelStart, tempData, appDestin.length, labelLength);
		return tempData;
	}

	/**
	 * Draws JMP hollow filled points at the specified (bitmap) coordinates.
	 * @param graphics the graphics context to use for plotting
	 * @param xpoints array of x coordinates of points to draw symbols at
	 * @param ypoints array of y coordinates of points to draw symbols at
	 * @param npoints the number of points in the above point arrays
	 * @param drawSymbol array of booleans specifying which points to draw symbols at
	 * @param symbolType the JMP symbol type (specified in HEC JMP symbol class)
	 * @param edgeColor the color of the JMP hollow symbol edge 
	 * @param fillColor the fill color of the JMP hollow symbol 
	 * @param symbolSize the size of the JMP symbol (suggested size is 9.0)
	 * @param byDistance flag to compute which data values to display JMP symbols at
	 * by "screen" distance
	 * @param startOffset symbol plotting starting offset
	 * @param dataInterval data interval for symbol plotting i.e. draw every other data value,
	 * or every third data value, etc.
	 */
	public static void drawPoints(Graphics graphics, int [] xpoints, int [] ypoints, 
	int npoints, boolean [] drawSymbol, int symbolType, Color edgeColor, 
	Color fillColor, float symbolSize, boolean byDistance,
	int startOffset, int dataInterval){
		
		drawPoints(graphics, xpoints, ypoints, npoints, drawSymbol, symbolType, edgeColor, 
			fillColor, symbolSize, byDistance, startOffset, dataInterval, Symbol.NO_CLIP);
	}
	
	/**
	 * Draws JMP filled symbols at the specified (bitmap) coordinates.
	 * @param graphics the graphics context to use for plotting
	 * @param xpoints array of x coordinates of points to draw symbols at
	 * @param ypoints array of y coordinates of points to draw symbols at
	 * @param npoints the number of points in the above point arrays
	 * @param drawSymbol array of booleans specifying which points to draw symbols at
	 * @param symbolType the JMP symbol type (specified in HEC JMP symbol class)
	 * @param fillColor the color of the JMP hollow symbol 
	 * @param symbolSize the size of the JMP symbol (suggested size is 9.0)
	 * @param byDistance flag to compute which data values to display JMP symbols at
	 * by "screen" distance
	 * @param startOffset symbol plotting starting offset
	 * @param dataInterval data interval for symbol plotting i.e. draw every other data value,
	 * or every third data value, etc.
	 * @param mode indicates whether the symbol will be drawn on the displayable part of the component (Symbol.NO_CLIP)
	 * or any part of the component (Symbol.CLIP)
	 */
	public static void drawPoints(Graphics graphics, int [] xpoints, int [] ypoints, 
	int npoints, boolean [] drawSymbol, int symbolType, Color edgeColor, 
	Color fillColor, float symbolSize, boolean byDistance,
	int startOffset, int dataInterval, int mode){
		
		// Symbols use a default BasicStroke so their outlines ignore the line's width or dashes.
		// The caller's stroke is restored afterwards.
		Stroke stroke = null;
		if (graphics instanceof Graphics2D){
		
			// Get original stroke
			stroke = ((Graphics2D) graphics).getStroke();

			// Turn off stroking for symbols
			((Graphics2D) graphics).setStroke(new BasicStroke());
		}
		
		for (int k=0; k<npoints; k++){
			if (drawSymbol[k]){
				Symbol.draw2(graphics, xpoints[k], ypoints[k], symbolType,
					edgeColor, fillColor, symbolSize, DEVICE_RESOLUTION, mode);
			}
		}
		
		if (graphics instanceof Graphics2D && stroke != null){
		
			// Restore original stroke
			((Graphics2D) graphics).setStroke(stroke);
		}
	}

	/**
	 * Plot a clipped polygon on the specified graphics context. The polygon is
	 * clipped to the visibility rectangle and filled with a solid color.
	 * @param window the visibility rectangle, polygon is plotted only within this rectangle
	 * @param xpoints array of x-coordinate pixel points
	 * @param ypoints array of y-coordinate pixel points
	 * @param vertices the number of vertices in the both the x and y-coordinate arrays.
	 */
	public static void fillPolygonClipped(Graphics graphics, Rectangle window,
	                                      int [] xpoints, int [] ypoints, int vertices){
		fillPolygonClipped(graphics, window, xpoints, ypoints, vertices, 0);
	}


	/**
	 * Plot a clipped polygon on the specified graphics context. The polygon is
	 * clipped to the visibility rectangle and filled.
	 * @param window the visibility rectangle, polygon is plotted only within this rectangle
	 * @param xpoints array of x-coordinate pixel points
	 * @param ypoints array of y-coordinate pixel points
	 * @param vertices the number of vertices in the both the x and y-coordinate arrays.
	 * @param fillType the polygon fill type, 0 for a solid fill, otherwise a
	 * FillPatternFactory pattern type
	 */
	public static void fillPolygonClipped(Graphics graphics, Rectangle window,                                               
	                                      int [] xpoints, int [] ypoints, 
	                                      int vertices, int fillType){
		
		Paint fillPaint = null;
		
		// 0 means a solid fill in the current color. Any other value selects a FillPatternFactory
		// pattern tinted with that color.
		if (fillType == 0){
			fillPaint = graphics.getColor();
		}
		else{
			fillPaint = FillPatternFactory.createFillPattern(fillType, graphics.getColor());
		}
		
		fillPolygonClipped(graphics, window, xpoints, ypoints, vertices, fillPaint);
	}


	/**
	 * Plot a clipped polygon on the specified graphics context. The polygon is
	 * clipped to the visibility rectangle using a parametric clipping algorithm
	 * and filled with the given paint.
	 * @param window the visibility rectangle, polygon is plotted only within this rectangle
	 * @param xpoints array of x-coordinate pixel points
	 * @param ypoints array of y-coordinate pixel points
	 * @param vertices the number of vertices in the both the x and y-coordinate arrays.
	 * @param fill the color or fill pattern color, null is also valid. If null is specified
	 * the polygon is not filled.
	 */
	public static void fillPolygonClipped(Graphics graphics, Rectangle window,                                               
	                                                   int [] xpoints, int [] ypoints, 
	                                                   int vertices, Paint fill){

		    int qCount = 0;
			// Each edge adds at most three output vertices (a turning vertex, then an exit and an
			// entry), so 3 * vertices is the most the clipped polygon can hold.
			int [] xt1 = new int[vertices * 3];
			int [] yt1 = new int[vertices * 3];
			int xout, xin, yout, yin;
			double dx, dy;
			double tin1, tin2;
			double tout1;
			double tx, ty;
			double txIn, tyIn;
			for (int nc = 0; nc < vertices; nc++) {
				// Polygon edge vector - check for edge in on the left, right or horizontal.
				if (nc < vertices - 1){
					dx = xpoints[nc + 1] - xpoints[nc];
					dy = ypoints[nc + 1] - ypoints[nc];
				}
				else{
					dx = xpoints[0] - xpoints[vertices - 1];
					dy = ypoints[0] - ypoints[vertices - 1];
				}
				
				// Chooses which vertical boundary the edge would enter and which it would leave,
				// from the edge direction. For a vertical edge, the choice depends on whether x
				// lies left of the right boundary. The block below does the same for y.
				if (!(dx > 0.0) && ((dx != 0.0) || (xpoints[nc] <= (window.x + window.width)))){						
					xin = window.x;
					xout = window.x + window.width;
				}
				else{
					xout = window.x;
					xin = window.x + window.width;
				}
				if (!(dy > 0.0) && ((dy != 0.0) || (ypoints[nc] <= (window.y + window.height)))){
					yin = window.y;
					yout = window.y + window.height;
				}
				else{
					yout = window.y;
					yin = window.y + window.height;
				}

				// tx and ty are the edge parameters where the edge reaches the exit boundaries. A
				// parallel edge gets negative infinity so that axis never governs.
				if ((dx != 0.0)){
					tx = (xout - xpoints[nc]) / dx;
				}
				else{
					tx = Double.NEGATIVE_INFINITY;
				}
				if ((dy != 0.0)){
					ty = (yout - ypoints[nc]) / dy;
				}
				else{
					ty = Double.NEGATIVE_INFINITY;
				}

				if (tx < ty){
					tin1 = tx;
					tout1 = ty;
				}
				else{
					tin1 = ty;
					tout1 = tx;
				}
				/* The line goes off the screen */
				if (1.0 >= tin1){
					if (0.0 < tin1){
						qCount++;
						xt1[qCount-1] = xout;
						yt1[qCount-1] = yout;
					}
					/*
					 * Otherwise, go on to compute outside intersections
					 */
					if (1 >= tout1){
						if ((dx != 0.0)){
							txIn = (xin - xpoints[nc]) / dx;
						}
						else{
							// For an edge parallel to an axis, inside that slab counts as entering
							// at +infinity, and outside it counts as never entering.
							if ((xpoints[nc] >= window.x) && (xpoints[nc] <= (window.x + window.width))){
								txIn = Double.POSITIVE_INFINITY;
							}
							else{
								txIn = Double.NEGATIVE_INFINITY;
							}
						}
						if ((dy != 0.0)){
							tyIn = (yin - ypoints[nc]) / dy;
						}
						else{
							if ((ypoints[nc] >= window.y) && (ypoints[nc] <= (window.y + window.height))){
								tyIn = Double.POSITIVE_INFINITY;
							}
							else{
								tyIn = Double.NEGATIVE_INFINITY;
							}
						}

						if (txIn < tyIn){
							tin2 = txIn;
						}
						else{
							tin2 = tyIn;
						}
						/*
						 * There are intersections to compute. Use t values to compute all possible
						 * intersection point of the line.
						 */
						if ((0.0 < tout1) || (0.0 < tin2)) {
							// The exit crossing comes no later than the entry crossing, so the
							// edge really passes through the window. It emits its exit point, then
							// its entry point, or the edge end when the entry lies past t = 1.
							if (tout1 <= tin2) {
								/*
								 * There is an output intersection
								 */
								if (0.0 < tout1) {
									if (tx > ty){
										qCount++;
										xt1[qCount-1] = xout;
										yt1[qCount-1] = (int) (ypoints[nc] + (tx * dy));
									}
									else{
										qCount++;
										xt1[qCount-1] = (int)(xpoints[nc] + (ty * dx));
										yt1[qCount-1] = yout;
									}
								}
								/*
								 * There is an input intersection
								 */
								if (1 > tin2){
									if (txIn < tyIn){
										qCount++;
										xt1[qCount-1] = xin;
										yt1[qCount-1] = (int)(ypoints[nc] + (txIn * dy));
									}
									else{
										qCount++;
										xt1[qCount-1] = (int)(xpoints[nc] + (tyIn * dx));
										yt1[qCount-1] = yin;
									}
								}
								/*
								 * When there are no neccessary intersections create vertex
								 * for xt at the original line endpoint.
								 */
								else{
									qCount++;
									if (nc < vertices - 1){
										xt1[qCount-1] = xpoints[nc + 1];
										yt1[qCount-1] = ypoints[nc + 1];
									}
									else{
										xt1[qCount-1] = xpoints[0];
										yt1[qCount-1] = ypoints[0];
									}
								}
							}
							else{
								/*
								 * Now we have a line still off the screen but there are no intersections. This
								 * means the line endpoints cross a vertex of the clip rectangle.
								 */
								if (tx > ty){
									qCount++;
									xt1[qCount - 1] = xout;
									yt1[qCount - 1] = yin;
								}
								else{
									qCount++;
									xt1[qCount-1] = xin;
									yt1[qCount-1] = yout;
								}
							}
						}
					}
				}
			} // end of nc loop			
			
	        if (qCount < 1){
	            return;
	        }
	        if (fill == null){
	        	return;
	        }
	        // The cast requires a Graphics2D context here. The previous paint is put back after
	        // the fill. A null fill still runs the clipping but draws nothing.
	        Paint previousPaint = ((Graphics2D)graphics).getPaint();
	        ((Graphics2D)graphics).setPaint(fill);
	        graphics.fillPolygon(xt1, yt1, qCount);	
	        ((Graphics2D)graphics).setPaint(previousPaint);
	}	
	
	/**
	 * Linear algorithm to fit a string along a polyline.
	 *
	 *<p>
	 * The string is rotated to the best fit line through the selected polyline
	 * points and offset to clear the line.
	 *</p>
	 * @param graphics graphics context to draw with
	 * @param xpoints x-coordinate of all the polyline vertices
	 * @param ypoints y-coordinate of all the polyline vertices
	 * @param npoints number of vertices in the above arrays
	 * @param text string value to plot
	 * @param placement label placement: 0 registers the label at the start of the line,
	 * 1 at the end of the line, 2 at the middle of the line
	 * @param justify label vertical justification
	 * @param height unused
	 * @param width unused
	 * @param font label font
	 * @param color label color
	 * @param flag side of the line to place the label on, 1 or -1
	 * @param offsetFactor label offset factor
	 */
	public static void drawConformingString(Graphics graphics, int [] xpoints, int [] ypoints, 
	int npoints, String text, int placement, int justify, 
	double height, int width, Font font, Color color, int flag, float offsetFactor){

		if (text == null || text.equals("")){
			return;
		}
		double r, sina, cosa, angle, offset;
		int startIndex, stopIndex;
		double [] solution = null;
		// Any side flag other than 1 or -1 is treated as 1.
		if ((flag != 1) && (flag != -1)) flag = 1;
		Font origFont = graphics.getFont();
		// The font is swapped only when a different Font object is passed.
		if (origFont != font){
		    graphics.setFont(font);
		}
		// Font metrics
		FontMetrics metrics = graphics.getFontMetrics();		
		int stringWidth = metrics.stringWidth(text);		
		int stringHeight = metrics.getHeight();
		int stringAscent = metrics.getAscent();
		int stringDescent = metrics.getDescent();
		// Extra distance past half the label width when registering at a line end
		int limit = 10;
		// Variables for the conforming linear algorithm
		double dx;
		double dy;
		double dr1 = 0; // Total distance till now
		double dr2 = 0;	
		startIndex = 0;
		stopIndex = npoints - 1;
		if (placement == 1){
			//  Register the label at the trailing edge of the line.
			for (int k=stopIndex; k>=startIndex; k--){
				dr2 = Math.sqrt(((xpoints[stopIndex] - xpoints[k]) * (xpoints[stopIndex] - xpoints[k]))
					+ ((ypoints[stopIndex] - ypoints[k]) * (ypoints[stopIndex] - ypoints[k])));
				if (dr2 >= stringWidth){
					r = (((stringWidth/2) + limit) - dr1) / (dr2 - dr1);
					xpoints[k] = xpoints[k + 1] + (int) ((xpoints[k] - xpoints[k + 1]) * r );
					ypoints[k] = ypoints[k + 1] + (int) ((ypoints[k] - ypoints[k + 1]) * r );
					dr1 = stringWidth; // Knows index for fit test
					startIndex = k;
					break;
				}
				dr1 = dr2;
			}
			// The whole line is shorter than the label, so nothing is drawn.
			if ((dr1 < stringWidth) && (startIndex == 0)){
				return;
			}
		}
		else if (placement == 0){
			//  Register the label at the leading edge of the line.
			for (int k=startIndex; k<stopIndex; k++){
				dr2 = Math.sqrt(((xpoints[0] - xpoints[k + 1]) * (xpoints[0] - xpoints[k + 1]))
					+ ((ypoints[0] - ypoints[k + 1]) * (ypoints[0] - ypoints[k + 1])));
				if (dr2 >= stringWidth){
					r = (((stringWidth/2) + limit) - dr1) / (dr2 - dr1);
					xpoints[k + 1] = xpoints[k] + (int) ((xpoints[k + 1] - xpoints[k]) * r );
					ypoints[k + 1] = ypoints[k] + (int) ((ypoints[k + 1] - ypoints[k]) * r );
					dr1 = stringWidth; // Knows index for fit test
					stopIndex = k + 1;
					break;
				}
				dr1 = dr2;
			}
			if ((dr1 < stringWidth) && (stopIndex == npoints - 1)){
				return;
			}
		}
		else if (placement == 2){// Orient labels to centered edge
			int totalLength = 0;
			for (int k=startIndex; k<stopIndex; k++){
				totalLength += (int) Math.sqrt(((xpoints[k] - xpoints[k + 1] ) * (xpoints[k] - xpoints[k + 1] )
					+ (ypoints[k] - ypoints[k + 1])*(ypoints[k] - ypoints[k + 1])));
			}
			// totalLength sums truncated segment lengths and is halved in integer arithmetic. For
			// example, 101 gives 50. Vertex k+1 is then moved to that midpoint and the fit uses
			// only the first half.
			double dhalf = totalLength / 2;
			int accumulated = 0; // Accumulated distance, in whole pixels
			int k;
			for (k = 0; k < stopIndex; k++){
				dr2 = Math.sqrt(((xpoints[k] - xpoints[k + 1]) *
					(xpoints[k] - xpoints[k + 1])
					+ (ypoints[k] - ypoints[k + 1])*
					(ypoints[k] - ypoints[k + 1])));
				if ((accumulated + dr2) >= dhalf){
					break;
				}
				accumulated = (int) (accumulated + dr2);
			}
			r = ((dhalf - accumulated)/dr2);
			// Find the point half way along the line
			xpoints[k + 1] = xpoints[k] + (int) ((xpoints[k + 1] -
				xpoints[k]) * r );
			ypoints[k + 1] = ypoints[k] + (int) ((ypoints[k + 1] -
				ypoints[k]) * r );
			stopIndex = k + 1;
		}		
		// Check the aspect ratio
		int xmax = Integer.MIN_VALUE, xmin = Integer.MAX_VALUE;
		int ymax = Integer.MIN_VALUE, ymin = Integer.MAX_VALUE;
		// Find min and max coordinates
		for (int k=startIndex; k<=stopIndex; k++){
			if (xmin > xpoints[k]){
				xmin = xpoints[k];
			}
			if (xmax < xpoints[k]){
				xmax = xpoints[k];
			}
			if (ymin > ypoints[k]){
				ymin = ypoints[k];
			}
			if (ymax < ypoints[k]){
				ymax = ypoints[k];
			}
		}
		int [] pX;
		int [] pY;
		// The wider coordinate extent is used as the independent variable so the fit never has to
		// produce a near-vertical slope. When the axes are swapped, the returned slope is dx/dy,
		// which is why the angle uses atan(1 / slope).
		if ((xmax - xmin) >= (ymax - ymin)){
			// Use x as dependent variable
			pX = xpoints;
			pY = ypoints;
		}
		else{
			pX = ypoints;
			pY = xpoints;
		}
		// Solve for line equation giving perpendicular label offsets
		solution = RmaMath.bestFitLinear(pX, pY, stopIndex - startIndex + 1, startIndex);
		angle = 0.0;
		// Get the angle of line segment now
		if ((xmax - xmin) >= (ymax - ymin)){
			angle = Math.PI / 2;
		}
		// solution[0] is read as the fitted slope, and NEGATIVE_INFINITY means no fit is
		// available, which keeps the default angle.
		if (solution[0] != Double.NEGATIVE_INFINITY){
			if ((xmax - xmin) >= (ymax - ymin)){
				angle = Math.atan(solution[0]);
			}
			else{
				if (solution[0] != 0.0){
					angle = Math.atan(1 / solution[0]);
				}
				else{
					angle = Math.PI / 2.0;
				}
			}
		}
		// Rotate the poly line coordinates to align them with the x-axis
		sina = Math.sin(-angle);
		cosa = Math.cos(-angle);
		double dMax = -999999.0, dMin = 999999.0;
		for (int k=startIndex; k<=stopIndex; k++){
			dy = sina * (xpoints[k] - xpoints[startIndex + 1]) + 
				cosa * (ypoints[k] - ypoints[startIndex + 1]);
			if (dMax < dy){
				dMax = dy;
			}
			if (dMin > dy){
				dMin = dy;
			}
		}
		dx = cosa * (xpoints[startIndex] - xpoints[startIndex + 1]) -
			sina * (ypoints[startIndex] - ypoints[startIndex + 1]);
		// A positive rotated dx means the line runs backward relative to the text, so the side
		// flag is flipped to keep the label on the requested side.
		if (dx > 0.0){
			flag *= -1;
		}
		if (justify == 0){
			if (flag <= 0){
				offset =  (int)dMax + stringAscent;
			}
			else{
				offset = (int)dMin - stringDescent;
			}
		}
		else if (justify == 1){
			if (flag > 0){
				offset = stringAscent + (int)dMax;
			}
			else{
				offset = (int)dMin - stringDescent;
			}
		}
		else{// Vertically centered			
			if (flag <= 0){
				offset = (int)dMax - stringDescent / 2;
			}
			else{
				offset = (int)dMin + stringAscent / 2;
			}
		}
		int anchor;
		// The anchor is the vertex moved above: the start of the fit range for placement 1,
		// otherwise its end.
		if (placement == 1){
			anchor = startIndex;
		} else {
			anchor = stopIndex;
		}
		RotatedText rt = new RotatedText(text, xpoints[anchor], ypoints[anchor], 
			angle, (int)offset, offsetFactor, font, color, null, graphics);
		// Drawing goes through a copy so the rotation inside RotatedText does not stay on the
		// caller's context.
		Graphics g2d = graphics.create();
		rt.draw(g2d);
		g2d.dispose();
		if (origFont != font){
			graphics.setFont(origFont);
		}
		return;
	}	
	
	/**
	 * Compute which data values to display symbols of in device (bitmap) coordinates.
	 * @param xpoints array of data x coordinates
	 * @param ypoints array of data y coordinates
	 * @param npoints number of data points to compute symbol plotting for
	 * @param byDistance flag to compute which data values to display JMP symbols at
	 * @param startOffset symbol plotting starting offset
	 * @param dataInterval data interval for symbol plotting i.e. draw every other data value,
	 * or every third data value, etc.
	 * @param symbolSize the size of the JMP symbol (suggested size is 9.0)
	 * @param visSymbolMap reference to boolean array of size npoints. The user should pass in an array
	 * that is initialized to false and of size npoints.
	 */
	public static void computeVisibleSymbols(int [] xpoints, int [] ypoints, 
	int npoints, boolean byDistance, int startOffset, int dataInterval, 
	float symbolSize, boolean [] visSymbolMap){
		
		// Symbols are spaced by 1.5 times their size, scaled by the device-to-printer resolution
		// ratio. With the two resolutions equal and size 7, that gives 10.5, and the half size is
		// ceil(5.25) = 6.
		symbolSize = symbolSize * 1.5F * DEVICE_RESOLUTION / G2dResolutionConst.PRINTER_SCALE;
		int symbolHalfSize = (int) Math.ceil(symbolSize / 2);
		Rectangle source = new Rectangle();
		Rectangle destin = new Rectangle();
		int previousIndex = 0, startIndex = 0;
		startIndex = ZERO + startOffset;
		for (int k=0; k<npoints; k++){
			visSymbolMap[k] = false;
		}		
		boolean overlap = false;
		// The walk starts at startOffset and steps dataInterval+1 points. For example, offset 1
		// and interval 2 visit 1, 4, 7, and so on.
		for (int k=startIndex; k<npoints; k+=dataInterval+1) {
			// By distance, a visited point is marked only if its symbol box misses the box of the
			// last marked point. This thins symbols where the data crowd together on screen.
			if (byDistance){
				if (k == startIndex){
					visSymbolMap[k] = true;
					previousIndex = k;
					continue; // Otherwise, test for overlap
				}
				source.setRect(xpoints[previousIndex]-symbolHalfSize, 
					ypoints[previousIndex]+symbolHalfSize, symbolSize, symbolSize);	
				destin.setRect(xpoints[k]-symbolHalfSize,  
					ypoints[k]+symbolHalfSize, symbolSize, symbolSize);
				overlap = source.intersects(destin);
				if (overlap){
					visSymbolMap[k] = false;// Already set to false
				}
				else{
					visSymbolMap[k] = true;
					previousIndex = k;
				}
			}// By distance: prevents symbol collision and space saving
			else{
				// Keeps only indices that share startOffset's remainder modulo dataInterval+1.
				if ((k%(dataInterval+1)) != ZERO + startOffset%(dataInterval+1)){
					visSymbolMap[k] = false;
				}
				else{
					visSymbolMap[k] = true;
				}
			}
		}		
	}	
	
	/**
	 * Maximum limit for 2D graphics polyline function.
	 */
	final static int CHUNK_SIZE = 750;
	/**
	 * These buffers are shared static state reused by every drawPolyLine call, so the method must
	 * only run from one thread at a time.
	 */
	static int [] chunkX = new int[CHUNK_SIZE];
	static int [] chunkY = new int[CHUNK_SIZE];
	/**
	 * Internal 2D graphics drawing method that provides chunking to eliminate the 
	 * polyline internal buffer limit.
	 */
	private static void drawPolyLine(Graphics g2d, int [] xpoints, int [] ypoints, int npoints){
		if (npoints > CHUNK_SIZE){
			// Split the polyline into 750 vertex sections, let the Graphics
			// class join the pieces
			int npoly = 0;
			// Each chunk starts on the last vertex of the previous one, stepping CHUNK_SIZE-1, so
			// the pieces join without a gap. For example, 2000 points give chunks starting at 0
			// and 749, then a final 502-point chunk from 1498.
			for (npoly=0; npoly+CHUNK_SIZE<npoints; npoly+=CHUNK_SIZE-1){
				System.arraycopy(xpoints, npoly, chunkX, 0, CHUNK_SIZE);
				System.arraycopy(ypoints, npoly, chunkY, 0, CHUNK_SIZE);
				g2d.drawPolyline(chunkX, chunkY, CHUNK_SIZE);
			}
			System.arraycopy(xpoints, npoly, chunkX, 0, npoints-npoly);
			System.arraycopy(ypoints, npoly, chunkY, 0, npoints-npoly);
			g2d.drawPolyline(chunkX, chunkY, npoints-npoly);
		}
		else{
			g2d.drawPolyline(xpoints, ypoints, npoints);
		}
	}

	/**
	 * Draws a horizontal aligned string.
	 */
	public static void drawString(JComponent c, Graphics g, String s, int x, int y) {
				
		JLabel j = new JLabel();
		
		j.setText(s);	
		j.setFont(g.getFont());
		j.setForeground(g.getColor());
		FontMetrics fm = j.getFontMetrics(g.getFont());
		
		int w = fm.stringWidth(s);
		
		// getStringBounds is relative to the baseline with a negative y, so (x, y) is the text
		// baseline and the label is painted into a child context covering the text box.
		Rectangle2D textBounds = fm.getStringBounds(s, g);

		j.setBounds((int) (x+textBounds.getX()), 
				(int) (y+textBounds.getY()), w, (int) textBounds.getHeight());

		Graphics2D g2 = (Graphics2D) g.create((int) (x+textBounds.getX()), 
				(int) (y+textBounds.getY()), w, (int) textBounds.getHeight());
				
		j.paint(g2);

		g2.dispose();
	}
	
	/**
	 * Draws a rotated aligned string.
	 * @param g Graphics 2D graphics
	 * @param s String
	 * @param x int x-coordinate
	 * @param y int y-coordinate
	 * @param theta int angle for rotation, in degrees 
	 */
	public static void drawString(JComponent c, Graphics g, String s, int x, int y, int theta) {
		
		// c must be non-null; its height enters the placement after rotation.
		Dimension dim = c.getSize();
		
		JLabel j = new JLabel();

		j.setText(s);	
		j.setFont(g.getFont());
		j.setForeground(g.getColor());
		FontMetrics fm = j.getFontMetrics(g.getFont());

		int w = fm.stringWidth(s);
		
		Rectangle2D textBounds = fm.getStringBounds(s, g);
		
		j.setBounds((int) (x+textBounds.getX()), 
				(int) (y+textBounds.getY()), w, (int) textBounds.getHeight());

		Graphics2D g2 = (Graphics2D) g.create((int) (x+textBounds.getX()), 
				(int) (y+textBounds.getY()), w, (int) textBounds.getHeight());
		
		// d is |sin(theta)|, so the translations vanish at 0 and 180 degrees and are largest at 90
		// degrees. theta is in degrees and is rotated by -theta.
		double d = Math.abs(Math.sin(Math.toRadians(theta)));
		g2.translate(-x*d, -y*d);
		g2.rotate(Math.toRadians(-theta), 0, 0);
		g2.translate((-dim.height+x-fm.getHeight())*d, (y-fm.getHeight())*d);
				
		j.paint(g2);
		g2.setClip(0, 0, w, fm.getHeight());
		j.paint(g2);
		g2.dispose();
	}
	
}
