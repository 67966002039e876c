// Plain stand-in for MPAndroidChart's BarLineChartBase, written from this app's calls: the x axis and the two y axes, and onDraw that
// fits the data into the content box, writes the axis labels through the axes' formatters and runs mRenderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Paint mAxisLabelPaint;
    protected boolean mDrawGridBackground;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Extra room on each side of the x range (half a bar for bar charts). */
    protected float getXRangeMargin() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        calculateOffsets();
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin() - getXRangeMargin(), mData.getXMax() + getXRangeMargin());
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
    }

    public Transformer getTransformer() {
        return mLeftAxisTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        drawAxisLabels(canvas, mXAxis, true);
        // Only the x and left axes get labels, and no grid lines, axis lines or grid background
        // are drawn, unlike the library, which also labels the right axis by default.
        drawAxisLabels(canvas, mAxisLeft, false);
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
        drawDescription(canvas);
    }

    /** Labels at evenly spaced positions over the axis range, the text from the axis formatter. */
    private void drawAxisLabels(Canvas c, AxisBase axis, boolean isX) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextAlign(isX ? Paint.Align.CENTER : Paint.Align.LEFT);
        int count = axis.getLabelCount();
        float step = (axis.mAxisMaximum - axis.mAxisMinimum) / (count - 1);
        for (int i = 0; i < count; i++) {
            float value = axis.mAxisMinimum + step * i;
            float[] pts = isX ? new float[]{value, mAxisLeft.mAxisMinimum} : new float[]{mXAxis.mAxisMinimum, value};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            if (isX) {
                c.drawText(label, pts[0], pts[1] + axis.getTextSize(), mAxisLabelPaint);
            } else {
                c.drawText(label, 0f, pts[1], mAxisLabelPaint);
            }
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Zoom, scaling and highlight flags are only stored: this stub has no touch handling, while
     * the library's chart zooms and highlights on gestures.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }
}
