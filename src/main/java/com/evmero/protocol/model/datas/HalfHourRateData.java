package com.evmero.protocol.model.datas;

/**
 * The mean of a half hour's non-zero heart rates.
 */
public class HalfHourRateData {

    private TimeData time;
    private int rateValue;

    public HalfHourRateData(TimeData time, int rateValue) {
        this.time = time;
        this.rateValue = rateValue;
    }

    public TimeData getTime() {
        return time;
    }

    public int getRateValue() {
        return rateValue;
    }

    /**
     * The time's date, "yyyy-MM-dd", as the DAOs store and query it.
     */
    public String getDate() {
        return time.getDateForDb();
    }

    @Override
    public String toString() {
        return "HalfHourRateData{" +
                "time=" + time +
                ", rateValue=" + rateValue +
                '}';
    }
}
