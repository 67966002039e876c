// Plain stand-in for MPAndroidChart's HorizontalBarChart, written from this app's calls. The app only finds it in its layout and hides or
// shows it; in this stand-in it draws as a BarChart does.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
