// Plain stand-in for the real-identity SDK's RPEventListener, written from this app's calls.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
