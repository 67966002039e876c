/*
 * Exercises the joint-enforcement list that the main screen's second tab shows, and the joint page
 * of the records screen, against seeded jointLaws rows. openTab taps tab index 1, waits for the
 * fragment's list, and stores it in list and root, its parent. rows, title and filter all read
 * those fields, so openTab, or the records setup that assigns list, must run before them. The
 * tests cover page sizes and load-more, the filter popup, role-dependent create and delete, and
 * serving a filter's page from cache while the server is stopped.
 */
package com.evranix.lawenforcement.joint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.ConfirmDialog;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.JointLawEnforcementDetailsActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.UI.jointlaw.JointLawEnforcementRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The joint-enforcement lists each role sees (main screen's second tab), filters, paging, delete. */
@RunWith(RobolectricTestRunner.class)
public class JointListsTest {

    /**
     * Reassigned by each openTab and by the records test, so it always points at the list of the
     * screen opened last.
     */
    private RecyclerView list;
    private View root;

    private void openTab(Activity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.ctl_activity_main)).getChildAt(1).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.xrv_fragment_law_enforcement_list) != null, 3000);
        list = main.findViewById(R.id.xrv_fragment_law_enforcement_list);
        root = (View) list.getParent();
    }

    /**
     * Waits up to 5 s for the count, then returns the real count rather than the expected one, so
     * a timed-out assertEquals reports what actually loaded.
     */
    private int rows(int count) {
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == count, 5000);
        return list.getAdapter().getItemCount();
    }

    private String title(int position) {
        return ((TextView) Joint.row(list, position).findViewById(R.id.tv_item_fragment_law_enforcement_title)).getText().toString();
    }

    @Test
    public void creatorPagesFiltersOpensAndDeletesOwnJointEnforcements() throws Exception {
        Joint.clear();
        // Thirty-one records by publisher "2", with ids "91" to "931"; only i == 5 (id "95") is
        // awaiting, and the rest are in state "1".
        for (int i = 1; i <= 31; i++) {
            Joint.kept("9" + i, "联合检查" + i, i == 5 ? "4" : "1", "2", "102", "2");
        }
        // This record has another publisher, so it must not appear in the officer's own list.
        Joint.kept("800", "他人的检查", "1", "3", "103", "3");
        Activity main = AppHost.signIn("23010001", "Officer@123");
        openTab(main);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_fragment_law_enforcement_create).getVisibility());
        // The first page stops at 30 of the officer's 31 records, and the other publisher's record
        // stays out.
        assertEquals(30, rows(30));
        assertEquals("联合检查31", title(0));
        // scrolled to the end: the next page of the same list is appended
        Joint.row(list, 29);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 30, 5000));
        assertEquals("联合检查1", title(list.getAdapter().getItemCount() - 1));

        root.findViewById(R.id.tv_fragment_law_enforcement_screening).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The awaiting option leaves only record 95, which carries the awaiting label.
        popup.getContentView().findViewById(R.id.tv_popupwindow_choose_dai).performClick();
        assertEquals(1, rows(1));
        assertEquals("联合检查5", title(0));
        assertEquals("待审核", ((TextView) Joint.row(list, 0).findViewById(R.id.tv_item_fragment_law_enforcement_static)).getText().toString());

        View row = Joint.row(list, 0);
        // A tap opens the details screen with the record id as the jointId extra.
        row.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(JointLawEnforcementDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("95", details.getStringExtra("jointId"));
        // In the creator's list a long press asks for confirmation; confirming removes the row
        // from the list and from the server table.
        row.performLongClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.confirmButton.performClick();
        assertEquals(0, rows(0));
        assertNull(AppHost.server().store.find("jointLaws", "id", "95"));
    }

    @Test
    public void aLeaderSeesWhatHisAreaPublishedAndADepartmentUserOnlyApprovedOnesNamingHim() throws Exception {
        Joint.clear();
        // All three records have publisher "2": one is awaiting, one is in state "1" under
        // department 103, and one is in state "3" under the same department.
        Joint.kept("1", "待批", "4", "2", "102", "2");
        Joint.kept("2", "进行中", "1", "2", "103", "2");
        Joint.kept("3", "驳回", "3", "2", "103", "3");
        openTab(AppHost.signIn("23000001", "Leader@123"));
        assertEquals(View.GONE, root.findViewById(R.id.tv_fragment_law_enforcement_create).getVisibility());
        assertEquals(3, rows(3));
        // Each call removes one queued intent; the loop stops when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the leader's screens started before; the next sign-in reads only its own
        }
        openTab(AppHost.signIn("23010002", "Depart@123"));
        assertEquals(View.GONE, root.findViewById(R.id.tv_fragment_law_enforcement_create).getVisibility());
        // The department user sees only the state-"1" record; the state-"3" record under the same
        // department is left out.
        assertEquals(1, rows(1));
        assertEquals("进行中", title(0));
        // no delete offered outside creator mode
        Joint.row(list, 0).performLongClick();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
    }

    @Test
    public void theRecordsPageOfACreatorPagesOnThroughHisOwnJointList() throws Exception {
        Joint.clear();
        for (int i = 1; i <= 41; i++) {
            // Forty-one finished records (state "2") with ids "71" to "741"; the records screen is
            // built directly rather than reached through the main screen.
            Joint.kept("7" + i, "记录" + i, "2", "2", "102", "2");
        }
        AppHost.signIn("23010001", "Officer@123");
        android.support.v4.app.FragmentActivity records = Robolectric.buildActivity(
                com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementRecordActivity.class).setup().get();
        // The records screen holds several fragments; the loop keeps the list of the
        // joint-enforcement record fragment.
        for (Fragment page : records.getSupportFragmentManager().getFragments()) {
            if (page instanceof JointLawEnforcementRecordFragment) {
                list = page.getView().findViewById(R.id.xrv_fragment_law_enforcement_record);
            }
        }
        // That page loads 40 at a time, so scrolling to row 39 appends the one remaining record.
        assertEquals(40, rows(40));
        Joint.row(list, 39);
        assertEquals(41, rows(41));
    }

    /** Forty awaiting and turned-down joint enforcements by the officer, and the leader's joint tab open on them. */
    private void leaderWithFortyAwaitingOrTurnedDown() throws Exception {
        Joint.clear();
        for (int i = 1; i <= 40; i++) {
            // With i % 2, the twenty even i are awaiting ("4") and the twenty odd i are turned
            // down ("3"), ids "61" to "640"; the leader's unfiltered first page holds 30.
            Joint.kept("6" + i, "检查" + i, i % 2 == 0 ? "4" : "3", "2", "102", "2");
        }
        openTab(AppHost.signIn("23000001", "Leader@123"));
        assertEquals(30, rows(30));
    }

    /**
     * Opens the filter popup and taps the option with the given view id; the popup comes from the
     * application shadow's latest popup window.
     */
    private void filter(int option) {
        root.findViewById(R.id.tv_fragment_law_enforcement_screening).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    @Test
    public void theLeadersFilterHoldsOnLoadMore() throws Exception {
        leaderWithFortyAwaitingOrTurnedDown();
        filter(R.id.tv_popupwindow_choose_dai);
        assertEquals(20, rows(20));
        // Clears earlier toasts so that the wait below can only match the toast this load-more
        // raises.
        ShadowToast.reset();
        Joint.row(list, 19);
        // All 20 awaiting rows are already shown, so load-more must report that nothing is left
        // instead of appending unfiltered rows; the count stays at 20.
        assertTrue(AppHost.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineTheLeaderGetsTheCachedPageOfThePickedFilter() throws Exception {
        leaderWithFortyAwaitingOrTurnedDown();
        filter(R.id.tv_popupwindow_choose_month);
        assertEquals(20, rows(20));
        filter(R.id.tv_popupwindow_choose_all);
        assertEquals(30, rows(30));
        // With the server stopped, picking the month filter again can only be answered from what
        // the app kept from the first month load.
        AppHost.server().stop();
        try {
            filter(R.id.tv_popupwindow_choose_month);
            assertEquals(20, rows(20));
        } finally {
            // The restart is in finally so later tests get a server even if the offline assert
            // fails; the port comes from the appserver.port system property.
            AppHost.server().start(Integer.getInteger("appserver.port"));
        }
        // Row 19 of the cached page carries the turned-down label.
        assertEquals("未通过", ((TextView) Joint.row(list, 19).findViewById(R.id.tv_item_fragment_law_enforcement_static)).getText().toString());
    }

    @Test
    public void aLongPressOnOwnJointEnforcementOpensOnlyTheDeleteDialog() throws Exception {
        Joint.clear();
        Joint.kept("91", "联合检查", "1", "2", "102", "2");
        openTab(AppHost.signIn("23010001", "Officer@123"));
        assertEquals(1, rows(1));
        View row = Joint.row(list, 0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in started
        }
        long now = SystemClock.uptimeMillis();
        // The press is held for one second of main-looper time so the long-press timeout fires
        // before the up event.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // The up event after a long press must not also count as a tap, so no details screen may
        // have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
