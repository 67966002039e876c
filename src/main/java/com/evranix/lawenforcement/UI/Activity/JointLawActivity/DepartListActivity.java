/*
 * Shows a paged, searchable list of enforcement departments with checkboxes, and hands the checked
 * ones to an EventBus subscriber when the title bar's confirm button is tapped. loadDepartList
 * fetches page 1 for the search text, then rebuilds both the list and the adapter. onLoadMore
 * fetches the page held in pageNum and appends it to that list. The caller can preselect
 * departments by passing a comma-separated string of part numbers. As those numbers show up in
 * results, they move into two parallel lists of selected numbers and entities, and item taps edit
 * the same two lists. Confirming posts the entity list, clears both lists and closes the screen.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Helpter.cache.RecyclerItemClickListener;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.adapter.DepartCheckAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执法部门列表界面
 */

public class DepartListActivity extends BaseActivity implements View.OnClickListener {
    XRecyclerView recyclerView;
    EditText searchEdit;
    private TextView searchView;
    /**
     * Only initAdapter assigns this, and it builds the adapter on departList as it is at that
     * moment. A new adapter is needed whenever loadDepartList puts a new list object in
     * departList. Appends in onLoadMore reach the screen only because they go into the list this
     * adapter already holds.
     */
    DepartCheckAdapter adapter;
    /**
     * The next page to request, counting from 1. Fresh loads reset it to 1, and successful loads
     * advance it. Example: after the first load it is 2, so the first load-more asks for page 2,
     * and a non-empty page 2 moves it to 3.
     */
    int pageNum =1;
    /**
     * Comma-separated part numbers preselected by the caller through the "selePart" extra. The
     * first time a loaded row matches a number that is not yet in selectedPartNumList, the number
     * is cut out of this string. So the string marks rows only until its numbers have moved into
     * the two lists below.
     */
    String selectedPartNums;
    /**
     * The rows the adapter shows. Adapter position p maps to index p - 1 in this list, because
     * position 0 is not a department row.
     */
    ArrayList<DepartListEntity> departList;
    /**
     * The part numbers currently selected, kept index-aligned with selectedEntities. Every add
     * puts one element at the end of both lists, and every remove takes the same index from both.
     * Unchecking relies on this, because it finds the index here and uses it on both lists.
     */
    ArrayList<String> selectedPartNumList = new ArrayList<>();
    /**
     * The entities posted on confirm. Entries added while parsing a response are new objects built
     * from the JSON. Entries added by a tap are the very row objects held in departList.
     */
    ArrayList<DepartListEntity> selectedEntities = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_list);

        // A missing extra becomes an empty string, so the comma wrapping and replace calls below
        // never work on null.
        selectedPartNums = getIntent().getStringExtra("selePart");
        if (selectedPartNums == null){
            selectedPartNums = "";
        }
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_include_activity_title)).setText(MyApplication.context.getResources().getString(R.string.law_enforcing_department));
        TextView titleSureTextView = (TextView) findViewById(R.id.tv_include_activity_title_sure);
        titleSureTextView.setVisibility(View.VISIBLE);
        titleSureTextView.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.xrv_activity_depart_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEdit = (EditText) findViewById(R.id.et_include_search_layout);
        searchView = (TextView) findViewById(R.id.tv_include_search_layout);
        searchView.setOnClickListener(this);

        searchEdit.addTextChangedListener(searchWatcher);
        // Attaches an adapter over an empty list, so the view has one before the first response
        // arrives.
        initAdapter();
        // Toggles selection when a row is tapped. The checkbox's current displayed state decides
        // the direction. The row's select flag and both selected lists are then updated to match.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView){
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                int position = vh.getAdapterPosition();
                CheckBox checkBox = (CheckBox) vh.itemView.findViewById(R.id.cb_item_activity_departy_list);
                // Only positions 1 to departList.size() are department rows. Example: with 3
                // entries, taps at 0 and at 4 or higher return at once, and a tap at position 2
                // works on departList index 1.
                if (position == 0 || position >= (DepartListActivity.this.departList.size()+1)){
                    return;
                }
                if (!checkBox.isChecked()){
                    checkBox.setChecked(true);
                    // Checking a row appends it to both selected lists at the same time, which
                    // keeps their indexes aligned.
                    DepartListActivity.this.departList.get(position - 1).setSelect(true);
                    DepartListActivity.this.selectedPartNumList.add(departList.get(position -1).getPartNum());
                    DepartListActivity.this.selectedEntities.add(departList.get(position - 1));
                }else if (checkBox.isChecked()){
                    checkBox.setChecked(false);
                    DepartListActivity.this.departList.get(position - 1).setSelect(false);
                    // The index is looked up by part number in the number list, and the same index
                    // is then removed from both lists.
                    int index = selectedPartNumList.indexOf(DepartListActivity.this.departList.get(position - 1).getPartNum());
                    //selectedPartNumList与selectedEntities的下标一一对应
                    selectedEntities.remove(index);
                    selectedPartNumList.remove(index);
                }
            }
        });


        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from page 1 and replaces the whole list through
                // loadDepartList.
                pageNum = 1;
                loadDepartList();
            }
            @Override//加载更多
            public void onLoadMore() {
                // Appends the next page for the text currently in the search box. pageSize here is
                // 30, the same as loadDepartList asks for.
                String token = PrefsUtil.getString2(DepartListActivity.this, "token");
                String url = ApiUrls.enfPartsUrl;
                OkGo.<String>get(url)
                        .headers("token",token)
                        .params("partName",searchEdit.getText().toString())
                        .params("pageNum",pageNum)
                        .params("pageSize",30)
                        .tag(DepartListActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("onSuccess:", "DepartListActivity: 部门列表++请求成功" );
                                Log.e("请求code码: ", ""+response.code());
                                Log.e("所有请求的参数: ", ""+response.getRawResponse());
                                Log.e("是否成功: ", ""+response.message());
                                Log.e("请求成功后返回的信息: ", ""+response.body());
                                // Only HTTP 200 is parsed. Any other code just stops the footer
                                // spinner and leaves pageNum unchanged, so the next load-more asks
                                // for the same page again.
                                if (response.code() == HttpURLConnection.HTTP_OK){
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        // The body carries its own statusCode. Any value other
                                        // than 200 ends loading and leaves the list unchanged.
                                        int statusCode = jsonObject.getInt("statusCode");
                                        if (statusCode == 200){
                                            // A local buffer for this page, so that departList
                                            // changes only after every item has parsed.
                                            ArrayList<DepartListEntity> partList = new ArrayList<>();
                                            JSONObject dataObject = jsonObject.getJSONObject("data");
                                            JSONArray listArray = dataObject.getJSONArray("list");
                                            for (int i = 0; i < listArray.length(); i++) {
                                                // getString throws JSONException when any of these
                                                // fields is missing. One such item drops the whole
                                                // page through the catch below, and pageNum does not
                                                // move.
                                                JSONObject object = new JSONObject(listArray.get(i).toString());
                                                String partNum = object.getString("partNum");
                                                // Wrapping both sides in commas makes the match
                                                // exact. Example: with selectedPartNums "3,12",
                                                // ",3,12," contains ",12," but not ",1,", so part 1
                                                // is not taken as preselected.
                                                if (("," + selectedPartNums + ",").contains("," + partNum + ",")){
                                                    DepartListEntity departListEntity = new DepartListEntity(object.getString("id"),
                                                            object.getString("createTime"),
                                                            object.getString("updateTime"),
                                                            object.getString("partName"),
                                                            object.getString("department"),
                                                            object.getString("partCategory"),
                                                            object.getString("hierarchy"),
                                                            object.getString("domain"),
                                                            object.getString("staffNum"),
                                                            object.getString("establishCase"),
                                                            object.getString("isOpen"),
                                                            object.getString("creator"),
                                                            object.getString("creationTime"),
                                                            object.getString("createUnit"),
                                                            object.getString("dataState"),
                                                            object.getString("adminDivision"),
                                                            object.getString("depName"),
                                                            object.getString("processState"),
                                                            object.getString("processNum"),
                                                            object.getString("isValid"),
                                                            object.getString("lawType"),
                                                            partNum,
                                                            true);
                                                    partList.add(departListEntity);
                                                    // A preselected number enters the selected lists
                                                    // only the first time it is seen. If the row is
                                                    // already selected, it stays flagged but is not
                                                    // added a second time.
                                                    if (!selectedPartNumList.contains(partNum)){
                                                        // Cuts the number out of the preselection string and
                                                        // trims stray commas at both ends. Example: removing
                                                        // 12 from "3,12" goes ",3,12," then ",3," then "3".
                                                        selectedPartNums = ("," + selectedPartNums + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                        selectedPartNumList.add(partNum);
                                                        selectedEntities.add(new DepartListEntity(object.getString("id"),
                                                                object.getString("createTime"),
                                                                object.getString("updateTime"),
                                                                object.getString("partName"),
                                                                object.getString("department"),
                                                                object.getString("partCategory"),
                                                                object.getString("hierarchy"),
                                                                object.getString("domain"),
                                                                object.getString("staffNum"),
                                                                object.getString("establishCase"),
                                                                object.getString("isOpen"),
                                                                object.getString("creator"),
                                                                object.getString("creationTime"),
                                                                object.getString("createUnit"),
                                                                object.getString("dataState"),
                                                                object.getString("adminDivision"),
                                                                object.getString("depName"),
                                                                object.getString("processState"),
                                                                object.getString("processNum"),
                                                                object.getString("isValid"),
                                                                object.getString("lawType"),
                                                                    partNum,
                                                                true));
                                                    }

                                                }else {
                                                    // Rows not in the preselection string take their
                                                    // flag from selectedPartNumList. Selections made by
                                                    // tapping, or moved out of selectedPartNums earlier,
                                                    // therefore stay checked across pages and new
                                                    // searches.
                                                    DepartListEntity departListEntity = new DepartListEntity(object.getString("id"),
                                                            object.getString("createTime"),
                                                            object.getString("updateTime"),
                                                            object.getString("partName"),
                                                            object.getString("department"),
                                                            object.getString("partCategory"),
                                                            object.getString("hierarchy"),
                                                            object.getString("domain"),
                                                            object.getString("staffNum"),
                                                            object.getString("establishCase"),
                                                            object.getString("isOpen"),
                                                            object.getString("creator"),
                                                            object.getString("creationTime"),
                                                            object.getString("createUnit"),
                                                            object.getString("dataState"),
                                                            object.getString("adminDivision"),
                                                            object.getString("depName"),
                                                            object.getString("processState"),
                                                            object.getString("processNum"),
                                                            object.getString("isValid"),
                                                            object.getString("lawType"),
                                                            partNum,
                                                            selectedPartNumList.size() > 0 && selectedPartNumList.contains(partNum));
                                                    partList.add(departListEntity);
                                                }
                                            }
                                            // A non-empty page is appended to the list the adapter
                                            // holds and pageNum moves on. An empty page means no
                                            // more data: the footer stops offering load-more, and
                                            // pageNum stays where it is.
                                            if (partList.size() > 0){
                                                departList.addAll(partList);
                                                pageNum += 1;
                                                adapter.notifyDataSetChanged();
                                                // Clears only the local buffer; addAll has already
                                                // put its elements into departList.
                                                partList.clear();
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
                                        // A parse failure keeps every row loaded so far and only
                                        // ends the footer spinner.
                                        recyclerView.loadMoreComplete();
                                    }
                                }else {
                                    recyclerView.loadMoreComplete();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network or callback failure only ends the footer spinner;
                                // pageNum and the list stay as they were.
                                recyclerView.loadMoreComplete();
                                Log.e("onError:", "DepartListActivity: 部门列表++错误" );
                            }
                        });
            }
        });

        // Loads page 1 with the empty search text once the views and listeners are in place.
        loadDepartList();

    }
    /**
     * Wraps the current departList in a new adapter and attaches it to the view. The list is
     * created only when the field is null. Later calls therefore reuse whatever list
     * loadDepartList left in the field.
     */
    private void initAdapter() {
        if (departList == null){
            departList = new ArrayList<>();
        }
        adapter = new DepartCheckAdapter(departList);
        recyclerView.setAdapter(adapter);
    }
    //加载部门
    final void loadDepartList(){

        showLoadingDialog();
        String token = PrefsUtil.getString2(this, "token");
        String url = ApiUrls.enfPartsUrl;
        OkGo.<String>get(url)
                .headers("token",token)
                .params("partName",searchEdit.getText().toString())
                .params("pageNum",pageNum)
                .params("pageSize",30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "DepartListActivity: 部门列表++请求成功" );
                        Log.e("请求code码: ", ""+response.code());
                        Log.e("所有请求的参数: ", ""+response.getRawResponse());
                        Log.e("是否成功: ", ""+response.message());
                        Log.e("请求成功后返回的信息: ", ""+response.body());
                        if (response.code() == HttpURLConnection.HTTP_OK){
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");
                                if (statusCode == 200){
                                    // A new list object is created rather than clearing the old
                                    // one. The adapter on screen keeps showing its own list until
                                    // initAdapter swaps in a new adapter below.
                                    departList = new ArrayList<>();
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    JSONArray listArray = dataObject.getJSONArray("list");
                                    for (int i = 0; i < listArray.length(); i++) {
                                        JSONObject object = new JSONObject(listArray.get(i).toString());
                                        String partNum = object.getString("partNum");
                                        // The same exact comma match used in onLoadMore decides
                                        // which rows were preselected by the caller.
                                        if (("," + selectedPartNums + ",").contains("," + partNum + ",")){
                                            Log.e("包含: ", partNum);
                                            DepartListEntity departListEntity = new DepartListEntity(object.getString("id"),
                                                    object.getString("createTime"),
                                                    object.getString("updateTime"),
                                                    object.getString("partName"),
                                                    object.getString("department"),
                                                    object.getString("partCategory"),
                                                    object.getString("hierarchy"),
                                                    object.getString("domain"),
                                                    object.getString("staffNum"),
                                                    object.getString("establishCase"),
                                                    object.getString("isOpen"),
                                                    object.getString("creator"),
                                                    object.getString("creationTime"),
                                                    object.getString("createUnit"),
                                                    object.getString("dataState"),
                                                    object.getString("adminDivision"),
                                                    object.getString("depName"),
                                                    object.getString("processState"),
                                                    object.getString("processNum"),
                                                    object.getString("isValid"),
                                                    object.getString("lawType"),
                                                    partNum,
                                                    true);
                                            departList.add(departListEntity);
                                            // As in onLoadMore, a preselected number moves into
                                            // the selected lists only once, and is then cut out of
                                            // selectedPartNums.
                                            if (!selectedPartNumList.contains(partNum)){
                                                selectedPartNums = ("," + selectedPartNums + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                selectedPartNumList.add(partNum);
                                                selectedEntities.add(new DepartListEntity(object.getString("id"),
                                                        object.getString("createTime"),
                                                        object.getString("updateTime"),
                                                        object.getString("partName"),
                                                        object.getString("department"),
                                                        object.getString("partCategory"),
                                                        object.getString("hierarchy"),
                                                        object.getString("domain"),
                                                        object.getString("staffNum"),
                                                        object.getString("establishCase"),
                                                        object.getString("isOpen"),
                                                        object.getString("creator"),
                                                        object.getString("creationTime"),
                                                        object.getString("createUnit"),
                                                        object.getString("dataState"),
                                                        object.getString("adminDivision"),
                                                        object.getString("depName"),
                                                        object.getString("processState"),
                                                        object.getString("processNum"),
                                                        object.getString("isValid"),
                                                        object.getString("lawType"),
                                                        partNum,
                                                        true));
                                            }

                                        }else {
                                            // Rows that are not preselected keep any selection
                                            // recorded in selectedPartNumList. A new search
                                            // therefore still shows earlier taps as checked.
                                            DepartListEntity departListEntity = new DepartListEntity(object.getString("id"),
                                                    object.getString("createTime"),
                                                    object.getString("updateTime"),
                                                    object.getString("partName"),
                                                    object.getString("department"),
                                                    object.getString("partCategory"),
                                                    object.getString("hierarchy"),
                                                    object.getString("domain"),
                                                    object.getString("staffNum"),
                                                    object.getString("establishCase"),
                                                    object.getString("isOpen"),
                                                    object.getString("creator"),
                                                    object.getString("creationTime"),
                                                    object.getString("createUnit"),
                                                    object.getString("dataState"),
                                                    object.getString("adminDivision"),
                                                    object.getString("depName"),
                                                    object.getString("processState"),
                                                    object.getString("processNum"),
                                                    object.getString("isValid"),
                                                    object.getString("lawType"),
                                                    partNum,
                                                    selectedPartNumList.size() > 0 && selectedPartNumList.contains(partNum));
                                            departList.add(departListEntity);
                                        }

                                    }

                                    // A new adapter is needed here because departList now holds a
                                    // list object the current adapter does not have.
                                    initAdapter();

                                    // Even an empty result advances the page, so the next
                                    // load-more asks for page 2.
                                    pageNum += 1;
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                }else {
                                    recyclerView.refreshComplete();
                                    hideLoadingDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The adapter is rebound to departList as it stands at this point.
                                // After the reassignment above, that is the new list filled up to
                                // the item that failed to parse.
                                initAdapter();
                                recyclerView.refreshComplete();
                                hideLoadingDialog();
                            }
                        }else {
                            // A non-200 HTTP code leaves both the list and pageNum unchanged.
                            hideLoadingDialog();
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure, the list and pageNum stay as they were.
                        recyclerView.refreshComplete();
                        Log.e("onError:", "DepartListActivity: 部门列表++错误" );
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.tv_include_activity_title_sure:
                // The list object itself is posted, and it is cleared as soon as post returns. A
                // subscriber that keeps the reference will later find it empty.
                // selectedPartNumList is cleared too, so both lists stay aligned at zero length.
                org.greenrobot.eventbus.EventBus.getDefault().post(selectedEntities);
                selectedEntities.clear();
                selectedPartNumList.clear();
                finish();
                break;
            case R.id.tv_include_search_layout:
                // The search button needs non-empty text. An empty box is handled instead by the
                // watcher below, which reloads the unfiltered list.
                if (searchEdit.getText().toString().length() > 0){
                    pageNum =1;
                    loadDepartList();
                    // The keyboard is hidden after the request has been sent, so the results are
                    // not covered.
                    KeyboardUtils.hideSoftKeyboard(this);
                }else {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_your_search), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Only afterTextChanged acts. When an edit leaves the box empty, page 1 is reloaded with an
     * empty partName, which restores the unfiltered list. Typing text starts nothing until the
     * search button is tapped.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check runs after every edit, but only an edit that leaves zero characters starts
            // a reload. Example: deleting the last character of "abc" reloads once, while deleting
            // "c" alone does not.
            if (searchEdit.length() == 0){
                pageNum = 1;
                loadDepartList();
            }
        }
    };
}
