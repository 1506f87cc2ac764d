/*
 * Thin static wrappers that write info-level and error-level messages, with or without a
 * throwable, to android.util.Log under the caller's tag.
 */
package com.vivo.unionsdk;

import android.util.Log;

public final class LogUtil {
    public static boolean isDebug = false;

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
