/*
 * One callback, OnSettingDataChange with a capital O, handing over a CustomSettingData.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.settings.CustomSettingData;

public interface ICustomSettingDataListener extends IListener {
    void OnSettingDataChange(CustomSettingData customSettingData);
}
