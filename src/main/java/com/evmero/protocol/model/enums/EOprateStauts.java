/*
 * Operation outcome. BPModelOprate gives UNKNOW to replies too short to parse.
 */
package com.evmero.protocol.model.enums;

public enum EOprateStauts {
    OPRATE_SUCCESS, OPRATE_FAIL, UNKNOW
}
