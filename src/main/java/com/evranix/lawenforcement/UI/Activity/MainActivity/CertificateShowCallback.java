/*
 * Logs the outcome of a save request from LawEnforcementCertificatesActivity. On HTTP 200 it
 * parses the body as JSON and reads statusCode, but does nothing further with the value.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CertificateShowCallback extends StringCallback {
    final LawEnforcementCertificatesActivity activity;

    CertificateShowCallback(LawEnforcementCertificatesActivity activity) {
        this.activity = activity;
    }

    //保存数据
    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        Log.e("onError:", "LawEnforcementCertificatesActivity: 保存数据++错误");
    }

    //保存数据
    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "LawEnforcementCertificatesActivity: 保存数据++请求成功");
        Log.e("请求成功后返回的信息: ", "" + response.body());
        if (response.code() == 200) {
            try {
                JSONObject json = new JSONObject(response.body());
                // getInt throws JSONException when the body lacks statusCode or it is not numeric;
                // the catch below only prints the stack trace, and no UI changes either way.
                json.getInt("statusCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
