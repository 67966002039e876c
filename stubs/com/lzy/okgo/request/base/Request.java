/* Replaces the OkGo library's request base (not served on Maven Central), written from this app's calls:
 * tag, headers and params are collected, then execute(callback) runs the call on OkHttp's threads
 * and hands the result to the callback on the main looper. Every HTTP answer goes to onSuccess (the
 * app checks response.code() there); a failed call goes to onError, a cancelled one nowhere. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    /** The OkHttp request for this url, headers and params. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public Call getRawCall() {
        return OkGo.getOkHttpClient().newCall(generateRequest());
    }

    public void execute(final AbsCallback<T> callback) {
        getRawCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, callback, Response.<T>error(null, e));
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response rawResponse) {
                T body;
                try {
                    body = callback.convertResponse(rawResponse);
                } catch (Throwable e) {
                    deliverError(call, callback, Response.<T>error(rawResponse, e));
                    return;
                }
                final Response<T> response = Response.success(body, rawResponse);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    private void deliverError(final Call call, final AbsCallback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onError(response);
            }
        });
    }
}
