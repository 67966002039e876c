// Stand-in for the face SDK's cached settings, written from this app's DeviceInspector, which asks
// whether the Huawei magic-window check is wanted.
package com.alibaba.security.biometrics.service.common;

public final class GetCacheDataManager {
    private static final GetCacheDataManager INSTANCE = new GetCacheDataManager();

    /** Off unless the verification settings ask for it. */
    private boolean useHwMagicWindow;

    private GetCacheDataManager() {
    }

    public static GetCacheDataManager getInstance() {
        return INSTANCE;
    }

    public boolean getUseHwMagicWindow() {
        return useHwMagicWindow;
    }
}
