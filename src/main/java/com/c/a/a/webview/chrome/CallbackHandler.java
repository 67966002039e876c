/*
 * Handler on the given Looper that keeps the ChromeClientAdapter that made it; onCreateWindow uses
 * it as the target of the message given to the listener.
 */
package com.c.a.a.webview.chrome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackHandler extends Handler
{
    public final ChromeClientAdapter owner;
    public CallbackHandler(ChromeClientAdapter owner, Looper looper)
    {
        super(looper);
        this.owner = owner;
    }
    @Override
    public final void handleMessage(Message msg)
    {
    }
}
