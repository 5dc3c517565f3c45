/*
 * One sleep session: the cali_flag, quality, wake count, deep, low and total sleep times, a
 * sleepLine string, and the sleepDown and sleepUp times. Only sleepLine has a setter; every other
 * field is fixed by the constructor. getDate derives the storage key from sleepUp alone.
 */
package com.evmero.protocol.model.datas;

public class SleepData {

    private int cali_flag;
    private int sleepQulity;
    private int wakeCount;
    private int deepSleepTime;
    private int lowSleepTime;
    /**
     * allSleepTime is stored as given, and the constructor never checks that it equals
     * deepSleepTime plus lowSleepTime.
     */
    private int allSleepTime;
    private String sleepLine;
    private TimeData sleepDown;
    private TimeData sleepUp;

    /**
     * Takes nine positional arguments with the two TimeData values last, sleepDown before sleepUp.
     * Swapping those two compiles silently but changes which day getDate reports.
     */
    public SleepData(int cali_flag, int sleepQulity, int wakeCount, int deepSleepTime, int lowSleepTime, int allSleepTime, String sleepLine, TimeData sleepDown, TimeData sleepUp) {
        this.cali_flag = cali_flag;
        this.sleepQulity = sleepQulity;
        this.wakeCount = wakeCount;
        this.deepSleepTime = deepSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.allSleepTime = allSleepTime;
        this.sleepLine = sleepLine;
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
    }

    public int getCali_flag() {
        return cali_flag;
    }

    public int getSleepQulity() {
        return sleepQulity;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    public TimeData getSleepDown() {
        return sleepDown;
    }

    public TimeData getSleepUp() {
        return sleepUp;
    }

    /**
     * The date of waking, "yyyy-MM-dd", as SleepDataDao stores and queries it.
     */
    public String getDate() {
        // Keys the record by sleepUp rather than sleepDown, so a session that crosses midnight is
        // filed under the later day. Throws NullPointerException when sleepUp is null.
        return sleepUp.getDateForDb();
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "cali_flag=" + cali_flag +
                ", sleepQulity=" + sleepQulity +
                ", wakeCount=" + wakeCount +
                ", deepSleepTime=" + deepSleepTime +
                ", lowSleepTime=" + lowSleepTime +
                ", allSleepTime=" + allSleepTime +
                ", sleepLine=" + sleepLine +
                ", sleepDown=" + sleepDown +
                ", sleepUp=" + sleepUp +
                '}';
    }
}
