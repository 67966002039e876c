/*
 * WebView client that loads every requested URL in the same view and returns true to mark it
 * handled, so navigation is not handed to another app.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadingClient extends WebViewClient {
    final CreateAnnouncementActivity activity;

    UrlLoadingClient(CreateAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
