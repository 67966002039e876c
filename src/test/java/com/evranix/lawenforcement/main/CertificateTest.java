/*
 * Robolectric tests open the certificate screen from the MainActivity that Officer.signIn returns.
 * They check what it shows, what the server and the local database keep for each showing, and how
 * an enforcement run from that screen ends. Tests that cut the network stop the host server in try
 * and restart it in finally on the appserver.port port, so later tests find it running. Server
 * collections are read through Officer.server and local tables through SQL via Officer.local. Most
 * checks poll with AppHost.waitFor, because loading and upload happen after the click.
 */
package com.evranix.lawenforcement.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.CustomDialog;
import com.evranix.lawenforcement.CustomView.QrCodeDialog;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementCertificatesActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.ShowRecordActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The officer's certificate, its QR code, and the record of each showing. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    private static LawEnforcementCertificatesActivity openCertificate(MainActivity main) throws Exception {
        // The certificate tile on the main page opens the screen; the activity started within 5000
        // ms is driven through AppHost.start.
        main.findViewById(R.id.rl_fragment_main1_enforcement_card).performClick();
        return AppHost.start(Officer.started(LawEnforcementCertificatesActivity.class, 5000));
    }

    private static String text(LawEnforcementCertificatesActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theCertificateAndQrCodeShowAndTheShowingIsListedInTheShowingRecords() throws Exception {
        MainActivity main = Officer.signIn();
        LawEnforcementCertificatesActivity card = openCertificate(main);
        // The number appears only after the server reply, so it is polled; name and unit are
        // checked once it shows.
        assertTrue(AppHost.waitFor(() -> text(card, R.id.tv_activity_law_enforcement_certificates_num).equals("23010001"), 5000));
        assertEquals("李明", text(card, R.id.tv_activity_law_enforcement_certificates_name));
        assertEquals("哈尔滨市南岗区市场监督管理局", text(card, R.id.tv_activity_law_enforcement_certificates_city));
        // The date field must read today in yyyy-MM-dd, computed at run time so the check holds on
        // any day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(AppHost.waitFor(() -> text(card, R.id.tv_activity_law_enforcement_certificates_data).equals(today), 5000));
        // Opening the card also writes the certificate to the local employee_card table.
        assertEquals("23010001", Officer.local("select certificateNumber from employee_card").get(0)[0]);
        // One opening records exactly one showing on the server; its showTime is kept to compare
        // with the records list later.
        assertTrue(AppHost.waitFor(() -> Officer.server("certificateShows").size() == 1, 5000));
        String showTime = Officer.server("certificateShows").get(0).optString("showTime");

        // Tapping the QR icon opens a QrCodeDialog, and tapping the image inside it closes that
        // dialog.
        card.findViewById(R.id.iv_activity_law_enforcement_certificates_qr).performClick();
        QrCodeDialog qr = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        qr.qrImageView.performClick();
        assertFalse(qr.isShowing());

        ((ViewGroup) main.findViewById(R.id.ctl_activity_main)).getChildAt(3).performClick();
        main.findViewById(R.id.rl_fragment_mine_show_record).performClick();
        ShowRecordActivity records = AppHost.start(Officer.started(ShowRecordActivity.class, 5000));
        XRecyclerView list = records.findViewById(R.id.xev_activity_my_authority);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000));
        // The single row must show the located address and the same showTime the server kept.
        assertEquals(List.of("中国黑龙江省哈尔滨市南岗区"), Officer.rows(list, R.id.tv_item_activity_show_record_addres));
        assertEquals(List.of(showTime), Officer.rows(list, R.id.tv_item_activity_show_record_time));
    }

    @Test
    public void withoutALocationTheCityPickerAndAddressDialogGiveTheShowingsAddress() throws Exception {
        MainActivity main = Officer.signIn();
        // With both location permissions denied there is no fix, so the screen asks for a city in
        // an alert dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openCertificate(main);
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the address CustomDialog be created and shown before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog address = (CustomDialog) ShadowDialog.getLatestDialog();
        // The picked city begins with the province; the address sent to the server is this text
        // with the typed detail appended.
        String city = address.addressView.getText().toString();
        assertTrue(city.startsWith("黑龙江省"));
        address.detailView.setText("红军街15号");
        address.confirmButton.performClick();
        assertFalse(address.isShowing());
        assertTrue(AppHost.waitFor(() -> Officer.server("certificateShows").size() == 1, 5000));
        assertEquals(city + "红军街15号", Officer.server("certificateShows").get(0).optString("showAdress"));
    }

    @Test
    public void withNoNetworkTheKeptCertificateShowsAndTheShowingIsKeptLocally() throws Exception {
        MainActivity main = Officer.signIn();
        LawEnforcementCertificatesActivity online = openCertificate(main);
        assertTrue(AppHost.waitFor(() -> text(online, R.id.tv_activity_law_enforcement_certificates_num).equals("23010001"), 5000));
        // The certificate has been loaded once, so the second opening must fill its fields from
        // the local copy.
        AppHost.server().stop();
        try {
            LawEnforcementCertificatesActivity card = openCertificate(main);
            // Without the server, the showing goes to the local show_card table; up to 10000 ms is
            // allowed for the failed request.
            assertTrue(AppHost.waitFor(() -> Officer.local("select * from show_card").size() == 1, 10000));
            assertEquals("23010001", text(card, R.id.tv_activity_law_enforcement_certificates_num));
            assertEquals("李明", text(card, R.id.tv_activity_law_enforcement_certificates_name));
        } finally {
            AppHost.server().start(Integer.getInteger("appserver.port"));
        }
        // The kept row holds the officer's id and the located address.
        String[] kept = Officer.local("select userID, showAddress from show_card").get(0);
        assertEquals(Officer.ID, kept[0]);
        assertEquals("中国黑龙江省哈尔滨市南岗区", kept[1]);
    }

    /** Starts an enforcement at the located address and lets the stop button come back; gives the timer. */
    private static android.view.View startEnforcing(LawEnforcementCertificatesActivity card) throws Exception {
        // The address must be located before start, so start is not clicked until it shows.
        assertTrue(AppHost.waitFor(() -> text(card, R.id.tv_activity_law_enforcement_certificates_address).equals("中国黑龙江省哈尔滨市南岗区"), 5000));
        android.view.View timer = card.findViewById(R.id.tv_activity_law_enforcement_certificates_law_time);
        Officer.onScreen(timer);
        card.findViewById(R.id.rl_activity_law_enforcement_certificates_start_enforcement).performClick();
        assertTrue(AppHost.waitFor(() -> timer.getVisibility() == android.view.View.VISIBLE, 5000));
        // 31 seconds of main-looper time pass before returning; the tests need this before the
        // same button can stop the run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        return timer;
    }

    @Test
    public void anEnforcementStoppedOnTheCertificateEndsAtTheLocatedAddress() throws Exception {
        LawEnforcementCertificatesActivity card = openCertificate(Officer.signIn());
        startEnforcing(card);
        // Starting posted one run to the server before the stop click.
        assertEquals(1, Officer.server("lawShows").size());
        card.findViewById(R.id.rl_activity_law_enforcement_certificates_start_enforcement).performClick();
        JSONObject row = Officer.server("lawShows").get(0);
        // The stop fills endTime on the same server row, and endAddress must be the located
        // address.
        assertTrue(AppHost.waitFor(() -> !row.optString("endTime").isEmpty(), 5000));
        assertEquals("中国黑龙江省哈尔滨市南岗区", row.optString("endAddress"));
    }

    @Test
    public void anEnforcementWhoseEndTheServerMissesKeepsItsEndLocally() throws Exception {
        LawEnforcementCertificatesActivity card = openCertificate(Officer.signIn());
        android.view.View timer = startEnforcing(card);
        AppHost.server().stop();
        try {
            card.findViewById(R.id.rl_activity_law_enforcement_certificates_start_enforcement).performClick();
            // With the server down, the stop still hides the timer and writes the end time and
            // address to law_record.
            assertTrue(AppHost.waitFor(() -> timer.getVisibility() == android.view.View.GONE, 10000));
        } finally {
            AppHost.server().start(Integer.getInteger("appserver.port"));
        }
        String[] kept = Officer.local("select lawEndTime, endAddress from law_record").get(0);
        assertTrue(kept[0].length() > 0);
        assertEquals("中国黑龙江省哈尔滨市南岗区", kept[1]);
    }
}
