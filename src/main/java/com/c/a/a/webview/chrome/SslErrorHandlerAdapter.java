/*
 * Wraps a platform SslErrorHandler as an SslHandler by storing it in the inherited handler field.
 */
package com.c.a.a.webview.chrome;

import android.webkit.SslErrorHandler;

import com.browser.sdk.api.SslHandler;

public final class SslErrorHandlerAdapter extends SslHandler
{
    public SslErrorHandlerAdapter(SslErrorHandler handler)
    {
        this.handler = handler;
    }
}
