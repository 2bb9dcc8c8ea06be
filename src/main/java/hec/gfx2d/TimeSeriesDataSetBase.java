package hec.gfx2d;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Parameter;
import hec.data.Units;
import hec.geometry.WorldPt;
import hec.geometry.WorldRect;
import hec.heclib.util.HecTime;
import hec.heclib.util.Unit;
import hec.io.TimeSeriesContainer;

import rma.util.RMAConst;

/**
 * This is the underlying data source whenever a time series line plot is to be
 * created.
 */
public class TimeSeriesDataSetBase extends G2dData implements G2dObject {

    /**
     * The time series container holding the data.
     */
    public TimeSeriesContainer _timeSeries = null;

    public long[] times;

    public double[] ydata;

    public int numberValues;

    public int startIdx;

    public int endIdx;

    /**
     * Type of x unit X point values will be in minutes as long but as double
     * for generic reasons. Data source may or may not specify a unit string.
     */
    public String xtype;
    
    public String ytype;

    boolean _loaded = false;

    boolean _visible = true;

    boolean _endOfPeriodData = true;

    /**
     * constructor starting with the given time series container
     */
    public TimeSeriesDataSetBase(TimeSeriesContainer timeSeries) {
        // A null container is ignored by setData, so the arrays then stay null.
        super();

        setData(timeSeries);
    }

    /**
     * used to set whether period data should be interpreted as end of period
     * data. The default is true.
     * 
     * @param val
     */
    public void setEndOfPeriodData(boolean val) {
        _endOfPeriodData = val;
        setChanged();
        // Observers get "update data" here; only "reset data" from setData makes the glyph reload
        // its raw arrays.
        notifyObservers("update data");
    }

    /**
     * used to get whether period data should be interpreted as end of period
     * data.
     */
    public boolean isEndOfPeriodData() {
        return _endOfPeriodData;
    }

    /**
     * Gets the time container object being used by this data set.
     */
    public TimeSeriesContainer getData() {
        return _timeSeries;
    }

    /**
     * Sets data to a new time series container.
     */
    public void setData(TimeSeriesContainer timeSeries) {
        // Null is ignored and the current data is kept.
        if (timeSeries == null) return;
        _timeSeries = timeSeries;
        // A missing times array gives size 0 and empty arrays.
        int size = _timeSeries.times != null ? _timeSeries.times.length : 0;
        times = new long[size];
        ydata = new double[size];

        if (size > 0) {
            for (int t = 0; t < times.length; t++) {
                long timesMin = _timeSeries.times[t];
                // Converts to absolute minutes: the offset in granularity units is turned into
                // minutes and the base date is added in minutes. E.g. granularity 60 s, base date
                // 2, offset 30 gives 30 + 2880 = 2910; granularity 1 s, offset 3600 gives 60.
                times[t] = timesMin
                        * _timeSeries.timeGranularitySeconds / 60L
                        + (_timeSeries.julianBaseDate * 24L * 60L);
            }
        }
        // ydata refers to the container's own values array, so later edits to those values show
        // here.
        ydata = _timeSeries.values;
        numberValues = _timeSeries.numberValues;
        name = _timeSeries.getShortName();
        
        xunits = "min";
        xtype = "time";
        yunits = _timeSeries.units;
        if(yunits == null){
            yunits = "";
        }
        ytype = "ytype";
        
        // Clearing the cached bounds makes getBounds recompute them for the new data.
        bounds = null;
        // "FEET" is shortened before the alias lookup.
        if(yunits.equalsIgnoreCase("FEET")){
            yunits = "ft";
        }
        if(Units.getUnitsForAlias(yunits) != null){
            yunits = Units.getUnitsForAlias(yunits);
        }
        if(_timeSeries.timeZoneID != null && !_timeSeries.timeZoneID.equals("")){
            // Milliseconds to whole hours by integer division, e.g. -18000000 gives -5.
            super.setGmtOffset(_timeSeries.timeZoneRawOffset/3600000);
        }
        
        // If the parameter cannot be parsed or has no id, the Y parameter id is left as it was.
        try{
            Parameter param = new Parameter( _timeSeries.parameter);
            int pid = param.getParameterId();
            if (pid != -1) {
                setYParameterId(pid);
            }
        } catch (DataSetIllegalArgumentException ex) {
        }
        //check to see what units type this is
        String alias = Units.getUnitsForAlias(_timeSeries.units);
        if(alias != null){
            String[] systemUnits = Unit.getUnitsForSystem("English");
            boolean unitSystemSet = false;
            for(int s = 0; systemUnits != null && s < systemUnits.length && !unitSystemSet; s++){
                if(systemUnits[s].equalsIgnoreCase(alias)){
                    setUnitSystem(1);
                    unitSystemSet = true;
                }
            }
            if(!unitSystemSet){
                systemUnits = Unit.getUnitsForSystem("SI");
                for(int s = 0; systemUnits != null && s < systemUnits.length && !unitSystemSet; s++){
                    if(systemUnits[s].equalsIgnoreCase(alias)){
                        setUnitSystem(2);
                        unitSystemSet = true;
                    }
                }
            }
        }
        setChanged();
        // TimeSeriesGlyph reloads its raw line data when it gets this message.
        notifyObservers("reset data");
    }

    /**
     * Get Returns all x values.
     * 
     * @return The x values.
     */
    public double[] getXValues() {
        // Built from times.length, which may differ from numberValues.
        double[] retvals = new double[times.length];
        for(int d = 0; d < retvals.length; d++){
            retvals[d] = times[d];
        }
        return retvals;
    }

    /**
     * Get Returns all y values for set 'n'. TimeSeries data --> set not used
     * 
     * @param set
     *            The set to get
     * @return The Y values.
     */
    public double[] getYValues(int set) {
        return ydata;
    }

    /**
     * Get Returns the number of data points in the set.
     * 
     * @return The current size of the set.
     */
    public int size() {
        return _timeSeries.numberValues;
    }

    /**
     * Returns the name of the x axis if a special name is desired. XAxis name
     * is not important for time series data sets.
     * 
     * @return The x axis name.
     */
    public String getXAxisName() {
        return "Minutes";
    }

    /**
     * Returns the name of the y axis if a special name is desired. YAxis name
     * should descibe what units are being used for data.
     * 
     * @return The y axis name.
     */
    public String getYAxisName() {
        String val = null;
        // With a known parameter and unit system the label carries a "%S" placeholder in
        // display-units mode; otherwise it names the container's units.
        if(getUnitSystem() != 0 && getYParameterId() != -1){
            String paramName = Parameter.getParamString(getYParameterId());
            if(this.useDisplayUnits()){
                val = paramName+" ("+ "%S"+") ";
            } else {
                String unit = Units.getUnitsForAlias(_timeSeries.units);
                if(unit == null){
                    unit = _timeSeries.units;
                }
                val = paramName+" ("+unit+")";
            }

        }else if(yunits == null || yunits.length() < 1 || yunits.equalsIgnoreCase("undef")){
            if(_timeSeries != null){
                val = _timeSeries.parameter;
            } else {
                val = yunits;
            }
        } else {
            val = yunits;
        }
        return val;
    }

    /**
     * Gets information about how to draw the x values
     * 
     * @return Type of x units to draw data.
     */
    public int getXAxisType() {
        return 1;
    }

    /**
     * Gets information about how to draw the y values
     * 
     * @return Type of y units to draw data.
     */
    public int getYAxisType() {
        return 0;
    }

    /**
     * Sets whether this line should be shown.
     * 
     * @param vis
     */
    public void setVisible(boolean vis) {
        _visible = vis;
    }

    public boolean isVisible() {
        return _visible;
    }

    /**
     * load TimeSeriesDataSet
     */
    public void load() {
        if (_loaded) return;
        _loaded = true;
    }

    public boolean isLoaded() {
        return _loaded;
    }

    public void setLoaded(boolean val) {
        _loaded = val;
    }

    /**
     * the default behavior is to do nothing
     */
    public void unload() {
    }

    /**
     * Returns the bounds for all data. Null is returned if none exist.
     * 
     * @return WorldRect
     */
    public WorldRect getBounds() {
        if (_timeSeries == null) return null;
        if (bounds == null) {
            
            double yMin;
            double yMax;
            //set the first valid start value
            int s;
            // Seeds bounds from the first index whose time is valid and whose y is valid, or is
            // covered by a default min/max. s is kept so the scan below starts after it.
            for(s = 0; s < numberValues; s++){
                if(RMAConst.isValidValue(times[s])){
                    if(hasDefaultMaxYValue()){
                        yMax = getDefaultMaxYValue();
                    } else if(RMAConst.isValidValue(ydata[s])){
                        yMax = ydata[s];
                    } else {
                        continue;
                    }
                    if(hasDefaultMinYValue()){
                        yMin = getDefaultMinYValue();
                    }else if(RMAConst.isValidValue(ydata[s])){
                        yMin = ydata[s];
                    } else {
                        continue;
                    }
                    bounds = new WorldRect(times[s],yMax,times[s],yMin);
                    break;
                }
            }
            //default bounds: this prevents graphics from showing up with everything

            if(numberValues == 0){
                // An empty series gets a default y range of 0 to 10 over the container's start and
                // end times.
                bounds = new WorldRect(_timeSeries.startTime, 0, _timeSeries.endTime, 10);
            }else{
                //find the max and min values.
                if(bounds==null) {	//some of the vals might have been invalid.
                	bounds = new WorldRect(_timeSeries.startTime, 0, _timeSeries.endTime, 10);
                }
                // The x extent is always the first and last time, whatever the seed point was.
                bounds.w = times[0];
                bounds.e = times[times.length-1];
                // For types not starting with "INST", the west edge moves back one interval so the
                // first period is shown. E.g. an interval of 60 and a first time of 2910 give a
                // west edge of 2850.
                if(_timeSeries.type!=null && _timeSeries.type.length()>0 && !_timeSeries.type.toUpperCase().startsWith("INST")){

                    double interval = getInterval();
                    HecTime startTime = new HecTime(1);
                    long time = times[0];
                    startTime.setMinutes(time);

                    startTime.increment(-1,(int)interval);
                    time = startTime.value();
                    bounds.w = time;
                }
                // The else-if only tests north when a value is not below south.
                for(int v = s+1; v < numberValues;v++){
                    yMin = ydata[v];
                    if(RMAConst.isValidValue(yMin)){
                        if (bounds.s > yMin) {
                            bounds.s = yMin;
                        } else if (bounds.n < yMin) {
                            bounds.n = yMin;
                        }
                    }
                }
            }
        }
        return bounds;
    }
    
    /**
     * return nearest point
     * 
     * @param pt
     *            world point
     * @return WorldPt world point
     */
    public WorldPt getNearestDataPt(WorldPt pt)
    {
        if (times == null || times.length == 0) return null;

        // Distance is Euclidean over minutes and y units together. Invalid y values are not
        // skipped.
        double xVal = -1;
        double yVal = -1;

        double testDist = -1;
        double distance = Double.POSITIVE_INFINITY;
        WorldPt nearPt = null;
        double xdiff, ydiff;
        for (int i = 0; i < times.length; ++i) {
            if (nearPt == null) {
                nearPt = new WorldPt(times[0], ydata[0]);
            }

            xVal = times[i];
            yVal = ydata[i];
            xdiff = pt.e - xVal;
            ydiff = pt.n - yVal;
            // An exact hit returns the argument itself, not a new point.
            if (xdiff == 0 && ydiff == 0) {
                return pt;
            }
            testDist = Math.sqrt(xdiff *xdiff + ydiff* ydiff);
            if (testDist < distance) {
                distance = testDist;
                nearPt.init(xVal, yVal);
            }
        }
        return nearPt;
    }

    /**
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if ((obj instanceof TimeSeriesDataSetBase) == false) return false;

        TimeSeriesDataSetBase dataSet = (TimeSeriesDataSetBase) obj;
        // Equal when names match ignoring case and file and full names match exactly.
        return (dataSet.getName().equalsIgnoreCase(getName()) &&
        dataSet._timeSeries.fileName.equals(_timeSeries.fileName) &&
        dataSet._timeSeries.fullName.equals(_timeSeries.fullName));
    }
    /**
     * The interval is the spacing of the first two times in minutes; with fewer than two times the
     * container's interval is used.
     */
    public double getInterval() {
        double interval = _timeSeries.interval;
        if(times.length > 1){
            interval = times[1]-times[0];
        }else{
        	interval=_timeSeries.interval;
        }
        return interval;
    }
}
