/*
 * Reads this app's own version number and version name, both through one shared package manager
 * lookup.
 */
package com.evranix.lawenforcement.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public final class AppInfo {

    /**
     * 当前版本号, compared with the server's editionNo
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 当前版本名称, shown on the profile tab
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask for only the basic PackageInfo, which already holds both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
