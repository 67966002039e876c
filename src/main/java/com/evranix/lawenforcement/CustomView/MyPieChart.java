package com.evranix.lawenforcement.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * A PieChart whose values are drawn by PieValueRenderer, which places the labels on both sides of
 * the slices and keeps neighbouring labels from overlapping.
 */
public class MyPieChart extends PieChart {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieValueRenderer(this, mAnimator, mViewPortHandler);
    }
}
