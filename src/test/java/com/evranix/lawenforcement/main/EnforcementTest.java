/*
 * Robolectric tests drive the main screen's start/stop enforcement button, its label and its
 * Chronometer. They check the runs kept on the server and in the local law_record table. find must
 * run after sign-in, since the three fields are looked up on that MainActivity. After a start the
 * button stays unclickable until half a minute of main-looper time has passed, which
 * waitHalfAMinute supplies before each stop. Tests that cut the network stop the host server in
 * try and restart it in finally on the appserver.port port.
 */
package com.evranix.lawenforcement.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.CustomDialog;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Start / stop an enforcement from the main screen's one button (MainFragment). */
@RunWith(RobolectricTestRunner.class)
public class EnforcementTest {

    /**
     * The located address that every run here must start and end at.
     */
    private static final String HERE = "中国黑龙江省哈尔滨市南岗区"; // the location stand-in's fix

    private View button;
    private TextView label;
    private Chronometer timer;

    private void find(MainActivity main) {
        button = main.findViewById(R.id.rl_fragment_main1_start_enforcement);
        label = main.findViewById(R.id.tv_fragment_main1_text);
        timer = main.findViewById(R.id.tv_fragment_main1_law_time);
        // The timer is passed to Officer.onScreen before the tests read its visibility and text.
        Officer.onScreen(timer);
    }

    private void waitHalfAMinute() {
        // 31 seconds takes the Chronometer past 00:00:30, so it reads 00:00:3x, and the button is
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    @Test
    public void oneButtonStartsAndStopsARecordKeptOnTheServer() throws Exception {
        find(Officer.signIn());
        // Idle label before the click; a started run turns it to the stop label and makes the
        // button unclickable.
        assertEquals("开始执法", label.getText().toString());
        button.performClick();
        assertTrue(AppHost.waitFor(() -> timer.getVisibility() == View.VISIBLE, 5000));
        assertEquals("结束执法", label.getText().toString());
        JSONObject row = Officer.server("lawShows").get(0);
        assertEquals(HERE, row.optString("lawAddress"));
        // An open run has an empty endTime on the server row.
        assertEquals("", row.optString("endTime"));
        assertFalse(button.isClickable());
        waitHalfAMinute();
        assertTrue(button.isClickable());
        assertTrue(timer.getText().toString().startsWith("00:00:3"));

        button.performClick();
        assertTrue(AppHost.waitFor(() -> label.getText().toString().equals("开始执法"), 5000));
        assertEquals(View.GONE, timer.getVisibility());
        assertNotEquals("", row.optString("endTime"));
        assertEquals(HERE, row.optString("endAddress"));
        // A run ended on the server leaves no local row behind.
        assertTrue(Officer.local("select * from law_record").isEmpty());
    }

    @Test
    public void aRunKeptOnTheServerWhoseEndFailsKeepsItsEndLocally() throws Exception {
        find(Officer.signIn());
        button.performClick();
        assertTrue(AppHost.waitFor(() -> timer.getVisibility() == View.VISIBLE, 5000));
        waitHalfAMinute();
        // The server stops after the run began on it, so only the stop request fails, and its end
        // goes to law_record.
        AppHost.server().stop();
        try {
            button.performClick();
            assertTrue(AppHost.waitFor(() -> label.getText().toString().equals("开始执法"), 10000));
        } finally {
            AppHost.server().start(Integer.getInteger("appserver.port"));
        }
        String[] kept = Officer.local("select lawEndTime, endAddress from law_record").get(0);
        assertTrue(kept[0].length() > 0);
        assertEquals(HERE, kept[1]);
    }

    @Test
    public void withNoNetworkTheRunIsKeptLocallyStoppedLocallyAndUploadedOnTheNextLaunch() throws Exception {
        MainActivity main = Officer.signIn();
        find(main);
        // With the server down at start, the run exists only in law_record, with a start address
        // and a null end time.
        AppHost.server().stop();
        try {
            button.performClick();
            assertTrue(AppHost.waitFor(() -> timer.getVisibility() == View.VISIBLE, 10000));
        } finally {
            AppHost.server().start(Integer.getInteger("appserver.port"));
        }
        assertEquals("结束执法", label.getText().toString());
        String[] local = Officer.local("select lawStartTime, startAddress, lawEndTime, userID from law_record").get(0);
        assertEquals(HERE, local[1]);
        assertEquals(null, local[2]);
        // back on the main screen with the network back: the running record is not uploaded yet
        main.onResume();
        // waitFor with a condition that is never true just waits out its 300 ms, giving any upload
        // time to happen; the open row must still be local only.
        AppHost.waitFor(() -> false, 300);
        assertEquals(1, Officer.local("select * from law_record").size());
        assertTrue(Officer.server("lawShows").isEmpty());

        // no record id from the server: stopping closes only the local row, even with the network back
        waitHalfAMinute();
        button.performClick();
        // With no server record id the stop is handled locally, so the label changes at once, with
        // no polling.
        assertEquals("开始执法", label.getText().toString());
        String[] closed = Officer.local("select lawStartTime, startAddress, lawEndTime, endAddress from law_record").get(0);
        assertTrue(closed[2].length() > 0);
        assertEquals(HERE, closed[3]);
        AppHost.waitFor(() -> false, 300);
        assertTrue(Officer.server("lawShows").isEmpty());

        // A fresh launch from the splash screen uploads the closed row with its original start and
        // end times and empties law_record.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.start(Officer.started(MainActivity.class, 5000));
        assertTrue(AppHost.waitFor(() -> Officer.local("select * from law_record").isEmpty(), 5000));
        JSONObject row = Officer.server("lawShows").get(0);
        assertEquals(closed[0], row.optString("lawTime"));
        assertEquals(closed[2], row.optString("endTime"));
    }

    @Test
    public void withoutALocationCancellingTheCityPickerOrTheAddressDialogLeavesTheButtonUsable() throws Exception {
        find(Officer.signIn());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location is denied before the "getAddress" event is posted and the looper idled, so the
        // button click that follows has no fix to use.
        EventBus.getDefault().post("getAddress");
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        // Cancelling the city picker leaves the button clickable.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isClickable());
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog address = (CustomDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker but cancelling the address dialog also leaves the button usable
        // and the idle label in place.
        address.cancelButton.performClick();
        assertFalse(address.isShowing());
        assertTrue(button.isClickable());
        assertEquals("开始执法", label.getText().toString());
    }
}
