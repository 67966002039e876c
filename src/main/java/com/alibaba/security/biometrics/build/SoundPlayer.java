/*
 * Plays the audio prompt for each liveness action on a dedicated background thread and keeps a
 * rough clock of when the current prompt will finish. playWithDelay schedules play on the handler
 * thread, delaying it until the previous prompt's estimated end, and returns how long the caller
 * should wait. play looks up a raw resource named after the action, with a language suffix outside
 * Chinese locales, rebuilds the MediaPlayer and starts it, then updates startTime and duration
 * from the real clip. stop, release, play and isPlaying synchronize on the instance, and the muted
 * flag short-circuits both playback entry points.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.security.common.log.RpLogger;

import java.io.IOException;
import java.util.Locale;

/**
 * 媒体播放器，提供动作播放方法
 */
public final class SoundPlayer implements SoundService {

    private static final String TAG = "MediaService";
    protected Context context;
    /**
     * Id of the raw resource last looked up by play; 0 means no resource with the built name
     * exists.
     */
    protected int resourceId;
    /**
     * 动作播放时长
     */
    private int duration;
    /**
     * 最近一次动作播放开始时间
     */
    private long startTime;
    /**
     * 是否设置了静音
     */
    protected boolean muted = false;
    protected MediaPlayer mediaPlayer;
    /**
     * Descriptor of the clip being played; it is closed when the next play starts, or closed and
     * nulled by the completion callback.
     */
    protected AssetFileDescriptor assetFileDescriptor;

    protected HandlerThread handlerThread;
    protected Handler handler;

    public SoundPlayer(Context context) {
        this.context = context;
        // The thread is started here and stays alive for the object's lifetime; every scheduled
        // play call runs on its looper, not on the caller's thread.
        handlerThread = new HandlerThread("face-sound-play-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // On KITKAT and above, play replaces this first player with MediaPlayer.create, so this
        // instance is used directly only on older API levels.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 根据不同的动作获取动作的总播放时长
     *
     * @param action 目标动作
     * @return 播放时长（毫秒）
     */
    private static int durationFor(final Liveness.LivenessAction action) {
        // These are fixed estimates in milliseconds, used for scheduling before the clip's real
        // length is known; any other action, DING included, gets 200.
        if (action == Liveness.LivenessAction.POS_PITCH_UP) {
            return 1620;
        } else if (action == Liveness.LivenessAction.MOUTH) {
            return 1350;
        } else if (action == Liveness.LivenessAction.POS_YAW) {
            return 1600;
        } else if (action == Liveness.LivenessAction.BLINK) {
            return 1400;
        } else if (action == Liveness.LivenessAction.DING) {
        }
            return 200;
    }

    @Override
    public final int playWithDelay(final Liveness.LivenessAction action) {
        if (muted) {
            return 0;
        }

        // This is the time left on the previous prompt: for example, one started 500 ms ago with
        // duration 1400 leaves 900 ms. Values below 0 or above 3000 ms are treated as stale and
        // set to 0.
        long millisLeft = duration + startTime - System.currentTimeMillis();
        if (millisLeft < 0 || millisLeft > 3 * 1000) {
            millisLeft = 0;
        }
        // Updated before posting, so the estimate covers the queued prompt even though play runs
        // later and may overwrite both fields.
        startTime = System.currentTimeMillis();
        duration = durationFor(action);
        // 音频是延后播放
        if (millisLeft > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    play(action);
                }
            }, millisLeft);
        } else {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    play(action);
                }
            });
        }
        // The total wait for the caller is the new estimate plus any delay, for example 1400 + 900
        // = 2300 ms.
        return (int) (duration + millisLeft);
    }

    @Override
    public final synchronized void stop() {
        try {
            // isPlaying is also synchronized, but the lock is reentrant, so calling it here does
            // not block.
            if (isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public final void setMuted(final boolean muted) {
        // Unmuting only clears the flag; nothing is replayed.
        this.muted = muted;
        if (this.muted) {
            stop();
        }
    }

    @Override
    public final synchronized int play(Liveness.LivenessAction action) {
        try {
        if (muted) {
            return 0;
        }
        duration = durationFor(action);

        Context context = this.context;
        Resources resources = context.getResources();
            String raw = action.resourceName;
        // Chinese locales use the bare resource name, while other languages append their code, so
        // a name X becomes X_en for English.
        String language = Locale.getDefault().getLanguage();
        String str_chinese = Locale.CHINA.getLanguage();
        if(!language.equals(str_chinese))
            raw = raw + "_" + Locale.getDefault().getLanguage();
            resourceId = resources.getIdentifier(raw,
                        "raw", context.getPackageName());
        // When no raw resource matches, 0 is returned without touching the player.
        if (resourceId == 0) {
            return 0;
        }
        // On KITKAT and above, the old player is released and a fresh one is created; create can
        // return null, which leads to returning the estimate below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            release();
            mediaPlayer = MediaPlayer.create(context, resourceId);
        }

        if (mediaPlayer == null) {
            return duration;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // reset returns the player to idle so a new data source can be set, even when create has
        // already loaded one.
        mediaPlayer.reset();
        try {
            if (assetFileDescriptor != null) {
                assetFileDescriptor.close();
            }

            // The previous descriptor is closed before a new one is opened, so at most one is held
            // at a time.
            assetFileDescriptor = this.context.getResources().openRawResourceFd(resourceId);

            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        if (assetFileDescriptor != null) {
                            assetFileDescriptor.close();
                            assetFileDescriptor = null;
                        }
                    } catch (IOException e) {
                        RpLogger.logThrowable(TAG, e);
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            startTime = System.currentTimeMillis();
            // Set only after start succeeds, replacing the estimate with the clip's actual length;
            // if any step fails, the failure is reported and the estimate is returned instead.
            duration = mediaPlayer.getDuration();
        } catch (Throwable throwable) {
            ErrorReporter.getInstance().report(throwable);
        }

        return duration;
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
        // Reached only when an exception escapes the outer block.
        return 0;
    }

    @Override
    public final synchronized void release() {
        if (mediaPlayer == null) {
            return;
        }

        try {
            // The completion callback is detached before releasing, and the field is nulled so
            // that later isPlaying and play calls see no player.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public final long getRemainingTime() {
        long l = startTime + duration - System.currentTimeMillis();
        // Uses the same 0–3000 ms window as playWithDelay: for example, a 1400 ms duration started
        // 2000 ms ago gives -600, which returns 0.
        return l < 0L || l > 3000L ? 0L : l;
    }

    @Override
    public final boolean isMuted() {
        return muted;
    }

    @Override
    public final synchronized boolean isPlaying() {
        try {
            // A player that throws, for example in an illegal state, is reported as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Throwable t) {
            return false;
        }
    }
}
