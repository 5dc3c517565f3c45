/*
 * Saves and reads strings in one private preferences file, opened through the application context.
 */
package com.zalbeno.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's saved values (the bound mac, the next upload date).
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "hband";

    private final SharedPreferences sharedPreferences;

    private SharedPreferencesHelper(Context context) {
        // Using the application context keeps a helper from holding a shorter-lived Activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        // A new helper is made on each call; every helper reads and writes the same file.
        return new SharedPreferencesHelper(context);
    }

    public void putString(String key, String value) {
        // commit writes to disk synchronously, on the calling thread.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
