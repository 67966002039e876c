// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's settings: holds the Android settings it wraps.
package com.browser.sdk.api;

import android.webkit.WebSettings;

public abstract class BrowserSettings {
    public WebSettings settings;

    /** Text zoom in percent, 100 being normal. */
    public abstract void setTextZoom(int size);
}
