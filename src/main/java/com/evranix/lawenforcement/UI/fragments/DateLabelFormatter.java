package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.io.PrintStream;
import java.util.List;

final class DateLabelFormatter extends ValueFormatter {
    final StatisticalFragment fragment;

    DateLabelFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The position is truncated first, so 2.6 becomes 2 and shows the label at index 1. Zero and
     * negative positions show nothing.
     */
    @Override
    public final String getAxisLabel(float f, com.github.mikephil.charting.components.AxisBase axis) {
        PrintStream printStream = System.out;
        int i = (int) f;
        printStream.println(i);
        // axis positions start at 1, labels at index 0
        return (i <= 0 || i > this.fragment.dateLabels.size()) ? "" : (String) ((List) this.fragment.dateLabels).get(i - 1);
    }
}
