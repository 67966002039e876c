/*
 * Shows joint law enforcement records in a pull-to-refresh, load-more list, fetching pages of 40
 * by HTTP POST and parsing each JSON row into a JointLawEnforcementListEntity. The stored
 * permissions string picks the endpoint: if it contains "4", loadJointList and the joint branch of
 * onLoadMore use jointLawListUrl; otherwise loadNormalList and the other branch use
 * jointLawByOfficerUrl. Full loads (first view, pull refresh, search event) replace entities and
 * rebuild the adapter, while load-more appends rows to the existing list and notifies the adapter.
 * The pageNum, searchKeyword and loadGeneration fields tie these paths together, and onDestroy
 * cancels requests tagged with this fragment and unregisters from EventBus.
 */
package com.evranix.lawenforcement.UI.jointlaw;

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
import com.evranix.lawenforcement.Entity.JointLawEntity.JointLawEnforcementListEntity;
import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.fragments.LoadingFragment;
import com.evranix.lawenforcement.list.EnforcementRecordAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联合执法记录列表
 */
public final class JointLawEnforcementRecordFragment extends LoadingFragment {

    private View rootView;

    /**
     * The list widget. Reply paths end with refreshComplete or loadMoreComplete so the header or
     * footer indicator stops; an empty load-more page calls setNoMore instead.
     */
    XRecyclerView recyclerView;

    /**
     * Backing list held by reference by the adapter. A full load assigns a new list object and
     * then calls initAdapter so the adapter wraps it, while load-more appends to the list in
     * place.
     */
    ArrayList<JointLawEnforcementListEntity> entities;
    EnforcementRecordAdapter adapter;
    /**
     * Next page to request, starting at 1. It is reset to 1 before refresh and search loads, and
     * incremented after each successful full load or non-empty load-more page, so after the first
     * page it points at page 2.
     */
    int pageNum = 1;

    /**
     * Counts full loads started by loadNormalList and loadJointList; a load-more reply from an older
     * count is ignored.
     */
    int loadGeneration;
    /**
     * Read once from preferences in onCreateView. The contains("4") test on it is a substring test
     * on the whole string and picks the endpoint for every later load.
     */
    String permissions;
    /**
     * Search text from the latest EventBusEntity, sent as the keyword parameter by both full loads
     * and load-more; it stays null until the first event arrives.
     */
    String searchKeyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the layout root's own layout params are not applied; the
        // fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_law_enforcement_record, null);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on the same fragment instance when its view is recreated, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        permissions = PrefsUtil.getString2(getActivity(), "permissionsString");
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xrv_fragment_law_enforcement_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Installs an adapter before any reply arrives. On first creation entities is null, so
        // initAdapter supplies an empty list, which the full load below later replaces.
        initAdapter();
        // 权限 "4" 使用联合执法列表接口，否则使用普通列表接口
        if (permissions.contains("4")) {
            loadJointList();
        } else {
            loadNormalList();
        }

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. The chosen full load bumps loadGeneration, so a
                // load-more reply still in flight drops its rows instead of appending them to the
                // fresh list.
                pageNum = 1;
                if (permissions.contains("4")) {
                    loadJointList();
                } else {
                    loadNormalList();
                }
            }

            @Override
            public void onLoadMore() {
                // Snapshot of loadGeneration taken when the load-more request is sent. Example:
                // after the first load, loadGeneration is 1. The user scrolls (snapshot 1) and
                // then pulls to refresh, which makes it 2 before the page reply arrives. The reply
                // sees 1 != 2 and is discarded.
                final int generation = loadGeneration;
                if (permissions.contains("4")) {
                    StringCallback callback = new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("onSuccess:","JointLawEnforcementRecordFragment: 联合执法列表++请求成功");
                            // A stale reply still calls loadMoreComplete, so the footer indicator
                            // stops even though no rows are added.
                            if (generation != loadGeneration) {
                                recyclerView.loadMoreComplete();
                                return;
                            }
                            Log.e("请求code码: ", response.code() + "");
                            // Debug logging only; it dumps the raw response and the body, and none
                            // of these values feed the parsing below.
                            Log.e("所有请求的参数: ", response.getRawResponse() + "");
                            Log.e("是否成功: ", response.message() + "");
                            Log.e("请求成功后返回的信息: ", response.body() + "");
                            // Two checks in turn: HTTP code 200, then statusCode 200 inside the
                            // JSON body. Any other outcome only stops the footer and leaves the
                            // list and pageNum unchanged.
                            if (response.code() == 200) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int statusCode = jsonObject.getInt("statusCode");
                                    if (statusCode == 200) {
                                        // 请求成功
                                        ArrayList<JointLawEnforcementListEntity> moreEntities = new ArrayList<>();
                                        // The rows must sit at data.result. getJSONObject and
                                        // getJSONArray throw JSONException if either is missing,
                                        // which lands in the catch below.
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        JSONArray result = data.getJSONArray("result");
                                        for (int i = 0; i < result.length(); i++) {
                                            // Each element is re-parsed from its string form.
                                            // Every getString throws JSONException if its key is
                                            // absent, so one bad row discards the whole page.
                                            JSONObject eachJSON = new JSONObject(result.get(i).toString());
                                            moreEntities.add(new JointLawEnforcementListEntity(
                                                    eachJSON.getString("id"),
                                                    eachJSON.getString("createTime"),
                                                    eachJSON.getString("updateTime"),
                                                    eachJSON.getString("publishUserId"),
                                                    eachJSON.getString("enforcementTitle"),
                                                    eachJSON.getString("enforcementDeptIds"),
                                                    eachJSON.getString("enforcementUserIds"),
                                                    eachJSON.getString("enforcementStartTime"),
                                                    eachJSON.getString("enforcementEndTime"),
                                                    eachJSON.getString("enforcementArea"),
                                                    eachJSON.getString("enforcementFile"),
                                                    eachJSON.getString("enforcementState"),
                                                    eachJSON.getString("enforcementDeptList"),
                                                    eachJSON.getString("enforcementUserList"),
                                                    eachJSON.getString("enforcementStartDate"),
                                                    eachJSON.getString("enforcementEndDate"),
                                                    eachJSON.getString("enforcementCreateTime")));
                                        }
                                        // Example: with pageNum 2 and 40 rows already shown, page
                                        // 2 returns 15 rows. Entities grows to 55 and pageNum
                                        // becomes 3. A later empty page takes the else branch, and
                                        // pageNum stays put.
                                        if (moreEntities.size() > 0) {
                                            entities.addAll(moreEntities);
                                            pageNum++;
                                            adapter.notifyDataSetChanged();
                                            // addAll copied the references into entities, so
                                            // clearing the temporary list leaves the appended rows
                                            // in place.
                                            moreEntities.clear();
                                            recyclerView.loadMoreComplete();
                                        } else {
                                            // An empty page marks the end. setNoMore switches the
                                            // footer to its no-more state, the toast tells the
                                            // user, and pageNum is not advanced.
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
                            // A network or server failure only stops the footer; pageNum is
                            // unchanged, so the next scroll asks for the same page again.
                            recyclerView.loadMoreComplete();
                            Log.e("onError:","JointLawEnforcementRecordFragment: 联合执法列表++错误");
                        }
                    };
                    // The token goes in a header and the userId as a form parameter. Both are read
                    // from preferences each time a request is built.
                    String token = PrefsUtil.getString2(getActivity(), "token");
                    String userid = PrefsUtil.getString2(getActivity(), "userId");
                    // Same parameters as loadJointList. pageNum is read when the request is built,
                    // so it names the page after the last one loaded.
                    OkGo.<String>post(ApiUrls.jointLawListUrl)
                            .headers("token", token)
                            .params("keyword", searchKeyword)
                            .params("enforcementState", "")
                            .params("userId", userid)
                            .params("pageNum", pageNum)
                            .params("pageSize", 40)
                            .tag(JointLawEnforcementRecordFragment.this)
                            .execute(callback);
                } else {
                    // Mirrors the joint branch but posts to jointLawByOfficerUrl. Parsing and
                    // paging are identical, so a change to one branch normally needs the same
                    // change in the other.
                    StringCallback callback = new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("onSuccess:","JointLawEnforcementRecordFragment: 联合执法列表普通++请求成功");
                            // Same generation check as the joint branch, with the same reason for
                            // still calling loadMoreComplete.
                            if (generation != loadGeneration) {
                                recyclerView.loadMoreComplete();
                                return;
                            }
                            Log.e("请求code码: ", response.code() + "");
                            Log.e("所有请求的参数: ", response.getRawResponse() + "");
                            Log.e("是否成功: ", response.message() + "");
                            Log.e("请求成功后返回的信息: ", response.body() + "");
                            if (response.code() == 200) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int statusCode = jsonObject.getInt("statusCode");
                                    if (statusCode == 200) {
                                        // 请求成功
                                        ArrayList<JointLawEnforcementListEntity> moreEntities = new ArrayList<>();
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        JSONArray result = data.getJSONArray("result");
                                        for (int i = 0; i < result.length(); i++) {
                                            JSONObject eachJSON = new JSONObject(result.get(i).toString());
                                            moreEntities.add(new JointLawEnforcementListEntity(
                                                    eachJSON.getString("id"),
                                                    eachJSON.getString("createTime"),
                                                    eachJSON.getString("updateTime"),
                                                    eachJSON.getString("publishUserId"),
                                                    eachJSON.getString("enforcementTitle"),
                                                    eachJSON.getString("enforcementDeptIds"),
                                                    eachJSON.getString("enforcementUserIds"),
                                                    eachJSON.getString("enforcementStartTime"),
                                                    eachJSON.getString("enforcementEndTime"),
                                                    eachJSON.getString("enforcementArea"),
                                                    eachJSON.getString("enforcementFile"),
                                                    eachJSON.getString("enforcementState"),
                                                    eachJSON.getString("enforcementDeptList"),
                                                    eachJSON.getString("enforcementUserList"),
                                                    eachJSON.getString("enforcementStartDate"),
                                                    eachJSON.getString("enforcementEndDate"),
                                                    eachJSON.getString("enforcementCreateTime")));
                                        }
                                        // Same append-and-advance rule as the joint branch:
                                        // pageNum moves only when the page brought rows.
                                        if (moreEntities.size() > 0) {
                                            entities.addAll(moreEntities);
                                            pageNum++;
                                            adapter.notifyDataSetChanged();
                                            moreEntities.clear();
                                            recyclerView.loadMoreComplete();
                                        } else {
                                            // Shown with the application context, so the toast
                                            // does not depend on this fragment still being
                                            // attached.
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
                            // As in the joint branch, a failure leaves pageNum where it was, so
                            // the same page is requested on the next scroll.
                            recyclerView.loadMoreComplete();
                            Log.e("onError:","JointLawEnforcementRecordFragment: 联合执法列表普通++错误");
                        }
                    };
                    String token = PrefsUtil.getString2(getActivity(), "token");
                    String userid = PrefsUtil.getString2(getActivity(), "userId");
                    // Load-more for users whose permissions lack "4", using the same endpoint as
                    // loadNormalList.
                    OkGo.<String>post(ApiUrls.jointLawByOfficerUrl)
                            .headers("token", token)
                            .params("keyword", searchKeyword)
                            .params("enforcementState", "")
                            .params("userId", userid)
                            .params("pageNum", pageNum)
                            .params("pageSize", 40)
                            .tag(JointLawEnforcementRecordFragment.this)
                            .execute(callback);
                }
            }
        });
        return rootView;
    }

    /**
     * 联合执法列表（普通）
     */
    void loadNormalList() {
        // Bumping the generation first invalidates any load-more reply sent before this load, from
        // either branch.
        loadGeneration++;
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:","JointLawEnforcementRecordFragment: 联合执法列表普通++请求成功");
                Log.e("请求code码: ", response.code() + "");
                Log.e("所有请求的参数: ", response.getRawResponse() + "");
                Log.e("是否成功: ", response.message() + "");
                Log.e("请求成功后返回的信息: ", response.body() + "");
                // Same HTTP code and body statusCode checks as load-more. On every other path only
                // refreshComplete runs, and the current list stays on screen.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode == 200) {
                            // 请求成功
                            entities = new ArrayList<>();
                            // Entities already points at the new list before parsing starts.
                            // initAdapter runs only after every row is parsed, so a JSONException
                            // midway skips both initAdapter and the pageNum step.
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray result = data.getJSONArray("result");
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject eachJSON = new JSONObject(result.get(i).toString());
                                entities.add(new JointLawEnforcementListEntity(
                                        eachJSON.getString("id"),
                                        eachJSON.getString("createTime"),
                                        eachJSON.getString("updateTime"),
                                        eachJSON.getString("publishUserId"),
                                        eachJSON.getString("enforcementTitle"),
                                        eachJSON.getString("enforcementDeptIds"),
                                        eachJSON.getString("enforcementUserIds"),
                                        eachJSON.getString("enforcementStartTime"),
                                        eachJSON.getString("enforcementEndTime"),
                                        eachJSON.getString("enforcementArea"),
                                        eachJSON.getString("enforcementFile"),
                                        eachJSON.getString("enforcementState"),
                                        eachJSON.getString("enforcementDeptList"),
                                        eachJSON.getString("enforcementUserList"),
                                        eachJSON.getString("enforcementStartDate"),
                                        eachJSON.getString("enforcementEndDate"),
                                        eachJSON.getString("enforcementCreateTime")));
                            }
                            // A fresh adapter over the new list is set on the view. This is what
                            // shows the replaced rows, so no notifyDataSetChanged is needed here.
                            initAdapter();
                            // Callers reset pageNum to 1 first (or it is still 1 on the first
                            // load), so this leaves it at 2 for the next load-more.
                            pageNum++;
                            // Ends the pull-to-refresh header. Every outcome below calls it too,
                            // including errors.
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
                // A failed full load keeps the previous list and adapter on screen and only stops
                // the header.
                recyclerView.refreshComplete();
                Log.e("onError:","JointLawEnforcementRecordFragment: 联合执法列表普通++错误");
            }
        };
        String token = PrefsUtil.getString2(getActivity(), "token");
        String userid = PrefsUtil.getString2(getActivity(), "userId");
        // Posts with pageSize 40, the same size load-more uses, so page numbers line up between
        // full loads and appends.
        OkGo.<String>post(ApiUrls.jointLawByOfficerUrl)
                .headers("token", token)
                .params("keyword", searchKeyword)
                .params("enforcementState", "")
                .params("userId", userid)
                .params("pageNum", pageNum)
                .params("pageSize", 40)
                .tag(this)
                .execute(callback);
    }

    /**
     * 联合执法列表（拥有权限 "4" 时）
     */
    void loadJointList() {
        // Same reason as in loadNormalList: the bump makes older load-more replies discard their
        // rows.
        loadGeneration++;
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:","JointLawEnforcementRecordFragment: 联合执法列表++请求成功");
                Log.e("请求code码: ", response.code() + "");
                Log.e("所有请求的参数: ", response.getRawResponse() + "");
                Log.e("是否成功: ", response.message() + "");
                Log.e("请求成功后返回的信息: ", response.body() + "");
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        // Same handling as loadNormalList, only the endpoint differs: rows are
                        // parsed into a new list before initAdapter swaps it in.
                        if (statusCode == 200) {
                            // 请求成功
                            entities = new ArrayList<>();
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray result = data.getJSONArray("result");
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject eachJSON = new JSONObject(result.get(i).toString());
                                entities.add(new JointLawEnforcementListEntity(
                                        eachJSON.getString("id"),
                                        eachJSON.getString("createTime"),
                                        eachJSON.getString("updateTime"),
                                        eachJSON.getString("publishUserId"),
                                        eachJSON.getString("enforcementTitle"),
                                        eachJSON.getString("enforcementDeptIds"),
                                        eachJSON.getString("enforcementUserIds"),
                                        eachJSON.getString("enforcementStartTime"),
                                        eachJSON.getString("enforcementEndTime"),
                                        eachJSON.getString("enforcementArea"),
                                        eachJSON.getString("enforcementFile"),
                                        eachJSON.getString("enforcementState"),
                                        eachJSON.getString("enforcementDeptList"),
                                        eachJSON.getString("enforcementUserList"),
                                        eachJSON.getString("enforcementStartDate"),
                                        eachJSON.getString("enforcementEndDate"),
                                        eachJSON.getString("enforcementCreateTime")));
                            }
                            // Rebuilding the adapter over the new list shows the fresh rows. The
                            // increment leaves pageNum at 2 when the caller started from 1.
                            initAdapter();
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
                // Failure keeps the old list visible and only ends the refresh indicator.
                recyclerView.refreshComplete();
                Log.e("onError:","JointLawEnforcementRecordFragment: 联合执法列表++错误");
            }
        };
        String token = PrefsUtil.getString2(getActivity(), "token");
        String userid = PrefsUtil.getString2(getActivity(), "userId");
        // Posts to jointLawListUrl, used only when the permissions string contains "4".
        OkGo.<String>post(ApiUrls.jointLawListUrl)
                .headers("token", token)
                .params("keyword", searchKeyword)
                .params("enforcementState", "")
                .params("userId", userid)
                .params("pageNum", pageNum)
                .params("pageSize", 40)
                .tag(this)
                .execute(callback);
    }

    private void initAdapter() {
        // Only the call from onCreateView can find entities null; full loads assign a list before
        // calling here.
        if (null == entities) {
            entities = new ArrayList<>();
        }
        // Each call creates a new adapter and drops the previous one. The adapter field must track
        // the adapter on screen, because load-more calls adapter.notifyDataSetChanged.
        adapter = new EnforcementRecordAdapter(entities);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Full loads tag with this and load-more tags with JointLawEnforcementRecordFragment.this,
        // which is the same instance, so this cancels both kinds of request.
        OkGo.getInstance().cancelTag(this);
        hideLoading();
        // Balances the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Each event's search text replaces the old keyword and the load restarts from page 1, so
        // the search results replace the list instead of being appended to it.
        searchKeyword = event.getSearchString();
        pageNum = 1;
        if (permissions.contains("4")) {
            loadJointList();
        } else {
            loadNormalList();
        }
    }
}
