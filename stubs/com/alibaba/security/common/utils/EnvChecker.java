// Stand-in for the face SDK's environment checks, written from this app's DeviceInspector
// (-10100 environment check failed, -10105 environment restricted).
package com.alibaba.security.common.utils;

import android.os.Build;

public final class EnvChecker {
    private EnvChecker() {
    }

    /**
     * The camera calls the face check makes (Camera.getNumberOfCameras / getCameraInfo) exist from
     * API 9 on.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * An emulator has no real front camera to check a live face with, so it counts as restricted.
     */
    public static boolean isRestricted() {
        return "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
