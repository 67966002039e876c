/*
 * Platform WebView.FindListener that stores a SystemWebView and a BrowserView.FindListener given
 * at construction; both fields are final, so one adapter serves one pair for its whole lifetime.
 */
package com.c.a.a.webview.chrome;

import android.webkit.WebView;

import com.browser.sdk.api.BrowserView;

public final class FindListenerAdapter implements WebView.FindListener
{
    public FindListenerAdapter(SystemWebView listener, BrowserView.FindListener findCallback)
    {
        this.listener = listener;
        this.findCallback = findCallback;
    }
    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting)
    {
    }
    public final BrowserView.FindListener findCallback;
    public final SystemWebView listener;
}
