/*
 * Shows notices from a POST to noticesListUrl, with the stored token sent as a header and a fixed
 * page size of 30. loadAnnouncements fetches page pageNum and replaces the whole list.
 * Pull-to-refresh and an EventBusEntity carrying "announcement" both reset pageNum to 1 and call
 * it. Load-more fetches the same URL and appends rows instead. Both paths share pageNum,
 * announcementList and adapter, and each of their result branches ends the spinner it started.
 * EventBus registration lasts from onCreate to onDestroy, and each of the four tab-bar buttons
 * posts an EventMainTitleEntity with its index and closes this screen.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.MainEntity.AnnouncementListEntity;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.list.AnnouncementListAdapter;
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
 * Paged notice list. Every page is requested with 30 entries.
 * pageNum always holds the number of the next page to request.
 */
public class AnnouncementListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reset to 1 by refresh and by the "announcement" event; raised by 1 after each first-page
     * load and after each load-more that returns rows.
     */
    int pageNum = 1;
    /**
     * A new list replaces this one on each successful first-page load, while load-more appends to
     * it in place. Because the adapter holds the list object, any replacement needs a new adapter.
     */
    ArrayList<AnnouncementListEntity> announcementList;
    AnnouncementListAdapter adapter;

    XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent receives events only while this activity
        // exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_announcement_list);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        findViewById(R.id.iv_activity_announcement_list_add).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_include_activity_title)).setText(getResources().getString(R.string.announcement_list));

        recyclerView = findViewById(R.id.xrv_activity_announcement_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Marks tab 0 as selected. Each tab container then posts its own index, 0 to 3, as an
        // EventMainTitleEntity and finishes this activity.
        MainTabBar.selectTab(AnnouncementListActivity.this, 0);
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

        // Sets an empty adapter first, so the list has an adapter while the first request is still
        // pending.
        initAdapter();
        loadAnnouncements();

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so loadAnnouncements fetches the first page again and replaces
                // everything shown.
                pageNum = 1;
                loadAnnouncements();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests page pageNum with 30 entries, appends the rows to the list
                // already on screen, and advances pageNum only when rows came back.
                String token = PrefsUtil.getString2(AnnouncementListActivity.this, "token");
                // Same URL, header and parameters as loadAnnouncements; only the handling of the
                // result differs.
                OkGo.<String>post(ApiUrls.noticesListUrl)
                        .headers("token", token)
                        .params("keyword", "")
                        .params("pageNum", pageNum)
                        .params("pageSize", 30)
                        .tag(AnnouncementListActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("onSuccess:", "AnnouncementListActivity: 公告列表++请求成功");
                                Log.e("请求code码: ", response.code() + "");
                                Log.e("所有请求的参数: ", response.getRawResponse() + "");
                                Log.e("是否成功: ", response.message() + "");
                                Log.e("请求成功后返回的信息: ", response.body() + "");

                                // Rows are parsed only when both the HTTP code and the body's
                                // statusCode are 200. Every other branch calls loadMoreComplete so
                                // the footer spinner stops, and leaves pageNum unchanged.
                                if (response.code() == 200) {
                                    try {
                                        JSONObject resultJsonObject = new JSONObject(response.body());
                                        if (resultJsonObject.getInt("statusCode") == 200) {
                                            ArrayList<AnnouncementListEntity> loadMoreList = new ArrayList<>();
                                            JSONObject dataJsonObject = resultJsonObject.getJSONObject("data");
                                            JSONArray rowsJsonArray = dataJsonObject.getJSONArray("result");
                                            for (int i = 0; i < rowsJsonArray.length(); i++) {
                                                // Each row is parsed again from its string form. If
                                                // any of the 16 fields is absent, getString throws
                                                // and the catch below runs. Because rows are
                                                // collected in the local loadMoreList, none of that
                                                // page is added.
                                                JSONObject nJsonObject = new JSONObject(rowsJsonArray.get(i).toString());
                                                loadMoreList.add(new AnnouncementListEntity(
                                                        nJsonObject.getString("id"),
                                                        nJsonObject.getString("createTime"),
                                                        nJsonObject.getString("updateTime"),
                                                        nJsonObject.getString("noticeImg"),
                                                        nJsonObject.getString("noticeTitle"),
                                                        nJsonObject.getString("noticeContent"),
                                                        nJsonObject.getString("noticeState"),
                                                        nJsonObject.getString("createUserId"),
                                                        nJsonObject.getString("publishUserId"),
                                                        nJsonObject.getString("effectiveTime"),
                                                        nJsonObject.getString("endTime"),
                                                        nJsonObject.getString("deptId"),
                                                        nJsonObject.getString("isPublish"),
                                                        nJsonObject.getString("noticeType"),
                                                        nJsonObject.getString("isTop"),
                                                        nJsonObject.getString("readCount")
                                                ));
                                            }

                                            // Example: with pageNum 2 and 30 rows returned, the
                                            // rows are appended and pageNum becomes 3. With 0
                                            // rows, setNoMore(true) stops further load-more calls,
                                            // a toast is shown and pageNum stays 2.
                                            if (loadMoreList.size() > 0) {
                                                announcementList.addAll(loadMoreList);
                                                pageNum++;
                                                adapter.notifyDataSetChanged();
                                                // addAll has already copied the element references
                                                // into announcementList, so clearing the local list
                                                // leaves the shown rows intact.
                                                loadMoreList.clear();
                                                recyclerView.loadMoreComplete();
                                            } else {
                                                recyclerView.setNoMore(true);
                                                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            recyclerView.loadMoreComplete();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        recyclerView.loadMoreComplete();
                                    }
                                } else {
                                    recyclerView.loadMoreComplete();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // pageNum is not advanced on a failure, so the next load-more asks
                                // for the same page again.
                                recyclerView.loadMoreComplete();
                                Log.e("onError:", "AnnouncementListActivity: 公告列表++错误");
                            }
                        });
            }
        });
    }

    /**
     * Shows the loading dialog. Every result branch hides it and calls refreshComplete, so neither
     * the dialog nor the pull-to-refresh header stays on screen.
     */
    final void loadAnnouncements() {
        showLoadingDialog();
        String token = PrefsUtil.getString2(AnnouncementListActivity.this, "token");
        OkGo.<String>post(ApiUrls.noticesListUrl)
                .headers("token", token)
                .params("keyword", "")
                .params("pageNum", pageNum)
                .params("pageSize", 30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "AnnouncementListActivity: 公告列表++请求成功");
                        Log.e("请求code码: ", response.code() + "");
                        Log.e("所有请求的参数: ", response.getRawResponse() + "");
                        Log.e("是否成功: ", response.message() + "");
                        Log.e("请求成功后返回的信息: ", response.body() + "");

                        if (response.code() == 200) {
                            try {
                                JSONObject resultJsonObject = new JSONObject(response.body());
                                if (resultJsonObject.getInt("statusCode") == 200) {
                                    // A new list each time. The previous rows are dropped, and an
                                    // empty page leaves the screen empty.
                                    announcementList = new ArrayList<>();
                                    JSONObject dataJsonObject = resultJsonObject.getJSONObject("data");
                                    JSONArray rowsJsonArray = dataJsonObject.getJSONArray("result");
                                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                                        JSONObject nJsonObject = new JSONObject(rowsJsonArray.get(i).toString());
                                        announcementList.add(new AnnouncementListEntity(
                                                nJsonObject.getString("id"),
                                                nJsonObject.getString("createTime"),
                                                nJsonObject.getString("updateTime"),
                                                nJsonObject.getString("noticeImg"),
                                                nJsonObject.getString("noticeTitle"),
                                                nJsonObject.getString("noticeContent"),
                                                nJsonObject.getString("noticeState"),
                                                nJsonObject.getString("createUserId"),
                                                nJsonObject.getString("publishUserId"),
                                                nJsonObject.getString("effectiveTime"),
                                                nJsonObject.getString("endTime"),
                                                nJsonObject.getString("deptId"),
                                                nJsonObject.getString("isPublish"),
                                                nJsonObject.getString("noticeType"),
                                                nJsonObject.getString("isTop"),
                                                nJsonObject.getString("readCount")
                                        ));
                                    }
                                    // Needed because announcementList is now a new object, while
                                    // the previous adapter still points at the old list.
                                    initAdapter();
                                    // Runs even when the page had no rows. Example: after page 1
                                    // loads, pageNum is 2, so the first load-more asks for page 2.
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                } else {
                                    // A statusCode other than 200 leaves the current list and
                                    // pageNum as they were.
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                recyclerView.refreshComplete();
                                hideLoadingDialog();
                            }
                        } else {
                            recyclerView.refreshComplete();
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure the list and pageNum stay unchanged; only
                        // the header and dialog are cleared.
                        recyclerView.refreshComplete();
                        hideLoadingDialog();
                        Log.e("onError:", "AnnouncementListActivity: 公告列表++错误");
                    }
                });
    }

    /**
     * Creates the list if it is still null, so the adapter never gets null. It then builds and
     * sets a fresh adapter on every call.
     */
    private void initAdapter() {
        if (announcementList == null)
            announcementList = new ArrayList<>();
        adapter = new AnnouncementListAdapter(announcementList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The return button closes this screen, and the add button opens
        // CreateAnnouncementActivity. Opening it does not reload this list; a reload happens only
        // through onEvent or pull-to-refresh.
        switch (v.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.iv_activity_announcement_list_add:
                startActivity(new Intent(AnnouncementListActivity.this, CreateAnnouncementActivity.class));
                break;
        }
    }

    /** A sent notice ("announcement") reloads the list from page one. */
    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Events with any other search string are ignored.
        if (event.getSearchString().equals("announcement")) {
            pageNum = 1;
            loadAnnouncements();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this finished activity. The dialog is also
        // hidden in case a request was still pending when the screen closed.
        EventBus.getDefault().unregister(this);
        hideLoadingDialog();
    }

}
