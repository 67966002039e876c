// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's HTTP auth handler: holds the Android handler it wraps.
package com.browser.sdk.api;

import android.webkit.HttpAuthHandler;

public abstract class AuthHandler {
    public HttpAuthHandler handler;
}
