// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's history list: holds the Android list it wraps.
package com.browser.sdk.api;

import android.webkit.WebBackForwardList;

public abstract class BackForwardList {
    public WebBackForwardList list;
}
