// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's view: wraps the Android WebView that does the work.
package com.browser.sdk.api;

import android.view.View;
import android.webkit.WebView;

public class BrowserView {
    private final WebView coreView;

    public BrowserView(WebView coreView) {
        this.coreView = coreView;
    }

    /** The Android WebView behind this view. */
    public View getCoreView() {
        return coreView;
    }

    /** Hands a new window's view back from ChromeClient.onCreateWindow (message obj). */
    public class ViewTransport {
        private BrowserView view;

        public synchronized void setView(BrowserView view) {
            this.view = view;
        }

        public synchronized BrowserView getView() {
            return view;
        }
    }

    /** Receives find-in-page results. */
    public interface FindListener {
    }

    /** Told when the page's visual state is ready. */
    public interface VisualStateCallback {
    }
}
