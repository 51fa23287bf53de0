/*
 * An event holding a duration as three separate fields, hours, minutes and seconds, set in the
 * constructor and read through getters. Nothing normalises them, so 0:90:0 is stored exactly as
 * given.
 */
package com.syvolin.shaketool.Bean;

/** Event: stop the running automation after hour:min:second. */
public class DelayEndTime {
    private int hour;
    private int min;
    private int second;

    public DelayEndTime(int hour, int min, int second) {
        this.hour = hour;
        this.min = min;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getSecond() {
        return second;
    }
}
