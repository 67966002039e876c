/*
 * Shows a paged list of matters fetched from the notes-list endpoint. It has two views: the
 * pending one (intent extra "type" 0) with a day-range filter and an add button, and the other one
 * with neither. Pull-to-refresh, a filter choice and an EventBus "matters" event all reset pageNum
 * to 1 and call fetchMatters, which replaces the list and rebuilds the adapter. Scrolling to the
 * end runs onLoadMore, which appends the next page to the same list. Both request paths read the
 * shared pageNum, dayFilter and status at the moment they run.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.Entity.MainEntity.MattersEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.list.MattersAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.MainTabBar;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MattersActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from the intent extra "type" (0 when absent) and sent as the "status" parameter; 0
     * selects the pending view in onCreate, and the value is also passed to MattersAdapter.
     */
    int status;
    /**
     * Page the next request asks for. It is reset to 1 before a full reload and advanced by one
     * after each page that arrives, so after the first load of page 1 it holds 2 and onLoadMore
     * asks for page 2.
     */
    int pageNum = 1;
    /**
     * Value sent as the "day" parameter: 3, 7 or 30 from the filter popup in the pending view, and
     * -1 in the other view, where the filter is hidden.
     */
    int dayFilter = 3;
    XRecyclerView recyclerView;
    TextView chooseText;
    private RelativeLayout chooseLayout;
    private ImageView addButton;
    MattersAdapter adapter;
    /**
     * Backing list of rows; fetchMatters swaps in a new list on each full load, and onLoadMore
     * appends to whichever list is current.
     */
    ArrayList<MattersEntity> matters;

    /**
     * Builds a fresh adapter over the current list and attaches it, so it must run again whenever
     * matters is replaced; a null list becomes an empty one so the adapter always gets a list.
     */
    private void initAdapter() {
        if (matters == null){
            matters = new ArrayList<>();
        }
        adapter = new MattersAdapter(matters, status);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can receive reload requests
        // for the whole life of the activity.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_matters);
        Intent intent = getIntent();
        status = intent.getIntExtra("type", 0);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView titleText = findViewById(R.id.tv_include_activity_title);

        chooseLayout = findViewById(R.id.rl_activity_matters_choose);
        chooseLayout.setOnClickListener(this);

        chooseText = findViewById(R.id.tv_activity_matters_choose);

        recyclerView = findViewById(R.id.xrv_activity_matters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        addButton = findViewById(R.id.iv_activity_matters_add);
        addButton.setOnClickListener(this);

        // Status 0 is the pending view: the add button and filter are shown, starting with a
        // three-day range; any other status hides both and sends day -1.
        if (status == 0) {
            addButton.setVisibility(View.VISIBLE);
            titleText.setText(MyApplication.context.getResources().getString(R.string.to_do_matters));
            dayFilter = 3;
            chooseLayout.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
            titleText.setText(MyApplication.context.getResources().getString(R.string.have_to_do_matters));
            dayFilter = -1;
            chooseLayout.setVisibility(View.GONE);
        }
        // Each bottom tab posts its index, 0 to 3, as an EventMainTitleEntity and closes this
        // activity, so the tab switch itself is left to whoever receives that event.
        MainTabBar.selectTab(this, 0);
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
        // The adapter is attached with an empty list before the first request, so the view has an
        // adapter while page 1 loads.
        initAdapter();
        fetchMatters();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page; fetchMatters then replaces the whole list
                // rather than appending.
                pageNum = 1;
                //请求网络获取数据
                fetchMatters();
            }

            @Override
            public void onLoadMore() {
                // Requests page pageNum with 30 rows, as fetchMatters does, and appends
                // the result.
                String token2 = PrefsUtil.getString2(MattersActivity.this, "token");
                // Tagged with this activity so OkGo can cancel the request by tag.
                OkGo.<String>post(ApiUrls.notesListUrl)
                        .headers("token", token2)
                        .params("title", "")
                        .params("day", dayFilter)
                        .params("status", status)
                        .params("pageNum", pageNum)
                        .params("pageSize", 30)
                        .tag(MattersActivity.this)
                        .execute(new StringCallback() {
                            @Override

                            public void onSuccess(Response<String> response) {
                                Log.e("onSuccess:", "MattersActivity: 待办列表++请求成功");
                                Log.e("请求code码: ", response.code() + "");
                                Log.e("所有请求的参数: ", response.getRawResponse() + "");
                                Log.e("是否成功: ", response.message() + "");
                                Log.e("请求成功后返回的信息: ", response.body() + "");
                                // A page counts only when the HTTP code and the body's statusCode
                                // are both 200; every other path still calls loadMoreComplete so
                                // the footer stops its loading state.
                                if (response.code() == 200) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.getInt("statusCode") == 200) {
                                            ArrayList<MattersEntity> MorematterList = new ArrayList<>();
                                            JSONArray jArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                            for (int i = 0; i < jArray.length(); i++) {
                                                // Each element is turned back into a JSONObject;
                                                // getString throws JSONException for a missing
                                                // field, which sends the whole page to the catch
                                                // below.
                                                JSONObject object = new JSONObject((jArray.get(i).toString()));
                                                MorematterList.add(new MattersEntity(
                                                        object.getString("id"),
                                                        object.getString("createTime"),
                                                        object.getString("updateTime"),
                                                        object.getString("title"),
                                                        object.getString("content"),
                                                        object.getString("userId"),
                                                        object.getString("status"),
                                                        object.getString("closingTime"),
                                                        object.getString("completeTime")));
                                            }
                                            // A non-empty page is appended and pageNum advances,
                                            // e.g. from 2 to 3 after page 2 arrives; an empty page
                                            // leaves pageNum unchanged, marks the list as having
                                            // no more rows and shows a toast.
                                            if (MorematterList.size() > 0) {
                                                matters.addAll(MorematterList);
                                                pageNum++;
                                                adapter.notifyDataSetChanged();
                                                MorematterList.clear();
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
                                recyclerView.loadMoreComplete();
                                Log.e("onError:", "MattersActivity: 待办列表++错误");
                            }
                        });
            }
        });
    }

    /**
     * Loads page pageNum with 30 rows under the current day and status filters and shows them in
     * place of the current list, with a loading dialog until the request ends. Callers set pageNum
     * to 1 first; on success pageNum becomes 2, so the next load-more asks for page 2.
     */
    final void fetchMatters() {
        showLoadingDialog();
        String token2 = PrefsUtil.getString2(MattersActivity.this, "token");
        OkGo.<String>post(ApiUrls.notesListUrl)
                .headers("token", token2)
                .params("title", "")
                .params("day", dayFilter)
                .params("status", status)
                .params("pageNum", pageNum)
                .params("pageSize", 30)
                .tag(MattersActivity.this)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "MattersActivity: 待办列表++请求成功");
                        Log.e("请求code码: ", response.code() + "");
                        Log.e("所有请求的参数: ", response.getRawResponse() + "");
                        Log.e("是否成功: ", response.message() + "");
                        Log.e("请求成功后返回的信息: ", response.body() + "");
                        // As in onLoadMore, both the HTTP code and statusCode must be 200; each
                        // failure branch still ends the refresh and hides the dialog, so neither
                        // stays on screen.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("statusCode") == 200) {
                                    // A new list is built rather than clearing the old one, which
                                    // is why initAdapter runs below to attach an adapter over it.
                                    matters = new ArrayList<>();
                                    JSONArray jArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject object = new JSONObject((jArray.get(i).toString()));
                                        matters.add(new MattersEntity(
                                                object.getString("id"),
                                                object.getString("createTime"),
                                                object.getString("updateTime"),
                                                object.getString("title"),
                                                object.getString("content"),
                                                object.getString("userId"),
                                                object.getString("status"),
                                                object.getString("closingTime"),
                                                object.getString("completeTime")));
                                    }
                                    initAdapter();
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                } else {
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                recyclerView.refreshComplete();
                                hideLoadingDialog();
                            }
                        }else {
                            recyclerView.refreshComplete();
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        recyclerView.refreshComplete();
                        hideLoadingDialog();
                        Log.e("onError:", "MattersActivity: 待办列表++错误");
                    }
                });
    }

    /**
     * Reloads from page 1 when another screen posts an EventBusEntity whose search string is
     * "matters", as MattersDetailsActivity does after completing an item; any other string is
     * ignored.
     */
    @Subscribe
    public void onEvent(EventBusEntity event) {
        if (event.getSearchString().equals("matters")) {
            pageNum = 1;
            fetchMatters();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.rl_activity_matters_choose:
                // Opens a popup under the filter label with three range options; the fourth
                // constructor argument makes the popup focusable.
                KeyboardUtils.hideSoftKeyboard(MattersActivity.this);
                final View PopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_choose, null);
                final PopupWindow popupWindow = new PopupWindow(PopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                final TextView threeText = PopupView.findViewById(R.id.tv_popupwindow_choose_three);
                final TextView sevenText = PopupView.findViewById(R.id.tv_popupwindow_choose_seven);
                final TextView monthText = PopupView.findViewById(R.id.tv_popupwindow_choose_month);
                threeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking an option sets dayFilter and the label, and reloads the list
                        // from the first page with it.
                        dayFilter = 3;
                        chooseText.setText(threeText.getText().toString());
                        pageNum = 1;
                        fetchMatters();
                        popupWindow.dismiss();
                    }
                });

                // The seven-day and month options follow the three-day pattern, using 7 and 30
                // days.
                sevenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dayFilter = 7;
                        chooseText.setText(sevenText.getText().toString());
                        pageNum = 1;
                        fetchMatters();
                        popupWindow.dismiss();
                    }
                });

                monthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dayFilter = 30;
                        chooseText.setText(monthText.getText().toString());
                        pageNum = 1;
                        fetchMatters();
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setTouchable(true);
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves every touch to the popup's normal handling.
                        return false;
                    }
                });
                popupWindow.setBackgroundDrawable(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small5_white));
                popupWindow.showAsDropDown(chooseText);
                break;
            case R.id.iv_activity_matters_add:
                startActivity(new Intent(MattersActivity.this, CreateMattersActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown by a request that has not returned, then stops
        // receiving EventBus events.
        hideLoadingDialog();
        EventBus.getDefault().unregister(this);
    }
}
