package hec.gfx2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.List;

/**
This class renders the Viewport legend.
*
*/
public class DefaultVeiwportLegendRenderer implements ViewportLegendRenderer
	{
	/*
	 *	default constructor
	 */
	public  DefaultVeiwportLegendRenderer()
		{
		super();
		}
		
	/**
	* draws the Viewport legend 
	* @param g2d is the graphics to be drawn on
	* @param parent		the G2dPanel whose legend panel supplies the legend items
	* @param viewport the Viewport that is being drawn.
	*/
	public void	drawLegend( Graphics2D g2d, G2dPanel parent, Viewport viewport )
		{
		// Integer division, so the factor is a whole number.
		int resolutionFactor =  viewport.getG2dPanel().getDeviceResoultion()/ G2dResolutionConst.PRINTER_SCALE;
		
		// Translations and colours are applied to a copy, not to the caller's graphics.
		Graphics2D g2dclone = (Graphics2D)g2d.create();
		Dimension swatchDim = new Dimension( 25 * resolutionFactor , 20 * resolutionFactor );
		
		Rectangle bds = viewport.getBounds();
	
		
		List v = viewport.getGlyphVector();
	
		int alignVal = 1;
		int maxW = 0;
		int totH = 0;

		// With no glyphs, no legend is drawn.
		if ( v== null ||  v.size() == 0 ) { g2dclone.dispose(); return; }
		
		ViewportDrawProp vdp = viewport._drawProp;
		// The first pass measures the box: the widest label, and the label heights summed.
		for ( int i=0; i<v.size(); i++ ){
			G2dGlyph t = (G2dGlyph)v.get(i);
			G2dObject go = t.getG2dObject();
			LegendItem legItem = null;
			
			if ( parent.getLegendPanel() != null )
				legItem = parent.getLegendPanel().getLegendItem( go );
			
			// If the legend panel has no item for the object, a temporary one is built.
			if ( legItem == null ){
				//else create on the fly
				legItem = new LegendItem( (G2dPanel)viewport.getParent(), t, 0 );
				}
			Dimension dim = legItem.label.getPreferredSize();
			if ( maxW < dim.width ) maxW = dim.width;

			totH += dim.height;
			}
		// Width is the widest label plus the swatch plus a 10-pixel margin. Example: 80 + 25 + 10
		// = 115 at factor 1. The margins are not scaled.
		maxW += swatchDim.width; //for the icon image
		maxW += 10;
		totH += 10;

		// Only "RIGHT", in any case, moves the box to the right edge and flips the inset
		// direction. Null or any other value keeps it on the left.
		if ( vdp.drawViewportLegendAlign != null && vdp.drawViewportLegendAlign.equalsIgnoreCase( "RIGHT" )){
			alignVal = -1;
			g2dclone.translate( bds.width - maxW, 0 ); //shift over
			}
		
	
		g2dclone.translate( 15*resolutionFactor * alignVal, 12 * resolutionFactor ); //slight translation
		g2dclone.setColor(Color.white);
		g2dclone.fillRect( 0, 0, maxW, totH );
		g2dclone.setColor(Color.black);
		g2dclone.drawRect( 0, 0, maxW, totH );
		// The second, inset rectangle gives a double border.
		g2dclone.drawRect( 1, 1, maxW - 2, totH - 2 );
	
		
		g2dclone.translate( 5*resolutionFactor, 5*resolutionFactor ); //slight translation
		
	
		for ( int i=0; i<v.size(); i++ ){
			G2dGlyph t = (G2dGlyph)v.get(i);
			LegendItem legItem = null;
			
			if ( parent.getLegendPanel() != null )
				legItem = parent.getLegendPanel().getLegendItem( t.getG2dObject() );
			
			if ( legItem == null ){
				//else create on the fly
				legItem = new LegendItem( (G2dPanel)viewport.getParent(), t, 0 );
				}
			
			// Swatch and label are sized and placed by hand because they are painted straight onto
			// g2dclone here.
			legItem.pict.setBackground( Color.WHITE );
			legItem.pict.setSize( swatchDim );
			legItem.pict.setBounds( 0, 0, swatchDim.width, swatchDim.height );


			Dimension dim = legItem.label.getPreferredSize();
			legItem.label.setSize( dim );
			legItem.label.setBounds( swatchDim.width, 0, dim.width, dim.height );
			legItem.pict.print( g2dclone );
		
			// The label is drawn to the right of the swatch, then the shift is undone.
			g2dclone.translate( swatchDim.width, 0 ); //shift over
			legItem.label.setBackground( Color.WHITE );
			legItem.label.paintGfx( g2dclone );
			g2dclone.translate( -swatchDim.width, 0 ); //shift back
		
			// The next row starts below this label's height.
			g2dclone.translate( 0, legItem.label.getPreferredSize().height );
			}
		g2dclone.dispose();
		}


	}
