/*
 * Shows one announcement. It reads the announcement id from the launching intent, binds the
 * layout's views, and posts a single request with the stored token. When the reply carries
 * statusCode 200, the title, creation time and HTML body go into the two text views and the
 * WebView. Nothing is re-requested after onCreate, so the screen shows whatever that one reply
 * held.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告详情
 */

public class AnnouncementDetailsActivity extends BaseActivity {
    private TextView titleView;
    private TextView timeView;
    private WebView webView;
    private RelativeLayout videoLayout;
    private SurfaceView surfaceView;
    private ImageView backwardView;
    private ImageView playOrPauseView;
    private ImageView forwardView;
    private LinearLayout contentLayout;
    private SeekBar progressBar;
    private TextView startTimeView;
    private TextView separateTimeView;
    private TextView endTimeView;
    private String announcementId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        // Taken from the intent extra "id" and sent as the request's only parameter, so it must be
        // set before the request below is built.
        announcementId = getIntent().getStringExtra("id");
        titleView = (TextView) findViewById(R.id.tv_activity_announcement_details_title);
        timeView = (TextView) findViewById(R.id.tv_activity_announcement_details_time);
        webView = (WebView) findViewById(R.id.web_activity_announcement_details);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_activity_announcement_details_video);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView_activity_announcement_details);
        playOrPauseView = (ImageView) findViewById(R.id.iv_activity_announcement_details_playOrPause);
        contentLayout = (LinearLayout) findViewById(R.id.ll_activity_announcement_details);
        startTimeView = (TextView) findViewById(R.id.tv_activity_announcement_details_start_time);
        separateTimeView = (TextView) findViewById(R.id.tv_activity_announcement_details_separate_time);
        endTimeView = (TextView) findViewById(R.id.tv_activity_announcement_details_end_time);
        backwardView = (ImageView) findViewById(R.id.iv_activity_announcement_details_backward);
        progressBar = (SeekBar) findViewById(R.id.tv_activity_announcement_details_progess);
        forwardView = (ImageView) findViewById(R.id.iv_activity_announcement_details_forward);

        // 按 id 获取公告详情：标题、时间和内容
        OkGo.<String>post(ApiUrls.noticesFindByIdUrl)
                .headers("token", PrefsUtil.getString2(this, "token"))
                .params("id", announcementId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any JSONException is only printed, and views filled before the failing
                        // key keep their text. Example: if noticeContent is absent, the title and
                        // time are already set while the WebView stays empty.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getInt throws when statusCode is missing, which lands in the catch.
                            // Any value other than 200 leaves all three views untouched.
                            if (jsonObject.getInt("statusCode") == 200) {
                                JSONObject notice = jsonObject.getJSONObject("data");
                                titleView.setText(notice.getString("noticeTitle"));
                                timeView.setText(notice.getString("createTime"));
                                // A null base URL and a null history URL mean the content is
                                // rendered as standalone HTML, decoded as UTF-8.
                                webView.loadDataWithBaseURL(null, notice.getString("noticeContent"), "text/html", "utf-8", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so any loading dialog still open is closed together
        // with the screen.
        hideLoadingDialog();
    }
}
