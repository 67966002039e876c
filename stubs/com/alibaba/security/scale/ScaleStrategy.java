// Stand-in for the face SDK's view-scaling strategy interface, written from this app's
// PaddingScaler, LayoutScaler, TextScaler and ScaleManager/ViewScaler, which implement and call it.
package com.alibaba.security.scale;

import android.view.View;

import java.math.BigDecimal;

public interface ScaleStrategy {
    /**
     * Scales one view (not its children) by the screen/design width ratio.
     */
    void scale(View view, BigDecimal scaleRatio);
}
