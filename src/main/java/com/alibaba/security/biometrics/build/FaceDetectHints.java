/*
 * Maps the current liveness action to the guide animation and prompt text shown to the user. Both
 * lookups take an ABDetectType and group related types onto one result: the blink, mouth, yaw and
 * pitch families each share one animation, while the text lookup splits yaw and pitch into
 * direction-specific prompts. A null type yields -1 or an empty string, which callers can treat as
 * nothing to show.
 */
package com.alibaba.security.biometrics.build;

import android.content.res.Resources;
import android.view.View;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.service.model.detector.ABDetectType;

/**
 * UI元素通用文案管理类
 */
public final class FaceDetectHints {
    /**
     * 获取动作提示的帧动画资源
     * @param currentFaceDetectStep 当前动作
     * @return int 动画资源id
     */
    private static int getGuideAnimRes(final ABDetectType currentFaceDetectStep) {
        // -1 is returned both for null and for any type not listed, such as NONE, so callers must
        // check it before using it as a drawable id.
        if (currentFaceDetectStep == null) {
            return -1;
        }
        switch (currentFaceDetectStep) {
            case BLINK:
            case BLINK_STILL:
                return R.drawable.rp_face_guide_blink_anim;
            case MOUTH:
            case MOUTH_STILL:
                return R.drawable.rp_face_guide_mouth_anim;
            // Left and right yaw share the generic yaw animation; only the text lookup tells them
            // apart.
            case POS_YAW:
            case YAW_STILL:
            case POS_YAW_RIGHT:
            case POS_YAW_LEFT:
                return R.drawable.rp_face_guide_yaw_anim;
            case POS_PITCH_UP:
            case PITCH_STILL:
            case POS_PITCH_DOWN:
                return R.drawable.rp_face_guide_pitch_anim;
            default:
                break;
        }
        return -1;
    }

    /**
     * 获取动作提示语
     * @param view 视图
     * @param currentFaceDetectStep 当前动作
     * @return 动作提示语
     */
    private static String getActionText(final View view, final ABDetectType currentFaceDetectStep) {
        // Starts empty so that the null guard and the NONE/default branch both return an empty
        // string rather than null.
        String text = "";
        if (currentFaceDetectStep == null) {
            return text;
        }
        // view is only dereferenced inside the listed branches, so a null view is tolerated for a
        // null or NONE step.
        switch (currentFaceDetectStep) {
            case BLINK:
            case BLINK_STILL:
                // 请眨眨眼
                text = view.getResources().getString(R.string.face_detect_action_blink);
                break;
            case MOUTH:
            case MOUTH_STILL:
                // 请张张嘴
                text = view.getResources().getString(R.string.face_detect_action_mounth);
                break;
            case POS_YAW:
            case YAW_STILL:
                // 请左右摇摇头
                text = view.getResources().getString(R.string.face_detect_action_turn_right_or_left);
                break;
            // PITCH_STILL shares the raise-head prompt, while POS_PITCH_DOWN gets its own text
            // below.
            case POS_PITCH_UP:
            case PITCH_STILL:
                // 请抬抬头
                text = view.getResources().getString(R.string.face_detect_action_raise_head);
                break;
            case POS_PITCH_DOWN:
                // 请低低头
                text = view.getResources().getString(R.string.face_detect_action_pitch_down_head);
                break;
            case POS_YAW_RIGHT:
                // 请向右摇摇头
                text = view.getResources().getString(R.string.face_detect_action_turn_right);
                break;
            case POS_YAW_LEFT:
                // 请向左摇摇头
                text = view.getResources().getString(R.string.face_detect_action_turn_left);
                break;
            case NONE:
            default:
                text = "";
                break;
        }

        return text;
    }
}
