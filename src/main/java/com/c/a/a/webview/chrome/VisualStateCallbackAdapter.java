/*
 * Platform WebView.VisualStateCallback that keeps, in final fields set by the constructor, the
 * SystemWebView and the BrowserView.VisualStateCallback it was created for.
 */
package com.c.a.a.webview.chrome;

import android.webkit.WebView;

import com.browser.sdk.api.BrowserView;

public final class VisualStateCallbackAdapter extends WebView.VisualStateCallback
{
    public VisualStateCallbackAdapter(SystemWebView listener, BrowserView.VisualStateCallback callback)
    {
        this.listener = listener;
        this.callback = callback;
    }
    @Override
    public final void onComplete(long requestId)
    {
    }
    public final BrowserView.VisualStateCallback callback;
    public final SystemWebView listener;
}
