/*
 * Robolectric tests of the rules behind the statistics tab. Officers and leaders get different
 * layouts. The officer's date range is adjusted when a new end is picked, and month mode shortens
 * the dates. The leader's MPAndroidChart axes use value formatters, and MyPieChart has its own
 * renderer. Each test signs in through StatisticsTest.signIn and waits with its 5 s waitFor.
 * pickEnd and findPicker drive the end-date dialog. pick opens one of the leader's selectors and
 * taps a row in the popup list.
 */
package com.evranix.lawenforcement.statistics;

import static com.evranix.lawenforcement.statistics.StatisticsTest.popup;
import static com.evranix.lawenforcement.statistics.StatisticsTest.signIn;
import static com.evranix.lawenforcement.statistics.StatisticsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evranix.lawenforcement.CustomView.MyPieChart;
import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.DateUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the statistics tab rests on: the role branch, the date range pickers and modes, the formatters and renderer on the charts. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsRulesTest {

    /**
     * Reads the x categories of the officer's line chart. It throws while aaChartModel is still
     * null, so the tests wait for the model before calling it.
     */
    private static String[] categories(Activity a) {
        return ((AAChartView) a.findViewById(R.id.aacv_fragment_statistical_common)).aaChartModel.categories;
    }

    /** Opens the end-date picker, sets the wheels to the given day and confirms. */
    private static void pickEnd(Activity a, String day) {
        // Only the latest AlertDialog is used, so this depends on the tap opening the date dialog
        // synchronously.
        a.findViewById(R.id.tv_fragment_statistical_common_end_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        DatePicker wheels = findPicker(dialog.getWindow().getDecorView());
        String[] d = day.split("-");
        // DatePicker months start at 0, so "2026-03-05" becomes updateDate(2026, 2, 5).
        wheels.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true, 0);
    }

    /**
     * Depth-first search in child order that returns the first DatePicker or null. With null,
     * pickEnd fails with NullPointerException.
     */
    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anOfficerSeesOnlyOwnFiguresAndTheRangeIsKeptWithinAMonthOrSetByMonth() throws Exception {
        // An officer sees only the common layout, and by default the line chart has 7 categories,
        // one per day.
        Activity a = signIn("23010001", "Officer@123");
        assertEquals(View.GONE, a.findViewById(R.id.ll_fragment_statistical_administrator_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_fragment_statistical_common_layout).getVisibility());
        assertTrue(StatisticsTest.waitFor(() -> ((AAChartView) a.findViewById(R.id.aacv_fragment_statistical_common)).aaChartModel != null));
        assertEquals(7, categories(a).length);

        // an end before the start moves the start to six days before the end
        String end = DateUtil.addDays(DateUtil.parseDateOnly(DateUtil.today()), -40);
        pickEnd(a, end);
        assertEquals(DateUtil.addDays(DateUtil.parseDateOnly(end), -6), text(a, R.id.tv_fragment_statistical_common_start_time));
        assertTrue(StatisticsTest.waitFor(() -> categories(a)[6].equals(end.substring(5))));
        // an end more than 31 days after the start moves the start to 30 days before the end
        pickEnd(a, DateUtil.today());
        assertEquals(DateUtil.addDays(DateUtil.parseDateOnly(DateUtil.today()), -30), text(a, R.id.tv_fragment_statistical_common_start_time));
        assertTrue(StatisticsTest.waitFor(() -> categories(a).length == 31));

        // by month: both ends cut to yyyy-MM, one point a month
        a.findViewById(R.id.ll_fragment_statistical_state).performClick();
        popup().getContentView().findViewById(R.id.tv_popupwindow_choose_new).performClick();
        String month = DateUtil.today().substring(0, 7);
        assertEquals(month, text(a, R.id.tv_fragment_statistical_common_end_time));
        assertEquals(7, text(a, R.id.tv_fragment_statistical_common_start_time).length());
        assertTrue(StatisticsTest.waitFor(() -> categories(a)[categories(a).length - 1].equals(month)));
    }

    @Test
    public void aLeaderSeesTheStationsChartsThroughTheAppsFormattersAndRenderer() throws Exception {
        // Removes the store's certificate-show rows with userId "1" before the leader signs in.
        // The last assertion expects the identification-rate chart's centre text to read "0 %".
        AppHost.server().store.table("certificateShows").removeIf(r -> r.optString("userId").equals("1"));
        Activity a = signIn("23000001", "Leader@123");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_fragment_statistical_administrator_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_fragment_statistical_common_layout).getVisibility());
        BarChart bars = a.findViewById(R.id.bc_fragment_statistical);
        assertTrue(StatisticsTest.waitFor(() -> bars.getData() != null));

        // bar labels: positions from 1, the days in the bars' order, nothing past the last bar
        ValueFormatter days = bars.getXAxis().getValueFormatter();
        assertEquals("", days.getAxisLabel(0f, bars.getXAxis()));
        assertEquals(DateUtil.sevenDaysAgo().substring(5), days.getAxisLabel(1.6f, bars.getXAxis()));
        assertEquals(DateUtil.today().substring(5), days.getAxisLabel(7f, bars.getXAxis()));
        assertEquals("", days.getAxisLabel(8f, bars.getXAxis()));
        // The value formatters of both bar sets cut toward zero: 12.8 gives "12" and -3.6 gives
        // "-3".
        assertEquals("12", bars.getData().getDataSets().get(0).getValueFormatter().getFormattedValue(12.8f));
        assertEquals("-3", bars.getData().getDataSets().get(1).getValueFormatter().getFormattedValue(-3.6f));

        // education line: one point per seeded level, labelled by name
        LineChart education = a.findViewById(R.id.lc_fragment_statistical);
        ValueFormatter levels = education.getXAxis().getValueFormatter();
        // Education positions are cut toward zero to an index from 0 to 3: -0.5 gives index 0 and
        // 3.9 gives index 3. Position 4 is past the last level and gives "".
        assertEquals("研究生", levels.getAxisLabel(-0.5f, education.getXAxis()));
        assertEquals("高中及以下", levels.getAxisLabel(3.9f, education.getXAxis()));
        assertEquals("", levels.getAxisLabel(4f, education.getXAxis()));
        // Point values are shown as whole numbers cut down, so 1.9 gives "1".
        assertEquals("1", education.getData().getDataSets().get(0).getValueFormatter().getFormattedValue(1.9f));

        // the station's people are all civil servants: one slice, its share labelled with one decimal
        MyPieChart people = a.findViewById(R.id.pcv_fragment_statistical_people_rate);
        assertEquals(1, people.getData().getEntryCount());
        assertEquals("100%", people.getData().getDataSets().get(0).getEntryForIndex(0).getLabel());
        assertEquals("42.4 %", people.getData().getDataSets().get(0).getValueFormatter().getPieLabel(42.37f, null));
        // Lays the chart out at 600 by 400 and draws it onto a bitmap, which runs MyPieChart's
        // drawing code; any exception there fails the test.
        people.layout(0, 0, 600, 400);
        people.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        assertEquals("0 %", ((PieChart) a.findViewById(R.id.pcv_fragment_statistical_identification_rate)).getCenterText().toString());
    }

    /** Opens a selector of the leader's statistics once it takes taps again, and taps the named row of its list. */
    private static void pick(Activity a, int selector, String name) {
        // Waits up to 5 s for the selector to be clickable again after the previous choice, then
        // opens it and taps the named row.
        assertTrue(StatisticsTest.waitFor(() -> a.findViewById(selector).isClickable()));
        a.findViewById(selector).performClick();
        StatisticsTest.tapRow(name);
    }

    @Test
    public void theAllPersonKeepsTheStationsFiguresOnANewStartDateAndByMonth() throws Exception {
        // The third child of the main tab bar opens statistics. City, area, station and person are
        // then picked in that order, each choice narrowing the next list.
        Activity a = signIn("23000001", "Leader@123");
        ((ViewGroup) a.findViewById(R.id.ctl_activity_main)).getChildAt(2).performClick();
        pick(a, R.id.rl_fragment_statistical_city, "哈尔滨市");
        pick(a, R.id.rl_fragment_statistical_area, "南岗区");
        pick(a, R.id.rl_fragment_statistical_address, "哈尔滨市南岗区市场监督管理局");
        pick(a, R.id.rl_fragment_statistical_people, "全部");
        assertEquals("全部", text(a, R.id.tv_fragment_statistical_people));
        TextView lawNum = a.findViewById(R.id.tv_fragment_statistical_law_num);
        // Two changes are tried in turn: confirming the start-date dialog without moving its
        // wheels, and switching to month mode through the popup.
        for (Runnable change : new Runnable[]{() -> {
            a.findViewById(R.id.tv_fragment_statistical_start_time).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }, () -> {
            a.findViewById(R.id.ll_fragment_statistical_managers_state).performClick();
            popup().getContentView().findViewById(R.id.tv_popupwindow_choose_new).performClick();
        }}) {
            // the station's figures, asked for again after the change
            assertTrue(StatisticsTest.waitFor(() -> lawNum.getText().length() > 0));
            // Clearing the label means the following wait only passes on text written after the
            // change.
            lawNum.setText("");
            change.run();
            assertTrue(StatisticsTest.waitFor(() -> lawNum.getText().toString().startsWith("执法总次数：")));
            // The leader's layout must stay visible after each change.
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_fragment_statistical_administrator_layout).getVisibility());
        }
    }
}
