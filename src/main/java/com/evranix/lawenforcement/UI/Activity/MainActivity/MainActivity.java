/*
 * Hosts four bottom-tab pages in a pager and keeps the tab bar, the pager and the status bar
 * colour in step. On every resume it also checks for a newer app version and uploads locally
 * cached certificate showings and finished enforcement records. Tab changes can come from a tab
 * tap, from the pager reporting a new page, or from an EventMainTitleEntity posted on EventBus;
 * each one updates currentTab, and selecting tab 0 posts the string "getAddress". Uploads are sent
 * with OkGo using the stored token, and each cached SQLite row in law_my.db is deleted once the
 * server answers statusCode 200. For each kind of upload, a flag and a pending counter stop a
 * later resume from starting a second batch while the first is still waiting for replies.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.CustomView.NoScrollViewPager;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.Entity.MainEntity.LawRecordEntity;
import com.evranix.lawenforcement.Entity.MainEntity.ShowLawCardEntity;
import com.evranix.lawenforcement.Entity.TabEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.UI.jointlaw.MainFragment;
import com.evranix.lawenforcement.UI.fragments.LawEnforcementFragment;
import com.evranix.lawenforcement.UI.fragments.MineFragment;
import com.evranix.lawenforcement.UI.fragments.StatisticalFragment;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.AppInfo;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.LocationPermissionUtil;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered on the default EventBus from onCreate until onDestroy, so onEvent only receives posts
 * during that span.
 */
public class MainActivity extends BaseActivity {
    NoScrollViewPager viewPager;
    CommonTabLayout tabLayout;
    private String[] titles;

    /**
     * Both icon arrays are read by the same index as titles in onCreate. R.array.main_title
     * therefore must not have more than four entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] selectedIcons = {R.mipmap.home_sele, R.mipmap.joint_law_enforcement_sele, R.mipmap.statistical_sele, R.mipmap.my_sele};
    private int[] unselectedIcons = {R.mipmap.home, R.mipmap.joint_law_enforcement, R.mipmap.statistical, R.mipmap.my};

    /**
     * Filled once in onCreate. The order in which fragments are added fixes each tab's position,
     * and the pager adapter hands out these same instances by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    //当前显示的底部菜单
    int currentTab;

    private static final int RC_CAMERA_PERM = 1628;

    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void requirePermission() {
        //RECORD_AUDIO是录音权限
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        String[] perms1 = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (EasyPermissions.hasPermissions(this, perms1)) {
                Log.e("权限测试: ", "已开启权限");
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "需要权限", RC_CAMERA_PERM, perms1);
                // Runs straight after the dialog is requested, before the user answers, so this
                // log only shows that permissions were missing.
                Log.e("权限测试: ", "拒绝权限");
            }
        } else {
            if (EasyPermissions.hasPermissions(this, perms)) {
                Log.e("权限测试: ", "已开启权限");
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "需要权限", RC_CAMERA_PERM, perms);
                Log.e("权限测试: ", "拒绝权限");
            }
        }
    }

    /**
     * Forwarding the result to EasyPermissions is what triggers the re-call of requirePermission
     * after a grant; without this line that re-call never happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any component posts EventMainTitleEntity. EventBus keeps hold of this
        // activity until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // White suits tab 0, which is the page shown first.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(false)
                .init();

        viewPager = findViewById(R.id.vp_activity_main);
        tabLayout = findViewById(R.id.ctl_activity_main);

        // The request is asynchronous, so onCreate goes on building the tabs whatever the user
        // answers.
        requirePermission();

        //给底部菜单栏进行赋值
        titles = this.getResources().getStringArray(R.array.main_title);

        //将底部菜单布局加入列表
        fragments.add(new MainFragment());
        fragments.add(new LawEnforcementFragment());
        fragments.add(new StatisticalFragment());
        fragments.add(new MineFragment());

        for (int i = 0; i < titles.length; i++) {
            // Pairs title i with selected icon i and unselected icon i; for example, entry 0
            // becomes the home tab with home_sele and home.
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], unselectedIcons[i]));
        }

        final MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page within range of whichever page is
        // selected, so switching tabs never recreates a page's views.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTabData(tabEntities);
        // A tap moves the pager. When the position actually changes, the pager also fires
        // onPageSelected below, which repeats the status bar setup and, for tab 0, posts
        // getAddress again.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // currentTab is already updated before this block, so if setCurrentItem or the
                // status bar setup throws IllegalArgumentException, the exception is dropped and
                // currentTab keeps the new value.
                try {
                    viewPager.setCurrentItem(position);
                    // Tab 0 gets a white status bar and every other tab gets color_blue1;
                    // autoDarkModeEnable lets ImmersionBar pick icon colours that stay readable on
                    // each background.
                    if (position == 0) {
                        EventBus.getDefault().post("getAddress");
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(R.color.color_white)
                                .autoDarkModeEnable(true)
                                .fitsSystemWindows(false)
                                .init();
                    } else {
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(R.color.color_blue1)
                                .autoDarkModeEnable(true)
                                .fitsSystemWindows(false)
                                .init();
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        });
        /** 页面切换事件 */
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Runs for page changes made from code too, such as the one in onEvent, so the tab
                // highlight follows the pager.
                tabLayout.setCurrentTab(i);
                currentTab = i;
                if (i == 0) {
                    EventBus.getDefault().post("getAddress");
                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.color_white)
                            .autoDarkModeEnable(true)
                            .fitsSystemWindows(false)
                            .init();
                } else {
                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.color_blue1)
                            .autoDarkModeEnable(true)
                            .fitsSystemWindows(false)
                            .init();
                }
            }
        });

        // Starts on page 0, matching the white status bar set earlier.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMainTitleEntity entity) {
        int seleType = entity.getSeleType();
        currentTab = seleType;
        if (seleType == 0) {
            EventBus.getDefault().post("getAddress");
        }
        viewPager.setCurrentItem(seleType);
        tabLayout.setCurrentTab(seleType);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position. After the activity is recreated, the restored fragments are shown instead of the
     * new list entries.
     */
    final class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }

    /**
     * Static, so the value is shared by every MainActivity instance. The first back press sets it,
     * and exitHandler clears it 2000 ms later.
     */
    private static boolean isExitPending = false;

    @SuppressLint("HandlerLeak")
    Handler exitHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExitPending = false;
        }
    };

    /**
     * The db field is reopened and closed around each use below. databaseFilename is treated as a
     * directory that contains law_my.db.
     */
    LawDatabase lawDatabase = new LawDatabase();
    String userId;
    // Set while cached entries are being uploaded; the last response of a batch clears it
    boolean isSyncingCards = false;
    boolean isSyncingRecords = false;
    /**
     * Each counter is set to the batch size before any request is sent, and every callback path
     * decrements it exactly once. For a batch of 3, the third reply clears the matching flag,
     * whatever its outcome.
     */
    private int pendingCardUploads = 0;
    private int pendingRecordUploads = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press shows a toast and starts the 2-second window. A second press inside that
        // window finishes the activity and ends the process with System.exit(0). super.onKeyDown
        // is skipped for the back key, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExitPending) {
                isExitPending = true;
                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.again_exit_program), Toast.LENGTH_SHORT).show();
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
                System.exit(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground, so the version check, the getAddress post and
        // both syncs repeat each time.
        super.onResume();

        String updateToken = PrefsUtil.getString2(this, "token");
        OkGo.<String>post(ApiUrls.latestAppVersionUrl)
                .headers("token", updateToken)
                .params("type", 2)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("MainActivity: ", "是否需要强制更新++请求成功");
                        Log.e("请求成功后返回的信息: ", response.body() + "");
                        // A non-200 HTTP code ends the check silently, and the app carries on
                        // without opening an update screen.
                        if (response.code() != 200) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString and getInt throw JSONException when a key is missing,
                            // which ends the check in the catch block below.
                            if (jsonObject.getInt("statusCode") == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String address = data.getString("address");
                                String editionInfo = data.getString("editionInfo");
                                int editionNo = data.getInt("editionNo");
                                data.getString("forceEditionFlag");
                                int versionCode = AppInfo.getVersionCode(MainActivity.this);
                                Log.e("版本: ", "服务器版本" + versionCode);
                                Log.e("版本: ", "手机版本" + editionNo);
                                // Compares the installed versionCode with the server's editionNo.
                                // For example, installed 5 and server 6 opens AppUpdateActivity
                                // with editionInfo and address; installed 6 or higher stores 0
                                // under "appDownload".
                                if (versionCode < editionNo) {
                                    Intent intent = new Intent(MainActivity.this, AppUpdateActivity.class);
                                    intent.putExtra("version_info", editionInfo);
                                    intent.putExtra("address", address);
                                    startActivity(intent);
                                } else {
                                    PrefsUtil.putInt(MainActivity.this, "appDownload", 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("MainActivity: ", "是否需要强制更新++错误");
                        Log.e("请求成功后返回的信息: ", response.body() + "");
                    }
                });
        // Refreshes the home page whenever the activity resumes on tab 0.
        if (currentTab == 0) {
            EventBus.getDefault().post("getAddress");
        }

        // Both syncs are skipped entirely unless LocationPermissionUtil reports that location
        // permission is granted.
        if (LocationPermissionUtil.isLocationPermissionGranted(this)) {
            // Filters both tables and keys every delete. A null userId would be bound as the text
            // "null" through String.valueOf.
            userId = PrefsUtil.getString2(this, "userId");
            // A flag that is still set means replies from an earlier batch are outstanding, so
            // this resume starts no new card batch.
            if (!isSyncingCards) {
                isSyncingCards = true;
                ArrayList<ShowLawCardEntity> lawCardList = new ArrayList<>();
                // Flags value 0 is OPEN_READWRITE. Columns are read by index, so the order of the
                // show_card columns must match the ShowLawCardEntity constructor.
                lawDatabase.db = SQLiteDatabase.openDatabase(lawDatabase.databaseFilename + "/law_my.db", null, 0);
                Cursor cursor = lawDatabase.db.rawQuery("SELECT * FROM show_card WHERE userID = ?",
                        new String[]{String.valueOf(userId)});
                while (cursor.moveToNext()) {
                    lawCardList.add(new ShowLawCardEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                }
                cursor.close();
                lawDatabase.db.close();
                // An empty cache sends no requests, so the flag is cleared at once in the else
                // branch.
                if (lawCardList.size() > 0) {
                    pendingCardUploads = lawCardList.size();
                    for (int i = 0; i < lawCardList.size(); i++) {
                        // Only the last response still pending may reset the flag.
                        ShowLawCardEntity showLawCardEntity = lawCardList.get(i);
                        // Captured by the callback; showTime is later the key for deleting this
                        // row.
                        String finalShowTime = showLawCardEntity.getShowTime();
                        String finalShowAddress = showLawCardEntity.getShowAddress();

                        String saveToken = PrefsUtil.getString2(this, "token");
                        OkGo.<String>post(ApiUrls.certificateShowsUrl)
                                .headers("token", saveToken)
                                .params("showTime", finalShowTime)
                                .params("showAdress", finalShowAddress)
                                .tag(this)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e("onSuccess:", "MainActivity: 保存数据++请求成功");
                                        Log.e("请求成功后返回的信息: ", response.body() + "");
                                        if (response.code() != 200) {
                                            // Every exit path of this callback, whether HTTP
                                            // error, non-200 statusCode, JSON failure or onError,
                                            // resets the flag for the last pending response. Otherwise the
                                            // flag would stay set and later onResume calls would
                                            // never sync cards again.
                                            if (--pendingCardUploads == 0) {
                                                isSyncingCards = false;
                                            }
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            if (jsonObject.getInt("statusCode") == 200) {
                                                // The delete matches on userID and showTime, so any
                                                // other cached card with the same showTime is
                                                // removed along with this one.
                                                lawDatabase.db = SQLiteDatabase.openDatabase(lawDatabase.databaseFilename + "/law_my.db", null, 0);
                                                lawDatabase.db.execSQL("delete from show_card WHERE userID = ? and showTime=?",
                                                        new Object[]{String.valueOf(userId), String.valueOf(finalShowTime)});
                                                lawDatabase.db.close();

                                                if (--pendingCardUploads == 0) {
                                                    isSyncingCards = false;
                                                }
                                            } else {
                                                if (--pendingCardUploads == 0) {
                                                    isSyncingCards = false;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            // Malformed JSON also keeps the row cached, and only
                                            // the counter moves.
                                            e.printStackTrace();
                                            if (--pendingCardUploads == 0) {
                                                isSyncingCards = false;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        Log.e("onError:", "MainActivity: 保存数据++错误");
                                        // Network failures count toward the batch just like
                                        // replies do; otherwise the flag would never clear after
                                        // an error.
                                        if (--pendingCardUploads == 0) {
                                            isSyncingCards = false;
                                        }
                                    }
                                });
                    }
                } else {
                    isSyncingCards = false;
                }
            }

            if (!isSyncingRecords) {
                // Runs independently of the card sync above, with its own flag and counter.
                isSyncingRecords = true;
                ArrayList<LawRecordEntity> lawRecordList = lawDatabase.getLawRecords(userId);
                // A record still running has no end time yet; it stays until it is stopped.
                for (Iterator<LawRecordEntity> it = lawRecordList.iterator(); it.hasNext(); ) {
                    // A record with a null end time is dropped from this batch only; it stays in
                    // the database and is not counted in pendingRecordUploads.
                    if (it.next().getLawEndTime() == null) {
                        it.remove();
                    }
                }
                if (lawRecordList.size() > 0) {
                    // Uses the size after filtering, so only records that are actually sent are
                    // counted. For example, 3 stored records with 1 still running gives 2.
                    pendingRecordUploads = lawRecordList.size();
                    for (int i = 0; i < lawRecordList.size(); i++) {
                        LawRecordEntity lawRecordEntity = lawRecordList.get(i);

                        String recordToken = PrefsUtil.getString2(this, "token");
                        Log.e("保存执法记录: ", "开始时间:" + lawRecordEntity.getLawStartTime());
                        // Each finished record is sent with its start and end times and addresses
                        // in one request.
                        OkGo.<String>post(ApiUrls.saveOfflineLawShowUrl)
                                .headers("token", recordToken)
                                .params("lawTime", lawRecordEntity.getLawStartTime())
                                .params("lawAddress", lawRecordEntity.getStartAddress())
                                .params("endTime", lawRecordEntity.getLawEndTime())
                                .params("endAddress", lawRecordEntity.getEndAddress())
                                .tag(this)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e("onSuccess:", "MainActivity: 保存执法记录++请求成功");
                                        Log.e("请求成功后返回的信息: ", "保存执法记录::" + response.body());
                                        if (response.code() != 200) {
                                            if (--pendingRecordUploads == 0) {
                                                isSyncingRecords = false;
                                            }
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            if (jsonObject.getInt("statusCode") == 200) {
                                                // The reply must contain a data object. Without one,
                                                // getJSONObject throws, the catch block runs and the
                                                // record stays cached.
                                                jsonObject.getJSONObject("data");

                                                // The delete is keyed by userID and the start time
                                                // of the uploaded record, captured from the loop
                                                // variable.
                                                String lawStartTime = lawRecordEntity.getLawStartTime();
                                                lawDatabase.db = SQLiteDatabase.openDatabase(lawDatabase.databaseFilename + "/law_my.db", null, 0);
                                                lawDatabase.db.execSQL("delete from law_record WHERE userID = ? and lawStartTime=?",
                                                        new Object[]{String.valueOf(userId), String.valueOf(lawStartTime)});
                                                lawDatabase.db.close();

                                                if (--pendingRecordUploads == 0) {
                                                    isSyncingRecords = false;
                                                }
                                            } else {
                                                // A statusCode other than 200 keeps the record for
                                                // the next resume.
                                                if (--pendingRecordUploads == 0) {
                                                    isSyncingRecords = false;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            if (--pendingRecordUploads == 0) {
                                                isSyncingRecords = false;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        Log.e("onError:", "MainActivity: 保存执法记录++请求失败");
                                        // Failed requests release their share of the counter, so
                                        // the next resume can retry the whole remaining set.
                                        if (--pendingRecordUploads == 0) {
                                            isSyncingRecords = false;
                                        }
                                    }
                                });
                    }
                } else {
                    // Nothing finished to upload, so the flag is cleared straight away.
                    isSyncingRecords = false;
                }
            }
        }
    }
}
