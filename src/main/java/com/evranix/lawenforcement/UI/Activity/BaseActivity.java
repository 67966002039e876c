/*
 * Base activity that screens extend to share lifecycle bookkeeping, loading dialogs and a session
 * check. onCreate registers the activity in ActivityStack and styles the status bar. onDestroy
 * unregisters it and cancels the OkGo requests tagged with it. Each onResume fetches the logged-in
 * user with the stored token; a JSON statusCode of 200 leads to a second request asking whether
 * this token is still the account's active login. A "否" answer, or a statusCode of 401 on the
 * first request, sends the user to LoginActivity while ActivityStack.finishAll closes the tracked
 * screens.
 */
package com.evranix.lawenforcement.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.CustomView.NonDismissibleLoadingDialog;
import com.evranix.lawenforcement.CustomView.RotatingLoadingDialog;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginActivity;
import com.evranix.lawenforcement.util.ActivityStack;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity封装，用于管理栈
 */
public class BaseActivity extends AppCompatActivity{

    /**
     * Spinner used by showLoadingDialog; a new instance is created each time it is shown rather
     * than reusing a dismissed one.
     */
    private RotatingLoadingDialog loadingDialog;
    /**
     * Public so subclasses can build and assign their own non-dismissible dialog; this class only
     * dismisses it.
     */
    public NonDismissibleLoadingDialog popupDialog;

    public final void showLoadingDialog() {
        // Returning early while a spinner is visible keeps repeated calls from stacking several
        // dialogs on top of each other.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new RotatingLoadingDialog(BaseActivity.this);
        loadingDialog.show();
    }

    public final void hideLoadingDialog() {
        // Does nothing when no spinner was ever created or it is already hidden, so calls need not
        // be paired exactly with showLoadingDialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void dismissPopupDialog(){
        if (popupDialog != null && popupDialog.isShowing() ) {
            popupDialog.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering the concrete subclass type puts this screen among those
        // ActivityStack.finishAll closes when the session ends.
        ActivityStack.putActivity(this, getClass());
        // Blue status bar, with icon colour switched automatically; fitsSystemWindows(false)
        // leaves status-bar insets to each layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_blue1)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the entry keeps finishAll from acting on an activity that is already destroyed.
        ActivityStack.removeActivity(this);
        // Both session requests are tagged with this activity, so cancelling the tag stops their
        // callbacks from running after destruction.
        OkGo.getInstance().cancelTag(this);
    }


    // 防止登录顶号：会话失效或账号已在别处登录时，跳转到登录界面
    // 当处于页面时，则需要再访问一次资源，此时可以获取到接口返回的状态码
    @Override
    public void onResume() {
        super.onResume();
        String valueToken = PrefsUtil.getString2(this, "token");
        // Token saved at login, sent as a header so the server can say whether the session is
        // still valid.
        GetRequest<String> sessionRequest = OkGo.<String>get(ApiUrls.loginUserUrl)
                .headers("token", valueToken)
                .tag(this);
        sessionRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "BaseActivity: 用户信息++请求成功");
                Log.e("请求成功后返回的信息: ", response.code()+"");
                //请求成功后
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode == 200){
                            // Re-read from preferences inside the callback so the values are
                            // current when the second request is built.
                            final String valueToken = PrefsUtil.getString2(BaseActivity.this, "token");
                            final String valueUserId = PrefsUtil.getString2(BaseActivity.this, "userId");
                            // Single-login check: the token is sent both as header and as the
                            // "key" parameter together with the user id and isAdd "1".
                            PostRequest<String> stringPostRequest = OkGo.<String>post(ApiUrls.appSingleUrl)
                                    .headers("token", valueToken)
                                    .params("userId", valueUserId)
                                    .params("key", valueToken)
                                    .params("isAdd", "1")
                                    .tag(BaseActivity.this);
                            stringPostRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "BaseActivity: 唯一登录++请求成功");
                                    Log.e("请求成功后返回的信息: ", response.body()+"");
                                    //请求成功后
                                    if (response.code() == 200) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int statusCode = jsonObject.getInt("statusCode");
                                            if (statusCode == 200){
                                                // "否" means no: this token is no longer the
                                                // account's active login, so stored user data and
                                                // the token are blanked before leaving.
                                                if (jsonObject.getString("data").equals("否")){
                                                    //清空登录信息并跳转到登录页面
                                                    PrefsUtil.putString(BaseActivity.this, "userId", "");
                                                    PrefsUtil.putString(BaseActivity.this, "nickname", "");
                                                    PrefsUtil.putString(BaseActivity.this, "userPic", "");
                                                    PrefsUtil.putString(BaseActivity.this, "userArea", "");
                                                    PrefsUtil.putString(BaseActivity.this, "regionCode", "");
                                                    PrefsUtil.putString(BaseActivity.this, "idNumber", "");
                                                    PrefsUtil.putString(BaseActivity.this, "lawNumber", "");
                                                    PrefsUtil.putString(BaseActivity.this, "token", "");

                                                    // Login is launched first, then every tracked
                                                    // activity, this one included, is finished.
                                                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                    ActivityStack.finishAll();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Log.e("onError:", "BaseActivity: 唯一登录++错误");
                                }
                            });
                        }else if (statusCode == 401){
                            //跳转回登录页面
                            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityStack.finishAll();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures are only logged; no redirect happens, so an offline user stays
                // on the current screen.
                Log.e("onError:", "BaseActivity: 用户信息++错误");
            }
        });
    }
}
