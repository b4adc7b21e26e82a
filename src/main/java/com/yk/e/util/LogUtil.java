/*
 * Writes to Android's log; info and logError read ApkDownloader.logTag on every call, so changing
 * it affects later lines.
 */
package com.yk.e.util;

import android.util.Log;

public final class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(ApkDownloader.logTag, msg);
    }

    public static void logError(Throwable e) {
        Log.e(ApkDownloader.logTag, String.valueOf(e), e);
    }
}
