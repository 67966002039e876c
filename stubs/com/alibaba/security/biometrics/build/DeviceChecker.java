// Stand-in for the face SDK's device check interface, written from this app's DeviceInspector and
// DelegatingInspector, which implement it.
package com.alibaba.security.biometrics.build;

public interface DeviceChecker {
    /** Code of the first failed check of the last isDeviceSupported call, 0 when it passed. */
    int getErrorCode();

    /** Runs the device checks; isForeground true skips the restricted-environment check. */
    boolean isDeviceSupported(boolean isForeground);
}
