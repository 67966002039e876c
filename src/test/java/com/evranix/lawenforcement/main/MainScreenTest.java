/*
 * Robolectric tests cover the main screen's four-tab bottom bar and its ViewPager, the update
 * screen opened for a newer server version, and the upload of offline records at launch. The
 * second test writes runs through LawDatabase and a showing through plain SQL into the app
 * database. It then relaunches from SplashActivity and waits until the signed-in officer's rows
 * have left the local tables and reached the server.
 */
package com.evranix.lawenforcement.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.AppUpdateActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementCertificatesActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.util.LawDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsSwitchPagesAndANewerServerVersionOpensTheUpdateScreen() throws Exception {
        MainActivity main = Officer.signIn();
        ViewGroup tabs = main.findViewById(R.id.ctl_activity_main);
        ViewPager pager = main.findViewById(R.id.vp_activity_main);
        assertEquals(4, tabs.getChildCount());
        // Clicking a tab moves the pager to the page with the same index.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        // the bottom bar of a screen opened from the main screen switches the main screen's page and closes that screen
        main.findViewById(R.id.rl_fragment_main1_enforcement_card).performClick();
        LawEnforcementCertificatesActivity card = AppHost.start(Officer.started(LawEnforcementCertificatesActivity.class, 5000));
        // The third title item on the card screen finishes that screen and sets the main pager to
        // page 2.
        card.findViewById(R.id.ll_include_main_title3).performClick();
        assertTrue(card.isFinishing());
        assertEquals(2, pager.getCurrentItem());
        // the seed's newest edition of this app (2) is above the installed version code (1)
        assertNotNull(Officer.started(AppUpdateActivity.class, 5000));
    }

    @Test
    public void onLaunchOnlyTheSignedInOfficersOfflineRecordsAndShowingsAreUploadedAndRemoved() throws Exception {
        Officer.signIn();
        LawDatabase db = new LawDatabase();
        // The first two calls start and close one run for the officer, linked by the same last
        // argument. The third adds a run for user "3" that must not be uploaded.
        db.insertLawRecord(Officer.ID, "2024-05-06 08:00:00", "哈尔滨市南岗区红军街", "1714953600000");
        db.updateLawRecord(Officer.ID, "2024-05-06 09:30:00", "哈尔滨市南岗区果戈里大街", "1714953600000");
        db.insertLawRecord("3", "2024-05-06 10:00:00", "哈尔滨市道里区", "1714960800000");
        // The show_card row is written through a separately opened handle on law_my.db (flags 0
        // opens it read-write), which is closed before the launch.
        db.db = android.database.sqlite.SQLiteDatabase.openDatabase(db.databaseFilename + "/law_my.db", null, 0);
        db.db.execSQL("insert into show_card (userID,showTime,showAddress) values (?,?,?)", new Object[]{Officer.ID, "2024-05-06 08:10:00", "哈尔滨市南岗区红军街"});
        db.db.close();

        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.start(Officer.started(MainActivity.class, 5000));
        // Upload is done once user "2"'s law_record rows and all show_card rows are gone; user
        // "3"'s row stays, leaving one local row and one server run.
        assertTrue(AppHost.waitFor(() -> Officer.local("select * from law_record where userID = '2'").isEmpty()
                && Officer.local("select * from show_card").isEmpty(), 5000));
        assertEquals(1, Officer.local("select * from law_record").size());
        assertEquals(1, Officer.server("lawShows").size());
        // The server run carries the end time and end address given to updateLawRecord.
        assertEquals("2024-05-06 09:30:00", Officer.server("lawShows").get(0).optString("endTime"));
        assertEquals("哈尔滨市南岗区果戈里大街", Officer.server("lawShows").get(0).optString("endAddress"));
        assertEquals("2024-05-06 08:10:00", Officer.server("certificateShows").get(0).optString("showTime"));
    }
}
