/*
 * Picks the enter and exit animation pair applied to an activity's next window transition, based
 * on a TransitionMode. Each direction uses the animation set named for the opposite side, so TOP
 * slides in from the bottom. A null mode and NULL both disable the animation.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.transition.TransitionMode;

/**
 * 页面切换时的过渡动画实现
 */
public final class TransitionAnimator {
    /**
     * 根据过渡动画模式，应用过渡动画
     *
     * @param activity 当前页
     * @param mode     过渡动画模式
     */
    public static void applyTransition(Activity activity, TransitionMode mode) {
        if (mode == null) {
            // 0 for both resource ids means no animation, so a null mode behaves like NULL.
            activity.overridePendingTransition(0, 0);
            return;
        }

        switch (mode) {
            case TOP:
                activity.overridePendingTransition(R.anim.rp_anim_face_bottom_in, R.anim.rp_anim_face_bottom_out);
                break;
            case LEFT:
                activity.overridePendingTransition(R.anim.rp_anim_face_right_in, R.anim.rp_anim_face_right_out);
                break;
            case RIGHT:
                activity.overridePendingTransition(R.anim.rp_anim_face_left_in, R.anim.rp_anim_face_left_out);
                break;
            case BOTTOM:
                activity.overridePendingTransition(R.anim.rp_anim_face_top_in, R.anim.rp_anim_face_top_out);
                break;
            case NULL:
                activity.overridePendingTransition(0, 0);
                break;
            // Any other mode leaves the pending transition unchanged.
            default:
                break;
        }
    }
}
