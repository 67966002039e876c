/*
 * Scales a TextView's text size, which is already in pixels, by the ratio and the font scale
 * factor, and sets it back in pixel units.
 */
package com.alibaba.security.scale;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

public final class TextScaler implements ScaleStrategy {
    @Override
    public final void scale(View view, BigDecimal scaleRatio) {
        if(!(view instanceof TextView)) {
            return;
        }

        TextView textView = (TextView)view;
        float textSize = textView.getTextSize();
        float scaledSize = ScaleManager.scaleFloat(scaleRatio, textSize);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value is not scaled again by density.
        textView.setTextSize(0, ScaleManager.INSTANCE.scaleFactor * scaledSize);
    }
}
