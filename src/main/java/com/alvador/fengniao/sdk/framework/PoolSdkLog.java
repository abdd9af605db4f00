/*
 * Wraps android.util.Log under the PoolSDK tag and drops every message until setIsShowLog(true) is
 * called; output is off at start.
 */
package com.alvador.fengniao.sdk.framework;

import android.util.Log;

/**
 * 调试日志类
 */
public class PoolSdkLog {
    private static boolean isShowLog = false;

    private static String LOG_TAG = "PoolSDK";

    public static void logInfo(String msg) {
        if (isShowLog) Log.i(LOG_TAG, msg);
    }

    public static void logError(String msg) {
        if (isShowLog) Log.e(LOG_TAG, msg);
    }

    public static void logError(String msg, Throwable tr) {
        if (isShowLog) Log.e(LOG_TAG, msg, tr);
    }

    public static void setIsShowLog(boolean v) {
        isShowLog = v;
    }
}
