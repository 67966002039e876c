package com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator;

/**
 * Stand-in for the AAChartCore series element, written from this app's calls: one named data
 * series of a chart, built fluently.
 */
public class AASeriesElement {

    public String name;
    public Float lineWidth;
    public Object[] data;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
