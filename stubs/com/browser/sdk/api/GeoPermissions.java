// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's geolocation permission types.
package com.browser.sdk.api;

public class GeoPermissions {
    /** Grants the origin's geolocation request. */
    public interface Callback {
        void invoke(String origin);
    }
}
