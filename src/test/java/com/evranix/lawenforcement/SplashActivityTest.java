/*
 * Checks what the splash screen does on launch against a fresh install, which is set up before
 * each test. A launch must copy the app database into the package's data folder and make sure the
 * employee table has its isCrossRegion column. The next screen depends on whether a token is
 * stored. The skip button must move on at once, and the launch timer must not start a second
 * screen.
 */
package com.evranix.lawenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The path the app copies its database to; freshInstall deletes it, so each test starts
     * without it.
     */
    private final File database = new File(AppHost.DATA_FOLDER, "databases/law_my.db");

    @Before
    public void setUp() {
        AppHost.freshInstall();
    }

    @Test
    public void launchCopiesTheDatabaseAndGoesToLoginWithoutToken() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(database.exists());
        // The copied database must already carry the column the app needs.
        assertTrue(new LawDatabase().hasColumn("employee_card", "isCrossRegion"));
        // With an empty token, the launch timer opens the login screen, so the test waits for that
        // start.
        Intent next = AppHost.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipGoesToMainScreenWithStoredTokenAtOnceAndOnlyOnce() {
        // A non-empty token marks a signed-in user, so the next screen is the main one.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "token", "t-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_activity_splash_next).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the launch timer starts nothing more
        assertNull(AppHost.nextStarted(3000));
    }

    @Test
    public void firstLaunchRecreatesAnEmployeeTableWithoutTheCrossRegionColumn() {
        database.getParentFile().mkdirs();
        // Creates an older employee_card table without isCrossRegion before launch, so the launch
        // cannot simply keep the existing file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(database, null);
        old.execSQL("CREATE TABLE employee_card (userPic TEXT, userId TEXT)");
        old.close();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(new LawDatabase().hasColumn("employee_card", "isCrossRegion"));
    }
}
