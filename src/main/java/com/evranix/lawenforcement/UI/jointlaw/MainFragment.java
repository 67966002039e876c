/*
 * Runs a timed enforcement session from one start/stop button and keeps a local database row and,
 * when the server accepts it, a server record for each run. A click starts or stops based on the
 * button label; the address comes from periodic location results, or from a city picker and
 * confirm dialog when none is known. uploadStartLaw always ends in saveRecordAndStartTimer,
 * whatever the server answers, and a stop goes through uploadEndLaw only when a server id is held,
 * otherwise straight to stopLaw. EventBus events can restart location, or resume or stop a run
 * whose state arrives as a LawTimeEntity. The button is disabled on each click and re-enabled by
 * stopping, cancelling, or 30 seconds of timing.
 */
package com.evranix.lawenforcement.UI.jointlaw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.CustomView.CustomDialog;
import com.evranix.lawenforcement.Entity.MainEntity.LawTimeEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementCertificatesActivity;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.DateUtil;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.LocationPermissionUtil;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.evranix.lawenforcement.util.RegionData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Recreated by each startLocation call and stopped in onDestroy; it delivers results to
     * locationListener.
     */
    public LocationClient locationClient = null;
    /**
     * Empty means no usable address, which makes a click open the city picker; otherwise it is the
     * last location result or the confirmed dialog text.
     */
    String address = "";
    /**
     * Server id of the open run; empty means the server holds no record, so a stop only updates
     * the local row.
     */
    String lawId = "";
    private View rootView;
    private long startElapsed;
    /**
     * Created once with the fragment, so each new LocationClient reuses the same listener
     * instance.
     */
    private LocationListener locationListener = new LocationListener();
    private Chronometer lawTimer;
    private TextView hintText, startText;
    private RelativeLayout startButton;
    private int cardMarginTop, cardHeight, cardWidth, emblemHeight, emblemWidth, textSize, sidePadding;
    /**
     * Epoch milliseconds captured when a run starts; as a string it is the key that ties the local
     * insert to the later update or delete.
     */
    private long startTime;
    private LawDatabase recorder = new LawDatabase();//创建数据库帮助对象
    private boolean recordSaved = false;
    /**
     * Rebuilt on every showCityPicker call, so each picker carries the start or stop mode of the
     * click that opened it.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView cityPicker;
    private String permissions;

    //bdlocation为bd的location对象封装了定位的时间、经纬度、地址等信息

    private void startLocation() {
        // Stops and unregisters any previous client before making a new one, so repeated calls
        // from onEvent leave only one client reporting to the listener.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        // The interval is in milliseconds, 60,000 here, so the address in the field can refresh
        // once a minute while the client runs.
        option.setScanSpan(1000 * 60);//设置发起定位请求的间隔时间为60s

        // Needed for BDLocation.getAddrStr to return text in onReceiveLocation; without it the
        // address stays empty.
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要/
        option.setNeedNewVersionRgc(true);//设置获取具体的位置信息的版本
        option.setCoorType("bd09ll");//设置坐标类型
        locationClient.setLocOption(option);

        locationClient.start();
    }

    /**
     * A nonzero i updates the local record that saveRecordAndStartTimer inserted, matched by the
     * same startTime string. Passing 0, once the server has closed the record, deletes that row.
     * Either way the button becomes clickable again.
     */
    private void stopLaw(int i) {
        if (i != 0) {
            String newTime = DateUtil.currentDateTime();//调用DateUtil工具获取系统当前的时间（年月日 时分秒）
            recorder.updateLawRecord(PrefsUtil.getString2(getActivity(), "userId"), newTime, address, "" + startTime);//更新结束执法记录
        } else {
            recorder.deleteLawRecord(PrefsUtil.getString2(getActivity(), "userId"), "" + startTime);
        }
        // onClick decides between start and stop by comparing this label with the start string, so
        // restoring it here makes the next click a start.
        startText.setText(getResources().getString(R.string.start_law_enforcement));
        lawTimer.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        // Resets the base to now so a later read of the chronometer shows zero until a new run
        // sets its own base.
        lawTimer.setBase(SystemClock.elapsedRealtime());//将计时器的时间清零
        lawTimer.stop();//结束计时，停止计时操作
        startButton.setClickable(true);
    }


    /**
     * time is a chronometer base from an earlier run (elapsedRealtime clock); 0 means a new run
     * that starts counting from now.
     */
    private void startTimer(long time) {
        startText.setText(getResources().getString(R.string.stop_law_enforcement));//改变计时器点击时候的文字显示样式
        lawTimer.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        lawTimer.setBase(SystemClock.elapsedRealtime());
        startElapsed = SystemClock.elapsedRealtime();
        // The base was set to now on the line above, so this difference is about 0 ms and hour is
        // 0, making the format prefix "00:".
        int hour = (int) ((SystemClock.elapsedRealtime() - lawTimer.getBase()) / 1000 / 60); //获取执法总时长并将其替换掉原来格式为xx:xx的文本框 确保进入页面能不改变
        // A resumed run replaces the base, so the elapsed count continues from the original start
        // rather than zero.
        if (time > 0) {
            lawTimer.setBase(time);
        }
        lawTimer.setFormat("0" + String.valueOf(hour) + ":%s");//设置显示的内容
        lawTimer.start();//开启计时
        // Each tick recomputes elapsed time from the base, so a resumed run with an older base
        // shows its full length on the first tick.
        lawTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long sum = SystemClock.elapsedRealtime() - chronometer.getBase(); //已计时长（毫秒）
                // A resumed run whose base is already 30 s or more in the past re-enables the
                // button on its first tick.
                if (sum >= 1000 * 30) {//计时满30秒后才能再次点击
                    startButton.setClickable(true);
                }
                updateTimerText(sum);//刷新计时显示
            }
        });
    }

    /**
     * Called with 1 when the server did not return a record id, and with 0 when it did. Either
     * way the run gets a local row, so an end the server does not take is still kept. The
     * startTime in milliseconds, stored as a string, is the key stopLaw later uses to find this row.
     */
    private void saveRecordAndStartTimer(int i) {
        startTime = System.currentTimeMillis();//获取系统的当前时间（毫秒）
        String startDate = DateUtil.currentDateTime();//调用DateUtil工具获取系统当前日期返回（年月日 时分秒格式）
        recorder.insertLawRecord(PrefsUtil.getString2(getActivity(), "userId"), startDate, address, "" + startTime);//存储数据库
        startTimer(0);//执行计时操作
    }

    /**
     * Overwrites the chronometer's own text each tick with HH:MM:SS built from elapsed
     * milliseconds.
     */
    private void updateTimerText(long time) {//传递总时长参数刷新时长显示
        // Example: 3,725,000 ms gives hour 1, leaving 125,000 ms, then min 2 and sec 5, shown as
        // "01:02:05"; at 100 hours or more the hour part has three digits.
        int hour = (int) (time / 3600000);
        time = time - 3600000 * hour;
        int min = (int) time / 60000;
        int sec = (int) (time - 60000 * min) / 1000;
        // Zero-pads each part below 10 to two digits.
        String sHour = hour < 10 ? ("0" + String.valueOf(hour)) : String.valueOf(hour);
        String sMin = min < 10 ? ("0" + String.valueOf(min)) : String.valueOf(min);
        String sSec = sec < 10 ? ("0" + String.valueOf(sec)) : String.valueOf(sec);
        String sTimer = sHour + ":" + sMin + ":" + sSec;
        lawTimer.setText(sTimer);
    }

    /**
     * num is 1 for a start and any other value (2 from onClick) for a stop; the confirm button
     * branches on it the same way onClick does.
     */
    private void showLocationDialog(String cityName, final int num) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.show();
        dialog.titleView.setText("当前位置");
        // The shown address is a fixed province prefix plus the picked city and district; confirm
        // joins this with whatever the user typed in detailView.
        dialog.addressView.setText("黑龙江省" + cityName);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing starts or stops, so the button is usable again.
                startButton.setClickable(true);
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed text becomes the address for this request and for later clicks,
                // until a location result replaces it or a denied permission clears it.
                address = dialog.addressView.getText().toString() + dialog.detailView.getText().toString();
                if (num == 1) uploadStartLaw();
                else {
                    // Same rule as onClick: with no server id the stop is local only.
                    if (lawId.equals("")) {
                        stopLaw(1);
                    } else {
                        uploadEndLaw();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    //开始执法
    final void uploadStartLaw() {

        // The token saved in preferences is sent as a header; the start time and address go as
        // form parameters.
        String token = PrefsUtil.getString2(getActivity(), "token");
        String lawTime = DateUtil.currentDateTime();
        PostRequest postRequest = OkGo.post(ApiUrls.saveLawShowUrl).headers("token", token);
        postRequest.params("lawTime", lawTime, new boolean[0])
                .params("lawAddress", address, new boolean[0])
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Log.e("onSuccess:", "MainFragment: 保存执法记录++请求成功");
                Log.e("请求成功后返回的信息: ", response.body() + "");
                // Every outcome reaches saveRecordAndStartTimer: HTTP 200 with statusCode 200
                // keeps the returned id, while another statusCode, a non-200 response, a JSON
                // parse failure or onError clears lawId and still starts a local run.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        // Example: a body with statusCode 200 and data.id set stores that id in
                        // lawId, so the later stop goes through uploadEndLaw.
                        if (statusCode == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            lawId = data.getString("id");
                            recordSaved = true;
                            saveRecordAndStartTimer(0);
                        } else {
                            lawId = "";
                            saveRecordAndStartTimer(1);
                            recordSaved = false;
                        }
                        // Returns so the fallback below runs only when the response was not HTTP
                        // 200 or parsing threw.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                lawId = "";
                recordSaved = false;
                saveRecordAndStartTimer(1);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request still starts the run, so the timer and local row exist even
                // without the network.
                super.onError(response);
                recordSaved = false;
                lawId = "";
                Log.e("onError:", "MainFragment: 保存执法记录++错误");
                saveRecordAndStartTimer(1);

            }

        });
    }

    /**
     * Builds a two-level picker from city names and the district list of each city, indexed in
     * parallel by city position.
     */
    private void showCityPicker(final int num) {
        final ArrayList<String> cities = RegionData.getCityNames();
        final ArrayList<ArrayList<String>> regions = RegionData.getDistrictGroups();
        cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the city and options2 the district within that city's group;
                // options3 is not used because only two levels are set.
                String cityName = cities.get(options1) + regions.get(options1).get(options2);
                Log.e("选中的城市: ", cityName);
                showLocationDialog(cityName, num);
            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling the picker ends the click without starting or stopping, so
                        // the button must be re-enabled here.
                        startButton.setClickable(true);
                    }
                })
                .setCancelText(MyApplication.context.getResources().getString(R.string.cancel))
                .setSubmitText(MyApplication.context.getResources().getString(R.string.sure))
                .setTitleText("城市选择")
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        StringBuilder tx = new StringBuilder()
                                .append("options1: ").append(options1)
                                .append("\noptions2: ").append(options2)
                                .append("\noptions3: ").append(options3);
                    }
                })
                .build();
        // Two lists give a two-level picker; regions must hold one group per city in the same
        // order as cities.
        cityPicker.setPicker(cities, regions);//设置树状管理器
    }

    //结束执法
    final void uploadEndLaw() {
        Log.e("\u6267\u6cd5\u8bb0\u5f55finishLaw: ", "lawID:" + lawId + "--- address:" + address);
        // Only called with a non-empty lawId, which is sent as "id" so the server can close that
        // record.
        String token = PrefsUtil.getString2(getActivity(), "token");
        PostRequest postRequest = OkGo.post(ApiUrls.updateLawShowUrl).headers("token", token);
        postRequest
                .params("id", lawId, new boolean[0])
                .params("endDress", address, new boolean[0])
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "MainFragment: 保存执法记录++请求成功");
                        Log.e("请求成功后返回的信息: ", response.body() + "");
                        // Any answer other than HTTP 200 with statusCode 200 (parse failure, other
                        // status, HTTP error, onError) ends the run locally through stopLaw(1), so
                        // the local row keeps the end time.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");
                                // The server closed the record. lawId is cleared so the next run
                                // starts fresh. stopLaw(0) deletes the local row, which the
                                // server no longer needs.
                                if (statusCode == 200) {
                                    lawId = "";
                                    recordSaved = false;
                                    stopLaw(0);
                                    return;
                                }
                                // Reached for a statusCode other than 200; the local row is
                                // updated with the end time and address.
                                if (!lawId.equals("")) {
                                    stopLaw(1);
                                }
                                recordSaved = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (!lawId.equals("")) {
                                    stopLaw(1);
                                }
                                return;
                            }
                        } else {
                            // Non-200 HTTP answer: same local stop as a failed statusCode.
                            if (!lawId.equals("")) {
                                stopLaw(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("onError:", "MainFragment: 保存执法记录++错误");
                        // Network failure: the run still stops and its end is written locally.
                        if (!lawId.equals("")) {
                            stopLaw(1);
                        }
                        recordSaved = true;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The start/stop button and the certificate card both use this fragment as their listener.
        switch (v.getId()) {
            case R.id.rl_fragment_main1_start_enforcement://开始执法/结束执法按钮
                // Disabled first so taps during a request, picker or dialog do nothing; every path
                // later re-enables it via stopLaw, cancel, or the 30 s tick.
                startButton.setClickable(false);
                // The label, not a flag, tells whether a run is in progress.
                if (startText.getText().toString().equals(getResources().getString(R.string.start_law_enforcement))) {
                    Log.e("地址弹窗: ", "Fragment开始执法地址:" + address);
                    // A known address skips the picker; a start goes straight to the server.
                    if (!address.equals("")) {
                        uploadStartLaw();
                    } else {
                        showCityPicker(1);
                        cityPicker.show();
                    }
                } else {
                    Log.e("地址弹窗: ", "Fragment开始执法地址:" + address);
                    if (!address.equals("")) {
                        // A stop with no server id only updates the local row; with an id it first
                        // asks the server to close the record.
                        if (lawId.equals("")) {
                            stopLaw(1);
                        } else {
                            uploadEndLaw();
                        }
                    } else {
                        showCityPicker(2);
                        cityPicker.show();
                    }
                }
                break;
            // Only while a run is timing, the chronometer base, lawId and startTime travel with
            // the intent as the "time" extra.
            case R.id.rl_fragment_main1_enforcement_card://执法证
                Intent intent = new Intent(getActivity(), LawEnforcementCertificatesActivity.class);
                intent.putExtra("typeCard", 0);
                if (lawTimer.getVisibility() == View.VISIBLE)//计时器可见时
                    intent.putExtra("time", new LawTimeEntity(lawTimer.getBase(), lawId, startTime));
                startActivity(intent);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.fragment_main1, null);
        // The fragment registers with EventBus here, unless an earlier view already did, and
        // unregisters in onDestroy, so registration follows the fragment rather than its view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        permissions = PrefsUtil.getString2(getActivity(), "permissionsString");
        //获取设备屏幕参数
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // When width/height exceeds 0.6 the width used for scaling becomes height / 2; for example
        // 1200x1920 (0.625) scales as if 960 wide, while 1080x1920 (0.5625) keeps 1080.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        Log.e("屏幕: ", "高:" + height + "**宽:" + width);
        //如果获取到的是全面屏高宽
        if (((double) width / (double) height > 0.6))
            width = height / 2;

        //根据参数转换卡片为实际数值
        cardMarginTop = 200 * height / 1812;
        // Sizes scale from a 750-wide, 1812-tall reference with integer division; for 1080x1920,
        // cardMarginTop is 211, cardWidth 610, cardHeight 631 (keeping 424:439) and textSize 110.
        cardWidth = 424 * width / 750;
        cardHeight = 439 * cardWidth / 424;
        textSize = 77 * width / 750;
        sidePadding = 38 * width / 750;

        emblemWidth = 415 * width / 750;
        // Keeps the 415:18 aspect ratio; with width 1080, emblemWidth is 597 and emblemHeight 25.
        emblemHeight = 18 * emblemWidth / 415;

        ImageView guohui = (ImageView) rootView.findViewById(R.id.iv_fragment_main1_guohui);
        ImageView en = (ImageView) rootView.findViewById(R.id.iv_fragment_main1_en);
        TextView china = (TextView) rootView.findViewById(R.id.tv_fragment_main1_china);
        TextView card = (TextView) rootView.findViewById(R.id.tv_fragment_main1_card);
        rootView.findViewById(R.id.rl_fragment_main1_enforcement_card).setOnClickListener(this);
        startButton = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_main1_start_enforcement);
        startButton.setOnClickListener(this);
        lawTimer = (Chronometer) rootView.findViewById(R.id.tv_fragment_main1_law_time);
        hintText = (TextView) rootView.findViewById(R.id.tv_fragment_main1_vidible);
        startText = (TextView) rootView.findViewById(R.id.tv_fragment_main1_text);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/hayidasongjain3.ttf");
        china.setTypeface(typeface);
        card.setTypeface(typeface);


        // Casts assume these views sit directly inside a RelativeLayout in fragment_main1.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guohui.getLayoutParams();
        layoutParams.width = cardWidth;
        layoutParams.height = cardHeight;
        layoutParams.setMargins(0, cardMarginTop, 0, 0);
        guohui.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) en.getLayoutParams();
        layoutParams1.width = emblemWidth;
        layoutParams1.height = emblemHeight;
        en.setLayoutParams(layoutParams1);

        // Pixel units are used because textSize was already computed in screen pixels.
        china.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        card.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Location starts with every view creation; the previous client, if any, is stopped first.
        startLocation();
        return rootView;
    }

    //注销
    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so events stop arriving once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
        // Cancels unfinished start and end requests tagged with this fragment, so their callbacks
        // do not touch views after destruction.
        OkGo.getInstance().cancelTag(this);
        // locationClient was set by startLocation during onCreateView.
        locationClient.stop();
        locationClient = null;
        super.onDestroy();
    }

    //收到getAddress事件时重新开始定位
    @Subscribe
    public void onEvent(String id) {
        // Every String posted on the bus arrives here; only "getAddress" restarts location.
        if (id.equals("getAddress")) {
            startLocation();
        }
    }

    @Subscribe
    public void onEvent(LawTimeEntity timer) {
        // A null getStartLaw while no run is visible resumes that run with its id, start key and
        // base; a non-null one while a run is visible stops it locally without a server call.
        if (timer.getStartLaw() == null && lawTimer.getVisibility() == View.GONE) {
            startButton.setClickable(false);
            lawId = timer.getLawID();
            startTime = timer.getStartTime();
            startTimer(timer.getBaseLong());
        } else if (timer.getStartLaw() != null && lawTimer.getVisibility() == View.VISIBLE) {
            stopLaw(1);
        }
    }

    //定位的监听类
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Permission is checked on each result, so revoking it clears the address and the next
            // click opens the picker.
            if (LocationPermissionUtil.isLocationPermissionGranted(getActivity())) {
                //获取定位信息
                String locationResult = location.getAddrStr();
                Log.e("主页面获取定位信息: ", String.valueOf(locationResult));
                // A null or empty result keeps the previous address instead of clearing it.
                if (locationResult != null && !locationResult.equals("")) {
                    address = locationResult;
                }
            } else {
                // Clearing here sends the next start or stop through the city picker.
                address = "";
            }
        }
    }

}
