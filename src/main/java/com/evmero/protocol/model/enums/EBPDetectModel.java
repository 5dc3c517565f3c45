/*
 * Two blood-pressure modes. BPModelOprate maps a mode byte of 1 to PRIVATE and any other value to
 * PUBLIC.
 */
package com.evmero.protocol.model.enums;

public enum EBPDetectModel {
    DETECT_MODEL_PUBLIC, DETECT_MODEL_PRIVATE
}
