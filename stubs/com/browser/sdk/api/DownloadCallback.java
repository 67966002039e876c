// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's download listener type.
package com.browser.sdk.api;

public interface DownloadCallback {
}
