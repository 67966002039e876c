/*
 * Runs the sign-in screen for two routes: the typed account and password, or a face check that
 * reuses a password saved by an earlier login. Both routes feed login(), which chains four OkGo
 * requests: credentials for a token, then role ids, then the user profile, then single-session
 * registration. Each request starts only from the success callback of the one before it. Profile
 * fields, the token and the joined role ids are written through PrefsUtil, and two profile images
 * are downloaded on worker threads and saved as PNG files. Controls are locked while a route runs
 * and unlocked on its failure paths, and every request is tagged with this activity so onDestroy
 * can cancel them together.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.CustomView.RotatingLoadingDialog;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.util.AesCipher;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.evranix.lawenforcement.util.StoragePathUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginIdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Name of the private SharedPreferences file that holds the "FIRST" flag read in onCreate.
     */
    private final String prefsName = "firstOpen";

    /**
     * Spinner shown during network work; showLoading replaces it with a new instance whenever it
     * is absent or not showing.
     */
    private RotatingLoadingDialog loadingDialog;

    private TextView titleView;

    private TextView tipView;
    private EditText accountInput;
    private TextView passwordLabel;
    private EditText passwordInput;

    private ImageView otherIcon1;
    private TextView otherText1;

    private ImageView otherIcon2;
    private TextView otherText2;

    /**
     * Made unclickable when a credential login starts, so a second tap cannot launch a parallel
     * request chain. The callbacks in login() turn it back on when the attempt fails.
     */
    TextView loginButton;

    private SharedPreferences preferences;
    /**
     * Value of the "FIRST" flag as read at creation. It is captured before onCreate may overwrite
     * the stored flag, and it defaults to true when the key has never been written.
     */
    private Boolean firstOpen;

    /**
     * Row that starts the face-verification route. It stays locked while that route, or the login
     * it triggers, is in progress.
     */
    RelativeLayout otherLoginLayout;

    /**
     * Local store checked after the profile arrives. Its employee_card table is emptied when no
     * row matches the signed-in certificate number.
     */
    LawDatabase cardDatabase = new LawDatabase();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_id);

        // A missing "FIRST" key reads as true, so a fresh install starts with firstOpen set.
        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        firstOpen = preferences.getBoolean("FIRST", true);

        titleView = findViewById(R.id.tv_activity_login_id_title);
        tipView = findViewById(R.id.tv_activity_login_id_text1);
        accountInput = findViewById(R.id.et_activity_login_id_text1);
        passwordLabel = findViewById(R.id.tv_activity_login_id_text2);
        passwordInput = findViewById(R.id.et_activity_login_id_text2);
        loginButton = findViewById(R.id.tv_activity_login_id_login);
        // Every clickable view routes into the single onClick switch below, which tells the views
        // apart by their id.
        loginButton.setOnClickListener(this);
        otherLoginLayout = findViewById(R.id.rl_activity_login_id_other1);
        otherLoginLayout.setOnClickListener(this);
        otherIcon1 = findViewById(R.id.iv_activity_login_id_other1);
        otherText1 = findViewById(R.id.tv_activity_login_id_other1);
        findViewById(R.id.rl_activity_login_id_other2).setOnClickListener(this);
        otherIcon2 = findViewById(R.id.iv_activity_login_id_other2);
        otherText2 = findViewById(R.id.tv_activity_login_id_other2);
        findViewById(R.id.iv_activity_login_finish).setOnClickListener(this);
        findViewById(R.id.tv_activity_login_id_forget).setOnClickListener(this);

        // The flag is saved with commit(), which blocks until the write completes. It is only ever
        // set to false here; nothing in this class sets it back to true.
        if (!MyApplication.isFirstRun) {
            preferences.edit().putBoolean("FIRST", false).commit();
        }
    }


    /**
     * Fetches an image synchronously and decodes it with BitmapFactory. Because the network I/O
     * blocks, it must run off the main thread, and login() calls it only from plain worker
     * threads. Any exception, such as a malformed URL, a network error or a non-HTTP connection
     * failing the cast, is caught and logged, and null is returned.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // The content length is read before connect(); the getter connects on its own if
            // needed and returns -1 when the server sends no length. For a 40000-byte image the
            // buffer below is 40000 bytes, so the whole body fits in one buffer.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            //长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // decodeStream returns null rather than throwing when the bytes are not an image, so
            // callers must check the result for null.
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }


    /*
        登录
        loginBy2: 0 账号密码登录, 1 人脸认证通过后登录
     */
    final void login(final String username, final String password, final int loginBy2) {
        // The spinner appears before the first request and stays up across the whole chain. The
        // last callback to run, on success or failure, dismisses it through hideLoading.
        showLoading();
        // First step: post the credentials as form parameters. From the face route the username is
        // the stored id number and the password is the decoded stored one. loginBy2 does not
        // change the request, only the message shown when the server refuses. The activity tag is
        // what onDestroy cancels.
        PostRequest request = OkGo.<String>post(ApiUrls.loginUrl)
                .params("username", username)
                .params("password", password)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "LoginIdActivity: 登录++请求成功");
                Log.e("请求成功后返回的信息: ", "" + response.code());

                // Only HTTP 200 proceeds. Any other code unlocks both controls and shows the
                // generic failure toast in the else branch.
                if (response.code() == 200) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Success is recognised by the text "token" appearing anywhere in the
                        // body. Both "loginTime" and "token" are then read with getString, which
                        // throws JSONException if either field is missing. That sends control to
                        // the catch, which unlocks the controls without a toast.
                        if (response.body().toString().contains("token")) {
                            //登录成功获取token
                            jsonObject.getString("loginTime");
                            final String token = jsonObject.getString("token");

                            //获取权限信息
                            GetRequest<String> authRequest = OkGo.<String>get(ApiUrls.roleUserByIdUrl).headers("token", token).tag(LoginIdActivity.this);

                            authRequest.execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "LoginIdActivity: 权限获取++请求成功");
                                    Log.e("请求成功后返回的信息: ", "" + response.body());

                                    if (response.code() == 200) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            // The HTTP status and the body's own statusCode must
                                            // both be 200 before the roles are read.
                                            if (jsonObject.getInt("statusCode") == 200) {

                                                // Each role id is followed by a comma, so roles 3
                                                // and 7 give "3,7," and an empty list gives the
                                                // empty string. Either value replaces any earlier
                                                // "permissionsString".
                                                String permissions = "";
                                                JSONArray jArray = jsonObject.getJSONArray("data");
                                                if (jArray.length() > 0) {
                                                    for (int i = 0; i < jArray.length(); i++) {
                                                        // Each element is parsed again from its string form.
                                                        // An element without roleId throws, which ends the
                                                        // chain in the catch that unlocks the controls.
                                                        JSONObject jObject = new JSONObject(jArray.get(i).toString());
                                                        permissions += jObject.getString("roleId") + ",";
                                                    }
                                                }
                                                PrefsUtil.putString(LoginIdActivity.this, "permissionsString", permissions);

                                                //获取用户信息
                                                GetRequest<String> userRequest = OkGo.<String>get(ApiUrls.loginUserUrl).headers("token", token).tag(LoginIdActivity.this);

                                                userRequest.execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        Log.e("onSuccess:", "LoginIdActivity: 用户信息++请求成功");
                                                        Log.e("请求成功后返回的信息: ", "" + response.code());
                                                        if (response.code() == 200) {

                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response.body());
                                                                if (jsonObject.getInt("statusCode") == 200) {
                                                                    // Every field here is read with getString, so a
                                                                    // profile missing any of them, such as idCard,
                                                                    // throws before either image download starts and
                                                                    // before anything is stored.
                                                                    JSONObject jObject = jsonObject.getJSONObject("data");
                                                                    final String id = jObject.getString("id");
                                                                    final String lawNumber = jObject.getString("username");
                                                                    String nickname = jObject.getString("nickname");
                                                                    jObject.getString("headImgUrl");
                                                                    String userArea = jObject.getString("userArea");
                                                                    String regionCode = jObject.getString("regionCode");
                                                                    final String qrPicLocal = jObject.getString("qrPicLocal");
                                                                    String idNumber = jObject.getString("idCard");

                                                                    // The QR image is downloaded and saved on its own
                                                                    // thread because downloadBitmap blocks. The thread
                                                                    // is never joined, so MainActivity may open before
                                                                    // the file exists.
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Bitmap bitmap = downloadBitmap(qrPicLocal);
                                                                            if (bitmap != null) {
                                                                                // The image is saved only when external storage is
                                                                                // mounted; otherwise the storage state is logged and
                                                                                // the bitmap is dropped.
                                                                                String state = Environment.getExternalStorageState();
                                                                                if (!state.equals(Environment.MEDIA_MOUNTED)) {
                                                                                    Log.e("state: ", state);
                                                                                } else {
                                                                                    try {
                                                                                        // The card picture directory is created on demand.
                                                                                        // The file name is appended to that directory path
                                                                                        // with no separator added here.
                                                                                        File file = new File(StoragePathUtil.getCardPicDir(LoginIdActivity.this));
                                                                                        if (!file.exists()) {
                                                                                            file.mkdirs();
                                                                                        }
                                                                                        File savePicFile = new File(StoragePathUtil.getCardPicDir(LoginIdActivity.this) + "lawEnforcementQRpic.png");
                                                                                        // An existing file is deleted, and its MediaStore
                                                                                        // row is removed by matching the DATA column to the
                                                                                        // full path, so the gallery keeps no entry for the
                                                                                        // old image. The FileOutputStream below then creates
                                                                                        // the file again.
                                                                                        if (!savePicFile.exists()) {
                                                                                            savePicFile.createNewFile();
                                                                                        } else {
                                                                                            boolean delete = savePicFile.delete();

                                                                                            Log.e("run: ", "公共::" + delete);
                                                                                            LoginIdActivity.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                                                    MediaStore.Images.Media.DATA + "=?",
                                                                                                    new String[]{StoragePathUtil.getCardPicDir(LoginIdActivity.this) + "lawEnforcementQRpic.png"});

                                                                                        }

                                                                                        // PNG is lossless and ignores the quality argument,
                                                                                        // so 100 has no effect. The finally block closes the
                                                                                        // stream even if compress or flush throws.
                                                                                        FileOutputStream fos = new FileOutputStream(savePicFile);
                                                                                        try {
                                                                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                                                            fos.flush();
                                                                                        } finally {
                                                                                            fos.close();
                                                                                        }

                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }).start();

                                                                    // The user picture URL is read only here, after the
                                                                    // QR thread has already started. A missing field
                                                                    // throws at this point, and the QR download keeps
                                                                    // running.
                                                                    final String userPic = jObject.getString("userPic");

                                                                    // Same save routine as the QR image, writing
                                                                    // lawEnforcementUserpic.png instead. The two threads
                                                                    // run at the same time but write different files.
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Bitmap bitmap = downloadBitmap(userPic);
                                                                            if (bitmap != null) {
                                                                                String state = Environment.getExternalStorageState();
                                                                                if (!state.equals(Environment.MEDIA_MOUNTED)) {
                                                                                    Log.e("state: ", state);
                                                                                } else {
                                                                                    try {
                                                                                        File file = new File(StoragePathUtil.getCardPicDir(LoginIdActivity.this));
                                                                                        if (!file.exists()) {
                                                                                            file.mkdirs();
                                                                                        }
                                                                                        File savePicFile = new File(StoragePathUtil.getCardPicDir(LoginIdActivity.this) + "lawEnforcementUserpic.png");
                                                                                        if (!savePicFile.exists()) {
                                                                                            savePicFile.createNewFile();
                                                                                        } else {
                                                                                            boolean delete = savePicFile.delete();
                                                                                            Log.e("run: ", "公共::" + delete);
                                                                                            LoginIdActivity.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                                                    MediaStore.Images.Media.DATA + "=?",
                                                                                                    new String[]{StoragePathUtil.getCardPicDir(LoginIdActivity.this) + "lawEnforcementUserpic.png"});
                                                                                        }

                                                                                        FileOutputStream fos = new FileOutputStream(savePicFile);
                                                                                        try {
                                                                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                                                            fos.flush();
                                                                                        } finally {
                                                                                            fos.close();
                                                                                        }

                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }).start();


                                                                    // The profile and token are stored on the main
                                                                    // thread right away, without waiting for either
                                                                    // download. The string "user" is then posted on the
                                                                    // default EventBus so subscribers can react to the
                                                                    // new values.
                                                                    PrefsUtil.putString(LoginIdActivity.this, "userId", id);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "nickname", nickname);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "userPic", userPic);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "userArea", userArea);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "regionCode", regionCode);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "idNumber", idNumber);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "lawNumber", lawNumber);
                                                                    PrefsUtil.putString(LoginIdActivity.this, "token", token);
                                                                    EventBus.getDefault().post("user");


                                                                    // A count of zero means no stored card row carries
                                                                    // this certificate number. In that case the whole
                                                                    // employee_card table is emptied rather than keeping
                                                                    // rows for a different number.
                                                                    if (cardDatabase.countByCertificateNumber(lawNumber) == 0) {
                                                                        //对应不上,删除数据
                                                                        Log.e("执法证数据表: ", "执法证号对应不上,删除数据");
                                                                        cardDatabase.clearTable("employee_card");
                                                                        Log.e("执法证数据表: ", "删除成功");

                                                                    }

                                                                    //唯一登录
                                                                    Log.e("onlyLogin: ", "登录");
                                                                    // Fourth step: register this session with the
                                                                    // single-login endpoint. It sends the user id, the
                                                                    // token both as a header and as the key parameter,
                                                                    // and isAdd "0".
                                                                    PostRequest<String> mUniqueRequest = OkGo.<String>post(ApiUrls.appSingleUrl)
                                                                            .headers("token", token)
                                                                            .params("userId", id)
                                                                            .params("key", token)
                                                                            .params("isAdd", "0")
                                                                            .tag(LoginIdActivity.this);

                                                                    mUniqueRequest.execute(new StringCallback() {
                                                                        @Override
                                                                        public void onSuccess(Response<String> response) {
                                                                            Log.e("onSuccess:", "LoginIdActivity: 唯一登录++请求成功");
                                                                            Log.e("请求成功后返回的信息: ", "" + response.body());

                                                                            // Possible outcomes. A statusCode of 200 opens
                                                                            // MainActivity, finishes this screen and posts
                                                                            // "finish". A 401 clears the stored profile keys and
                                                                            // the token. Any other code, a parse error or a
                                                                            // non-200 HTTP status falls through to the generic
                                                                            // failure below.
                                                                            if (response.code() == 200) {
                                                                                try {
                                                                                    JSONObject object = new JSONObject(response.body());
                                                                                    int statusCode = object.getInt("statusCode");
                                                                                    if (statusCode == 200) {
                                                                                        // hideLoading runs before finish() because, once
                                                                                        // finishing has begun, hideLoading skips the
                                                                                        // dismiss.
                                                                                        Intent intent = new Intent(LoginIdActivity.this, MainActivity.class);
                                                                                        startActivity(intent);
                                                                                        hideLoading();
                                                                                        finish();
                                                                                        // "finish" is posted on the default EventBus after
                                                                                        // this activity has begun finishing, so subscribers
                                                                                        // learn that the login completed.
                                                                                        EventBus.getDefault().post("finish");

                                                                                    } else if (statusCode == 401) {
                                                                                        hideLoading();
                                                                                        otherLoginLayout.setClickable(true);
                                                                                        loginButton.setClickable(true);
                                                                                        Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();

                                                                                        // The keys written after the profile arrived are
                                                                                        // overwritten with empty strings. "password" and
                                                                                        // "permissionsString" are left as they are.
                                                                                        PrefsUtil.putString(MyApplication.context, "userId", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "nickname", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "userPic", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "userArea", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "regionCode", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "idNumber", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "lawNumber", "");
                                                                                        PrefsUtil.putString(MyApplication.context, "token", "");
                                                                                    }
                                                                                    // Both handled codes return here, so the generic
                                                                                    // failure toast below is not shown on success or
                                                                                    // shown twice on 401.
                                                                                    if (statusCode == 200 || statusCode == 401) {
                                                                                        return;
                                                                                    }
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            // Reached for a non-200 HTTP status, a JSON parse
                                                                            // error, or a statusCode other than 200 and 401.
                                                                            hideLoading();
                                                                            Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                                                            otherLoginLayout.setClickable(true);
                                                                            loginButton.setClickable(true);
                                                                        }

                                                                        // A transport failure shows the network message
                                                                        // instead of the generic one and unlocks both
                                                                        // controls.
                                                                        @Override
                                                                        public void onError(Response<String> response) {
                                                                            super.onError(response);
                                                                            Log.e("onError:", "LoginIdActivity: 唯一登录++错误");
                                                                            otherLoginLayout.setClickable(true);
                                                                            loginButton.setClickable(true);
                                                                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
                                                                            hideLoading();
                                                                        }
                                                                    });
                                                                    // Returning here skips the unlock at the end of this
                                                                    // callback, so the controls stay locked until the
                                                                    // single-login callbacks decide the outcome.
                                                                    return;

                                                                } else {
                                                                    // A profile statusCode other than 200 ends the chain
                                                                    // with the generic failure toast.
                                                                    hideLoading();
                                                                    otherLoginLayout.setClickable(true);
                                                                    loginButton.setClickable(true);
                                                                    Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                                                    return;
                                                                }
                                                            } catch (JSONException e) {
                                                                // After a parse error, control falls through to the
                                                                // shared unlock below without showing a toast.
                                                                e.printStackTrace();
                                                                hideLoading();
                                                            }
                                                        } else {
                                                            hideLoading();
                                                            Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                                        }

                                                        // Shared tail for the parse-error and non-200 paths;
                                                        // both the success branch and the bad-statusCode
                                                        // branch return before reaching it.
                                                        otherLoginLayout.setClickable(true);
                                                        loginButton.setClickable(true);

                                                    }

                                                    @Override
                                                    public void onError(Response<String> response) {
                                                        super.onError(response);
                                                        hideLoading();
                                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                                                        otherLoginLayout.setClickable(true);
                                                        loginButton.setClickable(true);
                                                        Log.e("onError:", "LoginIdActivity: 用户信息++错误");
                                                    }
                                                });

                                            } else {
                                                // A roles response whose statusCode is not 200 stops
                                                // the chain before the profile is requested.
                                                hideLoading();
                                                Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                                otherLoginLayout.setClickable(true);
                                                loginButton.setClickable(true);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            hideLoading();
                                            otherLoginLayout.setClickable(true);
                                            loginButton.setClickable(true);
                                        }

                                    } else {
                                        otherLoginLayout.setClickable(true);
                                        loginButton.setClickable(true);
                                        Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                        hideLoading();
                                    }


                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                                    otherLoginLayout.setClickable(true);
                                    loginButton.setClickable(true);
                                    Log.e("onError:", "LoginIdActivity: 权限获取++错误");
                                    hideLoading();
                                }
                            });

                            //存储加密后的密码
                            String encryptPassword = AesCipher.encrypt(password, MyApplication.aesKey);
                            // This runs right after the roles request is queued, not after it
                            // succeeds. The password is therefore saved once the server has
                            // returned a token, even if a later step fails. onClick requires this
                            // non-empty value before it allows the face route, and decodes it to
                            // log in again.
                            PrefsUtil.putString(LoginIdActivity.this, "password", encryptPassword);


                        } else {
                            // Without a token, the server's "message" is read. Credential logins
                            // show it as is, while face-triggered logins (loginBy2 = 1) show a
                            // fixed hint. A missing "message" field throws into the catch below,
                            // which unlocks the controls silently.
                            String message = jsonObject.getString("message");
                            Toast toast;
                            if (loginBy2 == 0) {
                                toast = Toast.makeText(MyApplication.context, message, Toast.LENGTH_LONG);
                            } else {
                                toast = Toast.makeText(MyApplication.context, "登录失败,重新登录或使用账号登录或重新认证", Toast.LENGTH_LONG);
                            }
                            toast.show();
                            otherLoginLayout.setClickable(true);
                            loginButton.setClickable(true);
                            hideLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                        otherLoginLayout.setClickable(true);
                        loginButton.setClickable(true);
                    }

                } else {
                    hideLoading();
                    otherLoginLayout.setClickable(true);
                    loginButton.setClickable(true);
                    Toast.makeText(MyApplication.context, "登录失败,请稍后重试", Toast.LENGTH_LONG).show();
                }

            }

            // OkGo calls onError instead of onSuccess when the first request fails to complete, so
            // this callback must unlock the controls and dismiss the spinner itself.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                otherLoginLayout.setClickable(true);
                loginButton.setClickable(true);
                Log.e("onError:", "LoginIdActivity: 登录++错误");
                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
                hideLoading();
            }

        });
    }


    /**
     * A new dialog is created only when none is visible, so overlapping calls do not stack two
     * spinners. A dismissed dialog is replaced rather than shown again.
     */
    private void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new RotatingLoadingDialog(this);
            loadingDialog.show();
        }
    }

    //隐藏加载对话框
    public void hideLoading() {
        // The dismiss is skipped once the activity is finishing, which is why the success path
        // dismisses before calling finish().
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id. Each login route locks its own control before starting and relies
        // on the asynchronous callbacks to unlock it.
        switch (view.getId()) {
            case R.id.tv_activity_login_id_forget://忘记密码
                startActivity(new Intent(this, CertificationActivity.class));
                break;

            case R.id.tv_activity_login_id_login://登录
                // An empty account or password stops with a toast before any control is locked.
                // Input made only of whitespace still counts as filled.
                if (accountInput.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, "请输入账号", Toast.LENGTH_LONG).show();
                    break;
                }
                if (passwordInput.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, "请输入密码", Toast.LENGTH_LONG).show();
                    break;
                }
                // Only the login button is locked here; the face-login row stays clickable during
                // a credential login.
                loginButton.setClickable(false);

                login(accountInput.getText().toString(), passwordInput.getText().toString(), 0);
                break;

            case R.id.rl_activity_login_id_other1://其他登录方式
                otherLoginLayout.setClickable(false);
                // The face route requires a non-empty saved "password", which login() writes once
                // the server has returned a token.
                if (!PrefsUtil.getString2(LoginIdActivity.this, "password").equals("")) {//本地是否有账号密码的判断
                    //进行人脸识别获取token
                    showLoading();
                    // The stored id number is posted to obtain the verification token that
                    // RPVerify.start needs.
                    String idNumber = PrefsUtil.getString2(LoginIdActivity.this, "idNumber");
                    PrefsUtil.getString2(LoginIdActivity.this, "lawNumber");
                    PostRequest mFaceRequest = OkGo.<String>post(ApiUrls.verificationTokenUrl)
                            .params("idCard", idNumber)
                            .tag(this);


                    mFaceRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("onSuccess:", "LoginIdActivity: 人脸识别获取token++请求成功");
                            Log.e("请求成功后返回的信息: ", "" + response.body());


                            if (response.code() == 200) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.getInt("statusCode") == 200) {

                                        // The spinner is hidden before verification starts;
                                        // login() shows a new one if the check passes.
                                        final String verifyToken = jsonObject.getJSONObject("data").getString("verifyToken");

                                        hideLoading();

                                        RPVerify.start(LoginIdActivity.this, verifyToken, new RPEventListener() {
                                            @Override
                                            public void onFinish(RPResult auditResult, String code, String msg) {
                                                // Only AUDIT_PASS proceeds. The saved password is
                                                // decoded with the same key used to store it and
                                                // sent with the stored id number as the username.
                                                // loginBy2 = 1 selects the face-specific failure
                                                // message.
                                                if (auditResult == RPResult.AUDIT_PASS) {

                                                    //进行登录
                                                    String password = AesCipher.decrypt(PrefsUtil.getString2(LoginIdActivity.this, "password"), MyApplication.aesKey);
                                                    String idNumber = PrefsUtil.getString2(LoginIdActivity.this, "idNumber");
                                                    login(idNumber, password, 1);

                                                } else {
                                                    // Any other result unlocks the row; the returned
                                                    // code and msg values are not shown to the user.
                                                    Toast.makeText(MyApplication.context, "认证不通过，请确认是本人认证", Toast.LENGTH_LONG).show();
                                                    otherLoginLayout.setClickable(true);
                                                }
                                            }
                                        });


                                    } else {
                                        // A statusCode other than 200 shows the server's message.
                                        // A missing "message" field throws into the catch, which
                                        // unlocks the row without a toast.
                                        Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                        otherLoginLayout.setClickable(true);
                                        hideLoading();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    otherLoginLayout.setClickable(true);
                                    hideLoading();
                                }
                            } else {
                                // A non-200 HTTP status shows the network message here, whereas
                                // login() shows the generic failure text in the same case.
                                hideLoading();
                                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
                                otherLoginLayout.setClickable(true);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            otherLoginLayout.setClickable(true);
                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_LONG).show();
                            Log.e("onError:", "LoginIdActivity: 人脸识别获取token++错误");
                            hideLoading();
                        }
                    });


                } else {
                    // Without a saved password the row is unlocked at once and no request is made.
                    otherLoginLayout.setClickable(true);
                    Toast.makeText(MyApplication.context, "请确认认证成功或在本机进行一次账号密码登录", Toast.LENGTH_LONG).show();
                }


                break;
            case R.id.iv_activity_login_finish://关闭登录
                // Closes the screen; any tagged requests still pending are cancelled in onDestroy.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request still pending with this activity as its tag. The image
        // download threads are not tied to this tag and keep running.
        OkGo.getInstance().cancelTag(this);
    }
}
