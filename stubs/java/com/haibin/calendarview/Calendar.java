// Stand-in for haibin CalendarView's Calendar day value (CalendarView library, not served here): only the members this app calls, written from its callers.
package com.haibin.calendarview;

public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** Month 1..12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
