// Stand-in for the face SDK's window helpers, written from this app's DeviceInspector, which must
// know whether the page runs in Huawei's magic-window (split tablet) mode.
package com.alibaba.security.common.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Huawei's magic-window mode shows up as "hw-magic-windows" in the configuration's text.
     */
    public static boolean isInMagicWindow(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.toString().contains("hw-magic-windows");
    }
}
