/*
 * Writes debug and info lines under Constant.ALL_TAG; String.valueOf turns a null message into
 * "null".
 */
package com.garmenex.project.utils;

import android.util.Log;

import com.garmenex.project.config.Constant;

/**
 * Log lines under the app's tag.
 */
public class LogUtils {

    public static void d(String msg) {
        Log.d(Constant.ALL_TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(Constant.ALL_TAG, String.valueOf(msg));
    }
}
