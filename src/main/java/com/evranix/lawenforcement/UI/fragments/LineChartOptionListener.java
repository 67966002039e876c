package com.evranix.lawenforcement.UI.fragments;

import android.view.View;
import android.widget.PopupWindow;

import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.PrefsUtil;

final class LineChartOptionListener implements View.OnClickListener {
    final StatisticalFragment fragment;
    final String selectedName;
    final PopupWindow popupWindow;

    LineChartOptionListener(StatisticalFragment fragment, String str, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.selectedName = str;
        this.popupWindow = popupWindow;
    }

    /**
     * The choice is stored under "statisticalPeople", so a refresh restores it through
     * selectChartType. The line chart entry stores 2 and shows commonPieChart. Any other entry
     * stores 1 and shows aaChartView.
     */
    @Override
    public final void onClick(View view) {
        if (this.selectedName.equals(this.fragment.getResources().getString(R.string.the_line_chart))) {
            PrefsUtil.putInt(this.fragment.getActivity(), "statisticalPeople", 2);
            this.fragment.selectChartType(2);
            this.fragment.commonPieChart.setVisibility(0);
        } else {
            PrefsUtil.putInt(this.fragment.getActivity(), "statisticalPeople", 1);
            this.fragment.selectChartType(1);
            this.fragment.aaChartView.setVisibility(0);
        }
        this.popupWindow.dismiss();
    }
}
