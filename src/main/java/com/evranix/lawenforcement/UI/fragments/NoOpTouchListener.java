/*
 * Touch listener that consumes no touch events.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final StatisticalFragment fragment;

    NoOpTouchListener(StatisticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets every touch reach the view's own handling.
        return false;
    }
}
