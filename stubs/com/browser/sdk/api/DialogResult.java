// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's answer to a JavaScript alert, confirm or before-unload dialog.
package com.browser.sdk.api;

public interface DialogResult {
    void cancel();

    void confirm();
}
