// Stand-in for the browser SDK's system WebView (its Android WebView implementation), written from
// this app's FindListenerAdapter and VisualStateCallbackAdapter, which keep one as their owner.
package com.c.a.a.webview.chrome;

import android.content.Context;
import android.webkit.WebView;

public class SystemWebView extends WebView {
    public SystemWebView(Context context) {
        super(context);
    }
}
