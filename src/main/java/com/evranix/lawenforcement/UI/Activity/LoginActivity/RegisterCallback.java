/*
 * Handles the reply to the registration request sent from the form's submit button. On acceptance
 * it saves the password (encrypted with AesCipher and MyApplication.aesKey) and the ID and
 * law-enforcement numbers through PrefsUtil. It then clears MyApplication.certificationRequired,
 * opens LoginIdActivity and finishes the form. A rejection, parse error, non-200 status or network
 * error instead re-enables the submit button and the face layout so the user can resubmit.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.AesCipher;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册的回调
 */
final class RegisterCallback extends StringCallback {

    /**
     * Used to read the password, ID and law-enforcement fields and to reach the views that must be
     * re-enabled.
     */
    final CertificationActivity activity;

    RegisterCallback(CertificationActivity activity) {
        this.activity = activity;
    }

    //请求成功后
    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "CertificationActivity: 注册++请求成功");

        Log.e("请求成功后返回的信息: ", response.body() + "");
        if (response.code() == 200) {
            try {
                //解析json
                JSONObject jsonobject = new JSONObject(response.body());
                //获取返回的状态码
                if (jsonobject.getInt("statusCode") == 200) {
                    //注册成功
                    String encrypt = AesCipher.encrypt(activity.passwordEdit.getText().toString(), MyApplication.aesKey);
                    PrefsUtil.putString(activity, "password", encrypt);
                    PrefsUtil.putString(activity, "idNumber", activity.idNumEdit.getText().toString());
                    PrefsUtil.putString(activity, "lawNumber", activity.lawNumEdit.getText().toString());
                    // This success path is the only place in this code that clears the flag.
                    MyApplication.certificationRequired = false;
                    Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, LoginIdActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the form so the login screen replaces it.
                    activity.finish();
                } else {
                    activity.sureButton.setClickable(true);
                    activity.faceLayout.setClickable(true);
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_LONG).show();
                }
                // Runs for both accepted and rejected replies; the catch and non-200 branches call
                // it themselves.
                activity.dismissLoading();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.sureButton.setClickable(true);
                activity.faceLayout.setClickable(true);
                activity.dismissLoading();
            }
        } else {
            Toast.makeText(activity, "请求失败,请稍后重试...", Toast.LENGTH_LONG).show();
            activity.dismissLoading();
            activity.sureButton.setClickable(true);
            activity.faceLayout.setClickable(true);
        }
    }

    //请求失败后
    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        Log.e("onError:", "CertificationActivity: 注册++错误");
        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
        activity.dismissLoading();
        activity.sureButton.setClickable(true);
        activity.faceLayout.setClickable(true);
    }

}
