/*
 * One half-hour blood-pressure reading: a TimeData plus high and low values, set only by the
 * constructor because the class has no setters.
 */
package com.evmero.protocol.model.datas;

public class HalfHourBpData {

    private TimeData time;
    private int highValue;
    private int lowValue;

    public HalfHourBpData(TimeData time, int highValue, int lowValue) {
        this.time = time;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    public TimeData getTime() {
        return time;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    /**
     * The time's date, "yyyy-MM-dd", as the DAOs store and query it.
     */
    public String getDate() {
        // Throws NullPointerException if the instance was built with a null time. Month 3 and day
        // 5 come out as 03 and 05.
        return time.getDateForDb();
    }

    @Override
    public String toString() {
        return "HalfHourBpData{" +
                "time=" + time +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                '}';
    }
}
