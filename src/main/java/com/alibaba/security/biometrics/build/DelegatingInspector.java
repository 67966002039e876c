/*
 * Wraps a DeviceInspector built from the given context and passes both the support check and the
 * error-code query straight to it.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;

/**
 * 设备检查委托类，生成设备检查器
 */
public final class DelegatingInspector implements DeviceChecker {
    DeviceChecker deviceChecker;

    public DelegatingInspector(Context context) {
        // 初始化设备检查器
        deviceChecker = new DeviceInspector(context);
    }

    @Override
    public final int getErrorCode() {
        // The code is only meaningful after isDeviceSupported has run on this same delegate.
        return this.deviceChecker.getErrorCode();
    }

    @Override
    public final boolean isDeviceSupported(boolean isForeground) {
        return this.deviceChecker.isDeviceSupported(isForeground);
    }
}
