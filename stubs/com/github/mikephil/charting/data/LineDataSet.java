// Plain stand-in for MPAndroidChart's LineDataSet, written from this app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private List<Integer> mCircleColors = new ArrayList<>();
    private float mCircleRadius = Utils.convertDpToPixel(8f);
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    @Override
    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    /** In dp, as the library takes it. */
    public void setCircleRadius(float radius) {
        // Has no lower bound here, while the library ignores radii below 1 dp.
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /**
     * The hole and fill flags have no getters here, so no renderer can read them.
     */
    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }
}
