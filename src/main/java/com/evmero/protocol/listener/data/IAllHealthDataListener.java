package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;

public interface IAllHealthDataListener extends IListener {
    /**
     * Climbs to exactly 1.0f as each day of the read ends.
     */
    void onProgress(float progress);

    void onSleepDataChange(SleepData sleepData);

    void onReadSleepComplete();

    void onOringinFiveMinuteDataChange(OriginData originData);

    /**
     * A day's five-minute records grouped by half hour.
     */
    void onOringinHalfHourDataChange(OriginHalfHourData originHalfHourData);

    void onReadOriginComplete();
}
