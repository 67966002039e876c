/*
 * Lets the user write and publish a notice. The screen has a title field, a rich-text editor in a
 * WebView loaded from a bundled HTML page, a visibility choice and media attachments. The listener
 * classes in this package write into this activity's fields (canSeeType, mediaPopup, webView) and
 * start pickers with its request codes. A picked picture is uploaded and its server URL is
 * inserted into the editor through the page's setNetworkImage; a picked video only gets a
 * first-frame preview. Sending pulls the editor HTML via getHtml and posts it with the title and
 * canSeeType; on status 200 it posts an "announcement" EventBus event and closes.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evranix.lawenforcement.CustomView.AlbumCameraPopup;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 创建通告界面
 */
public class CreateAnnouncementActivity extends BaseActivity implements View.OnClickListener {
    private TextView sendButton;
    private ImageView addPicButton;
    private ImageView videoImage;
    private TextView departListText;
    /**
     * Package-visible so that SetCanSeeListener and SetNotSeeListener can swap this icon and the
     * label below it.
     */
    ImageView canSeeImage;
    TextView canSeeText;
    private EditText titleEdit;
    private RelativeLayout videoLayout;

    /**
     * Package-visible for PageFinishedClient, which runs page script on it after each load.
     */
    WebView webView;

    /**
     * Replaced on every add-media tap; PickImageListener and PickVideoListener dismiss whichever
     * instance is current.
     */
    AlbumCameraPopup mediaPopup;    //选择图片或视频提示弹框

    /**
     * The pick listeners pass these codes to startActivityForResult, and onActivityResult matches
     * them to choose between uploading a picture and previewing a video.
     */
    int imagePickRequestCode = 101; //选择图片的参数
    int videoPickRequestCode = 102; //选择视频的参数

    /**
     * 0 is set by the can-see option and 1 by the cannot-see option; the value is sent as-is in
     * the canSeeType parameter.
     */
    int canSeeType = 0; //谁可见还是不可见

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_announcement);

        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_include_activity_title)).setText(MyApplication.context.getResources().getString(R.string.cancel));
        findViewById(R.id.rl_activity_create_announcement_look).setOnClickListener(this);

        canSeeImage = (ImageView) findViewById(R.id.iv_activity_create_announcement_can_see);
        canSeeText = (TextView) findViewById(R.id.tv_activity_create_announcement_can_see);

        titleEdit = (EditText) findViewById(R.id.et_activity_create_announcement_title);
        webView = (WebView) findViewById(R.id.web_activity_create_announcement);
        addPicButton = (ImageView) findViewById(R.id.iv_activity_create_announcement_add_pic);
        addPicButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.tv_activity_create_announcement_sent);
        sendButton.setOnClickListener(this);

        videoImage = (ImageView) findViewById(R.id.iv_activity_create_announcement_video);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_activity_create_announcement_video);

        departListText = (TextView) findViewById(R.id.tv_activity_create_announcement_depart_List);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The editor page depends on script: Java calls its getHtml, setImageClick and
        // setNetworkImage functions.
        webView.getSettings().setJavaScriptEnabled(true);   //设置WebView属性，运行执行JS脚本

        webView.loadUrl("file:///android_asset/RichText/index.html");
        // WebView 如果没有设置 WebViewClient ，
        // 则请求系统会开启一个 Activity 来显示 URL，
        // 如果不想跳转到系统浏览器显示，
        // 则需要用 WebViewClient 来接管 WebView。
        webView.setWebViewClient(new UrlLoadingClient(CreateAnnouncementActivity.this));
        webView.setWebViewClient(new PageFinishedClient(CreateAnnouncementActivity.this));

        //将CreateAnnouncementActivity内的方法和变量公开出来给webView使用
        webView.addJavascriptInterface(this, "android");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_include_activity_title_return: //返回上一个界面
                finish();
                break;
            case R.id.iv_activity_create_announcement_add_pic:  //添加图片或视频
                //创建弹窗对象
                mediaPopup = new AlbumCameraPopup(this);
                //显示弹窗布局
                mediaPopup.showAtLocation(addPicButton, Gravity.CENTER, 0, 0);

                //相册按钮
                mediaPopup.albumButton.setOnClickListener(new PickImageListener(CreateAnnouncementActivity.this));
                //视频按钮
                mediaPopup.videoButton.setOnClickListener(new PickVideoListener(CreateAnnouncementActivity.this));
                break;
            case R.id.rl_activity_create_announcement_look: //谁可见
                //加载弹窗布局并创建弹窗对象
                View lookPopupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_look_choose, null);
                // The last argument makes the popup focusable, so it receives input while it is
                // shown.
                final PopupWindow lookPopup = new PopupWindow(lookPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                LinearLayout lookCanButton = (LinearLayout) lookPopupWindow.findViewById(R.id.ll_popupwindow_look_choose_can);
                LinearLayout lookNoButton = (LinearLayout) lookPopupWindow.findViewById(R.id.ll_popupwindow_look_choose_no);
                // 设置弹窗中的事件
                lookCanButton.setOnClickListener(new SetCanSeeListener(CreateAnnouncementActivity.this, lookPopup));
                // Both options receive the popup so they can dismiss it after storing the choice.
                lookNoButton.setOnClickListener(new SetNotSeeListener(CreateAnnouncementActivity.this, lookPopup));
                //设置PopupWindow可触摸
                lookPopup.setTouchable(true);
                //不拦截PopupWindow的触摸事件
                lookPopup.setTouchInterceptor(new IgnoreTouchListener(CreateAnnouncementActivity.this));
                //设置PopupWindow的背景
                lookPopup.setBackgroundDrawable(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small5_white));
                //显示位置
                lookPopup.showAsDropDown(canSeeText);
                break;
            case R.id.tv_activity_create_announcement_sent: //发送
                // An empty title stops sending before the editor is read; a title of only spaces
                // passes this check.
                if (titleEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_a_title), Toast.LENGTH_SHORT).show();
                    break;
                }
                //读取编辑页面的内容后发送
                webView.evaluateJavascript("javascript:getHtml()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript returns the script result JSON-encoded, so
                        // "\"<p>a</p>\"" decodes to <p>a</p>. A parse failure only prints the
                        // stack trace, and nothing is sent.
                        try {
                            // The page hands its content back as a JSON string literal.
                            sendAnnouncement(value == null ? "" : new JSONTokener(value).nextValue().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /** Saves the notice (title, content, who may see it) and closes once the server has kept it. */
    final void sendAnnouncement(String content) {
        // The loading dialog is hidden in both callbacks and again in onDestroy.
        showLoadingDialog();
        // The token header comes from the "token" preference, and the request is tagged with this
        // activity.
        OkGo.<String>post(ApiUrls.noticesSaveUrl)
                .headers("token", PrefsUtil.getString2(this, "token"))
                .params("noticeTitle", titleEdit.getText().toString())
                .params("noticeContent", content)
                .params("canSeeType", canSeeType)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoadingDialog();
                        try {
                            // Only statusCode 200 counts as saved. Any other code, or a body that
                            // cannot be parsed, falls through to the create-error toast and leaves
                            // the screen open for another try.
                            if (new JSONObject(response.body()).getInt("statusCode") == 200) {
                                //刷新公告列表
                                EventBus.getDefault().post(new EventBusEntity("announcement"));
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.create_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure hides the dialog and only logs; no toast is shown,
                        // and the title and editor content stay as they were.
                        super.onError(response);
                        hideLoadingDialog();
                        Log.e("onError:", "CreateAnnouncementActivity: 发送公告++错误");
                    }
                });
    }

    /** The file path of a picked picture or video: the media row's data column, or the URI's own path. */
    private String realPathOf(Uri uri) {
        // When query returns null, the URI's own path is used.
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
        String realPathFromURI;
        if (cursor == null) {
            realPathFromURI = uri.getPath();
        } else {
            try {
                // Images and videos share the DATA column name, so this also reads picture rows.
                // An empty cursor, or a missing column (idx -1), falls back to uri.getPath().
                int idx = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                realPathFromURI = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            } finally {
                // Closed in finally so the cursor is released even if getString throws.
                cursor.close();
            }
        }
        return realPathFromURI;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; both branches act only when data is non-null.
        if (requestCode == imagePickRequestCode) {
            if (data != null) {
                //上传所选图片，插入服务器返回的图片路径
                OkGo.<String>post(ApiUrls.updateFileUrl)
                        .headers("token", PrefsUtil.getString2(this, "token"))
                        .params("file", new File(realPathOf(data.getData())))
                        .isMultipart(true)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.getInt("statusCode") == 200) {
                                        // The returned data.url is placed in a single-quoted
                                        // script string and passed to the page's setNetworkImage.
                                        // Responses other than statusCode 200 insert nothing and
                                        // show no message.
                                        webView.loadUrl("javascript:setNetworkImage('" + jsonObject.getJSONObject("data").getString("url") + "')");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else if (requestCode == videoPickRequestCode) {
            if (data != null) {
                Uri selectedVideo = data.getData();
                String realPathFromURI = realPathOf(selectedVideo);

                Log.e("onActivityResult: ", ":::realPathFromURI:" + realPathFromURI);

                //获取文件路径
                File fileSelect = new File(realPathFromURI);
                // Checked before MediaMetadataRetriever is used, because its setDataSource throws
                // on a path it cannot open.
                if (!fileSelect.exists()) {
                    Toast.makeText(MyApplication.context, "文件不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(realPathFromURI);
                // Takes the frame at 0 µs, the start of the video. The result is null when no
                // frame can be decoded, and then no preview is shown.
                Bitmap bitmap = media.getFrameAtTime(0);
                // release() declares IOException on newer SDKs, hence the catch.
                try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                if (bitmap != null) {
                    videoLayout.setVisibility(View.VISIBLE);
                    videoImage.setImageBitmap(bitmap);
                    // The preview is already on screen; saving a JPEG copy of the frame needs
                    // mounted external storage.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        try {
                            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/framePicture/";
                            //判断文件目录是否存在
                            File fileDir = new File(dir);
                            if (!fileDir.exists()) {
                                fileDir.mkdirs();
                            }
                            // The file name is fixed, so each picked video overwrites the previous
                            // frame at framePicture/law_video.jpg.
                            File file = new File(dir, "law_video" + ".jpg");
                            FileOutputStream outStream = null;
                            outStream = new FileOutputStream(file);
                            try {
                                // Quality 100 is the highest JPEG setting. The stream is closed in
                                // finally even if compress or flush fails, and any exception is
                                // only printed.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                outStream.flush();
                            } finally {
                                outStream.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        bitmap.recycle();
                        return;
                    }
                }
            }

        }
    }
}
