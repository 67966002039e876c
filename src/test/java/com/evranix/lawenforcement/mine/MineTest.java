/*
 * Covers the profile tab, the my-data screen and feedback while signed in as the officer. The
 * @Before step restarts Glide and writes a 2048-byte file into its disk cache, so the tab shows a
 * known cache size, then signs in. officer reads the server row for user id 2. open taps a row on
 * the main screen and starts the activity it launched, and last returns the newest feedback row.
 * The tests check what the tab shows and where each row leads, and that phone, email and avatar
 * changes reach the server. They also check how the edit dialog switches boxes and what feedback
 * sends.
 */
package com.evranix.lawenforcement.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.ConfirmDialog;
import com.evranix.lawenforcement.CustomView.PhotoPickDialog;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementRecordActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MyAuthorityActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MyTestActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.ShowRecordActivity;
import com.evranix.lawenforcement.UI.Activity.MineActivity.FeedbackActivity;
import com.evranix.lawenforcement.UI.Activity.MineActivity.MineDataActivity;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The profile tab, my data and feedback, signed in as the officer. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file the cache-clearing test waits to see deleted.
     */
    private File cache;
    private Activity main;

    @Before
    public void signIn() throws Exception {
        // Glide is one per process: start it afresh on this install's cache folder.
        Glide.tearDown();
        Glide.get(app);
        // Sits inside Glide's disk cache folder under the app cache directory; the parent folders
        // are created first.
        cache = new File(app.getCacheDir(), "image_manager_disk_cache/entry.0");
        cache.getParentFile().mkdirs();
        // 2048 bytes is what makes the tab show 2048 / 1024 = 2.00KB.
        Files.write(cache.toPath(), new byte[2048]);
        main = AppHost.signIn("23010001", "Officer@123");
        assertNotNull(main);
    }

    /**
     * Wraps the store's checked exception in an AssertionError, so the lookup can be used inside
     * waitFor lambdas.
     */
    private static JSONObject officer() {
        try {
            return AppHost.server().store.find("users", "id", "2");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(int row, Class<T> type) throws Exception {
        main.findViewById(row).performClick();
        return AppHost.start(AppHost.nextStarted(type, 2000));
    }

    @Test
    public void profileTabShowsTheUserAndClearsTheCache() throws Exception {
        assertEquals("李明", text(main, R.id.tv_fragment_mine_name));
        assertEquals("1.0", text(main, R.id.tv_fragment_mine_version));
        assertEquals("2.00KB", text(main, R.id.tv_fragment_mine_cache));

        // The cache row opens a confirmation; its positive button deletes the cached file, and the
        // label then shows 0KB.
        main.findViewById(R.id.rl_fragment_mine_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> !cache.exists(), 5000));
        assertEquals("0KB", text(main, R.id.tv_fragment_mine_cache));

        // After the nickname preference changes, posting the string "user" on EventBus refreshes
        // the name, and the assert right after shows this happens within the post call.
        PrefsUtil.putString(app, "nickname", "李明明");
        EventBus.getDefault().post("user");
        assertEquals("李明明", text(main, R.id.tv_fragment_mine_name));

        int[] rows = {R.id.rl_fragment_mine_heard, R.id.rl_fragment_mine_show_record, R.id.rl_fragment_mine_law_enforcement_record,
                R.id.rl_fragment_mine_my_authority, R.id.rl_fragment_mine_my_test, R.id.rl_activity_mine_feedback};
        Class<?>[] screens = {MineDataActivity.class, ShowRecordActivity.class, LawEnforcementRecordActivity.class,
                MyAuthorityActivity.class, MyTestActivity.class, FeedbackActivity.class};
        // Each row must open its own screen. The middle four pass jumpPage 3, while the first and
        // last pass none, so the -1 default comes back.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // The cast is unchecked; screens holds only Activity subclasses.
            Intent next = AppHost.nextStarted((Class<? extends Activity>) screens[i], 2000);
            assertEquals(i == 0 || i == 5 ? -1 : 3, next.getIntExtra("jumpPage", -1));
        }
    }

    @Test
    public void myDataChangesAvatarPhoneAndEmailOnceTheServerAccepts() throws Exception {
        MineDataActivity data = open(R.id.rl_fragment_mine_heard, MineDataActivity.class);
        // Waits for the server's phone number to load before editing it.
        assertTrue(AppHost.waitFor(() -> text(data, R.id.tv_activity_mine_data_phone).equals("13800000002"), 5000));

        data.findViewById(R.id.rl_activity_mine_data_phone).performClick();
        // One ConfirmDialog instance serves the phone edit and the email edits below, so its
        // fields are reused.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.phoneInput.setText("13900000009");
        dialog.confirmButton.performClick();
        assertTrue(AppHost.waitFor(() -> text(data, R.id.tv_activity_mine_data_phone).equals("13900000009"), 5000));
        assertEquals("13900000009", officer().optString("phone"));

        // A malformed email goes nowhere; a good one is shown once saved.
        data.findViewById(R.id.rl_activity_mine_data_email).performClick();
        dialog.emailInput.setText("liming@");
        dialog.confirmButton.performClick();
        // A malformed address fails with a toast right away, and nothing is sent to the server.
        assertEquals(data.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        data.findViewById(R.id.rl_activity_mine_data_email).performClick();
        dialog.emailInput.setText("li.ming@example.cn");
        dialog.confirmButton.performClick();
        assertTrue(AppHost.waitFor(() -> text(data, R.id.tv_activity_mine_data_email).equals("li.ming@example.cn"), 5000));
        assertEquals("li.ming@example.cn", officer().optString("email"));

        // Avatar: picked, cropped to lawpic.jpg, uploaded, then its address saved.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        data.findViewById(R.id.rl_activity_mine_data_pic).performClick();
        ((PhotoPickDialog) ShadowDialog.getLatestDialog()).pickFromGalleryView.performClick();
        // The gallery choice starts an ACTION_PICK for a result; returning an image URI then
        // starts the crop step.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        // Writing the cropped-file name before the cancel makes any upload on cancel show up as a
        // non-empty headImgUrl.
        Files.write(new File(Environment.getExternalStorageDirectory(), "lawpic.jpg").toPath(), "avatar".getBytes());
        // A cancelled crop uploads nothing, not even the picture already in lawpic.jpg.
        shadowOf(data).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // Stays empty for the full second, so assertFalse passes only if nothing was uploaded.
        assertFalse(AppHost.waitFor(() -> !officer().optString("headImgUrl").isEmpty(), 1000));
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
        // Waits until both the server row and the stored userPic preference hold the address.
        assertTrue(AppHost.waitFor(() -> !officer().optString("headImgUrl").isEmpty() && !PrefsUtil.getString2(app, "userPic").isEmpty(), 5000));
        assertEquals(officer().optString("headImgUrl"), PrefsUtil.getString2(app, "userPic"));
        // The uploaded address is the server base URL followed by files/.
        assertTrue(officer().optString("headImgUrl").startsWith(AppHost.server().baseUrl() + "files/"));
    }

    @Test
    public void eachEditDialogOfMyDataShowsOnlyTheBoxItsTitleNames() throws Exception {
        // Opening phone and then email on the same dialog checks that each title shows only its
        // own input box.
        MineDataActivity data = open(R.id.rl_fragment_mine_heard, MineDataActivity.class);
        data.findViewById(R.id.rl_activity_mine_data_phone).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.cancelButton.performClick();
        data.findViewById(R.id.rl_activity_mine_data_email).performClick();
        assertEquals(data.getString(R.string.modify_the_email), dialog.titleView.getText().toString());
        assertEquals(View.VISIBLE, dialog.emailInput.getVisibility());
        assertEquals(View.GONE, dialog.phoneInput.getVisibility());
        dialog.cancelButton.performClick();
        data.findViewById(R.id.rl_activity_mine_data_phone).performClick();
        assertEquals(View.VISIBLE, dialog.phoneInput.getVisibility());
        assertEquals(View.GONE, dialog.emailInput.getVisibility());
    }

    @Test
    public void feedbackSendsTextWithThePickedImage() throws Exception {
        FeedbackActivity feedback = open(R.id.rl_activity_mine_feedback, FeedbackActivity.class);
        // A real file under the files directory, so the picked image can be read and uploaded.
        File image = new File(app.getFilesDir(), "shot.png");
        Files.write(image.toPath(), "picture".getBytes());
        // The counter shows typed length over 500; the four characters entered next give 4/500.
        assertEquals("0/500", text(feedback, R.id.tv_activity_feedback_num));
        ((EditText) feedback.findViewById(R.id.et_activity_feedback)).setText("定位不准");
        assertEquals("4/500", text(feedback, R.id.tv_activity_feedback_num));
        feedback.findViewById(R.id.iv_activity_feedback_pic).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        // The delete icon appears once an image is picked.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_activity_feedback_dele).getVisibility());
        feedback.findViewById(R.id.tv_activity_feedback_send).performClick();
        assertTrue(AppHost.waitFor(feedback::isFinishing, 5000));
        JSONObject sent = last();
        assertEquals("定位不准", sent.optString("appFeedbackValue"));
        assertEquals("2", sent.optString("userId"));
        assertTrue(sent.optString("fileUrl").startsWith(AppHost.server().baseUrl() + "files/"));
    }

    @Test
    public void feedbackNeedsTextAndDropsARemovedImage() throws Exception {
        FeedbackActivity feedback = open(R.id.rl_activity_mine_feedback, FeedbackActivity.class);
        // The feedback row count before the empty send, which must stay unchanged.
        int before = AppHost.server().store.table("feedback").size();
        feedback.findViewById(R.id.tv_activity_feedback_send).performClick();
        assertEquals("请填写你的意见反馈内容", ShadowToast.getTextOfLatestToast());
        // The condition is never true, so the call only lets 300 ms pass before the count is
        // compared.
        AppHost.waitFor(() -> false, 300);
        assertEquals(before, AppHost.server().store.table("feedback").size());

        feedback.findViewById(R.id.iv_activity_feedback_pic).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getFilesDir(), "none.png"))));
        feedback.findViewById(R.id.iv_activity_feedback_dele).performClick();
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_activity_feedback_dele).getVisibility());
        ((EditText) feedback.findViewById(R.id.et_activity_feedback)).setText("建议增加夜间模式");
        feedback.findViewById(R.id.tv_activity_feedback_send).performClick();
        assertTrue(AppHost.waitFor(feedback::isFinishing, 5000));
        assertEquals("建议增加夜间模式", last().optString("appFeedbackValue"));
        assertEquals("", last().optString("fileUrl"));
    }

    /**
     * The newest feedback is the table's last element; this throws if the table is empty.
     */
    private static JSONObject last() throws Exception {
        List<JSONObject> rows = AppHost.server().store.table("feedback");
        return rows.get(rows.size() - 1);
    }
}
