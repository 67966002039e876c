/*
 * Handles the reply to the face-token request made from the form's face click. A successful reply
 * hands the token to the RPVerify face flow along with a FaceVerifyListener, which receives the
 * final result. Every other outcome hides the loading dialog and re-enables the face layout so the
 * user can try again.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.security.realidentity.RPVerify;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 人脸识别token 的网络请求事件回调
 */
final class FaceTokenCallback extends StringCallback {

    /**
     * FaceVerifyListener also goes through this field to reach the form's views.
     */
    final CertificationActivity activity;

    FaceTokenCallback(CertificationActivity activity) {
        this.activity = activity;
    }

    //请求成功后
    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "CertificationActivity: 人脸识别获取token++请求成功");

        if (response.code() == 200) {
            try {
                //解析json
                JSONObject jsonobject = new JSONObject(response.body());
                //获取返回的状态码
                if (jsonobject.getInt("statusCode") == 200) {
                    // A missing data object or verifyToken throws JSONException; the catch then
                    // re-enables the face layout and hides the dialog.
                    JSONObject object = jsonobject.getJSONObject("data");
                    String token = object.getString("verifyToken");
                    // The loading dialog is hidden before the face flow starts. The face layout
                    // stays disabled until FaceVerifyListener reports a result.
                    activity.dismissLoading();

                    RPVerify.start(activity, token, new FaceVerifyListener(FaceTokenCallback.this));

                } else {
                    Toast.makeText(MyApplication.context, jsonobject.getString("message"), Toast.LENGTH_LONG).show();
                    activity.faceLayout.setClickable(true);
                    activity.dismissLoading();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.faceLayout.setClickable(true);
                activity.dismissLoading();
            }
        } else {
            // A non-200 HTTP status shows no toast; it only resets the dialog and the face layout.
            activity.dismissLoading();
            activity.faceLayout.setClickable(true);
        }
    }

    //请求失败后
    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        Log.e("onError:", "CertificationActivity: 人脸识别获取token++错误");
        activity.dismissLoading();
        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
        activity.faceLayout.setClickable(true);
    }

}
