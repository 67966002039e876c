/*
 * Formats chart axis values as whole numbers by casting the float to int, which truncates toward
 * zero, so 3.9 shows as 3 and -2.7 as -2.
 */
package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

final class IntegerAxisFormatter extends ValueFormatter {
    final StatisticalFragment fragment;

    IntegerAxisFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float f) {
        return String.valueOf((int) f);
    }
}
