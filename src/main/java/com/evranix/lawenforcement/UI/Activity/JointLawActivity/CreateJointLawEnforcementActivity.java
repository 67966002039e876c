/*
 * Builds a joint enforcement record, or adds departments, people, areas and files to an existing
 * one when a title extra is passed in. Departments, people, areas and attachments are chosen on
 * other screens and come back through EventBus events or activity results into the selected lists,
 * which the RecyclerViews show. Pressing send checks the form, then uploads each attachment and
 * area picture that is not yet on the server and swaps its local path for the returned server
 * path. Only when all uploads succeed does it post the record to the save or update endpoint. The
 * send handler and the upload callbacks share uploadItems, uploadedCount and pictureFlags to tell
 * when the last upload has finished.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.CustomView.AlbumCameraPopup;
import com.evranix.lawenforcement.Entity.JointLawEntity.AreaEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.EventDepartDeleEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.SentPicEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.adapter.AreaAdapter;
import com.evranix.lawenforcement.adapter.DepartAdapter;
import com.evranix.lawenforcement.adapter.FileNameDeleteAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.DateUtil;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the click listener for every tappable view set up in onCreate, so each click is
 * handled in one switch keyed on the view id.
 */
public class CreateJointLawEnforcementActivity extends BaseActivity implements View.OnClickListener {

    private ImageView addAttachmentButton;
    AlbumCameraPopup attachmentPopup;
    private EditText titleEditText;
    private TextView departText;
    private TextView peopleText;
    private TextView startTimeText;
    TextView endTimeText;
    private TextView areaText;
    private RecyclerView attachmentRecyclerView;
    private TextView sendText;
    private RecyclerView departRecyclerView;
    private RecyclerView peopleRecyclerView;
    private TimePickerView endTimePicker;
    private TimePickerView startTimePicker;
    /**
     * Id of the record being extended. Only updateJointLaw sends it, as the "id" parameter.
     */
    private String jointId = "";
    /**
     * Its null state picks the mode: null means a new record is created, and non-null means an
     * existing one is updated. Both the send path and the upload callbacks branch on this.
     */
    String title = "";
    private String startAndEnd = "";
    private String area = "";
    private String file = "";
    /**
     * Present only in update mode. Its entries are copied into selectedPeople in onCreate and not
     * read again.
     */
    private ArrayList<FileNameEntity> peopleList;
    private ArrayList<DepartListEntity> departList;
    private RecyclerView areaRecyclerView;
    /**
     * Request code for the gallery picker. onActivityResult compares against it to recognise the
     * returned image.
     */
    int pickImageRequestCode = 117;//调用图片的请求码
    /**
     * Attachments for the record. On each entry, select true means the path is already a server
     * path and needs no upload, and false means it is a local file to upload at send.
     */
    ArrayList<FileNameEntity> attachments = new ArrayList<>();
    /**
     * Departments currently chosen. getPartNum gives the id sent to the server and passed to the
     * department and people pickers.
     */
    private ArrayList<DepartListEntity> selectedDeparts = new ArrayList<>();
    /**
     * People currently chosen. Each entry's file path holds the user id joined into
     * enforcementUserIds, and its name holds the display name.
     */
    private ArrayList<FileNameEntity> selectedPeople = new ArrayList<>();
    /**
     * Enforcement areas. On each entry, select true means the picture path needs no upload, and
     * false means it must be uploaded at send. In update mode the intent extra replaces this list,
     * so it can become null until onCreate or onActivityResult sets a new one.
     */
    ArrayList<AreaEntity> areaList = new ArrayList<>();
    private String placeholder = "";
    /**
     * pictureFlags is rebuilt on every send; fileUrls and areaPicUrls by joinUploadedPaths as the
     * record is submitted.
     */
    String pictureFlags = "";
    String fileUrls = "";
    String areaPicUrls = "";
    private FileNameDeleteAdapter attachmentAdapter;
    private boolean isSubmitting = false;
    private boolean isUploading = false;

    /**
     * Reads all intent extras first, because the title extra decides both the header text and
     * whether the form is prefilled from an existing record.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the three onEvent overloads below. onDestroy unregisters it, so events
        // stop once the screen is gone.
        EventBus.getDefault().register(this);
        jointId = getIntent().getStringExtra("jointId");
        title = getIntent().getStringExtra("title");
        startAndEnd = getIntent().getStringExtra("startAndEnd");
        area = getIntent().getStringExtra("area");
        file = getIntent().getStringExtra("file");
        // These unchecked casts trust the caller to send the listed element types. In update mode
        // peopleList and departList must be present, because they are added to the selected lists
        // further down.
        peopleList = (ArrayList<FileNameEntity>) getIntent().getSerializableExtra("peopleList");
        departList = (ArrayList<DepartListEntity>) getIntent().getSerializableExtra("departList");
        areaList = (ArrayList<AreaEntity>) getIntent().getSerializableExtra("areaPic");
        setContentView(R.layout.activity_create_joint_law_enforcement);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView titleText = findViewById(R.id.tv_include_activity_title);
        // With no title this shows the "initiating" header. With a title it shows the header for
        // adding departments and personnel to an existing record.
        titleText.setText(title == null ? MyApplication.context.getResources().getString(R.string.initiating_joint_law_enforcement) : MyApplication.context.getResources().getString(R.string.increase_the_number_of_departments_personnel));
        titleEditText = findViewById(R.id.et_activity_create_joint_law_enforcement_title);
        //部门
        departText = findViewById(R.id.tv_activity_create_joint_law_enforcement_depart);
        findViewById(R.id.iv_activity_create_joint_law_enforcement_add_depart).setOnClickListener(this);
        //人员
        peopleText = findViewById(R.id.tv_activity_create_joint_law_enforcement_people);
        findViewById(R.id.iv_activity_create_joint_law_enforcement_add_people).setOnClickListener(this);
        startTimeText = findViewById(R.id.tv_activity_create_joint_law_enforcement_start_time);
        endTimeText = findViewById(R.id.tv_activity_create_joint_law_enforcement_end_time);
        areaText = findViewById(R.id.tv_activity_create_joint_law_enforcement_area);
        attachmentRecyclerView = findViewById(R.id.rv_activity_create_joint_law_enforcement_attachment);
        attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addAttachmentButton = findViewById(R.id.iv_activity_create_joint_law_enforcement_add_attachment);
        sendText = findViewById(R.id.tv_activity_create_joint_law_enforcement_sent);
        sendText.setOnClickListener(this);
        departRecyclerView = findViewById(R.id.rv_activity_create_joint_law_enforcement_add_depart);
        peopleRecyclerView = findViewById(R.id.rv_activity_create_joint_law_enforcement_add_people);
        departRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //指定一排放两个item
        peopleRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        String today = DateUtil.today();
        // A new record starts today by default. The end date stays as laid out until the user
        // picks one, and send rejects the by_the_time placeholder.
        startTimeText.setText(today);

        // Wraps the same attachments list that later code appends to, so notifyDataSetChanged on
        // this adapter redraws newly added files.
        attachmentAdapter = new FileNameDeleteAdapter(attachments, true);
        attachmentRecyclerView.setAdapter(attachmentAdapter);
        areaRecyclerView = findViewById(R.id.rv_activity_create_joint_law_enforcement_area);
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addAttachmentButton.setVisibility(View.VISIBLE);
        //设置编辑框可编辑
        titleEditText.setEnabled(true);
        //起始时间
        findViewById(R.id.ll_activity_create_joint_law_enforcement_start_time).setOnClickListener(this);
        //截止时间
        findViewById(R.id.ll_activity_create_joint_law_enforcement_end_time).setOnClickListener(this);
        //区域
        findViewById(R.id.ll_activity_create_joint_law_enforcement_area).setOnClickListener(this);
        //附件
        findViewById(R.id.tv_activity_create_joint_law_enforcement_attachment_text).setOnClickListener(this);
        addAttachmentButton.setOnClickListener(this);

        //增加人员
        if (title != null) {
            //增加联合执法
            titleEditText.setText(title);
            //去除字符串中的"至"
            startAndEnd = startAndEnd.replace("至", "");
            // After the separator character is removed, the start and end dates are split on
            // whitespace. Element 0 becomes the start text and element 1 the end text.
            String[] TimeStartAndEnd = startAndEnd.split("\\s+");
            startTimeText.setText(TimeStartAndEnd[0]);
            endTimeText.setText(TimeStartAndEnd[1]);

            // The area extra is a comma-separated list of names. It is used only when no area
            // picture list came with the intent.
            String[] areaNames = area.split(",");

            // When no area entries were passed, one entry is built per area name with an empty
            // picture path. Each is marked select true, so send will not try to upload a picture
            // for it.
            if(areaList == null||areaList.size() == 0){
               if(areaList == null) areaList = new ArrayList<>();
                if(areaNames.length>0){
                    for(String name : areaNames) {
                       areaList.add(new AreaEntity(name,"",true));
                    }
                }
            }

            for(AreaEntity aa : areaList){
               Log.e("setDetailsView: ",aa.getPicFilePath() );
            }
            areaRecyclerView.setAdapter(new AreaAdapter(areaList));


            // Copies the passed people and departments into the editable selected lists. Later
            // edits to the selection then leave the extras' lists unchanged.
            selectedPeople.addAll(peopleList);
            peopleRecyclerView.setAdapter(new FileNameDeleteAdapter(selectedPeople, true));

            selectedDeparts.addAll(departList);
            departRecyclerView.setAdapter(new DepartAdapter(selectedDeparts));
            // Both branches parse the file extra in the same way; the second first drops one
            // trailing comma. Each entry must contain both a "/" and a "." to be kept. Its name is
            // the part after the last "/", and it is marked select true because these paths are
            // already on the server.
            if (file.length() > 0) {
                if (file.charAt(file.length() - 1) != ',') {
                    String[] files = file.split(",");
                    for (int i = 0; i < files.length; i++) {
                        int position = files[i].lastIndexOf("/");
                        int lastName = files[i].lastIndexOf(".");
                        if (position != -1 && lastName != -1) {
                            String fileName = files[i].substring(position + 1, files[i].length());
                            attachments.add(new FileNameEntity(fileName, files[i], true));
                            Log.e("setDetailsView: ", "文件路径:" + files[i]);
                        }
                    }
                    // Swaps in a new adapter over the same attachments list, built with false as
                    // its second argument where onCreate used true.
                    attachmentAdapter = new FileNameDeleteAdapter(attachments, false);
                } else {
                    //去掉末尾的逗号
                    String fileA = file.substring(0, file.length() - 1);
                    String[] files = fileA.split(",");
                    for (int i = 0; i < files.length; i++) {
                        int position = files[i].lastIndexOf("/");
                        int lastName = files[i].lastIndexOf(".");

                        if (position != -1 && lastName != -1) {
                            String fileName = files[i].substring(position + 1, files[i].length());
                            attachments.add(new FileNameEntity(fileName, files[i], true));

                            Log.e("setDetailsView: ", "文件路径11:" + files[i]);
                        }
                    }

                    attachmentAdapter = new FileNameDeleteAdapter(attachments, false);

                }
                attachmentRecyclerView.setAdapter(attachmentAdapter);
            }
        }

        //添加权限
        requirePermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A department-removal event clears the chosen people, because people are picked from within
     * the chosen departments.
     */
    @Subscribe
    public void onEvent(EventDepartDeleEntity eventDepartDeleEntity) {
        //清空人员
        selectedPeople.clear();
        peopleRecyclerView.setAdapter(new FileNameDeleteAdapter(selectedPeople, true));
    }

    /**
     * Receives comma-separated file paths posted on the bus by the file chooser. An empty string
     * is ignored.
     */
    @Subscribe
       public void onEvent(String fileNamePath) {
           if (!fileNamePath.equals("")) {
              Log.e("onEvent: ", "返回文件:" + fileNamePath);
              String[] fileAndName = fileNamePath.split(",");

               for (int i = 0; i < fileAndName.length; i++) {
                   // Each path is split at its last "/". If a path has no "/", lastIndexOf gives
                   // -1 and the whole string becomes the name.
                   int position = fileAndName[i].lastIndexOf("/");
                   String fileName = fileAndName[i].substring(position + 1, fileAndName[i].length());
                   Log.e("onEvent: ", "返回文件名:" + fileName);
                   // Marked select false, so the file is uploaded on the next send before its path
                   // is sent with the record.
                   attachments.add(new FileNameEntity(fileName, fileAndName[i], false));
               }
              attachmentAdapter.notifyDataSetChanged();
           }
       }

    /**
     * Receives the department selection from the department picker and replaces selectedDeparts
     * with it.
     */
    @Subscribe
    public void onEvent(ArrayList<DepartListEntity> departs) {
        int originListSize = departs.size();
        ArrayList<DepartListEntity> newLists = new ArrayList<>();
        // Walks the incoming list from the end, so newLists holds the departments in reverse of
        // the order received.
        for (int i = departs.size() - 1; i >= 0; i--) {
            DepartListEntity entity = departs.get(i);
            // An entry with an empty name carries only an id. Its full entity is looked up among
            // the currently selected departments by part number, and an id with no match is
            // dropped.
            if (entity.getPartName().equals("")) {
                //返回的是部门id,需要重新获取部门名称
                String partId = entity.getPartNum();
                for (DepartListEntity ent : selectedDeparts) {
                    if (partId.equals(ent.getPartNum())) {
                        newLists.add(ent);
                        break;
                    }
                }
            } else {
                DepartListEntity entity1 = departs.get(i);
                newLists.add(entity1);
            }
            Log.e("onEvent: ", originListSize + "&&&&" + entity.getPartName());
        }
        // selectedDeparts is cleared before newLists is added. newLists can hold references taken
        // from selectedDeparts, and clearing only removes them from the list, not the objects.
        selectedDeparts.clear();
        selectedDeparts.addAll(newLists);
        newLists.clear();
        departRecyclerView.setAdapter(new DepartAdapter(selectedDeparts));
        //清空人员
        selectedPeople.clear();
        peopleRecyclerView.setAdapter(new FileNameDeleteAdapter(selectedPeople, true));
    }

    /**
     * Joins the area pictures and the files, each followed by a comma, in the order of the areas and
     * files: an upload stores its server path on its own entry, so each address keeps its index.
     */
    private void joinUploadedPaths() {
        // Both strings are reset first because they are fields. Without this, a second send would
        // append to the result of the first.
        areaPicUrls = "";
        fileUrls = "";
        for (AreaEntity entity : areaList) {
            // For two areas whose picture paths are p1 and p2, this gives "p1,p2,". The callers
            // then strip the trailing comma.
            areaPicUrls = areaPicUrls + entity.getPicFilePath() + ",";
        }
        for (FileNameEntity entity : attachments) {
            fileUrls = fileUrls + entity.getFilePath() + ",";
        }
    }

    /**
     * Posts a new record with comma-joined department ids, user ids, area names, area picture URLs
     * and attachment URLs. It must run only after every upload item is marked uploaded, because
     * each upload stores its server path on its own area or file entry. On statusCode 200 it posts
     * "refresh" on the bus and closes. Any other code shows the server message.
     */
    final void createJointLaw() {//新建联合执法

        Log.e("创建联合执法: ", "开始了了");
        String partIds = "";
        String userIds = "";
        String area = "";
        for (DepartListEntity entity : selectedDeparts) {
            partIds = partIds + entity.getPartNum() + ",";
        }
        for (FileNameEntity entity : selectedPeople) {
            userIds = userIds + entity.getFilePath() + ",";
        }
        for (AreaEntity entity : areaList) {
            area = area + entity.getAreaName() + ",";
        }
        // Called after the per-list joins, so areaPicUrls and fileUrls reflect the server paths
        // that the upload callbacks wrote into the entries.
        joinUploadedPaths();
        partIds = partIds.substring(0, partIds.length() - 1);
        userIds = userIds.substring(0, userIds.length() - 1);
        area = area.substring(0, area.length() - 1);
        areaPicUrls = areaPicUrls.substring(0, areaPicUrls.length() - 1);

        // The attachment list may be empty, which leaves fileUrls as "". It is trimmed only when
        // something was joined: "a,b," becomes "a,b".
        if (fileUrls.length() > 0) {
            fileUrls = fileUrls.substring(0, fileUrls.length() - 1);
        }
        Log.e("getJointLaw: ", "部门:" + partIds + "&& 人员:" + userIds + "&& 区域:" + area + "&& 区域图片:" + areaPicUrls);
        String token = PrefsUtil.getString2(this, "token");
        String userId = PrefsUtil.getString2(this, "userId");
        // A multipart POST carrying the session token from preferences. enforcementState is 0, and
        // the publishing user is the stored userId.
        OkGo.<String>post(ApiUrls.jointLawSaveUrl)
                .headers("token", token)
                .params("enforcementTitle", titleEditText.getText().toString())
                .params("enforcementDeptIds", partIds)
                .params("enforcementUserIds", userIds)
                .params("enforcementStartDate", startTimeText.getText().toString())
                .params("enforcementEndDate", endTimeText.getText().toString())
                .params("enforcementArea", area)
                .params("enforcementAreaPic", areaPicUrls)
                .params("enforcementFile", fileUrls)
                .params("enforcementState", 0)
                .params("publishUserId", userId)
                .isMultipart(true)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "CreateJointLawEnforcementActivity: 创建联合执法++请求成功");
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        // The body is parsed only for HTTP 200. Any other HTTP code, or a body
                        // that is not valid JSON, falls through to hiding the dialog with no
                        // message.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("statusCode");
                                if (code == 200) {
                                    hideLoadingDialog();
                                    Toast.makeText(CreateJointLawEnforcementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    //创建联合执法成功后，通知主页面刷新
                                    EventBus.getDefault().post("refresh");
                                    finish();
                                    return;
                                } else {
                                    hideLoadingDialog();
                                    Toast.makeText(CreateJointLawEnforcementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoadingDialog();
                        Log.e("onError:", "CreateJointLawEnforcementActivity: 创建联合执法++错误");
                        Toast.makeText(CreateJointLawEnforcementActivity.this, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same joins and trims as createJointLaw, but posts to the update endpoint with the record id.
     * It uses the StartTime and EndTime parameter names and sets isEnd to 0. It also shows the
     * loading dialog itself, which the send handler has already shown.
     */
    final void updateJointLaw() {//更新联合执法事件,增加联合执法部门或人员
        Log.e("创建联合执法: ", "添加了");
        showLoadingDialog();
        String token = PrefsUtil.getString2(this, "token");

        String partIds = "";
        String userIds = "";
        String area = "";
        for (DepartListEntity entity : selectedDeparts) {
            partIds = partIds + entity.getPartNum() + ",";
        }
        for (FileNameEntity entity : selectedPeople) {
            userIds = userIds + entity.getFilePath() + ",";
        }
        for (AreaEntity entity : areaList) {
            area = area + entity.getAreaName() + ",";
        }
        joinUploadedPaths();
        partIds = partIds.substring(0, partIds.length() - 1);
        userIds = userIds.substring(0, userIds.length() - 1);
        area = area.substring(0, area.length() - 1);

        // Strips one trailing comma only when fileUrls is non-empty and ends with one, so an empty
        // attachment list is sent as "".
        if (!fileUrls.equals("") && fileUrls.length() > 0 && fileUrls.substring(fileUrls.length() - 1, fileUrls.length()).equals(",")) {
            fileUrls = fileUrls.substring(0, fileUrls.length() - 1);
        }
        // The area picture string is trimmed only when there is at least one area name. This
        // mirrors the guarantee from the send handler that areas are non-empty.
        if (area.length() > 0 && areaPicUrls.substring(areaPicUrls.length() - 1, areaPicUrls.length()).equals(",")) {
            areaPicUrls = areaPicUrls.substring(0, areaPicUrls.length() - 1);
        }

        Log.e("addPeople: ", "开始时间:" + startTimeText.getText().toString() + "::  结束时间:" + endTimeText.getText().toString());
        Log.e("addPeople: ", "部门:" + partIds + "&& 人员:" + userIds + "&& 区域:" + area + "&& 区域图片:" + areaPicUrls);
        OkGo.<String>post(ApiUrls.jointLawUpdateUrl)
                .headers("token", token)
                .params("isEnd", 0)//将该联合执法 状态 改为进行中
                .params("enforcementTitle", titleEditText.getText().toString())
                .params("enforcementDeptIds", partIds)
                .params("enforcementUserIds", userIds)
                .params("enforcementStartTime", startTimeText.getText().toString())
                .params("enforcementEndTime", endTimeText.getText().toString())
                .params("enforcementArea", area)
                .params("enforcementAreaPic", areaPicUrls)
                .params("enforcementFile", fileUrls)
                .params("id", jointId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "JointLawEnforcementDetailsActivity: 联合执法修改状态++请求成功");
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("statusCode");
                                if (code == 200) {
                                    hideLoadingDialog();
                                    //添加联合执法成功后，通知主页面刷新
                                    EventBus.getDefault().post("refreshAdd");
                                    finish();
                                    return;
                                } else {
                                    Toast.makeText(CreateJointLawEnforcementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    hideLoadingDialog();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(CreateJointLawEnforcementActivity.this, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                        Log.e("onError:", "JointLawEnforcementDetailsActivity: 联合执法修改状态++错误");

                    }
                });
    }

    /**
     * The request code 1 matches the annotation, so EasyPermissions calls this method again once
     * the user grants everything, via the forwarding in onRequestPermissionsResult.
     */
    @AfterPermissionGranted(1)
    private void requirePermission() {
        String[] perms11 = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String[] perms12 = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String s;
        // Both API branches check and request the same permission set, because perms11 and perms12
        // hold identical entries. The string s is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            if (EasyPermissions.hasPermissions(this, perms12)) {
                s = "已开启权限";
            } else {
                EasyPermissions.requestPermissions(this, "需要权限", 1, Build.VERSION.SDK_INT >= 29 ? perms12 : perms11);
                s = "拒绝权限";
            }
        } else {
            if (EasyPermissions.hasPermissions(this, perms11)) {
                s = "已开启权限";
            } else {
                EasyPermissions.requestPermissions(this, "需要权限", 1, Build.VERSION.SDK_INT >= 29 ? perms12 : perms11);
                s = "拒绝权限";
            }
        }
        Log.e("权限测试: ", s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选取图片
        if (requestCode == pickImageRequestCode) {
            if (data != null) {
                Uri uri = data.getData();
                // The path comes from the MediaStore DATA column. The code falls back to
                // uri.getPath() when the query returns no cursor, no first row, or no such column.
                // The finally block closes the cursor on every path.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                String realPathFromURI;
                if (cursor == null) {
                    realPathFromURI = uri.getPath();
                } else {
                    try {
                        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        realPathFromURI = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : uri.getPath();
                    } finally {
                        cursor.close();
                    }
                }
                Log.e("onActivityResult: ", ":::realPathFromURI:" + realPathFromURI);
                int index = realPathFromURI.lastIndexOf("/");
                int lastName = realPathFromURI.lastIndexOf(".");
                // The path must contain both a "/" and a "." to be kept. The image is added with
                // select false, so send uploads it. imageName and filePath are used only for
                // logging.
                if (index != -1 && lastName != -1) {
                    String imageName = realPathFromURI.substring(index + 1, realPathFromURI.length());
                    String filePath = realPathFromURI.substring(0, index + 1);
                    Log.e("onActivityResult: ", "图片名字:" + imageName);
                    Log.e("onActivityResult: ", "文件路径:" + filePath);
                    attachments.add(new FileNameEntity(imageName, realPathFromURI, false));
                    attachmentAdapter.notifyDataSetChanged();
                }
            }
        }

        // People picker result. Each string is split on the comma: element 0 is stored as the user
        // id, in the path field, and element 1 as the display name. The whole selection is
        // replaced, not merged.
        if (requestCode == 624) {
            ArrayList<String> checkList = data == null ? null : data.getStringArrayListExtra("data");
            if (checkList != null) {
                selectedPeople.clear();
                for (int i = 0; i < checkList.size(); i++) {
                    //转换为文件对象
                    String[] persons = checkList.get(i).split(",");
                    selectedPeople.add(new FileNameEntity(persons[1], persons[0], false));
                }
                peopleRecyclerView.setAdapter(new FileNameDeleteAdapter(selectedPeople, true));
            }
            // Returns here so a people result is not checked against the area request code below.
            return;
        }

        // Map result: only the first entry is read, split into area name and picture path. It is
        // appended with select false, so its picture is uploaded at send. Each visit to the map
        // adds one area.
        if (requestCode == 623) {
            ArrayList<String> mapList = data == null ? null : data.getStringArrayListExtra("mapList");
            if (mapList != null && mapList.size() > 0) {
                String[] areas = mapList.get(0).split(",");
                if (areaList == null) areaList = new ArrayList<>();
                areaList.add(new AreaEntity(areas[0], areas[1], false));
                areaRecyclerView.setAdapter(new AreaAdapter(areaList));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which is what lets the @AfterPermissionGranted
        // method run again after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Upload work for one press of send: attachments first, then areas. Each item records its list
     * type (1 for attachment, 0 for area), its position in that list, and whether it is already
     * uploaded.
     */
    ArrayList<SentPicEntity> uploadItems = new ArrayList<>();
    /**
     * Counts items that have finished for any reason: already uploaded, upload succeeded, or
     * upload failed. When it equals uploadItems.size(), every upload callback has returned.
     */
    int uploadedCount = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //添加部门
            case R.id.iv_activity_create_joint_law_enforcement_add_depart:
                // The department picker starts without a result request. Its choice comes back
                // through onEvent(ArrayList), and current ids go in as "selePart" in a form such
                // as "3,7,".
                Intent intent = new Intent(this, NewDepartListActivity.class);
                if (selectedDeparts.size() > 0) {
                    String departs = "";
                    for (DepartListEntity entityDepart : selectedDeparts) {
                        departs = departs + entityDepart.getPartNum() + ",";
                    }
                    intent.putExtra("selePart", departs);
                }
                startActivity(intent);
                break;
            //添加人员
            case R.id.iv_activity_create_joint_law_enforcement_add_people:
                // People can only be chosen after departments, because the people picker gets the
                // selected departments and lists people within them.
                if (selectedDeparts.size() > 0) {
                    Intent people = new Intent(this, PeopleActivity.class);
                    people.putExtra("departList", selectedDeparts);
                    //找到已选人员,显示到列表中
                    people.putExtra("peopleList", selectedPeople);
                    startActivityForResult(people, 624);
                } else {
                    Toast.makeText(this, MyApplication.context.getResources().getString(R.string.please_select_joint_law_enforcement_first), Toast.LENGTH_SHORT).show();
                }
                break;
            //返回
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.iv_activity_create_joint_law_enforcement_add_attachment:
                // A fresh popup is built on each tap. Its video button is relabelled to open the
                // file chooser, and its album button to pick an image.
                attachmentPopup = new AlbumCameraPopup(this);
                attachmentPopup.showAtLocation(addAttachmentButton, Gravity.CENTER, 0, 0);
                attachmentPopup.videoButton.setText(MyApplication.context.getResources().getString(R.string.choose_the_file));
                attachmentPopup.albumButton.setText(MyApplication.context.getResources().getString(R.string.choose_the_pic));
                attachmentPopup.albumButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The gallery result returns under pickImageRequestCode and is handled in
                        // onActivityResult.
                        startActivityForResult(intent, pickImageRequestCode);
                        attachmentPopup.dismiss();
                    }
                });
                //选择文件
                attachmentPopup.videoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file chooser starts without a result request. The chosen paths
                        // arrive as a String event handled by onEvent(String).
                        Intent intent = new Intent(CreateJointLawEnforcementActivity.this, ChooseFileActivity.class);
                        startActivity(intent);
                        attachmentPopup.dismiss();
                    }
                });
                break;
            //区域
            case R.id.ll_activity_create_joint_law_enforcement_area:

                Intent maps = new Intent(this, MapActivity.class);

                // The map screen answers under request code 623, which onActivityResult turns into
                // one more area entry.
                startActivityForResult(maps, 623);

                break;

            //截止时间
            case R.id.ll_activity_create_joint_law_enforcement_end_time:

                String startTimes = startTimeText.getText().toString();
                Calendar selectedDate3 = Calendar.getInstance();//系统当前时间
                Calendar startDate3 = Calendar.getInstance();


                Calendar endDate3 = Calendar.getInstance();

                // The start text is read in the form year-month-day. The month is reduced by one
                // because Calendar months count from 0, so month field 3 becomes Calendar month 2.
                // The end can then not be earlier than the chosen start.
                String[] sText = startTimes.split("-");
                startDate3.set(Integer.parseInt(sText[0]), Integer.parseInt(sText[1]) - 1, Integer.parseInt(sText[2]));
                // The latest end date allowed is today's date 20 years ahead.
                endDate3.set(selectedDate3.get(Calendar.YEAR) + 20, selectedDate3.get(Calendar.MONTH), selectedDate3.get(Calendar.DAY_OF_MONTH));

                endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        TextView btn = (TextView) v;
                        // The picker passes the view given to show(), here endTimeText, so the
                        // chosen date is written straight into it.
                        btn.setText(DateUtil.formatDate(date));

                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText(MyApplication.context.getResources().getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(MyApplication.context.getResources().getString(R.string.sure))//确认按钮文字
                        .setTitleText(MyApplication.context.getResources().getString(R.string.please_select_a_deadline))//标题
                        .setRangDate(startDate3, endDate3)//起始终止年月日设定,范围到20年后
                        .setLabel("年", "月", "日", "", "", "")//单位
                        .build();
                endTimePicker.show(endTimeText);


                break;

            //起始时间
            case R.id.ll_activity_create_joint_law_enforcement_start_time:
                // The end text is captured when the picker opens. The selection callback compares
                // against this value, not against any end date picked later.
                String endTime = endTimeText.getText().toString();
                Calendar selectedDate2 = Calendar.getInstance();//系统当前时间
                Calendar startDate2 = Calendar.getInstance();
                Calendar endDate2 = Calendar.getInstance();
                // Start dates run from today to 20 years ahead, so no past start can be picked.
                startDate2.set(selectedDate2.get(Calendar.YEAR), selectedDate2.get(Calendar.MONTH), selectedDate2.get(Calendar.DAY_OF_MONTH));
                endDate2.set(selectedDate2.get(Calendar.YEAR) + 20, selectedDate2.get(Calendar.MONTH), selectedDate2.get(Calendar.DAY_OF_MONTH));

                startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        TextView btn = (TextView) v;
                        btn.setText(DateUtil.formatDate(date));
                        try {
                            // If the end text is still the placeholder, parsing throws
                            // ParseException, which is caught, and the end text is left unchanged.
                            long endLongTime = DateUtil.parseToMillis(endTime, "yyyy-MM-dd");
                            //所选时间比结束时间大的时候,重置截止时间
                            if (date.getTime() > endLongTime) {
                                // Resets the end to the placeholder, which forces the user to
                                // choose a new end date before send will accept the form.
                                endTimeText.setText(MyApplication.context.getResources().getString(R.string.by_the_time));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText(MyApplication.context.getResources().getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(MyApplication.context.getResources().getString(R.string.sure))//确认按钮文字
                        .setTitleText(MyApplication.context.getResources().getString(R.string.select_start_time))//标题
                        .setRangDate(startDate2, endDate2)//起始终止年月日设定
                        .setLabel("年", "月", "日", "", "", "")//单位
                        .build();
                startTimePicker.show(startTimeText);

                break;
            //发送
            case R.id.tv_activity_create_joint_law_enforcement_sent:
                // The checks run in order: title, departments, people, end date, areas. The first
                // one that fails shows its message and stops the send.
                if (titleEditText.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_fill_in_the_joint_enforcement_header), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (selectedDeparts.size() <= 0) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_select_joint_law_enforcement), Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedPeople.size() <= 0) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_select_joint_law_Enforcement_officer), Toast.LENGTH_SHORT).show();
                    return;
                } else if (endTimeText.getText().toString().equals(MyApplication.context.getResources().getString(R.string.by_the_time))) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_select_the_joint_enforcement_deadline), Toast.LENGTH_SHORT).show();
                    return;
                } else if (areaList == null || areaList.size() <= 0) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_select_joint_enforcement_area), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Resets the shared upload state, so a repeated send starts counting and flagging
                // from zero.
                uploadedCount = 0;
                uploadItems = new ArrayList<>();
                pictureFlags = "";
                showLoadingDialog();
                //收集附件和区域图片,未上传的标记为"0,",已上传的标记为"1,"
                if (attachments.size() > 0) {
                    // Attachments are queued before areas, so flag positions in pictureFlags
                    // follow the order of uploadItems. The index of the upload callback therefore
                    // points to the matching flag.
                    for (int i = 0; i < attachments.size(); i++) {
                        boolean isSelect = attachments.get(i).isSelect();
                        String filePath = attachments.get(i).getFilePath();
                        Log.e("哈哈哈恩", "地址附件: " + filePath);
                        if (isSelect) {
                            pictureFlags = pictureFlags + "1,";
                        } else {
                            pictureFlags = pictureFlags + "0,";
                        }
                        uploadItems.add(new SentPicEntity(attachments.get(i).getFilePath(), 1, i, isSelect));
                    }
                }
                if (areaList.size() > 0) {
                    for (int i = 0; i < areaList.size(); i++) {
                        boolean isSelect = areaList.get(i).isSelect();
                        String filePath = areaList.get(i).getPicFilePath();
                        Log.e("哈哈哈恩", "区域图片: " + filePath);
                        if (isSelect) {
                            pictureFlags = pictureFlags + "1,";
                        } else {
                            pictureFlags = pictureFlags + "0,";
                        }
                        uploadItems.add(new SentPicEntity(areaList.get(i).getPicFilePath(), 0, i, isSelect));
                    }
                }
                // Already uploaded items are only counted. If every item was already uploaded, the
                // last one in the loop submits the record at once, without any network upload.
                for (int i = 0; i < uploadItems.size(); i++) {
                    boolean isSelect = uploadItems.get(i).isSelect();
                    if (isSelect) {
                        uploadedCount++;
                        // Areas are non-empty at this point, so uploadItems has at least one item
                        // and a submit or an upload is always reached.
                        if (uploadedCount == uploadItems.size() && !pictureFlags.contains("0")) {
                            if (title == null) {
                                createJointLaw();
                            } else {
                                updateJointLaw();
                            }
                        }
                        continue;
                    }
                    String filePath = uploadItems.get(i).getFileFile();
                    //地址路径,地址:/stroage/emulated/0/xxxxxxxxxx   名字: x.png
                    int lastSubStr = filePath.lastIndexOf("/");
                    String path = filePath.substring(0, lastSubStr + 1);
                    //名字
                    String name = filePath.substring(lastSubStr + 1, filePath.length());

                    Log.e("文件上传: ", "地址:" + path + "    文件名:" + name);

                    File file = new File(path, name);
                    // A final copy of the loop index, for the callback. It selects both the
                    // SentPicEntity and the flag position once the upload returns.
                    final int index = i;
                    String token = PrefsUtil.getString2(this, "token");
                    //上传文件
                    OkGo.<String>post(ApiUrls.updateFileUrl)
                            .headers("token", token)
                            .params("file", file)
                            .isMultipart(true)
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "CreateJointLawEnforcementActivity: 上传文件++请求成功");
                                    Log.e("请求成功后返回的信息: ", "" + response.body());
                                    if (response.code() == 200) {
                                        Log.e("postFile: ", uploadItems.get(index).getFileFile());
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int code = jsonObject.getInt("statusCode");
                                            if (code == 200) {
                                                uploadedCount++;
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                String path = data.getString("path");
                                                int type2 = uploadItems.get(index).getType();
                                                if (type2 == 0) {
                                                    //地区图片设置选中
                                                    areaList.get(uploadItems.get(index).getPoson()).setSelect(true);
                                                    areaList.get(uploadItems.get(index).getPoson()).setPicFilePath(path);
                                                } else if (type2 == 1) {
                                                    //修改文件名字选中
                                                    attachments.get(uploadItems.get(index).getPoson()).setSelect(true);
                                                    attachments.get(uploadItems.get(index).getPoson()).setFilePath(path);
                                                }
                                                //每项标志占两个字符,第index项的标志位于index*2
                                                if (index == 0) {
                                                    // Index 0 writes position 0, which is what index * 2
                                                    // gives as well. With flags "0,1,0," and index 2,
                                                    // the character at 4 changes and the result is
                                                    // "0,1,1,".
                                                    StringBuilder replas = new StringBuilder(pictureFlags);
                                                    replas = replas.replace(0, 1, "1");
                                                    pictureFlags = replas.toString();
                                                    Log.e("测试哈哈图片1: ", replas.toString());
                                                } else {
                                                    StringBuilder replas = new StringBuilder(pictureFlags);
                                                    replas = replas.replace(index * 2, index * 2 + 1, "1");
                                                    Log.e("测试哈哈图片: ", replas.toString());
                                                    pictureFlags = replas.toString();
                                                }
                                                // When this success is the last callback, any "0"
                                                // left means some item failed: the dialog closes and
                                                // an upload-failed message appears. Otherwise the
                                                // record is submitted in the mode chosen by title.
                                                if (uploadedCount == uploadItems.size()) {
                                                    if (pictureFlags.contains("0")) {
                                                        hideLoadingDialog();
                                                        Log.e("上传文件失败: ", "type = 0");
                                                        Toast.makeText(CreateJointLawEnforcementActivity.this, MyApplication.context.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                                                    } else if (title == null) {
                                                        createJointLaw();
                                                    } else {
                                                        updateJointLaw();
                                                    }
                                                }
                                            } else {
                                                // A non-200 status code from the server leaves this
                                                // item's flag at "0" but still counts it, so the
                                                // dialog can close once every item has finished.
                                                uploadedCount++;
                                                if (uploadedCount == uploadItems.size()) {
                                                    hideLoadingDialog();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // A body that is not valid JSON is counted as finished
                                            // as well, with its flag left at "0".
                                            uploadedCount++;
                                            if (uploadedCount == uploadItems.size()) {
                                                hideLoadingDialog();
                                            }
                                        }

                                    } else {
                                        // A non-200 HTTP code is counted the same way, so one bad
                                        // response cannot leave the loading dialog open.
                                        uploadedCount++;
                                        if (uploadedCount == uploadItems.size()) {
                                            hideLoadingDialog();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Network errors count toward completion too. Items that
                                    // failed stay select false and are retried on the next send,
                                    // while items that succeeded are skipped.
                                    uploadedCount++;
                                    if (uploadedCount == uploadItems.size()) {
                                        hideLoadingDialog();
                                    }
                                }
                            });
                }
                break;
            //添加附件
            case R.id.tv_activity_create_joint_law_enforcement_attachment_text:

                // The attachment label has a click listener but no action here. Only the add
                // button opens the picker popup.
                break;
        }
    }
}
