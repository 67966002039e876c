/*
 * Shows a mandatory update screen with the version notes and one button that either downloads the
 * release package or installs it. The button's text holds the state: onCreate picks "update now"
 * or "install now" from the appDownload preference and whether the file exists, and onClick
 * branches on that text. OkDownload writes the package to getSavePath() +
 * /Law/cardpic/app-release, and its listener callbacks drive a progress dialog. On finish the
 * preference is set to 1, the label switches, and installApk hands the file to the system
 * installer. onDestroy detaches the listener from the task.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.evranix.lawenforcement.CustomView.UpdateProgressDialog;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.FileUtil;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.io.File;

/**
 * 版本更新界面
 */
public class AppUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Release notes from the "version_info" extra, shown as-is in contentView.
     */
    private String versionInfo;
    /**
     * Package download address from the "address" extra; also the tag under which the download
     * listener is registered and later unregistered.
     */
    private String apkUrl;
    private TextView contentView;
    private TextView updateButton;
    /**
     * Built once in onCreate so the download callbacks can show, update and dismiss it without
     * creating it.
     */
    private UpdateProgressDialog progressDialog = null;
    private Uri apkUri;
    /**
     * Set only when a download starts from onClick; onDestroy and onActivityResult read it, and
     * onActivityResult assumes a download was started in this instance.
     */
    private DownloadTask downloadTask;

    /**
     * Shows the mandatory-update toast on each key press and returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不可按返回键
        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.current_version_updated_mandatory_update), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);

        versionInfo = getIntent().getStringExtra("version_info");
        apkUrl = getIntent().getStringExtra("address");

        contentView = (TextView) this.findViewById(R.id.tv_activity_app_update_content);
        updateButton = (TextView) this.findViewById(R.id.tv_activity_app_update);

        //检查更新包是否已经下载过
        int nowDownload = PrefsUtil.getInt2(AppUpdateActivity.this, "appDownload");
        if (nowDownload != 0) {
            // Same directory and file name that the download writes to, so this check finds the
            // package saved earlier.
            String cardPic = AppUpdateActivity.this.getSavePath() + "/Law/cardpic/";
            String appName = "app-release";
            if (FileUtil.fileExists(cardPic + appName)) {
                //更新包存在 修改button 显示 立即安装
                updateButton.setText(MyApplication.context.getResources().getString(R.string.install_now));
            } else {
                // The flag and the file disagree, so the flag is reset to 0 and the user has to
                // download again.
                PrefsUtil.putInt(AppUpdateActivity.this, "appDownload", 0);
                updateButton.setText(MyApplication.context.getResources().getString(R.string.update_now));
            }
        } else {
            updateButton.setText(MyApplication.context.getResources().getString(R.string.update_now));
        }

        updateButton.setOnClickListener(this);

        contentView.setText(versionInfo);

        progressDialog = new UpdateProgressDialog(this, MyApplication.context.getResources().getString(R.string.app_name) + "更新", MyApplication.context.getResources().getString(R.string.please_not_close_software_during_version_update));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_app_update: //update
                // The label set in onCreate or onFinish selects the action: "update now" starts a
                // download, and any other text installs the file already on disk.
                if (updateButton.getText().toString().equals(MyApplication.context.getResources().getString(R.string.update_now))) {
                    String cardPic = AppUpdateActivity.this.getSavePath() + "/Law/cardpic/";
                    /*需要存放apk文件的目录*/
                    Log.e("log强制下载: ", "需要存放apk文件的目录:::: " + cardPic);
                    /*创建存放文件的目录*/
                    File targetFile = new File(cardPic);
                    // mkdirs also creates any missing parent folders; its result is not checked.
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }

                    GetRequest<File> request = OkGo.<File>get(apkUrl);
                    // The fixed fileName, together with the filePath set after registering, keeps
                    // the download at the same path that onCreate and the install branch build.
                    downloadTask = OkDownload.request(apkUrl, request)
                            .fileName("app-release")
                            .save()
                            .register(new DownloadListener(apkUrl) {
                                /**
                                 * 开始下载
                                 */
                                @Override
                                public void onStart(Progress progress) {
                                    //弹窗
                                    progressDialog.show();
                                    // The dialog is sized after show(): 60% of screen height and
                                    // 90% of width, so a 1080×1920 display gives 972×1152 px; the
                                    // cast drops any fraction.
                                    Display display = getWindowManager().getDefaultDisplay();
                                    WindowManager.LayoutParams p = progressDialog.getWindow().getAttributes(); //获取对话框当前的参数值
                                    p.height = (int) (display.getHeight() * 0.6); //高度设置为屏幕的0.6
                                    p.width = (int) (display.getWidth() * 0.9); //宽度设置为屏幕的0.9
                                    progressDialog.getWindow().setAttributes(p);     //设置生效
                                }

                                /**
                                 * 取消下载后触发该方法
                                 */
                                @Override
                                public void onRemove(Progress progress) {
                                    Log.e("log强制下载: ", "删除下载::: " + progress);
                                    progressDialog.dismiss();
                                }

                                /**
                                 * 更新下载进度
                                 */
                                @Override
                                public void onProgress(Progress progress) {
                                    // fraction runs from 0 to 1 and is scaled and rounded to a
                                    // whole percent, so 0.456 becomes 45.6 and rounds to 46.
                                    int fraction = Math.round(progress.fraction * 100);
                                    progressDialog.setProgress(fraction);
                                }

                                /**
                                 * 下载错误
                                 */
                                @Override
                                public void onError(Progress progress) {
                                    // Only the dialog is closed; the flag and the "update now"
                                    // label stay as they were, so the next tap starts the download
                                    // again.
                                    Log.e("log强制下载: ", "下载错误::: " + progress);
                                    progressDialog.dismiss();
                                }

                                /**
                                 * 下载完成，在这里写安装的代码
                                 */
                                @Override
                                public void onFinish(Object o, Progress progress) {
                                    Log.e("log强制下载: ", "下载完成::: " + progress);
                                    progressDialog.dismiss();
                                    Log.e("log强制下载: ", "要安装应用的路径:::" + " " + progress.filePath);

                                    //存储当前下载状态
                                    PrefsUtil.putInt(AppUpdateActivity.this, "appDownload", 1);
                                    //修改button
                                    updateButton.setText(MyApplication.context.getResources().getString(R.string.install_now));

                                    // This is the path assigned to the task's progress before
                                    // start(), so it matches the path that onCreate checks.
                                    String filePath = progress.filePath; //获取文件路径

                                    installApk(filePath);
                                }
                            });
                    // Overrides the task's target path before start(), joining cardPic with the
                    // name given to fileName.
                    downloadTask.progress.filePath = cardPic + downloadTask.progress.fileName;
                    downloadTask.start();
                } else {
                    // The install branch rebuilds the download's path from getSavePath(), so both
                    // calls must resolve to the same base directory.
                    String savePath = AppUpdateActivity.this.getSavePath() + "/Law/cardpic/";
                    String appName = "app-release";
                    String filePath = savePath + appName;

                    installApk(filePath);
                }
                break;
        }
    }

    private void installApk(String filePath) {
        Log.e("log强制下载: ", "开始执行安装::: " + filePath);

        //7.0
        Intent intent;
        File file = new File(filePath);
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            Log.e("log强制下载: ", "版本大于 N::: 开始使用 fileProvider 进行安装");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
        } else {
            Log.e("log强制下载: ", "正常进行安装:::" + filePath);
            apkUri = Uri.fromFile(file);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * Returns the app cache directory when external storage is not mounted, or when it is mounted
     * and the API level is above 23. When storage is mounted on API 23 or below, it requests both
     * storage permissions and returns the external storage root without waiting for the user's
     * answer.
     */
    private String getSavePath() {
        File sdDir = this.getCacheDir();
        boolean sdCardExist;

        sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                sdDir = this.getCacheDir();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
                sdDir = Environment.getExternalStorageDirectory();   //获取跟目录
            }
        }
        return sdDir.toString();

    }


    /**
     * Detaches the listener registered under apkUrl, so later download callbacks no longer reach
     * this activity's dialog and button.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            downloadTask.unregister(apkUrl);
        }
        hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 32165, the install is retried from the path stored in
        // the task's progress.
        if (resultCode == RESULT_OK && requestCode == 32165) {
            Log.e("测试返回: ", downloadTask.progress.filePath);
            installApk(downloadTask.progress.filePath);
        }
    }
}
