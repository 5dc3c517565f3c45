/*
 * Passes each level's tag and message unchanged to the matching android.util.Log method, so the
 * Orhanobut logger writes straight to logcat.
 */
package com.zalbeno.bluetooth;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;

/**
 * Sends each of the logger's levels to android.util.Log.
 */
public class CustomLogAdapter implements LogAdapter {
    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        // Log.wtf reports a condition that should never happen, and under some system settings it
        // can end the process.
        Log.wtf(tag, message);
    }
}
