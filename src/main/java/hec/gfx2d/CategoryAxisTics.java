/*
 * Draws the tic marks and category name labels for a CategoryAxis along one side of a viewport.
 * paintGfx picks a font size from the properties and the parent's font scale, clamps it to the
 * minimum and maximum sizes scaled by device resolution, and then calls one of four draw methods
 * by alignment (0 left, 1 right, 2 top, 3 bottom). Each draw method puts a tic at the pixel for
 * cat+0.5 in axis units, the middle of each category slot, shifted by the viewport's offset from
 * this component. Top and bottom labels are rotated, and getPreferredSizeLocal reserves enough
 * height for the tallest rotated label.
 */
package hec.gfx2d;

import hec.geometry.CategoryAxis;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JMenuItem;

/**
 * The <code>CategoryAxisTics</code> draws the category tic
 * labels. 
 */

public class CategoryAxisTics extends AxisTics
	{
	/**
	 * Minus sixty degrees in radians. With Java2D's downward y axis, a negative rotation turns
	 * text counter-clockwise, so rotated labels rise up and to the right.
	 */
	private static final double ROTATE_LABEL_ANGLE = - Math.toRadians( 60.);
	/**
	 * CategoryAxisTics constructor
	 * @param parent G2dPanel
	 * @param axis concrete sub class of Axis
	 * @param vp current viewport
	 * @param alignment 0 left, 1 right, 2 top, 3 bottom.
	 */
	public CategoryAxisTics( G2dPanel parent, CategoryAxis axis, Viewport vp, int alignment)
		{
		super( parent, axis, vp, alignment);
		}
	/**
	 * build popup menu;
	 * adds menu items to contianter.
	 * menu must be placed on screen later on.
	 * @param container content to be added
	 */
	protected void buildMenu(Container container)
		{
		JMenuItem it = new JMenuItem("Edit Properties");
		// Choosing the menu item opens the property editor for this tic component.
		it.addActionListener( new G2dComponent.EditPropertyListener(this));
		container.add( it);
		}
	/**
	 * get preferred size
	 * @return dimension
	 */
	public Dimension getPreferredSizeLocal()
		{
		Dimension size= super.getPreferredSizeLocal();
		// The copy keeps the height change below off the Dimension returned by the superclass; the
		// width is kept as it is.
		Dimension dim= new Dimension( size);
		AxisTicsDrawProp prop= getProperties();
		// top or bottom alignment
		if( getAlignment()== 2 || getAlignment()== 3)
			{
			if( prop.drawMajorTics && prop.drawMajorTicLabels)
				{
				// Scale is the ratio of device resolution to PRINTER_SCALE as a double, so a
				// resolution twice PRINTER_SCALE gives 2.0.
				final double scale= (double)_parent.getDeviceResoultion()/
					G2dResolutionConst.PRINTER_SCALE;
				CategoryAxis axis= (CategoryAxis)getAxis();
				// Rounds the scaled size, and the next two lines clamp it. Example: size 10 with
				// font scale 1.25 gives 12.5+0.5, which truncates to 13; with a minimum of 8 and
				// scale 2.0 it is raised to 16.
				int nFontSize= (int)(prop.getMajorTicFontSize()*_parent.getFontScl()+0.5);
				if( nFontSize< prop.getMajorTicMinFontSize()*scale) nFontSize= (int)(prop.getMajorTicMinFontSize()*scale);
				if( nFontSize> prop.getMajorTicMaxFontSize()*scale) nFontSize= (int)(prop.getMajorTicMaxFontSize()*scale);
				String family= prop.getMajorTicFontFamily();
				FontMetrics fm= getFontMetrics( G2dFont.newFont( family+"-PLAIN-"+Integer.toString(nFontSize), Font.PLAIN, nFontSize));
				//handle biggest catgegory.. not the one with largest name
				final int gap= 2;
				// Height is rebuilt from scratch: the tic length plus two gaps, then room for the
				// tallest rotated label. With no categories only the tic part remains.
				dim.height= 0;
				dim.height+= (int)Math.ceil ((prop.majorTicLength+ gap*2)*scale);
				double biggestCatPixelHeight= 0.0;
				{for( Integer cat: axis.getCategoryStreams())
					{
					double catPixelWidth= fm.stringWidth( axis.getCategoryName( cat) );
					// A label of width w rotated by sixty degrees rises w times sin 60. Example: a
					// 100 pixel name needs about 86.6 pixels.
					double catPixelHeight= Math.sin( -ROTATE_LABEL_ANGLE) * catPixelWidth ;
					
					biggestCatPixelHeight= Math.max( biggestCatPixelHeight, catPixelHeight);
					}}
				// Ceil is taken before scaling, and the product is truncated. Example: 86.6+4
				// gives 91, times scale 2.0 gives 182.
				dim.height+= (int)(Math.ceil ( biggestCatPixelHeight + 2*gap)* scale);
				}
			}
		return dim;
		}
	/**
	 * draw all attributes in a Graphics context
	 * @param g Graphics for drawing
	 */
	public void paintGfx(Graphics g)
		{
		// With no axis nothing is painted, not even the debug outline.
		if( getAxis()== null) return;
		// Setting the system property DEBUG_PLOT_BOUNDS to true outlines this component in blue;
		// the previous color is restored afterwards.
		if( Boolean.getBoolean("DEBUG_PLOT_BOUNDS"))
			{
			Color sav= g.getColor();
			g.setColor( Color.blue);
			Dimension sz= getSize();
			g.drawRect( 0, 0, sz.width-1, sz.height-1);
			g.setColor( sav);
			}
		AxisTicsDrawProp prop= getProperties();
		int nFontSize= (int)(getProperties().getMajorTicFontSize()*_parent.getFontScl()+0.5);
		final double scale= (double)_parent.getDeviceResoultion()/
			G2dResolutionConst.PRINTER_SCALE;
		if( nFontSize< prop.getMajorTicMinFontSize()*scale) nFontSize= (int)(prop.getMajorTicMinFontSize()*scale);
		if( nFontSize> prop.getMajorTicMaxFontSize()*scale) nFontSize= (int)(prop.getMajorTicMaxFontSize()*scale);
		Font font= G2dFont.newFont( 
			prop.getMajorTicFontFamily(), prop.getMajorTicFontStyle(), nFontSize);
		// If no font is returned, the Graphics keeps its current font.
		if( font!= null)
			{
			g.setFont( font);
			}
		switch( getAlignment())
			{
			case 0:
				{
				drawTicsLeft( g);
				break;
				}
			case 1:
				{
				drawTicsRight( g);
				break;
				}
			case 2:
				{
				drawTicsTop( g);
				break;
				}
			case 3:
				{
				drawTicsBottom( g);
				break;
				}
			// Any other alignment draws nothing.
			default: break;
			}
		}
	/**
	 * draw right tics and tic labels
	 * @param g Graphics
	 */
	protected void drawTicsRight( Graphics g)
		{
		Rectangle sbds= getBounds();
		Rectangle vbds= getViewport().getBounds();
		FontMetrics fmetrc= g.getFontMetrics();
		AxisTicsDrawProp prop= getProperties();
		int x, y;
		CategoryAxis axis= (CategoryAxis)getAxis();
		int gap= 2;
		// Vertical offset of the viewport from this component. It moves axis pixel positions,
		// which w2l gives relative to the viewport, into this component's coordinates.
		int hs= vbds.y- sbds.y;
		
		final int devicePixels= _parent.getDeviceResoultion();
		// Integer division truncates the resolution ratio, unlike the double scale used for font
		// sizes. A ratio of 2.5 gives a factor of 2.
		final int ticLength=prop.majorTicLength* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		final int labelSepFromTic= (prop.majorTicLength+ gap*2)* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		
		if( prop.drawMajorTics)
			{
			g.setColor( prop.axisTicColor);
			for( int cat: axis.getCategoryStreams())
				{
				y= hs+ axis.w2l( cat+0.5 );
				// Tics run inward from the right edge.
				g.drawLine( sbds.width, y, sbds.width- ticLength, y);
				}
			}
		if( prop.drawMajorTics && prop.drawMajorTicLabels)
			{
			g.setColor( prop.axisTicColor);
			for( int cat: axis.getCategoryStreams())
				{
				y= hs+ axis.w2l( cat+0.5);
				
				x= sbds.width;
				String str= axis.getCategoryName( cat);
				Rectangle2D r2d= fmetrc.getStringBounds( str, g);
				// drawString takes y as the baseline. Lifting it by half the string height puts
				// the label's baseline above the tic.
				y= (int)(y- r2d.getHeight()/2.);
				// Labels are right-aligned so that they end labelSepFromTic pixels left of the
				// right edge.
				g.drawString( str, (int)(x- (labelSepFromTic+r2d.getWidth())), y);
				}
			}
		}
	/**
	 * draw left tics and tic labels
	 * @param g Graphics
	 */
	protected void drawTicsLeft( Graphics g)
		{
		Rectangle sbds= getBounds();
		Rectangle vbds= getViewport().getBounds();
		FontMetrics fmetrc= g.getFontMetrics();
		AxisTicsDrawProp prop= getProperties();
		int x, y;
		CategoryAxis axis= (CategoryAxis)getAxis();
		int gap= 2;
		int hs= vbds.y- sbds.y;
		
		final int devicePixels= _parent.getDeviceResoultion();
		final int ticLength=prop.majorTicLength* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		final int labelSepFromTic= (prop.majorTicLength+ gap*2)* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		
		if( prop.drawMajorTics)
			{
			g.setColor( prop.axisTicColor);
			for( Integer cat: axis.getCategoryStreams())
				{
				y= hs+ axis.w2l( cat+ 0.5);
				// Tics run inward from the left edge.
				g.drawLine( 0, y, ticLength, y);
				}
			}
		if( prop.drawMajorTics && prop.drawMajorTicLabels)
			{
			g.setColor( prop.axisTicColor);
			for( Integer cat: axis.getCategoryStreams())
				{
				y= hs+ axis.w2l( cat+ 0.5);
				x= 0;
				String str= axis.getCategoryName( cat);
				Rectangle2D r2d= fmetrc.getStringBounds( str, g);
				y= (int)(y- r2d.getHeight()/2.);
				// Labels start labelSepFromTic pixels from the left edge.
				x+= labelSepFromTic;
				g.drawString( str, x, y);
				}
			}
		}
	/**
	 * draw top tics and rotated tic labels
	 * @param g Graphics
	 */
	protected void drawTicsTop( Graphics g)
		{
		// Drawing on a copy keeps the antialiasing hint and the translate/rotate calls off the
		// caller's Graphics. The copy is disposed at the end.
		final Graphics2D g2= (Graphics2D)g.create();
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		Rectangle sbds= getBounds();
		Rectangle vbds= getViewport().getBounds();
		FontMetrics fmetrc= g2.getFontMetrics();
		AxisTicsDrawProp prop= getProperties();
		int x, y;
		CategoryAxis axis= (CategoryAxis)getAxis();
		int gap= 2;
		// Horizontal offset of the viewport from this component, used to move axis pixels into
		// this component's coordinates.
		int ws= vbds.x- sbds.x;
		
		final int devicePixels= _parent.getDeviceResoultion();
		final int ticLength=prop.majorTicLength* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		final int labelSepFromTic= (prop.majorTicLength+ gap*2)* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		
		if( prop.drawMajorTics)
			{
			g2.setColor( prop.axisTicColor);
			for( Integer cat: axis.getCategoryStreams())
				{
				x= ws+ axis.w2l( cat+0.5);
				// Only tics that fall strictly inside the viewport's horizontal span are drawn.
				// Labels below are not filtered this way.
				if( x> ws && x< ws+ vbds.width) g2.drawLine( x, 0, x, ticLength);
				}
			}
		if( prop.drawMajorTics && prop.drawMajorTicLabels)
			{
			g2.setColor( prop.axisTicColor);
			for( Integer cat: axis.getCategoryStreams())
				{
				x= ws+ axis.w2l( cat+0.5);

				y= labelSepFromTic;
				
				String str= axis.getCategoryName( cat);
				Rectangle2D r2d= fmetrc.getStringBounds( str, g2);
				
				// Vertical and horizontal extents of the rotated label. cos 60 is one half, so
				// shiftX is half the text width.
				double shiftY= Math.sin( -ROTATE_LABEL_ANGLE) * r2d.getWidth() ;
				double shiftX= Math.cos( -ROTATE_LABEL_ANGLE) * r2d.getWidth() ;
				
				// The start is moved left by half the horizontal extent and down by the full
				// vertical extent, so the rising text centres near the tic. Example: tic x = 200
				// and y = 9 give a start of (171, 99).
				x-= shiftX/2+ gap*2;
				y+= shiftY+ gap*2;
								
				// The label is rotated about its start point. The rotation and translation are
				// undone in reverse order so that the next label starts from the unrotated
				// transform.
				g2.translate( x, y);
				g2.rotate( ROTATE_LABEL_ANGLE);
				g2.drawString( str, 0, 0);

				g2.rotate( -ROTATE_LABEL_ANGLE);
				g2.translate( -x, -y);
				
				}
			}
		g2.dispose();
		}
	/**
	 * draw bottom tics and rotated tic labels
	 * @param g Graphics
	 */
	protected void drawTicsBottom( Graphics g)
		{
		final Graphics2D g2= (Graphics2D)g.create();
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle sbds= getBounds();
		Rectangle vbds= getViewport().getBounds();
		FontMetrics fmetrc= g2.getFontMetrics();
		AxisTicsDrawProp prop= getProperties();
		int x, y;
		CategoryAxis axis= (CategoryAxis)getAxis();
		int gap= 2;
		int ws= vbds.x- sbds.x;
		
		final int devicePixels= _parent.getDeviceResoultion();
		final int ticLength=prop.majorTicLength* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		final int labelSepFromTic= (prop.majorTicLength+ gap*2)* (devicePixels/ G2dResolutionConst.PRINTER_SCALE);
		if( prop.drawMajorTics)
			{
			g2.setColor( prop.axisTicColor);
			for( Integer cat: axis.getCategoryStreams())
				{
				x= ws+ axis.w2l( cat+ 0.5);
				// Tics run upward from the bottom edge.
				g2.drawLine( x, sbds.height, x, sbds.height- ticLength);
				}
			}
		if( prop.drawMajorTics && prop.drawMajorTicLabels)
			{
			g2.setColor( prop.axisTicColor);
			for( Integer cat: axis.getCategoryStreams())
				{
				x= ws+ axis.w2l( cat+ 0.5);
				// The rotation pivot is set labelSepFromTic pixels below the component height and
				// then raised by half the text height. Unlike the top labels, it is not shifted by
				// the label's width.
				y= sbds.height+ labelSepFromTic;
				String str= axis.getCategoryName( cat);
				Rectangle2D r2d= fmetrc.getStringBounds( str, g2);
				y= (int)(y- r2d.getHeight()/2.);
				
				// Same translate, rotate and undo sequence as the top labels, so each label is
				// drawn from an unrotated transform.
				g2.translate( x, y);
				g2.rotate( ROTATE_LABEL_ANGLE);
				g2.drawString( str, 0, 0);
				
				g2.rotate( -ROTATE_LABEL_ANGLE);
				g2.translate( -x, -y);
				}
			}
		g2.dispose();
		}
	}
