/*
 * Shows an enforcement officer's certificate card and times enforcement sessions on it. onCreate
 * sizes the views from the screen width, starts location updates that fill addressText, and sends
 * requests for server time and certificate data. showLawCard fills the card from the first locally
 * stored employee card. For card type 0 it then either marks the current address as in-region or
 * sets up one geofence per area; fence broadcasts reach GeoFenceReceiver, which drives the region
 * badge together with the shared inRegion flag. The start button begins a session through
 * saveLawRecord and startLawRecord and ends it through endLawRecord or stopLawRecord, with
 * lawRecordId, startTime and the chronometer base tying these steps together. onDestroy removes
 * fences and the location listener and posts a running session on EventBus.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.Entity.MainEntity.EmployeeCardEntity;
import com.evranix.lawenforcement.Entity.MainEntity.LawTimeEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.CustomView.CustomDialog;
import com.evranix.lawenforcement.CustomView.QrCodeDialog;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.DateUtil;
import com.evranix.lawenforcement.util.DisplayUtil;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.LocationPermissionUtil;
import com.evranix.lawenforcement.util.MainTabBar;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.evranix.lawenforcement.util.RegionData;
import com.evranix.lawenforcement.util.StoragePathUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class LawEnforcementCertificatesActivity extends BaseActivity implements View.OnClickListener, GeoFenceListener {

    private LinearLayout contentLayout, certificateDetailLayout, areaLayout, certificateLayout, ghLayout;
    ImageView userPicView, qrImage;
    private ImageView ghImage, ghEnImage;
    TextView nameText, cityText, certNumberText, dateText, hourText, minuteText, secondText, areaText, addressText;
    private TextView ghChinaText, ghCardText, ghProvinceText;
    TextView ghTimeText;
    RelativeLayout startButton;
    private TextView startText;
    LinearLayout timeLayout, addressLayout;
    Chronometer lawTimer;

    LinearLayout interregionalLayout;
    GifImageView interregionalImage;
    String qrPicUrl;

    /**
     * Local store for enforcement records and stored employee cards. startLawRecord and
     * stopLawRecord write session rows through it, and showLawCard reads cards from it and also
     * opens its db handle directly for one insert.
     */
    LawDatabase dbHelper = new LawDatabase();

    /**
     * Created in onCreate and stopped in onDestroy; each fix it delivers goes to addressListener.
     */
    public LocationClient locationClient = null;
    private AddressListener addressListener = new AddressListener();

    /**
     * Epoch milliseconds of the running session. Its decimal string is the key that startLawRecord
     * inserts under and that stopLawRecord updates or deletes by, so it must not change while a
     * session runs. onCreate restores it from the time extra.
     */
    private long startTime;
    /**
     * Server id of the open session, empty when the server holds none. onClick reads it to choose
     * between endLawRecord and a local-only stopLawRecord(1).
     */
    String lawRecordId = "";

    /**
     * Tracks whether a server record is still open. Set true on a successful start and again when
     * an end fails; cleared when the server confirms the end or a start fails.
     */
    private boolean recordSaved = false;

    //是否已判定在围栏内
    private boolean inRegion = false;

    View interregionalDivider;
    LinearLayout interregionalContainer;

    /**
     * Message 1 is sent by startLawRecord and stopLawRecord after they change the button text. The
     * sizer is posted on startButton so that it runs after the button's next layout pass rather
     * than during this message.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                startButton.post(new InterregionalBadgeSizer(LawEnforcementCertificatesActivity.this));
            }
        }
    };

    int lawWidth, lawHeight;

    /**
     * Runs clockTask once a second on its own background thread. onDestroy cancels it and sets it
     * to null, and showCurrentTime checks for that null before scheduling.
     */
    Timer clockTimer = new Timer();

    /**
     * Receives one message per Timer tick, sent from the Timer thread.
     */
    private Handler clockHandler = new ClockHandler();

    /**
     * Advances the on-screen clock by one second per message. The three text fields are its only
     * state, and it ignores msg.what. It is bound to the main looper so it may touch views even
     * though the messages come from the Timer thread. Example: 09:59:59 passes through the hour
     * branch and becomes 10:00:00, and 23:59:59 wraps to 00:00:00.
     */
    final class ClockHandler extends Handler {
        ClockHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // parseInt needs each field to hold a plain integer. showCurrentTime writes two-digit
            // values before the first tick arrives.
            int hour = Integer.parseInt(hourText.getText().toString());
            int minute = Integer.parseInt(minuteText.getText().toString());
            int second = Integer.parseInt(secondText.getText().toString());

            // Only the lowest field that has not reached its maximum is raised, and every field
            // below it resets to 00. Each value below 10 is padded to two digits.
            if (second < 59) {
                second++;
                if (second < 10) {
                    secondText.setText("0" + second);
                } else {
                    secondText.setText("" + second);
                }
            } else if (minute < 59) {
                secondText.setText("00");
                minute++;
                if (minute < 10) {
                    minuteText.setText("0" + minute);
                } else {
                    minuteText.setText("" + minute);
                }
            } else if (hour < 23) {
                secondText.setText("00");
                minuteText.setText("00");
                hour++;
                if (hour < 10) {
                    hourText.setText("0" + hour);
                } else {
                    hourText.setText("" + hour);
                }
            } else {
                secondText.setText("00");
                minuteText.setText("00");
                hourText.setText("00");
            }
        }
    }

    /**
     * Scheduled only by showCurrentTime. A TimerTask instance can be scheduled just once.
     */
    TimerTask clockTask = new ClockTask();

    /**
     * Runs on the Timer thread, where views must not be changed. It only hands each tick to
     * clockHandler on the main thread.
     */
    final class ClockTask extends TimerTask {
        @Override
        public void run() {
            //获取消息
            Message msg = clockHandler.obtainMessage();
            //设置消息标记
            msg.what = 1;
            //设置消息内容
            msg.obj = "";
            //把消息发送到主线程
            msg.sendToTarget();
        }
    }

    private int screenWidth;
    /**
     * Pixel sizes computed once in onCreate from the screen width. They are applied to views there
     * and again in adjustNameLayout.
     */
    private int contentWidth, contentHeight, picWidth, picHeight, qrSize, nameTextSize, numTextSize, ghImageWidth, ghImageHeight, ghSmallTextSize, ghTinyTextSize, ghEnWidth, ghEnHeight,
            interregionalBaseWidth, interregionalBaseHeight;
    int cityTextSize;

    /**
     * Read from the typeCard extra, with 0 as the default. Only type 0 shows the start button and
     * sets up region checks. Any other value shows the badge with the joint-enforcement image and
     * hides the start button.
     */
    int cardType;
    private LawTimeEntity lawTime;

    private GeoFenceClient geoFenceClient;
    /**
     * Holds every client that setupGeoFence creates, so that onDestroy can remove each fence.
     * geoFenceClient holds only the most recent one.
     */
    private final List<GeoFenceClient> geoFenceClients = new ArrayList<>();

    com.bigkoo.pickerview.view.OptionsPickerView cityPicker;

    /**
     * Registered in showLawCard next to each setupGeoFence call and unregistered in onDestroy.
     */
    BroadcastReceiver geoFenceReceiver = new GeoFenceReceiver();

    /**
     * Turns fence status broadcasts into badge changes. inRegion keeps a known inside state so
     * that failure reports and outside reports from other areas do not overwrite it.
     */
    final class GeoFenceReceiver extends BroadcastReceiver {

        /**
         * geoFence广播接收者
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the fence action carries a status. The connectivity-change action registered
            // alongside it falls to the else branch, which hides the badge when connectivity is lost.
            if (action.equals("com.location.apis.geofencedemo.broadcast22")) {

                Bundle bundle = intent.getExtras();
                //获取围栏行为：
                int status = bundle.getInt("3");
                StringBuffer sb = new StringBuffer();
                // Status values are matched exactly as the fence library sends them; the log text
                // on each case names the state.
                switch (status) {
                    case 15: {
                        Log.e("行政围栏: ", "进入围栏");
                        // Shows the effective badge. inRegion is set true only by status 24 and by
                        // the address matches in showLawCard.
                        showEffectiveLaw();
                        break;
                    }
                    case 16: {
                        Log.e("行政围栏: ", "离开围栏");
                        // Leaving is the only status that clears inRegion. After it, a later
                        // failure report or an initial-outside report can hide or replace the
                        // badge again.
                        inRegion = false;
                        interregionalLayout.setVisibility(View.VISIBLE);
                        interregionalImage.setImageResource(R.mipmap.icon_interregional_law_enforcement);
                        interregionalDivider.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 18: {
                        Log.e("行政围栏: ", "定位失败,无法判定目标当前位置和围栏之间的状态");
                        // A failed location hides the badge only when no inside state is known.
                        // With inRegion true, the badge stays as it is.
                        if (!inRegion) {
                            interregionalLayout.setVisibility(View.GONE);
                            interregionalDivider.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 24: {
                        Log.e("行政围栏: ", "围栏初始状态:在围栏内");
                        // Set before the badge is shown, so that later 18 and 25 reports from this
                        // fence or any other fence leave it alone.
                        inRegion = true;
                        showEffectiveLaw();
                        break;
                    }
                    case 25: {
                        Log.e("行政围栏: ", "围栏初始状态:在围栏外");
                        // With several areas, each fence reports its own initial state. This guard
                        // stops an outside report for one area from replacing an inside result for
                        // another.
                        if (!inRegion) {
                            interregionalLayout.setVisibility(View.VISIBLE);
                            interregionalImage.setImageResource(R.mipmap.icon_interregional_law_enforcement);
                            interregionalDivider.setVisibility(View.VISIBLE);
                            Log.e("控件尺寸: ", "在围栏外:" + lawWidth);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                interregionalLayout.setVisibility(View.GONE);
                interregionalDivider.setVisibility(View.GONE);
                Log.e("行政围栏: ", "没有网也没开定位");
            }
        }
    }

    /**
     * Fills the date and the HH:mm:ss fields from the device clock and then starts the one-second
     * tick. It may run at most once while the activity lives: clockTask can be scheduled only
     * once, and a second schedule would throw IllegalStateException.
     */
    void showCurrentTime() {
        timeLayout.setVisibility(View.VISIBLE);
        Date date = new Date();
        String day = DateUtil.formatDate(date);
        // HH is the 24-hour field, which matches ClockHandler wrapping the hour after 23.
        String hour = new SimpleDateFormat("HH").format(date);
        Log.e("时间格式: ", hour);
        String minute = new SimpleDateFormat("mm").format(date);
        Log.e("时间格式: ", minute);
        String second = new SimpleDateFormat("ss").format(date);
        Log.e("时间格式: ", second);
        dateText.setText(day);
        hourText.setText(hour);
        minuteText.setText(minute);
        secondText.setText(second);
        // The first tick comes one second after the fields are filled from the device clock, so
        // the handler always parses valid two-digit numbers. This is the fallback when the server
        // time request fails or does not answer with status 200. Once the screen is destroyed
        // clockTimer is null and nothing is scheduled.
        if (clockTimer != null) {
            clockTimer.schedule(clockTask, 1000L, 1000L);
        }
    }

    /**
     * Shared by the fence-enter and initial-inside statuses. The hard-coded address matches in
     * showLawCard set the same three views inline.
     */
    private void showEffectiveLaw() {
        interregionalLayout.setVisibility(View.VISIBLE);
        interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
        interregionalDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Blocking download and decode of one image, so it must run off the main thread, as
     * loadQrBitmap does. It returns null on any exception, including a ClassCastException for a
     * non-HTTP URL, and also when BitmapFactory cannot decode the stream.
     */
    public static Bitmap downloadBitmap(String urlString) {
        Bitmap bm = null;
        try {
            URLConnection conn = new URL(urlString).openConnection();
            int i = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // A positive Content-Length sizes the buffer to the whole body. An unknown length,
            // reported as -1, falls back to the default buffer size.
            BufferedInputStream bis = i > 0 ? new BufferedInputStream(is, i) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    // 将计时毫秒数显示为 时:分:秒
    void showLawTime(long elapsed) {
        // Splits elapsed milliseconds with integer division. For example, 3,725,000 ms gives 1 h
        // and a rest of 125,000, then 2 min and 5 s, displayed as 01:02:05. Hours are not capped,
        // so 100 hours or more print three digits.
        int hours = (int) (elapsed / 3600000L);
        long rest = elapsed - 3600000 * hours;
        // The cast applies to rest before the division. Because rest is below 3,600,000 here, the
        // int holds it without loss.
        int minutes = (int) rest / 60000;
        int seconds = (int) (rest - 60000 * minutes) / 1000;
        String text = (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":"
                + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":"
                + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
        lawTimer.setText(text);
    }

    /**
     * Asks the user to confirm a hand-picked city when no located address exists. The fixed
     * province name is prefixed for display only. type is 1 for a start tap and 2 for a stop tap,
     * and it is passed on to the confirm listener.
     */
    private void showLocationDialog(String selectedCity, final int type) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.show();

        dialog.titleView.setText("当前位置");
        dialog.addressView.setText("黑龙江省" + selectedCity);
        dialog.cancelButton.setOnClickListener(new LocationDialogCancelListener(this, dialog));
        dialog.confirmButton.setOnClickListener(new LocationDialogConfirmListener(this, dialog, type));
    }

    /**
     * Creates one fence per call and adds its client to geoFenceClients so that onDestroy can
     * remove it. area is a region name built in showLawCard, and showLawCard passes the
     * certificate number as the second argument. Creation results arrive in
     * onGeoFenceCreateFinished through the listener set here.
     */
    final void setupGeoFence(String area, String address) {
        //创建GeoFenceClient实例
        geoFenceClient = new GeoFenceClient(getApplicationContext());
        geoFenceClients.add(geoFenceClient);
        geoFenceClient.setActivateAction(7);
        geoFenceClient.setTriggerCount(1, 1, 1);
        geoFenceClient.setStayTime(180);
        geoFenceClient.addGeoFence(area, address);
        //创建pendingIntent
        geoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast22");
        geoFenceClient.isHighAccuracyLoc(true);
        geoFenceClient.setGeoFenceListener(this);
        DistrictSearch searchClient = DistrictSearch.newInstance();
    }

    /**
     * Downloads on a new thread and sets the bitmap on the UI thread. A null result leaves the
     * current QR image in place.
     */
    private void loadQrBitmap(final String url) {
        new Thread(() -> {
                final Bitmap bitmap = downloadBitmap(url);
                if (bitmap != null) {
                    runOnUiThread(() -> qrImage.setImageBitmap(bitmap));
                }
        }).start();
    }

    /**
     * Sizes the name text and the QR image by the name's character count. Under five characters,
     * both take their base sizes. Exactly five characters shrinks the name until it fits beside
     * the QR. Longer names get a weighted full-width row, and the QR ends with a width of 80 px
     * and a height of qrSize.
     */
    void adjustNameLayout(String name) {
        LinearLayout.LayoutParams qrParams;

        if (name.length() < 5) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every text size set in this class is in raw
            // pixels.
            nameText.setTextSize(0, nameTextSize);
            qrParams = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
            qrParams.width = qrSize;
            qrParams.height = qrSize;
        } else if (name.length() == 5) {
            qrParams = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
            qrParams.width = qrSize;
            qrParams.height = qrSize;
            qrImage.setLayoutParams(qrParams);
            nameText.setTextSize(0, nameTextSize);

            // Width left for the name beside the QR. With picWidth 590 and qrSize 115, the limit
            // is 590 - 37 - 115 = 438 px.
            int textWidth = (picWidth - 37 - qrSize);

            while (nameText.getPaint().measureText(nameText.getText().toString()) > textWidth) {
                // Shrinks by 2 px per pass, starting from nameTextSize, until the measured width
                // fits.
                int mCurrentSize = (int) nameText.getTextSize() - 2;
                nameText.setTextSize(0, mCurrentSize);
            }
            // Returns early because this branch already applied qrParams.
            return;
        } else {
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameText.setLayoutParams(nameParams);
            nameText.setTextSize(0, nameTextSize);
            qrParams = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
            qrParams.width = qrSize;
            qrParams.height = qrSize;
            qrParams.width = 80;
        }
        qrImage.setLayoutParams(qrParams);
    }

    /**
     * isSave 0, used when the server already closed the record, deletes the local row instead of
     * updating it. The local row is matched on userId and the startTime string written by
     * startLawRecord, so startTime must still hold the value from the start.
     */
    final void stopLawRecord(int isSave) {
        // Subscribers are told the session ended before the local row and the views are reset.
        EventBus.getDefault().post(new LawTimeEntity("end"));

        // 保存记录到本地
        if (isSave != 0) {
            String date = DateUtil.currentDateTime();
            // The end time and current address are written to the row whose start key is
            // startTime.
            dbHelper.updateLawRecord(PrefsUtil.getString2(LawEnforcementCertificatesActivity.this, "userId"), date, addressText.getText().toString(), "" + startTime);
        } else {
            dbHelper.deleteLawRecord(PrefsUtil.getString2(LawEnforcementCertificatesActivity.this, "userId"), "" + startTime);
        }

        startText.setText(getResources().getString(R.string.start_law_enforcement));

        lawTimer.setVisibility(View.GONE);
        // Resetting the base makes the next session count from zero.
        lawTimer.setBase(SystemClock.elapsedRealtime());
        lawTimer.stop();

        // Re-sizes the badge after the button text has switched back to the start label.
        uiHandler.sendEmptyMessage(1);

        // Re-enables the button that onClick disabled when the stop was tapped.
        startButton.setClickable(true);
    }

    /**
     * Builds a two-level city and district picker, which onClick shows right after this call.
     * Picking indexes 0 and 1 yields cityNames[0] + districtGroups[0][1] as one string, which is
     * passed with type to showLocationDialog. Each call replaces cityPicker with a new picker.
     */
    final void showCityPicker(final int type) {

        final ArrayList<String> cityNames = RegionData.getCityNames();
        final ArrayList<ArrayList<String>> districtGroups = RegionData.getDistrictGroups();

        cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                String selectedCity = cityNames.get(options1) + districtGroups.get(options1).get(options2);
                Log.e("选中的城市: ", selectedCity);
                showLocationDialog(selectedCity, type);
        }).setCancelText(MyApplication.context.getResources().getString(R.string.cancel))
                .setSubmitText(MyApplication.context.getResources().getString(R.string.sure))
                .setTitleText("城市选择")
                .setLabels("", "", "")
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                }).build();

        cityPicker.setPicker(cityNames, districtGroups);
    }

    /**
     * isSave 0 means the server already holds the record. Either way startTime is set and the
     * local row that stopLawRecord later updates by that key is inserted, so an end the server
     * does not take is still kept.
     */
    private void startLawRecord(int isSave) {
        // Taken before the insert, so the row key and the value stopLawRecord uses later are the
        // same.
        startTime = System.currentTimeMillis();
        String date = DateUtil.currentDateTime();
        dbHelper.insertLawRecord(PrefsUtil.getString2(LawEnforcementCertificatesActivity.this, "userId"), date, addressText.getText().toString(), "" + startTime);
        Log.e("LawRecord: ", lawTimer.getBase() + "**");

        lawTimer.setVisibility(View.VISIBLE);
        startText.setText(getResources().getString(R.string.stop_law_enforcement));
        // A base of now makes the chronometer show elapsed time starting from zero.
        lawTimer.setBase(SystemClock.elapsedRealtime());

        // 启动计时器
        lawTimer.start();
        // Re-sizes the badge after the button text has switched to the stop label.
        uiHandler.sendEmptyMessage(1);
        lawTimer.setOnChronometerTickListener(new LawTimerTickListener(this));
    }

    /**
     * Starts a session by posting the current time and address. Each callback path then calls
     * startLawRecord, passing 0 only when the server answers HTTP 200, statusCode 200 and a data
     * id. Every other outcome clears lawRecordId, so a later stop in onClick skips the server and
     * calls stopLawRecord(1) directly.
     */
    final void saveLawRecord() {
        String token = PrefsUtil.getString2(LawEnforcementCertificatesActivity.this, "token");
        String lawTime = DateUtil.currentDateTime();
        PostRequest<String> request = OkGo.<String>post(ApiUrls.saveLawShowUrl).headers("token", token);
        HttpParams params = new HttpParams();
        params.put("lawTime", lawTime);
        params.put("lawAddress", addressText.getText().toString());

        class SaveLawCallback extends StringCallback {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        recordSaved = false;
                        lawRecordId = "";
                        Log.e("onError:", "LawEnforcementCertificatesActivity: 保存执法记录开始执法++错误");
                        // A network failure still starts local timing, so the session is kept on
                        // the device only.
                        startLawRecord(1);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "LawEnforcementCertificatesActivity: 保存执法记录开始执法++请求成功");

                        Log.e("请求成功后返回的信息: ", "" + response.body());

                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");
                                if (statusCode == 200) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    // endLawRecord sends this id to close the same server record.
                                    lawRecordId = object.getString("id");
                                    recordSaved = true;
                                    // The server holds this record too. The local row keeps
                                    // its end if the server does not take it.
                                    startLawRecord(0);
                                    return;
                                }
                                lawRecordId = "";
                                startLawRecord(1);
                                recordSaved = false;
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Reached on a non-200 HTTP code or when the body cannot be parsed.
                        lawRecordId = "";
                        recordSaved = false;
                        startLawRecord(1);
                    }
        }
        request.params(params)
                .tag(LawEnforcementCertificatesActivity.this)
                .execute(new SaveLawCallback());
    }

    /**
     * Closes the server record named by lawRecordId. Only a server statusCode of 200 stops with
     * isSave=0, which deletes the local row. Every other outcome with a non-empty id stops with
     * isSave=1, which updates the local row keyed by startTime.
     */
    final void endLawRecord() {
        String token = PrefsUtil.getString2(this, "token");
        PostRequest<String> request = OkGo.<String>post(ApiUrls.updateLawShowUrl).headers("token", token);
        HttpParams params = new HttpParams();
        // Names the record to close with the id saved by saveLawRecord, and sends the current
        // address as the end place.
        params.put("id", lawRecordId);
        params.put("endDress", addressText.getText().toString());
        class EndLawCallback extends StringCallback {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("onError:", "LawEnforcementCertificatesActivity: 保存执法记录结束++错误");
                        // The server record is still open after a failed end, so the flag is set
                        // again.
                        recordSaved = true;

                        if (!lawRecordId.equals("")) {
                            stopLawRecord(1);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "LawEnforcementCertificatesActivity: 保存执法记录结束++请求成功");

                        Log.e("请求成功后返回的信息: ", "" + response.body());

                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");
                                if (statusCode == 200) {
                                    // Cleared before stopping, so the next tap starts a fresh
                                    // session instead of trying to end this record again.
                                    lawRecordId = "";
                                    recordSaved = false;
                                    stopLawRecord(0);
                                } else {
                                    // onClick calls endLawRecord only with a non-empty id, so this
                                    // check passes unless the id changed while the request was in
                                    // flight.
                                    if (!lawRecordId.equals("")) {
                                        stopLawRecord(1);
                                    }
                                    recordSaved = true;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                                if (!lawRecordId.equals("")) {
                                    stopLawRecord(1);
                                }
                            }
                        } else {
                            if (!lawRecordId.equals("")) {
                                stopLawRecord(1);
                            }
                        }
                    }
        }
        request.params(params)
                .tag(this)
                .execute(new EndLawCallback());
    }

    /**
     * Logs a card showing locally, then fills the card from the first stored employee card and
     * sets up region checks. The region checks read addressText, so their outcome depends on
     * whether a location fix has arrived yet. When no card is stored, only a toast is shown.
     */
    void showLawCard() {
        Log.e("showLawCard: ", "哈哈哈");
        String userId = PrefsUtil.getString2(this, "userId");
        String showTime = DateUtil.currentDateTime();
        String showAddress = addressText.getText().toString();
        // Opens law_my.db read-write (flag 0) in the helper's directory for this one insert and
        // closes it right after.
        dbHelper.db = SQLiteDatabase.openDatabase(dbHelper.databaseFilename + "/law_my.db", null, 0);
        dbHelper.db.execSQL("insert into show_card (userID,showTime,showAddress) values (?,?,?)",
                new Object[]{userId, showTime, showAddress});
        dbHelper.db.close();

        ArrayList<EmployeeCardEntity> cards = dbHelper.getEmployeeCards();
        if (cards.size() > 0) {
            String userArea = cards.get(0).getUserArea();
            qrPicUrl = cards.get(0).getQrPic();
            String deptName = cards.get(0).getDeptName();
            // The placeholder shows until the local photo has loaded.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_default_pic).centerCrop();
            // Glide.with throws IllegalArgumentException for a destroyed activity. In that case
            // the card simply stays without pictures.
            try {
                Log.e("本地图片: ", cards.get(0).getUserPic());
                new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/pic/");
                Log.e("本地图片: ", "二维码:" + qrPicUrl);
                // Both images are read from fixed file names in the card picture directory, so
                // they show whatever was last saved there.
                Glide.with(this).load(StoragePathUtil.getCardPicDir(this) + "lawEnforcementUserpic.png").apply(options).into(userPicView);
                Glide.with(this).load(StoragePathUtil.getCardPicDir(this) + "lawEnforcementQRpic.png").into(qrImage);
            } catch (IllegalArgumentException e) {
            }

            // Stored fields use the literal text null for missing values, so each field is
            // compared with that string before use.
            if (!cards.get(0).getUserArea().equals("null")) {
                // For this department, the area is shown as the city itself.
                if (deptName.equals("哈尔滨经济技术开发区市场监督管理局")) {
                    userArea = "哈尔滨市";
                }
                areaText.setText(userArea);
            }
            if (!cards.get(0).getUserName().equals("null")) {
                nameText.setText(cards.get(0).getUserName());
            }
            if (!cards.get(0).getCertificateNumber().equals("null")) {
                certNumberText.setText(cards.get(0).getCertificateNumber());
            }

            String endTime = cards.get(0).getEndTime();
            // A missing end time clears the validity line instead of leaving the previous text in
            // place.
            if (endTime != null && !endTime.equals("null") && !endTime.equals("")) {
                String validDate = DateUtil.formatChineseDate(DateUtil.toMillisString(endTime));
                ghTimeText.setText(MyApplication.context.getResources()
                        .getString(R.string.will_be_valid_until) + validDate);
            } else {
                ghTimeText.setText("");
            }

            if (!cards.get(0).getDeptName().equals("null")) {
                cityText.setText(cards.get(0).getDeptName());
                // Posted so the fitter runs after cityText has been laid out with the new text.
                cityText.post(new CityTextFitter(this));
            }
            if (!cards.get(0).getUserName().equals("null")) {
                adjustNameLayout(cards.get(0).getUserName());
            }

            if (cardType == 0) {
                startButton.setVisibility(View.VISIBLE);
                String isCrossRegion = cards.get(0).getIsCrossRegion();
                String crossRegionId = cards.get(0).getCrossRegionId();
                String crossRegionPid = cards.get(0).getCrossRegionPid();
                // Builds areas by pairing the two comma lists by index: ids A,B with pids X,Y give
                // XA and YB. If the lists differ in length, no pairs are added. The home area is
                // always appended last.
                if (isCrossRegion.equals("1")) {
                    ArrayList<String> areas = new ArrayList<>();
                    String[] regionIds = crossRegionId.split(",");
                    String[] regionPids = crossRegionPid.split(",");
                    if (regionIds.length == regionPids.length) {
                        for (int i = 0; i < regionIds.length; i++) {
                            areas.add(regionPids[i] + regionIds[i]);
                        }
                    }
                    areas.add(deptName.equals("哈尔滨经济技术开发区市场监督管理局") ? "哈尔滨市" : userArea);
                    for (String area : areas) {
                        // && binds before ||. The test therefore reads as (the area names the
                        // first region and the address the first place) or (the area names the
                        // second region and the address either of two districts). A match marks
                        // the area effective without creating a fence.
                        if (area.contains("大兴安岭")
                                && addressText.getText().toString().contains("加格达奇")
                                || area.contains("大庆市高新区") && (addressText.getText().toString().contains("大庆市龙凤区")
                                || addressText.getText().toString().contains("大庆市萨尔图区"))) {
                            interregionalLayout.setVisibility(View.VISIBLE);
                            interregionalDivider.setVisibility(View.VISIBLE);
                            interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
                            inRegion = true;
                            continue;
                        }
                        // Each area that does not match gets its own fence client, and the
                        // receiver is registered again for each one.
                        setupGeoFence(area, cards.get(0).getCertificateNumber());
                        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        filter.addAction("com.location.apis.geofencedemo.broadcast22");
                        registerReceiver(geoFenceReceiver, filter);
                    }
                } else if (userArea.contains("大兴安岭")
                        && addressText.getText().toString().contains("加格达奇")
                        || userArea.contains("大庆市高新区") && (addressText.getText().toString().contains("大庆市龙凤区")
                        || addressText.getText().toString().contains("大庆市萨尔图区"))
                        || deptName.contains("绥化经济技术开发区管理委员会")
                        && addressText.getText().toString().contains("绥化市北林区")
                        || deptName.contains("丰林县应急管理局")
                        && addressText.getText().toString().contains("伊春市汤旺县高峰林场")) {
                    interregionalLayout.setVisibility(View.VISIBLE);
                    interregionalDivider.setVisibility(View.VISIBLE);
                    interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
                } else {
                    // Otherwise one fence is created for the home area.
                    setupGeoFence(userArea, cards.get(0).getCertificateNumber());
                    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    filter.addAction("com.location.apis.geofencedemo.broadcast22");
                    registerReceiver(geoFenceReceiver, filter);
                }
            } else {
                // Non-zero card types show the badge without a divider and hide the start button,
                // matching what onCreate set.
                interregionalLayout.setVisibility(View.VISIBLE);
                interregionalDivider.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
            }
            interregionalContainer.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(this, "请打开网络请求信息", Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the show time and the current address to the server; CertificateShowCallback handles
     * the answer.
     */
    void saveShowRecord() {
        String token = PrefsUtil.getString2(this, "token");
        String showTime = DateUtil.currentDateTime();
        PostRequest<String> request = OkGo.<String>post(ApiUrls.certificateShowsUrl).headers("token", token);
        HttpParams params = new HttpParams();
        params.put("showTime", showTime);
        params.put("showAdress", addressText.getText().toString());
        request.params(params)
                .tag(this)
                .execute(new CertificateShowCallback(this));
    }

    /**
     * Routes taps. The QR image opens a dialog with qrPicUrl, which stays null until showLawCard
     * finds a card. The face and back layouts swap places. A tap on the main layout toggles
     * between the two faces. The start button starts or ends a session.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_law_enforcement_certificates_qr:
                QrCodeDialog qr = new QrCodeDialog(this, qrPicUrl, this);
                qr.show();
                break;
            case R.id.ll_activity_law_enforcement_certificates_gh_layout:
                certificateDetailLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                ghLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_activity_law_enforcement_certigicates_layout:
                certificateDetailLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                ghLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_activity_law_enforcement_certificates_start_enforcement:
                // Disabled so a second tap cannot send a duplicate start or stop. stopLawRecord
                // enables it again, and while timing the tick listener does once 30 s have passed.
                startButton.setClickable(false);

                String layTime = startText.getText().toString();
                // The button text is the session state: the start label means no session is
                // running.
                if (layTime.equals(getResources().getString(R.string.start_law_enforcement))) {
                    // Without a located address, the user first picks a city. Type 1 marks a start
                    // and type 2 a stop for the dialog that follows.
                    if (addressText.getText().toString().equals("")) {
                        showCityPicker(1);
                        cityPicker.show();
                    } else {
                        saveLawRecord();
                    }
                } else {
                    if (addressText.getText().toString().equals("")) {
                        showCityPicker(2);
                        cityPicker.show();
                    } else {
                        // An empty id means the server never took the start, so only the local row
                        // is closed.
                        if (lawRecordId.equals("")) {
                            stopLawRecord(1);
                        } else {
                            endLawRecord();
                        }
                    }
                }

                break;
            case R.id.rl_item_fragment_law_enforcement_record:
                // Only VISIBLE and GONE are handled; a tap on an INVISIBLE detail layout has no
                // effect.
                if (certificateDetailLayout.getVisibility() == View.VISIBLE) {
                    certificateDetailLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    ghLayout.setVisibility(View.VISIBLE);
                } else if (certificateDetailLayout.getVisibility() == View.GONE) {
                    certificateDetailLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    ghLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The default of 0 selects the card type that has the start button and the region checks.
        cardType = intent.getIntExtra("typeCard", 0);
        // A non-null time extra means a session is still running from another screen.
        lawTime = (LawTimeEntity) getIntent().getSerializableExtra("time");

        setContentView(R.layout.activity_law_enforcement_certificates);

        //*********************************************************begin 动态申请权限*****************************

        boolean isAllGranted = true;
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Stays 0 if the package lookup fails, and 0 skips the runtime request below.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            // 判断是否所有的权限都已经授予了
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            // Uses request code 1, the only code that onRequestPermissionsResult handles.
            if (!isAllGranted) {
                // 请求权限
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }

        //*********************************************************end 动态申请权限*****************************

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;
        Log.e("屏幕: ", "高:" + screenHeight + "**" + "宽:" + screenWidth);

        // Sizes come from the screen width minus a 50 dp margin, scaled against a 750-unit design
        // width. Each value multiplies before dividing, so integer division loses less than one
        // pixel. With a 1080 px screen and a 150 px margin: contentWidth 930, contentHeight 1130 *
        // 930 / 710 = 1480, picWidth 930 * 476 / 750 = 590, picHeight 544 * 590 / 474 = 677.
        int margin = DisplayUtil.dp2px(this, 50.0f);
        contentWidth = screenWidth - margin;
        contentHeight = 1130 * contentWidth / 710;
        picWidth = (screenWidth - margin) * 476 / 750;
        picHeight = 544 * picWidth / 474;
        // Unlike the other sizes, this one scales the full screen width: 1080 * 80 / 750 = 115 px.
        qrSize = (screenWidth) * 80 / 750;
        nameTextSize = (screenWidth - margin) * 88 / 750;
        cityTextSize = (screenWidth - margin) * 54 / 750;
        numTextSize = (screenWidth - margin) * 50 / 750;
        ghImageWidth = (screenWidth - margin) * 424 / 750;
        ghImageHeight = 439 * ghImageWidth / 424;
        ghSmallTextSize = (screenWidth - margin) * 77 / 750;
        ghTinyTextSize = (screenWidth - margin) * 40 / 750;
        ghEnWidth = (screenWidth - margin) * 415 / 750;
        ghEnHeight = 18 * ghEnWidth / 415;
        // The badge uses a fixed 150 px reduction instead of the dp margin. At 1080 px it is 930 *
        // 288 / 750 = 357 px wide and 84 * 357 / 232 = 129 px high.
        interregionalBaseWidth = (screenWidth - 150) * 288 / 750;
        interregionalBaseHeight = 84 * interregionalBaseWidth / 232;

        RelativeLayout mainLayout = findViewById(R.id.rl_item_fragment_law_enforcement_record);
        mainLayout.setOnClickListener(this);
        LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
        mainLayoutParams.width = contentWidth;
        mainLayoutParams.height = contentHeight;
        mainLayout.setLayoutParams(mainLayoutParams);

        certificateDetailLayout = findViewById(R.id.ll_activity_law_enforcement_certigicates_layout);

        userPicView = findViewById(R.id.iv_activity_law_enforcement_certificates_pic);
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) userPicView.getLayoutParams();
        picParams.width = picWidth;
        picParams.height = picHeight;
        userPicView.setLayoutParams(picParams);

        certificateLayout = findViewById(R.id.ll_activity_law_enforcement_certificates);
        LinearLayout.LayoutParams certificateParams = (LinearLayout.LayoutParams) certificateLayout.getLayoutParams();
        certificateParams.width = picWidth;
        certificateLayout.setLayoutParams(certificateParams);

        qrImage = findViewById(R.id.iv_activity_law_enforcement_certificates_qr);
        qrImage.setOnClickListener(this);

        nameText = findViewById(R.id.tv_activity_law_enforcement_certificates_name);

        cityText = findViewById(R.id.tv_activity_law_enforcement_certificates_city);
        LinearLayout.LayoutParams cityParams = (LinearLayout.LayoutParams) cityText.getLayoutParams();
        cityParams.width = picWidth;
        cityText.setLayoutParams(cityParams);
        cityText.setTextSize(0, cityTextSize);

        certNumberText = findViewById(R.id.tv_activity_law_enforcement_certificates_num);
        certNumberText.setTextSize(0, numTextSize);

        dateText = findViewById(R.id.tv_activity_law_enforcement_certificates_data);
        hourText = findViewById(R.id.tv_activity_law_enforcement_certificates_hour);
        minuteText = findViewById(R.id.tv_activity_law_enforcement_certificates_minute);
        secondText = findViewById(R.id.tv_activity_law_enforcement_certificates_second);
        areaText = findViewById(R.id.tv_activity_law_enforcement_certificates_area);
        addressText = findViewById(R.id.tv_activity_law_enforcement_certificates_address);
        timeLayout = findViewById(R.id.ll_activity_law_enforcement_certificates_time);
        areaLayout = findViewById(R.id.ll_activity_law_enforcement_certificates_area);
        addressLayout = findViewById(R.id.ll_activity_law_enforcement_certificates_address);
        interregionalContainer = findViewById(R.id.ll_activity_law_enforcement_certificates_interregional_layout);

        startButton = findViewById(R.id.rl_activity_law_enforcement_certificates_start_enforcement);

        startButton.setOnClickListener(this);

        startText = findViewById(R.id.tv_activity_law_enforcement_certificates_text);
        lawTimer = findViewById(R.id.tv_activity_law_enforcement_certificates_law_time);

        interregionalDivider = findViewById(R.id.view_activity_law_enforcement_certificates_interregional);

        // Resumes a running session. The restored base keeps the chronometer counting from the
        // original start, and the restored id and startTime let the stop path close the same
        // server record and local row.
        if (lawTime != null) {
            lawRecordId = lawTime.getLawID();
            startTime = lawTime.getStartTime();
            startText.setText(MyApplication.context.getResources().getString(R.string.stop_law_enforcement));
            startButton.setClickable(false);
            lawTimer.setVisibility(View.VISIBLE);
            Log.e("计时器: ", "" + lawTime.getBaseLong());
            lawTimer.setBase(lawTime.getBaseLong());
            lawTimer.start();
            lawTimer.setOnChronometerTickListener(new LawTimerTickListener(this));
        }

        ghLayout = findViewById(R.id.ll_activity_law_enforcement_certificates_gh_layout);

        ghImage = findViewById(R.id.im_activity_law_enforcement_certificates_gh);
        ghChinaText = findViewById(R.id.tv_activity_law_enforcement_certificates_gh_china);
        ghCardText = findViewById(R.id.tv_activity_law_enforcement_certificates_gh_card);
        ghEnImage = findViewById(R.id.iv_activity_law_enforcement_certificates_gh_en);
        ghProvinceText = findViewById(R.id.tv_activity_law_enforcement_certificates_gh_province);
        ghTimeText = findViewById(R.id.tv_activity_law_enforcement_certificates_gh_time);

        LinearLayout.LayoutParams ghImageParams = (LinearLayout.LayoutParams) ghImage.getLayoutParams();
        ghImageParams.width = ghImageWidth;
        ghImageParams.height = ghImageHeight;
        ghImage.setLayoutParams(ghImageParams);

        LinearLayout.LayoutParams ghEnImageParams = (LinearLayout.LayoutParams) ghEnImage.getLayoutParams();
        ghEnImageParams.width = ghEnWidth;
        ghEnImageParams.height = ghEnHeight;
        ghEnImage.setLayoutParams(ghEnImageParams);

        ghChinaText.setTextSize(0, ghSmallTextSize);
        ghCardText.setTextSize(0, ghSmallTextSize);
        ghProvinceText.setTextSize(0, ghTinyTextSize);
        ghTimeText.setTextSize(0, ghTinyTextSize);

        Typeface symbolText = Typeface.createFromAsset(getAssets(), "fonts/hayidasongjain3.ttf");
        Typeface organizationText = Typeface.createFromAsset(getAssets(), "fonts/SimHei.ttf");
        Typeface numText = Typeface.createFromAsset(getAssets(), "fonts/jianlaw2.TTF");

        nameText.setTypeface(symbolText);
        cityText.setTypeface(symbolText);
        certNumberText.setTypeface(numText);
        certNumberText.getPaint().setFakeBoldText(true); //加粗
        ghChinaText.setTypeface(symbolText);
        ghCardText.setTypeface(symbolText);
        ghProvinceText.setTypeface(organizationText);
        ghProvinceText.getPaint().setFakeBoldText(true); //加粗
        ghTimeText.setTypeface(organizationText);
        ghTimeText.getPaint().setFakeBoldText(true); //加粗

        interregionalLayout = findViewById(R.id.ll_activity_law_enforcement_certificates_interregional);
        interregionalImage = findViewById(R.id.iv_activity_law_enforcement_certificates_interregional);
        Log.e("空间哈哈哈: ", "设置的宽度" + ((screenWidth - 100) / 2));
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) startButton.getLayoutParams();
        // The start button takes half of the screen width after a 150 px reduction: (1080 - 150) /
        // 2 = 465 px at 1080 px.
        layoutParams3.width = ((screenWidth - 150) / 2);
        startButton.setLayoutParams(layoutParams3);

        if (cardType == 0) {
            startButton.setVisibility(View.VISIBLE);
            // Posted so that getWidth and getHeight return measured sizes rather than 0.
            startButton.post(() -> {
                    lawWidth = startButton.getWidth(); //获取到控件的宽
                    lawHeight = startButton.getHeight(); //获取到控件的高

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) interregionalImage.getLayoutParams();
                    layoutParams1.width = interregionalBaseWidth;
                    layoutParams1.height = interregionalBaseHeight;
                    interregionalImage.setLayoutParams(layoutParams1);
            });
        } else {
            interregionalLayout.setVisibility(View.VISIBLE);
            interregionalImage.setImageResource(R.mipmap.icon_joint_law_enforcement);
            interregionalDivider.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
        }

        // Highlights the tab that matches cardType.
        MainTabBar.selectTab(this, cardType);

        // Each tab passes its index, 0 to 3, on to the main screen and closes this activity.
        MainTabBar.tab1Container.setOnClickListener(new HomeTabListener(this));

        MainTabBar.tab2Container.setOnClickListener(new JointTabListener(this));

        MainTabBar.tab3Container.setOnClickListener(new StatisticsTabListener(this));

        MainTabBar.tab4Container.setOnClickListener(new MineTabListener(this));

        contentLayout = findViewById(R.id.ll_activity_law_enforcement_certificates_layout);
        // Narrower screens get fixed pixel margins and padding that replace the layout's own.
        if (screenWidth < 1080) {
            LinearLayout.LayoutParams picLayoutParams = (LinearLayout.LayoutParams) userPicView.getLayoutParams();
            picLayoutParams.topMargin = 82;
            userPicView.setLayoutParams(picLayoutParams);
            LinearLayout.LayoutParams certificateLayoutParams = (LinearLayout.LayoutParams) certificateLayout.getLayoutParams();
            certificateLayoutParams.topMargin = 56;
            certificateLayout.setLayoutParams(certificateLayoutParams);
            LinearLayout.LayoutParams cityTextParams = (LinearLayout.LayoutParams) cityText.getLayoutParams();
            cityTextParams.topMargin = 45;
            cityText.setLayoutParams(cityTextParams);
            LinearLayout.LayoutParams certTextParams = (LinearLayout.LayoutParams) certNumberText.getLayoutParams();
            certTextParams.topMargin = 61;
            certNumberText.setLayoutParams(certTextParams);
            ghLayout.setPadding(0, 100, 0, 0);
            LinearLayout.LayoutParams proviceTextParams = (LinearLayout.LayoutParams) ghProvinceText.getLayoutParams();
            proviceTextParams.topMargin = 96;
            ghProvinceText.setLayoutParams(proviceTextParams);
            LinearLayout.LayoutParams timeTextParams = (LinearLayout.LayoutParams) ghTimeText.getLayoutParams();
            timeTextParams.topMargin = 32;
            ghTimeText.setLayoutParams(timeTextParams);
        }

        if (null != locationClient) {
            locationClient = null;
        }
        // Created with the application context so the client does not hold this activity.
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(addressListener);
        final LocationClientOption locationClientOption = new LocationClientOption();
        // A 60000 ms scan span requests a fix about once a minute, and each fix goes to
        // AddressListener. Address output is enabled so that fixes carry a street address. bd09ll
        // is the coordinate system the location library reports in.
        locationClientOption.setScanSpan(60000);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setNeedNewVersionRgc(true);
        locationClientOption.setCoorType("bd09ll");
        locationClient.setLocOption(locationClientOption);
        locationClient.start();

        String token = PrefsUtil.getString2(this, "token");
        GetRequest<String> stringGetRequest = OkGo.<String>get(ApiUrls.usersTimeUrl).headers("token", token);
        // The answer is handled by ServerTimeCallback, tagged with this activity like the other
        // requests.
        stringGetRequest.tag(this)
                .execute(new ServerTimeCallback(this));

        // Shown while the requests are pending; onDestroy hides it in any case.
        showLoadingDialog();

        // Cleared before the certificate request, so fence reports start from an unknown state.
        inRegion = false;
        String token2 = PrefsUtil.getString2(this, "token");
        final String userId = PrefsUtil.getString2(this, "userId");
        PostRequest<String> request = OkGo.<String>post(ApiUrls.getCertificateUrl).headers("token", token2);
        request.tag(this)
                .execute(new CertificateCallback(this, userId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();

        // registerReceiver is only called next to setupGeoFence, so a non-null geoFenceClient
        // shows that the receiver was registered.
        if (null != geoFenceClient) {
            unregisterReceiver(geoFenceReceiver);
            for (GeoFenceClient client : geoFenceClients) {
                client.removeGeoFence();
            }
        }

        if (locationClient != null) {
            locationClient.unRegisterLocationListener(addressListener);
            locationClient.stop();
        }

        // Cancels the tick and nulls the timer so that a late showCurrentTime schedules nothing.
        clockTimer.cancel();
        clockTimer = null;

        // A visible chronometer means a session is running. Its base, id and startTime, the same
        // three values onCreate restores from the time extra, are posted before the chronometer is
        // reset.
        if (lawTimer.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new LawTimeEntity(lawTimer.getBase(), lawRecordId, startTime));
            lawTimer.setBase(SystemClock.elapsedRealtime());
            lawTimer.stop();
        }

        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // hence the split.
        new Thread(() -> Glide.get(LawEnforcementCertificatesActivity.this).clearDiskCache()).start();

        Glide.get(this).clearMemory();
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        // Code 7 is treated as a created fence. Any other code hides the badge and divider, even
        // when another area's fence was created successfully.
        if (errorCode == 7) {//判断围栏是否创建成功
            Log.e("行政围栏: ", "添加围栏成功");
        } else {
            Log.e("行政围栏: ", "添加围栏失败");
            interregionalLayout.setVisibility(View.GONE);
            interregionalDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1 from onCreate. Any denied permission offers a dialog that opens
        // this app's settings page. An empty result array, as when the request is interrupted,
        // shows nothing.
        if (requestCode == 1) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) {
                new AlertDialog.Builder(this)
                        .setTitle("请开启权限").setPositiveButton(R.string.sure, (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                }).setNegativeButton(R.string.cancel, null).show();
            }
        }
    }

    /**
     * Called for each location fix. addressText holds an address only while location permission is
     * granted and the fix carries one; otherwise it is emptied and its row hidden. An empty
     * addressText sends the start button through the city picker and leaves the address matches in
     * showLawCard false.
     */
    public final class AddressListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            Activity activity = LawEnforcementCertificatesActivity.this;
            boolean hasLocationPermission = LocationPermissionUtil.isLocationPermissionGranted(activity);
            if (hasLocationPermission) {
                String address = bdLocation.getAddrStr();
                Log.e("执法证定位信息: ", "" + address);
                if (address != null && !address.equals("")) {
                    addressLayout.setVisibility(View.VISIBLE);
                    addressText.setText(address);
                } else {
                    addressLayout.setVisibility(View.GONE);
                    addressText.setText("");
                }
            } else {
                addressLayout.setVisibility(View.GONE);
                addressText.setText("");
            }
        }
    }
}
