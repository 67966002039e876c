/*
 * Shows a paged list of joint law-enforcement records in a pull-to-refresh XRecyclerView. It picks
 * one of three request modes from substring tests on the stored permissionsString: audit ("14"),
 * creator ("4") or ordinary officer. A fresh load (first view, pull-down, search, emptied search
 * box, filter choice or a "refresh" bus event) posts keyword, statusFilter and paging, then
 * replaces entities and rebuilds the adapter. Load-more appends the next page to that same list.
 * Each good page body is cached under URL + keyword + filter + userId + pageNum and replayed on
 * network failure, and a shared sequence counter drops replies from superseded loads.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.JointLawEntity.JointLawEnforcementListEntity;
import com.evranix.lawenforcement.Helpter.cache.CacheHelper;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.CreateJointLawEnforcementActivity;
import com.evranix.lawenforcement.adapter.JointLawEnforcementAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联合执法列表
 */
public final class LawEnforcementFragment extends LoadingFragment implements View.OnClickListener {
    /**
     * The inflated layout, built in onCreateView and returned from it; every view below is looked
     * up inside it.
     */
    private View rootView;
    private TextView searchButton;
    /**
     * Its text is posted as keyword by every load and is also part of every cache key, where it is
     * read again when each reply arrives rather than when the request left.
     */
    EditText searchInput;
    /**
     * Pull-down runs onRefresh and pull-up runs onLoadMore on the listener set in onCreateView;
     * each reply path ends the matching indicator with refreshComplete or loadMoreComplete.
     */
    XRecyclerView recyclerView;
    /**
     * The rows on screen. A fresh load builds a new list, assigns it here and then calls
     * setupAdapter so the adapter wraps that list; load-more only appends to it. The adapter and
     * this field must refer to the same list object, or appended rows would not be shown.
     */
    ArrayList<JointLawEnforcementListEntity> entities;
    /**
     * Replaced by setupAdapter on each fresh load; load-more calls notifyDataSetChanged on it
     * after appending to entities.
     */
    JointLawEnforcementAdapter adapter;
    private TextView screeningButton;
    /**
     * Read once in onCreateView. Every branch tests contains("14") before contains("4"), because
     * any string holding "14" also holds "4": "3,14" selects audit mode, "1,4" or "24" falls
     * through to creator mode, and a string with no 4 at all gets officer mode.
     */
    String permissionsString;
    private TextView createButton;
    /**
     * The next page to request, starting at 1. A successful page moves it on by one, so after the
     * first load it is 2, and fresh loads set it back to 1 before calling a loader. With 65 rows
     * and pageSize 30: page 1 gives 30 (pageNum 2), page 2 gives 30 (pageNum 3), page 3 gives 5
     * (pageNum 4), page 4 gives none, which shows the no-more footer and leaves pageNum at 4.
     */
    int pageNum = 1;
    /**
     * Posted as enforcementState and appended to every cache key. The all entry sets it to the
     * empty string and the popup's other entries set "0" to "4"; search, refresh, the bus event
     * and clearing the box all keep the current value.
     */
    String statusFilter = "";

    /**
     * Counts fresh list loads, so that only the response of the latest one is applied.
     */
    private int jointLawLoadSeq;

    /**
     * Fires on every edit, but only afterTextChanged acts, and only when the box has become empty,
     * so typing itself sends no request; the search button does that.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Emptying the box returns to page 1 with an empty keyword: the adapter is rebuilt for the
        // mode over the current entities list and the mode's loader runs. statusFilter is left as
        // it was, so a chosen filter stays in force.
        @Override
        public void afterTextChanged(Editable s) {
            //如果搜索框内容被清除成0时：用户手动清除输入框时，执行查询操作
            if (searchInput.getText().toString().length() == 0) {
                pageNum = 1;
                if (permissionsString.contains("14")) {
                    Log.e("onEvent: ", "onCreateViewpermissionsString = 4");
                    // Audit mode uses type 1 here, the same type loadAuditList rebuilds the
                    // adapter with.
                    setupAdapter(1);
                    loadAuditList();
                    //联合执法管理
                } else if (permissionsString.contains("4")) {
                    //执法检查创建人权限
                    setupAdapter(0);
                    // Creator mode renders rows with adapter type 0; audit and officer modes both
                    // use type 1.
                    loadJointLawList();
                } else {
                    //普通版功能
                    Log.e("onEvent: ", "onCreateView+ permissionsString=其他");
                    setupAdapter(1);
                    loadCommonList();
                }
            }
        }
    };

    /**
     * Wraps the current entities list in a new JointLawEnforcementAdapter of the given type and
     * installs it, creating an empty list only if none exists yet. Because the adapter receives
     * this list object, loaders must assign entities before calling here, and load-more must
     * append to that same object rather than replace it.
     */
    private void setupAdapter(int type) {
        if (entities == null) {
            entities = new ArrayList<>();
        }
        adapter = new JointLawEnforcementAdapter(entities, type, LawEnforcementFragment.this);
        // Installing a new adapter makes the RecyclerView rebind from the start of the list, so a
        // fresh load shows page one from the top.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取联合执法+创建人列表
     */
    void loadJointLawList() {
        // The token goes into a header and userId into a parameter; both are read from PrefsUtil
        // on every call, so each load uses what is stored at that moment.
        final String token = PrefsUtil.getString2(getActivity(), "token");
        final String userId = PrefsUtil.getString2(getActivity(), "userId");
        Log.e("getJointLawList: ", "***" + searchInput.getText().toString() + "***" + "userId:" + userId);
        // Pre-increment gives this request a number no earlier request has. If a refresh starts
        // load 1 and a filter tap starts load 2 before load 1 answers, load 1's reply finds 1 != 2
        // and is dropped, so the older page cannot overwrite the newer one.
        final int loadSeq = ++jointLawLoadSeq;
        // Asks for page pageNum with 30 rows per page. The tag is the fragment, which is what
        // onDestroy's cancelTag matches.
        OkGo.<String>post(ApiUrls.jointLawListUrl)
                .headers("token", token)
                .params("keyword", searchInput.getText().toString())
                .params("enforcementState", statusFilter)
                .params("userId", userId)
                .params("pageNum", pageNum)
                .params("pageSize", 30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "LawEnforcementFragment: 联合执法列表++请求成功");
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        // A stale reply returns before touching entities, pageNum or the cache,
                        // and leaves ending the refresh indicator to the newer load that
                        // superseded it.
                        if (loadSeq != jointLawLoadSeq) {
                            return;
                        }
                        // response.code() is the HTTP status; the body's own statusCode is checked
                        // separately below. A non-200 HTTP reply here only stops the indicator and
                        // does not fall back to the cache.
                        if (response.code() == 200) {
                            try {
                                // The raw body is cached only when its statusCode is 200, so an
                                // error body never replaces a stored page. The key is the URL +
                                // keyword + statusFilter + userId + pageNum, read when the
                                // response arrives, not when the request was sent. pageNum is read
                                // before it is advanced below. With keyword "abc", filter "1",
                                // userId "7" and pageNum 2 the key is jointLawListUrl + "abc172".
                                String json = response.body();
                                //缓存联合执法列表-创建人
                                String url = ApiUrls.jointLawListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                JSONObject jsonObject = new JSONObject(json);
                                // Only a body whose statusCode is 200 is stored and parsed; any
                                // other value leaves the shown rows and pageNum as they were and
                                // just stops the indicator.
                                if (jsonObject.getInt("statusCode") == 200) {
                                    // The returned instance is not used; the static put below
                                    // follows this call.
                                    CacheHelper.getInstance(getActivity());
                                    CacheHelper.put(url, json);
                                    //操作集合
                                    entities = new ArrayList<>();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // 获取记录
                                    JSONArray result = data.getJSONArray("result");
                                    // 遍历记录
                                    for (int i = 0; i < result.length(); i++) {
                                        Object o = result.get(i);
                                        // Each element is turned back into text and parsed again
                                        // as its own object, then its 17 fields are read as
                                        // strings in the constructor's order.
                                        JSONObject object = new JSONObject(o.toString());
                                        entities.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                object.getString("createTime"),
                                                object.getString("updateTime"),
                                                object.getString("publishUserId"),
                                                object.getString("enforcementTitle"),
                                                object.getString("enforcementDeptIds"),
                                                object.getString("enforcementUserIds"),
                                                object.getString("enforcementStartTime"),
                                                object.getString("enforcementEndTime"),
                                                object.getString("enforcementArea"),
                                                object.getString("enforcementFile"),
                                                object.getString("enforcementState"),
                                                object.getString("enforcementDeptList"),
                                                object.getString("enforcementUserList"),
                                                object.getString("enforcementStartDate"),
                                                object.getString("enforcementEndDate"),
                                                object.getString("enforcementCreateTime")));
                                    }

                                    //点击查询后，收起软键盘
                                    KeyboardUtils.hideSoftKeyboard(getActivity());
                                    // Rebuilding binds the adapter to the list just built; without
                                    // it the screen would keep showing the previous list.
                                    setupAdapter(0);
                                    // Advances even when result was empty; only load-more treats
                                    // an empty page as the end of the data.
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                } else {
                                    recyclerView.refreshComplete();
                                }
                            } catch (JSONException e1) {
                                // A parse failure leaves the adapter on the previous rows and
                                // pageNum unchanged, and only stops the refresh indicator.
                                e1.printStackTrace();
                                recyclerView.refreshComplete();
                            } catch (NullPointerException e) {
                            }

                        } else {
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base handler runs first, then the same staleness test as onSuccess,
                        // before anything reads the cache.
                        super.onError(response);
                        Log.e("onError:", "LawEnforcementFragment: 联合执法列表++错误");
                        if (loadSeq != jointLawLoadSeq) {
                            return;
                        }
                        try {
                            String json = null;
                            // Built from the same parts onSuccess stores under, so a network error
                            // shows the page last saved for this keyword, filter, user and page
                            // number. With an empty keyword, filter "" and userId "7" on page 1,
                            // the key is jointLawListUrl + "71".
                            String url = ApiUrls.jointLawListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                            CacheHelper.getInstance(getActivity());
                            json = CacheHelper.getAsString(url);
                            // A missing or empty entry changes nothing on screen; the previous
                            // rows stay and only the indicator is stopped.
                            if (json != null && !json.equals("")) {
                                //读取到缓存
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A cached body is handled exactly like a live one: entities
                                    // replaced, adapter rebuilt with type 0 and pageNum advanced,
                                    // so the next load-more asks for page 2.
                                    if (jsonObject.getInt("statusCode") == 200) {
                                        // 操作集合
                                        entities = new ArrayList<>();
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // 获取记录
                                        JSONArray result = data.getJSONArray("result");
                                        // 遍历记录
                                        for (int i = 0; i < result.length(); i++) {
                                            Object o = result.get(i);
                                            JSONObject object = new JSONObject(o.toString());
                                            entities.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                    object.getString("createTime"),
                                                    object.getString("updateTime"),
                                                    object.getString("publishUserId"),
                                                    object.getString("enforcementTitle"),
                                                    object.getString("enforcementDeptIds"),
                                                    object.getString("enforcementUserIds"),
                                                    object.getString("enforcementStartTime"),
                                                    object.getString("enforcementEndTime"),
                                                    object.getString("enforcementArea"),
                                                    object.getString("enforcementFile"),
                                                    object.getString("enforcementState"),
                                                    object.getString("enforcementDeptList"),
                                                    object.getString("enforcementUserList"),
                                                    object.getString("enforcementStartDate"),
                                                    object.getString("enforcementEndDate"),
                                                    object.getString("enforcementCreateTime")));
                                        }

                                        KeyboardUtils.hideSoftKeyboard(getActivity());
                                        setupAdapter(0);
                                        pageNum++;
                                        recyclerView.refreshComplete();
                                    } else {
                                        recyclerView.refreshComplete();
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    recyclerView.refreshComplete();
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                        // Reached on every path through onError except the stale return, so the
                        // indicator stops even on a cache miss or a swallowed
                        // NullPointerException.
                        recyclerView.refreshComplete();
                    }
                });
    }

    /**
     * 获取联合执法列表-普通人
     */
    void loadCommonList() {
        // Same flow as loadJointLawList, but against jointLawByOfficerUrl; because the cache keys
        // start with that URL, officer pages and creator pages for the same inputs are stored
        // apart.
        final String token = PrefsUtil.getString2(getActivity(), "token");
        final String userId = PrefsUtil.getString2(getActivity(), "userId");
        // Takes its number from the same counter as the other two loaders, so whichever fresh load
        // started last is the only one whose reply is applied.
        final int loadSeq = ++jointLawLoadSeq;
        OkGo.<String>post(ApiUrls.jointLawByOfficerUrl)
                .headers("token", token)
                .params("keyword", searchInput.getText().toString())
                .params("enforcementState", statusFilter)
                .params("userId", userId)
                .params("pageNum", pageNum)
                .params("pageSize", 30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "LawEnforcementFragment: 联合执法列表普通++请求成功");
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        if (loadSeq != jointLawLoadSeq) {
                            return;
                        }
                        if (response.code() == 200) {
                            try {
                                String json = response.body();
                                // With keyword "fire", filter "2", userId "15" and pageNum 1, this
                                // key is jointLawByOfficerUrl + "fire2151"; onLoadMore's officer
                                // branch builds keys the same way.
                                String url = ApiUrls.jointLawByOfficerUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                JSONObject jsonObject = new JSONObject(json);
                                // Only a body with statusCode 200 reaches the cache, so a later
                                // network failure replays the last good page rather than an error
                                // body.
                                if (jsonObject.getInt("statusCode") == 200) {
                                    CacheHelper.getInstance(getActivity());
                                    CacheHelper.put(url, json);
                                    //操作集合
                                    entities = new ArrayList<>();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // 获取记录
                                    JSONArray result = data.getJSONArray("result");
                                    // 遍历记录
                                    for (int i = 0; i < result.length(); i++) {
                                        Object o = result.get(i);
                                        JSONObject object = new JSONObject(o.toString());
                                        entities.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                object.getString("createTime"),
                                                object.getString("updateTime"),
                                                object.getString("publishUserId"),
                                                object.getString("enforcementTitle"),
                                                object.getString("enforcementDeptIds"),
                                                object.getString("enforcementUserIds"),
                                                object.getString("enforcementStartTime"),
                                                object.getString("enforcementEndTime"),
                                                object.getString("enforcementArea"),
                                                object.getString("enforcementFile"),
                                                object.getString("enforcementState"),
                                                object.getString("enforcementDeptList"),
                                                object.getString("enforcementUserList"),
                                                object.getString("enforcementStartDate"),
                                                object.getString("enforcementEndDate"),
                                                object.getString("enforcementCreateTime")));
                                    }

                                    //点击查询后，收起软键盘
                                    KeyboardUtils.hideSoftKeyboard(getActivity());
                                    // Officer rows use adapter type 1, the same type onCreateView
                                    // and the search watcher install for this mode.
                                    setupAdapter(1);
                                    // pageNum becomes 2 after the first page, which is what the
                                    // officer branch of onLoadMore posts next.
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                } else {
                                    recyclerView.refreshComplete();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                recyclerView.refreshComplete();
                            } catch (NullPointerException e) {
                            }

                        } else {
                            // A non-200 HTTP status only ends the refresh indicator; the cache is
                            // read only from onError.
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("onError:", "LawEnforcementFragment: 联合执法列表普通++错误");
                        if (loadSeq != jointLawLoadSeq) {
                            return;
                        }
                        try {
                            String json = null;
                            // After a network failure the page cached for the officer URL and the
                            // current keyword, filter, userId and pageNum is replayed, if one
                            // exists.
                            String url = ApiUrls.jointLawByOfficerUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                            CacheHelper.getInstance(getActivity());
                            json = CacheHelper.getAsString(url);
                            if (json != null && !json.equals("")) {
                                //读取到缓存
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A cached body passes the same statusCode check as a live one
                                    // before its rows replace the list.
                                    if (jsonObject.getInt("statusCode") == 200) {
                                        // 操作集合
                                        entities = new ArrayList<>();
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // 获取记录
                                        JSONArray result = data.getJSONArray("result");
                                        // 遍历记录
                                        for (int i = 0; i < result.length(); i++) {
                                            Object o = result.get(i);
                                            JSONObject object = new JSONObject(o.toString());
                                            entities.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                    object.getString("createTime"),
                                                    object.getString("updateTime"),
                                                    object.getString("publishUserId"),
                                                    object.getString("enforcementTitle"),
                                                    object.getString("enforcementDeptIds"),
                                                    object.getString("enforcementUserIds"),
                                                    object.getString("enforcementStartTime"),
                                                    object.getString("enforcementEndTime"),
                                                    object.getString("enforcementArea"),
                                                    object.getString("enforcementFile"),
                                                    object.getString("enforcementState"),
                                                    object.getString("enforcementDeptList"),
                                                    object.getString("enforcementUserList"),
                                                    object.getString("enforcementStartDate"),
                                                    object.getString("enforcementEndDate"),
                                                    object.getString("enforcementCreateTime")));
                                        }

                                        KeyboardUtils.hideSoftKeyboard(getActivity());
                                        setupAdapter(1);
                                        pageNum++;
                                        recyclerView.refreshComplete();
                                    } else {
                                        recyclerView.refreshComplete();
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    recyclerView.refreshComplete();
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                        // Stops the indicator whether or not a cached page was found.
                        recyclerView.refreshComplete();
                    }
                });

    }

    /**
     * 获取联合执法列表-待审核
     */
    void loadAuditList() {
        // Loads one page (pageSize 30) of the audit list for the current keyword, statusFilter and
        // pageNum, and replaces the whole list with it. No userId is sent, yet the cache key
        // includes userId as well as statusFilter, so each filter keeps its own cached pages.
        // Callers reset pageNum first; this method never does.
        final String token = PrefsUtil.getString2(getActivity(), "token");
        final String userId = PrefsUtil.getString2(getActivity(), "userId");
        // Shares jointLawLoadSeq with the other loaders and with load-more's staleness test, so a
        // reply from an earlier audit load is dropped once this one starts.
        final int loadSeq = ++jointLawLoadSeq;
        OkGo.<String>post(ApiUrls.examineUserListUrl)
                .headers("token", token)
                .params("keyword", searchInput.getText().toString())
                .params("enforcementState", statusFilter)
                .params("pageNum", pageNum)
                .params("pageSize", 30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "LawEnforcementFragment: 联合执法列表审核++请求成功");
                        Log.e("请求成功后返回的信息: ", "" + response.body());
                        // A superseded reply stops here without touching the list, the cache or
                        // pageNum.
                        if (loadSeq != jointLawLoadSeq) {
                            return;
                        }
                        if (response.code() == 200) {
                            try {
                                String json = response.body();
                                // Key shape: examineUserListUrl + keyword + statusFilter + userId +
                                // pageNum, as in the other modes. onLoadMore builds its keys the
                                // same way, so a page stored by either one can be read back by the
                                // other.
                                String url = ApiUrls.examineUserListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                JSONObject jsonObject = new JSONObject(json);
                                // The body's statusCode, not the HTTP status, decides whether the
                                // page is cached and shown.
                                if (jsonObject.getInt("statusCode") == 200) {
                                    CacheHelper.getInstance(getActivity());
                                    CacheHelper.put(url, json);
                                    //操作集合
                                    entities = new ArrayList<>();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // 获取记录
                                    JSONArray result = data.getJSONArray("result");
                                    // 遍历记录
                                    for (int i = 0; i < result.length(); i++) {
                                        Object o = result.get(i);
                                        JSONObject object = new JSONObject(o.toString());
                                        entities.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                object.getString("createTime"),
                                                object.getString("updateTime"),
                                                object.getString("publishUserId"),
                                                object.getString("enforcementTitle"),
                                                object.getString("enforcementDeptIds"),
                                                object.getString("enforcementUserIds"),
                                                object.getString("enforcementStartTime"),
                                                object.getString("enforcementEndTime"),
                                                object.getString("enforcementArea"),
                                                object.getString("enforcementFile"),
                                                object.getString("enforcementState"),
                                                object.getString("enforcementDeptList"),
                                                object.getString("enforcementUserList"),
                                                object.getString("enforcementStartDate"),
                                                object.getString("enforcementEndDate"),
                                                object.getString("enforcementCreateTime")));
                                    }

                                    //点击查询后，收起软键盘
                                    KeyboardUtils.hideSoftKeyboard(getActivity());
                                    // Audit rows use adapter type 1, matching onCreateView and the
                                    // search watcher for this mode.
                                    setupAdapter(1);
                                    // Moving to page 2 here is what lets the audit branch of
                                    // onLoadMore ask for the next page.
                                    pageNum++;
                                    recyclerView.refreshComplete();
                                } else {
                                    recyclerView.refreshComplete();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                recyclerView.refreshComplete();
                            } catch (NullPointerException e) {
                            }

                        } else {
                            // A non-200 HTTP status only ends the refresh indicator in this
                            // loader.
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("onError:", "LawEnforcementFragment: 联合执法列表审核++错误");
                        if (loadSeq != jointLawLoadSeq) {
                            return;
                        }
                        try {
                            String json = null;
                            String url = ApiUrls.examineUserListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;

                            CacheHelper.getInstance(getActivity());
                            // Reads back what an earlier successful audit load or audit load-more
                            // stored under the same key.
                            json = CacheHelper.getAsString(url);
                            if (json != null && !json.equals("")) {
                                //读取到缓存
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A cached page with statusCode 200 replaces the list,
                                    // rebuilds the adapter and advances pageNum, just as a live
                                    // reply does.
                                    if (jsonObject.getInt("statusCode") == 200) {
                                        // 操作集合
                                        entities = new ArrayList<>();
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // 获取记录
                                        JSONArray result = data.getJSONArray("result");
                                        // 遍历记录
                                        for (int i = 0; i < result.length(); i++) {
                                            Object o = result.get(i);
                                            JSONObject object = new JSONObject(o.toString());
                                            entities.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                    object.getString("createTime"),
                                                    object.getString("updateTime"),
                                                    object.getString("publishUserId"),
                                                    object.getString("enforcementTitle"),
                                                    object.getString("enforcementDeptIds"),
                                                    object.getString("enforcementUserIds"),
                                                    object.getString("enforcementStartTime"),
                                                    object.getString("enforcementEndTime"),
                                                    object.getString("enforcementArea"),
                                                    object.getString("enforcementFile"),
                                                    object.getString("enforcementState"),
                                                    object.getString("enforcementDeptList"),
                                                    object.getString("enforcementUserList"),
                                                    object.getString("enforcementStartDate"),
                                                    object.getString("enforcementEndDate"),
                                                    object.getString("enforcementCreateTime")));
                                        }

                                        KeyboardUtils.hideSoftKeyboard(getActivity());
                                        setupAdapter(1);
                                        pageNum++;
                                        recyclerView.refreshComplete();
                                    } else {
                                        recyclerView.refreshComplete();
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    recyclerView.refreshComplete();
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                        // Ends the refresh indicator on every non-stale error path, including a
                        // cache miss.
                        recyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.fragment_law_enforcement, null);
        // The guard matters because onCreateView can run again for the same fragment instance when
        // its view is recreated, while unregister happens only in onDestroy; EventBus throws if
        // the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before any view is wired, since the create button's visibility and the initial load
        // both branch on it.
        permissionsString = PrefsUtil.getString2(getActivity(), "permissionsString");
        //searchInput + searchButton：查询区域
        searchInput = (EditText) rootView.findViewById(R.id.et_fragment_law_enforcement_search);
        // The watcher reads permissionsString and recyclerView when the box is emptied;
        // permissionsString is already set above.
        searchInput.addTextChangedListener(searchWatcher);

        searchButton = (TextView) rootView.findViewById(R.id.tv_fragment_law_enforcement_sezrch);
        searchButton.setOnClickListener(this);

        //列表
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xrv_fragment_law_enforcement_list);
        // A layout manager has to be in place before setupAdapter installs an adapter, or the list
        // cannot lay out rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //筛选
        screeningButton = (TextView) rootView.findViewById(R.id.tv_fragment_law_enforcement_screening);
        screeningButton.setOnClickListener(this);
        //创建
        createButton = (TextView) rootView.findViewById(R.id.tv_fragment_law_enforcement_create);
        createButton.setOnClickListener(this);
        // Only creator mode ("4" without "14") shows the create button; audit and officer users
        // cannot open the create screen from this list.
        if (permissionsString.contains("14")) {
            //联合执法检查审核权限,不能新增
            createButton.setVisibility(View.GONE);
        }  else if (permissionsString.contains("4")) {
            //执法检查创建人权限
            createButton.setVisibility(View.VISIBLE);
        } else {
            //其他=普通人权限：不能新增
            createButton.setVisibility(View.GONE);
        }

        Log.e("onEvent: ", "onCreateView");
        // The initial load uses pageNum as it stands, 1 on a new fragment. The adapter is
        // installed before the request, so the list is present and empty while the request runs.
        if (permissionsString.contains("14")) {
            setupAdapter(1);
            loadAuditList();
            //联合执法管理权限
        } else if (permissionsString.contains("4")) {
            Log.e("onEvent: ", "onCreateViewpermissionsString = 4");
            setupAdapter(0);
            loadJointLawList();
        } else {
            Log.e("onEvent: ", "onCreateView+ permissionsString=其他");
            setupAdapter(1);
            loadCommonList();

        }

        //下拉刷新、上拉加载：
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Pull-down restarts at page 1 and keeps keyword and filter; no adapter is built
                // here because the loader's reply rebuilds it.
                pageNum = 1;
                if (permissionsString.contains("14")) {
                    loadAuditList();
                    //联合执法管理权限
                } else if (permissionsString.contains("4")) {
                    //执法检查创建人权限
                    loadJointLawList();
                } else {
                    //普通版功能
                    loadCommonList();
                }

            }

            // Appends the page at the current pageNum (30 rows per request, as the first page) to the existing list
            // instead of replacing it. Each mode builds its own request inline. pageNum is not
            // reset here; after a first load it is already 2.
            @Override
            public void onLoadMore() {
                // Taken when the page is asked for; a fresh load started meanwhile makes the reply stale.
                final int loadSeq = jointLawLoadSeq;

                // Load-more only reads the counter and never increments it, so it cannot make a
                // fresh load's reply stale.
                if (permissionsString.contains("14")) {
                    // Each branch reads token and userId itself, since the branches are
                    // independent copies of their mode's request.
                    final String token = PrefsUtil.getString2(getActivity(), "token");
                    final String userId = PrefsUtil.getString2(getActivity(), "userId");
                    // Audit paging posts the same filter as loadAuditList. The tag is
                    // LawEnforcementFragment.this because a plain this here would be the
                    // LoadingListener, and the tag must be the same fragment the loaders use.
                    OkGo.<String>post(ApiUrls.examineUserListUrl)
                            .headers("token", token)
                            .params("keyword", searchInput.getText().toString())
                            .params("enforcementState", statusFilter)
                            .params("pageNum", pageNum)
                            .params("pageSize", 30)
                            .tag(LawEnforcementFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "LawEnforcementFragment: 联合执法列表审核++请求成功");
                                    // A stale reply still calls loadMoreComplete, because the
                                    // fresh load that superseded it only ends the refresh
                                    // indicator and would leave the footer spinner running.
                                    if (loadSeq != jointLawLoadSeq) {
                                        recyclerView.loadMoreComplete();
                                        return;
                                    }
                                    Log.e("请求code码: ", "" + response.code());
                                    Log.e("所有请求的参数: ", "" + response.getRawResponse());
                                    Log.e("是否成功: ", "" + response.message());
                                    Log.e("请求成功后返回的信息: ", "" + response.body());
                                    if (response.code() == 200) {
                                        try {
                                            String json = response.body();
                                            // Uses pageNum before it is advanced. After a first
                                            // load pageNum is 2, so with keyword "" and filter ""
                                            // this body is cached as examineUserListUrl + "" + ""
                                            // + userId + "2".
                                            String url = ApiUrls.examineUserListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                            JSONObject jsonObject = new JSONObject(json);
                                            if (jsonObject.getInt("statusCode") == 200) {
                                                CacheHelper.getInstance(getActivity());
                                                CacheHelper.put(url, json);
                                                //操作集合
                                                ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                // 获取记录
                                                JSONArray result = data.getJSONArray("result");
                                                // 遍历记录
                                                for (int i = 0; i < result.length(); i++) {
                                                    Object o = result.get(i);
                                                    JSONObject object = new JSONObject(o.toString());
                                                    entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                            object.getString("createTime"),
                                                            object.getString("updateTime"),
                                                            object.getString("publishUserId"),
                                                            object.getString("enforcementTitle"),
                                                            object.getString("enforcementDeptIds"),
                                                            object.getString("enforcementUserIds"),
                                                            object.getString("enforcementStartTime"),
                                                            object.getString("enforcementEndTime"),
                                                            object.getString("enforcementArea"),
                                                            object.getString("enforcementFile"),
                                                            object.getString("enforcementState"),
                                                            object.getString("enforcementDeptList"),
                                                            object.getString("enforcementUserList"),
                                                            object.getString("enforcementStartDate"),
                                                            object.getString("enforcementEndDate"),
                                                            object.getString("enforcementCreateTime")));
                                                }

                                                // A non-empty page is appended to the list the
                                                // adapter already wraps and announced with
                                                // notifyDataSetChanged. An empty page marks the end
                                                // with setNoMore and a toast and leaves pageNum
                                                // unchanged.
                                                if (entities1.size() > 0) {
                                                    entities.addAll(entities1);
                                                    pageNum++;
                                                    adapter.notifyDataSetChanged();
                                                    // Clearing entities1 after addAll does not affect
                                                    // the rows already copied into entities.
                                                    entities1.clear();
                                                    recyclerView.loadMoreComplete();
                                                } else {
                                                    recyclerView.setNoMore(true);
                                                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                recyclerView.loadMoreComplete();
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                            recyclerView.loadMoreComplete();
                                        } catch (NullPointerException e) {
                                        }
                                    } else {
                                        // An HTTP status other than 200 falls back to the cache
                                        // under the same key onError uses, so a page seen on an
                                        // earlier visit can still be appended.
                                        String url = ApiUrls.examineUserListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                        CacheHelper.getInstance(getActivity());
                                        String json = CacheHelper.getAsString(url);
                                        if (json != null && !json.equals("")) {
                                            //读取到缓存
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                if (jsonObject.getInt("statusCode") == 200) {
                                                    // 操作集合
                                                    ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    // 获取记录
                                                    JSONArray result = data.getJSONArray("result");
                                                    // 遍历记录
                                                    for (int i = 0; i < result.length(); i++) {
                                                        Object o = result.get(i);
                                                        JSONObject object = new JSONObject(o.toString());
                                                        entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                                object.getString("createTime"),
                                                                object.getString("updateTime"),
                                                                object.getString("publishUserId"),
                                                                object.getString("enforcementTitle"),
                                                                object.getString("enforcementDeptIds"),
                                                                object.getString("enforcementUserIds"),
                                                                object.getString("enforcementStartTime"),
                                                                object.getString("enforcementEndTime"),
                                                                object.getString("enforcementArea"),
                                                                object.getString("enforcementFile"),
                                                                object.getString("enforcementState"),
                                                                object.getString("enforcementDeptList"),
                                                                object.getString("enforcementUserList"),
                                                                object.getString("enforcementStartDate"),
                                                                object.getString("enforcementEndDate"),
                                                                object.getString("enforcementCreateTime")));
                                                    }
                                                    // Same append or end-of-data rule as the live path,
                                                    // applied to the cached page.
                                                    if (entities1.size() > 0) {
                                                        entities.addAll(entities1);
                                                        pageNum++;
                                                        adapter.notifyDataSetChanged();
                                                        entities1.clear();
                                                        recyclerView.loadMoreComplete();
                                                    } else {
                                                        recyclerView.setNoMore(true);
                                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    recyclerView.loadMoreComplete();
                                                }
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                recyclerView.loadMoreComplete();
                                            }
                                        }
                                        // Ends the footer spinner on every path of this fallback,
                                        // including a cache miss.
                                        recyclerView.loadMoreComplete();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // The staleness test runs before super's work is followed by
                                    // any list change; a stale error only ends the footer spinner.
                                    if (loadSeq != jointLawLoadSeq) {
                                        recyclerView.loadMoreComplete();
                                        return;
                                    }
                                    try {
                                        String json = null;
                                        // Same key shape as the success path, so the page cached
                                        // when this page number was last loaded is the one
                                        // appended.
                                        String url = ApiUrls.examineUserListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                        CacheHelper.getInstance(getActivity());
                                        json = CacheHelper.getAsString(url);

                                        if (json != null && !json.equals("")) {
                                            //读取到缓存
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                if (jsonObject.getInt("statusCode") == 200) {
                                                    // 操作集合
                                                    ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    // 获取记录
                                                    JSONArray result = data.getJSONArray("result");
                                                    // 遍历记录
                                                    for (int i = 0; i < result.length(); i++) {
                                                        Object o = result.get(i);
                                                        JSONObject object = new JSONObject(o.toString());
                                                        entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                                object.getString("createTime"),
                                                                object.getString("updateTime"),
                                                                object.getString("publishUserId"),
                                                                object.getString("enforcementTitle"),
                                                                object.getString("enforcementDeptIds"),
                                                                object.getString("enforcementUserIds"),
                                                                object.getString("enforcementStartTime"),
                                                                object.getString("enforcementEndTime"),
                                                                object.getString("enforcementArea"),
                                                                object.getString("enforcementFile"),
                                                                object.getString("enforcementState"),
                                                                object.getString("enforcementDeptList"),
                                                                object.getString("enforcementUserList"),
                                                                object.getString("enforcementStartDate"),
                                                                object.getString("enforcementEndDate"),
                                                                object.getString("enforcementCreateTime")));
                                                    }
                                                    // An empty cached page also sets the no-more footer
                                                    // and shows the toast.
                                                    if (entities1.size() > 0) {

                                                        entities.addAll(entities1);
                                                        pageNum++;
                                                        adapter.notifyDataSetChanged();
                                                        entities1.clear();
                                                        recyclerView.loadMoreComplete();
                                                    } else {
                                                        recyclerView.setNoMore(true);
                                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    recyclerView.loadMoreComplete();
                                                }
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                recyclerView.loadMoreComplete();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                    // Runs after the cache path whatever its outcome, so the
                                    // footer spinner stops.
                                    recyclerView.loadMoreComplete();

                                    Log.e("onError:", "LawEnforcementFragment: 联合执法列表审核++错误");
                                }
                            });

                } else if (permissionsString.contains("4")) {
                    final String token = PrefsUtil.getString2(getActivity(), "token");
                    // userId is both a request parameter and part of the cache key in this branch.
                    final String userId = PrefsUtil.getString2(getActivity(), "userId");

                    // Creator-mode paging posts to jointLawListUrl, as loadJointLawList does.
                    OkGo.<String>post(ApiUrls.jointLawListUrl)
                            .headers("token", token)
                            .params("keyword", searchInput.getText().toString())
                            .params("enforcementState", statusFilter)
                            .params("userId", userId)
                            .params("pageNum", pageNum)
                            .params("pageSize", 30)
                            .tag(LawEnforcementFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "LawEnforcementFragment: 联合执法列表++请求成功");
                                    // Stale creator replies end the footer spinner and return
                                    // before reading the body.
                                    if (loadSeq != jointLawLoadSeq) {
                                        recyclerView.loadMoreComplete();
                                        return;
                                    }
                                    Log.e("请求code码: ", "" + response.code());
                                    Log.e("所有请求的参数: ", "" + response.getRawResponse());
                                    Log.e("是否成功: ", "" + response.message());
                                    Log.e("请求成功后返回的信息: ", "" + response.body());
                                    if (response.code() == 200) {
                                        try {
                                            String json = response.body();
                                            // Stores under jointLawListUrl, the same prefix
                                            // loadJointLawList uses, so a page fetched here can
                                            // later be replayed by either one.
                                            String url = ApiUrls.jointLawListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                            JSONObject jsonObject = new JSONObject(json);
                                            if (jsonObject.getInt("statusCode") == 200) {
                                                CacheHelper.getInstance(getActivity());
                                                CacheHelper.put(url, json);
                                                //操作集合
                                                ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                // 获取记录
                                                JSONArray result = data.getJSONArray("result");
                                                // 遍历记录
                                                for (int i = 0; i < result.length(); i++) {
                                                    Object o = result.get(i);
                                                    JSONObject object = new JSONObject(o.toString());
                                                    entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                            object.getString("createTime"),
                                                            object.getString("updateTime"),
                                                            object.getString("publishUserId"),
                                                            object.getString("enforcementTitle"),
                                                            object.getString("enforcementDeptIds"),
                                                            object.getString("enforcementUserIds"),
                                                            object.getString("enforcementStartTime"),
                                                            object.getString("enforcementEndTime"),
                                                            object.getString("enforcementArea"),
                                                            object.getString("enforcementFile"),
                                                            object.getString("enforcementState"),
                                                            object.getString("enforcementDeptList"),
                                                            object.getString("enforcementUserList"),
                                                            object.getString("enforcementStartDate"),
                                                            object.getString("enforcementEndDate"),
                                                            object.getString("enforcementCreateTime")));
                                                }

                                                // Appends when the page has rows; an empty page ends
                                                // paging with setNoMore and the toast.
                                                if (entities1.size() > 0) {
                                                    entities.addAll(entities1);
                                                    pageNum++;
                                                    adapter.notifyDataSetChanged();
                                                    entities1.clear();
                                                    recyclerView.loadMoreComplete();
                                                } else {
                                                    recyclerView.setNoMore(true);
                                                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                recyclerView.loadMoreComplete();
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                            recyclerView.loadMoreComplete();
                                        } catch (NullPointerException e) {
                                        }
                                    } else {
                                        // In this branch an HTTP status other than 200 only ends
                                        // the footer spinner; the cache is read only from onError.
                                        recyclerView.loadMoreComplete();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A stale error ends the spinner and stops before reading the
                                    // cache.
                                    if (loadSeq != jointLawLoadSeq) {
                                        recyclerView.loadMoreComplete();
                                        return;
                                    }
                                    try {
                                        // Reads back what onSuccess stored under jointLawListUrl.
                                        String url = ApiUrls.jointLawListUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                        CacheHelper.getInstance(getActivity());
                                        String json = CacheHelper.getAsString(url);

                                        if (json != null && !json.equals("")) {
                                            //读取到缓存
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                if (jsonObject.getInt("statusCode") == 200) {
                                                    // 操作集合
                                                    ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    // 获取记录
                                                    JSONArray result = data.getJSONArray("result");
                                                    // 遍历记录
                                                    for (int i = 0; i < result.length(); i++) {
                                                        Object o = result.get(i);
                                                        JSONObject object = new JSONObject(o.toString());
                                                        entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                                object.getString("createTime"),
                                                                object.getString("updateTime"),
                                                                object.getString("publishUserId"),
                                                                object.getString("enforcementTitle"),
                                                                object.getString("enforcementDeptIds"),
                                                                object.getString("enforcementUserIds"),
                                                                object.getString("enforcementStartTime"),
                                                                object.getString("enforcementEndTime"),
                                                                object.getString("enforcementArea"),
                                                                object.getString("enforcementFile"),
                                                                object.getString("enforcementState"),
                                                                object.getString("enforcementDeptList"),
                                                                object.getString("enforcementUserList"),
                                                                object.getString("enforcementStartDate"),
                                                                object.getString("enforcementEndDate"),
                                                                object.getString("enforcementCreateTime")));
                                                    }
                                                    // Cached rows are appended and pageNum advanced
                                                    // exactly as for a live page.
                                                    if (entities1.size() > 0) {

                                                        entities.addAll(entities1);
                                                        pageNum++;
                                                        adapter.notifyDataSetChanged();
                                                        entities1.clear();
                                                        recyclerView.loadMoreComplete();
                                                    } else {
                                                        recyclerView.setNoMore(true);
                                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    recyclerView.loadMoreComplete();
                                                }
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                recyclerView.loadMoreComplete();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                    // Ends the footer spinner after the cache path, hit or miss.
                                    recyclerView.loadMoreComplete();

                                    Log.e("onError:", "LawEnforcementFragment: 联合执法列表++错误");
                                }
                            });
                    //联合执法普通人员权限
                } else {
                    // Officer paging posts the same parameters as loadCommonList, userId included,
                    // to jointLawByOfficerUrl.
                    final String token = PrefsUtil.getString2(getActivity(), "token");
                    final String userId = PrefsUtil.getString2(getActivity(), "userId");
                    OkGo.<String>post(ApiUrls.jointLawByOfficerUrl)
                            .headers("token", token)
                            .params("keyword", searchInput.getText().toString())
                            .params("enforcementState", statusFilter)
                            .params("userId", userId)
                            .params("pageNum", pageNum)
                            .params("pageSize", 30)
                            .tag(LawEnforcementFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.e("onSuccess:", "LawEnforcementFragment: 联合执法列表普通++请求成功");
                                    // A stale officer reply only ends the footer spinner.
                                    if (loadSeq != jointLawLoadSeq) {
                                        recyclerView.loadMoreComplete();
                                        return;
                                    }
                                    Log.e("请求code码: ", "" + response.code());
                                    Log.e("所有请求的参数: ", "" + response.getRawResponse());
                                    Log.e("是否成功: ", "" + response.message());
                                    Log.e("请求成功后返回的信息: ", "" + response.body());
                                    if (response.code() == 200) {
                                        try {
                                            String json = response.body();
                                            // Key uses pageNum before the increment below,
                                            // matching what loadCommonList stores for page 1 and
                                            // onError reads back.
                                            String url = ApiUrls.jointLawByOfficerUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                            JSONObject jsonObject = new JSONObject(json);
                                            if (jsonObject.getInt("statusCode") == 200) {
                                                CacheHelper.getInstance(getActivity());
                                                CacheHelper.put(url, json);
                                                //操作集合
                                                ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                // 获取记录
                                                JSONArray result = data.getJSONArray("result");
                                                // 遍历记录
                                                for (int i = 0; i < result.length(); i++) {
                                                    Object o = result.get(i);
                                                    JSONObject object = new JSONObject(o.toString());
                                                    entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                            object.getString("createTime"),
                                                            object.getString("updateTime"),
                                                            object.getString("publishUserId"),
                                                            object.getString("enforcementTitle"),
                                                            object.getString("enforcementDeptIds"),
                                                            object.getString("enforcementUserIds"),
                                                            object.getString("enforcementStartTime"),
                                                            object.getString("enforcementEndTime"),
                                                            object.getString("enforcementArea"),
                                                            object.getString("enforcementFile"),
                                                            object.getString("enforcementState"),
                                                            object.getString("enforcementDeptList"),
                                                            object.getString("enforcementUserList"),
                                                            object.getString("enforcementStartDate"),
                                                            object.getString("enforcementEndDate"),
                                                            object.getString("enforcementCreateTime")));
                                                }

                                                // Rows are appended to the adapter's list; an empty
                                                // page triggers setNoMore and the toast, leaving
                                                // pageNum where it was.
                                                if (entities1.size() > 0) {
                                                    entities.addAll(entities1);
                                                    pageNum++;
                                                    adapter.notifyDataSetChanged();
                                                    entities1.clear();
                                                    recyclerView.loadMoreComplete();
                                                } else {
                                                    recyclerView.setNoMore(true);
                                                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                recyclerView.loadMoreComplete();
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                            recyclerView.loadMoreComplete();
                                        } catch (NullPointerException e) {
                                        }
                                    } else {
                                        // A non-200 HTTP status falls back to the officer cache
                                        // for this page, as the audit branch does.
                                        String url = ApiUrls.jointLawByOfficerUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                        CacheHelper.getInstance(getActivity());
                                        String json = CacheHelper.getAsString(url);
                                        if (json != null && !json.equals("")) {
                                            //读取到缓存
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                if (jsonObject.getInt("statusCode") == 200) {
                                                    // 操作集合
                                                    ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    // 获取记录
                                                    JSONArray result = data.getJSONArray("result");
                                                    // 遍历记录
                                                    for (int i = 0; i < result.length(); i++) {
                                                        Object o = result.get(i);
                                                        JSONObject object = new JSONObject(o.toString());
                                                        entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                                object.getString("createTime"),
                                                                object.getString("updateTime"),
                                                                object.getString("publishUserId"),
                                                                object.getString("enforcementTitle"),
                                                                object.getString("enforcementDeptIds"),
                                                                object.getString("enforcementUserIds"),
                                                                object.getString("enforcementStartTime"),
                                                                object.getString("enforcementEndTime"),
                                                                object.getString("enforcementArea"),
                                                                object.getString("enforcementFile"),
                                                                object.getString("enforcementState"),
                                                                object.getString("enforcementDeptList"),
                                                                object.getString("enforcementUserList"),
                                                                object.getString("enforcementStartDate"),
                                                                object.getString("enforcementEndDate"),
                                                                object.getString("enforcementCreateTime")));
                                                    }
                                                    // An appended cached page advances pageNum, so the
                                                    // next pull-up asks for the page after it.
                                                    if (entities1.size() > 0) {
                                                        entities.addAll(entities1);
                                                        pageNum++;
                                                        adapter.notifyDataSetChanged();
                                                        entities1.clear();
                                                        recyclerView.loadMoreComplete();
                                                    } else {
                                                        recyclerView.setNoMore(true);
                                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    recyclerView.loadMoreComplete();
                                                }
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                recyclerView.loadMoreComplete();
                                            }
                                        }
                                        // Stops the footer spinner after the fallback, whether or
                                        // not a cached page was found.
                                        recyclerView.loadMoreComplete();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    if (loadSeq != jointLawLoadSeq) {
                                        recyclerView.loadMoreComplete();
                                        return;
                                    }
                                    try {
                                        // Same key as the success path for this page number.
                                        String url = ApiUrls.jointLawByOfficerUrl + searchInput.getText().toString() + statusFilter + userId + pageNum;
                                        CacheHelper.getInstance(getActivity());
                                        String json = CacheHelper.getAsString(url);
                                        if (json != null && !json.equals("")) {
                                            //读取到缓存
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                if (jsonObject.getInt("statusCode") == 200) {
                                                    // 操作集合
                                                    ArrayList<JointLawEnforcementListEntity> entities1 = new ArrayList<>();
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    // 获取记录
                                                    JSONArray result = data.getJSONArray("result");
                                                    // 遍历记录
                                                    for (int i = 0; i < result.length(); i++) {
                                                        Object o = result.get(i);
                                                        JSONObject object = new JSONObject(o.toString());
                                                        entities1.add(new JointLawEnforcementListEntity(object.getString("id"),
                                                                object.getString("createTime"),
                                                                object.getString("updateTime"),
                                                                object.getString("publishUserId"),
                                                                object.getString("enforcementTitle"),
                                                                object.getString("enforcementDeptIds"),
                                                                object.getString("enforcementUserIds"),
                                                                object.getString("enforcementStartTime"),
                                                                object.getString("enforcementEndTime"),
                                                                object.getString("enforcementArea"),
                                                                object.getString("enforcementFile"),
                                                                object.getString("enforcementState"),
                                                                object.getString("enforcementDeptList"),
                                                                object.getString("enforcementUserList"),
                                                                object.getString("enforcementStartDate"),
                                                                object.getString("enforcementEndDate"),
                                                                object.getString("enforcementCreateTime")));
                                                    }
                                                    // An empty cached page ends paging with setNoMore
                                                    // and the toast.
                                                    if (entities1.size() > 0) {
                                                        entities.addAll(entities1);
                                                        pageNum++;
                                                        adapter.notifyDataSetChanged();
                                                        entities1.clear();
                                                        recyclerView.loadMoreComplete();
                                                    } else {
                                                        recyclerView.setNoMore(true);
                                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    recyclerView.loadMoreComplete();
                                                }
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                recyclerView.loadMoreComplete();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                    // Ends the footer spinner after every non-stale error path.
                                    recyclerView.loadMoreComplete();

                                    Log.e("onError:", "LawEnforcementFragment: 联合执法列表普通++错误");
                                }
                            });
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment, which covers both the loaders' this and
        // load-more's LawEnforcementFragment.this.
        OkGo.getInstance().cancelTag(this);
        // Unregistered here rather than when the view is destroyed, which is why onCreateView
        // guards its register call.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every String posted on the default bus arrives here, but only "refresh" and "refreshAdd" (a
     * joint enforcement updated with more departments or people) act. It reloads
     * page one with the current keyword and filter. With no threadMode given, EventBus delivers on
     * the posting thread.
     */
    @Subscribe
    public void onEvent(String id) {
        Log.e("onEvent: ", "onEvent传递数据");
        // "refreshAdd" gets the same reload as "refresh"; every other string posted on the bus is
        // ignored.
        if (id.equals("refresh") || id.equals("refreshAdd")) {
            Log.e("onEvent: ", "onEvent传递数据++refresh");
            // Back to page 1; keyword and statusFilter are kept, and the loader's reply replaces
            // the list and rebuilds the adapter.
            pageNum = 1;
            if (permissionsString.contains("14")) {
                loadAuditList();
                //联合执法管理权限
            } else if (permissionsString.contains("4")) {

                loadJointLawList();
            } else {
                loadCommonList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; search, create and filter each have their own case.
        switch (v.getId()) {
            //检索
            case R.id.tv_fragment_law_enforcement_sezrch:

                //查询前判断输入框内容是否为空
                if (searchInput.getText().toString().equals("")) {
                    // An empty box only shows a toast; emptying the box already reloaded through
                    // the watcher, so a press with no text sends no request.
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_your_search), Toast.LENGTH_SHORT).show();
                } else {
                    // A search restarts at page 1 with the typed keyword and the current
                    // statusFilter.
                    pageNum = 1;
                    if (permissionsString.contains("14")) {
                        loadAuditList();
                        //联合执法管理权限
                    } else if (permissionsString.contains("4")) {

                        loadJointLawList();
                    } else {
                        loadCommonList();
                    }
                }
                break;
            //创建
            case R.id.tv_fragment_law_enforcement_create:
                // Only reachable in creator mode, where the button is visible; this list is not
                // reloaded directly from here.
                startActivity(new Intent(getActivity(), CreateJointLawEnforcementActivity.class));
                break;
            //筛选
            case R.id.tv_fragment_law_enforcement_screening:

                //弹出筛选PopupWindow
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_choose, null);

                // The last argument makes the popup focusable; together with the background set
                // further down, a touch outside dismisses it.
                final PopupWindow window = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                //设置按钮的点击事件
                final TextView textView_all = (TextView) contentView.findViewById(R.id.tv_popupwindow_choose_all);
                final TextView textView_new = (TextView) contentView.findViewById(R.id.tv_popupwindow_choose_new);
                TextView textView_three = (TextView) contentView.findViewById(R.id.tv_popupwindow_choose_three);
                TextView textView_seven = (TextView) contentView.findViewById(R.id.tv_popupwindow_choose_seven);
                TextView textView_month = (TextView) contentView.findViewById(R.id.tv_popupwindow_choose_month);
                TextView textView_dai = contentView.findViewById(R.id.tv_popupwindow_choose_dai);

                // Baseline before the mode branches: the all and new entries are shown and the
                // month entry hidden.
                textView_all.setVisibility(View.VISIBLE);
                textView_new.setVisibility(View.VISIBLE);
                textView_month.setVisibility(View.GONE);
                textView_all.setText(getResources().getString(R.string.all));

                // Audit mode offers all, 未通过 (month entry, filter "3") and 待审核 (dai entry, filter
                // "4"); the new, ongoing and completed entries are hidden.
                if (permissionsString.contains("14")) {
                    //联合执法管理权限待审核、驳回二级菜单
                    textView_new.setVisibility(View.GONE);
                    textView_three.setVisibility(View.GONE);
                    textView_seven.setVisibility(View.GONE);
                    textView_month.setVisibility(View.VISIBLE);
                    textView_dai.setVisibility(View.VISIBLE);
                    textView_dai.setText("待审核");
                    textView_month.setText("未通过");
                } else if (permissionsString.contains("4")) {
                    //联合执法管理权限待审核、驳回二级菜单

                    textView_new.setVisibility(View.GONE);

                    // Creator mode hides only the new entry; ongoing and completed keep their
                    // layout visibility, and month and dai show the same two review labels as
                    // audit mode.
                    textView_month.setVisibility(View.VISIBLE);
                    textView_dai.setVisibility(View.VISIBLE);
                    textView_dai.setText("待审核");
                    textView_month.setText("未通过");
                } else {
                    // Officer mode relabels the new entry; the month entry stays hidden, and
                    // ongoing, completed and dai keep their layout visibility.
                    textView_new.setText(getResources().getString(R.string.new_task));
                }

                // These labels are set in every mode, even where the entry is hidden.
                textView_three.setText(getResources().getString(R.string.ongoing));
                textView_seven.setText(getResources().getString(R.string.has_been_completed));

                //设置全部点击监听
                textView_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each entry sets its filter, resets pageNum to 1, runs the mode's loader
                        // and closes the popup. The empty string posts enforcementState with no
                        // value and leaves the filter part of each cache key empty.
                        statusFilter = "";
                        pageNum = 1;
                        if (permissionsString.contains("14")) {
                            loadAuditList();
                            //联合执法管理权限
                        } else if (permissionsString.contains("4")) {
                            loadJointLawList();
                        } else {
                            loadCommonList();
                        }
                        // Dismissed right after the request is sent; the reply arrives later and
                        // rebuilds the list.
                        window.dismiss();
                    }
                });
                // 设置新建点击监听
                textView_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "0" is posted for the new entry, which only officer mode shows.
                        statusFilter = "0";
                        pageNum = 1;
                        if (permissionsString.contains("14")) {
                            loadAuditList();
                            //联合执法管理权限
                        } else if (permissionsString.contains("4")) {
                            loadJointLawList();
                        } else {
                            loadCommonList();
                        }
                        window.dismiss();
                    }
                });

                // 设置进行中点击监听
                textView_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "1" is posted for the ongoing entry. With keyword "" and userId "7", the
                        // first page is cached under the mode's URL + "171".
                        statusFilter = "1";
                        pageNum = 1;
                        if (permissionsString.contains("14")) {
                            loadAuditList();
                            //联合执法管理权限
                        } else if (permissionsString.contains("4")) {
                            loadJointLawList();
                        } else {
                            loadCommonList();
                        }
                        window.dismiss();

                    }
                });
                // 设置已完成点击监听
                textView_seven.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "2" is posted for the completed entry; pageNum goes back to 1 so paging
                        // restarts under the new filter.
                        statusFilter = "2";
                        pageNum = 1;
                        if (permissionsString.contains("14")) {
                            loadAuditList();
                            //联合执法管理权限
                        } else if (permissionsString.contains("4")) {
                            loadJointLawList();
                        } else {
                            loadCommonList();
                        }
                        window.dismiss();

                    }
                });

                // 设置未通过点击监听
                textView_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "3" is posted for the entry labeled 未通过. With keyword "" and userId "7",
                        // page 1 is cached under the mode's URL + "371".
                        statusFilter = "3";
                        pageNum = 1;
                        if (permissionsString.contains("14")) {
                            loadAuditList();
                            //联合执法管理权限
                        } else if (permissionsString.contains("4")) {
                            loadJointLawList();
                        } else {
                            loadCommonList();
                        }
                        window.dismiss();

                    }
                });
                // 设置待审核点击监听
                textView_dai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "4" is posted for the entry labeled 待审核; like the other entries, it
                        // keeps the current keyword.
                        statusFilter = "4";
                        pageNum = 1;
                        if (permissionsString.contains("14")) {
                            loadAuditList();
                            //联合执法管理权限
                        } else if (permissionsString.contains("4")) {
                            loadJointLawList();
                        } else {
                            loadCommonList();
                        }
                        window.dismiss();

                    }
                });

                // Lets the popup's entries receive taps.
                window.setTouchable(true);

                window.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                        // 这里如果返回true的话，touch事件将被拦截
                        // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                    }
                });

                window.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_sold_small5_white));  // 要为popupwindow设置一个背景才有效

                //显示在筛选按钮下方
                window.showAsDropDown(screeningButton);

                // The popup stays open until an entry is chosen or an outside touch dismisses it.
                break;
            default:
                break;
        }

    }
}
