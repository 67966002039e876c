/*
 * Exposes a platform JsPromptResult as a PromptResult; each method forwards directly, so
 * confirming or cancelling here completes the JavaScript prompt.
 */
package com.c.a.a.webview.chrome;

import android.webkit.JsPromptResult;

import com.browser.sdk.api.PromptResult;

public final class JsPromptResultAdapter implements PromptResult
{
    public JsPromptResultAdapter(JsPromptResult result)
    {
        this.result = result;
    }
    @Override
    public final void cancel()
    {
        this.result.cancel();
    }
    @Override
    public final void confirm(String value)
    {
        // The given value becomes what the prompt returns to the page.
        this.result.confirm(value);
    }
    @Override
    public final void confirm()
    {
        this.result.confirm();
    }
    public JsPromptResult result;
}
