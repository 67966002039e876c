package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.support.v4.view.ViewPager;

final class LawEnforcementRecordActivity$1 extends ViewPager.SimpleOnPageChangeListener {
    final LawEnforcementRecordActivity activity;

    LawEnforcementRecordActivity$1(LawEnforcementRecordActivity activity) {
        this.activity = activity;
    }

    //页面切换时同步标签状态
    @Override
    public final void onPageSelected(int position) {
        // Keeps the tab colours matched to the page shown. Only positions 0 and 1 change anything.
        activity.selectTab(position);
    }
}
