// Plain stand-in for the real-identity SDK's RPVerify (the face verification service), written from this app's
// calls. It makes no network call and opens no screen: the verification's outcome is the system property
// "rpverify.result" ("pass" passes; anything else, and the default, fails). The listener's onFinish gets the result,
// its code and its message on the main thread after the current message, as the SDK answers after its own screen.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RPVerify {
    private RPVerify() {
    }

    public static void start(Context context, String verifyToken, final RPEventListener listener) {
        final RPResult result = "pass".equals(System.getProperty("rpverify.result", "fail"))
                ? RPResult.AUDIT_PASS : RPResult.AUDIT_FAIL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(result, String.valueOf(result.code), result.message);
            }
        });
    }
}
