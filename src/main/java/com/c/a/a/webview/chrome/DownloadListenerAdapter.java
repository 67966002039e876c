/*
 * Platform DownloadListener that keeps the DownloadCallback passed at construction in a public
 * field, so it can be registered wherever the platform expects a DownloadListener.
 */
package com.c.a.a.webview.chrome;

import android.webkit.DownloadListener;

import com.browser.sdk.api.DownloadCallback;

public final class DownloadListenerAdapter implements DownloadListener
{
    public DownloadListenerAdapter(DownloadCallback listener)
    {
        this.listener = listener;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
    }
    public DownloadCallback listener;
}
