/*
 * Checks how the time axis picks its tic step and unit from the span of minutes it shows, and
 * where its iterator places and labels hour, day, week, month, quarter, year and decade tics.
 * Times are minutes: a day number times 1440 plus the minute of the day. The tics helper runs a
 * TSAxisIterator with a chosen period position and prints each tic's short label, long label and
 * date-time, so one comparison checks both placement and text. The last test drives the axis from
 * a scroll bar it listens to.
 */
package hec.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.util.HecTime;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollBar;

import org.junit.jupiter.api.Test;

class TSAxisTest
{
	/** 5 March 2021 00:00, a Friday */
	static final int MAR5 = HecTime.iymdjl(2021, 3, 5) * 1440;

	static TSAxis axis(long start, long end)
	{
		// Type code 1 gives a TSAxis. Every axis here spans 0 to 1000 pixels, so a tic's pixel is
		// its share of the shown range in thousandths.
		TSAxis axis = (TSAxis)AxisFactory.createAxis(1, "Time");
		axis.setDataRange(start, end);
		axis.computeScale();
		axis.setLocalRange(0, 1000);
		return axis;
	}

	/** label|long label|day and time of every tic */
	static List<String> tics(TSAxis axis, int periodPosition)
	{
		// The period position shifts the value each tic reports: BEG_PERIOD gives the start of the
		// period, AVG_PERIOD its middle and END_PERIOD its end, as yearTicsAndPeriodPositions
		// shows.
		TSAxisIterator it = new TSAxisIterator(axis, 0.0, axis.getTicUnits(), periodPosition);
		HecTime at = new HecTime();
		// This makes a midnight tic print as 00:00 of the new day, which is the form the expected
		// strings use.
		at.showTimeAsBeginningOfDay(true);
		List<String> out = new ArrayList<String>();
		while (it.next()) {
			at.setMinutes((long)it.getValue());
			out.add(it.getValueString() + "|" + it.getValueStringLong() + "|" + at.dateAndTime());
		}
		return out;
	}

	@Test
	void choosesIntervalAndUnitsFromTheRange()
	{
		// Each row holds the span in minutes, the expected major tic in minutes and the expected
		// unit. For example, 707 minutes (almost 12 hours) gets 2-hour tics of 120 in hours, and
		// 72000 minutes (50 days) gets weekly tics of 10080 = 7 * 1440.
		int[][] rangeMajorUnits = {{20, 1, TSAxis.MIN}, {60, 5, TSAxis.MIN}, {707, 120, TSAxis.HR},
			{7200, 1440, TSAxis.DAY}, {72000, 10080, TSAxis.WK}, {288000, 43920, TSAxis.MON},
			{6000000, 525600, TSAxis.YR}};
		for (int[] r : rangeMajorUnits) {
			TSAxis axis = axis(MAR5, MAR5 + r[0]);
			assertEquals(r[1], axis.getMajorTic(), "range " + r[0]);
			assertEquals(r[2], axis.getTicUnits(), "range " + r[0]);
		}
		// under 5 minutes nothing fits and the 1-minute interval is taken, whatever the last choice
		TSAxis axis = axis(MAR5, MAR5 + 7200);
		axis.setDataRange(MAR5, MAR5 + 4);
		axis.computeScale();
		assertEquals(1, axis.getMajorTic());
	}

	@Test
	void hourTicsAtMultiplesOfTheStep()
	{
		// 07:13 to 19:00 is 707 minutes, the 2-hour case above. The first tic rounds up to 08:00,
		// 47 minutes in, at pixel 47 / 707 * 1000 = 66 once truncated.
		TSAxis axis = axis(MAR5 + 7 * 60 + 13, MAR5 + 19 * 60);
		TSAxisIterator it = new TSAxisIterator(axis, 0.0);
		it.next();
		assertEquals(66, it.getLocalValue());
		assertEquals(List.of("08:00|05Mar2021, 08:00|05Mar2021, 08:00", "10:00|05Mar2021, 10:00|05Mar2021, 10:00",
			"12:00|05Mar2021, 12:00|05Mar2021, 12:00", "14:00|05Mar2021, 14:00|05Mar2021, 14:00",
			"16:00|05Mar2021, 16:00|05Mar2021, 16:00", "18:00|05Mar2021, 18:00|05Mar2021, 18:00"),
			tics(axis, TSAxis.BEG_PERIOD));
	}

	@Test
	void dayAndWeekTicsAtMidnightAndOnMondays()
	{
		// The data start at 05:00 on 5 March and run 8 days and 100 minutes. The first daily tic
		// is still midnight of 5 March, before the data start.
		List<String> days = tics(axis(MAR5 + 300, MAR5 + 8 * 1440 + 100), TSAxis.BEG_PERIOD);
		assertEquals(List.of("5|05Mar2021|05Mar2021, 00:00", "6|06Mar2021|06Mar2021, 00:00",
			"7|07Mar2021|07Mar2021, 00:00", "8|08Mar2021|08Mar2021, 00:00"), days.subList(0, 4));
		// A 50-day span uses weekly tics, and these start on 8 March, the first Monday, since 5
		// March is a Friday.
		assertEquals(List.of("8|08Mar2021|08Mar2021, 00:00", "15|15Mar2021|15Mar2021, 00:00",
			"22|22Mar2021|22Mar2021, 00:00", "29|29Mar2021|29Mar2021, 00:00", "5|05Apr2021|05Apr2021, 00:00",
			"12|12Apr2021|12Apr2021, 00:00", "19|19Apr2021|19Apr2021, 00:00"),
			tics(axis(MAR5, MAR5 + 50 * 1440), TSAxis.BEG_PERIOD));
	}

	@Test
	void monthTicsOnTheFirstAndAcrossTheYearEnd()
	{
		// 200 days gives monthly tics on the first of each month, from March, the month of the
		// start, through September.
		List<String> months = tics(axis(MAR5, MAR5 + 200 * 1440), TSAxis.BEG_PERIOD);
		assertEquals(List.of("Mar|Mar2021|01Mar2021, 00:00", "Apr|Apr2021|01Apr2021, 00:00"), months.subList(0, 2));
		assertEquals("Sep|Sep2021|01Sep2021, 00:00", months.get(months.size() - 1));
		// quarters from January start back in October of the year before and wrap to January
		int jan = HecTime.iymdjl(2021, 1, 10) * 1440;
		// 600 days gives steps of 131760 minutes, which is 91.5 days. Tics fall on the quarter
		// starts of 1 January, 1 April, 1 July and 1 October.
		List<String> quarters = tics(axis(jan, jan + 600 * 1440), TSAxis.BEG_PERIOD);
		assertEquals(131760, axis(jan, jan + 600 * 1440).getMajorTic());
		assertEquals(List.of("Jan|Jan2021|01Jan2021, 00:00", "Apr|Apr2021|01Apr2021, 00:00",
			"Jul|Jul2021|01Jul2021, 00:00", "Oct|Oct2021|01Oct2021, 00:00", "Jan|Jan2022|01Jan2022, 00:00"),
			quarters.subList(0, 5));
	}

	@Test
	void yearTicsAndPeriodPositions()
	{
		// A span of 8 * 366 days chooses yearly tics on 1 January.
		TSAxis years = axis(MAR5, MAR5 + 8 * 366 * 1440);
		assertEquals(List.of("2021|2021|01Jan2021, 00:00", "2022|2022|01Jan2022, 00:00"),
			tics(years, TSAxis.BEG_PERIOD).subList(0, 2));
		// middle and end of period add half and all of the step (365-day years)
		assertEquals("2021|2021|02Jul2021, 12:00", tics(years, TSAxis.AVG_PERIOD).get(0));
		// The step is a 365-day year: half of it, 182.5 days after 1 January 2021, is 2 July at
		// 12:00, and all of it is 1 January 2022.
		assertEquals("2021|2021|01Jan2022, 00:00", tics(years, TSAxis.END_PERIOD).get(0));
		// A 60-year span steps by decades, and the first tic is 2030, the first multiple of ten
		// after the 2021 start.
		List<String> decades = tics(axis(MAR5, MAR5 + 60 * 366 * 1440), TSAxis.BEG_PERIOD);
		assertEquals(List.of("2030|2030|01Jan2030, 00:00", "2040|2040|01Jan2040, 00:00"), decades.subList(0, 2));
	}

	@Test
	void scrollBarMovesTheShownRange()
	{
		TSAxis axis = axis(MAR5, MAR5 + 10000);
		// Value 50 of a 0 to 100 bar with extent 25 shows the quarter of the data that starts at
		// its middle: of 10000 minutes, that is 5000 to 7500.
		JScrollBar bar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 25, 0, 100);
		bar.addAdjustmentListener(axis);
		bar.setValue(50);
		assertEquals(MAR5 + 5000, axis.getActMin(), 1e-6);
		assertEquals(MAR5 + 7500, axis.getActMax(), 1e-6);
		// The 2500-minute view, about 42 hours, is rescaled to 6-hour tics of 360 minutes.
		assertEquals(360, axis.getMajorTic());
	}
}
