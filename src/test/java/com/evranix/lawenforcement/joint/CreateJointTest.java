/*
 * Drives the joint-enforcement create flow on Robolectric. A user signs in through AppHost, opens
 * the form from the main screen, and works through the subject picker, the people picker and the
 * map screen. Subject picks reach the form over EventBus. People and area picks are activity
 * results, passed back by hand with receiveResult because nothing returns them on its own. Saved
 * records are read from the server's "jointLaws" table, so the checks cover what the form actually
 * sent. Each test signs in again, and open() also calls Joint.clear() first.
 */
package com.evranix.lawenforcement.joint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.CreateJointLawEnforcementActivity;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.MapActivity;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.NewDepartListActivity;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.PeopleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A creator fills the create form, picks subjects, people and an area map, and saves. */
@RunWith(RobolectricTestRunner.class)
public class CreateJointTest {

    /**
     * Set by open(); helpers that use it need open() to have run first in the same test.
     */
    private CreateJointLawEnforcementActivity form;

    private void open() throws Exception {
        Joint.clear();
        Activity main = AppHost.signIn("23010001", "Officer@123");
        ((android.view.ViewGroup) main.findViewById(R.id.ctl_activity_main)).getChildAt(1).performClick();
        // The button only exists once the page's view is built, so main-looper work runs until it
        // appears.
        AppHost.waitFor(() -> main.findViewById(R.id.tv_fragment_law_enforcement_create) != null, 3000);
        main.findViewById(R.id.tv_fragment_law_enforcement_create).performClick();
        // Starts the form from the intent the main screen asked for, as the system would.
        form = AppHost.start(shadowOf(main).getNextStartedActivity());
    }

    private String send() {
        // The form reports its checks and its outcome as toasts, so the latest toast text is the
        // answer.
        form.findViewById(R.id.tv_activity_create_joint_law_enforcement_sent).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ticks subjects on the subject picker the form opens and confirms (its list EventBus-posts to the form). */
    private NewDepartListActivity pickSubjects(String... names) throws Exception {
        form.findViewById(R.id.iv_activity_create_joint_law_enforcement_add_depart).performClick();
        // The picker is opened with a plain start, not for a result; its confirm posts to EventBus
        // instead of returning data.
        NewDepartListActivity picker = AppHost.start(shadowOf(form).getNextStartedActivity());
        for (String name : names) {
            Joint.tap(picker.findViewById(R.id.xrv_activity_new_depart_list_subject), name);
        }
        picker.findViewById(R.id.tv_include_activity_title_sure).performClick();
        return picker;
    }

    /** Ticks people on the people picker the form opens (first subject's people) and hands its 624 result back. */
    private void pickPeople(String... names) throws Exception {
        form.findViewById(R.id.iv_activity_create_joint_law_enforcement_add_people).performClick();
        // The people picker is started for a result; the same intent is kept so receiveResult
        // matches the request.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        PeopleActivity people = AppHost.start(intent);
        for (String name : names) {
            Joint.tap(people.findViewById(R.id.xrv_activity_people), name);
        }
        people.findViewById(R.id.tv_include_activity_title_sure).performClick();
        // Passes back the result code and intent the picker set on confirm; this is the only way
        // they reach the form.
        shadowOf(form).receiveResult(intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
    }

    /** Draws a district on the map screen and hands its 623 result back to the form; returns the map picture's name, or null. */
    private String pickArea(String city, String district) throws Exception {
        form.findViewById(R.id.ll_activity_create_joint_law_enforcement_area).performClick();
        Intent mapIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        MapActivity map = AppHost.start(mapIntent);
        ((EditText) map.findViewById(R.id.et_activity_map)).setText(city);
        ((EditText) map.findViewById(R.id.et_activity_map1)).setText(district);
        map.findViewById(R.id.tv_activity_map).performClick();
        // Runs four seconds of main-looper time so the map's delayed work can finish and close the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A map that stays open means no boundary was drawn, so no result is returned to the form.
        if (!map.isFinishing()) {
            return null;
        }
        shadowOf(form).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Keeps only the file name of the first "mapList" path, because the stored value may
        // prefix it.
        return new File(shadowOf(map).getResultIntent().getStringArrayListExtra("mapList").get(0)).getName();
    }

    @Test
    public void aCreatorSavesAJointEnforcementWithSubjectPeopleAreaMapsAndAttachmentsInTheirOrder() throws Exception {
        open();
        ((EditText) form.findViewById(R.id.et_activity_create_joint_law_enforcement_title)).setText("南岗区食品安全联合检查");
        // the officer's permission string has "6": his districts and their subjects, no city list
        NewDepartListActivity picker = pickSubjects("哈尔滨市南岗区应急管理局");
        assertEquals(View.GONE, picker.findViewById(R.id.xrv_activity_new_depart_list_city).getVisibility());
        pickPeople("张华");
        ((TextView) form.findViewById(R.id.tv_activity_create_joint_law_enforcement_end_time)).setText("2030-06-30");
        // two areas and two files: each upload's address stays at its area's and file's place, whichever finishes first
        String[] pictures = {pickArea("鹤岗", "向阳区"), pickArea("双鸭山", "宝山区")};
        // Each file is written under the data folder, and its path is posted as a bare String,
        // which the form takes as an attachment.
        for (String name : new String[]{"plan.txt", "list.txt"}) {
            File attachment = new File(AppHost.DATA_FOLDER, "files/" + name);
            attachment.getParentFile().mkdirs();
            java.nio.file.Files.write(attachment.toPath(), "检查方案".getBytes("UTF-8"));
            EventBus.getDefault().post(attachment.getPath());
        }

        send();
        // The form finishes only after a successful save; waitFor keeps the looper running until
        // then.
        assertTrue(AppHost.waitFor(form::isFinishing, 5000));
        JSONObject row = AppHost.server().store.table("jointLaws").get(0);
        assertEquals("南岗区食品安全联合检查", row.optString("enforcementTitle"));
        // The one picked subject shows up by its part number, 103.
        assertEquals("103", row.optString("enforcementDeptIds"));
        // The one picked person shows up by user id, 3, which matches the "3," entry in the people
        // picker's result.
        assertEquals("3", row.optString("enforcementUserIds"));
        // Each area is stored as city with its suffix, a hyphen and the district; areas are joined
        // by commas in pick order.
        assertEquals("鹤岗市-向阳区,双鸭山市-宝山区", row.optString("enforcementArea"));
        assertEquals("2030-06-30", row.optString("enforcementEndDate"));
        // Each picture may carry a comma-free prefix, and the two must appear in pick order, as in
        // "a/x.png,b/y.png".
        assertTrue(row.optString("enforcementAreaPic"), row.optString("enforcementAreaPic").matches("[^,]*" + pictures[0] + ",[^,]*" + pictures[1]));
        assertTrue(row.optString("enforcementFile"), row.optString("enforcementFile").matches("[^,]*plan\\.txt,[^,]*list\\.txt"));
    }

    @Test
    public void sendingChecksTitleSubjectsPeopleDeadlineAndAreaInTurn() throws Exception {
        open();
        // With nothing filled in, the first check to fail is the title.
        assertEquals(form.getString(R.string.please_fill_in_the_joint_enforcement_header), send());
        ((EditText) form.findViewById(R.id.et_activity_create_joint_law_enforcement_title)).setText("检查");
        assertEquals(form.getString(R.string.please_select_joint_law_enforcement), send());
        // people can only be picked once a subject is chosen
        form.findViewById(R.id.iv_activity_create_joint_law_enforcement_add_people).performClick();
        assertEquals(form.getString(R.string.please_select_joint_law_enforcement_first), ShadowToast.getTextOfLatestToast());
        pickSubjects("哈尔滨市南岗区应急管理局");
        assertEquals(form.getString(R.string.please_select_joint_law_Enforcement_officer), send());
        // leaving the people picker with the back key hands back no data and changes nothing
        form.findViewById(R.id.iv_activity_create_joint_law_enforcement_add_people).performClick();
        // A cancelled result with null data must leave the empty people list as it was.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(form.getString(R.string.please_select_joint_law_Enforcement_officer), send());
        pickPeople("张华");
        // another subject in place of the first empties the people list, so people must be picked again
        pickSubjects("哈尔滨市南岗区应急管理局", "哈尔滨市南岗区市场监督管理局");
        // The new subject set arrives through EventBus, and the list redraw needs main-looper time
        // before rows can be counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a few frames: the lists laid out
        // Zero rows show the earlier person was dropped once the subjects changed.
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.rv_activity_create_joint_law_enforcement_add_people)).getChildCount());
        assertEquals(form.getString(R.string.please_select_joint_law_Enforcement_officer), send());
        pickPeople("李明");
        // the deadline field still shows its label text until a date is picked
        assertEquals(form.getString(R.string.please_select_the_joint_enforcement_deadline), send());
        ((TextView) form.findViewById(R.id.tv_activity_create_joint_law_enforcement_end_time)).setText("2030-06-30");
        // a district with no built-in boundary gives no area; the map screen stays open
        pickArea("哈尔滨", "南岗区");
        // The map returned nothing, so the area check is the one that fails now.
        assertEquals(form.getString(R.string.please_select_joint_enforcement_area), send());
        // Failing checks must not send anything to the server.
        assertTrue(AppHost.server().store.table("jointLaws").isEmpty());
    }

    /** Takes the part numbers the subject picker posts on confirm. */
    public static class Posted {
        /**
         * Filled in post order; the test sorts it before comparing.
         */
        final List<String> partNums = new ArrayList<>();

        @Subscribe
        public void onEvent(ArrayList<DepartListEntity> departs) {
            for (DepartListEntity depart : departs) {
                partNums.add(depart.getPartNum());
            }
        }
    }

    @Test
    public void theSubjectPickerFollowsThePermissionStringAndKeepsTicksAcrossDistrictsAndSearch() throws Exception {
        AppHost.signIn("23000001", "Leader@123");
        Posted posted = new Posted();
        // Unregistered in finally, so later tests' posts never reach this instance.
        EventBus.getDefault().register(posted);
        try {
            // "8": his cities, the first city's districts and the first district's subjects; 103 and 108 come pre-ticked
            NewDepartListActivity picker = Robolectric.buildActivity(NewDepartListActivity.class,
                    new Intent().putExtra("selePart", "103,108,")).setup().get();
            RecyclerView subjects = picker.findViewById(R.id.xrv_activity_new_depart_list_subject);
            // Waits for the city list to load before tapping any subject.
            Joint.find(picker.findViewById(R.id.xrv_activity_new_depart_list_city), "哈尔滨市");
            Joint.tap(subjects, "哈尔滨市道里区市场监督管理局");
            Joint.tap(picker.findViewById(R.id.xrv_activity_new_depart_list_area), "南岗区");
            // A tick from the list's starting state must still show after the district changes.
            assertTrue(Joint.ticked(subjects, "哈尔滨市南岗区应急管理局"));
            Joint.tap(subjects, "哈尔滨市南岗区市场监督管理局");
            ((EditText) picker.findViewById(R.id.et_include_search_layout)).setText("齐齐哈尔");
            picker.findViewById(R.id.tv_include_search_layout).performClick();
            Joint.tap(picker.findViewById(R.id.xrv_activity_new_depart_list_search), "齐齐哈尔市生态环境局");
            picker.findViewById(R.id.tv_include_activity_title_sure).performClick();
            // The post order is not checked, so sorting makes the comparison fixed.
            Collections.sort(posted.partNums);
            // Three taps add 102, 105 and 106 to the pre-ticked 103 and 108.
            assertEquals("[102, 103, 105, 106, 108]", posted.partNums.toString());
            // "7": the subjects of his area alone
            posted.partNums.clear();
            while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // the leader's screens started before; the next sign-in reads only its own
            }
            // A second sign-in with a user whose permission differs, in the same test.
            AppHost.signIn("23010002", "Depart@123");
            picker = Robolectric.buildActivity(NewDepartListActivity.class).setup().get();
            assertEquals(View.GONE, picker.findViewById(R.id.xrv_activity_new_depart_list_area).getVisibility());
            Joint.tap(picker.findViewById(R.id.xrv_activity_new_depart_list_subject), "哈尔滨市南岗区市场监督管理局");
            picker.findViewById(R.id.tv_include_activity_title_sure).performClick();
            // Only the new tap is posted, because the list was cleared above and this picker had
            // nothing pre-ticked.
            assertEquals("[102]", posted.partNums.toString());
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }

    /** Signs the officer in and opens the people picker on two departments, as the form hands them over. */
    private PeopleActivity peoplePickerOfTwoDepartments() throws Exception {
        AppHost.signIn("23010001", "Officer@123");
        ArrayList<DepartListEntity> departs = new ArrayList<>();
        // Two departments, each as part number and name; 102 is listed first, so it is current
        // when the picker opens.
        for (String[] part : new String[][]{{"102", "哈尔滨市南岗区市场监督管理局"}, {"103", "哈尔滨市南岗区应急管理局"}}) {
            // Name is the fourth argument and part number the second-to-last; the other fields
            // stay empty.
            departs.add(new DepartListEntity("", "", "", part[1], "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", part[0], true));
        }
        // An empty peopleList, so nothing starts ticked.
        return Robolectric.buildActivity(PeopleActivity.class, new Intent().putExtra("departList", departs)
                .putExtra("peopleList", new ArrayList<com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity>())).setup().get();
    }

    @Test
    public void thePeoplePickerKeepsTicksAcrossPagesAndSubjects() throws Exception {
        List<JSONObject> users = AppHost.server().store.table("users");
        List<JSONObject> crew = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            // Ids run "91" to "931", all in part 102, so the first subject has more people than
            // one page holds.
            crew.add(new JSONObject().put("id", "9" + i).put("nickname", "队员" + i).put("deptId", "102"));
        }
        // Adds to the live server table, so removal in finally keeps other tests unaffected.
        users.addAll(crew);
        try {
            PeopleActivity people = peoplePickerOfTwoDepartments();
            RecyclerView list = people.findViewById(R.id.xrv_activity_people);
            Joint.tap(list, "李明");
            // scrolled to the end of the first 30: the next page is appended
            Joint.row(list, 29);
            // The test expects 32 rows once the second page is appended.
            assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 32, 5000));
            Joint.tap(list, "队员31");
            Joint.tap(people.findViewById(R.id.rv_activity_people_depart), "哈尔滨市南岗区应急管理局");
            Joint.tap(list, "张华");
            // back on the first subject, its first page loads again and the tick on its second page stays
            Joint.tap(people.findViewById(R.id.rv_activity_people_depart), "哈尔滨市南岗区市场监督管理局");
            assertTrue(Joint.ticked(list, "李明"));
            people.findViewById(R.id.tv_include_activity_title_sure).performClick();
            // Each entry is "id,name", in tick order across both subjects.
            assertEquals("[2,李明, 931,队员31, 3,张华]", shadowOf(people).getResultIntent().getStringArrayListExtra("data").toString());
        } finally {
            users.removeAll(crew);
        }
    }

    @Test
    public void aPickUndoneInTheSearchShowsInTheSubjectListOnceTheBoxIsCleared() throws Exception {
        open();
        form.findViewById(R.id.iv_activity_create_joint_law_enforcement_add_depart).performClick();
        NewDepartListActivity picker = AppHost.start(shadowOf(form).getNextStartedActivity());
        RecyclerView subjects = picker.findViewById(R.id.xrv_activity_new_depart_list_subject);
        // Ticks in the subject list first, then undoes the same subject in the search results.
        Joint.tap(subjects, "哈尔滨市南岗区应急管理局");
        EditText box = picker.findViewById(R.id.et_include_search_layout);
        box.setText("应急");
        picker.findViewById(R.id.tv_include_search_layout).performClick();
        Joint.tap(picker.findViewById(R.id.xrv_activity_new_depart_list_search), "哈尔滨市南岗区应急管理局");
        box.setText("");
        // The subject list redraws through the looper after the box is cleared, so the check
        // waits.
        assertTrue(AppHost.waitFor(() -> !Joint.ticked(subjects, "哈尔滨市南岗区应急管理局"), 5000));
        Joint.tap(subjects, "哈尔滨市南岗区应急管理局");
        // Tapping after the undo must tick again, so the subject list and the search results share
        // one pick state.
        assertTrue(Joint.ticked(subjects, "哈尔滨市南岗区应急管理局"));
    }

    @Test
    public void aDepartmentTappedInThePeopleGridBecomesTheCurrentOne() throws Exception {
        PeopleActivity people = peoplePickerOfTwoDepartments();
        RecyclerView grid = people.findViewById(R.id.rv_activity_people_depart);
        // the first subject's people have arrived before another subject is tapped
        Joint.find(people.findViewById(R.id.xrv_activity_people), "李明");
        Joint.tap(grid, "哈尔滨市南岗区应急管理局");
        // The header names whichever department was tapped last.
        assertEquals("哈尔滨市南岗区应急管理局", ((TextView) people.findViewById(R.id.tv_activity_people_depart_name)).getText().toString());
        Joint.tap(people.findViewById(R.id.xrv_activity_people), "张华");
        // the grid redrawn: the mark stands on the department whose person was ticked
        Joint.tap(grid, "哈尔滨市南岗区应急管理局");
        // The mark shows only on the department that has a ticked person.
        assertEquals(View.VISIBLE, Joint.find(grid, "哈尔滨市南岗区应急管理局").findViewById(R.id.tv_item_activity_people_depart_dui).getVisibility());
        assertEquals(View.GONE, Joint.find(grid, "哈尔滨市南岗区市场监督管理局").findViewById(R.id.tv_item_activity_people_depart_dui).getVisibility());
    }
}
