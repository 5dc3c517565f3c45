/*
 * Set by startDetectBP before the detect command; receives BpData readings.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpData;

public interface IBPDetectDataListener extends IListener {
    void onDataChange(BpData bpData);
}
