// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's SSL error handler: holds the Android handler it wraps.
package com.browser.sdk.api;

import android.webkit.SslErrorHandler;

public abstract class SslHandler {
    public SslErrorHandler handler;
}
