package hec.geometry;

import hec.heclib.util.HecTime;

import java.awt.Color;
import java.awt.event.AdjustmentListener;

/**
 * Time-series axis whose values are minutes; tic spacing comes from the index-aligned tables
 * below.
 */
public class TSAxis extends Axis implements AdjustmentListener{

	// time units in minutes
	public static final int MIN = 1;
	/**
	 * Each unit is its length in minutes. YR is 365 days, so leap days are not counted.
	 */
	public static final int HR = 60;
	public static final int DAY = 1440;
	public static final int WK = 10080;
	public static final int MON = 43920;  //same as 30.5days
	public static final int YR = 525600;
	// values for period position relative to major tics
	public static final int BEG_PERIOD = -1;
	public static final int END_PERIOD = -2;
	public static final int AVG_PERIOD = -3;

	public static final String[] DAYOFWEEK_STR = {"Mon","Tue","Wed","Thu","Fri","Sat","Sun"};
	public static final String[] MONTH_STR = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};


    /**
     * These three tables are index-aligned and must keep the same length. Majors must rise,
     * because computeTicInterval stops at the first one too large. 10080*2 is two weeks and
     * 2628000 is five 365-day years.
     */
    static final int[] _majorIntervals = {1,5,15,30,60,120,180,360,720,1440,
                                          10080,10080*2,43920,43920*2,43920*3,43920*6,525600,
                                          2628000, 5256000, 10512000,26280000};

    static final int[] _minorIntervals = {1,1,3,5,10,30, 30, 60,120,120,
                                         1440,2880,10080,10080*2,10080*2,43920,43920,
                                         43920*6, 525600,1051200,2628000};									  

	static final int[] _ticUnits = {MIN,MIN,MIN,MIN,HR,HR,HR,HR,HR,DAY,
									WK,WK,MON,MON,MON,MON,YR,
			                        YR, YR, YR,YR};




	/**
	 * Starts at 720-minute majors in HR units until computeTicInterval runs.
	 */
	int _intervalIndex = 8;

	Color _ticColor = new Color(0,0,0);
	Color _ticTextColor = new Color(0,0,0);
	

	public TSAxis(String title){
		super(title);
		_axisProp.type = getType();
    }

	public int getType()
	{
		return 1;
	}

	 public void computeTicInterval(){

		 HecTime minTime = new HecTime();
		 minTime.setMinutes((long) _min);

		 HecTime maxTime = new HecTime();
		 maxTime.setMinutes((long) _max);

		 minTime.year();
		 minTime.month();
		 minTime.day();
		 minTime.minute();
		 minTime.second();

		 maxTime.year();
		 maxTime.month();
		 maxTime.day();
		 maxTime.minute();
		 maxTime.second();

		 double difRange = _actmax - _actmin;
		 // The cast applies before the division. A 7200-minute range gives a 1440 target, which
		 // yields 1440 majors, 120 minors and DAY units.
		 int majorInterval = (int)difRange / 5;
		 int minorInterval = (int)difRange / 5;
		 int maxInterval = (int)difRange / 5;

		 int index = 0;

		 int absMajorInterval = _majorIntervals[index];

		 // pick the interval closest to the target that does not exceed the maximum
		 for (int i = 0; i < _majorIntervals.length; i++) { 
		 	 // If the range is under 5 minutes, nothing fits and the 1-minute interval is kept.
		 	 if (_majorIntervals[i] <= maxInterval) {
		 		 int diff2 = Math.abs(_majorIntervals[i] - majorInterval);
		 		 if (diff2 < Math.abs(absMajorInterval - majorInterval)) {
		 		 	 index = i;
		 		 	 absMajorInterval = _majorIntervals[i];
		 		 }
		 	 } else {
		 		 break;
		 	 }
		 }
		 _majortic = absMajorInterval;
		 _minortic = _minorIntervals[index];
		 _intervalIndex = index;
	 }

	 /**
	  * Set min and max to the exact data min and max
	  */
	 public void computeNiceMinMax(){
		 _min = _dataMin; // exact value
		 _max = _dataMax; // exact value
	 }

	 /**
	  * Get the time units for this axis
	  * @return tic units in minutes
	  */
	 public int getTicUnits(){
		 return _ticUnits[_intervalIndex];
	 }

	 public Color getTicColor(){
		return _ticColor;
	}
	public void setTicColor(Color ticColor){
		_ticColor = ticColor;
	}

	public Color getTicTextColor(){
		return _ticTextColor;
	}
	public void setTicTextColor(Color ticTextColor){
		_ticTextColor = ticTextColor;
	}


}
