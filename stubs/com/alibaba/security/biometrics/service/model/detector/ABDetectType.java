// Stand-in for the face SDK's detection step type, written from this app's FaceDetectHints, which
// picks a guide animation and a hint text per step.
package com.alibaba.security.biometrics.service.model.detector;

public enum ABDetectType {
    NONE,
    BLINK,
    BLINK_STILL,
    MOUTH,
    MOUTH_STILL,
    POS_YAW,
    YAW_STILL,
    POS_YAW_LEFT,
    POS_YAW_RIGHT,
    POS_PITCH_UP,
    POS_PITCH_DOWN,
    PITCH_STILL
}
