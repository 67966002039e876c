/* Replaces the OkGo library's body request base (not served on Maven Central), written from this app's
 * calls: the params go as a form body, or as multipart/form-data when a file is given or
 * isMultipart(true) is set. */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the POST body from the collected params. Only form and multipart bodies are made here,
 * whereas OkGo's BodyRequest can also send a raw string, JSON or bytes through upString, upJson
 * and upBytes.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    protected boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> param : params.fileParamsMap.entrySet()) {
            File file = param.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
