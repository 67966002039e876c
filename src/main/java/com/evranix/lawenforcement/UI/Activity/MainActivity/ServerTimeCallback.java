/*
 * Fills the certificates screen's clock from a server time. On a 200 response with statusCode 200,
 * it reads "data" as epoch milliseconds, writes the date, hour, minute and second into the
 * activity's text views and reveals timeLayout. It then starts the activity's clockTimer running
 * clockTask once a second. A request error or a JSONException also falls back to showCurrentTime.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.util.Log;
import android.view.View;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the server-time request. A non-200 HTTP code or a non-200 statusCode both fall back
 * to showCurrentTime.
 */
final class ServerTimeCallback extends StringCallback {
    /**
     * Supplies every view the callback writes to, as well as clockTimer and clockTask.
     */
    final LawEnforcementCertificatesActivity activity;

    ServerTimeCallback(LawEnforcementCertificatesActivity activity) {
        this.activity = activity;
    }

    //请求获取服务器时间
    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        Log.e("onError:", "LawEnforcementCertificatesActivity: 获取服务器时间++错误");
        this.activity.showCurrentTime();
    }

    //请求获取服务器时间
    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "LawEnforcementCertificatesActivity: 获取服务器时间++请求成功");
        Log.e("请求成功后返回的信息: ", "" + response.body());
        if (response.code() == 200) {
            try {
                JSONObject json = new JSONObject(response.body());
                if (json.getInt("statusCode") == 200) {
                    activity.timeLayout.setVisibility(View.VISIBLE);
                    // "data" is read as a string and must hold decimal milliseconds, for example
                    // "1000" for one second after the epoch.
                    Long time = Long.parseLong(json.getString("data"));
                    // Each pattern formats the same instant in the device's default time zone.
                    // "HH" is 24-hour, so 3:05:09 pm local gives "15", "05" and "09".
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
                    Log.e("时间格式: ", date);
                    String hour = new SimpleDateFormat("HH").format(new Date(time));
                    Log.e("时间格式: ", hour);
                    String minute = new SimpleDateFormat("mm").format(new Date(time));
                    Log.e("时间格式: ", minute);
                    String second = new SimpleDateFormat("ss").format(new Date(time));
                    Log.e("时间格式: ", second);
                    activity.dateText.setText(date);
                    activity.hourText.setText(hour);
                    activity.minuteText.setText(minute);
                    activity.secondText.setText(second);
                    try {
                        // The first tick runs one second after the server time is shown, then
                        // every second after that. If clockTimer or clockTask is null, the
                        // exception is swallowed and the time stays frozen.
                        activity.clockTimer.schedule(activity.clockTask, 1000L, 1000L);
                    } catch (NullPointerException e) {}
                    // Returning here is what skips the showCurrentTime fallback after a successful
                    // update.
                    return;
                }
                this.activity.showCurrentTime();
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.showCurrentTime();
            }
            return;
        }
        this.activity.showCurrentTime();
    }
}
