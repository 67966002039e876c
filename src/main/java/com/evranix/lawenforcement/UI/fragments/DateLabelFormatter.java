/*
 * Maps positions on the bar chart's x axis to date strings in the fragment's dateLabels list.
 */
package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

final class DateLabelFormatter extends ValueFormatter {
    final StatisticalFragment fragment;

    DateLabelFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final String getAxisLabel(float f, com.github.mikephil.charting.components.AxisBase axis) {
        // The cast truncates, so position 2.7 becomes 2 and shows dateLabels.get(1). Position 0 or
        // any position past the list size shows an empty label.
        int i = (int) f;
        System.out.println(i);
        // axis positions start at 1, labels at index 0
        return (i <= 0 || i > this.fragment.dateLabels.size()) ? "" : this.fragment.dateLabels.get(i - 1);
    }
}
