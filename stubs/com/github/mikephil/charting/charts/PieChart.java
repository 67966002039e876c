// Plain stand-in for MPAndroidChart's PieChart, written from this app's calls: the slices' angles, the circle box and the hole/centre
// text settings; onDraw runs mRenderer (a PieChartRenderer unless a subclass sets its own).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole;
    private boolean mUsePercentValues;
    private boolean mDrawRoundedSlices;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    protected float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = 0xFFFFFFFF;
    private int mTransparentCircleAlpha = 100;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        calculateOffsets();
        if (mData == null) return;
        int entryCount = mData.getEntryCount();
        mDrawAngles = new float[entryCount];
        mAbsoluteAngles = new float[entryCount];
        float yValueSum = mData.getYValueSum();
        int cnt = 0;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                // A zero sum gives zero angles here, while the library divides by it. The full
                // circle is fixed at 360 degrees, with no maximum angle setting.
                mDrawAngles[cnt] = yValueSum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / yValueSum * 360f;
                mAbsoluteAngles[cnt] = cnt == 0 ? mDrawAngles[cnt] : mAbsoluteAngles[cnt - 1] + mDrawAngles[cnt];
                cnt++;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        // Draws no highlights, legend or markers, which the library's onDraw also draws.
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawDescription(canvas);
    }

    public MPPointF getCenterCircleBox() {
        return mViewPortHandler.getContentCenter();
    }

    public float getRadius() {
        // Uses the content box directly; the library's circle box is also inset by the selection
        // shift.
        return Math.min(mViewPortHandler.getContentRect().width(), mViewPortHandler.getContentRect().height()) / 2f;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return mDrawSlicesUnderHole;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return mDrawRoundedSlices;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /**
     * The colour and alpha sit in private fields with no getter, so nothing draws with them, while
     * the library sets them on the renderer's transparent-circle paint.
     */
    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        ((PieChartRenderer) mRenderer).getPaintEntryLabels().setColor(color);
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(Utils.convertDpToPixel(size));
    }
}
