/*
 * A Runnable that, when run, clears Glide's disk cache for the stored context; cleanCache starts
 * it on its own thread.
 */
package com.evranix.lawenforcement.util;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class ClearDiskCacheTask implements Runnable {
    final CacheSizeCalculator calculator;
    final Context context;

    public ClearDiskCacheTask(CacheSizeCalculator calculator, Context context) {
        this.calculator = calculator;
        this.context = context;
    }

    @Override
    public final void run() {
        Glide.get(context).clearDiskCache();
    }
}
