/*
 * Presents a PortMessage as a platform WebMessage, available from API 23.
 */
package com.c.a.a.webview.chrome;

import android.annotation.TargetApi;
import android.webkit.WebMessage;

import com.browser.sdk.api.PortMessage;

@TargetApi(23)
public final class WebMessageAdapter extends WebMessage
{
    public WebMessageAdapter(PortMessage message)
    {
        super(message.data);
        this.message = message;
    }
    @Override
    public final String getData()
    {
        // Reads the PortMessage field on each call instead of the data passed to super, so a later
        // reassignment of message.data shows through.
        return this.message.data;
    }

    public PortMessage message;
}
