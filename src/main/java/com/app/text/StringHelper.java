/*
 * Small helpers that build strings and pass them to a Logger, or to Tracer.record under a
 * category.
 */
package com.app.text;

import com.common.core.sdk.logging.Logger;
import com.common.core.sdk.util.ValueChecker;
import com.common.core.sdk.util.trace.Tracer;

/**
 * 字符串拼接与日志工具类
 */
public final class StringHelper {
    public static String concat(String text1, String text2) {
        return text1 + text2;
    }
    /**
     * Logs str with the throwables first, then returns a new builder seeded with str2 for the
     * caller to extend.
     */
    public static StringBuilder logAndStartBuilder(Logger logger, String str, Throwable[] throwables, String str2) {
        logger.log(str, throwables);
        return new StringBuilder(str2);
    }
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Records the prefix followed by the decimal value, so prefix "n=" with value 5 gives "n=5".
     */
    public static void logWithValue(String prefix, long value, String category) {
        Tracer.record(category, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The category is passed as the first argument to Tracer.record, ahead of the joined text.
     */
    public static void logMessage(String prefix, String message, String category) {
        Tracer.record(category, new StringBuilder(prefix).append(message).toString());
    }

    public static boolean isValidLong(long value) {
        return ValueChecker.check(Long.valueOf(value));
    }
}
