/*
 * Scales a view's four paddings by the given ratio using ScaleManager.scaleInt, then applies them
 * together in one setPadding call.
 */
package com.alibaba.security.scale;

import android.util.Log;
import android.view.View;

import java.math.BigDecimal;

public final class PaddingScaler implements ScaleStrategy {
    @Override
    public final void scale(View view, BigDecimal scaleRatio) {
        Log.d("PaddingComp", "");
        // Each side starts at 0, so a padding that is neither positive nor -10 is written back as
        // 0 rather than kept; for example, paddings 10, 0, 10, 0 at ratio 1.5 become 15, 0, 15, 0.
        int leftPadding = 0;
        int topPadding = 0;
        int rightPadding = 0;
        int bottomPadding = 0;
        if(view.getPaddingLeft() > 0) {
            leftPadding = ScaleManager.scaleInt(scaleRatio, view.getPaddingLeft());
        } else if(view.getPaddingLeft() == -10) {
            leftPadding = 1;
        }

        if(view.getPaddingTop() > 0) {
            topPadding = ScaleManager.scaleInt(scaleRatio, view.getPaddingTop());
        } else if(view.getPaddingTop() == -10) {
            topPadding = 1;
        }

        if(view.getPaddingRight() > 0) {
            rightPadding = ScaleManager.scaleInt(scaleRatio, view.getPaddingRight());
        } else if(view.getPaddingRight() == -10) {
            rightPadding = 1;
        }

        if(view.getPaddingBottom() > 0) {
            bottomPadding = ScaleManager.scaleInt(scaleRatio, view.getPaddingBottom());
        } else if(view.getPaddingBottom() == -10) {
            bottomPadding = 1;
        }

        view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }
}
