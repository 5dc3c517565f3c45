/*
 * Writes info-level messages to the Android log, all under one fixed tag.
 */
package com.evmero.protocol.util;

import android.util.Log;

public class VPLogger {
    private final static String TAG = "VPLogger";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
