/*
 * Walks a view tree depth-first, applying each registered scale strategy to every view, with each
 * parent scaled before its children.
 */
package com.alibaba.security.scale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public final class ViewScaler<T> {
    public boolean initialized = false;

    public Context context;

    public ViewScaler(Context context) {
        this.context = context;
        initialized = true;
    }

    public final View scaleView(Context context, View view) {
        // The ratio is recomputed on each recursive call, but after the first call it depends only
        // on the cached metrics.
        BigDecimal scaleRatio = ScaleManager.INSTANCE.getScaleRatio(context);
        for (ScaleStrategy scaler : ScaleManager.getScalers()) {
            scaler.scale(view, scaleRatio);
        }
        if(!(view instanceof ViewGroup)) {
            return view;
        }

        ViewGroup container = (ViewGroup)view;
        for(int i = 0; i < container.getChildCount(); i++) {
            this.scaleView(context, container.getChildAt(i));
        }

        return view;
    }
}
