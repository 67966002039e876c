/*
 * Holds the settings for one chart in public fields. Each setter stores its argument and returns
 * the same object, so calls can be chained, for example new
 * AAChartModel().chartType(t).title(s).series(arr). AAChartView.aa_drawChartWithChartModel keeps
 * the finished model and redraws. Any setting that is never called stays null, and no setter
 * checks its value.
 */
package com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator;

/**
 * Stand-in for the AAChartCore chart model, written from this app's calls: a fluent builder that
 * keeps each setting in a public field and returns itself.
 */
public class AAChartModel {

    /**
     * Fields use boxed types such as String, Boolean and Float, so null can mean "not set" rather
     * than false or 0.
     */
    public String chartType;
    public String title;
    public String subtitle;
    public String yAxisTitle;
    public String backgroundColor;
    public String markerSymbol;
    /**
     * Arrays are kept as the same reference the caller passed, so later changes to that array also
     * show up in the model.
     */
    public String[] colorsTheme;
    public String[] categories;
    public Boolean dataLabelsEnabled;
    public Boolean inverted;
    public Boolean xAxisVisible;
    public Boolean yAxisVisible;
    public Boolean xAxisReversed;
    public Float xAxisGridLineWidth;
    public Float yAxisGridLineWidth;
    public Float markerRadius;
    public Boolean legendEnabled;
    public AASeriesElement[] series;

    /**
     * Each setter replaces the earlier value, so calling chartType twice keeps only the second
     * value.
     */
    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel markerSymbol(String prop) {
        markerSymbol = prop;
        return this;
    }

    public AAChartModel colorsTheme(String[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel inverted(Boolean prop) {
        inverted = prop;
        return this;
    }

    public AAChartModel xAxisVisible(Boolean prop) {
        xAxisVisible = prop;
        return this;
    }

    public AAChartModel yAxisVisible(Boolean prop) {
        yAxisVisible = prop;
        return this;
    }

    public AAChartModel xAxisReversed(Boolean prop) {
        xAxisReversed = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(Float prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    /**
     * The series array is stored as given, so its elements stay shared with the caller.
     */
    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
