/*
 * Handles the reply to the SMS-code request sent after the captcha passes. An accepted reply
 * starts the 60-second countdown on the code button, unless the server's message contains the
 * phrase checked below, and always voids any earlier code check. Every path re-enables the code
 * button.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 验证码 的网络请求事件
 */
final class VerifyCodeCallback extends StringCallback {

    final CertificationActivity activity;

    VerifyCodeCallback(CertificationActivity activity) {
        this.activity = activity;
    }

    //请求成功后
    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "CertificationActivity: 获取验证码++请求成功");

        Log.e("请求成功后返回的信息: ", response.body() + "");
        if (response.code() == 200) {
            try {
                //解析json
                JSONObject jsonobject = new JSONObject(response.body());
                //获取返回的状态码
                if (jsonobject.getInt("statusCode") == 200) {
                    String message = jsonobject.getString("message");
                    Toast toast;
                    // When an accepted reply's message contains the phrase meaning "more than
                    // three times", the message is shown as is and no countdown starts. Any other
                    // accepted reply starts the timer and shows a fixed "code sent" notice.
                    if (message.contains("超过三次")) {
                        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                    } else {
                        activity.countDownTimer.start();
                        toast = Toast.makeText(activity, "验证码已发送至您的手机,请注意查收", Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    // A newly sent code replaces the old one, so codeVerified is cleared even when
                    // the previous code had been checked.
                    activity.codeVerified = false;

                } else {
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                }
                activity.codeButton.setClickable(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "请求失败,请稍后重试...", Toast.LENGTH_SHORT).show();
        }
        // Reached after every branch of onSuccess, including a JSON error, so this handler never
        // leaves the code button disabled.
        activity.codeButton.setClickable(true);
    }

    //请求失败后
    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
        Log.e("onError:", "CertificationActivity: 获取验证码++错误");
        activity.codeButton.setClickable(true);
    }

}
