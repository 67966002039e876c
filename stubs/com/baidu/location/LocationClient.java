// Plain stand-in for the Baidu location SDK's LocationClient, written from this app's calls. It is the device: on
// start() it reports one fix to its registered listeners (on the main thread, after the current message). The fix's
// address is the system property "baidu.location.address" (default: an address in Harbin); it is left out when the
// option did not ask for one, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    static final String DEFAULT_ADDRESS = "中国黑龙江省哈尔滨市南岗区";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = currentLocation(option.isNeedAddress);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation currentLocation(boolean withAddress) {
        return new BDLocation(withAddress ? System.getProperty("baidu.location.address", DEFAULT_ADDRESS) : null);
    }
}
