package hec.geometry;

import hec.heclib.util.HecTime;

import rma.util.RMAIO;

public class TSAxisIterator extends AxisIterator
{

	TSAxis axis = null;
	int ticUnits = TSAxis.MIN;
	int periodPosition = TSAxis.BEG_PERIOD;
	long year;
	int month;

	long lastMinutes;
	long julian;
	int spareCount;
	boolean goAgain = true;

	HecTime time = new HecTime();
	
	/**
	 * Tic units are read from the axis here, so computeTicInterval should run before the iterator
	 * is built.
	 */
	public TSAxisIterator(TSAxis axis, double startLocalValue){
		super(axis,startLocalValue);
		this.axis = axis;
		ticUnits = this.axis.getTicUnits();
		periodPosition = TSAxis.BEG_PERIOD;
		reset();
		
    }
	public TSAxisIterator(TSAxis axis,double startLocalValue, int ticUnits, int periodPosition)
	{
		super(axis,startLocalValue);
		this.axis = axis;
		this.ticUnits = ticUnits;		
		this.periodPosition = periodPosition;
		reset();
	}
	
	
	public TSAxisIterator(TSAxis axis,int startLocalValue)
	{
		super(axis,startLocalValue);
		this.axis = axis;
		this.ticUnits = this.axis.getTicUnits();		
		periodPosition = TSAxis.BEG_PERIOD;
		reset();

	}
	public TSAxisIterator(TSAxis axis,int startLocalValue, int ticUnits, int periodPosition)
	{
		super(axis,startLocalValue);
		this.axis = axis;
		this.ticUnits = ticUnits;		
		this.periodPosition = periodPosition;
		reset();
	}
	
	public void setPeriodPosition(int periodPosition){
		this.periodPosition = periodPosition;		
	}
	
	public void reset(){
		if (axis == null) return;
		
		goAgain = true;

		_low = axis.getActMin();
		_high = axis.getActMax();
		time.showTimeAsBeginningOfDay(true);
		time.setMinutes((long)_low);

        // Each branch starts one step below the first tic at or above the minimum, because next()
        // advances before a tic is read. With _step=60, _low=125 starts at 120, and _low=120 at 60.
        if (ticUnits == TSAxis.MIN){
			_current = ((int)Math.ceil(_low/_step)-1)*_step;			
			time.set((int)_current);
		}		
		else if (ticUnits == TSAxis.HR){			
			_current = ((long)Math.ceil(_low/_step)-1L)*_step;
			time.setMinutes((long)_current);
		}
		else if (ticUnits == TSAxis.DAY){
			julian = time.julian();
			double minInDay = 24*60;
			double range = (_step/minInDay);
			// Rounds the day number to a multiple of the step in days. For example, _step=2880 gives
			// even day numbers.
			julian = (long) (((long)Math.ceil(julian/range)-1L)*range);
			time.setJulian((int)julian, 0);
			_current = time.getMinutes();
		}
		else if (ticUnits == TSAxis.WK){
			julian = time.julian();
			double minInWk = 7*24*60;
			double range = _step/minInWk;
			julian = ((int)Math.ceil(julian/range)-1)*(int)range;
			time.setJulian((int)julian, 0);
			int weekday = time.dayOfWeek();
			julian = julian - (weekday-1); // set to beginning of the week
			time.setJulian((int)julian, 0);
			_current = time.getMinutes();
		}
		else if (ticUnits == TSAxis.MON){
			year = time.year();			
			month = time.month()-1;
			double minInMon = 30.5*24*60;
			double range = (_step/minInMon);
			// Month is zero-based for the rounding and one-based after it. With _step=43920*3, June
			// gives April, and January gives -2, which wraps to October of the year before.
			month = (int) (((long)Math.ceil(month/range)-1L)*range+1.0);
			if (month < 1){
				month+= 12;
				year-=1;
			}

			int julian = HecTime.iymdjl((int)year,month,1);
			time.setJulian(julian,1);
			_current = time.getMinutes();
		}
		else if (ticUnits == TSAxis.YR){
			year = time.year();
			double minInYear = 365*24*60;
			double range = (_step/minInYear);
			// Rounds the year to a multiple of the step in years. With _step=525600 this gives the
			// previous year.
			year = ((int)Math.ceil(year/range)-1)*(int)range;
			int julian = (int)HecTime.iymdjl((int)year,1,1);
			time.setJulian(julian,1);
			_current = time.getMinutes();
		}
		else{
			_current = ((int)Math.ceil(_low/_step)-1)*_step; // value at start of iteration
			time.setMinutes((long)_current);
		}
    }
	
	public void setInterval(double interval){
		_step = interval;
		reset();
	}
	
    public boolean next()
    {
		if (ticUnits == TSAxis.MIN){
			_current+= _step;
			time.setMinutes((long)_current);
		}
		else if (ticUnits == TSAxis.HR){
			_current+= _step;
			time.setMinutes((long)_current);
		}
		else if (ticUnits == TSAxis.DAY){
			_current+= _step;
			time.setMinutes((long)_current);
		}
		else if (ticUnits == TSAxis.WK){
			_current+= _step;
			time.setMinutes((long)_current);
		}
		else if (ticUnits == TSAxis.MON){
			double minInMon = 30.5*24*60;
			double range = (_step/minInMon);
			// Calendar steps round up to whole months, so _step=43920*2 adds 2. One wrap is enough
			// because monthly majors go up to six months.
			int monthRangeInt =  (int)Math.ceil(range);
			month+=monthRangeInt;

			if (month > 12){
				month-= 12;
				year+=1;
			}

			int julian = HecTime.iymdjl((int)year,month,1);
			time.setJulian(julian,1);
			_current = time.getMinutes();
		}
		else if (ticUnits == TSAxis.YR){
			double minInYear = 365*24*60;
			double range = (_step/minInYear);
			int range_i =  (int)Math.ceil(range);
			year = year + range_i;
			int julian = HecTime.iymdjl((int)year,1,1);
			time.setJulian(julian,1);
			_current = time.getMinutes();
		}
		else{
			_current+= _step;
			time.setMinutes((long)_current);
		}
		// next() returns false for the step that passes _high or leaves the HecTime range. It keeps
		// returning false until reset().
		if (_current > _high)this.goAgain = false;		
		if (!time.isDefined())this.goAgain = false; // value outside hectime valid range;
		return  (this.goAgain);
	}

    public double getValue()
    {
    	// AVG adds half of _step and END adds all of it. Unknown positions act as BEG.
    	if (periodPosition == TSAxis.BEG_PERIOD){
    		return _current;
    	}
    	else if (periodPosition == TSAxis.AVG_PERIOD){
    		return _current + _step/2.0;
    	}
    	else if (periodPosition == TSAxis.END_PERIOD){
    		return _current + _step;
    	}
    	else{
    		return _current;
    	}
    }

    
    public int getLocalValue()
    {
    	return  _axis.w2l(getValue());
    }
    
    public String getValueString()
    {	
		if (ticUnits == TSAxis.MIN || ticUnits == TSAxis.HR){
			return time.time();
		}
		else if (ticUnits == TSAxis.DAY){
			return Integer.toString(time.day());
		}
		else if (ticUnits == TSAxis.WK){
			return Integer.toString(time.day());
		}
		else if (ticUnits == TSAxis.MON){
			if (time.month()-1<0){
				return TSAxis.MONTH_STR[0];
			}
			return TSAxis.MONTH_STR[time.month()-1];

		}
		else if (ticUnits == TSAxis.YR){
			return Integer.toString(time.year());
		}
		else{
			return RMAIO.setPrecision(_current/(_labelScale),_decimals);
		}

    }

	public String getValueStringLong(){

		if (ticUnits == TSAxis.MIN || ticUnits == TSAxis.HR){
			return time.dateAndTime(4);
		}
		else if (ticUnits == TSAxis.DAY){
			return time.date(4);
		}
		else if (ticUnits == TSAxis.WK){
			return time.date(4);
		}
		else if (ticUnits == TSAxis.MON){
			return TSAxis.MONTH_STR[time.month()-1]+Integer.toString(time.year());
		}
		else if (ticUnits == TSAxis.YR){
			return Integer.toString(time.year());
		}
		else{
			return RMAIO.setPrecision(_current/(_labelScale),_decimals);
		}

	}

	public boolean getGoAgain(){
		return goAgain;		
	}

}
