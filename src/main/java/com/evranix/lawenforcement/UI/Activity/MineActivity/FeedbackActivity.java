/*
 * Collects a feedback message and an optional picture and posts them to the feedback endpoint.
 * Tapping the picture view opens the system image picker with request code 2, and onActivityResult
 * turns the returned URI into a file path, shows a preview and reveals the delete button, which
 * clears the path again. Send needs non-empty text. It then shows the loading dialog and posts the
 * token as a header, with userId and the text as parameters. A file part is added only when a path
 * is set, and FeedbackCallback handles the reply.
 */
package com.evranix.lawenforcement.UI.Activity.MineActivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.io.File;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText feedbackEdit;
    private TextView wordCountText;
    private ImageView picView;
    private File picFile;
    private String picPath;
    private ImageView deleteView;
    private TextView titleText;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 2) {
            if (intent != null) {
                String path;
                Uri data = intent.getData();
                // Queries the picked row, because the legacy _data column of a media-store URI
                // holds a file path.
                Cursor query = getContentResolver().query(data, null, null, null, null);
                if (query == null) {
                    path = data.getPath();
                } else {
                    try {
                        int index = query.getColumnIndex("_data");
                        path = query.moveToFirst() && index >= 0 ? query.getString(index) : data.getPath();
                    } finally {
                        // Closing in finally releases the cursor even if reading the column
                        // throws.
                        query.close();
                    }
                }
                this.picPath = path;
                // The preview loads from the URI itself, not from the resolved path.
                Glide.with(this).load(data).into(this.picView);
                deleteView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_include_activity_title_return:
                KeyboardUtils.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.iv_activity_feedback_pic:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_activity_feedback_send:
                // Only exactly empty text is rejected; whitespace-only text still passes.
                if (feedbackEdit.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, "请填写你的意见反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (picPath != null && !picPath.equals("")) {
                        // Split the picked path into its directory and file name
                        int lastIndexOf = picPath.lastIndexOf("/");
                        // For /sdcard/DCIM/a.jpg the parent is /sdcard/DCIM/ and the name a.jpg;
                        // with no slash, -1 + 1 = 0 makes the name the whole path.
                        picFile = new File(picPath.substring(0, lastIndexOf + 1), picPath.substring(lastIndexOf + 1, picPath.length()));
                    }
                    // FeedbackCallback hides this dialog on every outcome, and onDestroy hides it
                    // if the screen closes first.
                    showLoadingDialog();
                    String string = PrefsUtil.getString2(this, "token");
                    String string2 = PrefsUtil.getString2(this, "userId");
                    Log.e("setFeedback: ", string2);
                    PostRequest post = OkGo.post(ApiUrls.feedbackUrl);
                    post.headers("token", string);
                    // Multipart is turned on only with a picture; otherwise only form fields are
                    // sent.
                    if (!(picPath == null || picPath.equals(""))) {
                        post.params("file", picFile);
                        post.isMultipart(true);
                    }
                    post.params("userId", string2, new boolean[0])
                            .params("appFeedbackValue", feedbackEdit.getText().toString(), new boolean[0])
                            .tag(this).execute(new FeedbackCallback(this));
                }
                break;
            case R.id.iv_activity_feedback_dele:
                // An empty path makes send skip the file; picFile keeps its old value, but it is
                // only attached when picPath is non-empty.
                picPath = "";
                deleteView.setVisibility(View.GONE);
                picView.setImageResource(R.mipmap.icon_add_pic);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The click and text handlers use the fields assigned here, so the views are looked up
        // before any listener is attached.
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_include_activity_title);
        titleText.setText(MyApplication.context.getResources().getString(R.string.feedback));
        feedbackEdit = (EditText) findViewById(R.id.et_activity_feedback);
        wordCountText = (TextView) findViewById(R.id.tv_activity_feedback_num);
        picView = (ImageView) findViewById(R.id.iv_activity_feedback_pic);
        picView.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(textWatcher);
        findViewById(R.id.tv_activity_feedback_send).setOnClickListener(this);
        deleteView = (ImageView) findViewById(R.id.iv_activity_feedback_dele);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a screen destroyed while a request is still pending.
        hideLoadingDialog();
    }


    /**
     * Refreshes the counter after each edit, e.g. 12 characters show 12/500; the watcher itself
     * does not cap input.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable editable) {
            wordCountText.setText(feedbackEdit.length() + "/500");
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };
}
