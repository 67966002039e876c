/*
 * Shows one matter passed in the intent and, in the pending view (extra "type" 0), lets the user
 * mark it complete. Confirming posts the matter id to the completion endpoint while a loading
 * dialog is shown. On success it posts an EventBusEntity "matters", which MattersActivity.onEvent
 * uses to reload its list from page 1, and then closes.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.Entity.MainEntity.MattersEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MattersDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "matterData" extra; both onCreate and the completion request use it, so the
     * launching intent must carry it.
     */
    private MattersEntity matter;
    /**
     * Extra "type", 0 when absent; only 0 shows the confirm button.
     */
    private int type;
    private TextView titleText, contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matters_details);
        Intent intent = getIntent();
        matter = (MattersEntity) intent.getSerializableExtra("matterData");
        type = intent.getIntExtra("type", 0);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView titleText1 = findViewById(R.id.tv_include_activity_title);
        // The header always shows the pending-matters title, whatever the type.
        titleText1.setText(MyApplication.context.getResources().getString(R.string.to_do_matters));

        titleText = findViewById(R.id.tv_activity_matters_details_title);
        contentText = findViewById(R.id.tv_activity_matters_details_content);
        TextView sureText = findViewById(R.id.tv_activity_matters_details_sure);
        sureText.setOnClickListener(this);

        if (type == 0) {
            sureText.setVisibility(View.VISIBLE);
        } else {
            sureText.setVisibility(View.GONE);
        }
        titleText.setText(matter.getTitle());
        contentText.setText(matter.getContent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            // Sends only the matter id with the stored token; the request is tagged with this
            // activity so it can be cancelled by tag.
            case R.id.tv_activity_matters_details_sure:
                showLoadingDialog();
                String token2 = PrefsUtil.getString2(MattersDetailsActivity.this, "token");
                OkGo.<String>post(ApiUrls.notesCompleteUrl)
                        .headers("token", token2)
                        .params("id", matter.getId())
                        .tag(MattersDetailsActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("onSuccess:", "MattersDetailsActivity: 完成待办++请求成功");
                                Log.e("请求code码: ", response.code() + "");
                                Log.e("所有请求的参数: ", response.getRawResponse() + "");
                                Log.e("是否成功: ", response.message() + "");
                                Log.e("请求成功后返回的信息: ", response.body() + "");
                                // Completion counts only when the HTTP code and the body's
                                // statusCode are both 200; otherwise the dialog is hidden and the
                                // screen stays open.
                                if (response.code() == 200) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.getInt("statusCode") == 200) {
                                            hideLoadingDialog();
                                            // Posted before finish, so a registered list screen
                                            // reloads its rows from page 1.
                                            EventBus.getDefault().post(new EventBusEntity("matters"));
                                            finish();
                                        } else {
                                            hideLoadingDialog();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        hideLoadingDialog();
                                    }
                                }else {
                                    hideLoadingDialog();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                hideLoadingDialog();
                                Log.e("onError:", "MattersDetailsActivity: 完成待办++错误");
                            }
                        });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown by a completion request that has not returned.
        hideLoadingDialog();
    }
}
