/*
 * Draws a histogram from a PairedDataHistogramDataSet as one rectangle per bin, spanning the bin's
 * min to max on x and zero to its frequency on y. Only the first entry of the glyph's line
 * properties is used to draw each rectangle. Nothing is drawn if the data object is of another
 * type or if the properties or line properties are null or empty. Value labels and a value
 * formatter are turned off.
 */
package hec.gfx2d.histogram;

import hec.geometry.Scale;
import hec.gfx2d.G2dGlyphDrawProp;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dObject;
import hec.gfx2d.Viewport;
import hec.gfx2d.swing.charts.bar.BarGlyph;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.List;

public class HistogramDataGlyph extends BarGlyph {
	public static final double ROTATE_LABEL_ANGLE = Math.toRadians(-60);

	public HistogramDataGlyph(Viewport vp, PairedDataHistogramDataSet pdhds, Scale scale){
		super(vp, pdhds, scale);
	}

	@Override
	public void draw(Graphics g){
		G2dObject g2dObj = getG2dObject();
		if(g2dObj instanceof PairedDataHistogramDataSet){
			PairedDataHistogramDataSet pdhds = (PairedDataHistogramDataSet)g2dObj;
			for(HistogramBin hb : pdhds.getBins()){

				Rectangle2D.Float rectangle = binRectangle(hb);
				G2dGlyphDrawProp prop = getProperties();
				if(prop != null){
					List lineProps = prop.lineProperties;
					if(lineProps != null && ! lineProps.isEmpty()){
						G2dLineProperties gp = (G2dLineProperties)lineProps.get(0);
						drawRectWithProperties(g, rectangle, gp, hb.getFrequency());
					}
				}
			}
		}
	}

	/** The bins are one legend item; a second curve holds their widths. */
	@Override
	public boolean showAllCurvesOnLegend() {
		return false;
	}

	@Override
	protected boolean showLabel() {
		return false;
	}
	
	@Override
	protected NumberFormat getValueFormatter(){
		return null;
	}

	private Rectangle2D.Float binRectangle(HistogramBin hb) {
		Scale scale = getScale();
		double min = hb.getMin();
		double max = hb.getMax();
		double value = hb.getFrequency();
		
		int zeroValYPos = scale.n2y(0);
		int freqYPos = scale.n2y(value);
		
		int xPos = scale.e2x(min);
		int rightXPos = scale.e2x(max);

		int width = rightXPos - xPos;
		// Taking the min and max of the two y positions keeps the height positive whether the bar
		// lies above or below the zero line, so negative frequencies still draw.
		int yPos = Math.min(zeroValYPos, freqYPos);
		int height = Math.max(zeroValYPos, freqYPos) - yPos;

		return new Rectangle2D.Float(xPos, yPos, width, height);
	}
	
}
