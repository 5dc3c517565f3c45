/*
 * Four feature states, one of which FunctionSocailMsgData stores for each message source.
 */
package com.evmero.protocol.model.enums;

public enum EFunctionStatus {
    SUPPORT, UNSUPPORT, SUPPORT_OPEN, SUPPORT_CLOSE
}
