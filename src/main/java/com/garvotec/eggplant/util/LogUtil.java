package com.garvotec.eggplant.util;

import android.util.Log;

/**
 * Logcat output under one app tag.
 */
public class LogUtil {
    private static final String TAG = "Eggplant";

    public static void log(String msg) {
        // Debug level. Filtering logcat by the app tag shows every message sent through the
        // one-argument methods.
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Error level; no throwable is attached.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Plain standard output (logcat tag "System.out").
     */
    public static void print(String msg) {
        System.out.println(msg);
    }
}
