package hec.geometry;

import hec.heclib.util.HecTime;

import rma.util.RMAIO;

public class TSAxisIterator extends b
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
		this.axis = (TSAxis)axis;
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

		d = axis.getActMin();
		e = axis.getActMax();
		time.showTimeAsBeginningOfDay(true);
		time.setMinutes((long)d);

        // Each branch starts one step below the first tic at or above the minimum, because next()
        // advances before a tic is read. With b=60, d=125 starts at 120, and d=120 starts at 60.
        if (ticUnits == TSAxis.MIN){
			c = ((int)Math.ceil(d/b)-1)*b;			
			time.set((int)c);
		}		
		else if (ticUnits == TSAxis.HR){			
			c = ((long)Math.ceil(d/b)-1L)*b;
			time.setMinutes((long)c);
		}
		else if (ticUnits == TSAxis.DAY){
			julian = time.julian();
			double minInDay = 24*60;
			double range = (b/minInDay);
			// Rounds the day number to a multiple of the step in days. For example, b=2880 gives
			// even day numbers.
			julian = (long) (((long)Math.ceil(julian/range)-1L)*range);
			time.setJulian((int)julian, 0);
			c = time.getMinutes();
		}
		else if (ticUnits == TSAxis.WK){
			julian = time.julian();
			double minInWk = 7*24*60;
			double range = b/minInWk;
			julian = ((int)Math.ceil(julian/range)-1)*(int)range;
			time.setJulian((int)julian, 0);
			int weekday = time.dayOfWeek();
			julian = julian - (weekday-1); // set to beginning of the week
			time.setJulian((int)julian, 0);
			c = time.getMinutes();
		}
		else if (ticUnits == TSAxis.MON){
			year = time.year();			
			month = time.month()-1;
			double minInMon = 30.5*24*60;
			double range = (b/minInMon);
			// Month is zero-based for the rounding and one-based after it. With b=43920*3, June
			// gives April, and January gives -2, which wraps to October of the year before.
			month = (int) (((long)Math.ceil(month/range)-1L)*range+1.0);
			if (month < 1){
				month+= 12;
				year-=1;
			}

			int julian = HecTime.iymdjl((int)year,month,1);
			time.setJulian(julian,1);
			c = time.getMinutes();
		}
		else if (ticUnits == TSAxis.YR){
			year = time.year();
			double minInYear = 365*24*60;
			double range = (b/minInYear);
			// Rounds the year to a multiple of the step in years. With b=525600 this gives the
			// previous year.
			year = ((int)Math.ceil(year/range)-1)*(int)range;
			int julian = (int)HecTime.iymdjl((int)year,1,1);
			time.setJulian(julian,1);
			c = time.getMinutes();
		}
		else{
			c = ((int)Math.ceil(d/b)-1)*b; // value at start of iteration
			time.setMinutes((long)c);
		}
    }
	
	public void setInterval(double interval){
		b = interval;
		reset();
	}
	
    public boolean next()
    {
		boolean goAgain = this.goAgain;
		if (ticUnits == TSAxis.MIN){
			c+= b;
			time.setMinutes((long)c);
		}
		else if (ticUnits == TSAxis.HR){
			c+= b;
			time.setMinutes((long)c);
		}
		else if (ticUnits == TSAxis.DAY){
			c+= b;
			time.setMinutes((long)c);
		}
		else if (ticUnits == TSAxis.WK){
			c+= b;
			time.setMinutes((long)c);
		}
		else if (ticUnits == TSAxis.MON){
			double minInMon = 30.5*24*60;
			double range = (b/minInMon);
			// Calendar steps round up to whole months, so b=43920*2 adds 2. One wrap is enough
			// because monthly majors go up to six months.
			int monthRangeInt =  (int)Math.ceil(range);
			month+=monthRangeInt;

			if (month > 12){
				month-= 12;
				year+=1;
			}

			int julian = HecTime.iymdjl((int)year,month,1);
			time.setJulian(julian,1);
			c = time.getMinutes();
		}
		else if (ticUnits == TSAxis.YR){
			double minInYear = 365*24*60;
			double range = (b/minInYear);
			int range_i =  (int)Math.ceil(range);
			year = year + range_i;
			int julian = HecTime.iymdjl((int)year,1,1);
			time.setJulian(julian,1);
			c = time.getMinutes();
		}
		else{
			c+= b;
			time.setMinutes((long)c);
		}
		// next() returns false for the step that passes e or leaves the HecTime range. It keeps
		// returning false until reset().
		if (c > e)this.goAgain = false;		
		if (!time.isDefined())this.goAgain = false; // value outside hectime valid range;
		return  (this.goAgain);
	}

    public double getValue()
    {
    	// AVG adds half of b and END adds all of it. Unknown positions act as BEG.
    	if (periodPosition == TSAxis.BEG_PERIOD){
    		return c;
    	}
    	else if (periodPosition == TSAxis.AVG_PERIOD){
    		return c + b/2.0;
    	}
    	else if (periodPosition == TSAxis.END_PERIOD){
    		return c + b;
    	}
    	else{
    		return c;
    	}
    }

    
    public int getLocalValue()
    {
    	return  a.w2l(getValue());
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
			return RMAIO.setPrecision(c/(f),g);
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
			return RMAIO.setPrecision(c/(f),g);
		}

	}

	public boolean getGoAgain(){
		return goAgain;		
	}

}
