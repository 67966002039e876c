/*
 * Exercises the officer's to-do matters. The @Before step signs in and deletes user 2's notes from
 * the server store, so each test starts with none. open taps the to-do or done row on the profile
 * tab and starts the MattersActivity it launched. rows waits for an adapter count, then idles the
 * main looper so the rows are bound before firstRow looks for them. One test creates a matter with
 * a deadline, completes it from its details and finds it on the done list. The other seeds notes
 * of different ages and checks the count under each day filter.
 */
package com.evranix.lawenforcement.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.CreateMattersActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MattersActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MattersDetailsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** To-do matters of the signed-in officer. */
@RunWith(RobolectricTestRunner.class)
public class MattersTest {

    private android.app.Activity main;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn("23010001", "Officer@123");
        assertNotNull(main);
        // Runs after sign-in, so notes left on the server by earlier tests are gone before any
        // list loads.
        AppHost.server().store.table("notes").removeIf(r -> r.optString("userId").equals("2"));
    }

    /** Opens the to-do (0) or done (1) matters from their row on the profile tab. */
    private MattersActivity open(int type) throws Exception {
        // Type 0 taps the to-do row; any other value taps the done row.
        main.findViewById(type == 0 ? R.id.rl_fragment_mine_to_do_matters : R.id.rl_fragment_mine_have_to_do_matters).performClick();
        return AppHost.start(AppHost.nextStarted(MattersActivity.class, 2000));
    }

    private static RecyclerView list(MattersActivity activity) {
        return activity.findViewById(R.id.xrv_activity_matters);
    }

    /** The first item row the list shows (the list's own header and footer rows hold no item views). */
    static View firstRow(RecyclerView list, int itemViewId) {
        // Returns the first laid-out child holding the given view; it returns null when nothing is
        // laid out yet or the list is empty. NoticesTest also uses it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(itemViewId) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean rows(MattersActivity activity, int count) {
        // The wait result is returned only after the idle below, so a false count still leaves the
        // looper advanced by 100 ms.
        boolean shown = AppHost.waitFor(() -> list(activity).getAdapter().getItemCount() == count, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the layout that binds the rows
        return shown;
    }

    @Test
    public void createThenCompleteMovesTheMatterToDone() throws Exception {
        MattersActivity todo = open(0);
        // Starts at zero rows because the @Before step removed this user's notes.
        assertTrue(rows(todo, 0));
        todo.findViewById(R.id.iv_activity_matters_add).performClick();
        CreateMattersActivity create = AppHost.start(AppHost.nextStarted(CreateMattersActivity.class, 2000));
        ((EditText) create.findViewById(R.id.et_activity_create_matters_title)).setText("复查整改情况");
        ((EditText) create.findViewById(R.id.et_activity_create_matters_content)).setText("到店复查");
        create.findViewById(R.id.rl_activity_create_matters_time).performClick();
        // Accepts the picker's default value; the time field may fill in later, so it is polled
        // for up to 2 s.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView time = create.findViewById(R.id.tv_activity_create_matters_time);
        AppHost.waitFor(() -> time.length() > 0, 2000);
        String deadline = time.getText().toString();
        // The deadline must match a year-month-day hour:minute:second pattern.
        assertTrue(deadline, deadline.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        create.findViewById(R.id.tv_activity_create_matters_sure).performClick();
        assertTrue(AppHost.waitFor(create::isFinishing, 5000));
        // The saved closingTime must equal the text the screen showed.
        assertEquals(deadline, AppHost.server().store.find("notes", "title", "复查整改情况").optString("closingTime"));

        // The list reloads through EventBus; the row opens the details, whose confirm completes it.
        assertTrue(rows(todo, 1));
        // Clicks the first item row, not the list's header row.
        firstRow(list(todo), R.id.tv_item_activity_my_authority).performClick();
        MattersDetailsActivity details = AppHost.start(AppHost.nextStarted(MattersDetailsActivity.class, 2000));
        assertEquals("到店复查", ((TextView) details.findViewById(R.id.tv_activity_matters_details_content)).getText().toString());
        details.findViewById(R.id.tv_activity_matters_details_sure).performClick();
        assertTrue(AppHost.waitFor(details::isFinishing, 5000));
        // Status "1" marks the note as completed, and the to-do list drops back to zero rows.
        assertEquals("1", AppHost.server().store.find("notes", "title", "复查整改情况").optString("status"));
        assertTrue(rows(todo, 0));

        MattersActivity done = open(1);
        // The done list hides both the add button and the day filter.
        assertEquals(View.GONE, done.findViewById(R.id.iv_activity_matters_add).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.rl_activity_matters_choose).getVisibility());
        assertTrue(rows(done, 1));
        firstRow(list(done), R.id.tv_item_activity_my_authority).performClick();
        // The details of a completed matter hide the confirm button.
        assertEquals(View.GONE, AppHost.start(AppHost.nextStarted(MattersDetailsActivity.class, 2000)).findViewById(R.id.tv_activity_matters_details_sure).getVisibility());
    }

    @Test
    public void aNewDayFilterReloadsTheList() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (int days : new int[]{1, 5, 20, 60}) {
            // The long literal keeps the product from overflowing int: 60 * 86400000 =
            // 5,184,000,000, past the int maximum of 2,147,483,647.
            String created = format.format(new Date(System.currentTimeMillis() - days * 86400000L));
            AppHost.server().store.insert("notes", new JSONObject().put("userId", "2").put("title", days + "天前").put("content", "")
                    .put("closingTime", "").put("status", "0").put("completeTime", "").put("createTime", created).put("updateTime", created));
        }
        MattersActivity todo = open(0);
        // The first load shows one note, the same count the three-day option gives below.
        assertTrue(rows(todo, 1));
        // Expected counts for the four notes (1, 5, 20 and 60 days old): seven days keeps 1 and 5,
        // a month adds 20, and three days keeps only 1.
        int[] expected = {2, 3, 1};
        int[] options = {R.id.tv_popupwindow_choose_seven, R.id.tv_popupwindow_choose_month, R.id.tv_popupwindow_choose_three};
        for (int i = 0; i < options.length; i++) {
            todo.findViewById(R.id.rl_activity_matters_choose).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView option = popup.getContentView().findViewById(options[i]);
            option.performClick();
            // The filter label takes the chosen option's text.
            assertEquals(option.getText(), ((TextView) todo.findViewById(R.id.tv_activity_matters_choose)).getText());
            assertTrue(rows(todo, expected[i]));
        }
    }
}
