// Plain stand-in for MPAndroidChart's BarChartRenderer, written from this app's calls: bars (from zero) and bar values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** left, top, right, bottom in pixels. */
    private float[] bar(BarEntry e) {
        float half = mChart.getData().getBarWidth() / 2f;
        // Bars span zero to y, so stacked entries draw as one bar, unlike MPAndroidChart, which
        // draws each segment.
        float[] pts = {e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f};
        mChart.getTransformer().pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mChart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] r = bar(set.getEntryForIndex(i));
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(r[0], Math.min(r[1], r[3]), r[2], Math.max(r[1], r[3]), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (IBarDataSet set : mChart.getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] r = bar(e);
                // Values always sit above the bar top, whatever the chart's value-above-bar
                // setting, which MPAndroidChart honours.
                drawValue(c, set.getValueFormatter().getBarLabel(e), (r[0] + r[2]) / 2f, Math.min(r[1], r[3]) - 4f,
                        set.getValueTextColor(i));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
