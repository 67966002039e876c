/* Replaces the OkGo library's OkGo (not served on Maven Central), written from this app's calls:
 * OkGo.get(url) / OkGo.post(url) start a request; the requests run on one shared OkHttp client. */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
