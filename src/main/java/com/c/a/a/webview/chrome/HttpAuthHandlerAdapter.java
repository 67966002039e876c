/*
 * Wraps a platform HttpAuthHandler as an AuthHandler by storing it in the inherited handler field.
 */
package com.c.a.a.webview.chrome;

import android.webkit.HttpAuthHandler;

import com.browser.sdk.api.AuthHandler;

public final class HttpAuthHandlerAdapter extends AuthHandler
{
    public HttpAuthHandlerAdapter(HttpAuthHandler httpAuthHandler)
    {
      this.handler = httpAuthHandler;
    }
}
