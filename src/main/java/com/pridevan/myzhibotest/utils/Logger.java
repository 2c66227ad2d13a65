/*
 * Logs at error level under one fixed tag. String.valueOf turns a null message into "null", so
 * Log.e never receives null.
 */
package com.pridevan.myzhibotest.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "myzhibotest";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
