/*
 * Readies the tracking singleton for use: init stores the context, resets the batch size to the
 * default of 10, and restarts the five-second upload timer.
 */
package com.alibaba.security.common.track;

import android.content.Context;

import com.alibaba.security.common.track.manager.TrackManager;

import java.io.Serializable;

/**
 * 埋点入口代码
 */
public final class TrackInitializer {

    public static void init(Context paramContext) {
        TrackManager  intragram = TrackManager.getInstance();
        intragram.context = paramContext;
        intragram.batchConfig = TrackManager.createBatchConfig();
        // Removing any pending message 1 first keeps repeated init calls from stacking timers. The
        // new message reaches uploadNow(false) after 5000 ms.
        intragram.handler.removeMessages(1);
        intragram.handler.sendEmptyMessageDelayed(1, 5000L);
    }

    public static final class TrackConfig implements Serializable {
        public int batchSize;

        TrackConfig(int paramInt) {
            batchSize = paramInt;
        }

        public static final class TrackConfigBuilder implements Serializable {
            public int batchSize;

            public final TrackConfig build() {
                return new TrackConfig(batchSize);
            }
        }
    }
}
