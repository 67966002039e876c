/*
 * Decides whether the device can run face detection by running a fixed sequence of checks and
 * recording a numeric error code for the first one that fails. isDeviceSupported delegates to
 * checkDevice, which clears the stored code, tries each condition in turn and stops at the first
 * failure. getErrorCode then returns that code, or 0 after a pass, so callers should read it only
 * after a check, since it reflects the most recent call.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.alibaba.security.biometrics.jni.ALBiometricsJni;
import com.alibaba.security.biometrics.service.common.GetCacheDataManager;
import com.alibaba.security.common.utils.EnvChecker;
import com.alibaba.security.common.utils.WindowUtils;

/**
 * 设备检查器，判断设备是否满足检测需求
 * 错误码：
 * 1. -10100：运行环境检查未通过
 * 2. -10104：cpu架构不受支持
 * 3. -10105：运行环境受限
 * 4. -10200：NDK so库未加载
 * 5. -10101：无前置摄像头
 * 6. -10107：Magic Window 模式下不支持
 */
public final class DeviceInspector implements DeviceChecker {
    private static final String TAG = "CommonInspector";

    private final Context context;
    /**
     * Holds 0 until a check fails and is overwritten on every checkDevice call.
     */
    private int errorCode;

    public DeviceInspector(Context context) {
        this.context = context;
    }

    private static boolean hasFrontCamera() {
        try {
            int numberOfCameras = 0;
            int SDKVersion;
            // Build.VERSION.SDK is the API level as a string; on level 8 or below the camera count
            // stays 0, so the method reports no front camera.
            SDKVersion = Integer.parseInt(Build.VERSION.SDK);
            if (SDKVersion > 8) {
                numberOfCameras = Camera.getNumberOfCameras();
            }

            for (int i = 0; i < numberOfCameras; i++) {
                try {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        return true;
                    }
                } catch (Throwable t) {
                    // 读取单个摄像头信息失败时继续检查下一个
                }
            }
        } catch (Throwable t) {
            // Any failure while reading the API level or the camera count counts as having no
            // front camera.
            return false;
        }
        return false;
    }

    private boolean checkDevice(boolean checkForeground) {
        // Reset first so a passing check leaves 0 rather than the code of an earlier failure.
        this.errorCode = 0;
        int errorCode;

        if (!EnvChecker.isSupported()) {
            errorCode = -10100;
        } else if(!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) { // 该设备非arm或x86架构
               errorCode = -10104;
        } else if (!checkForeground && EnvChecker.isRestricted()) {
            // The restricted-environment check is skipped when checkForeground is true, so a
            // foreground check can pass here where a background one fails.
            errorCode = -10105;
        } else if (!ALBiometricsJni.isLoaded()) { // NDK so库加载失败
            errorCode = -10200;
        } else if (!hasFrontCamera()) { // 如果无前置摄像头
            errorCode = -10101;
        } else if (GetCacheDataManager.getInstance().getUseHwMagicWindow() && WindowUtils.isInMagicWindow(context)) { // Magic Window 模式下不支持
            errorCode = -10107;
        } else {
            // Returning here skips the assignment below, leaving errorCode at 0.
            return true;
        }
        this.errorCode = errorCode;
        return false;
    }


    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final boolean isDeviceSupported(boolean checkForeground) {
        return checkDevice(checkForeground);
    }
}
