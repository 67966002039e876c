// Stand-in for the face SDK's liveness action list, written from this app's SoundPlayer, which
// plays one raw sound per action (looked up by name; "_<language>" is appended outside Chinese).
package com.alibaba.security.biometrics.build;

public final class Liveness {
    public enum LivenessAction {
        BLINK("rp_face_blink"),
        MOUTH("rp_face_mouth"),
        POS_YAW("rp_face_yaw"),
        POS_PITCH_UP("rp_face_pitch_up"),
        DING("rp_face_ding");

        /** Name of the raw resource holding the action's sound. */
        public final String resourceName;

        LivenessAction(String resourceName) {
            this.resourceName = resourceName;
        }
    }
}
