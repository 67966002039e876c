/*
 * Wraps a platform WebBackForwardList as a BackForwardList by storing it in the inherited list
 * field.
 */
package com.c.a.a.webview.chrome;

import android.webkit.WebBackForwardList;

import com.browser.sdk.api.BackForwardList;

public final class WebBackForwardListAdapter extends BackForwardList
{
    public WebBackForwardListAdapter(WebBackForwardList list)
    {
      this.list = list;
    }
}
