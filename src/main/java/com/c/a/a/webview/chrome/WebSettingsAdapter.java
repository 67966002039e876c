/*
 * Wraps platform WebSettings as BrowserSettings and turns a percentage text zoom into one of the
 * fixed text sizes when running below API 14.
 */
package com.c.a.a.webview.chrome;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

import com.browser.sdk.api.BrowserSettings;

public final class WebSettingsAdapter extends BrowserSettings
{
    @TargetApi(14)
    @Override
    public final synchronized void setTextZoom(int size)
    {
        // From API 14 the percentage goes straight to setTextZoom, so 120 stays 120.
        if (Build.VERSION.SDK_INT >= 14)
        {
            this.settings.setTextZoom(size);
            return;
        }
        // older versions only know fixed text sizes
        if (size == 50)
        {
            this.settings.setTextSize(WebSettings.TextSize.SMALLEST);
        }
        else if (size == 75)
        {
            this.settings.setTextSize(WebSettings.TextSize.SMALLER);
        }
        else if (size == 150)
        {
            this.settings.setTextSize(WebSettings.TextSize.LARGER);
        }
        else if (size == 200)
        {
            this.settings.setTextSize(WebSettings.TextSize.LARGEST);
        }
        else
        {
            // Only 50, 75, 150 and 200 map to named sizes; any other value, such as 100 or 120,
            // falls back to NORMAL.
            this.settings.setTextSize(WebSettings.TextSize.NORMAL);
        }
    }
    public WebSettingsAdapter(WebSettings settings)
    {
      this.settings = settings;
    }
}
