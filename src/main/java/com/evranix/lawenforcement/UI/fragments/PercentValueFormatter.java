/*
 * Formats pie-slice values as percentage labels.
 */
package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

final class PercentValueFormatter extends ValueFormatter {
    final StatisticalFragment fragment;

    PercentValueFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final String getPieLabel(float f, com.github.mikephil.charting.data.PieEntry pieEntry) {
        // The "0.0" pattern always keeps one decimal, so 37.46 becomes "37.5 %" and 40 becomes
        // "40.0 %".
        return (new DecimalFormat("0.0").format((double) f) + " %");
    }
}
