/*
 * Handles the reply to the feedback POST and uses the held FeedbackActivity to hide its loading
 * dialog and, on success, close it. Success needs HTTP 200 and a JSON body whose statusCode is
 * 200; then a toast confirms submission and the activity finishes.
 */
package com.evranix.lawenforcement.UI.Activity.MineActivity;

import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackCallback extends StringCallback {
    final FeedbackActivity feedbackActivity;

    FeedbackCallback(FeedbackActivity feedbackActivity) {
        super();
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        Log.e("FeedbackActivity: ", "错误");
        Log.e("请求code码: ", "" + response.code());
        this.feedbackActivity.hideLoadingDialog();
    }

    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("FeedbackActivity: ", "请求成功");
        Log.e("请求成功后返回的信息: ", "" + response.body());
        if (response.code() == 200) {
            try {
                JSONObject jSONObject = new JSONObject(response.body());
                // Any other statusCode shows the server's message field as a toast and keeps the
                // screen open.
                if (jSONObject.getInt("statusCode") == 200) {
                    Log.e("onSuccess: ", "呵呵");
                    this.feedbackActivity.hideLoadingDialog();
                    Toast.makeText(MyApplication.context, "提交成功", Toast.LENGTH_SHORT).show();
                    this.feedbackActivity.finish();
                    return;
                }
                this.feedbackActivity.hideLoadingDialog();
                Toast.makeText(MyApplication.context, "" + jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for a non-200 HTTP code or a parse failure.
        this.feedbackActivity.hideLoadingDialog();
    }
}
