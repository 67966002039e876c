package com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AAChartCore chart view, written from this app's calls. The real view renders
 * the model in a web page; this plain View only keeps the last model it was given to draw.
 */
public class AAChartView extends View {

    public AAChartModel aaChartModel;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        aaChartModel = chartModel;
        invalidate();
    }
}
