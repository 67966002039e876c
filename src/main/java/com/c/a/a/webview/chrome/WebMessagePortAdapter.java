/*
 * Wraps a platform WebMessagePort, available from API 23, as a MessagePort by keeping it in a
 * public field.
 */
package com.c.a.a.webview.chrome;

import android.annotation.TargetApi;
import android.webkit.WebMessagePort;

import com.browser.sdk.api.MessagePort;

@TargetApi(23)
public final class WebMessagePortAdapter extends MessagePort
{
    public WebMessagePortAdapter(WebMessagePort port)
    {
        this.port = port;
    }

    public WebMessagePort port;
}
