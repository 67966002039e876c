/*
 * Drives the officer's enforcement-record screen end to end. Each test signs in through
 * Officer.signIn, which clears the officer's lawShows rows, then seeds the server with keepRecords
 * and opens the screen from the profile tab with open. The helpers share the screen and list
 * fields, so open must run before shows, search or scrollToEnd. The tests check the first page of
 * 30 rows, newest-first order and that another user's record is kept out. They also cover paging
 * by scrolling to the end, searching by address, and the refusal of an empty search.
 */
package com.evranix.lawenforcement.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementRecordActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.UI.jointlaw.LawEnforcementRecordFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The officer's enforcement records: two pages, paging and search. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Both fields stay null until open runs; every other helper reads them.
     */
    private LawEnforcementRecordActivity screen;
    private XRecyclerView list;

    /**
     * Clicks the child at index 3 of the main screen's bottom bar, then the records row, and
     * starts the LawEnforcementRecordActivity intent, skipping any other activities started within
     * 5 s. If several LawEnforcementRecordFragment pages are attached, the last one found supplies
     * the list.
     */
    private void open(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.ctl_activity_main)).getChildAt(3).performClick();
        main.findViewById(R.id.rl_fragment_mine_law_enforcement_record).performClick();
        screen = AppHost.start(Officer.started(LawEnforcementRecordActivity.class, 5000));
        for (android.support.v4.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof LawEnforcementRecordFragment) {
                list = page.getView().findViewById(R.id.xrv_fragment_law_enforcement_record);
            }
        }
    }

    /**
     * Polls for up to 5 s and returns false on timeout instead of throwing, so callers wrap it in
     * assertTrue.
     */
    private boolean shows(int rows) {
        return AppHost.waitFor(() -> list.getAdapter().getItemCount() == rows, 5000);
    }

    private void search(String text) {
        ((EditText) screen.findViewById(R.id.et_activity_law_enforcement_record_search)).setText(text);
        screen.findViewById(R.id.tv_activity_law_enforcement_search).performClick();
    }

    /**
     * Officer.rows measures and lays the list out on a 480 x 2000 screen first; without children
     * the scroll would move nothing. The oversized scroll reaches the last row, which asks for the
     * next page.
     */
    private void scrollToEnd() {
        Officer.rows(list, R.id.tv_item_fragment_law_enforcement_record_addres);
        list.scrollBy(0, 1000000);
    }

    /** 35 records of the officer's on the server (one on 中央大街) and one of another user's (香坊区). */
    private static void keepRecords() throws Exception {
        // Builds 36 records; the day of the month is i % 28 + 1, so i = 27 gives day 28 and i = 28
        // wraps back to day 1.
        for (int i = 0; i < 36; i++) {
            String time = String.format("2024-04-%02d 08:00:00", i % 28 + 1);
            // Only i = 35 belongs to user "3", which leaves 35 records for the officer. Only i = 7
            // carries the address the tests search for.
            AppHost.server().store.insert("lawShows", new JSONObject().put("userId", i == 35 ? "3" : Officer.ID)
                    .put("lawTime", time).put("lawAddress", i == 7 ? "哈尔滨市道里区中央大街" : i == 35 ? "哈尔滨市香坊区" : "哈尔滨市南岗区红军街")
                    .put("endTime", time.replace("08:", "10:")).put("endAddress", "哈尔滨市南岗区红军街").put("createTime", time).put("updateTime", time));
        }
    }

    @Test
    public void theOfficersRecordsAreListedAndFoundBySearch() throws Exception {
        MainActivity main = Officer.signIn();
        keepRecords();
        open(main);
        assertTrue(shows(30));
        // The first row is the day-28 record, which shows the list is sorted newest first. The
        // text joins the start and end times.
        assertEquals("2024-04-28 08:00:00至2024-04-28 10:00:00", Officer.rows(list, R.id.tv_item_fragment_law_enforcement_record_time).get(0));
        assertFalse(Officer.rows(list, R.id.tv_item_fragment_law_enforcement_record_addres).contains("哈尔滨市香坊区"));
        search("中央大街");
        assertTrue(shows(1));
        assertEquals(List.of("哈尔滨市道里区中央大街"), Officer.rows(list, R.id.tv_item_fragment_law_enforcement_record_addres));
        // Tapping the second header moves the pager to page index 1.
        screen.findViewById(R.id.rl_activity_law_enforcement_record2).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_activity_law_enforcement_record)).getCurrentItem());
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyPageSaysNoMoreData() throws Exception {
        MainActivity main = Officer.signIn();
        keepRecords();
        open(main);
        assertTrue(shows(30));
        scrollToEnd();
        // The second page adds the remaining 5 rows: 30 + 5 = 35.
        assertTrue(shows(35));
        scrollToEnd();
        // The third request returns an empty page, which raises the no-more-data toast.
        assertTrue(AppHost.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
        scrollToEnd();
        // The condition is never true, so the call only lets 300 ms pass before the checks below.
        AppHost.waitFor(() -> false, 300);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // No toast and an unchanged count show that once the end is reached, further scrolling
        // asks for nothing more.
        assertEquals(35, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptySearchIsRefusedAndEmptyingTheBoxListsAllAgain() throws Exception {
        MainActivity main = Officer.signIn();
        keepRecords();
        open(main);
        assertTrue(shows(30));
        search("中央大街");
        assertTrue(shows(1));
        ((EditText) screen.findViewById(R.id.et_activity_law_enforcement_record_search)).setText("");
        // Emptying the box lists all 30 rows again without a search click.
        assertTrue(shows(30));
        screen.findViewById(R.id.tv_activity_law_enforcement_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
