/*
 * Translates platform WebChromeClient callbacks into calls on a ChromeClient listener. Each
 * platform WebView argument is replaced by the stored BrowserView, and platform result, callback
 * and permission objects are wrapped in adapters the listener can use. Both fields come from
 * ChromeClientBase and are set once by the constructor, so every forwarded call needs a non-null
 * listener. Window creation is the one callback that does more than forward. It gives the listener
 * a new message holding an empty BrowserView transport, then copies whatever view the listener put
 * there into the platform transport before sending the platform's message.
 */
package com.c.a.a.webview.chrome;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.browser.sdk.api.BrowserView;
import com.browser.sdk.api.ChromeClient;
import com.browser.sdk.api.GeoPermissions;
import com.browser.sdk.api.webview.state.WindowCreation;

public final class ChromeClientAdapter extends ChromeClientBase
{
    @Override
    public final Bitmap getDefaultVideoPoster()
    {
        return this.listener.getDefaultVideoPoster();
    }
    @Override
    public final View getVideoLoadingProgressView()
    {
        return this.listener.getVideoLoadingProgressView();
    }
    @Override
    public final void getVisitedHistory(ValueCallback<String[]> valueCallback)
    {
        this.listener.getVisitedHistory(valueCallback);
    }
    @Override
    public final void onCloseWindow(WebView webView)
    {
        // The platform view argument is ignored; the listener always receives the BrowserView
        // given to the constructor, as in the other WebView callbacks here.
        this.listener.onCloseWindow(this.webView);
    }
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        return this.listener.onConsoleMessage(consoleMessage);
    }
    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean userGesture, Message resultMsg)
    {
        // The platform puts a WebViewTransport in resultMsg.obj; the new WebView has to be set on
        // it before the message is sent, which happens only after the listener returns.
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        // The listener gets a ViewTransport of the stored BrowserView instead of the platform
        // transport, so it can supply a BrowserView rather than a WebView.
        BrowserView.ViewTransport dummyView = this.webView.new ViewTransport();
        // The listener's message targets a CallbackHandler on the main looper, so sending it from
        // the listener delivers it to that handler, not to the platform's target.
        Message msg = Message.obtain(new CallbackHandler(this, Looper.getMainLooper()));
        msg.obj = dummyView;
        // marks that a window is being created while the client handles the request
        WindowCreation.inProgress = 1;
        boolean consumed = this.listener.onCreateWindow(this.webView, isDialog, userGesture, msg);
        // The flag is cleared once the listener returns, so it reads 1 only while the listener
        // call runs.
        WindowCreation.inProgress = 0;
        // If the listener left the transport empty, the platform transport gets null; otherwise it
        // gets the chosen BrowserView's core view cast to WebView, and the cast throws
        // ClassCastException if that core view is anything else.
        webViewTransport.setWebView(dummyView.getView() == null ? null : (WebView) dummyView.getView().getCoreView());
        // The platform message is sent only when a WebView was supplied; with null it is never
        // sent, and the returned flag alone tells the platform whether the listener handled the
        // request.
        if (webViewTransport.getWebView() != null) {
            resultMsg.sendToTarget();
        }
        return consumed;
    }
    @Override
    public final void onGeolocationPermissionsHidePrompt()
    {
        this.listener.onGeolocationPermissionsHidePrompt();
    }
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The platform callback is wrapped so the listener can grant an origin through the
        // single-argument GeoPermissions.Callback.
        this.listener.onGeolocationPermissionsShowPrompt(origin, new GeolocationCallbackAdapter(callback));
    }
    @Override
    public final void onHideCustomView()
    {
        this.listener.onHideCustomView();
    }
    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result)
    {
        // JavaScript dialog results are wrapped so the listener confirms or cancels through
        // DialogResult, which forwards straight to the platform JsResult.
        return this.listener.onJsAlert(this.webView, url, message, new JsResultAdapter(result));
    }
    @Override
    public final boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result)
    {
        return this.listener.onJsBeforeUnload(this.webView, url, message, new JsResultAdapter(result));
    }
    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult result)
    {
        return this.listener.onJsConfirm(this.webView, url, message, new JsResultAdapter(result));
    }
    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result)
    {
        // The prompt result is wrapped separately because only PromptResult can confirm with a
        // typed value.
        return this.listener.onJsPrompt(this.webView, url, message, defaultValue, new JsPromptResultAdapter(result));
    }
    @Override
    public final void onProgressChanged(WebView webView, int newProgress)
    {
        this.listener.onProgressChanged(this.webView, newProgress);
    }
    @Override
    public final void onReceivedIcon(WebView webView, Bitmap icon)
    {
        this.listener.onReceivedIcon(this.webView, icon);
    }
    @Override
    public final void onReceivedTitle(WebView webView, String title)
    {
        this.listener.onReceivedTitle(this.webView, title);
    }
    @Override
    public final void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed)
    {
        this.listener.onReceivedTouchIconUrl(this.webView, url, precomposed);
    }
    @Override
    public final void onRequestFocus(WebView webView)
    {
        this.listener.onRequestFocus(this.webView);
    }
    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
    {
        // The platform custom-view callback is held in an adapter that the listener receives as
        // ChromeClient.CustomViewCallback.
        this.listener.onShowCustomView(view, new CustomViewCallbackAdapter(callback));
    }

    /**
     * Sets the two ChromeClientBase fields that every forwarding method reads; neither is checked
     * for null.
     */
    public ChromeClientAdapter(BrowserView webView, ChromeClient listener)
    {
        this.webView = webView;
        this.listener = listener;
    }

    /**
     * Bridges the listener's one-argument invoke to the platform's three-argument form.
     */
    final class GeolocationCallbackAdapter implements GeoPermissions.Callback
    {
        public GeolocationPermissions.Callback callback;
        public GeolocationCallbackAdapter(GeolocationPermissions.Callback callback)
        {
            this.callback = callback;
        }
        @Override
        public final void invoke(String origin)
        {
            // A null platform callback turns invoke into a no-op instead of throwing.
            if (this.callback != null) {
                // The origin is always allowed and the decision is not retained, per the
                // platform's invoke(origin, allow, retain) arguments.
                this.callback.invoke(origin, true, false);
            }
        }
    }
    /**
     * Keeps the platform CustomViewCallback in a public field for whoever receives this adapter.
     */
    final class CustomViewCallbackAdapter implements ChromeClient.CustomViewCallback
    {
        public CustomViewCallbackAdapter(WebChromeClient.CustomViewCallback callback)
        {
            this.callback = callback;
        }

        public WebChromeClient.CustomViewCallback callback;
    }
}
