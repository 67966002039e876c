// Plain stand-in for MPAndroidChart's Description, written from this app's calls: the chart's description text (drawn bottom right).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
