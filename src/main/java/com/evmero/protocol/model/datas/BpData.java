/*
 * Mutable holder for one blood-pressure detect result, handed to
 * IBPDetectDataListener.onDataChange. Every field has a plain getter and setter and no checks, so
 * any int is accepted.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.operate.BPOperater;

public class BpData {

    private int highPressure;
    private int lowPressure;
    private int progress;
    /**
     * Null until setStatus is called; the ints start at 0 and haveProgress starts false.
     */
    private BPOperater.BPDetectStatus status;
    private boolean haveProgress;

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public BPOperater.BPDetectStatus getStatus() {
        return status;
    }

    public void setStatus(BPOperater.BPDetectStatus status) {
        this.status = status;
    }

    public boolean isHaveProgress() {
        return haveProgress;
    }

    public void setHaveProgress(boolean haveProgress) {
        this.haveProgress = haveProgress;
    }

    /**
     * Prints all five fields, so a status that was never set shows as null.
     */
    @Override
    public String toString() {
        return "BpData{" +
                "highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                ", progress=" + progress +
                ", status=" + status +
                ", haveProgress=" + haveProgress +
                '}';
    }
}
