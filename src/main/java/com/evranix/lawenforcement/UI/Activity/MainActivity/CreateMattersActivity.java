/*
 * Collects a title, content and a deadline for a to-do item and posts them to the save endpoint.
 * onCreate binds the views and builds a date-time picker that writes its choice into whatever
 * TextView is passed to show, which here is timeView. onClick checks the three fields in order and
 * then sends them with the stored token. Only an HTTP 200 whose JSON body has statusCode 200 posts
 * EventBusEntity("matters") and finishes the screen. Every other outcome hides the loading dialog,
 * and a non-200 statusCode or an unreadable body also shows the create error toast.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 创建待办事项
 */
public class CreateMattersActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both are read twice on confirm: once for the empty checks and again for the request params.
     */
    private EditText titleInput, contentInput;
    /**
     * Holds the picked deadline text. It is the picker's target and also the closingTime value
     * sent, so empty text means no deadline was chosen yet.
     */
    private TextView timeView;
    /**
     * Built once in onCreate and used by onClick, so a click on the deadline row relies on
     * onCreate having run.
     */
    private TimePickerView timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_matters);

        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.tv_include_activity_title);
        // 创建待办事项
        titleName.setText(MyApplication.context.getResources().getString(R.string.create_to_do_matters));
        // 标题输入框
        titleInput = (EditText) findViewById(R.id.et_activity_create_matters_title);
        // 内容输入框
        contentInput = (EditText) findViewById(R.id.et_activity_create_matters_content);
        // 截止时间
        findViewById(R.id.rl_activity_create_matters_time).setOnClickListener(this);
        // 时间显示
        timeView = (TextView) findViewById(R.id.tv_activity_create_matters_time);
        // 确定按钮
        findViewById(R.id.tv_activity_create_matters_sure).setOnClickListener(this);

        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.set(y, m, d) changes only the date fields, so both ends keep the current time
        // of day from getInstance.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        // With current year Y, the picker allows today through the same month and day of year
        // Y+20.
        endDate.set(selectedDate.get(Calendar.YEAR) + 20, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        timePicker = new TimePickerBuilder(CreateMattersActivity.this, new OnTimeSelectListener() {
            // Runs when the user confirms in the picker. The builder's six true flags show year
            // through second, so the picked Date carries seconds.
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view handed to timePicker.show, so it is always timeView here; the cast
                // relies on that.
                TextView selectTime = (TextView) v;
                // Output looks like yyyy-MM-dd HH:mm:ss, and that string is sent unchanged as
                // closingTime.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String ti = format.format(date);
                Log.e("时间格式: ", ti);
                selectTime.setText(ti);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("选择截止时间")//标题文字
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            // 截止时间
            case R.id.rl_activity_create_matters_time:
                // Passing timeView here is what makes onTimeSelect receive it as v.
                timePicker.show(timeView);
                break;
            // 确定按钮
            case R.id.tv_activity_create_matters_sure:
                // Checks run title, content, deadline; the first empty one gets a toast and
                // nothing is sent. Only an exactly empty string fails, so text of just spaces
                // passes.
                if (titleInput.getText().toString().equals("")) {
                    // 请输入标题
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_a_title), Toast.LENGTH_SHORT).show();
                } else if (contentInput.getText().toString().equals("")) {
                    // 请输入待办事项内容
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_the_to_do_list), Toast.LENGTH_SHORT).show();
                } else if (timeView.getText().toString().equals("")) {
                    // 请选择截止时间
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_select_a_deadline), Toast.LENGTH_SHORT).show();
                } else {
                    // Shown before the request; each callback path below hides it again.
                    showLoadingDialog();
                    // 创建待办事项
                    String token = PrefsUtil.getString2(this, "token");
                    // Form post with the token as a header. tag(this) tags the request with this
                    // activity.
                    OkGo.<String>post(ApiUrls.notesSaveUrl)
                            .headers("token", token)
                            .params("title", titleInput.getText().toString())
                            .params("content", contentInput.getText().toString())
                            .params("closingTime", timeView.getText().toString())
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "CreateMattersActivity: 保存待办事项++请求成功");
                                    Log.e("请求code码: ", response.code() + "");
                                    Log.e("所有请求的参数: ", response.getRawResponse() + "");
                                    Log.e("是否成功: ", response.message() + "");
                                    Log.e("请求成功后返回的信息: ", response.body() + "");
                                    // A non-200 HTTP code only hides the dialog, with no toast.
                                    if (response.code() == 200) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            // If the body is not JSON or has no int statusCode, a
                                            // JSONException goes to the catch below. The dialog is
                                            // hidden and the create error toast is shown.
                                            if (jsonObject.getInt("statusCode") == 200) {
                                                // 刷新待办事项
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("matters"));
                                                // The dialog is hidden before finish so it is not
                                                // left open over the closing screen.
                                                hideLoadingDialog();

                                                finish();
                                            } else {
                                                hideLoadingDialog();
                                                // 创建失败
                                                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.create_error), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            hideLoadingDialog();
                                            // 创建失败
                                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.create_error), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // No message is shown on this path.
                                        hideLoadingDialog();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // A transport failure hides the dialog and logs, but shows no
                                    // toast.
                                    super.onError(response);
                                    hideLoadingDialog();
                                    Log.e("onError:", "CreateMattersActivity: 保存待办事项++错误");
                                }

                            });
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also hides the dialog if the screen closes while a request is still pending.
        hideLoadingDialog();
    }
}
