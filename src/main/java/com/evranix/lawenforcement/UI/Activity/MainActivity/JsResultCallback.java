/*
 * Receives the result of the setImageClick call that PageFinishedClient makes on the editor page,
 * and only writes it to the error log.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.util.Log;
import android.webkit.ValueCallback;

final class JsResultCallback implements ValueCallback<String> {
    final PageFinishedClient client;

    JsResultCallback(PageFinishedClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(String value) {
        String pickImage = value;
        Log.e("onReceiveValue: ", "添加展示内容:" + pickImage);
    }
}
