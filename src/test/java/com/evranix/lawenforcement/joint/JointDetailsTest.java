/*
 * Drives the joint-enforcement details screen against the app server's jointLaws table, which each
 * test empties with Joint.clear and seeds with Joint.kept. The tests keep the JSONObject that kept
 * returns and read enforcementState or enforcementUserIds off it after acting, so they expect the
 * server's writes to show up in those objects. open starts the details screen for a jointId and
 * returns only once the screen has filled in its people line. A test signs in as either a leader
 * or the creating officer before opening a record, because the buttons the screen offers depend on
 * who is signed in.
 */
package com.evranix.lawenforcement.joint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.BigPicActivity;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.CreateJointLawEnforcementActivity;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.JointLawEnforcementDetailsActivity;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.PeopleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A joint enforcement's details; a leader approves or turns it down, its creator adds people and finishes it. */
@RunWith(RobolectricTestRunner.class)
public class JointDetailsTest {

    /**
     * The details arrive by request, so the method waits up to 5 s for the people line to fill.
     * Without that wait, the title, department and state asserts would read empty views.
     */
    private JointLawEnforcementDetailsActivity open(String id) throws Exception {
        JointLawEnforcementDetailsActivity details = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                JointLawEnforcementDetailsActivity.class).putExtra("jointId", id));
        TextView people = details.findViewById(R.id.tv_activity_joint_law_enforcement_details_people);
        assertTrue(AppHost.waitFor(() -> people.getText().length() > 0, 5000));
        return details;
    }

    @Test
    public void aLeaderReadsAnAwaitingJointEnforcementAndApprovesOrTurnsItDown() throws Exception {
        // Both records are awaiting (state "4") and were published by user "2"; 61 names
        // departments 102 and 103, and 62 names only 102.
        Joint.clear();
        JSONObject row = Joint.kept("61", "南岗区联合检查", "4", "2", "102,103", "2,3");
        JSONObject other = Joint.kept("62", "道里区联合检查", "4", "2", "102", "2");
        AppHost.signIn("23000001", "Leader@123");
        JointLawEnforcementDetailsActivity details = open("61");
        assertEquals("南岗区联合检查", ((TextView) details.findViewById(R.id.tv_activity_joint_law_enforcement_details_title)).getText().toString());
        // The department ids "102,103" come back as two unit names joined by a comma, in the same
        // order as the ids.
        assertEquals("哈尔滨市南岗区市场监督管理局,哈尔滨市南岗区应急管理局",
                ((TextView) details.findViewById(R.id.tv_activity_joint_law_enforcement_details_depart)).getText().toString());
        assertEquals("待审核", ((TextView) details.findViewById(R.id.tv_activity_joint_law_enforcement_details_state)).getText().toString());
        // A leader viewing an awaiting record sees the audit bar; the approve and refuse buttons
        // sit inside it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_activity_joint_law_enforcement_details_audit).getVisibility());
        details.findViewById(R.id.tv_activity_joint_law_enforcement_details_audit).performClick();
        // Approving closes the screen once the request is done, so isFinishing is the signal that
        // the server has written the record.
        assertTrue(AppHost.waitFor(details::isFinishing, 5000));
        // Approval moves the record from "4" to "0" and stores the approver's id in examineUserId.
        assertEquals("0", row.optString("enforcementState"));
        assertEquals("1", row.optString("examineUserId"));
        // The first screen has already closed, so record 62 is opened fresh; refusing it moves its
        // state to "3".
        JointLawEnforcementDetailsActivity refused = open("62");
        refused.findViewById(R.id.tv_activity_joint_law_enforcement_details_noaudit).performClick();
        assertTrue(AppHost.waitFor(refused::isFinishing, 5000));
        assertEquals("3", other.optString("enforcementState"));
    }

    @Test
    public void itsCreatorPagesTheAreaPicturesAddsPeopleAndFinishesIt() throws Exception {
        // The record is in progress (state "1"), and enforcementAreaPic holds two comma-separated
        // paths, which the details screen shows as two picture rows.
        Joint.clear();
        JSONObject row = Joint.kept("63", "南岗区联合检查", "1", "2", "102,103", "2,3")
                .put("enforcementArea", "道里区,南岗区").put("enforcementAreaPic", "/files/a.png,/files/b.png");
        AppHost.signIn("23010001", "Officer@123");
        JointLawEnforcementDetailsActivity details = open("63");

        // the second area picture opens the big pictures on its own page
        Joint.row(details.findViewById(R.id.rv_activity_joint_law_enforcement_details_pic), 1).performClick();
        BigPicActivity big = AppHost.start(AppHost.nextStarted(2000));
        ViewPager pager = big.findViewById(R.id.vp_activity_big_pic);
        // The pager holds both pictures and opens on the tapped one (index 1); moving it to 0
        // checks that it pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());

        // add people: the create form opens on this record with its subjects and people; the people picker starts with them ticked
        details.findViewById(R.id.ll_activity_joint_law_enforcement_details_add_people).performClick();
        CreateJointLawEnforcementActivity form = AppHost.start(AppHost.nextStarted(2000));
        form.findViewById(R.id.iv_activity_create_joint_law_enforcement_add_people).performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        PeopleActivity people = AppHost.start(intent);
        RecyclerView list = people.findViewById(R.id.xrv_activity_people);
        // The record's existing user ids ("2,3") come in already ticked.
        assertTrue(Joint.ticked(list, "李明"));
        // Tapping the second department switches the people list to that department, where another
        // existing user must also show as ticked.
        Joint.tap(people.findViewById(R.id.rv_activity_people_depart), "哈尔滨市南岗区应急管理局");
        assertTrue(Joint.ticked(list, "张华"));
        Joint.tap(list, "赵强");
        people.findViewById(R.id.tv_include_activity_title_sure).performClick();
        // Robolectric does not route a finished activity's result back to its caller, so the test
        // forwards the picker's result code and intent to the form.
        shadowOf(form).receiveResult(intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        form.findViewById(R.id.tv_activity_create_joint_law_enforcement_sent).performClick();
        assertTrue(AppHost.waitFor(form::isFinishing, 5000));
        // The two existing users stay in order and the newly picked one is appended ("2,3" becomes
        // "2,3,4"); the record's state stays at "1".
        assertEquals("2,3,4", row.optString("enforcementUserIds"));
        assertEquals("1", row.optString("enforcementState"));
        // the details screen closed with the form; opened again, it finishes the record
        assertTrue(details.isFinishing());
        details = open("63");
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_activity_joint_law_enforcement_details_finish).getVisibility());
        details.findViewById(R.id.ll_activity_joint_law_enforcement_details_finish).performClick();
        JointLawEnforcementDetailsActivity done = details;
        // One wait covers both the request and the close, so it passes only once state "2" is
        // stored and the screen is finishing.
        assertTrue(AppHost.waitFor(() -> done.isFinishing() && row.optString("enforcementState").equals("2"), 5000));
    }

    @Test
    public void aTurnedDownOneShowsAwaitingOnTheListRightAfterItsCreatorAddsToIt() throws Exception {
        Joint.clear();
        // The record was turned down (state "3"); the main screen's tab bar at child index 1 opens
        // the joint list.
        JSONObject row = Joint.kept("64", "驳回的检查", "3", "2", "102", "2");
        android.app.Activity main = AppHost.signIn("23010001", "Officer@123");
        ((android.view.ViewGroup) main.findViewById(R.id.ctl_activity_main)).getChildAt(1).performClick();
        // The list view exists only after the tab's fragment has been created, so the test waits
        // for it before looking it up.
        AppHost.waitFor(() -> main.findViewById(R.id.xrv_fragment_law_enforcement_list) != null, 3000);
        RecyclerView list = main.findViewById(R.id.xrv_fragment_law_enforcement_list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals("未通过", status(list));

        JointLawEnforcementDetailsActivity details = open("64");
        details.findViewById(R.id.ll_activity_joint_law_enforcement_details_add_people).performClick();
        CreateJointLawEnforcementActivity form = AppHost.start(AppHost.nextStarted(CreateJointLawEnforcementActivity.class, 2000));
        // Sending the form unchanged resubmits the record, which moves it from "3" back to "4".
        form.findViewById(R.id.tv_activity_create_joint_law_enforcement_sent).performClick();
        assertTrue(AppHost.waitFor(form::isFinishing, 5000));
        assertEquals("4", row.optString("enforcementState"));
        // The list opened before the details screen is still on the main screen; it must switch to
        // the awaiting label on its own, with no tab switch.
        assertTrue(AppHost.waitFor(() -> "待审核".equals(status(list)), 5000));
    }

    /**
     * Reads row 0's state label; Joint.row shifts the position past the XRecyclerView's refresh
     * header.
     */
    private static String status(RecyclerView list) {
        return ((TextView) Joint.row(list, 0).findViewById(R.id.tv_item_fragment_law_enforcement_static)).getText().toString();
    }
}
