// Stand-in for com.common.core's logger, written from this app's StringHelper, which logs a
// message with the throwables that go with it.
package com.common.core.sdk.logging;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** The message goes to the Android log under the tag, then one warning per throwable. */
    public void log(String message, Throwable... throwables) {
        Log.i(tag, message);
        if (throwables == null) {
            return;
        }
        for (Throwable throwable : throwables) {
            Log.w(tag, message, throwable);
        }
    }
}
