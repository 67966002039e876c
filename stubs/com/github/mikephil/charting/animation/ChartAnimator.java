// Plain stand-in for MPAndroidChart's ChartAnimator, written from this app's calls: the phases the renderers scale by. There is no animation here;
// an animate call sets the end phase at once.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mPhaseY = easing.getInterpolation(1f);
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
