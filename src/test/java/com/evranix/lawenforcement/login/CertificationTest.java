/*
 * Runs the certification form for the seeded, not-yet-certified account (username 23010003),
 * starting from a fresh install at the splash screen. openForm reaches the form through the login
 * entry screen and clears queued started intents. smsCode fills in name and phone, passes the
 * slide captcha, and returns the newest code the server stored for that phone. Each test then
 * types that code, lets the face check pass or fail through the rpverify.result system property,
 * and submits. restore clears that property and resets the account's password, phone and status,
 * so every test starts with the account uncertified.
 */
package com.evranix.lawenforcement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.CustomView.SlidingCaptchaDialog;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.CertificationActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginIdActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.util.AesCipher;
import com.evranix.lawenforcement.util.PrefsUtil;

import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import appserver.Store;

/** Registration of the seeded not-yet-certified officer, from the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private CertificationActivity form;

    @Before
    public void openForm() throws Exception {
        store = AppHost.server().store;
        // Runs before the splash so that the splash routes to the login entry screen.
        AppHost.freshInstall();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity entry = AppHost.start(AppHost.nextStarted(5000));
        ((CheckBox) entry.findViewById(R.id.cb_activity_login)).setChecked(true);
        // Grants storage, camera and audio up front, so no permission prompt can stop the
        // certification flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        entry.findViewById(R.id.tv_activity_login_certification).performClick();
        form = AppHost.start(AppHost.nextStarted(1000));
        // Drops the intents started on the way here, so later nextStarted calls see only what the
        // form starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void restore() throws Exception {
        System.clearProperty("rpverify.result");
        // Status "0" together with an empty password and phone puts the account back in its seeded
        // state for the next test.
        store.find("users", "username", "23010003").put("password", "").put("phone", "").put("status", "0");
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private boolean toast(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Waits until the app's requests are answered and their answers handled on the main thread. */
    private void settle() {
        // The app's requests go through OkGo's OkHttp client, so an empty dispatcher means every
        // answer has arrived; idling the main looper then runs their callbacks.
        AppHost.waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills name and phone, passes the slide captcha and types the code the server sent to that phone. */
    private JSONObject smsCode(String phone) throws Exception {
        type(R.id.et_activity_certification_name, "赵强");
        type(R.id.et_activity_certification_photo, phone);
        form.findViewById(R.id.tv_activity_certification_code).performClick();
        SlidingCaptchaDialog dialog = (SlidingCaptchaDialog) ShadowDialog.getLatestDialog();
        // The slider is the captcha view's first child, and the test drives its listener by hand:
        // start tracking, set progress to the secondary progress, then stop. On that value the
        // dialog dismisses and the code is sent.
        SeekBar slider = (SeekBar) dialog.captchaView.getChildAt(0);
        SeekBar.OnSeekBarChangeListener hand = shadowOf(slider).getOnSeekBarChangeListener();
        hand.onStartTrackingTouch(slider);
        slider.setProgress(slider.getSecondaryProgress());
        hand.onStopTrackingTouch(slider);
        assertFalse(dialog.isShowing());
        assertTrue(toast("验证码已发送至您的手机,请注意查收"));
        // One phone may hold several codes from earlier sends, so the last stored row is the one
        // just sent.
        List<JSONObject> codes = store.where("verificationCodes", r -> r.optString("phoneNumber").equals(phone));
        return codes.get(codes.size() - 1);
    }

    @Test
    public void registersAfterCodeCaptchaAndFaceThenSignsIn() throws Exception {
        JSONObject code = smsCode("13900000031");
        // Typing the code starts its verification without any button press; settle waits for that
        // request, after which the server marks the code verified.
        type(R.id.et_activity_certification_code, code.getString("code"));
        settle();
        assertTrue(code.optBoolean("verified"));
        type(R.id.et_activity_certification_law_num, "23010003");
        type(R.id.et_activity_certification_id_num, "230103199209094567");
        type(R.id.et_activity_certification_password, "Zhao@123");
        type(R.id.et_activity_certification_again_password, "Zhao@123");

        // Makes the face check pass; restore clears the property after the test.
        System.setProperty("rpverify.result", "pass");
        form.findViewById(R.id.rl_activity_certification_face).performClick();
        String passed = app.getString(R.string.authentication_success);
        TextView face = form.findViewById(R.id.tv_activity_certification_face);
        assertTrue(AppHost.waitFor(() -> passed.equals(face.getText().toString()), 5000));
        // Once the check passes, the face row stops taking taps.
        assertFalse(form.findViewById(R.id.rl_activity_certification_face).isClickable());

        form.findViewById(R.id.tv_activity_certification_sure).performClick();
        assertEquals(LoginIdActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The password is kept in preferences encrypted with MyApplication.aesKey, and decrypting
        // it gives back what was typed.
        assertEquals("Zhao@123", AesCipher.decrypt(PrefsUtil.getString2(app, "password"), MyApplication.aesKey));
        assertEquals("230103199209094567", PrefsUtil.getString2(app, "idNumber"));
        assertEquals("13900000031", store.find("users", "username", "23010003").getString("phone"));
        // The new password works for a full sign-in to the main screen.
        assertTrue(AppHost.signIn("23010003", "Zhao@123") instanceof MainActivity);
    }

    @Test
    public void wrongCodeAndFailedFaceStopTheForm() throws Exception {
        JSONObject code = smsCode("13900000032");
        // The wrong code always differs from the real one: "000000", or "000001" when the real
        // code is "000000".
        String wrong = code.getString("code").equals("000000") ? "000001" : "000000";
        type(R.id.et_activity_certification_code, wrong);
        assertTrue(toast("验证码错误"));
        assertFalse(code.optBoolean("verified"));

        type(R.id.et_activity_certification_code, code.getString("code"));
        settle();
        assertTrue(code.optBoolean("verified"));
        type(R.id.et_activity_certification_id_num, "230103199209094567");
        // The pass property is not set in this test, so the face check fails and the row stays
        // clickable for another try.
        form.findViewById(R.id.rl_activity_certification_face).performClick();
        assertTrue(toast("认证不通过，请确认是本人认证"));
        assertTrue(form.findViewById(R.id.rl_activity_certification_face).isClickable());

        type(R.id.et_activity_certification_password, "Zhao@123");
        type(R.id.et_activity_certification_again_password, "Zhao@123");
        form.findViewById(R.id.tv_activity_certification_sure).performClick();
        // Submitting without a passed face check is refused with a toast, and the server's
        // password stays empty.
        assertEquals(app.getString(R.string.please_face_recognition), ShadowToast.getTextOfLatestToast());
        assertEquals("", store.find("users", "username", "23010003").getString("password"));
    }
}
