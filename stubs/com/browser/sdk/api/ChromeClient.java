// Stand-in for the browser SDK API, written from this app's WebView adapters (com.c.a.a.webview.chrome)
// Stand-in for the browser SDK's chrome client: the app overrides what it needs; the defaults do
// what Android's WebChromeClient does by default.
package com.browser.sdk.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

public class ChromeClient {
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onCloseWindow(BrowserView view) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /** resultMsg.obj is a BrowserView.ViewTransport: set the new window's view on it and return true. */
    public boolean onCreateWindow(BrowserView view, boolean isDialog, boolean userGesture, Message resultMsg) {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeoPermissions.Callback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onJsAlert(BrowserView view, String url, String message, DialogResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(BrowserView view, String url, String message, DialogResult result) {
        return false;
    }

    public boolean onJsConfirm(BrowserView view, String url, String message, DialogResult result) {
        return false;
    }

    public boolean onJsPrompt(BrowserView view, String url, String message, String defaultValue, PromptResult result) {
        return false;
    }

    public void onProgressChanged(BrowserView view, int newProgress) {
    }

    public void onReceivedIcon(BrowserView view, Bitmap icon) {
    }

    public void onReceivedTitle(BrowserView view, String title) {
    }

    public void onReceivedTouchIconUrl(BrowserView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(BrowserView view) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public boolean onShowFileChooser(BrowserView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** Handed to onShowCustomView for the full-screen view. */
    public interface CustomViewCallback {
    }

    /** Describes the file chooser a page asked for. */
    public abstract static class FileChooserParams {
        public abstract Intent createIntent();
    }
}
