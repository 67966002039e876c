/*
 * Holds the shared scale ratio and the list of strategies applied to each view. getScaleRatio
 * derives the ratio from the screen width against a 750-unit design width, caching the display
 * metrics and the font scale factor on first use. The static block registers the padding, layout,
 * text and image scalers in that order, which is the order ViewScaler applies them.
 */
package com.alibaba.security.scale;

import android.content.Context;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public final class ScaleManager {
    public static final ScaleManager INSTANCE = new ScaleManager();
    /**
     * Cached from the first context passed to getScaleRatio; later contexts do not change it.
     */
    public static DisplayMetrics displayMetrics;
    public static final LinkedList<ScaleStrategy> scalers = new LinkedList<>();
    public static final ScaleStrategy paddingScaler = new PaddingScaler();
    public static final ScaleStrategy layoutScaler = new LayoutScaler();
    public static final ScaleStrategy textScaler = new TextScaler();
    public static final ScaleStrategy imageScaler = new ImageScaler();
    public int designWidth = 750;
    /**
     * Set to scaledDensity / density, the user's font scale, and stays 1.0 until getScaleRatio
     * first runs.
     */
    public float scaleFactor = 1.0F;

    public static float scaleFloat(BigDecimal scaleRatio, float originalValue) {
        BigDecimal originalBigDecimal = new BigDecimal(originalValue);
        float newValue = originalBigDecimal.multiply(scaleRatio).floatValue();
        // A result at or below 0 becomes 1, so any non-positive input also yields 1.
        return newValue <= 0.0F ? 1.0F : newValue;
    }

    public static int scaleInt(BigDecimal scaleRatio, int originalValue) {
        BigDecimal originalBigDecimal = new BigDecimal(originalValue);
        // intValue truncates, so 15 * 1.44 = 21.6 becomes 21, and a result of 0 becomes 1.
        int newValue = originalBigDecimal.multiply(scaleRatio).intValue();
        return newValue <= 0 ? 1 : newValue;
    }

    public static List<ScaleStrategy> getScalers() {
        return scalers;
    }

    static {
        registerScaler(paddingScaler);
        registerScaler(layoutScaler);
        registerScaler(textScaler);
        registerScaler(imageScaler);
    }

    private static void registerScaler(ScaleStrategy scaler) {
        scalers.add(scaler);
    }

    public final BigDecimal getScaleRatio(Context context) {
        if(displayMetrics == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            displayMetrics = dm;
            scaleFactor = dm.scaledDensity / dm.density;
        }

        int widthPixel = displayMetrics.widthPixels;
        BigDecimal widthBigDecimal = new BigDecimal(widthPixel);
        BigDecimal designWidthBigDecimal = new BigDecimal(this.designWidth);
        // Divides with scale 2 and rounding mode 4 (ROUND_HALF_UP), for example 1080 / 750 = 1.44
        // and 720 / 750 = 0.96.
        BigDecimal scaleRatio = widthBigDecimal.divide(designWidthBigDecimal, 2, 4);
        return scaleRatio;
    }
}
