/*
 * Keeps a view visible through an animation: the view is shown when the animation starts, and at
 * the end it is made visible, fully opaque and detached from the animation before any client
 * listener is told.
 */
package com.alibaba.security.biometrics.build;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听器，用于处理View可视状态的动画
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {

    /**
     * 执行动画的view
     */
    private final View view;

    /**
     * Client listener
     */
    private final Animation.AnimationListener listener;

    /**
     * 构造函数
     *
     * @param view 基础view元素
     *
     */
    public VisibilityAnimationListener(final View view) {
        this.view = view;
        this.listener = null;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        view.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Alpha is reset because a fade may have left it below 1; setAlpha requires API 11
            // (HONEYCOMB).
            view.setAlpha(1);
        }
        // clearAnimation detaches the finished animation from the view.
        view.clearAnimation();
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
