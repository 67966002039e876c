/*
 * Robolectric tests of three helpers. AesCipher must return the text only when given the key it
 * was encrypted with. DateUtil must roll dates over month ends and return null on bad input.
 * LawDatabase must start a record, and the later update must keep the start time while setting
 * where it ended. Before opening LawDatabase, the database test makes a fresh install and runs the
 * splash screen.
 */
package com.evranix.lawenforcement.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.Entity.MainEntity.LawRecordEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void passwordIsKeptEncryptedAndComesBackWithTheAppKeyOnly() {
        // The stored form must differ from the plain text and decrypt back with
        // MyApplication.aesKey; with any other key, decrypt returns null.
        String stored = AesCipher.encrypt("Officer@123", MyApplication.aesKey);
        assertNotEquals("Officer@123", stored);
        assertEquals("Officer@123", AesCipher.decrypt(stored, MyApplication.aesKey));
        assertNull(AesCipher.decrypt(stored, "another-key"));
    }

    @Test
    public void datesRollOverAndBadInputGivesNull() throws Exception {
        // Adding 3 days to 2026-01-30 gives 2026-02-02 across the month end; subtracting 3 gives
        // 2026-01-27.
        assertEquals("2026-02-02", DateUtil.addDays(DateUtil.parseDateOnly("2026-01-30"), 3));
        assertEquals("2026-01-27", DateUtil.addDays(DateUtil.parseDateOnly("2026-01-30"), -3));
        // A local date-time string becomes milliseconds as a string, and that string formats back
        // as year, month and day with Chinese unit marks.
        String millis = DateUtil.toMillisString("2026-03-01 08:00:00");
        assertEquals("2026年03月01日", DateUtil.formatChineseDate(millis));
        assertNull(DateUtil.toMillisString("not a date"));
        assertNull(DateUtil.parseDateOnly("bad"));
    }

    @Test
    public void enforcementRecordIsStartedAndEndedInTheBundledDatabase() {
        AppHost.freshInstall();
        // LawDatabase is opened only after the splash screen has run on a fresh install.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LawDatabase database = new LawDatabase();
        // User "2" gets a record that is then updated. The update must keep the 08:00 start time
        // and replace the end address.
        database.insertLawRecord("2", "2026-03-01 08:00:00", "南岗区", "t1");
        database.insertLawRecord("3", "2026-03-01 09:00:00", "道里区", "t1");
        database.updateLawRecord("2", "2026-03-01 10:00:00", "香坊区", "t1");
        ArrayList<LawRecordEntity> records = database.getLawRecords("2");
        assertEquals(1, records.size());
        assertEquals("2026-03-01 08:00:00", records.get(0).getLawStartTime());
        assertEquals("香坊区", records.get(0).getEndAddress());
        // User "3" was only started, so its end time is still null.
        assertEquals(null, database.getLawRecords("3").get(0).getLawEndTime());
    }
}
