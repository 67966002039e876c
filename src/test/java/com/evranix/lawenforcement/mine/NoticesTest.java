/*
 * Covers the notice list, its details and creating a notice. The @Before step signs in, and @After
 * deletes every notice whose title starts with the prefix the tests generate, so the seed notices
 * stay and nothing added here leaks into later tests. scrollToEnd lays the list out, scrolls to
 * the bottom and waits until the count changes or the no-more-data toast appears. The first test
 * copies a seed notice 52 times and checks paging, the pinned seed and its details. The second
 * creates a notice with an uploaded picture through the editor WebView and reads it back.
 */
package com.evranix.lawenforcement.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.AlbumCameraPopup;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.AnnouncementDetailsActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.AnnouncementListActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.CreateAnnouncementActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Notices, signed in as the officer. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    private Activity main;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn("23010001", "Officer@123");
        assertNotNull(main);
    }

    @After
    public void dropGenerated() throws Exception {
        // Both the numbered copies and the notice created in the second test start with this
        // prefix.
        AppHost.server().store.table("notices").removeIf(r -> r.optString("noticeTitle").startsWith("生成公告"));
    }

    private static RecyclerView list(AnnouncementListActivity activity) {
        return activity.findViewById(R.id.xrv_activity_announcement_list);
    }

    /** Scrolls to the last row, which asks for the next page, and waits for the answer. */
    private static void scrollToEnd(RecyclerView list) {
        // The count before scrolling; any change in it ends the wait below.
        int before = list.getAdapter().getItemCount();
        String noMore = list.getContext().getString(R.string.no_more_data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a few frames: the rows laid out
        list.scrollBy(0, 1000000);
        // The result is ignored: the caller checks the count itself, and a timeout simply returns.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() != before || noMore.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void listPagesThirtyAtATimeShowingEachRowOnceAndOpensDetails() throws Exception {
        // 52 generated plus the 3 published seeds: pages of 30 (page 1: rows 1-30, page 2: rows 31-55, page 3 empty).
        for (int i = 0; i < 52; i++) {
            // Copies seed notice 302 through a toString round trip, so each insert gets its own
            // object and the seed is left unchanged; only the title and createTime differ, with
            // minutes 00 to 51.
            AppHost.server().store.insert("notices", new JSONObject(AppHost.server().store.find("notices", "id", "302").toString())
                    .put("noticeTitle", "生成公告" + i).put("createTime", String.format("2023-01-01 10:%02d:00", i)));
        }
        // Built directly rather than reached from the profile tab.
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 30, 5000));
        // The first scroll loads the remaining rows; the second gets an empty page, so the count
        // stays at 55 and the no-more-data toast is left showing.
        for (int expected : new int[]{55, 55}) {
            scrollToEnd(list);
            assertEquals(expected, list.getAdapter().getItemCount());
        }
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // The pinned seed notice comes first; tapping it opens its details with its id.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = MattersTest.firstRow(list, R.id.tv_item_activity_announcement_list_title);
        assertEquals("关于开展联合执法检查的通知", ((TextView) first.findViewById(R.id.tv_item_activity_announcement_list_title)).getText().toString());
        first.performClick();
        Intent details = AppHost.nextStarted(AnnouncementDetailsActivity.class, 2000);
        // The pinned seed has id 301, not 302, the notice that was copied.
        assertEquals("301", details.getStringExtra("id"));
        AnnouncementDetailsActivity shown = AppHost.start(details);
        TextView title = shown.findViewById(R.id.tv_activity_announcement_details_title);
        // The title arrives after a server request, so it is polled.
        assertTrue(AppHost.waitFor(() -> title.getText().toString().equals("关于开展联合执法检查的通知"), 5000));
    }

    @Test
    public void fromTheProfileTabANoticeIsSentWithAnUploadedPictureAndShown() throws Exception {
        main.findViewById(R.id.rl_fragment_mine_announcement_list).performClick();
        AnnouncementListActivity activity = AppHost.start(AppHost.nextStarted(AnnouncementListActivity.class, 2000));
        RecyclerView list = list(activity);
        // Only the 3 seed notices are listed, because @After removed the generated ones.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        activity.findViewById(R.id.iv_activity_announcement_list_add).performClick();
        CreateAnnouncementActivity create = AppHost.start(AppHost.nextStarted(CreateAnnouncementActivity.class, 2000));
        create.findViewById(R.id.rl_activity_create_announcement_look).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the no option in the visibility popup sets the label; the server later stores
        // it as canSeeType 1.
        popup.getContentView().findViewById(R.id.ll_popupwindow_look_choose_no).performClick();
        assertEquals(create.getString(R.string.not_who_look),
                ((TextView) create.findViewById(R.id.tv_activity_create_announcement_can_see)).getText().toString());

        // The picture picked from the album is uploaded; the editor page gets the address the server answers.
        File image = new File(create.getFilesDir(), "notice.png");
        Files.write(image.toPath(), "picture".getBytes());
        create.findViewById(R.id.iv_activity_create_announcement_add_pic).performClick();
        ((AlbumCameraPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).albumButton.performClick();
        // Answers the album request with the file's URI, which starts the upload.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        WebView editor = create.findViewById(R.id.web_activity_create_announcement);
        String insert = "javascript:setNetworkImage('" + AppHost.server().baseUrl() + "files/";
        // After the upload, the editor page is sent a setNetworkImage call with the server address
        // under files/.
        assertTrue(AppHost.waitFor(() -> shadowOf(editor).getLastLoadedUrl().startsWith(insert), 5000));
        // Strips the call's opening and closing text to leave just the picture address.
        String picture = shadowOf(editor).getLastLoadedUrl().replaceAll("^javascript:setNetworkImage\\('|'\\)$", "");

        // Send reads the editor page's content (the host's WebView runs no script: the test answers for the page).
        ((EditText) create.findViewById(R.id.et_activity_create_announcement_title)).setText("生成公告 新建");
        create.findViewById(R.id.tv_activity_create_announcement_sent).performClick();
        assertEquals("javascript:getHtml()", shadowOf(editor).getLastEvaluatedJavascript());
        String content = "<p>请按时上报</p><img src=\"" + picture + "\">";
        // The value is given as a JSON-quoted string, the form evaluateJavascript passes back.
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(content));
        assertTrue(AppHost.waitFor(create::isFinishing, 5000));
        // canSeeType 1 is what the earlier visibility choice was saved as.
        assertEquals("1", AppHost.server().store.find("notices", "noticeTitle", "生成公告 新建").optString("canSeeType"));

        // The list reloads with it; its details show the title, the time and the content with the picture.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Clicks every laid-out row whose title matches the new notice; the loop does not stop at
        // the first match.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_item_activity_announcement_list_title);
            if (title != null && title.getText().toString().equals("生成公告 新建")) {
                list.getChildAt(i).performClick();
            }
        }
        AnnouncementDetailsActivity shown = AppHost.start(AppHost.nextStarted(AnnouncementDetailsActivity.class, 2000));
        TextView title = shown.findViewById(R.id.tv_activity_announcement_details_title);
        assertTrue(AppHost.waitFor(() -> title.getText().toString().equals("生成公告 新建"), 5000));
        assertTrue(((TextView) shown.findViewById(R.id.tv_activity_announcement_details_time)).getText().length() > 0);
        // The details WebView loads exactly the HTML sent, with the picture address included.
        assertEquals(content, shadowOf((WebView) shown.findViewById(R.id.web_activity_announcement_details)).getLastLoadDataWithBaseURL().data);
    }
}
