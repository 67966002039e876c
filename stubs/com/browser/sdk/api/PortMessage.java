// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's message for a message port.
package com.browser.sdk.api;

public class PortMessage {
    public String data;

    public PortMessage(String data) {
        this.data = data;
    }
}
