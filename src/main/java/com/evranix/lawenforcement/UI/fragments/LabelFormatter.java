/*
 * Axis formatter that labels each x position with the string at the same index in the list given
 * at construction.
 */
package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

final class LabelFormatter extends ValueFormatter {
    final StatisticalFragment fragment;
    final ArrayList labels;

    LabelFormatter(StatisticalFragment fragment, ArrayList arrayList) {
        super();
        this.fragment = fragment;
        this.labels = arrayList;
    }

    @Override
    public final String getAxisLabel(float f, com.github.mikephil.charting.components.AxisBase axis) {
        // Truncation maps 1.9 to index 1. Negative or past-end positions return an empty label
        // instead of throwing.
        int i = (int) f;
        return (i < 0 || i >= this.labels.size()) ? "" : (String) this.labels.get(i);
    }
}
