// Plain stand-in for MPAndroidChart's PieChartRenderer, written from this app's calls: draws the slices, the hole with the centre
// text, and (by default) each value and label inside its slice. The app's PieValueRenderer replaces drawValues.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mCenterTextPaint;
    protected Paint mEntryLabelsPaint;
    protected Paint mValueLinePaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        RectF box = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        int angleIndex = 0;
        for (IPieDataSet set : data.getDataSets()) {
            float sliceSpace = getSliceSpace(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float start = angleIndex == 0 ? 0f : absoluteAngles[angleIndex - 1];
                float sweep = drawAngles[angleIndex];
                // The gap is kept even for a lone slice; MPAndroidChart drops it when only one
                // slice is visible.
                float spaceAngle = radius > 0 ? (float) Math.toDegrees(sliceSpace / radius) : 0f;
                if (sweep > spaceAngle) {
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawArc(box, mChart.getRotationAngle() + (start + spaceAngle / 2f) * mAnimator.getPhaseY(),
                            (sweep - spaceAngle) * mAnimator.getPhaseY(), true, mRenderPaint);
                }
                angleIndex++;
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled() ? radius - (radius - radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float yValueSum = data.getYValueSum();
        int angleIndex = 0;
        for (IPieDataSet set : data.getDataSets()) {
            applyValueTextStyle(set);
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                PieEntry entry = set.getEntryForIndex(j);
                float start = angleIndex == 0 ? 0f : absoluteAngles[angleIndex - 1];
                float angle = mChart.getRotationAngle() + (start + drawAngles[angleIndex] / 2f) * mAnimator.getPhaseY();
                // Values and labels always go inside the slice; the set's OUTSIDE_SLICE positions
                // and value lines, used by MPAndroidChart, are ignored.
                float x = (float) (labelRadius * Math.cos(Math.toRadians(angle))) + center.x;
                float y = (float) (labelRadius * Math.sin(Math.toRadians(angle))) + center.y;
                float value = mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100f : entry.getY();
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, set.getValueFormatter().getPieLabel(value, entry), x, y, set.getValueTextColor(j));
                }
                if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                    drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);
                }
                angleIndex++;
            }
        }
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        if (mChart.isDrawHoleEnabled()) {
            // Only the solid hole is drawn; MPAndroidChart also draws the translucent ring around
            // it.
            c.drawCircle(center.x, center.y, mChart.getRadius() * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null) {
            // One unwrapped line; MPAndroidChart lays centre text out with StaticLayout, wrapping
            // it inside the hole.
            c.drawText(text.toString(), center.x, center.y + Utils.calcTextHeight(mCenterTextPaint, "Q") / 2f, mCenterTextPaint);
        }
    }

    /** The data set's slice space, or none when it is to be dropped and a slice is narrower than the gap. */
    protected float getSliceSpace(IPieDataSet dataSet) {
        if (!dataSet.isAutomaticallyDisableSliceSpacingEnabled()) return dataSet.getSliceSpace();
        float sum = mChart.getData().getYValueSum();
        float circumference = (float) (2 * Math.PI * mChart.getRadius());
        // Each slice's arc is checked against the gap; MPAndroidChart compares the gap with the
        // smallest slice's share of the chart's smaller side.
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            if (sum > 0 && dataSet.getEntryForIndex(i).getY() / sum * circumference < dataSet.getSliceSpace()) return 0f;
        }
        return dataSet.getSliceSpace();
    }
}
