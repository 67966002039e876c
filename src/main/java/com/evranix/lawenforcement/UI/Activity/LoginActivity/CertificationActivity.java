/*
 * Drives an account-certification form. The user enters a phone number and passes a sliding
 * captcha to get an SMS code, the server checks that code, the user completes a face-recognition
 * check tied to the ID-card number, and finally submits registration. Progress lives in shared
 * state that the helper callbacks read and write directly: codeVerified for the SMS step, and the
 * face status text for the face step, which must equal the authentication_success string. The
 * code, face and submit views are disabled while their requests run and re-enabled by the
 * callbacks, which stops duplicate requests. Text watchers undo earlier progress when the phone or
 * ID number changes.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luozm.captcha.Captcha;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.CustomView.RotatingLoadingDialog;
import com.evranix.lawenforcement.CustomView.SlidingCaptchaDialog;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created lazily for the face-token request and hidden through dismissLoading, which the
     * callbacks and onDestroy call.
     */
    private RotatingLoadingDialog loadingDialog;
    TextView codeButton;
    EditText passwordEdit, lawNumEdit, idNumEdit;
    private EditText nameEdit, photoEdit, codeEdit, againPasswordEdit ;
    TextView faceStatusText;
    RelativeLayout faceLayout;
    /**
     * True only after the server accepted the SMS code for the phone number still in the field.
     * Any phone edit and each new SMS send clear it. Face verification and submit both require it.
     */
    boolean codeVerified = false;
    /**
     * Captured in onCreate, before anything changes the label, so idNumWatcher can put the
     * original text back.
     */
    private String faceInitialText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        nameEdit = (EditText) findViewById(R.id.et_activity_certification_name);
        photoEdit = (EditText) findViewById(R.id.et_activity_certification_photo);
        codeEdit = (EditText) findViewById(R.id.et_activity_certification_code);
        codeButton = (TextView) findViewById(R.id.tv_activity_certification_code);
        codeButton.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.et_activity_certification_password);
        againPasswordEdit = (EditText) findViewById(R.id.et_activity_certification_again_password);
        lawNumEdit = (EditText) findViewById(R.id.et_activity_certification_law_num);
        idNumEdit = (EditText) findViewById(R.id.et_activity_certification_id_num);
        faceStatusText = (TextView) findViewById(R.id.tv_activity_certification_face);
        faceInitialText = faceStatusText.getText().toString();
        faceLayout = (RelativeLayout) findViewById(R.id.rl_activity_certification_face);
        faceLayout.setOnClickListener(this);
        // codeWatcher checks the code automatically, idNumWatcher voids a finished face check, and
        // photoWatcher voids the code check.
        codeEdit.addTextChangedListener(codeWatcher);
        idNumEdit.addTextChangedListener(idNumWatcher);
        photoEdit.addTextChangedListener(photoWatcher);
        findViewById(R.id.iv_activity_certification_finish).setOnClickListener(this);
        sureButton = (TextView) findViewById(R.id.tv_activity_certification_sure);
        sureButton.setOnClickListener(this);
    }

    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so whenever the field holds exactly 6 characters the code is
            // sent for checking. Typing the sixth digit verifies without a tap, and replacing one
            // digit of a full code sends it again.
            if (codeEdit.getText().toString().length() == 6){
                sendVerifyCode();
            }
        }
    };

    TextWatcher idNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The face step counts as done only when the label equals the success string. Any
            // change to the ID number after a pass puts the initial text back, so both the face
            // click and submit treat the face step as not done.
            if (faceStatusText.getText().toString().equals(MyApplication.context.getResources().getString(R.string.authentication_success))) {
                faceStatusText.setText(faceInitialText);
            }
        }
    };

    TextWatcher photoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the phone number clears the code check, even one that restores the
            // same digits, so the code has to be verified again.
            codeVerified = false;
        }
    };

    /**
     * Posts the phone number and typed code to the comparison endpoint and only updates
     * codeVerified; it never starts face verification. After a successful check from the face
     * click, the user has to tap again to continue. Every outcome (accepted, rejected, bad JSON,
     * non-200 status or network error) re-enables the face layout, which the face click disables
     * before calling this.
     */
    private void sendVerifyCode() {

        Log.e("getVerifyCode: ","手机号:"+photoEdit.getText().toString());

        //请求网络端
        final String phone = photoEdit.getText().toString();
        OkGo.<String>post(ApiUrls.compareVerificationCodeUrl)
                .params("phoneNumber", phone)
                .params("code", codeEdit.getText().toString())
                .tag(this)
                .execute(new StringCallback() {
                    //请求成功后
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "CertificationActivity: 验证码的验证++请求成功");

                        Log.e("请求成功后返回的信息: ", response.body() + "");
                        // The HTTP status and the JSON statusCode are checked separately. A
                        // non-200 HTTP status gives the network toast; a non-200 statusCode shows
                        // the server's own message.
                        if (response.code() == 200) {
                            try {
                                //解析json
                                JSONObject jsonobject = new JSONObject(response.body());
                                //获取返回的状态码
                                if (jsonobject.getInt("statusCode") == 200) {
                                    //验证码正确
                                    codeVerified = phone.equals(photoEdit.getText().toString());
                                } else {
                                    Toast.makeText(CertificationActivity.this, jsonobject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                                faceLayout.setClickable(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                faceLayout.setClickable(true);
                            }
                        } else {
                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
                            faceLayout.setClickable(true);
                        }
                    }

                    //请求失败后
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                        Log.e("onError:", "CertificationActivity: 验证码的验证++错误");
                        faceLayout.setClickable(true);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_certification_finish:
                this.finish();
                break;
            // The face row has three outcomes. If the face check already passed, only a toast
            // shows. If the code is verified, a face token is requested for the ID number.
            // Otherwise the typed code is checked first.
            case R.id.rl_activity_certification_face:
                if (faceStatusText.getText().toString().equals(MyApplication.context.getResources().getString(R.string.authentication_success))) {
                    Toast.makeText(MyApplication.context, "已认证成功,不需要再认证",Toast.LENGTH_LONG).show();
                    return;
                }
                if (codeVerified) {
                    if (idNumEdit.getText().toString().equals("")) {
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.import_id_number1), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Disabled before the token request so repeated taps cannot start a second
                    // one; FaceTokenCallback or FaceVerifyListener re-enables it.
                    faceLayout.setClickable(false);
                    // Reuses a dialog that is already on screen rather than stacking a second one.
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        loadingDialog = new RotatingLoadingDialog(CertificationActivity.this);
                        loadingDialog.show();
                    }
                    String lawNumber = lawNumEdit.getText().toString();
                    String idCard = idNumEdit.getText().toString();
                    Log.e("faceToken: ", "执法证号:" + lawNumber + "   身份证号:" + idCard);
                    // Only the ID-card number is sent; the law-enforcement number is read just for
                    // the log line above.
                    OkGo.<String>post(ApiUrls.verificationTokenUrl)
                            .params("idCard", idCard)
                            .tag(this)
                            .execute(new FaceTokenCallback(CertificationActivity.this));
                } else {
                    // An empty code leaves nothing to verify, so the user is told to request one
                    // first and the row stays clickable.
                    if (codeEdit.getText().toString().equals("")) {
                        faceLayout.setClickable(true);
                        Toast.makeText(MyApplication.context, "请先获取验证码",Toast.LENGTH_LONG).show();
                        return;
                    }
                    faceLayout.setClickable(false);
                    sendVerifyCode();
                }
                break;
            case R.id.tv_activity_certification_code:
                //禁用发送验证码
                codeButton.setClickable(false);
                // The code button was disabled just above; every branch below re-enables it,
                // either directly or through the captcha dialog and VerifyCodeCallback.
                String phone = photoEdit.getText().toString();
                //发送验证码
                if (phone.length() <= 11 && phone.length() >= 11){
                    final SlidingCaptchaDialog captchaDialog = new SlidingCaptchaDialog(this);
                    captchaDialog.show();
                    // 获取屏幕的宽和高
                    Display d = getWindowManager().getDefaultDisplay();
                    // 获取对话框当前的参数值
                    android.view.WindowManager.LayoutParams p1 = captchaDialog.getWindow().getAttributes();
                    // 宽度设置为屏幕宽度的0.8
                    p1.height = (int) (d.getHeight() * 0.6);
                    // Sizes the captcha dialog to 80% of screen width and 60% of screen height,
                    // truncated to int; on a 1080 by 1920 display that is 864 by 1152.
                    p1.width = (int) (d.getWidth() * 0.8);
                    captchaDialog.getWindow().setAttributes(p1);
                    // However the dialog is dismissed, the code button becomes clickable again and
                    // the captcha is reset, so backing out leaves the form ready for another try.
                    captchaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            codeButton.setClickable(true);
                            captchaDialog.captchaView.reset(true);
                        }
                    });
                    //滑动验证监听
                    captchaDialog.captchaView.setCaptchaListener(new Captcha.CaptchaListener() {
                        @Override
                        public String onAccess(long totalTime) {
                            // Dismissing also triggers the dismiss listener above, so the code
                            // button becomes clickable again before the SMS reply arrives;
                            // VerifyCodeCallback re-enables it once more when the reply comes.
                            captchaDialog.dismiss();
                            // The SMS code is requested only after the slide puzzle passes, and
                            // the number is read from the field again at that moment.
                            OkGo.<String>get(ApiUrls.phoneVerificationCodeUrl)
                                    .params("phoneNumber", photoEdit.getText().toString())
                                    .tag(CertificationActivity.this)
                                    .execute(new VerifyCodeCallback(CertificationActivity.this));
                            return "验证通过,耗时" + totalTime + "毫秒";
                        }

                        @Override
                        public String onFailed(int reasonCode) {
                            // Both failure callbacks leave the dialog open, re-enable the code
                            // button and call captchaView.reset(true), as onDismiss does.
                            codeButton.setClickable(true);
                            captchaDialog.captchaView.reset(true);
                            return "验证失败,已失败" + reasonCode + "次";
                        }

                        @Override
                        public String onMaxFailed() {
                            codeButton.setClickable(true);
                            captchaDialog.captchaView.reset(true);
                            return "验证失败,帐号已封锁";
                        }
                    });
                }else {
                    codeButton.setClickable(true);
                    Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.typed_in_the_wrong_number_of_digits),Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_activity_certification_sure:
                // The checks run in this order and stop at the first failure, showing its toast. A
                // filled form with mismatched passwords, for example, stops at the comparison
                // before the face and code checks are reached.
                if (nameEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.import_true_name), Toast.LENGTH_LONG).show();
                    return;
                }
                if (photoEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.import_photo_number), Toast.LENGTH_LONG).show();
                    return;
                }
                if (codeEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.import_code_number), Toast.LENGTH_LONG).show();
                    return;
                }
                if (idNumEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.import_id_number1), Toast.LENGTH_LONG).show();
                    return;
                }
                if (passwordEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_import_password), Toast.LENGTH_LONG).show();
                    return;
                }
                if (againPasswordEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_a_confirmation_password), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!passwordEdit.getText().toString().equals(againPasswordEdit.getText().toString())) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.the_two_passwords_are_different), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!faceStatusText.getText().toString().equals(MyApplication.context.getResources().getString(R.string.authentication_success))) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_face_recognition), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!codeVerified) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.the_verification_code_is_incorrect), Toast.LENGTH_LONG).show();
                    return;
                }
                // Disabled to block duplicate submissions. RegisterCallback re-enables it on every
                // failure path, and success finishes the activity.
                sureButton.setClickable(false);
                //注册接口 请求网络端
                OkGo.<String>post(ApiUrls.registerUrl)
                        .params("nickname", nameEdit.getText().toString())
                        .params("phone", photoEdit.getText().toString())
                        .params("idCard", idNumEdit.getText().toString())
                        .params("password", passwordEdit.getText().toString())
                        .tag(this)
                        .execute(new RegisterCallback(this));
                break;
        }

    }

    TextView sureButton;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown, cancels every OkGo request tagged with this activity (verification,
        // SMS, face token and register), then hides the loading dialog if it is showing.
        countDownTimer.cancel();
        OkGo.getInstance().cancelTag(this);
        dismissLoading();
    }

    /**
     * 定义一个 增加倒计时效果 的类
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        //每次减一秒的时候
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer runs 60 s, ticks once a second and is started by VerifyCodeCallback. The
            // label shows whole seconds left, truncated; 42600 ms left shows 42. It changes only
            // the text; the button's clickability is handled elsewhere.
            codeButton.setText((millisUntilFinished / 1000) + "秒");
        }

        //倒计时完成时调用
        @Override
        public void onFinish() {
            // Puts the normal verification-code label back once the 60 s have run out.
            codeButton.setText(MyApplication.context.getResources().getString(R.string.verification_code));
        }
    };


    /**
     * 隐藏加载Dialog
     */
    public final void dismissLoading() {
        // Does nothing when no dialog was ever created or it is already hidden, so callbacks can
        // call it whether or not a dialog was shown.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

}
