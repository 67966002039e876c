/*
 * Shows an entry screen where the user must tick an agreement box before moving on, either to an
 * ID login screen or to a certification screen once camera, audio and storage permissions are
 * held. On creation it registers with the default EventBus, asks for a wider permission set
 * through EasyPermissions, and turns the agreement title inside a string resource into a link.
 * That link opens PostDealActivity on a bundled HTML page. Other screens can close this one by
 * posting the string "finish" on the bus, and the registration made in onCreate is undone in
 * onDestroy.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView loginButton, certificationButton;
    private CheckBox agreeCheckBox;
    private TextView agreementTextView;//查看安装许可协议.


    /**
     * Annotated with request code 1, so EasyPermissions calls this method again once every
     * permission asked for under that code is granted; the grant reaches it through
     * onRequestPermissionsResult below. On that second run has_permission is true and nothing more
     * is requested.
     */
    @AfterPermissionGranted(1)
    private void requirePermission() {
        String[] permission_group = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES};
        String[] permission_group_Q = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES};
        boolean has_permission;
        // API 29 and up use permission_group_Q, older releases permission_group; the same test is
        // repeated in the request so the check and the request use one list.
        has_permission = Build.VERSION.SDK_INT >= 29 ?
                EasyPermissions.hasPermissions(this, permission_group_Q) :
                EasyPermissions.hasPermissions(this, permission_group);
        String permission_state;
        if (has_permission) {
            permission_state = "已开启权限";
        } else {
            permission_state = "拒绝权限";
            // Code 1 ties the result back to the @AfterPermissionGranted(1) annotation on this
            // method; the rationale text is shown by EasyPermissions when it decides to explain
            // the request.
            EasyPermissions.requestPermissions(this, "需要权限", 1, Build.VERSION.SDK_INT >= 29 ?
                    permission_group_Q : permission_group);
        }
        // Logs only the state seen before any request, not the outcome of the dialog.
        Log.e("权限测试: ", permission_state);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_login:
                // Both buttons are gated on the checkbox; with it unticked only a toast appears
                // and nothing starts.
                if (agreeCheckBox.isChecked()) {
                    Intent loginActivity = new Intent(LoginActivity.this, LoginIdActivity.class);
                    startActivity(loginActivity);
                } else {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_read_and_agree_to_the_agreement_first), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_activity_login_certification:
                if (agreeCheckBox.isChecked()) {
                    //动态获取权限
                    String[] permission_group = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    };
                    boolean should = false;
                    // Stops at the first of the four permissions still denied, since a single
                    // denial is enough to request all four again.
                    for (int i = 0; i < 4; i++) {
                        if (ContextCompat.checkSelfPermission(this, permission_group[i]) == PackageManager.PERMISSION_DENIED) {
                            should = true;
                            break;
                        }
                    }
                    if (should) {
                        // Request code 110 has no @AfterPermissionGranted method, so a grant does
                        // not move on by itself; the user taps again, the loop then finds none
                        // denied, and the screen opens.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO}, 110);

                        // Returning here keeps CertificationActivity from starting while
                        // permissions are still pending.
                        return;
                    }


                    Intent loginActivity = new Intent(LoginActivity.this, CertificationActivity.class);
                    startActivity(loginActivity);
                } else {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_read_and_agree_to_the_agreement_first), Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy, as the bus otherwise keeps holding this
        // activity after it is gone.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);

        requirePermission();
        //获取控件
        loginButton = findViewById(R.id.tv_activity_login);
        certificationButton = findViewById(R.id.tv_activity_login_certification);
        loginButton.setOnClickListener(this);
        certificationButton.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.cb_activity_login);

        agreementTextView = findViewById(R.id.tv_activity_login_read);
        String text = MyApplication.context.getResources().getString(R.string.have_read_and_accepted);
        final SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        spannableString.append(text);
        String agreement2 = "《安装许可使用协议》";
        // The resource text must contain this exact title; indexOf returns -1 when it doesn't,
        // which would give setSpan an invalid range.
        final int start2 = text.indexOf(agreement2);
        // The click span and the colour span cover the same range: the title is 10 characters, so
        // if it starts at index 5 both span 5 to 15.
        spannableString.setSpan(new AgreementSpan(agreement2), start2, start2 + agreement2.length(), 0);
        ForegroundColorSpan blueColor2 = new ForegroundColorSpan(MyApplication.context.getResources().getColor(R.color.color_blue));
        spannableString.setSpan(blueColor2, start2, start2 + agreement2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would do nothing.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String mMessageEvent) {
        // Only the exact string "finish" closes the screen; any other string posted on the bus is
        // ignored.
        if (mMessageEvent.equals("finish")) {
            finish();
        }
    }

    /**
     * A click opens the bundled agreement HTML in PostDealActivity, passing the two extras that
     * activity reads for its page and title.
     */
    final class AgreementSpan extends ClickableSpan {

        private String url = null;

        public AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public final void onClick(View widget) {
            Intent intent = new Intent(LoginActivity.this, PostDealActivity.class);
            intent.putExtra("urlString", "file:///android_asset/law_user.html");
            intent.putExtra("titleName", "安装许可使用协议");
            startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link styling from super but drops the underline; the ForegroundColorSpan
            // added in onCreate supplies the blue.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions find the @AfterPermissionGranted(1) method, so
        // requirePermission runs again after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults,
                this);
    }
}
