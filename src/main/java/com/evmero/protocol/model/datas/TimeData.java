/*
 * Date-and-time value set once by the constructor, which accepts any ints without range checks.
 * Its getDateForDb supplies the date string that the half-hour and sleep classes return from
 * getDate.
 */
package com.evmero.protocol.model.datas;

/**
 * A date and a time of day; month from 1.
 */
public class TimeData {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public TimeData(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * "yyyy-MM-dd".
     */
    public String getDateForDb() {
        // %04d and %02d pad with leading zeros: month 3 prints as 03, and a three-digit year gets
        // one leading zero. A value wider than its field prints in full, and a negative value
        // keeps its minus sign, so the width is then no longer fixed.
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    @Override
    public String toString() {
        return "TimeData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
