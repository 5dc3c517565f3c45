/*
 * Bundles three half-hour lists (rate, sport and blood pressure) with a whole-day step count. All
 * four values are fixed at construction because the class has no setters. The getters return the
 * very list references the constructor received, so a caller who changes a list changes what this
 * object shows.
 */
package com.evmero.protocol.model.datas;

import java.util.List;

/**
 * A day's five-minute records by half hour; allStep is the day's steps.
 */
public class OriginHalfHourData {

    /**
     * The three lists are independent: nothing requires them to share a length or order, or even
     * to be non-null.
     */
    private List<HalfHourRateData> halfHourRateDatas;
    private List<HalfHourSportData> halfHourSportDatas;
    private List<HalfHourBpData> halfHourBps;
    /**
     * allStep is stored as passed and is never checked against the sum of the step values in
     * halfHourSportDatas.
     */
    private int allStep;

    public OriginHalfHourData(List<HalfHourRateData> halfHourRateDatas, List<HalfHourSportData> halfHourSportDatas, List<HalfHourBpData> halfHourBps, int allStep) {
        this.halfHourRateDatas = halfHourRateDatas;
        this.halfHourSportDatas = halfHourSportDatas;
        this.halfHourBps = halfHourBps;
        this.allStep = allStep;
    }

    public List<HalfHourRateData> getHalfHourRateDatas() {
        return halfHourRateDatas;
    }

    public List<HalfHourSportData> getHalfHourSportDatas() {
        return halfHourSportDatas;
    }

    public List<HalfHourBpData> getHalfHourBps() {
        return halfHourBps;
    }

    public int getAllStep() {
        return allStep;
    }

    @Override
    public String toString() {
        return "OriginHalfHourData{" +
                "halfHourRateDatas=" + halfHourRateDatas +
                ", halfHourSportDatas=" + halfHourSportDatas +
                ", halfHourBps=" + halfHourBps +
                ", allStep=" + allStep +
                '}';
    }
}
