/*
 * Forwards messages to android.util.Log under one fixed tag, putting the caller's label and a '#'
 * in front of each message. Each method returns early when the static enabled flag is false, so
 * clearing that flag silences all of them.
 */
package com.alibaba.security.common.log;

import android.util.Log;

/**
 * Log Manager
 */
public final class RpLogger {


    /**
     * whether open logger
     */
    public static boolean enabled = true;

    /**
     * Every method shares this one Android tag, so the caller's label goes into the message text
     * instead.
     */
    private static String tag = "RPVerify";

    public static void debug(String tagString, String log) {
        if (!enabled) {
            return;
        }
        // Messages longer than 4000 characters are split into consecutive slices, and each slice
        // is logged with the same label prefix. For example, 9000 characters give slices 0–4000,
        // 4000–8000 and 8000–9000. Exactly 4000 characters go out in one call. A null log throws
        // here because length() is called on it.
        if (log.length() > 4000) {
            for (int i = 0; i < log.length(); i += 4000) {
                if (i + 4000 < log.length()) {
                    Log.d(tag, tagString + "#" + log.substring(i, i + 4000));
                } else {
                    Log.d(tag, tagString + "#" + log.substring(i, log.length()));
                }
            }
        } else {
            Log.d(tag, tagString + "#" + log);
        }
    }

    public static void errorWithThrowable(String className, String log, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.e(tag, className + "#" + log, t);
    }

    public static void logThrowable(String className, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.e(tag, className, t);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String tagString, String log) {
        if (!enabled) {
            return;
        }

        Log.i(tag, tagString + "#" + log);
    }

    public static void error(String tagString, String log) {
        if (!enabled) {
            return;
        }

        Log.e(tag, tagString + "#" + log);
    }

    public static void warn(String tagString, String log) {
        if (!enabled) {
            return;
        }

        Log.w(tag, tagString + "#" + log);
    }

    public static void verbose(String tagString, String log) {
        if (!enabled) {
            return;
        }

        Log.v(tag, tagString + "#" + log);
    }
}
