// Stand-in for the face SDK's page transition mode, written from this app's TransitionAnimator.
package com.alibaba.security.biometrics.transition;

public enum TransitionMode {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
    /** No animation. */
    NULL
}
