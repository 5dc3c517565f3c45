/*
 * SPO2HOperate indexes values() by a reply byte, so the order of these constants is part of how
 * replies decode.
 */
package com.evmero.protocol.model.enums;

public enum EDeviceStatus {
    FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP, DETECT_FTG
}
