/*
 * Shows the signed-in user's profile and lets them change the avatar, phone number and email
 * through OkGo HTTP calls that send the stored token in a "token" header. onCreate binds the
 * views, wires the shared bottom tab bar, then fetches the profile to fill the views and cache
 * some fields in PrefsUtil. Phone and email edits go through one reused ConfirmDialog into
 * setPhotoOrEmail, which updates the view only after the server accepts the change. A new avatar
 * passes through a gallery pick (request 1346), a square crop (request 1347), a storage-permission
 * check, a multipart upload and then setHeadImg, which registers the returned URL. Each server
 * reply counts as success only when both the HTTP code and the body's statusCode are 200.
 */
package com.evranix.lawenforcement.UI.Activity.MineActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.CustomView.ConfirmDialog;
import com.evranix.lawenforcement.CustomView.PhotoPickDialog;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.MainTabBar;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Handles its own click events for the title return button and the avatar, phone and email rows.
 * The network callbacks below all write back into the view fields bound in onCreate.
 */
public class MineDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound once in onCreate and filled only by the profile request and by the later update
     * callbacks.
     */
    ImageView avatarView;
    TextView usernameView, nameView, sexView, ageView, workView, departmentView, phoneView, emailView, cardIdView, lawView;

    /**
     * Created once in onCreate and reused by every showEditDialog call, so its inputs and
     * listeners carry over between edits.
     */
    private ConfirmDialog editDialog;
    /**
     * Set when the crop is launched on API levels above 21, and read again when the crop result
     * arrives or when the permission grant replays that result.
     */
    private Uri photoUri;
    private File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_data);

        // The three clickable rows and the return button all route to this activity's onClick
        // switch.
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_include_activity_title);
        titleView.setText(MyApplication.context.getResources().getString(R.string.mine));//设置标题
        findViewById(R.id.rl_activity_mine_data_pic).setOnClickListener(this);
        findViewById(R.id.rl_activity_mine_data_phone).setOnClickListener(this);
        findViewById(R.id.rl_activity_mine_data_email).setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.iv_activity_mine_data_heard);
        usernameView = (TextView) findViewById(R.id.tv_activity_mine_data_username);
        nameView = (TextView) findViewById(R.id.tv_activity_mine_data_name);
        sexView = (TextView) findViewById(R.id.tv_activity_mine_data_sex);
        ageView = (TextView) findViewById(R.id.tv_activity_mine_data_age);
        workView = (TextView) findViewById(R.id.tv_activity_mine_data_work);
        departmentView = (TextView) findViewById(R.id.tv_activity_mine_data_department);
        phoneView = (TextView) findViewById(R.id.tv_activity_mine_data_phone);
        emailView = (TextView) findViewById(R.id.tv_activity_mine_data_email);
        cardIdView = (TextView) findViewById(R.id.tv_activity_mine_data_cardid);
        lawView = (TextView) findViewById(R.id.tv_activity_mine_data_law);

        // ------------------------------底部按钮栏--------------------------------------
        MainTabBar.selectTab(this, 3);
        // MainTabBar exposes its tab containers statically, so this screen replaces their
        // listeners. Each tab posts its index (0 to 3) on the default EventBus for any subscriber
        // to act on, then closes this screen.
        MainTabBar.tab1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(0));
                MineDataActivity.this.finish();
            }
        });
        MainTabBar.tab2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(1));
                MineDataActivity.this.finish();
            }
        });
        MainTabBar.tab3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(2));
                MineDataActivity.this.finish();
            }
        });
        MainTabBar.tab4Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(3));
                MineDataActivity.this.finish();
            }
        });
        // ------------------------------底部按钮栏--------------------------------------

        editDialog = new ConfirmDialog(MineDataActivity.this);//弹出层

        // ------------------------------个人信息--------------------------------------
        showLoadingDialog();
        String token = PrefsUtil.getString2(MineDataActivity.this, "token");
        // Gets the current user's profile. The tag ties the request to this activity instance.
        OkGo.<String>get(ApiUrls.loginUserUrl)
                .headers("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "MineDataActivity: 用户信息++请求成功");
                        Log.e("请求成功后返回的信息: ", response.code() + "");

                        // The HTTP code alone is not enough; the JSON body carries its own
                        // statusCode, which must also be 200 before any data is read.
                        if (response.code() == 200) {//请求成功
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");

                                if (statusCode == 200) {
                                    // getString throws JSONException if any one of these keys is
                                    // missing, which skips all the view updates below and goes
                                    // straight to the catch.
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    //获得值
                                    String userId = dataObject.getString("id");
                                    String username = dataObject.getString("username");//执法证号
                                    String nickname = dataObject.getString("nickname");//用户姓名
                                    String headImgUrl = dataObject.getString("headImgUrl");//用户头像
                                    String phone = dataObject.getString("phone");//手机号
                                    String telephone = dataObject.getString("telephone");//座机号
                                    String email = dataObject.getString("email");//邮箱
                                    String birthday = dataObject.getString("birthday");//生日
                                    String sex = dataObject.getString("sex");//性别
                                    String status = dataObject.getString("status");//状态
                                    String intro = dataObject.getString("intro");//个性签名
                                    String idCard = dataObject.getString("idCard");//身份证号
                                    String deptId = dataObject.getString("deptId");//部门ID
                                    String deptName = dataObject.getString("deptName");//部门
                                    String userArea = dataObject.getString("userArea");//地区
                                    String age = dataObject.getString("age");//年龄
                                    String unitId = dataObject.getString("unitId");//单位ID
                                    String unitName = dataObject.getString("unitName");//单位
                                    String userPic = dataObject.getString("userPic");//用户头像
                                    String regionCode = dataObject.getString("regionCode");//地区Code

                                    //设置值
                                    PrefsUtil.putString(MineDataActivity.this, "userId", userId);
                                    PrefsUtil.putString(MineDataActivity.this, "nickname", nickname);
                                    PrefsUtil.putString(MineDataActivity.this, "userPic", userPic);
                                    PrefsUtil.putString(MineDataActivity.this, "userArea", userArea);
                                    PrefsUtil.putString(MineDataActivity.this, "regionCode", regionCode);

                                    // The placeholder stays visible while the image loads;
                                    // circleCrop trims the image to a circle for the avatar.
                                    RequestOptions requestOptions = new RequestOptions().
                                            placeholder(R.mipmap.icon_guohui1).circleCrop();
                                    // Glide.with throws IllegalArgumentException for an activity
                                    // that is already destroyed, so a reply that arrives after the
                                    // screen closed leaves the avatar untouched instead of
                                    // crashing.
                                    try {
                                        Glide.with(MineDataActivity.this).load(userPic).apply(requestOptions).into(avatarView);
                                    } catch (IllegalArgumentException e) {
                                    }
                                    // The header and the name row both show nickname; the username
                                    // value goes to lawView further down.
                                    usernameView.setText(nickname);
                                    nameView.setText(nickname);

                                    // Maps the server's sex code to a label, for example "1" gives
                                    // male and "2" female. Both "9" and any code not listed, such
                                    // as "3", fall back to the unspecified label.
                                    if (sex.equals("0")) {
                                        sexView.setText(MyApplication.context.getResources().getString(R.string.unknown_sex));
                                    } else if (sex.equals("9")) {
                                        sexView.setText(MyApplication.context.getResources().getString(R.string.unspecified_sex));
                                    } else if (sex.equals("1")) {
                                        sexView.setText(MyApplication.context.getResources().getString(R.string.male));
                                    } else if (sex.equals("2")) {
                                        sexView.setText(MyApplication.context.getResources().getString(R.string.female));
                                    } else {
                                        sexView.setText(MyApplication.context.getResources().getString(R.string.unspecified_sex));
                                    }
                                    // org.json's getString turns a JSON null into the text "null",
                                    // so each of these checks keeps the layout's default text
                                    // rather than showing the word "null".
                                    if (!age.equals("null")) {
                                        ageView.setText(age);
                                    }
                                    if (!unitName.equals("null")) {
                                        workView.setText(unitName);
                                    }
                                    if (!deptName.equals("null")) {
                                        departmentView.setText(deptName);
                                    }
                                    if (!phone.equals("null")) {
                                        phoneView.setText(phone);
                                    }
                                    if (!email.equals("null")) {
                                        emailView.setText(email);
                                    }
                                    if (!idCard.equals("null")) {
                                        cardIdView.setText(idCard);
                                    }
                                    if (!username.equals("null")) {
                                        lawView.setText(username);
                                    }
                                }
                                // Reached whether or not statusCode was 200, so a rejected request
                                // just closes the loading dialog with no message.
                                hideLoadingDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoadingDialog();
                            }
                        } else {
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoadingDialog();
                        Log.e("onError:", "MineDataActivity: 用户信息++错误");
                    }
                });
        // ------------------------------个人信息--------------------------------------
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog if a request is still pending when the screen goes away.
        hideLoadingDialog();//取消loading
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_include_activity_title_return://回退按钮
                this.finish();
                break;
            case R.id.rl_activity_mine_data_pic:
                // A new picker dialog is made on each tap, and its two option views get fresh
                // listeners each time.
                final PhotoPickDialog photoPickDialog = new PhotoPickDialog(MineDataActivity.this);//弹出层
                photoPickDialog.show();
                photoPickDialog.pickFromGalleryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//从相册中选取
                        // The picked image comes back in onActivityResult under request code 1346,
                        // which starts the crop step.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 1346);
                        photoPickDialog.dismiss();
                    }
                });
                photoPickDialog.clearPhotoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//清除头像
                        // Sends an empty URL through the same update call used after an upload, so
                        // clearing the avatar and setting a new one share one server path.
                        setHeadImg("");
                        photoPickDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_activity_mine_data_phone:
                // Any non-zero type selects the phone input; 0 selects the email input.
                showEditDialog(1);
                break;
            case R.id.rl_activity_mine_data_email:
                showEditDialog(0);
                break;
            default:
                break;
        }
    }

    // 更新头像地址
    private void setHeadImg(final String imageUrl) {
        String token = PrefsUtil.getString2(MineDataActivity.this, "token");
        OkGo.<String>post(ApiUrls.updateHeadImgUrl)
                .headers("token", token)
                .params("headImgUrl", imageUrl)
                .tag(MineDataActivity.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "MineDataActivity: 更换文件头像++请求成功");
                        Log.e("请求成功后返回的信息: ", response.body() + "");

                        if (response.code() == 200) {//请求成功
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");

                                if (statusCode == 200) {
                                    RequestOptions requestOptions = new RequestOptions().
                                            placeholder(R.mipmap.icon_guohui1).circleCrop();
                                    try {
                                        Glide.with(MineDataActivity.this).load(imageUrl).apply(requestOptions).into(avatarView);
                                    } catch (IllegalArgumentException e) {
                                    }
                                    PrefsUtil.putString(MineDataActivity.this, "userPic", imageUrl);
                                    // Subscribers for String events on the default bus receive
                                    // this after the avatar changes.
                                    EventBus.getDefault().post("user");

                                } else {
                                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.failed_to_upload_profile_picture), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("onError:", "MineDataActivity: 更换文件头像++错误");
                    }
                });
    }

    /**
     * type 0 edits the email; any other value edits the phone. Only that one input shows. The
     * listeners are replaced on each call, so confirm always uses the type of the latest call.
     */
    private void showEditDialog(final int type) {
        // The dialog is shown first and then switched between the email and phone layouts, so a
        // previous call's visibility settings are always overwritten.
        editDialog.show();
        if (type == 0) {
            editDialog.emailInput.setVisibility(View.VISIBLE);
            editDialog.phoneInput.setVisibility(View.GONE);
            editDialog.titleView.setText(MyApplication.context.getResources().getString(R.string.modify_the_email));
        } else {
            editDialog.phoneInput.setVisibility(View.VISIBLE);
            editDialog.emailInput.setVisibility(View.GONE);
            editDialog.titleView.setText(MyApplication.context.getResources().getString(R.string.modify_the_phone_number));
        }
        editDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    final String email = editDialog.emailInput.getText().toString();
                    if (email.equals("")) {
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_import_email), Toast.LENGTH_SHORT).show();
                    } else {//符合邮件匹配规则，邮箱类型满足规则
                        Pattern emailer = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                        boolean emailValid = emailer.matcher(email).matches();
                        if (emailValid) {
                            setPhotoOrEmail("email", email);
                        } else {
                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.email_format_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    final String phone = editDialog.phoneInput.getText().toString();
                    if (phone.equals("")) {
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_import_phone), Toast.LENGTH_SHORT).show();
                    } else {
                        // The phone text is sent as typed; apart from being non-empty it is not
                        // checked here.
                        setPhotoOrEmail("phone", phone);
                    }
                }
                // Runs after every confirm, so an empty or badly formed entry shows its toast and
                // also closes the dialog.
                editDialog.dismiss();
            }
        });
    }

    /**
     * Sends one changed field to the server. The first argument is used as the form parameter
     * name, so it must be "email" or "phone": "email" updates emailView on success, and any other
     * value updates phoneView.
     */
    private void setPhotoOrEmail(final String type, final String content) {
        Log.e("setPhotoOrEmail: ", type + "::" + content);
        showLoadingDialog();
        String token = PrefsUtil.getString2(MineDataActivity.this, "token");
        OkGo.<String>post(ApiUrls.updatePhoneAndEmailUrl)
                .headers("token", token)
                .params(type, content)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "MineDataActivity: 修改手机号或邮箱++请求成功");
                        Log.e("请求成功后返回的信息: ", response.body() + "");

                        if (response.code() == 200) {//请求成功
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");

                                // Any statusCode other than 200 leaves the views unchanged and
                                // only closes the loading dialog.
                                if (statusCode == 200) {
                                    if (type.equals("email")) {
                                        emailView.setText(content);
                                    } else {
                                        phoneView.setText(content);
                                    }

                                }
                                hideLoadingDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoadingDialog();
                            }
                        } else {
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoadingDialog();
                        Log.e("onError:", "MineDataActivity: 修改手机号或邮箱++错误");
                    }
                });
    }

    /**
     * Request code that matches the storage-permission request made after the crop to its grant
     * callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 110;
    /**
     * 判断是否缺少权限
     */
    private boolean lacksStoragePermission() {
        String[] permission = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        for (String str : permission) {
            if (ContextCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once both permissions are granted, this replays the crop result with null data. That
        // branch reads only the photoUri field, so the upload resumes where it stopped.
        if (requestCode == PERMISSION_REQUEST_CODE && !lacksStoragePermission()) {
            onActivityResult(1347, RESULT_OK, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1346 is the gallery pick; a null intent, as when the user backs out, ends the
        // flow here.
        if (requestCode == 1346) {
            if (data != null) {
                Uri uri = data.getData();
                // Asks a crop activity for a 1:1 JPEG of 480 by 480 pixels, and the result returns
                // under request 1347.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 480);
                intent.putExtra("outputY", 480);
                intent.putExtra("outputFormat", "JPEG");
                intent.putExtra("noFaceDetection", true);
                // Above API 21 the crop is told to write its output to a fixed lawpic.jpg in
                // external storage, whose location is kept in photoUri. At 21 and below it is
                // asked to return the image data in the result intent instead.
                if (Build.VERSION.SDK_INT > 21) {
                    photoUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/lawpic.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                } else {
                    intent.putExtra("return-data", true);
                }
                startActivityForResult(intent, 1347);
            }
        } else if (requestCode == 1347 && resultCode == RESULT_OK) {
            // Only the file-based crop output is handled here, so this branch needs photoUri from
            // the launch step above.
            if (Build.VERSION.SDK_INT > 21) {
                if (photoUri != null) {
                    // Reading the cropped file needs storage access. If access is missing, the
                    // upload is deferred until onRequestPermissionsResult replays this branch.
                    if (lacksStoragePermission()) {
                        ActivityCompat.requestPermissions(MineDataActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_CODE);
                    } else {
                        if (photoFile != null)
                            photoFile.delete();
                        String filePath = photoUri.getPath();
                        //截取到文件夹的路径
                        Log.e("onActivityResult: ", filePath);
                        // Keeps everything up to and including the last slash, so a path ending in
                        // "/0/lawpic.jpg" gives its folder ending in "/0/". The File below then
                        // rebuilds the same name in that folder.
                        String imagePath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
                        //最终文件路径
                        File file = new File(imagePath, "lawpic.jpg");

                        String token = PrefsUtil.getString2(MineDataActivity.this, "token");
                        // Uploads the cropped file as a multipart form field named "file". The
                        // server's data.url is then passed to setHeadImg, so the avatar only
                        // changes after both requests succeed.
                        OkGo.<String>post(ApiUrls.updateFileUrl)
                                .headers("token", token)
                                .params("file", file)
                                .isMultipart(true)
                                .tag(this)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e("onSuccess:", "MineDataActivity: 上传文件++请求成功");
                                        Log.e("请求成功后返回的信息: ", response.body() + "");

                                        // A non-200 HTTP code, a non-200 statusCode and onError
                                        // all show the same upload-failed toast. A JSON parse
                                        // error only prints the stack trace.
                                        if (response.code() == 200) {//请求成功
                                            try {
                                                final JSONObject jsonObject = new JSONObject(response.body());
                                                int statusCode = jsonObject.getInt("statusCode");

                                                if (statusCode == 200) {
                                                    final String imageUrl = jsonObject.getJSONObject("data").getString("url");
                                                    setHeadImg(imageUrl);
                                                } else {
                                                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.failed_to_upload_profile_picture), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }else{
                                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.failed_to_upload_profile_picture), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        Log.e("onError:", "MineDataActivity: 上传文件++错误");
                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.failed_to_upload_profile_picture), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            }
        }
    }
}
