/*
 * Touch interceptor for the visibility popup that returns false for every event, so touches carry
 * on to the popup's own handling and its option buttons.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 不拦截PopupWindow的触摸事件
 */
final class IgnoreTouchListener implements View.OnTouchListener {
    final CreateAnnouncementActivity activity;

    IgnoreTouchListener(CreateAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
