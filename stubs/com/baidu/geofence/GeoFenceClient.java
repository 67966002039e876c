// Plain stand-in for the Baidu geofence SDK's GeoFenceClient, written from this app's calls. A district fence is
// "created" at once (code 7, the add-success code the app checks) and reported to the listener on the main thread
// after the current message. The client then takes one fix from the location stand-in (LocationClient) and
// broadcasts the fence's initial status on the pending-intent action, as an int extra under the key the app reads
// ("3"): 24 when the fix's address contains the fence's district keyword (inside), 25 when not (outside), 18 when the
// fix has no address (location failed).
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    static final int ADDGEOFENCE_SUCCESS = 7;
    static final String BUNDLE_KEY_FENCESTATUS = "3";
    static final int STATUS_LOCFAIL = 18;
    static final int INIT_STATUS_IN = 24;
    static final int INIT_STATUS_OUT = 25;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String action;
    private final List<LocationClient> locationClients = new ArrayList<>();
    private int activateAction;
    private int inCount;
    private int outCount;
    private int stayCount;
    private int stayTime;
    private boolean highAccuracy;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    public void setTriggerCount(int inCount, int outCount, int stayCount) {
        this.inCount = inCount;
        this.outCount = outCount;
        this.stayCount = stayCount;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void isHighAccuracyLoc(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void addGeoFence(String keyword, final String customId) {
        final GeoFence fence = new GeoFence(keyword, customId);
        fences.add(fence);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fences.contains(fence)) return;
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(Collections.singletonList(fence), ADDGEOFENCE_SUCCESS, customId);
                }
                locate(fence);
            }
        });
    }

    private void locate(final GeoFence fence) {
        LocationClient locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClients.add(locationClient);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (!fences.contains(fence) || action == null) return;
                String address = location.getAddrStr();
                int status = address == null ? STATUS_LOCFAIL
                        : address.contains(fence.getKeyword()) ? INIT_STATUS_IN : INIT_STATUS_OUT;
                Intent intent = new Intent(action);
                intent.putExtra(BUNDLE_KEY_FENCESTATUS, status);
                context.sendBroadcast(intent);
            }
        });
        locationClient.start();
    }

    public void removeGeoFence() {
        fences.clear();
        for (LocationClient locationClient : locationClients) {
            locationClient.stop();
        }
        locationClients.clear();
    }
}
