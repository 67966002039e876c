/*
 * Value formatter that shows chart labels as whole numbers.
 */
package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

final class WholeNumberLabelFormatter extends ValueFormatter {
    final StatisticalFragment fragment;

    WholeNumberLabelFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float f) {
        // Truncation toward zero shows 7.8 as "7" and drops every fraction.
        return String.valueOf((int) f);
    }
}
