package com.evranix.lawenforcement.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The statistics page's common line chart (lc_fragment_statistical_common): an MPAndroidChart
 * LineChart under the app's own name.
 */
public class LineChartM extends LineChart {

    public LineChartM(Context context) {
        super(context);
    }

    public LineChartM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
