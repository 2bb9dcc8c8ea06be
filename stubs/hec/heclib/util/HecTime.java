// Stand-in for the outside hec.heclib.util library: a date and time kept as whole minutes since the start of julian day 0, with calendar fields from java.time.
package hec.heclib.util;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time as minutes since 31 December 1899 00:00 (julian day 0), so julian day j starts
 * at minute j*24*60 and 1 January 1900 is day 1. A new HecTime is undefined until it is set, and
 * so is one set outside the int range of minutes. Unless {@link #showTimeAsBeginningOfDay}(true)
 * is called, midnight is read as 24:00 of the day before, for both the fields and the text.
 */
public class HecTime
{
	static final LocalDate DAY_ZERO = LocalDate.of(1899, 12, 31);
	static final long UNDEFINED = Integer.MIN_VALUE;

	long _minutes = UNDEFINED;
	boolean _beginningOfDay = false;

	public HecTime()
	{
	}

	/** @param granularity 1, values in minutes; the only granularity kept */
	public HecTime(int granularity)
	{
	}

	/** @param minutes the time in minutes; @param granularity 1, minutes */
	public HecTime(int minutes, int granularity)
	{
		set(minutes);
	}

	public HecTime(HecTime other)
	{
		set(other);
	}

	// ---------------------------------------------------------------------
	// setting
	// ---------------------------------------------------------------------

	public void set(int minutes)
	{
		setMinutes(minutes);
	}

	public void set(HecTime other)
	{
		_minutes = other._minutes;
	}

	public void setMinutes(long minutes)
	{
		_minutes = (minutes > UNDEFINED && minutes <= Integer.MAX_VALUE) ? minutes : UNDEFINED;
	}

	/**
	 * @param julian day number (0 is 31 December 1899)
	 * @param seconds seconds past midnight; whole minutes are kept
	 */
	public void setJulian(int julian, int seconds)
	{
		setMinutes(julian * 1440L + seconds / 60);
	}

	/** Reads midnight as 00:00 of the new day when true, as 24:00 of the day before when false. */
	public void showTimeAsBeginningOfDay(boolean beginningOfDay)
	{
		_beginningOfDay = beginningOfDay;
	}

	/** Adds count intervals of intervalMinutes (count may be negative). */
	public void increment(int count, int intervalMinutes)
	{
		setMinutes(_minutes + (long)count * intervalMinutes);
	}

	public void subtract(int minutes)
	{
		setMinutes(_minutes - minutes);
	}

	// ---------------------------------------------------------------------
	// reading
	// ---------------------------------------------------------------------

	public boolean isDefined()
	{
		return _minutes != UNDEFINED;
	}

	/** @return the time in minutes */
	public int value()
	{
		return (int)_minutes;
	}

	public long getMinutes()
	{
		return _minutes;
	}

	/** @return the day number of the date shown */
	public int julian()
	{
		return (int)shownDay();
	}

	public int year()
	{
		return localDate().getYear();
	}

	/** @return month 1 to 12 */
	public int month()
	{
		return localDate().getMonthValue();
	}

	/** @return day of the month */
	public int day()
	{
		return localDate().getDayOfMonth();
	}

	/** @return minute of the hour */
	public int minute()
	{
		return shownMinuteOfDay() % 60;
	}

	/** @return 0: whole minutes are kept */
	public int second()
	{
		return 0;
	}

	/** @return 1 for Monday to 7 for Sunday */
	public int dayOfWeek()
	{
		return localDate().getDayOfWeek().getValue();
	}

	/** @return the julian day number of year, month and day (months past 12 run into later years) */
	public static int iymdjl(int year, int month, int day)
	{
		LocalDate date = LocalDate.of(year, 1, 1).plusMonths(month - 1).plusDays(day - 1);
		return (int)ChronoUnit.DAYS.between(DAY_ZERO, date);
	}

	/** @return the date as day, month abbreviation and four-digit year, e.g. "05Mar2021" */
	public String date(int style)
	{
		LocalDate date = localDate();
		return String.format("%02d%s%04d", date.getDayOfMonth(),
			date.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), date.getYear());
	}

	/** @return the same as date(4); this stand-in has one date layout, whatever the style */
	public String date()
	{
		return date(4);
	}

	/** @return hours and minutes, e.g. "06:30"; "24:00" for midnight read as end of day */
	public String time()
	{
		int m = shownMinuteOfDay();
		return String.format("%02d:%02d", m / 60, m % 60);
	}

	/** @return date(style) and time(), e.g. "05Mar2021, 06:30" */
	public String dateAndTime(int style)
	{
		return date(style) + ", " + time();
	}

	public String dateAndTime()
	{
		return dateAndTime(4);
	}

	/** @param gmtOffsetHours hours this time is ahead of UTC; @return the same instant as a Date */
	public Date getJavaDate(int gmtOffsetHours)
	{
		return Date.from(DAY_ZERO.atStartOfDay().plusMinutes(_minutes)
			.toInstant(ZoneOffset.ofHours(gmtOffsetHours)));
	}

	// ---------------------------------------------------------------------
	// calendar
	// ---------------------------------------------------------------------

	boolean endOfDay()
	{
		return !_beginningOfDay && Math.floorMod(_minutes, 1440L) == 0;
	}

	long shownDay()
	{
		return Math.floorDiv(_minutes, 1440L) - (endOfDay() ? 1 : 0);
	}

	int shownMinuteOfDay()
	{
		return endOfDay() ? 1440 : (int)Math.floorMod(_minutes, 1440L);
	}

	LocalDate localDate()
	{
		return DAY_ZERO.plusDays(shownDay());
	}
}
