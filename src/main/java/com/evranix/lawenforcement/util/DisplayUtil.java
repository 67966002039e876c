package com.evranix.lawenforcement.util;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public final class DisplayUtil {

    /**
     * dp 转 px, rounded to the nearest pixel
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
