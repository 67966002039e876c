// Stand-in for the face SDK's sound service interface, written from this app's SoundPlayer, which
// implements it.
package com.alibaba.security.biometrics.build;

public interface SoundService {
    /** Queues the action's clip behind the one playing; returns the total wait in ms. */
    int playWithDelay(Liveness.LivenessAction action);

    void stop();

    void setMuted(boolean muted);

    /** Plays the action's clip now; returns its length in ms, 0 when muted or missing. */
    int play(Liveness.LivenessAction action);

    void release();

    /** Ms left on the clip playing, 0 when none. */
    long getRemainingTime();

    boolean isMuted();

    boolean isPlaying();
}
