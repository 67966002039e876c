// Stand-in for com.common.core's tracer, written from this app's StringHelper, which records one
// line per call under a category.
package com.common.core.sdk.util.trace;

import android.util.Log;

public final class Tracer {
    private Tracer() {
    }

    /** Writes the line to the Android log with the category as tag. */
    public static void record(String category, String message) {
        Log.d(category, message);
    }
}
