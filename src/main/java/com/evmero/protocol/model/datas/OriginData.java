/*
 * Mutable record of a TimeData and three int readings (rate, step and sport), built up field by
 * field through setters.
 */
package com.evmero.protocol.model.datas;

/**
 * One five-minute record of the band.
 */
public class OriginData {

    /**
     * time stays null until setTime runs, and the three ints default to 0, so an unset reading
     * cannot be told apart from a real 0.
     */
    private TimeData time;
    private int rateValue;
    private int stepValue;
    private int sportValue;

    public TimeData getTime() {
        return time;
    }

    public void setTime(TimeData time) {
        this.time = time;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    @Override
    public String toString() {
        return "OriginData{" +
                "time=" + time +
                ", rateValue=" + rateValue +
                ", stepValue=" + stepValue +
                ", sportValue=" + sportValue +
                '}';
    }
}
