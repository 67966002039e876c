/* Replaces the OkGo library's StringCallback (not served on Maven Central), written from this app's calls:
 * the body is read as text; the app overrides onSuccess and onError. */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
