// Plain stand-in for MPAndroidChart's Easing, written from this app's calls: the easing curves it names.
package com.github.mikephil.charting.animation;

public final class Easing {
    private Easing() {
    }

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input *= 2f;
            if (input < 1f) return 0.5f * input * input;
            input -= 1f;
            return -0.5f * (input * (input - 2f) - 1f);
        }
    };
}
