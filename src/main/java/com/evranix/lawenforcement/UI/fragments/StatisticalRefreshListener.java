/*
 * Handles pull-to-refresh on the statistics screen by reloading the scope currently selected.
 * Users whose permissions contain "5" get a load chosen by checking the city, area, department and
 * personnel selector texts in that order. The first selector still showing its placeholder decides
 * how wide the reload is. Other users restore the chart type saved under "statisticalPeople" and
 * reload their own pies and statistics with an empty user id.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.PrefsUtil;

/**
 * 统计刷新监听
 */
final class StatisticalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StatisticalFragment fragment;

    StatisticalRefreshListener(StatisticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        int chartType;
        if (fragment.permissions.contains("5")) {
            // When the city selector still shows its placeholder, no region is chosen yet, so the
            // region list is loaded instead of statistics.
            if (fragment.cityText.getText().toString().equals(fragment.getResources().getString(R.string.city))) {
                if (fragment.permissions.contains("5")) {
                    fragment.loadRegionInfo();
                } else {
                    chartType = PrefsUtil.getInt2(fragment.getActivity(), "statisticalPeople");
                    fragment.selectChartType(chartType);
                    fragment.loadPersonalPie("");
                    fragment.loadStatisticsData("");
                }
            } else if (fragment.cityText.getText().toString().equals("全部")) {
                // City text "全部" reloads by cityCode with flag 0.
                fragment.loadRegionStatistics(fragment.cityCode, 0);
            } else if (fragment.cityText.getText().toString().contains("直")) {
                // A city name containing "直" also reloads by cityCode, but passes flag 1.
                fragment.loadRegionStatistics(fragment.cityCode, 1);
            } else if (fragment.areaText.getText().toString().equals(fragment.getResources().getString(R.string.county_or_district))) {
                // A city is chosen but the area is still the placeholder, so the whole city is
                // reloaded.
                fragment.loadRegionStatistics(fragment.cityCode, 0);
            } else if (fragment.departText.getText().toString().equals(fragment.getResources().getString(R.string.department))) {
                // An area is chosen but no department, so the reload uses districtCode.
                fragment.loadRegionStatistics(fragment.districtCode, 0);
            } else if (fragment.peopleText.getText().toString().equals(fragment.getResources().getString(R.string.personnel)) || fragment.peopleText.getText().toString().equals("全部")) {
                // A department is chosen with no specific person, or with "全部", so the
                // department's subject statistics are reloaded.
                fragment.loadSubjectStatistics(fragment.departmentId);
            } else {
                // A specific person is chosen. The saved chart type is restored before that user's
                // pie and statistics are loaded.
                chartType = PrefsUtil.getInt2(fragment.getActivity(), "statisticalPeople");
                fragment.selectChartType(chartType);
                fragment.loadPersonalPie(fragment.selectedUserId);
                fragment.loadStatisticsData(fragment.selectedUserId);
            }
        } else {
            // Without permission "5", the same personal reload runs with an empty user id.
            chartType = PrefsUtil.getInt2(fragment.getActivity(), "statisticalPeople");
            fragment.selectChartType(chartType);
            fragment.loadPersonalPie("");
            fragment.loadStatisticsData("");
        }
    }
}
