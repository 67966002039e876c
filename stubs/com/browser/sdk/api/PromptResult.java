// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's answer to a JavaScript prompt.
package com.browser.sdk.api;

public interface PromptResult {
    void cancel();

    void confirm(String value);

    void confirm();
}
