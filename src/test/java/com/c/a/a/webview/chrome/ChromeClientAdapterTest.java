/*
 * Checks that ChromeClientAdapter turns WebView chrome callbacks into calls on a ChromeClient that
 * works with BrowserView. A WebView is wrapped in a BrowserView, and an anonymous client records
 * what reaches it in a shared list. The first test drives events through the client set on the
 * WebView. The second calls onCreateWindow directly and checks how the created view and the
 * resulting Message come back. The settings and message adapters get quick round-trip checks as
 * well.
 */
package com.c.a.a.webview.chrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.browser.sdk.api.BrowserView;
import com.browser.sdk.api.ChromeClient;
import com.browser.sdk.api.GeoPermissions;
import com.browser.sdk.api.PortMessage;
import com.browser.sdk.api.PromptResult;
import com.browser.sdk.api.webview.state.WindowCreation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChromeClientAdapterTest {
    /**
     * Shared record of what the client received; the tests read it by index, so the order of adds
     * matters.
     */
    private final List<Object> seen = new ArrayList<>();
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final BrowserView browser = new BrowserView(webView);
    private final BrowserView child = new BrowserView(new SystemWebView(RuntimeEnvironment.getApplication()));

    /**
     * Overrides only four callbacks, so every other callback falls back to ChromeClient's default.
     */
    private final ChromeClient client = new ChromeClient() {
        @Override
        public void onProgressChanged(BrowserView view, int progress) {
            seen.add(view);
            seen.add(progress);
        }

        @Override
        public boolean onJsPrompt(BrowserView view, String url, String message, String value, PromptResult result) {
            // Confirms with the given value plus "!", so "v" comes back as "v!".
            result.confirm(value + "!");
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeoPermissions.Callback callback) {
            callback.invoke(origin);
        }

        @Override
        public boolean onCreateWindow(BrowserView view, boolean dialog, boolean gesture, Message msg) {
            // Reads the flag while the adapter is still inside its call, so the test can see the
            // value it holds mid-call.
            seen.add(WindowCreation.inProgress);
            if (!gesture) {
                return false;
            }
            ((BrowserView.ViewTransport) msg.obj).setView(child);
            return true;
        }
    };

    @Test
    public void forwardsWebViewEventsToTheClient() {
        webView.setWebChromeClient(new ChromeClientAdapter(browser, client));
        WebChromeClient chrome = webView.getWebChromeClient();

        // The WebView's own view is passed in, and the client must get the wrapping BrowserView.
        chrome.onProgressChanged(webView, 40);
        assertSame(browser, seen.get(0));
        assertEquals(40, seen.get(1));

        assertFalse(chrome.onJsAlert(webView, "u", "m", new JsResult(r -> { }))); // client default
        JsPromptResult prompt = new JsPromptResult(r -> { });
        assertTrue(chrome.onJsPrompt(webView, "u", "m", "v", prompt));
        assertEquals("v!", prompt.getStringResult());

        // The WebView callback takes (origin, allow, retain); the adapter has to widen the
        // client's single-argument grant into it.
        chrome.onGeolocationPermissionsShowPrompt("o", (origin, allow, retain) -> seen.add(origin + allow + retain));
        assertTrue(seen.contains("otruefalse"));
        assertFalse(chrome.onShowFileChooser(webView, null, null)); // no params: the client gets null
        // Writing through the settings adapter must change the WebView's real settings.
        new WebSettingsAdapter(webView.getSettings()).setTextZoom(150);
        assertEquals(150, webView.getSettings().getTextZoom());
        assertEquals("hi", new WebMessageAdapter(new PortMessage("hi")).getData());
    }

    @Test
    public void createWindowHandsTheNewViewBack() {
        ChromeClientAdapter adapter = new ChromeClientAdapter(browser, client);
        Handler target = new Handler(Looper.getMainLooper());
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        // With a user gesture the client accepts, the child's view lands in the WebView transport
        // and the message (what 7) is sent to its handler.
        assertTrue(adapter.onCreateWindow(webView, false, true, Message.obtain(target, 7, transport)));
        assertSame(child.getCoreView(), transport.getWebView());
        assertTrue(target.hasMessages(7));
        // The flag was 1 while the client ran, and the adapter has reset it to 0 afterwards.
        assertEquals(1, seen.get(0));
        assertEquals(0, WindowCreation.inProgress);

        WebView.WebViewTransport refused = webView.new WebViewTransport();
        // Without a gesture the client refuses: the transport stays empty and message 8 is never
        // sent.
        assertFalse(adapter.onCreateWindow(webView, false, false, Message.obtain(target, 8, refused)));
        assertNull(refused.getWebView());
        assertFalse(target.hasMessages(8));
    }
}
