/*
 * Checks DateUt's zero-padded date strings, month lengths with leap years, and week counts and
 * first weekdays of months under the US locale.
 */
package com.pb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class DateUtTest {

    private final DateUt dut = new DateUt();

    @Test
    void paddedStrings() {
        assertTrue(dut.getDate("").matches("\\d{8}"));
        assertTrue(dut.getDateTime().matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(dut.getDateTime("-", ":").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // getDate("") is yyyyMMdd, so its first six digits equal the year plus the two-digit
        // month.
        assertEquals(dut.getYearStr() + dut.getMonthStr(), dut.getDate("").substring(0, 6));
    }

    @Test
    void lastDayOfMonth() {
        assertEquals(28, dut.getLastDay("2014", "2"));
        // Months are 1-based: "2" is February, with 29 days in 2016, and 10 is October, with 31.
        assertEquals(29, dut.getLastDay("2016", "2"));
        assertEquals(31, dut.getLastDay(2014, 10));
    }

    @Test
    void weeksAndFirstWeekday() {
        Locale before = Locale.getDefault();
        // The US locale makes Sunday the first day of the week, which the week counts depend on.
        // The old default is restored in finally for other tests.
        Locale.setDefault(Locale.US);
        try {
            assertEquals(5, dut.getWeekCount("2014", "10"));
            assertEquals(4, dut.getWeekCount(2015, 2));
            // A 31-day month starting on a Friday spans 2, 7, 7, 7, 7 and 1 days, so six rows.
            assertEquals(6, dut.getWeekCount(2014, 8));
            assertEquals(4, dut.getWeek("2014", "10"));
            // getWeek gives the Calendar weekday of the month's first day, 1 being Sunday. Month
            // 13 is taken as January of the next year.
            assertEquals(5, dut.getWeek("2014", "13"));
            assertEquals(1, dut.getWeek(2015, 2));
        } finally {
            Locale.setDefault(before);
        }
    }
}
