/*
 * Scales a view's layout size and margins by a ratio. Each positive width, height and margin goes
 * through ScaleManager.scaleInt, which truncates and never returns less than 1. Zero and other
 * negative values are left as they are, except that exactly -10 becomes 1. The edited params are
 * then written back with setLayoutParams.
 */
package com.alibaba.security.scale;

import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public final class LayoutScaler implements ScaleStrategy {
    @Override
    public final void scale(View view, BigDecimal scaleRatio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without params, for example one not yet added to a parent, is left unscaled.
        if(layoutParams == null) {
            return;
        }

        int layoutWidth = layoutParams.width;
        // Only positive sizes are scaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through;
        // for example, 100 px at ratio 1.44 becomes 144.
        if(layoutWidth > 0) {
            layoutParams.width = ScaleManager.scaleInt(scaleRatio, layoutWidth);
        } else if(layoutWidth == -10) {
            layoutParams.width = 1;
        }

        int layoutHeight = layoutParams.height;
        if(layoutHeight > 0) {
            layoutParams.height = ScaleManager.scaleInt(scaleRatio, layoutHeight);
        } else if(layoutHeight == -10) {
            layoutParams.height = 1;
        }

        // Margins exist only on MarginLayoutParams; other param types keep their size changes but
        // skip this block.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            int leftMargin = marginLayoutParams.leftMargin;
            if(leftMargin > 0) {
                marginLayoutParams.leftMargin = ScaleManager.scaleInt(scaleRatio, leftMargin);
            } else if(leftMargin == -10) {
                marginLayoutParams.leftMargin = 1;
            }

            int rightMargin = marginLayoutParams.rightMargin;
            if(rightMargin > 0) {
                marginLayoutParams.rightMargin = ScaleManager.scaleInt(scaleRatio, rightMargin);
            } else if(rightMargin == -10) {
                marginLayoutParams.rightMargin = 1;
            }

            int topMargin = marginLayoutParams.topMargin;
            if(topMargin > 0) {
                marginLayoutParams.topMargin = ScaleManager.scaleInt(scaleRatio, topMargin);
            } else if(topMargin == -10) {
                marginLayoutParams.topMargin = 1;
            }

            int bottomMargin = marginLayoutParams.bottomMargin;
            if(bottomMargin > 0) {
                marginLayoutParams.bottomMargin = ScaleManager.scaleInt(scaleRatio, bottomMargin);
            } else if(bottomMargin == -10) {
                marginLayoutParams.bottomMargin = 1;
            }
        }

        // Writing the params back after mutating them in place is what applies the change to the
        // view.
        view.setLayoutParams(layoutParams);
    }
}
