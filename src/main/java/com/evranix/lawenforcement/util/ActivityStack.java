/*
 * Keeps one static, app-wide map from a class to an activity instance, so that every registered
 * screen can be closed at once. putActivity registers an activity and removeActivity drops it.
 * finishAll finishes each activity that is not already finishing, in the order they were
 * registered, and then empties the map.
 */
package com.evranix.lawenforcement.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

////////////////////////////////////////////////////////////////////////
//  类名：    ActivityStack（Activity管理栈）
//  作用：    Activity管理栈，可用于关闭，销毁应用用到的所有界面。
//
////////////////////////////////////////////////////////////////////////
public final class ActivityStack {
    /**
     * LinkedHashMap keeps insertion order, and finishAll iterates in that order. Putting the same
     * class again replaces the earlier activity.
     */
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<Class<?>, Activity>();

    public static void finishAll() {

        if (activities != null && activities.size() > 0) {

            for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {
                // Skipping activities that are already finishing avoids calling finish on them
                // twice.
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
        }
        // The map is cleared even when it was empty, so nothing registered survives a finishAll.
        activities.clear();
    }

    public static void removeActivity(Activity activity) {
        // Removal uses the activity's runtime class as the key, so it only finds the entry if
        // putActivity was given that same class.
        if (activities.containsValue(activity))
            activities.remove(activity.getClass());
    }

    public static void putActivity(Activity activity, Class<?> instance) {
        activities.put(instance, activity);

    }

}
