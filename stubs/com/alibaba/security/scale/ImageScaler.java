// Stand-in for the face SDK's image scaling strategy, written from this app's ScaleManager, which
// registers it last, after padding, layout and text.
package com.alibaba.security.scale;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

public final class ImageScaler implements ScaleStrategy {
    /**
     * An image view's size and padding are already scaled by the strategies before this one; only
     * the maximum size an adjustViewBounds image may grow to is left. Unset maxima stay as they are.
     */
    @Override
    public final void scale(View view, BigDecimal scaleRatio) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        int maxWidth = imageView.getMaxWidth();
        if (maxWidth > 0 && maxWidth != Integer.MAX_VALUE) {
            imageView.setMaxWidth(ScaleManager.scaleInt(scaleRatio, maxWidth));
        }
        int maxHeight = imageView.getMaxHeight();
        if (maxHeight > 0 && maxHeight != Integer.MAX_VALUE) {
            imageView.setMaxHeight(ScaleManager.scaleInt(scaleRatio, maxHeight));
        }
    }
}
