// Stand-in for the face SDK's JNI bridge, written from this app's DeviceInspector, which only asks
// whether the native algorithm library could be loaded.
package com.alibaba.security.biometrics.jni;

public final class ALBiometricsJni {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("ALBiometricsJni");
            loaded = true;
        } catch (Throwable t) {
            // No native library for this device or host: the face check reports -10200.
            loaded = false;
        }
    }

    private ALBiometricsJni() {
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
