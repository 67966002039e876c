/*
 * Shows law enforcement records in a paged, pull-to-refresh XRecyclerView, fetching 30 records per
 * request from ApiUrls.lawShowsUrl with the stored token and a lawAddress filter taken from
 * searchText. A full load (loadRecords, run when the view is created, on pull-down refresh and on
 * each EventBus search event) replaces the list and rebuilds the adapter. Swiping up at the end
 * (onLoadMore) appends the next page to the same list. pageNum holds the next page to request, and
 * loadGeneration lets a load-more reply that arrives after a newer full load be dropped. All
 * requests are tagged with the fragment so onDestroy can cancel them.
 */
package com.evranix.lawenforcement.UI.jointlaw;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.Entity.MainEntity.ShowRecordEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.fragments.LoadingFragment;
import com.evranix.lawenforcement.list.ShowRecordAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执法记录
 */
public final class LawEnforcementRecordFragment extends LoadingFragment {

    XRecyclerView recyclerView;

    /**
     * Next page to request, starting at 1; a successful full load or a non-empty load-more raises
     * it by one, and refresh or a search sets it back to 1 before reloading.
     */
    int pageNum = 1;

    /**
     * Counts full loads started by loadRecords; a load-more reply from an older count is ignored.
     */
    int loadGeneration;

    /**
     * lawAddress filter sent with every request; empty until an EventBusEntity supplies a search
     * string.
     */
    String searchText = "";

    /**
     * Items shown by the adapter; a full load replaces this list object, while load-more appends
     * to it in place.
     */
    ArrayList<ShowRecordEntity> records;

    ShowRecordAdapter adapter;

    /**
     * The adapter is built over the current records object, so it must be rebuilt whenever
     * loadRecords swaps in a new list; on first creation records is still null, so an empty list
     * is made and the view has an adapter before any reply.
     */
    private void setupAdapter() {
        if (records == null) {
            records = new ArrayList<>();
        }
        adapter = new ShowRecordAdapter(records);
        recyclerView.setAdapter(adapter);
    }

    void loadRecords() {
        // Raised before the request is sent, so a load-more already in flight sees a different
        // count when it replies and discards its page.
        loadGeneration++;
        //"pageNum" -> 页数
        //"pageSize" -> 一页中的条目数
        String token = PrefsUtil.getString2(getActivity(), "token");
        OkGo.<String>get(ApiUrls.lawShowsUrl)//
                .headers("token", token)//
                .params("lawAddress", searchText)//
                .params("pageNum", pageNum)//
                .params("pageSize", 30)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e("onSuccess:", "LawEnforcementRecordFragment: 执法记录++请求成功");
                        Log.e("请求code码: ", "" + response.code());
                        ////获取请求的所有参数
                        Log.e("所有请求的参数: ", "" + response.getRawResponse());
                        ////返回请求是否成功
                        Log.e("是否成功: ", "" + response.message());
                        ////返回请求成功后返回的信息
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        // Both the HTTP code and the body's statusCode must be 200; every other
                        // outcome, including a JSONException, still calls refreshComplete so the
                        // refresh header stops and the old list stays on screen.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("statusCode") == 200) {
                                    // A fresh list means the fetched page replaces all earlier
                                    // records instead of being added to them.
                                    records = new ArrayList<>();
                                    JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray_list = jsonObject_data.getJSONArray("list");
                                    for (int i = 0; i < jsonArray_list.length(); i++) {
                                        // Each element is turned into text and parsed again into
                                        // its own object; getString throws if any of the eight
                                        // fields is absent, which abandons the whole page.
                                        JSONObject array_propertys = new JSONObject(jsonArray_list.get(i).toString());
                                        ShowRecordEntity showRecordEntity = new ShowRecordEntity(array_propertys.getString("id"), array_propertys.getString("createTime"), array_propertys.getString("updateTime"), array_propertys.getString("lawTime"), array_propertys.getString("lawAddress"), array_propertys.getString("userId"), array_propertys.getString("endTime"), array_propertys.getString("endAddress"));
                                        records.add(showRecordEntity);
                                    }
                                    setupAdapter();
                                    // After page 1 loads, pageNum becomes 2, the page the next
                                    // load-more will ask for.
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                } else {
                                    recyclerView.refreshComplete();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                recyclerView.refreshComplete();
                            }
                        } else {
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        recyclerView.refreshComplete();
                        Log.e("onError:", "LawEnforcementRecordFragment: 执法记录++错误");
                    }
                });
    }

    ////使页面刷新的标志
    @Subscribe
    public void onEvent(EventBusEntity e) {
        // A search restarts paging and runs a full load with the new filter, which also raises
        // loadGeneration.
        searchText = e.getSearchString();
        pageNum = 1;
        loadRecords();
    }

    //获取该方法创建的View
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_law_enforcement_record, null);
        recyclerView = rootView.findViewById(R.id.xrv_fragment_law_enforcement_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        /**
         * 订阅
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupAdapter();
        loadRecords();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新
            @Override
            public void onRefresh() {
                // Pull-down refresh starts again from page 1 through the same full-load path.
                pageNum = 1;
                loadRecords();
            }

            //上滑加载更多
            @Override
            public void onLoadMore() {
                // Records the full-load count when the request starts; the reply compares it to
                // detect a refresh or search that began in the meantime.
                final int generation = loadGeneration;
                String token = PrefsUtil.getString2(getActivity(), "token");
                OkGo.<String>get(ApiUrls.lawShowsUrl)//
                        .headers("token", token)//
                        .params("lawAddress", searchText)//
                        .params("pageNum", pageNum)//
                        .params("pageSize", 30)//
                        .tag(LawEnforcementRecordFragment.this)//
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                Log.e("onSuccess:", "LawEnforcementRecordFragment: 执法记录++请求成功");
                                Log.e("请求code码: ", "" + response.code());
                                ////获取请求的所有参数
                                Log.e("所有请求的参数: ", "" + response.getRawResponse());
                                ////返回请求是否成功
                                Log.e("是否成功: ", "" + response.message());
                                ////返回请求成功后返回的信息
                                Log.e("请求成功后返回的信息: ", "" + response.body());
                                // Same two-level status check as a full load, but each failure
                                // path calls loadMoreComplete so the footer stops loading.
                                if (response.code() == 200) {
                                    try {

                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.getInt("statusCode") == 200) {
                                            ArrayList<ShowRecordEntity> subs = new ArrayList<>();
                                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                            JSONArray jsonArray_list = jsonObject_data.getJSONArray("list");

                                            for (int i = 0; i < jsonArray_list.length(); i++) {
                                                JSONObject array_propertys = new JSONObject(jsonArray_list.get(i).toString());
                                                ShowRecordEntity showRecordEntity = new ShowRecordEntity(array_propertys.getString("id"), array_propertys.getString("createTime"), array_propertys.getString("updateTime"), array_propertys.getString("lawTime"), array_propertys.getString("lawAddress"), array_propertys.getString("userId"), array_propertys.getString("endTime"), array_propertys.getString("endAddress"));
                                                subs.add(showRecordEntity);
                                            }

                                            // Example: load-more asks for page 3, then the user
                                            // refreshes; loadGeneration has risen, so this page
                                            // belongs to the replaced list and is only
                                            // acknowledged, leaving pageNum as the refresh set it.
                                            if (generation != loadGeneration) {
                                                recyclerView.loadMoreComplete();
                                            } else if (subs.size() > 0) {
                                                // Appends into the same list the current adapter
                                                // holds, so notifyDataSetChanged is enough here,
                                                // unlike a full load.
                                                records.addAll(subs);
                                                pageNum++;
                                                adapter.notifyDataSetChanged();
                                                subs.clear();
                                                recyclerView.loadMoreComplete();
                                            } else {
                                                // An empty page is taken as the end of the data: the
                                                // footer switches to its no-more state, pageNum is
                                                // left unchanged, and a toast is shown through the
                                                // application context.
                                                recyclerView.setNoMore(true);
                                                Context context = MyApplication.context;
                                                Toast.makeText(context, context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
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
                                recyclerView.loadMoreComplete();
                                Log.e("onError:", "LawEnforcementRecordFragment: 执法记录++错误");
                            }
                        });
            }
        });
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this fragment, which covers both full loads
        // and load-more requests.
        OkGo.getInstance().cancelTag(this);
        this.hideLoading();
        /**
         * 销毁订阅
         */
        EventBus.getDefault().unregister(this);
    }
}
