/*
 * Set by readDetectBP before the read command; receives the band's BpSettingData.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpSettingData;

public interface IBPSettingDataListener extends IListener {
    void onDataChange(BpSettingData bpSettingData);
}
