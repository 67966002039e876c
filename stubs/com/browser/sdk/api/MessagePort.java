// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's message port: holds the Android port it wraps.
package com.browser.sdk.api;

import android.webkit.WebMessagePort;

public abstract class MessagePort {
    public WebMessagePort port;
}
