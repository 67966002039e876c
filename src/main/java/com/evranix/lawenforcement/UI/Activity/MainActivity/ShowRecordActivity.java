/*
 * Lists show records, filtered by the address typed in the search box and fetched 30 per page from
 * the same endpoint with the stored token. loadRecords handles the first load, pull-to-refresh and
 * search: it swaps in a fresh list, rebuilds the adapter through setupAdapter and closes the
 * refresh and loading indicators. onLoadMore appends the next page to the same records list and
 * notifies the existing adapter. Both paths share pageNum and records, so refresh and search must
 * reset pageNum to 1 before calling loadRecords. The four bottom tabs each post their index on the
 * default EventBus and close this screen.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.Entity.MainEntity.ShowRecordEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.list.ShowRecordAdapter2;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.MainTabBar;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出示记录
 */

public class ShowRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab index from the intent extra "jumpPage", 0 when absent, and used only to mark the
     * selected tab.
     */
    private int jumpPage;
    private TextView titleView;
    EditText searchEditText;
    private TextView searchView;
    XRecyclerView recyclerView;
    /**
     * Stays null until setupAdapter runs. It is replaced wholesale by each successful loadRecords
     * and grown in place by onLoadMore.
     */
    ArrayList<ShowRecordEntity> records;
    ShowRecordAdapter2 adapter;
    /**
     * Next page to request, starting at 1. Each successful load advances it, and refresh and
     * search reset it to 1. Example: the first load asks for page 1 with 30 rows and leaves it at
     * 2, then scrolling to the end asks for page 2 with 30 rows.
     */
    int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpPage = getIntent().getIntExtra("jumpPage", 0);
        // Feature id 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
        // because window features cannot be changed once content is set.
        getDelegate().requestWindowFeature(1);
        // Reuses the list layout that SpecificationFileActivity also uses, with the title bar,
        // search box and XRecyclerView.
        setContentView(R.layout.activity_my_authority);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_include_activity_title);
        titleView.setText(MyApplication.context.getResources().getString(R.string.show_me_your_record));
        searchEditText = (EditText) findViewById(R.id.et_include_search_layout);
        searchView = (TextView) findViewById(R.id.tv_include_search_layout);
        searchView.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.xev_activity_my_authority);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MainTabBar.selectTab(this, jumpPage);
        // Tabs 1 to 4 post EventMainTitleEntity with indexes 0 to 3 in order, then finish this
        // screen.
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
        // The adapter is set up before the first request, so the list is bound and records is
        // non-null while the reply is pending.
        setupAdapter();
        loadRecords();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // start again from the first page
            @Override
            public void onRefresh() {
                // Starts from page 1 again. loadRecords then replaces the whole list, so rows
                // appended by earlier load-more calls are dropped.
                pageNum = 1;
                loadRecords();
            }

            // append the next page
            @Override
            public void onLoadMore() {
                // Sends the same query as loadRecords, but with the current pageNum. The filter is
                // read from the search box at this moment, so text typed without pressing search
                // is used here.
                final String TAG = "ShowRecordActivity: ";
                OkGo.<String>get(ApiUrls.certificateShowsUrl)
                        .headers("token", PrefsUtil.getString2(ShowRecordActivity.this, "token"))
                        .params("showAdress", searchEditText.getText().toString())
                        .params("pageNum", pageNum)
                        .params("pageSize",30)
                        .tag(ShowRecordActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                recyclerView.loadMoreComplete();
                                Log.e("onError:", TAG + "出示记录++错误");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("onSuccess:", TAG + "出示记录++请求成功");
                                Log.e("请求code码: ", "" + response.code());
                                Log.e("所有请求的参数: ", "" + response.getRawResponse());
                                Log.e("是否成功: ", "" + response.message());
                                Log.e("请求成功后返回的信息: ", "" + response.body());
                                // Both the HTTP code and the statusCode field in the body must be
                                // 200. Any other value, or a body without data.list, only calls
                                // recyclerView.loadMoreComplete() and changes nothing else.
                                if (response.code() == 200) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.getInt("statusCode") == 200) {
                                            ArrayList<ShowRecordEntity> moreRecords = new ArrayList<>();
                                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each element is re-parsed from its string form.
                                                // getString throws on any missing field, so the
                                                // whole page is dropped. Example: if the 12th of 30
                                                // rows lacks userId, nothing is appended and pageNum
                                                // stays the same.
                                                JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                                                ShowRecordEntity record = new ShowRecordEntity(
                                                        obj.getString("id"),
                                                        obj.getString("createTime"),
                                                        obj.getString("updateTime"),
                                                        obj.getString("showTime"),
                                                        obj.getString("showAdress"),
                                                        obj.getString("userId"),
                                                        ""+"",
                                                        ""+"");
                                                moreRecords.add(record);
                                            }
                                            // An empty page stops further load-more calls and
                                            // shows the no-more-data toast without advancing
                                            // pageNum. A non-empty page is appended and advances
                                            // pageNum by one.
                                            if (moreRecords.size()>0) {
                                                records.addAll(moreRecords);
                                                pageNum++;
                                                // notify the adapter's observers that the data changed
                                                adapter.notifyDataSetChanged();
                                                // addAll has already copied the element references
                                                // into records, so clearing this temporary list
                                                // leaves the shown rows intact.
                                                moreRecords.clear();
                                                recyclerView.loadMoreComplete();
                                            }else {
                                                recyclerView.setNoMore(true);
                                                Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            recyclerView.loadMoreComplete();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        recyclerView.loadMoreComplete();
                                    }
                                }else {
                                    recyclerView.loadMoreComplete();
                                }
                            }
                        });
            }
        });
    }
    /**
     * Creates the list only if it is null, then binds a new adapter over whatever records
     * currently refers to. onLoadMore's notifyDataSetChanged relies on that binding.
     */
    private void setupAdapter() {
        if (records == null) {
            records = new ArrayList<>();
        }
        adapter = new ShowRecordAdapter2(records);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Every outcome ends with refreshComplete and hideLoadingDialog, which balances the
     * showLoadingDialog here: on error, on either statusCode branch, on a non-200 HTTP code and
     * after a JSONException.
     */
    final void loadRecords() {
        showLoadingDialog();
        final String TAG = "ShowRecordActivity: ";
        String token = PrefsUtil.getString2(this, "token");
        OkGo.<String>get(ApiUrls.certificateShowsUrl)
                .headers("token", token)
                .params("showAdress", searchEditText.getText().toString())
                .params("pageNum", pageNum)
                .params("pageSize",30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        recyclerView.refreshComplete();
                        hideLoadingDialog();
                        Log.e("onError:", TAG + "出示记录++错误");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", TAG + "出示记录++请求成功");
                        Log.e("请求code码: ", "" + response.code());
                        Log.e("所有请求的参数: ", "" + response.getRawResponse());
                        Log.e("是否成功: ", "" + response.message());
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("statusCode") == 200) {
                                    // A new list replaces the old one, so a successful page 1
                                    // discards every earlier row. An empty result still rebinds an
                                    // empty list and moves pageNum from 1 to 2.
                                    records = new ArrayList<>();
                                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                                        ShowRecordEntity record = new ShowRecordEntity(
                                                obj.getString("id"),
                                                obj.getString("createTime"),
                                                obj.getString("updateTime"),
                                                obj.getString("showTime"),
                                                obj.getString("showAdress"),
                                                obj.getString("userId"),
                                                ""+"",
                                                ""+"");
                                        records.add(record);
                                    }
                                    // Must follow the parse loop. The adapter is rebuilt over the
                                    // new list, so later appends in onLoadMore reach the adapter
                                    // being displayed.
                                    setupAdapter();
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                    // Returning here skips the shared cleanup at the end, so the
                                    // indicators are closed only once.
                                    return;
                                }else {
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached only for an HTTP code other than 200, or after a JSONException
                        // during parsing.
                        recyclerView.refreshComplete();
                        hideLoadingDialog();
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog that loadRecords opened whose reply has not arrived before the
        // screen is destroyed.
        hideLoadingDialog();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.tv_include_search_layout:
                // Searching requires non-empty text. It resets to page 1, reloads and hides the
                // keyboard. With an empty box the button only shows a prompt toast, but
                // pull-to-refresh still sends whatever text the box holds.
                if (searchEditText.getText().toString().length()>0) {
                    pageNum = 1;
                    loadRecords();
                    KeyboardUtils.hideSoftKeyboard(this);
                }else {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_your_search), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
