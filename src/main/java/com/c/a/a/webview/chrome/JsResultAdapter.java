/*
 * Exposes a platform JsResult as a DialogResult, forwarding cancel and confirm directly so the
 * listener's choice ends the JavaScript alert, confirm or beforeunload dialog.
 */
package com.c.a.a.webview.chrome;

import android.webkit.JsResult;

import com.browser.sdk.api.DialogResult;

public final class JsResultAdapter implements DialogResult
{
    public JsResultAdapter(JsResult result)
    {
        this.result = result;
    }
    @Override
    public final void cancel()
    {
        this.result.cancel();
    }
    @Override
    public final void confirm()
    {
        this.result.confirm();
    }
    public JsResult result;
}
