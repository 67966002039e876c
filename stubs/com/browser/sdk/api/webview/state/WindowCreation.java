// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's window-creation state flag.
package com.browser.sdk.api.webview.state;

public final class WindowCreation {
    /** 1 while ChromeClient.onCreateWindow runs, else 0. */
    public static int inProgress;
}
