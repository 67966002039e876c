// Plain stand-in for MPAndroidChart's ILineDataSet, written from this app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    float getLineWidth();
}
