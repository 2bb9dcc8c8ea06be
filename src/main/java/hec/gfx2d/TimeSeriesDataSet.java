package hec.gfx2d;

import hec.io.TimeSeriesContainer;

/**
 * The data set of a time series container, drawn by a TimeSeriesGlyph over a time axis.
 */
public class TimeSeriesDataSet extends TimeSeriesDataSetBase {

    public TimeSeriesDataSet(TimeSeriesContainer timeSeries) {
        super(timeSeries);
    }
}
