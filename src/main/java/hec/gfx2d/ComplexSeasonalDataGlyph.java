package hec.gfx2d;

import hec.data.DataSetException;
import hec.data.Units;
import hec.geometry.Scale;
import hec.geometry.WorldPt;
import hec.geometry.IntPoint;
import hec.heclib.util.HecTime;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Draws ComplexSeasonalData as a line with point symbols. The plot arrays are recalculated on
 * every draw.
 */
public class ComplexSeasonalDataGlyph extends G2dGlyph
	{
	ComplexSeasonalData _obj;
	/**
	 * constructor
	 * @param parent is the Viewport that holds the scale
	 * @param obj is the ComplexSeasonalData to create the glyph for
	 * @param scale is the coordinate system for the glyph data points
	 */
	public ComplexSeasonalDataGlyph( Viewport parent, ComplexSeasonalData obj, Scale scale)
		{
		super( parent, obj, scale);
		_obj= obj;
		// Point symbols of size 3 are turned on. setProperties is called so the changed properties
		// are stored back on the line.
		G2dLineProperties lp= _line.getProperties();
		lp._drawPoints= true;
		lp._symbolSize= 3;
		_line.setProperties( lp);
		}
	/**
	 * draw the G2dGlyph to graphics obj
	 * @param g graphics context used
	 */
	public void draw( Graphics g)
		{
		//update the data on the glyph
		_obj.calcPlotArrays();
		
		// The clip window comes from the axes' actual range. Min and max are taken because pixel
		// order can be the reverse of world order.
		int x1= _scale.getAxis(0).w2l( _scale.getAxis(0).getActMin());
		int x2= _scale.getAxis(0).w2l( _scale.getAxis(0).getActMax());
		int minPixelX= Math.min( x1, x2);
		int maxPixelX= Math.max( x1, x2);
		
		int y1= _scale.getAxis(1).w2l( _scale.getAxis(1).getActMin());
		int y2= _scale.getAxis(1).w2l( _scale.getAxis(1).getActMax());
		int minPixelY= Math.min( y1, y2);
		int maxPixelY= Math.max( y1, y2);
		
		Rectangle window= new Rectangle(minPixelX, minPixelY, maxPixelX-minPixelX, maxPixelY-minPixelY);
		
		int npts= _obj._tdata.length;
		// Points are passed to the line at most 10000 at a time.
		final int FLOATS= 10000;
		double[] tdata= new double[FLOATS];
		double[] ydata= new double[FLOATS];
		int count;
		boolean gap= false;
		_line.clearLineData();
		// hand the points on in chunks, each chunk after a full one starting at the last point of
		// that one; a chunk ends at an invalid value, which the next chunk starts after
		for( int k=0; k<npts; k+=count)
			{
			if( k>0 && !gap) --k;
			gap= false;
			int j= FLOATS; 
			if( j> npts-k) j= npts-k;
			for( count=0; count<j; count++)
				{
				double t= _obj._tdata[count+k];
				double y= _obj._ydata[count+k];
				if( !RMAConst.isValidValue(t) || !RMAConst.isValidValue(y)) 
					{
					gap= true;
					count++;
					break;
					}
				tdata[count]= t;
				ydata[count]= y;
				}
			// the valid points only, not the invalid one that ended the chunk, as a segment
			int valid= gap ? count-1 : count;
			if( valid> 0) _line.addLineSegment( tdata, ydata, valid);
			}
		_line.drawLine( g, window);
		}
	/**
	 * Get the tooltip text for the glyph
	 * @param event is used in creating the text.
	 * @return String the tooltip text
	 */
	public String getToolTipText( MouseEvent event)
		{
		// A null event gives no tooltip.
		if( event== null) return null;
		IntPoint pt= new IntPoint(event.getX(), event.getY());
		if( _line.contains( pt))
			{
			pt= _line.getNearestDataPt( pt);
			if( pt!= null)
				{
				//get x & y values from data pt
				double xval= _scale.getAxis(0).l2w( pt.x);
				double yval= _scale.getAxis(1).l2w( pt.y);
				//convert values to a world pt
				WorldPt wpt= new WorldPt( xval, yval);
				//get the nearest data point in the world pt using the class method
				wpt= _obj.getNearestDataPt( wpt);
				// If no data point is near, there is no tooltip.
				if( wpt== null) return null;
				//create a HecTime to get the date and time
				HecTime ht= new HecTime();
				ht.set( (int)wpt.e);
				//get the date portion of the string
				String sdate= ht.date( 4);
				//get the time portion of the string
				String stime= ht.time();
				//return formated date/time/value
				String sptdate= sdate.substring(0, sdate.length()-4)+ " "+ stime;
				double value;
				// The value is shown in the scale's display unit system. If conversion fails, it
				// is shown unconverted.
				try{value= Units.convertUnits( wpt.n, _obj.getYParameterId(), _obj.getUnitSystem(), _scale.getDisplayUnitSystem());}
				catch(DataSetException ds)
					{
					value= wpt.n;
					}
				return new String( "["+ sptdate+ " ," + RMAIO.setPrecision2( value, 2) + "]");
				}
			}
		return null;
		}

	}
