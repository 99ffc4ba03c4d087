package com.pb.util;

import java.util.Calendar;

/**
 * The no-argument getters all read one Calendar captured when this object was created. Their
 * values do not advance, and combined strings such as getDateTime() come from a single instant.
 * Methods that take a year and month build their own Calendar.
 */
public class DateUt {
	Ut ut = new Ut();
	private Calendar cal = Calendar.getInstance();

	/**
	 * <font color="blue"><b><u> public int getHour() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 시간을 반환한다. 23시면 int 23을 반환한다.
	 *
	 * @param void
	 * @return int
	 */
	public int getHour() {
		// Range 0 to 23.
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * <font color="blue"><b><u> public String getHourStr() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 시간을 반환한다. 11시를 반환하면 String로 &quot;11&quot; 반환한다.
	 * &quot;9&quot; 시값이면 &quot;09&quot; 반환한다. int형은 getHour() 하세요
	 *
	 * @param void
	 * @return String
	 */
	public String getHourStr() {
		String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		// Padded to two digits, for example 9 becomes "09". The other Str getters pad the same
		// way.
		if (hour.length() < 2)
			hour = "0" + hour;
		return hour;
	}

	/**
	 * <font color="blue"><b><u> public String getHourKor() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 시간을 반환한다. 15시면 &quot;오후 3&quot;을 반환한다. 한글로 오전 오후 구분한다.
	 *
	 * @param void
	 * @return String
	 */
	public String getHourKor() {
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		String result = "";
		// Hour 12 gives "오후 12", 0 gives "오전 0" and 13 gives "오후 1".
		if (hour > 12)
			result = "오후 " + (hour - 12);
		else if (hour == 12)
			result = "오후 12";
		else
			result = "오전 " + hour;
		return result;
	}

	/**
	 * <font color="blue"><b><u> public int getMinute() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 분을 반환한다. 20분이면 int 20을 반환한다.
	 *
	 * @param void
	 * @return int
	 */
	public int getMinute() {
		return cal.get(Calendar.MINUTE);
	}

	/**
	 * <font color="blue"><b><u> public String getMinuteStr() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 분을 반환한다. 24분을 반환하면 string 24으로 반환한다. 1분값이면
	 * &quot;01&quot; 반환한다. 이값만 필요하면 getMinute() 하세요
	 *
	 * @param void
	 * @return String
	 */
	public String getMinuteStr() {
		String min = String.valueOf(cal.get(Calendar.MINUTE));
		if (min.length() < 2)
			min = "0" + min;
		return min;
	}

	/**
	 * <font color="blue"><b><u> public int getSecond() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 초를 반환한다. 20초를 반환예시 int 20
	 *
	 * @param void
	 * @return int
	 */
	public int getSecond() {
		return cal.get(Calendar.SECOND);
	}

	/**
	 * <font color="blue"><b><u> public String getSecondStr() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 초를 반환한다. 20초를 반환예시 string 20
	 *
	 * @param void
	 * @return String
	 */
	public String getSecondStr() {
		String cho = String.valueOf(cal.get(Calendar.SECOND));
		if (cho.length() < 2)
			cho = "0" + cho;
		return cho;
	}

	/**
	 * <font color="blue"><b><u> public int getDay() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 일 값을 반환한다. 11일값이면, int 11 반환한다.
	 *
	 * @param void
	 * @return int
	 */
	public int getDay() {
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * <font color="blue"><b><u> public String getDayStr() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 일 값을 반환한다. 11일값이면, String "11" 반환한다. 1일값이면 "01"로
	 * 반환한다. 이값만 필요하면 getDay() 하세요
	 *
	 * @param void
	 * @return String
	 */
	public String getDayStr() {
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		if (day.length() < 2)
			day = "0" + day;
		return day;
	}

	/**
	 * <font color="blue"><b><u> public int getMonth() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 월값을 반환한다. 11월값이면, int 11 반환한다.
	 *
	 * @param void
	 * @return int
	 */
	public int getMonth() {
		// Calendar.MONTH is zero-based, so January is 0 and is returned as 1.
		return (cal.get(Calendar.MONTH) + 1);
	}

	/**
	 * <font color="blue"><b><u> public String getMonthStr() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 월값을 반환한다. 11월값이면, string"11" 반환한다. 1월이면 "01"
	 * 반환한다. 이값만 필요하면 getMonth() 하세요
	 *
	 * @param void
	 * @return String
	 */
	public String getMonthStr() {
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		if (month.length() < 2)
			month = "0" + month;
		return month;
	}

	/**
	 * <font color="blue"><b><u> public int getYear() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 년값을 반환한다. 2014년값이면, int 2014 반환한다.
	 *
	 * @param void
	 * @return int
	 */
	public int getYear() {
		return cal.get(Calendar.YEAR);
	}

	/**
	 * <font color="blue"><b><u> public String getYearStr() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 년값을 반환한다. 2014년값이면, string"2014" 반환한다.
	 *
	 * @param void
	 * @return String
	 */
	public String getYearStr() {
		return String.valueOf(cal.get(Calendar.YEAR));
	}

	/**
	 * <font color="blue"><b><u> public int getWeek() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 요일 숫자값을 반환한다. int 1(일요일), 2(월요일), ... 7(토요일)반환한다.
	 *
	 * @param void
	 * @return int
	 */
	public int getWeek() {
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * <font color="blue"><b><u> public int getWeek(String year,String month)
	 * </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 첫날의 요일 값을 반환한다. int 1(일요일), 2(월요일), ... 7(토요일)반환한다.
	 *
	 * @param String
	 *            yyyy 년도 문자값 ex) 2014
	 * @param String
	 *            month 월 문자값 ex) 10
	 * @return int
	 */
	public int getWeek(String year, String month) {
		// This local Calendar shadows the field, so the shared instant is left untouched.
		Calendar cal = Calendar.getInstance();
		int int_year = Ut.stoi(year);
		int int_month = Ut.stoi(month) - 1;
		// The Calendar is lenient, so a month of 13 rolls into January of the following year. Only
		// the date part matters here; the time of day stays at the current time.
		cal.set(int_year, int_month, 1);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * <font color="blue"><b><u> public int getWeek(int year,int month)
	 * </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 첫날의 요일 값을 반환한다. int 1(일요일), 2(월요일), ... 7(토요일)반환한다.
	 *
	 * @param int
	 *            yyyy 년도 숫자값 ex) 2014
	 * @param int
	 *            month 월 숫자값 ex) 10
	 * @return int
	 */
	public int getWeek(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month-1, 1);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * <font color="blue"><b><u> public String getWeekKor() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 요일 한글값을 반환한다. String 월, 화, 수 ... 반환한다.
	 *
	 * @param void
	 * @return String
	 */
	public String getWeekKor() {
		int week = cal.get(Calendar.DAY_OF_WEEK);
		String result = "";
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
		switch (week) {
		case 0:
			result = "토";
			break;
		case 1:
			result = "일";
			break;
		case 2:
			result = "월";
			break;
		case 3:
			result = "화";
			break;
		case 4:
			result = "수";
			break;
		case 5:
			result = "목";
			break;
		case 6:
			result = "금";
			break;
		case 7:
			result = "토";
			break;
		}
		return result;
	}

	/**
	 * <font color="blue"><b><u> public String getDate() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 날짜를 반환한다. String 예시 2014.09.06 반환한다.
	 *
	 * @param void
	 * @return String
	 */
	public String getDate() {
		return getYearStr() + "." + getMonthStr() + "." + getDayStr();
	}

	/**
	 * <font color="blue"><b><u> public String getDate(String colon) </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 날짜를 반환한다. String 시용자 콜론값으로 날짜 구분해서 반환한다. ex) 2012:11:11
	 * 형태로 반환.
	 *
	 * @param String
	 *            colon 날짜 구분 값.
	 * @return String
	 */
	public String getDate(String colon) {
		return getYearStr() + colon + getMonthStr() + colon + getDayStr();
	}

	/**
	 * <font color="blue"><b><u> public String getTime(String colon) </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 시간을 반환한다. String 시용자 콜론값으로 시간 구분해서 반환한다. ex) 12:21:16
	 *
	 * @param String
	 *            colon 날짜 구분 값.
	 * @return String
	 */
	public String getTime(String colon) {
		return getHourStr() + colon + getMinuteStr() + colon + getSecondStr();
	}

	/**
	 * <font color="blue"><b><u> public String getDateTime() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 날짜와 시간을 반환한다. ex)
	 * 2012.11.12 12:21:16 형태로 반환
	 *
	 * @param
	 * @return String
	 */
	public String getDateTime() {
		return getDate(".") + " " + getTime(":");
	}

	/**
	 * <font color="blue"><b><u> public String getDateTime(String colon) </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 날짜와 시간을 반환한다. String 시용자 콜론값으로 날짜와 시간을 구분해서 반환한다. ex)
	 * colon이 "."이면 2012.11.12 12.21.16 형태로 반환
	 *
	 * @param String
	 *            colon 날짜와 시각 연결 콜론값
	 * @return String
	 */
	public String getDateTime(String colon) {
		return getDate(colon) + " " + getTime(colon);
	}

	/**
	 * <font color="blue"><b><u> public String getDateTime(String colon,String colona)
	 * </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 현재 날짜와 시간을 반환한다. String 시용자 콜론 2개로 날짜와 시간을 구분해서 반환한다.
	 * ex) 2012-11-12 12:21:16 형태로 반환
	 *
	 * @param String
	 *            colon 날짜 구분 값.
	 * @param String
	 *            colona 시각 구분 값.
	 * @return String
	 */
	public String getDateTime(String colon, String colona) {
		return getDate(colon) + " " + getTime(colona);
	}


	/**
	 * <font color="blue"><b><u> public int getWeekCount(String nowYear,String nowMonth)
	 * </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; nowYear 년 nowMonth 월의 주 수(마지막 날의 월중 주차)를 반환한다.
	 *
	 * @param String nowYear 년도 문자값 ex) 2014
	 * @param String nowMonth 월 문자값 ex) 10
	 * @return int
	 */
	public int getWeekCount(String nowYear, String nowMonth) {
		int int_year = Ut.stoi(nowYear);
		int int_month = Ut.stoi(nowMonth) - 1;
		Calendar cal = Calendar.getInstance();
		// The day is set to 1 before the year and month change. If the current day were 31 and the
		// target month February, the date would roll into March before getActualMaximum ran.
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.YEAR, int_year);
		cal.set(Calendar.MONTH, int_month);
		// The week-of-month of the last day is the number of week rows in the month. With a
		// Sunday-first week, October 2014 starts on a Wednesday and its 31st falls in week 5. The
		// result depends on the default locale's week rules.
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		return cal.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * <font color="blue"><b><u> public int getWeekCount(int nowYear,int nowMonth)
	 * </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; nowYear 년 nowMonth 월의 주 수(마지막 날의 월중 주차)를 반환한다.
	 *
	 * @param int nowYear 년도 숫자값 ex) 2014
	 * @param int nowMonth 월 숫자값 ex) 10
	 * @return int
	 */
	public int getWeekCount(int nowYear, int nowMonth) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.YEAR, nowYear);
		cal.set(Calendar.MONTH, nowMonth-1);
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		return cal.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * <font color="blue"><b><u> public static String getDateTimeStat() </u></b></font>
	 * <p>
	 * &nbsp;&nbsp;&nbsp; 페이지 중간에 : getDateTimeStat() => return "2012.12.7 23:31:21"
	 *
	 * @param void
	 * @return String
	 */
	public static String getDateTimeStat() {
		// Uses a fresh Calendar on every call and does no padding, so 7 December gives
		// "2012.12.7".
		Calendar cal = Calendar.getInstance();
		String result = "";
		result += String.valueOf(cal.get(Calendar.YEAR)) + ".";
		result += String.valueOf(cal.get(Calendar.MONTH) + 1) + ".";
		result += String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + " ";
		result += String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) + ":";
		result += String.valueOf(cal.get(Calendar.MINUTE)) + ":";
		result += String.valueOf(cal.get(Calendar.SECOND));
		return result;
	}

	/** 해당월의 날짜 마지막날을 구한다.*/
	public int getLastDay(String year, String month) {
		// For example, 2014 and 2 give 28, while 2016 and 2 give 29.
		Calendar cal = Calendar.getInstance();
		int int_year = Ut.stoi(year);
		int int_month = Ut.stoi(month) - 1;
		cal.set(int_year, int_month, 1);
		int last_day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		return last_day;
	}
	/** 해당월의 날짜 마지막날을 구한다.*/
	public int getLastDay(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month-1, 1);
		int last_day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		return last_day;
	}
}
