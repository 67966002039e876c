/*
 * Robolectric tests drive the entry, password sign-in, face sign-in, agreement and main screens
 * against the host server from AppHost. They check toasts, started activities, stored preferences
 * and the server's token store. setUp readies the server and a fresh install and blanks the stored
 * password before each test. tearDown puts back the login URL and clears the face-verification
 * property, since one test changes each. New screens are found by draining the application's
 * started-intent queue, so a test that expects no new screen clears the queue first.
 */
package com.evranix.lawenforcement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.CertificationActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginIdActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.PostDealActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.util.AesCipher;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.evranix.lawenforcement.util.StoragePathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Entry screen, sign-in (password and face), the agreement page and the session check. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new instance for each test, so this is the Robolectric application of the
     * running test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved login endpoint; the offline case points ApiUrls.loginUrl at a port with no server, and
     * tearDown restores this value.
     */
    private final String loginUrl = ApiUrls.loginUrl;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.freshInstall();
        // The app's preferences outlive a test on this host; nothing of an earlier sign-in is kept.
        PrefsUtil.putString(app, "password", "");
        // External storage reports as mounted in every test; the sign-in test later waits for a
        // file under the card-picture directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        ApiUrls.loginUrl = loginUrl;
        // Cleared so only the face test, which sets it to "pass", sees a passing verification;
        // every other test runs with it unset.
        System.clearProperty("rpverify.result");
    }

    private String pref(String key) {
        // Assertions compare this with "" for keys that a failed sign-in or a sign-out leaves
        // empty, such as token, password and userId.
        return PrefsUtil.getString2(app, key);
    }

    private boolean toast(String text) {
        // Toasts from network replies come after the click returns, so this polls up to 5000 ms
        // for the latest toast to match.
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** The next screen of the app that was started, past the system's permission requests. */
    private Intent started() {
        // Each getNextStartedActivity call removes one intent; those without a component are
        // dropped, and null ends the loop once the queue is empty.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private LoginActivity launch() throws Exception {
        // The splash screen starts LoginActivity within 5000 ms; clearing the queue afterwards
        // means started() later sees only intents caused by the test's own clicks.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity entry = AppHost.start(AppHost.nextStarted(5000));
        shadowOf(app).clearNextStartedActivities();
        return entry;
    }

    private static LoginIdActivity fill(LoginIdActivity login, String lawNumber, String password) {
        ((EditText) login.findViewById(R.id.et_activity_login_id_text1)).setText(lawNumber);
        ((EditText) login.findViewById(R.id.et_activity_login_id_text2)).setText(password);
        // Returns the same activity so a caller can fill and click in one expression.
        return login;
    }

    private LoginIdActivity loginScreen(String lawNumber, String password) {
        // Builds a LoginIdActivity directly, with no entry screen in front of it.
        return fill(Robolectric.buildActivity(LoginIdActivity.class).setup().get(), lawNumber, password);
    }

    @Test
    public void agreementBoxGatesBothButtons() throws Exception {
        LoginActivity entry = launch();
        // With the box unchecked, both buttons only toast this text. The reset between clicks
        // keeps the second assertion from passing on the first toast.
        String agreeFirst = app.getString(R.string.please_read_and_agree_to_the_agreement_first);
        entry.findViewById(R.id.tv_activity_login).performClick();
        assertEquals(agreeFirst, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        entry.findViewById(R.id.tv_activity_login_certification).performClick();
        assertEquals(agreeFirst, ShadowToast.getTextOfLatestToast());
        // Neither click started a screen.
        assertNull(started());

        ((CheckBox) entry.findViewById(R.id.cb_activity_login)).setChecked(true);
        entry.findViewById(R.id.tv_activity_login).performClick();
        assertEquals(LoginIdActivity.class.getName(), started().getComponent().getClassName());
        // Registration first asks for storage, camera and microphone, and opens only once they are granted.
        entry.findViewById(R.id.tv_activity_login_certification).performClick();
        assertNull(started());
        // Registration records a permission request with code 110 and starts nothing yet.
        assertEquals(110, shadowOf(entry).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The same click after the four permissions are granted goes straight to
        // CertificationActivity.
        entry.findViewById(R.id.tv_activity_login_certification).performClick();
        assertEquals(CertificationActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void agreementLinkShowsThePageUnderItsTitle() throws Exception {
        TextView read = launch().findViewById(R.id.tv_activity_login_read);
        Spanned text = (Spanned) read.getText();
        // The first ClickableSpan in the read text is the agreement link; calling its onClick acts
        // as a tap on those characters.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(read);
        PostDealActivity page = AppHost.start(started());
        assertEquals("安装许可使用协议", ((TextView) page.findViewById(R.id.tv_include_activity_title)).getText().toString());
        assertEquals("file:///android_asset/law_user.html",
                shadowOf((WebView) page.findViewById(R.id.wv_activity_post_deal)).getLastLoadedUrl());
        // The title bar's return item finishes the agreement page.
        page.findViewById(R.id.ll_include_activity_title_return).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInFromEntryKeepsRolesUserAndEncryptedPassword() throws Exception {
        LoginActivity entry = launch();
        ((CheckBox) entry.findViewById(R.id.cb_activity_login)).setChecked(true);
        entry.findViewById(R.id.tv_activity_login).performClick();
        // started() yields the LoginIdActivity intent from the click just made.
        LoginIdActivity login = fill(AppHost.start(started()), "23000001", "Leader@123");
        login.findViewById(R.id.tv_activity_login_id_login).performClick();
        // Up to 10000 ms for the sign-in round trip before MainActivity is started.
        Activity main = AppHost.start(AppHost.nextStarted(10000));
        assertTrue(main instanceof MainActivity);
        // The login screen ends itself and closes the entry screen through the "finish" event.
        assertTrue(login.isFinishing());
        assertTrue(entry.isFinishing());
        // Roles are kept as ids, each followed by a comma; here there are three.
        assertEquals("14,5,8,", pref("permissionsString"));
        assertEquals("23000001", pref("lawNumber"));
        // The password is kept AES-encrypted under MyApplication.aesKey, and decrypting it must
        // give back the typed text.
        assertEquals("Leader@123", AesCipher.decrypt(pref("password"), MyApplication.aesKey));
        // The stored token must be the server's current token for user "1".
        assertTrue(AppHost.server().store.isCurrent("1", pref("token")));
        File qr = new File(StoragePathUtil.getCardPicDir(main) + "lawEnforcementQRpic.png");
        // The QR picture appears after MainActivity has started, so the test polls; File.length()
        // is 0 while the file is missing.
        assertTrue(AppHost.waitFor(() -> qr.length() > 0, 5000));
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoNetworkKeepTheScreen() {
        // Empty account or empty password is refused with an immediate toast, so no wait is
        // needed.
        loginScreen("", "Officer@123").findViewById(R.id.tv_activity_login_id_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        loginScreen("23010001", "").findViewById(R.id.tv_activity_login_id_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Differs from the accepted password only in the case of the first letter, and the server
        // rejects it.
        LoginIdActivity wrong = loginScreen("23010001", "officer@123");
        wrong.findViewById(R.id.tv_activity_login_id_login).performClick();
        assertTrue(toast("用户名或密码错误"));
        // After the rejection the button is clickable again, and neither token nor password has
        // been stored.
        assertTrue(wrong.findViewById(R.id.tv_activity_login_id_login).isClickable());
        assertEquals("", pref("token"));
        assertEquals("", pref("password"));

        // The test expects a connection to port 1 on loopback to fail; the network-error toast
        // follows, and tearDown restores the URL.
        ApiUrls.loginUrl = "http://127.0.0.1:1/login";
        LoginIdActivity offline = loginScreen("23010001", "Officer@123");
        offline.findViewById(R.id.tv_activity_login_id_login).performClick();
        assertTrue(toast(app.getString(R.string.please_check_the_network_and_resubmit)));
        assertTrue(offline.findViewById(R.id.tv_activity_login_id_login).isClickable());
        // No screen starts within 200 ms of the failed attempt.
        assertNull(AppHost.nextStarted(200));
    }

    @Test
    public void faceSignInAfterOnePasswordSignIn() throws Exception {
        LoginIdActivity login = loginScreen("", "");
        login.findViewById(R.id.rl_activity_login_id_other1).performClick();
        // Before any password sign-in on this device, the face button only shows this toast.
        assertEquals("请确认认证成功或在本机进行一次账号密码登录", ShadowToast.getTextOfLatestToast());

        // After a password sign-in, the blanked token and cleared queue mean the later
        // MainActivity intent and token can come only from the face path.
        AppHost.signIn("23010001", "Officer@123");
        PrefsUtil.putString(app, "token", "");
        shadowOf(app).clearNextStartedActivities();
        login = loginScreen("", "");
        login.findViewById(R.id.rl_activity_login_id_other1).performClick();
        // With rpverify.result unset, verification fails with a toast and the face button stays
        // clickable.
        assertTrue(toast("认证不通过，请确认是本人认证"));
        assertTrue(login.findViewById(R.id.rl_activity_login_id_other1).isClickable());

        // With "pass", the same button signs in, finishes the login screen and leaves the server's
        // current token for user "2" stored.
        System.setProperty("rpverify.result", "pass");
        login.findViewById(R.id.rl_activity_login_id_other1).performClick();
        assertNotNull(AppHost.nextStarted(MainActivity.class, 5000));
        assertTrue(login.isFinishing());
        assertTrue(AppHost.server().store.isCurrent("2", pref("token")));
    }

    /** Brings the page back to the front; true when the app then sent the user to the entry screen. */
    private boolean resumeSendsToLogin(ActivityController<MainActivity> page) {
        // Pausing and resuming reruns the resume-time session check. The helper then waits up to
        // 3000 ms for an intent naming LoginActivity, and started() drops other intents met on the
        // way.
        page.pause().resume();
        return AppHost.waitFor(() -> {
            Intent next = started();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        }, 3000);
    }

    @Test
    public void sessionEndsWhenSignedInElsewhereOrTokenNoLongerValid() throws Exception {
        AppHost.signIn("23010001", "Officer@123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Right after sign-in, the stored token is current, so resuming keeps the page.
        assertFalse(resumeSendsToLogin(main));
        // The same officer signs in on another device: the server's unique login now keeps that device's key ("否").
        AppHost.server().store.makeCurrent("2", AppHost.server().store.issueToken("2"));
        assertTrue(resumeSendsToLogin(main));
        assertTrue(main.get().isFinishing());
        // Being sent to login also empties the stored token and userId.
        assertEquals("", pref("token"));
        assertEquals("", pref("userId"));

        // A token the server no longer knows is answered 401.
        PrefsUtil.putString(app, "token", "expired-token");
        // A new MainActivity picks up the planted token, and its own resume check must also send
        // the user to login.
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(resumeSendsToLogin(page));
        assertTrue(page.get().isFinishing());
    }
}
