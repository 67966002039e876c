package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.e.e;

import java.text.DecimalFormat;

final class PercentValueFormatter extends e {
    final StatisticalFragment fragment;

    PercentValueFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Always one decimal with a spaced percent sign: 42.37 shows "42.4 %", and 5 shows "5.0 %".
     */
    @Override
    public final String c(float f) {
        return (new DecimalFormat("0.0").format((double) f) + " %");
    }
}
