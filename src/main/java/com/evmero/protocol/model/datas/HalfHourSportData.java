package com.evmero.protocol.model.datas;

/**
 * A half hour's steps and sport values, summed.
 */
public class HalfHourSportData {

    private TimeData time;
    private int stepValue;
    private int sportValue;

    public HalfHourSportData(TimeData time, int stepValue, int sportValue) {
        this.time = time;
        this.stepValue = stepValue;
        this.sportValue = sportValue;
    }

    public TimeData getTime() {
        return time;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    /**
     * The time's date, "yyyy-MM-dd", as the DAOs store and query it.
     */
    public String getDate() {
        return time.getDateForDb();
    }

    @Override
    public String toString() {
        return "HalfHourSportData{" +
                "time=" + time +
                ", stepValue=" + stepValue +
                ", sportValue=" + sportValue +
                '}';
    }
}
