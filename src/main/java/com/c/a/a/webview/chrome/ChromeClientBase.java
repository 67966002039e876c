/*
 * Base WebChromeClient that holds the BrowserView and ChromeClient listener used by
 * ChromeClientAdapter, and forwards the file chooser callback with its parameters wrapped.
 */
package com.c.a.a.webview.chrome;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.browser.sdk.api.BrowserView;
import com.browser.sdk.api.ChromeClient;

public class ChromeClientBase extends WebChromeClient
{
    public BrowserView webView;
    public ChromeClient listener;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
        FileChooserParamsAdapter fileChooserParamsAdapter = null;
        // The platform parameters may be null; the listener then gets null instead of an adapter.
        if (fileChooserParams != null)
        {
            fileChooserParamsAdapter = new FileChooserParamsAdapter(fileChooserParams);
        }
        // The listener field is read unchecked, so it must be set before the platform calls back;
        // the stored BrowserView replaces the platform WebView argument.
        return listener.onShowFileChooser(this.webView, filePathCallback, fileChooserParamsAdapter);
    }
    /**
     * Presents platform chooser parameters as ChromeClient.FileChooserParams; createIntent
     * delegates to the wrapped object.
     */
    final class FileChooserParamsAdapter extends ChromeClient.FileChooserParams
    {
        public FileChooserParamsAdapter(WebChromeClient.FileChooserParams params)
        {
            this.params = params;
        }
        @Override
        public final Intent createIntent()
        {
            return this.params.createIntent();
        }

        public WebChromeClient.FileChooserParams params;
    }
}
