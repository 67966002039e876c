/*
 * Receives the outcome of the face flow and records it on the certification form through the token
 * callback's activity reference.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

/**
 * 人脸实名认证的监听回调
 */
final class FaceVerifyListener extends RPEventListener {

    final FaceTokenCallback tokenCallback;

    FaceVerifyListener(FaceTokenCallback callback) {
        tokenCallback = callback;
    }

    @Override
    public final void onFinish(final RPResult result, String code, String reson) {
        // Only AUDIT_PASS counts as a pass. The success label it sets is the flag that the form's
        // submit and face-click checks read, and the layout stays disabled so the check cannot be
        // repeated. Every other result shows a toast and allows another try.
        if (result == RPResult.AUDIT_PASS) {
            //人脸认证通过
            tokenCallback.activity.faceStatusText.setText(MyApplication.context.getResources().getString(R.string.authentication_success));
            tokenCallback.activity.faceLayout.setClickable(false);
        } else { // FAIL 等等
            Toast.makeText(MyApplication.context, "认证不通过，请确认是本人认证", Toast.LENGTH_LONG).show();
            tokenCallback.activity.faceLayout.setClickable(true);
        }
        Log.e("onFinish: ", result.message + "**s **" + code + "**s1**" + reson);
    }

}
