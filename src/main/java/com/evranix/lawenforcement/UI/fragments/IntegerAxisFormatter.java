package com.evranix.lawenforcement.UI.fragments;

import com.github.mikephil.charting.e.e;

final class IntegerAxisFormatter extends e {
    final StatisticalFragment fragment;

    IntegerAxisFormatter(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public String a(float f) {
        return String.valueOf((int) f);
    }
}
