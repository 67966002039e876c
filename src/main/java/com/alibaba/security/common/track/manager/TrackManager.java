/*
 * Buffers track events and hands them to an UploadListener in batches. track() and the body of
 * uploadNow() run as tasks on a one-thread executor, so pendingEvents is added to and cleared in
 * submission order. TrackHandler, on the main looper, turns message 1 into uploadNow(false) every
 * five seconds. A flush happens when the buffer reaches batchConfig.batchSize or when that timer
 * fires. uploadNow(true) flushes and then stops the timer until the next track() call restarts it.
 */
package com.alibaba.security.common.track.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.common.track.TrackInitializer.TrackConfig;
import com.alibaba.security.common.track.upload.UploadListener;
import com.alibaba.security.common.track.model.ClientInfo;
import com.alibaba.security.common.track.model.TrackEvent;
import com.alibaba.security.common.log.RpLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 埋点管理类
 */
public final class TrackManager {

    public static boolean debugEnabled = false;

    public ClientInfo clientInfo;

    public Context context;

    public TrackHandler handler = new TrackHandler(this);

    /**
     * pending track points
     */
    private List<TrackEvent> pendingEvents = new ArrayList<>();
    /**
     * This starts at batch size 10, and TrackInitializer.init replaces it with the same default.
     */
    public TrackConfig batchConfig = createBatchConfig();

    /**
     * Upload Executor
     */
    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Receives each flushed batch. While this is null, uploads are skipped and pendingEvents keeps
     * growing.
     */
    public UploadListener uploader;

    private TrackManager() {
    }

    /**
     * singleton
     *
     * @return TrackManager
     */
    public static TrackManager getInstance() {
        return InstanceHolder.instance;
    }

    public static TrackConfig createBatchConfig() {
        TrackConfig.TrackConfigBuilder local =
                new TrackConfig.TrackConfigBuilder();
        local.batchSize = 10;
        return local.build();
    }

    /**
     * 调度上传
     * @param paramBoolean 是否释放（为 false 时重新开始倒计时）
     */
    private void scheduleUpload(boolean paramBoolean) {
        // With release true, the timer is only cancelled, and no timed flush happens until track()
        // finds no message 1 and posts a new one. With false, a full 5000 ms countdown restarts.
        handler.removeMessages(1);
        if (!paramBoolean) {
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    public final void uploadNow(final boolean paramBoolean) {
        if (debugEnabled) {
            RpLogger.debug("RPTrackManager", "uploadNow: " + paramBoolean + " size: " + this.pendingEvents.size());
        }
        // This emptiness check runs on the caller's thread, not the executor, and only the timer
        // is handled when nothing is buffered.
        if (this.pendingEvents.isEmpty()) {
            scheduleUpload(paramBoolean);
            return;
        }
        Runnable task = new Runnable() {
            public final void run() {
                if (TrackManager.debugEnabled) {
                    RpLogger.debug(
                            "RPTrackManager",
                            "uploadNow: " + pendingEvents.size() + " release： " + paramBoolean
                    );
                }
                if (!pendingEvents.isEmpty()) {
                    if (TrackManager.debugEnabled) {
                        Iterator<TrackEvent> events = pendingEvents.iterator();
                        while (events.hasNext()) {
                            TrackEvent trackEvent = events.next();
                            RpLogger.debug("RPTrackManager", "uploadNow: " + trackEvent.action);
                        }
                    }
                    // Collections.copy needs a destination at least as long as the source, so the
                    // list is pre-filled with nulls of the same size. The uploader then gets its
                    // own list instead of the buffer that is cleared next.
                    List<TrackEvent> upEvents = new ArrayList<TrackEvent>(Arrays.asList(new TrackEvent[pendingEvents.size()]));
                    Collections.copy(upEvents, pendingEvents);
                    if (uploader != null) {
                        uploader.upload(upEvents);
                        pendingEvents.clear();
                    }
                }
                // This runs whether or not anything was sent, so the timer keeps cycling even
                // while no uploader is set.
                scheduleUpload(paramBoolean);
            }
        };
        executor.execute(task);
    }

    public final void track(final TrackEvent paramTrackEvent) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                pendingEvents.add(paramTrackEvent);
                // The countdown starts only if none is pending, so a steady stream of events does
                // not keep pushing the timed flush back.
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(1, 5000L);
                }
                int batchSize = batchConfig.batchSize;
                // This is the size-triggered flush. With the default batchSize of 10, the tenth
                // buffered event sends all ten at once. Unlike uploadNow, this path leaves the
                // timer as it is.
                if (pendingEvents.size() >= batchSize) {
                    if (!pendingEvents.isEmpty()) {
                        if (debugEnabled) {
                            Iterator<TrackEvent> events = pendingEvents.iterator();
                            while (events.hasNext()) {
                                TrackEvent trackEvent = events.next();
                                RpLogger.debug("RPTrackManager", "uploadNow: " + trackEvent.action);
                            }
                        }
                        List<TrackEvent> upEvents = new ArrayList<>(Arrays.asList(new TrackEvent[pendingEvents.size()]));
                        Collections.copy(upEvents, pendingEvents);
                        if (uploader != null) {
                            uploader.upload(upEvents);
                            pendingEvents.clear();
                        }
                    }
                }
            }
        };
        executor.execute(task);
    }

    /**
     * 用于上报
     */
    public static final class TrackHandler extends Handler {
        private final TrackManager manager;

        public TrackHandler(TrackManager paramTrackManager) {
            // Binding to the main looper means timer messages are handled on the main thread,
            // whichever thread posts them.
            super(Looper.getMainLooper());
            manager = paramTrackManager;
        }

        @Override
        public final void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            switch (paramMessage.what) {
                default:
                    break;
                case 1:
                    manager.uploadNow(false);
                    break;
                case 2:
                    if (debugEnabled) {
                        RpLogger.error("RPTrackManager", "remove time handler");
                    }
                    // Message 2 clears every pending message and callback on this handler, which
                    // stops the upload timer.
                    manager.handler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    }

    /**
     * 单例模式：静态内部类持有
     */
    static final class InstanceHolder {
        private static final TrackManager instance = new TrackManager();
    }
}
