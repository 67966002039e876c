/*
 * Robolectric tests that the statistics tab shows figures the fake server computes from records
 * the app itself saved. The static helpers are shared with StatisticsRulesTest. signIn drops
 * intents left by earlier activity starts and then signs in. waitFor and popup wrap
 * AppHost.waitFor. tapRow lays out the popup's RecyclerView and sends a touch-down and touch-up to
 * the row whose subtree shows the name, found by shows. The one test runs an enforcement as the
 * officer, then checks the officer's charts and the leader's city total.
 */
package com.evranix.lawenforcement.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.DateUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The statistics tab, with figures the server computes from records saved through the app. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /** Signs in on a fresh install, passing over what an earlier session started. */
    static Activity signIn(String lawNumber, String password) throws Exception {
        // Empties the application's queue of started activities, so that only what this sign-in
        // starts is left in it.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what an earlier session started
        }
        return AppHost.signIn(lawNumber, password);
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // The same condition wait with a fixed 5000 ms limit.
        return AppHost.waitFor(condition, 5000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // Waits up to 3 s for a showing popup. The latest popup is returned even if the wait timed
        // out, so the caller may get null or a hidden window.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 3000);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the list popup that shows the given name, as a finger would. */
    static void tapRow(String name) {
        RecyclerView list = popup().getContentView().findViewById(R.id.rv_popupwindow_stastical_choose);
        // Measures the list at exactly 1080 px wide and at most 1500 px high, then lays it out.
        // Without this the RecyclerView has no child rows to search, and rows beyond that height
        // are not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Only rows created by the layout are searched. A missing name, or a row laid out past the
        // height limit, ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, name)) {
                // Sends a touch-down and touch-up 50 ms apart at the row's centre, in the list's
                // coordinates. The list's own touch handling then treats it as a tap, not
                // performClick.
                long now = SystemClock.uptimeMillis();
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * True if any TextView in the subtree shows exactly the name; no trimming or partial match.
     */
    private static boolean shows(View view, String name) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEnforcementRunInTheAppReachesTheOfficersChartsAndTheLeadersCityFigures() throws Exception {
        // Emptying both record tables makes the expected totals exactly 1 enforcement and 0 shows.
        for (String table : new String[]{"lawShows", "certificateShows"}) {
            AppHost.server().store.table(table).clear();
        }
        // Location permissions are granted before the enforcement starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity officer = signIn("23010001", "Officer@123");
        View button = officer.findViewById(R.id.rl_fragment_main1_start_enforcement);
        // Starting enforcement shows the timer, and the button's label becomes "结束执法".
        button.performClick();
        assertTrue(AppHost.waitFor(() -> officer.findViewById(R.id.tv_fragment_main1_law_time).getVisibility() == View.VISIBLE, 5000));
        assertEquals("结束执法", text(officer, R.id.tv_fragment_main1_text));

        // the officer's own statistics (no "5" among the roles), reloaded by choosing "by day"
        ((ViewGroup) officer.findViewById(R.id.ctl_activity_main)).getChildAt(2).performClick();
        officer.findViewById(R.id.ll_fragment_statistical_state).performClick();
        popup().getContentView().findViewById(R.id.tv_popupwindow_choose_all).performClick();
        AAChartView lines = officer.findViewById(R.id.aacv_fragment_statistical_common);
        assertTrue(waitFor(() -> lines.aaChartModel.series[1].data[6].equals(1)));
        assertEquals("执法总次数：1", text(officer, R.id.tv_fragment_statistical_common_law_num));
        assertEquals("累计亮证次数：0", text(officer, R.id.tv_fragment_statistical_common_show_num));
        BarChart bars = officer.findViewById(R.id.bc_fragment_statistical_common);
        assertEquals(View.VISIBLE, bars.getVisibility());
        // Every bar value is added up, and the sum must be exactly 1. The one positive bar must
        // fit whole between the axis minimum and maximum, and its axis label must be today's
        // MM-dd.
        float total = 0;
        String today = null;
        for (IBarDataSet set : bars.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                total += entry.getY();
                if (entry.getY() > 0) {
                    // the bar stands whole on the chart, over its own date
                    assertTrue(entry.getX() - 0.5f >= bars.getXAxis().mAxisMinimum && entry.getX() + 0.5f <= bars.getXAxis().mAxisMaximum);
                    today = bars.getXAxis().getValueFormatter().getAxisLabel(entry.getX(), bars.getXAxis());
                }
            }
        }
        assertEquals(1f, total, 0f);
        assertEquals(DateUtil.today().substring(5), today);
        AAChartModel line = lines.aaChartModel;
        assertEquals(7, line.categories.length);
        assertEquals(DateUtil.today().substring(5), line.categories[6]);
        // Seven daily categories ending today, and the first series (shows) has 0 on the last day.
        assertEquals(0, line.series[0].data[6]);

        // the leader (roles 14, 5, 8) sees the city's figures once the city is picked
        Activity leader = signIn("23000001", "Leader@123");
        ((ViewGroup) leader.findViewById(R.id.ctl_activity_main)).getChildAt(2).performClick();
        // At first the leader's total reads 0 while the city label already shows "哈尔滨市". Tapping
        // that city's row again makes the total 1.
        assertTrue(AppHost.waitFor(() -> text(leader, R.id.tv_fragment_statistical_law_num).equals("执法总次数：0"), 5000));
        assertEquals("哈尔滨市", text(leader, R.id.tv_fragment_statistical_city));
        leader.findViewById(R.id.rl_fragment_statistical_city).performClick();
        tapRow("哈尔滨市");
        assertTrue(AppHost.waitFor(() -> text(leader, R.id.tv_fragment_statistical_law_num).equals("执法总次数：1"), 5000));
    }
}
