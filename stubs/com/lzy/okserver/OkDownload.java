/* Replaces the OkServer library's OkDownload (not served on Maven Central), written from this app's
 * calls: OkDownload.request(tag, request) makes the download task for a GET request. */
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class OkDownload {

    public static DownloadTask request(String tag, GetRequest<File> request) {
        return new DownloadTask(tag, request);
    }
}
