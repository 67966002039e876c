/*
 * Shows one joint enforcement task, loaded by the "jointId" extra, and lets the user act on it.
 * onCreate binds the views and picks a request from the saved permission string: loadDetails when
 * it contains "14" or "4", otherwise an inline officer request. Each path caches a good response
 * body under URL plus jointId plus userId, and redraws from that cache when the request fails.
 * Parsing fills the texts, the state label, the area pictures and which action views show. Clicks
 * send the audit or finish request, or open other screens with the parsed data. EventBus is
 * registered from onCreate to onDestroy and closes this screen on tab or "refreshAdd" events.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.Entity.JointLawEntity.AreaEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.Helpter.cache.CacheHelper;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementCertificatesActivity;
import com.evranix.lawenforcement.adapter.AreaDetailAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.MainTabBar;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联合执法详情
 */

public class JointLawEnforcementDetailsActivity extends BaseActivity implements android.view.View.OnClickListener {
    /**
     * The two audit buttons. Each is made unclickable when tapped, and submitAudit makes it
     * clickable again on any failed outcome, so a second tap cannot send a duplicate audit while
     * one is pending.
     */
    private TextView noauditText, auditText;
    /**
     * auditLayout holds the audit buttons and is made visible only for permission 14 at state 4.
     * addPeopleLayout gets side margins of 80 px or 0, depending on whether finishLayout is hidden
     * or shown.
     */
    private LinearLayout auditLayout, finishLayout, addPeopleLayout;
    /**
     * jointId comes from the launching intent and keys every detail request, the audit and the
     * cache. permissions is the stored permission string, tested by substring. detailId is the
     * task's "id" from the parsed data and is what the finish request sends, so it is null until a
     * response or cache has been parsed.
     */
    String jointId, permissions, detailId;
    /**
     * Text views filled by the parse. The add-people click reads titleText, timeText and areaText
     * back as displayed, so those extras carry the formatted text rather than raw fields.
     */
    TextView titleText, leadUnitText, departText, peopleText, timeText, areaText, stateText, cardText;
    /**
     * Shown or hidden together with cardText after each parse, decided by the permission and the
     * task state.
     */
    LinearLayout isShowLayout;
    /**
     * Departments of the task as entities, built only by loadDetails and its cache fallback and
     * passed as the "departList" extra; the officer path in onCreate never assigns it.
     */
    private ArrayList<DepartListEntity> departList;
    private RecyclerView peopleRecyclerView;
    /**
     * Members of the task, built alongside departList in loadDetails and passed as the
     * "peopleList" extra.
     */
    private ArrayList<FileNameEntity> peopleList;
    /**
     * Area pictures; its layout manager is chosen from the number of entries in areaList each time
     * the details are drawn.
     */
    RecyclerView picRecyclerView;
    /**
     * Area name and picture pairs. Every parse appends to this same list, which then backs a new
     * AreaDetailAdapter and is sent as the "areaPic" extra.
     */
    ArrayList<AreaEntity> areaList = new ArrayList<>();
    /**
     * The task's enforcementFile value as a raw string, set only in loadDetails and its cache
     * fallback, and passed on unchanged as the "file" extra.
     */
    private String file;

    /**
     * Routes clicks by view id: title bar return, add-people, the two audit buttons, the
     * certificate link and the finish row. The audit cases disable their own button before calling
     * submitAudit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.ll_activity_joint_law_enforcement_details_add_people: {
                // Opens the create screen for this task with jointId and the data parsed so far,
                // so the extras reflect the last successful or cached parse.
                Intent intent = new Intent(JointLawEnforcementDetailsActivity.this, CreateJointLawEnforcementActivity.class);
                intent.putExtra("jointId", jointId);
                // These read the views' current text, so the time extra is the joined "start to
                // end" string built during the parse, not two separate dates.
                intent.putExtra("title", titleText.getText().toString());
                intent.putExtra("startAndEnd", timeText.getText().toString());
                intent.putExtra("area", areaText.getText().toString());
                // ArrayList is not Parcelable, so these list extras go through the Serializable
                // putExtra overload, and their element types are written by Java serialization
                // when the intent is delivered.
                intent.putExtra("peopleList", peopleList);
                intent.putExtra("departList", departList);
                intent.putExtra("file", file);
                intent.putExtra("areaPic", areaList);
                startActivity(intent);
            }
            break;
            case R.id.tv_activity_joint_law_enforcement_details_noaudit:
                // Disabled first so a repeated tap cannot send a second request; submitAudit turns
                // it back on only when the audit fails.
                noauditText.setClickable(false);
                // The not-passed button sends isExamine 1 and the passed button below sends 0.
                // submitAudit uses the same value to pick which button to re-enable.
                submitAudit(1);
                break;
            case R.id.tv_activity_joint_law_enforcement_details_audit:
                auditText.setClickable(false);
                submitAudit(0);
                break;
            case R.id.tv_activity_joint_law_enforcement_details_card: {
                Intent intent = new Intent(JointLawEnforcementDetailsActivity.this, LawEnforcementCertificatesActivity.class);
                // typeCard 1 is the only value this class passes to the certificate screen.
                intent.putExtra("typeCard", 1);
                startActivity(intent);
            }
            break;
            case R.id.ll_activity_joint_law_enforcement_details_finish: {
                // Marks the task finished: isEnd 1 with enforcementState 2, which is the value the
                // parse shows as completed, for the record named by detailId.
                String token = PrefsUtil.getString2(this, "token");
                PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.jointLawUpdateUrl)
                        .headers("token", token)
                        .params("isEnd", 1)
                        .params("enforcementState", 2)
                        .params("id", detailId).tag(this);
                // On success other screens are told to refresh and this one closes. Otherwise a
                // toast is shown and the screen stays open.
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "JointLawEnforcementDetailsActivity: 联合执法修改状态++请求成功");
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        int code = response.code();
                        // Both the HTTP code and the body's statusCode must be 200. Any other HTTP
                        // code, or a body that is not JSON, shows the retry toast.
                        if (code == 200) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int statusCode = jsonObject.getInt("statusCode");
                                if (statusCode == 200) {
                                    // Subscribers elsewhere act on "refresh". This activity's own
                                    // String handler reacts only to "refreshAdd", so closing this
                                    // screen is left to the finish call that follows.
                                    EventBus.getDefault().post("refresh");
                                    finish();
                                } else {
                                    // A 200 HTTP reply with any other statusCode shows the
                                    // server's message text. A missing message key throws inside
                                    // the try and falls to the network toast.
                                    Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures give the same generic toast as a bad body, whatever
                        // the cause.
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                        Log.e("onError:", "JointLawEnforcementDetailsActivity: 联合执法修改状态++错误");
                    }
                });
            }
            break;

        }


    }

    /**
     * Sends the audit decision for jointId: isExamine is 0 from the passed button and 1 from the
     * not-passed button. A loading dialog covers the request, and every outcome hides it. Only
     * statusCode 200 inside a 200 HTTP reply counts as success; that posts "refresh" and closes
     * the screen. Every other outcome re-enables the tapped button and shows either the server
     * message or the network toast, so the user can retry.
     */
    private void submitAudit(int type) {
        showLoadingDialog();
        String token = PrefsUtil.getString2(this, "token");
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.jointLawExamineUrl)
                .headers("token", token)
                .params("isExamine", type)
                .params("enforcementId", jointId).tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "JointLawEnforcementDetailsActivity: 联合执法审核++请求成功");
                Log.e("请求成功后返回的信息: ", "" + response.body());
                int code = response.code();
                // A non-200 HTTP code takes the last else branch below, with the same recovery as
                // a transport error.
                if (code == 200) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode == 200) {
                            // The dialog is hidden before finish so it does not outlive the
                            // closing screen.
                            hideLoadingDialog();
                            EventBus.getDefault().post("refresh");
                            finish();
                        } else {
                            // Example: after a tap on the passed button type is 0, so auditText
                            // becomes clickable again; type 1 restores noauditText instead.
                            if (type == 0) {
                                auditText.setClickable(true);
                            } else {
                                noauditText.setClickable(true);
                            }
                            hideLoadingDialog();
                            Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks statusCode or message, is handled
                        // like a network failure, with the same button recovery.
                        e.printStackTrace();
                        if (type == 0) {
                            auditText.setClickable(true);
                        } else {
                            noauditText.setClickable(true);
                        }
                        hideLoadingDialog();
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (type == 0) {
                        auditText.setClickable(true);
                    } else {
                        noauditText.setClickable(true);
                    }
                    hideLoadingDialog();
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures get the same recovery as a bad response: the tapped button is
                // re-enabled, the dialog hidden and the network toast shown.
                if (type == 0) {
                    auditText.setClickable(true);
                } else {
                    noauditText.setClickable(true);
                }
                hideLoadingDialog();
                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                Log.e("onError:", "JointLawEnforcementDetailsActivity: 联合执法审核++错误");
            }
        });

    }

    /**
     * Registers for events, reads the permission string and jointId, binds every view and
     * listener, sets up the bottom tab bar, then starts exactly one detail request chosen by
     * permission. The views are bound before the request because its callback writes into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request starts, so events reach this screen for its whole life;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Matched with String.contains at the end of this method and again when the details are
        // drawn, so it has to be non-null by then.
        permissions = PrefsUtil.getString2(this, "permissionsString");
        Intent intent = getIntent();
        // Key for every detail request, the audit and each cache lookup on this screen. A missing
        // extra leaves it null.
        jointId = intent.getStringExtra("jointId");
        // The layout has to be set before any findViewById call below.
        setContentView(R.layout.activity_joint_law_enforcement_details);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView headerText = (TextView) findViewById(R.id.tv_include_activity_title);
        headerText.setText(MyApplication.context.getResources().getString(R.string.joint_law_enforcement_details));

        titleText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_title);
        departText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_depart);
        peopleRecyclerView = (RecyclerView) findViewById(R.id.rv_activity_joint_law_enforcement_details_people);
        peopleText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_people);
        timeText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_time);
        areaText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_area);
        stateText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_state);
        isShowLayout = (LinearLayout) findViewById(R.id.ll_activity_joint_law_enforcement_details_isshow);
        cardText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_card);
        cardText.setOnClickListener(this);
        auditLayout = (LinearLayout) findViewById(R.id.ll_activity_joint_law_enforcement_details_audit);
        //不通过
        noauditText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_noaudit);
        noauditText.setOnClickListener(this);
        //通过
        auditText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_audit);
        auditText.setOnClickListener(this);
        leadUnitText = (TextView) findViewById(R.id.tv_activity_joint_law_enforcement_details_lead_department);
        picRecyclerView = (RecyclerView) findViewById(R.id.rv_activity_joint_law_enforcement_details_pic);
        //完成任务
        finishLayout = (LinearLayout) findViewById(R.id.ll_activity_joint_law_enforcement_details_finish);
        finishLayout.setOnClickListener(this);
        addPeopleLayout = (LinearLayout) findViewById(R.id.ll_activity_joint_law_enforcement_details_add_people);
        addPeopleLayout.setOnClickListener(this);
        // Nothing has changed finishLayout yet, so this reads the visibility declared in the
        // layout. When the finish row starts hidden, add-people gets 80 px left and right margins,
        // the same inset loadDetails applies for state 3.
        if (finishLayout.getVisibility() == View.GONE) {
            // getLayoutParams()方法， 重新设置布局的 四方向的 偏移量属性 (左，上，右，下)
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addPeopleLayout.getLayoutParams();
            layoutParams.setMargins(80, 0, 80, 0);
            addPeopleLayout.setLayoutParams(layoutParams);
        }
        //底部四个切换

        MainTabBar.selectTab(JointLawEnforcementDetailsActivity.this, 1);
        // Each tab posts its index, 0 to 3, as an EventMainTitleEntity and closes this screen.
        // This activity also subscribes to that type, so its own onEvent calls finish too when the
        // post is delivered.
        MainTabBar.tab1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(0));
                finish();
            }
        });
        MainTabBar.tab2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(1));
                finish();
            }
        });
        MainTabBar.tab3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(2));
                finish();
            }
        });
        MainTabBar.tab4Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(3));
                finish();
            }
        });
        // These are substring checks, and any string containing "14" also contains "4", so "14" is
        // tested first. Both lead to loadDetails, whose parse splits the views by the same two
        // checks. Any other permission string takes the officer request in the else branch.
        if (permissions.contains("14")) {
            loadDetails();
        } else if (permissions.contains("4")) {
            loadDetails();
        } else {
            // The officer path shows its own dialog here; loadDetails shows one for the other
            // path.
            showLoadingDialog();
            String userId = PrefsUtil.getString2(this, "userId");
            String token = PrefsUtil.getString2(this, "token");
            // Officer request: same token header and jointId but a different endpoint. Its
            // response is drawn with fewer states and without building the department or member
            // lists.
            PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.jointLawFindByOfficerIdUrl)
                    .headers("token", token)
                    .params("id", jointId).tag(this);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("onSuccess:", "JointLawEnforcementDetailsActivity: 普通人员联合执法详情++请求成功");
                    Log.e("请求成功后返回的信息: ", "" + response.body());
                    int code = response.code();
                    if (code == 200) {
                        String body = response.body();
                        // The cache key is the plain concatenation of URL, jointId and userId. For
                        // jointId "12" and userId "5" it is the URL followed by "125". onError
                        // rebuilds the same key to read the body back.
                        String dataCache = ApiUrls.jointLawFindByOfficerIdUrl + jointId + userId;
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int statusCode = jsonObject.getInt("statusCode");
                            if (statusCode == 200) {
                                // Only a body with statusCode 200 is cached, so an error body
                                // never replaces a stored one.
                                CacheHelper.getInstance(JointLawEnforcementDetailsActivity.this);
                                CacheHelper.put(dataCache, body);
                                // Android's org.json returns the string "null" from getString for
                                // a JSON null, so a task with null data draws nothing and only
                                // hides the dialog.
                                if (!jsonObject.getString("data").equals("null")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Kept for the finish request. It is the task record's own id
                                    // read from the response, not the jointId extra.
                                    detailId = data.getString("id");
                                    // getString throws JSONException when a key is absent. Every
                                    // key read here therefore has to exist in data, even if its
                                    // value goes unused; otherwise the rest of the drawing is
                                    // skipped and the network toast shows.
                                    String createTime = data.getString("createTime");
                                    String updateTime = data.getString("updateTime");
                                    String publishUserId = data.getString("publishUserId");
                                    String enforcementTitle = data.getString("enforcementTitle");
                                    String enforcementDeptIds = data.getString("enforcementDeptIds");
                                    String enforcementUserIds = data.getString("enforcementUserIds");
                                    String enforcementStartTime = data.getString("enforcementStartTime");
                                    String enforcementEndTime = data.getString("enforcementEndTime");
                                    final String enforcementArea = data.getString("enforcementArea");
                                    String enforcementFile = data.getString("enforcementFile");
                                    String enforcementState = data.getString("enforcementState");
                                    String enforcementAreaPic = data.getString("enforcementAreaPic");
                                    String enforcementLeadUnit = data.getString("enforcementLeadUnit");
                                    leadUnitText.setText(enforcementLeadUnit);
                                    // Pictures and area names are comma lists paired by index, and
                                    // the loop runs over the picture count, so the area list needs
                                    // at least as many entries. Example: pic "a.jpg,b.jpg" with
                                    // area "North,South" adds (North, a.jpg) and (South, b.jpg). A
                                    // "null" or empty picture field adds nothing.
                                    if (!enforcementAreaPic.equals("null") && !enforcementAreaPic.equals("")) {
                                        String[] pic = enforcementAreaPic.split(",");
                                        String[] area = enforcementArea.split(",");
                                        for (int i = 0; i < pic.length; i++) {
                                            Log.e("getLeaterData: ", "位置:" + area[i] + ":: 图片:" + pic[i]);
                                            areaList.add(new AreaEntity(area[i], pic[i], true));
                                        }
                                    }
                                    // Department names come from partName and are joined with
                                    // commas, with none after the last: three entries A, B, C give
                                    // "A,B,C", and an empty array leaves the field blank. deptName
                                    // must also be present, since getString is called on it.
                                    JSONArray array = data.getJSONArray("enforcementDeptList");
                                    String departName = "";
                                    for (int i = 0; i < array.length(); i++) {

                                        JSONObject jsonObjectData = new JSONObject(array.get(i).toString());
                                        String partName1 = jsonObjectData.getString("deptName");
                                        String partName = jsonObjectData.getString("partName");
                                        if (i < array.length() - 1) {
                                            departName += partName + ",";
                                        } else {
                                            departName += partName;
                                        }

                                    }
                                    Log.e("onSuccess: ", departName);
                                    departText.setText(departName);

                                    // Each member becomes "partName-nickName" on its own line,
                                    // with no newline after the last. Two members give
                                    // "P1-N1\nP2-N2".
                                    JSONArray arrays = data.getJSONArray("enforcementUserList");
                                    String nickName = "";
                                    for (int i = 0; i < arrays.length(); i++) {

                                        JSONObject jsonObjectData = new JSONObject(arrays.get(i).toString());
                                        String partName = jsonObjectData.getString("partName");
                                        String nickName1 = jsonObjectData.getString("nickName");
                                        if (i < arrays.length() - 1) {
                                            nickName += partName + "-" + nickName1 + "\n";
                                        } else {
                                            nickName += partName + "-" + nickName1;
                                        }
                                    }
                                    peopleText.setText(nickName);
                                    // The shown range uses the enforcementStartDate and
                                    // enforcementEndDate keys, joined around the localized "to"
                                    // string: start S and end E give "S to E" in the current
                                    // language.
                                    String startTime = data.getString("enforcementStartDate");
                                    String endTime = data.getString("enforcementEndDate");
                                    timeText.setText(startTime + " " + MyApplication.context.getResources().getString(R.string.to) + " " + endTime);
                                    // The officer path labels only states 0, 1 and 2 (new, in
                                    // progress, completed). Any other value leaves stateText as it
                                    // was.
                                    if (enforcementState.equals("0")) {
                                        // For a new task, "refresh" is posted while drawing. Only
                                        // other subscribers act on it, since this activity's
                                        // String handler ignores that value.
                                        EventBus.getDefault().post("refresh");
                                        stateText.setText(MyApplication.context.getResources().getString(R.string.new_task));
                                        stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                                    } else if (enforcementState.equals("1")) {
                                        stateText.setText(MyApplication.context.getResources().getString(R.string.being_performed));
                                        stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
                                    } else if (enforcementState.equals("2")) {
                                        stateText.setText(MyApplication.context.getResources().getString(R.string.has_been_completed));
                                        stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_gary_2));
                                    }
                                    if (permissions.contains("4")) {
                                        if (enforcementState.equals("2")) {
                                            isShowLayout.setVisibility(View.GONE);
                                            cardText.setVisibility(View.GONE);
                                        } else {
                                            isShowLayout.setVisibility(View.VISIBLE);
                                            cardText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Without permission 4, the certificate link shows for any
                                        // task not yet completed and hides once state is 2;
                                        // isShowLayout stays hidden either way.
                                        if (!enforcementState.equals("2")) {
                                            isShowLayout.setVisibility(View.GONE);
                                            cardText.setVisibility(View.VISIBLE);
                                        } else {
                                            isShowLayout.setVisibility(View.GONE);
                                            cardText.setVisibility(View.GONE);
                                        }
                                    }
                                    titleText.setText(enforcementTitle);
                                    areaText.setText(enforcementArea);
                                    // The column count follows the picture count: one entry uses a
                                    // vertical list, two a 2-column grid, three or more a 3-column
                                    // grid. With no entries, no layout manager is set here.
                                    if (areaList.size() == 1) {
                                        picRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.context));
                                    } else if (areaList.size() == 2) {
                                        picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 2));
                                    } else if (areaList.size() >= 3) {
                                        picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 3));
                                    }
                                    // Each draw replaces any earlier adapter with a new one over
                                    // the shared areaList.
                                    AreaDetailAdapter picAdapter = new AreaDetailAdapter(areaList);
                                    picRecyclerView.setAdapter(picAdapter);

                                }
                                hideLoadingDialog();
                            } else {
                                hideLoadingDialog();
                                Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A 200 HTTP reply whose body fails to parse hides the dialog and
                            // shows the network toast.
                            hideLoadingDialog();
                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-200 HTTP code only hides the dialog; this path shows no toast.
                        hideLoadingDialog();
                    }
                }

                // Runs on any request failure. If onSuccess cached a body under the same key, that
                // body is redrawn here step for step as onSuccess draws it, including the refresh
                // post for state 0.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    String dataCache = ApiUrls.jointLawFindByOfficerIdUrl + jointId + userId;
                    CacheHelper.getInstance(JointLawEnforcementDetailsActivity.this);
                    String cache = CacheHelper.getAsString(dataCache);
                    // Null or empty means nothing was cached for this task and user, so the views
                    // stay unfilled and only the dialog is closed.
                    if (!(cache == null || cache.equals(""))) {
                        try {
                            JSONObject jsonObject = new JSONObject(cache);
                            int statusCode = jsonObject.getInt("statusCode");
                            if (statusCode == 200) {
                                // Same "null" data check as onSuccess; a cached body is drawn only
                                // when data holds an object.
                                if (!jsonObject.getString("data").equals("null")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    detailId = data.getString("id");
                                    String createTime = data.getString("createTime");
                                    String updateTime = data.getString("updateTime");
                                    String publishUserId = data.getString("publishUserId");
                                    String enforcementTitle = data.getString("enforcementTitle");
                                    String enforcementDeptIds = data.getString("enforcementDeptIds");
                                    String enforcementUserIds = data.getString("enforcementUserIds");
                                    String enforcementStartTime = data.getString("enforcementStartTime");
                                    String enforcementEndTime = data.getString("enforcementEndTime");
                                    final String enforcementArea = data.getString("enforcementArea");
                                    String enforcementFile = data.getString("enforcementFile");
                                    String enforcementState = data.getString("enforcementState");
                                    String enforcementAreaPic = data.getString("enforcementAreaPic");
                                    String enforcementLeadUnit = data.getString("enforcementLeadUnit");
                                    leadUnitText.setText(enforcementLeadUnit);
                                    if (!enforcementAreaPic.equals("null") && !enforcementAreaPic.equals("")) {
                                        String[] pic = enforcementAreaPic.split(",");
                                        String[] area = enforcementArea.split(",");
                                        for (int i = 0; i < pic.length; i++) {
                                            Log.e("getLeaterData: ", "位置:" + area[i] + ":: 图片:" + pic[i]);
                                            areaList.add(new AreaEntity(area[i], pic[i], true));
                                        }
                                    }
                                    JSONArray array = data.getJSONArray("enforcementDeptList");
                                    String departName = "";
                                    for (int i = 0; i < array.length(); i++) {

                                        JSONObject jsonObjectData = new JSONObject(array.get(i).toString());
                                        String partName1 = jsonObjectData.getString("deptName");
                                        String partName = jsonObjectData.getString("partName");
                                        if (i < array.length() - 1) {
                                            departName += partName + ",";
                                        } else {
                                            departName += partName;
                                        }

                                    }
                                    Log.e("onSuccess: ", departName);
                                    departText.setText(departName);

                                    JSONArray arrays = data.getJSONArray("enforcementUserList");
                                    String nickName = "";
                                    for (int i = 0; i < arrays.length(); i++) {

                                        JSONObject jsonObjectData = new JSONObject(arrays.get(i).toString());
                                        String partName = jsonObjectData.getString("partName");
                                        String nickName1 = jsonObjectData.getString("nickName");
                                        if (i < arrays.length() - 1) {
                                            nickName += partName + "-" + nickName1 + "\n";
                                        } else {
                                            nickName += partName + "-" + nickName1;
                                        }
                                    }
                                    peopleText.setText(nickName);
                                    String startTime = data.getString("enforcementStartDate");
                                    String endTime = data.getString("enforcementEndDate");
                                    timeText.setText(startTime + " " + MyApplication.context.getResources().getString(R.string.to) + " " + endTime);
                                    if (enforcementState.equals("0")) {
                                        EventBus.getDefault().post("refresh");
                                        stateText.setText(MyApplication.context.getResources().getString(R.string.new_task));
                                        stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                                    } else if (enforcementState.equals("1")) {
                                        stateText.setText(MyApplication.context.getResources().getString(R.string.being_performed));
                                        stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
                                    } else if (enforcementState.equals("2")) {
                                        stateText.setText(MyApplication.context.getResources().getString(R.string.has_been_completed));
                                        stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_gary_2));
                                    }
                                    if (permissions.contains("4")) {
                                        if (enforcementState.equals("2")) {
                                            isShowLayout.setVisibility(View.GONE);
                                            cardText.setVisibility(View.GONE);
                                        } else {
                                            isShowLayout.setVisibility(View.VISIBLE);
                                            cardText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (!enforcementState.equals("2")) {
                                            isShowLayout.setVisibility(View.GONE);
                                            cardText.setVisibility(View.VISIBLE);
                                        } else {
                                            isShowLayout.setVisibility(View.GONE);
                                            cardText.setVisibility(View.GONE);
                                        }
                                    }
                                    titleText.setText(enforcementTitle);
                                    areaText.setText(enforcementArea);
                                    if (areaList.size() == 1) {
                                        picRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.context));
                                    } else if (areaList.size() == 2) {
                                        picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 2));
                                    } else if (areaList.size() >= 3) {
                                        picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 3));
                                    }
                                    AreaDetailAdapter picAdapter = new AreaDetailAdapter(areaList);
                                    picRecyclerView.setAdapter(picAdapter);

                                }
                                hideLoadingDialog();
                            } else {
                                hideLoadingDialog();
                                Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A cached body that cannot be parsed is only logged; no toast is
                            // shown on the error path.
                            e.printStackTrace();
                        }
                    }
                    // Runs on every error path, with or without a usable cache, including after
                    // the cache branch has already hidden the dialog.
                    hideLoadingDialog();
                    Log.e("onError:", "JointLawEnforcementDetailsActivity: 普通人员联合执法详情++错误");
                }
            });
        }

    }

    /**
     * Unregisters the subscriber added in onCreate, so EventBus stops holding this activity and
     * delivering events to it once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any tab selection event closes this screen, including one posted by this screen's own tab
     * listeners.
     */
    @Subscribe
    public void onEvent(EventMainTitleEntity eventMainTitleEntity) {
        eventMainTitleEntity.getSeleType();
        finish();
    }

    /**
     * Only "refreshAdd" closes the screen. "refresh", which this class posts itself, is ignored
     * here, so closing after that post relies on the explicit finish calls.
     */
    @Subscribe
    public void onEvent(String str) {
        if (str.equals("refreshAdd")) {
            finish();
        }

    }

    /**
     * Detail request for permission 14 or 4. Besides drawing the task, it builds departList,
     * peopleList and file for the add-people screen. It labels states 3 and 4 as well as 0 to 2,
     * and sets the audit, action and certificate views from permission and state. Like the officer
     * path in onCreate, it caches a good body and redraws from that cache on failure.
     */
    private void loadDetails() {
        // Logged-in user id, read once here and captured by both callbacks for the cache key.
        String userId = PrefsUtil.getString2(this, "userId");
        showLoadingDialog();
        String token = PrefsUtil.getString2(this, "token");
        Log.e("getJointLawDetails: ", "jointId:" + jointId);
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.jointLawFindByIdUrl)
                .headers("token", token)
                .params("id", jointId).tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "JointLawEnforcementDetailsActivity: 联合执法详情++请求成功");
                Log.e("请求成功后返回的信息: ", "" + response.body());
                int code = response.code();
                if (code == 200) {
                    String body = response.body();
                    // Same key shape as the officer path: this endpoint's URL, jointId and the
                    // logged-in userId concatenated.
                    String dataCache = ApiUrls.jointLawFindByIdUrl + jointId + userId;
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode == 200) {
                            CacheHelper.getInstance(JointLawEnforcementDetailsActivity.this);
                            CacheHelper.put(dataCache, body);
                            // Fresh lists for each good response, so the add-people extras carry
                            // only this parse's departments and members.
                            departList = new ArrayList<DepartListEntity>();
                            peopleList = new ArrayList<FileNameEntity>();
                            // This path has no "null" data check: getJSONObject throws on a JSON
                            // null, which lands in the catch and shows the network toast.
                            JSONObject data = jsonObject.getJSONObject("data");
                            detailId = data.getString("id");
                            String createTime = data.getString("createTime");
                            String updateTime = data.getString("updateTime");
                            String publishUserId = data.getString("publishUserId");
                            String enforcementTitle = data.getString("enforcementTitle");
                            String enforcementDeptIds = data.getString("enforcementDeptIds");
                            String enforcementUserIds = data.getString("enforcementUserIds");
                            String enforcementStartTime = data.getString("enforcementStartTime");
                            String enforcementEndTime = data.getString("enforcementEndTime");
                            final String enforcementArea = data.getString("enforcementArea");
                            final String enforcementAreaPic = data.getString("enforcementAreaPic");
                            String enforcementLeadUnit = data.getString("enforcementLeadUnit");
                            leadUnitText.setText(enforcementLeadUnit);
                            // Same pairing as the officer path: pictures and areas are split on
                            // commas and matched by index over the picture count.
                            if (!enforcementAreaPic.equals("null") && !enforcementAreaPic.equals("")) {
                                String[] pic = enforcementAreaPic.split(",");
                                String[] area = enforcementArea.split(",");
                                for (int i = 0; i < pic.length; i++) {
                                    Log.e("getLeaterData: ", "位置:" + area[i] + ":: 图片:" + pic[i]);
                                    areaList.add(new AreaEntity(area[i], pic[i], true));
                                }
                            }
                            // Stored raw in the field for the "file" extra of the add-people
                            // click.
                            file = data.getString("enforcementFile");
                            String enforcementState = data.getString("enforcementState");
                            JSONArray array = data.getJSONArray("enforcementDeptList");
                            String departName = "";
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObjectData = new JSONObject(array.get(i).toString());
                                String partName1 = jsonObjectData.getString("deptName");
                                String partName = jsonObjectData.getString("partName");
                                String deptId = jsonObjectData.getString("deptId");
                                // Only partName, deptId and the trailing true are filled; every
                                // other constructor argument is an empty string.
                                departList.add(new DepartListEntity("", "", "", partName, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", deptId, true));
                                if (i < array.length() - 1) {
                                    departName += partName + ",";
                                } else {
                                    departName += partName;
                                }

                            }
                            Log.e("onSuccess: ", departName);
                            departText.setText(departName);

                            JSONArray arrays = data.getJSONArray("enforcementUserList");
                            String nickName = "";
                            for (int i = 0; i < arrays.length(); i++) {

                                JSONObject jsonObjectData = new JSONObject(arrays.get(i).toString());
                                String partName = jsonObjectData.getString("partName");
                                String nickName1 = jsonObjectData.getString("nickName");
                                // This userId is the member's own id from the array entry. It
                                // shadows the logged-in userId captured for the cache key, which
                                // was already used above.
                                String userId = jsonObjectData.getString("userId");
                                // Each member is stored with its nickname, its own id and false.
                                peopleList.add(new FileNameEntity(nickName1, userId, false));
                                if (i < arrays.length() - 1) {
                                    nickName += partName + "-" + nickName1 + "\n";
                                } else {
                                    nickName += partName + "-" + nickName1;
                                }
                            }
                            peopleText.setText(nickName);
                            String startTime = data.getString("enforcementStartDate");
                            String endTime = data.getString("enforcementEndDate");
                            timeText.setText(startTime + " " + MyApplication.context.getResources().getString(R.string.to) + " " + endTime);
                            // States map to labels: 0 new task in red, 1 in progress in blue, 2
                            // completed in grey, 3 not passed in red with literal text, 4 awaiting
                            // review in red with literal text. Any other value leaves the label
                            // untouched.
                            if (enforcementState.equals("0")) {
                                stateText.setText(MyApplication.context.getResources().getString(R.string.new_task));
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                            } else if (enforcementState.equals("1")) {
                                stateText.setText(MyApplication.context.getResources().getString(R.string.being_performed));
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
                            } else if (enforcementState.equals("2")) {
                                stateText.setText(MyApplication.context.getResources().getString(R.string.has_been_completed));
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_gary_2));
                            } else if (enforcementState.equals("3")) {
                                stateText.setText("未通过");
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                            } else if (enforcementState.equals("4")) {
                                stateText.setText("待审核");
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                            }
                            // A permission string containing "14" hides isShowLayout and the
                            // certificate link, and shows the audit buttons only while the task is
                            // awaiting review, state 4.
                            if (permissions.contains("14")) {
                                isShowLayout.setVisibility(View.GONE);
                                cardText.setVisibility(View.GONE);
                                if (enforcementState.equals("4")) {
                                    auditLayout.setVisibility(View.VISIBLE);
                                } else if (enforcementState.equals("3")) {
                                    auditLayout.setVisibility(View.GONE);
                                } else {
                                    auditLayout.setVisibility(View.GONE);
                                }
                            } else if (permissions.contains("4")) {
                                auditLayout.setVisibility(View.GONE);
                                if (enforcementState.equals("4")) {
                                    isShowLayout.setVisibility(View.GONE);
                                    cardText.setVisibility(View.GONE);
                                } else if (enforcementState.equals("3")) {
                                    // Not-passed task: isShowLayout shows without the finish row,
                                    // and add-people is inset by 80 px on each side, matching
                                    // onCreate's inset.
                                    isShowLayout.setVisibility(View.VISIBLE);
                                    finishLayout.setVisibility(View.GONE);
                                    // getLayoutParams()方法， 重新设置布局的 四方向的 偏移量属性 (左，上，右，下)
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addPeopleLayout.getLayoutParams();
                                    layoutParams.setMargins(80, 0, 80, 0);
                                    addPeopleLayout.setLayoutParams(layoutParams);
                                } else {
                                    if (enforcementState.equals("2")) {
                                        isShowLayout.setVisibility(View.GONE);
                                        cardText.setVisibility(View.GONE);
                                    } else {
                                        // Any state other than 2, 3 or 4 shows the finish row, so
                                        // add-people's margins are reset to 0 to sit beside it.
                                        finishLayout.setVisibility(View.VISIBLE);
                                        // getLayoutParams()方法， 重新设置布局的 四方向的 偏移量属性 (左，上，右，下)
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addPeopleLayout.getLayoutParams();
                                        layoutParams.setMargins(0, 0, 0, 0);
                                        addPeopleLayout.setLayoutParams(layoutParams);
                                        isShowLayout.setVisibility(View.VISIBLE);
                                        cardText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (enforcementState.equals("2")) {
                                    isShowLayout.setVisibility(View.GONE);
                                    cardText.setVisibility(View.GONE);
                                } else {
                                    isShowLayout.setVisibility(View.GONE);
                                    cardText.setVisibility(View.VISIBLE);
                                }
                            }
                            // The title and the raw comma-separated area string are shown as text;
                            // the same area string was split above for the pictures.
                            titleText.setText(enforcementTitle);
                            areaText.setText(enforcementArea);
                            // Same column rule as the officer path, counting every entry now in
                            // areaList.
                            if (areaList.size() == 1) {
                                picRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.context));
                            } else if (areaList.size() == 2) {
                                picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 2));
                            } else if (areaList.size() >= 3) {
                                picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 3));
                            }
                            AreaDetailAdapter picAdapter = new AreaDetailAdapter(areaList);
                            picRecyclerView.setAdapter(picAdapter);

                            hideLoadingDialog();
                        } else {
                            hideLoadingDialog();
                            Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-200 HTTP code: the dialog closes and nothing else is drawn or shown.
                    hideLoadingDialog();
                }
            }

            // Failure path: reads back the body cached under this URL, jointId and the logged-in
            // userId, and draws it the same way as onSuccess.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String dataCache = ApiUrls.jointLawFindByIdUrl + jointId + userId;
                CacheHelper.getInstance(JointLawEnforcementDetailsActivity.this);
                String cache = CacheHelper.getAsString(dataCache);
                // Without a cached body the views stay unfilled, and only the dialog is closed
                // below.
                if (cache != null && !cache.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(cache);
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode == 200) {
                            // The lists are rebuilt from the cache too, so the add-people screen
                            // still gets departments and members after a failed request.
                            departList = new ArrayList<DepartListEntity>();
                            peopleList = new ArrayList<FileNameEntity>();
                            JSONObject data = jsonObject.getJSONObject("data");
                            detailId = data.getString("id");
                            String createTime = data.getString("createTime");
                            String updateTime = data.getString("updateTime");
                            String publishUserId = data.getString("publishUserId");
                            String enforcementTitle = data.getString("enforcementTitle");
                            String enforcementDeptIds = data.getString("enforcementDeptIds");
                            String enforcementUserIds = data.getString("enforcementUserIds");
                            String enforcementStartTime = data.getString("enforcementStartTime");
                            String enforcementEndTime = data.getString("enforcementEndTime");
                            final String enforcementArea = data.getString("enforcementArea");
                            final String enforcementAreaPic = data.getString("enforcementAreaPic");
                            String enforcementLeadUnit = data.getString("enforcementLeadUnit");
                            leadUnitText.setText(enforcementLeadUnit);
                            if (!enforcementAreaPic.equals("null") && !enforcementAreaPic.equals("")) {
                                String[] pic = enforcementAreaPic.split(",");
                                String[] area = enforcementArea.split(",");
                                for (int i = 0; i < pic.length; i++) {
                                    Log.e("getLeaterData: ", "位置:" + area[i] + ":: 图片:" + pic[i]);
                                    areaList.add(new AreaEntity(area[i], pic[i], true));
                                }
                            }
                            // file is likewise restored from the cached body.
                            file = data.getString("enforcementFile");
                            String enforcementState = data.getString("enforcementState");
                            JSONArray array = data.getJSONArray("enforcementDeptList");
                            String departName = "";
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObjectData = new JSONObject(array.get(i).toString());
                                String partName1 = jsonObjectData.getString("deptName");
                                String partName = jsonObjectData.getString("partName");
                                String deptId = jsonObjectData.getString("deptId");
                                departList.add(new DepartListEntity("", "", "", partName, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", deptId, true));
                                if (i < array.length() - 1) {
                                    departName += partName + ",";
                                } else {
                                    departName += partName;
                                }

                            }
                            Log.e("onSuccess: ", departName);
                            departText.setText(departName);

                            JSONArray arrays = data.getJSONArray("enforcementUserList");
                            String nickName = "";
                            for (int i = 0; i < arrays.length(); i++) {

                                JSONObject jsonObjectData = new JSONObject(arrays.get(i).toString());
                                String partName = jsonObjectData.getString("partName");
                                String nickName1 = jsonObjectData.getString("nickName");
                                // Member id from the cached entry, shadowing the captured
                                // logged-in userId just as in onSuccess.
                                String userId = jsonObjectData.getString("userId");
                                peopleList.add(new FileNameEntity(nickName1, userId, false));
                                if (i < arrays.length() - 1) {
                                    nickName += partName + "-" + nickName1 + "\n";
                                } else {
                                    nickName += partName + "-" + nickName1;
                                }
                            }
                            peopleText.setText(nickName);
                            String startTime = data.getString("enforcementStartDate");
                            String endTime = data.getString("enforcementEndDate");
                            timeText.setText(startTime + " " + MyApplication.context.getResources().getString(R.string.to) + " " + endTime);
                            if (enforcementState.equals("0")) {
                                stateText.setText(MyApplication.context.getResources().getString(R.string.new_task));
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                            } else if (enforcementState.equals("1")) {
                                stateText.setText(MyApplication.context.getResources().getString(R.string.being_performed));
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
                            } else if (enforcementState.equals("2")) {
                                stateText.setText(MyApplication.context.getResources().getString(R.string.has_been_completed));
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_gary_2));
                            } else if (enforcementState.equals("3")) {
                                stateText.setText("未通过");
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                            } else if (enforcementState.equals("4")) {
                                stateText.setText("待审核");
                                stateText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_red));
                            }
                            // The permission and state rules match onSuccess: reviewers see the
                            // audit buttons at state 4, permission 4 sees isShowLayout, and others
                            // see the certificate link before completion.
                            if (permissions.contains("14")) {
                                isShowLayout.setVisibility(View.GONE);
                                cardText.setVisibility(View.GONE);
                                if (enforcementState.equals("4")) {
                                    auditLayout.setVisibility(View.VISIBLE);
                                } else if (enforcementState.equals("3")) {
                                    auditLayout.setVisibility(View.GONE);
                                } else {
                                    auditLayout.setVisibility(View.GONE);
                                }
                            } else if (permissions.contains("4")) {
                                auditLayout.setVisibility(View.GONE);
                                if (enforcementState.equals("4")) {
                                    isShowLayout.setVisibility(View.GONE);
                                    cardText.setVisibility(View.GONE);
                                } else if (enforcementState.equals("3")) {
                                    isShowLayout.setVisibility(View.VISIBLE);
                                    finishLayout.setVisibility(View.GONE);
                                    // getLayoutParams()方法， 重新设置布局的 四方向的 偏移量属性 (左，上，右，下)
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addPeopleLayout.getLayoutParams();
                                    layoutParams.setMargins(80, 0, 80, 0);
                                    addPeopleLayout.setLayoutParams(layoutParams);
                                } else {
                                    if (enforcementState.equals("2")) {
                                        isShowLayout.setVisibility(View.GONE);
                                        cardText.setVisibility(View.GONE);
                                    } else {
                                        finishLayout.setVisibility(View.VISIBLE);
                                        // getLayoutParams()方法， 重新设置布局的 四方向的 偏移量属性 (左，上，右，下)
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addPeopleLayout.getLayoutParams();
                                        layoutParams.setMargins(0, 0, 0, 0);
                                        addPeopleLayout.setLayoutParams(layoutParams);
                                        isShowLayout.setVisibility(View.VISIBLE);
                                        cardText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (enforcementState.equals("2")) {
                                    isShowLayout.setVisibility(View.GONE);
                                    cardText.setVisibility(View.GONE);
                                } else {
                                    isShowLayout.setVisibility(View.GONE);
                                    cardText.setVisibility(View.VISIBLE);
                                }
                            }
                            titleText.setText(enforcementTitle);
                            areaText.setText(enforcementArea);
                            // Same column choice as onSuccess, counting every entry now in
                            // areaList.
                            if (areaList.size() == 1) {
                                picRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.context));
                            } else if (areaList.size() == 2) {
                                picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 2));
                            } else if (areaList.size() >= 3) {
                                picRecyclerView.setLayoutManager(new GridLayoutManager(MyApplication.context, 3));
                            }
                            // A new adapter again replaces the previous one over the same list.
                            AreaDetailAdapter picAdapter = new AreaDetailAdapter(areaList);
                            picRecyclerView.setAdapter(picAdapter);

                            hideLoadingDialog();
                        } else {
                            hideLoadingDialog();
                            Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A cached body that cannot be parsed is only logged; the dialog is still
                        // hidden below.
                        e.printStackTrace();
                    }
                }
                // Runs on every failure, with or without a usable cache, so the dialog never stays
                // up after an error.
                hideLoadingDialog();
                Log.e("onError:", "JointLawEnforcementDetailsActivity: 联合执法详情++错误");
            }
        });

    }
}
