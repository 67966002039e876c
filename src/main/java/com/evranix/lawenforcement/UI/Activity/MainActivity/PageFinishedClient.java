/*
 * WebView client that, after each finished page load, calls setImageClick in the editor page
 * through the activity's webView and passes the result to JsResultCallback for logging. It calls
 * super first so the default handling still runs.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageFinishedClient extends WebViewClient {
    final CreateAnnouncementActivity activity;

    PageFinishedClient(CreateAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.evaluateJavascript("javascript:setImageClick()", new JsResultCallback(PageFinishedClient.this));
    }
}
