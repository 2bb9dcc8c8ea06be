/*
 * Turns paired data into histogram bins. The x values are bin positions and the first curve gives
 * the frequencies. An optional second curve gives each bin's width; without it, every bin gets the
 * default width. Bins are built once in the constructor, and the plot bounds come from the outer
 * bin edges and the frequency range.
 */
package hec.gfx2d.histogram;

import hec.gfx2d.PairedDataSet;
import hec.io.PairedDataContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PairedDataHistogramDataSet extends PairedDataSet {

	private final List<HistogramBin> _bins = new ArrayList<HistogramBin>();
	
	public PairedDataHistogramDataSet(PairedDataContainer paired, double defaultWidth, BinOrigin po) {
		super(paired);
		// Only a frequency curve and a width curve are read, so three or more curves are rejected.
		if(getCurveCount() > 2){
			throw new IllegalArgumentException("Paired data histogram data sets only support up to two curves.");
		}
		buildBins(po, defaultWidth);
	}

	private void buildBins(BinOrigin po, double defaultWidth) {
		
		double[] xd = xdata;
		double[] yd = ydata[0];
		double[] widths = new double[yd.length];
		if(ydata.length == 2){
			widths = ydata[1];
		}else{
			Arrays.fill(widths, defaultWidth);
		}

		for (int i = 0; i < xd.length; i++) {
			double pos = xd[i];
			double frequency = yd[i];
			double width = widths[i];
			HistogramBin hb = new HistogramBin(width, pos, frequency, po);
			_bins.add(hb);
		}
	}

	/**
	 * Replaces the superclass x and y bounds when bins exist, using the first bin's min as west
	 * and the last bin's max as east, which assumes ascending x order.
	 */
	@Override
	protected void buildBounds(int w, int h){
		super.buildBounds(w, h);
		
        if(! _bins.isEmpty()){
        	HistogramBin hb = _bins.get(0);
        	bounds.w = hb.getMin();
        	
        	hb = _bins.get(_bins.size() - 1);
        	bounds.e = hb.getMax();
        	
        	// The bars rise from zero, so the range holds zero too.
        	double yMin = 0;
        	double yMax = 0;
        	
        	for(HistogramBin bin : _bins){
        		double v = bin.getFrequency();
        		yMin = Math.min(v, yMin);
        		yMax = Math.max(v, yMax);
        	}
        	
        	bounds.n = yMax;
        	bounds.s = yMin;
        }
	}

	List<HistogramBin> getBins(){
		return new ArrayList<HistogramBin>(_bins);
	}

}
