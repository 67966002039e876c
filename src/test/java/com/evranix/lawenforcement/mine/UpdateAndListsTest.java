/*
 * Robolectric tests, each run after the officer has signed in, of the app update screen and the
 * local list screens. signIn mounts external storage, signs in through AppHost and keeps the main
 * activity. updateScreen waits for the main screen to start AppUpdateActivity and runs it. The
 * text helper reads the labels that every assertion compares. One test downloads a package and
 * checks the progress dialog. One checks that a saved download counts only while its file exists.
 * One checks the list row counts and which search tab is coloured.
 */
package com.evranix.lawenforcement.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.UpdateProgressDialog;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.AppUpdateActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.IdQueryActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MyAuthorityActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MyTestActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.SearchAllActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.SpecificationFileActivity;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app update and the local lists, signed in as the officer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndListsTest {

    /**
     * The activity AppHost.signIn returned; the list test only uses it to read string resources.
     */
    private Activity main;

    @Before
    public void signIn() throws Exception {
        // Storage is reported as mounted before sign-in, so any storage check made while the app
        // starts already sees MEDIA_MOUNTED.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = AppHost.signIn("23010001", "Officer@123");
        assertNotNull(main);
    }

    /** The main screen opens the update screen when the server has a newer edition than this build (1). */
    private AppUpdateActivity updateScreen() throws Exception {
        // Waits up to 5000 ms for the next started AppUpdateActivity, then runs it through
        // AppHost; the test fails if none is started.
        return AppHost.start(AppHost.nextStarted(AppUpdateActivity.class, 5000));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void updateDownloadsTheLatestEditionWithProgress() throws Exception {
        AppUpdateActivity update = updateScreen();
        assertEquals("1. 执法记录支持离线上传\n2. 修复已知问题", text(update, R.id.tv_activity_app_update_content));
        assertEquals(update.getString(R.string.update_now), text(update, R.id.tv_activity_app_update));
        update.findViewById(R.id.tv_activity_app_update).performClick();
        // The button's label switching from update_now to install_now marks the end of the
        // download; the wait gives up after 5 s.
        assertTrue(AppHost.waitFor(() -> text(update, R.id.tv_activity_app_update).equals(update.getString(R.string.install_now)), 5000));
        // The package is written under the cache directory at Law/cardpic/app-release, and its
        // bytes must equal the package the server serves.
        File apk = new File(update.getCacheDir(), "Law/cardpic/app-release");
        assertEquals("app package, edition 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The "appDownload" preference set to 1 is the mark that a finished download exists.
        assertEquals(1, PrefsUtil.getInt2(update, "appDownload"));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog must be the update progress dialog, and it must be dismissed once the
        // download ends.
        assertTrue(progress instanceof UpdateProgressDialog && !progress.isShowing());
        // The ProgressBar is found by position: it is the third child of the first child of the
        // dialog's content frame. A change to that layout breaks this lookup.
        ViewGroup content = (ViewGroup) ((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(100, ((ProgressBar) content.getChildAt(2)).getProgress());
    }

    @Test
    public void aDownloadIsOnlyKeptWhileItsFileExists() throws Exception {
        AppUpdateActivity update = updateScreen();
        File apk = new File(update.getCacheDir(), "Law/cardpic/app-release");
        apk.getParentFile().mkdirs();
        // A one-byte file together with the flag set to 1 is enough for the screen to offer
        // install_now; the file's content is not checked.
        Files.write(apk.toPath(), new byte[1]);
        PrefsUtil.putInt(update, "appDownload", 1);
        Intent again = update.getIntent();
        // Reusing the first screen's intent gives both rebuilt screens the same extras as the
        // screen the app opened.
        AppUpdateActivity kept = Robolectric.buildActivity(AppUpdateActivity.class, again).setup().get();
        assertEquals(update.getString(R.string.install_now), text(kept, R.id.tv_activity_app_update));
        // After the file is removed, a new screen falls back to update_now and clears the flag to
        // 0.
        apk.delete();
        AppUpdateActivity lost = Robolectric.buildActivity(AppUpdateActivity.class, again).setup().get();
        assertEquals(update.getString(R.string.update_now), text(lost, R.id.tv_activity_app_update));
        assertEquals(0, PrefsUtil.getInt2(update, "appDownload"));
    }

    @Test
    public void localListsShowTheirRowsAndSearchHighlightsOneTab() {
        assertEquals(main.getString(R.string.id_query),
                text(Robolectric.buildActivity(IdQueryActivity.class).setup().get(), R.id.tv_include_activity_title));
        Class<?>[] lists = {MyAuthorityActivity.class, SpecificationFileActivity.class, MyTestActivity.class};
        int[] counts = {40, 10, 10};
        for (int i = 0; i < lists.length; i++) {
            // Each list gets the extra "jumpPage" = 3. All three screens keep their rows in the
            // RecyclerView with the same id. Expected counts: 40 for the authority list, 10 for
            // the specification files and 10 for the tests.
            Activity list = Robolectric.buildActivity((Class<? extends Activity>) lists[i], new Intent().putExtra("jumpPage", 3)).setup().get();
            assertEquals(counts[i], ((RecyclerView) list.findViewById(R.id.xev_activity_my_authority)).getAdapter().getItemCount());
        }

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        int[] tabs = {R.id.tv_activity_search_all_announcement, R.id.tv_activity_search_all_show_record,
                R.id.tv_activity_search_all_law_enforcement, R.id.tv_activity_search_all_my_authority,
                R.id.tv_activity_search_all_my_test, R.id.tv_activity_search_all_specification_file,
                R.id.tv_activity_search_all_legal_queries};
        // The one colour that marks the selected tab.
        int blue = search.getResources().getColor(R.color.color_blue1);
        // Taps tab 6, then 2, then 0. After each tap, the tapped tab must be the only blue one, so
        // the highlight moves rather than adding up.
        for (int tapped : new int[]{6, 2, 0}) {
            search.findViewById(tabs[tapped]).performClick();
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == tapped, ((TextView) search.findViewById(tabs[i])).getCurrentTextColor() == blue);
            }
        }
    }
}
