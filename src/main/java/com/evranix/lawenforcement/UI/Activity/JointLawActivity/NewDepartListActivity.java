/*
 * Lets the user tick enforcement subjects from region-filtered lists or a name search, and posts
 * the ticked ones over EventBus when the confirm view is tapped. onCreate reads a stored
 * permission string and picks one of three layouts: "8" loads cities, their areas and the subjects
 * of one area; "6" loads one level of regions and then subjects; "7" pages subjects directly.
 * Every page of subject rows, from any loader or the search, is matched against the preselected
 * numbers in selectedParts, and matches move into the index-aligned selectedPartNums and
 * selectedEntities lists. subjectPage and searchPage hold the next page to request, and taps,
 * refreshes and load-more gestures all reset or advance them.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.DishModel;
import com.evranix.lawenforcement.Entity.JointLawEntity.NewDepartCityLevelEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.NewDepartProvincialLevelEntity;
import com.evranix.lawenforcement.Helpter.cache.RecyclerItemClickListener;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.adapter.CityListAdapter;
import com.evranix.lawenforcement.adapter.DepartCheckAdapter;
import com.evranix.lawenforcement.adapter.DepartListAdapter;
import com.evranix.lawenforcement.adapter.NewDepartAreaAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the title-bar back, search and confirm clicks through onClick, while row taps and paging
 * gestures are wired to the recyclers inside onCreate. The request callbacks below write straight
 * into the fields of this class, so which list, adapter and page counter a response touches
 * depends on the permission branch chosen at start and on the last tap.
 */
public class NewDepartListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Top list of cities. It is filled only under permission "8" and set to GONE under "6" and
     * "7"; tapping one of its rows swaps the area list below it and reloads the subjects.
     */
    private RecyclerView cityRecycler;
    /**
     * Second-level list. Under "8" it shows the areas of the tapped city through regionAdapter,
     * under "6" it shows the single region level through singleProvinceAdapter, and under "7" it
     * is hidden. Its tap handler reads the regionCode for the subject request from whichever of
     * those lists is active.
     */
    RecyclerView areaRecycler;
    /**
     * Paged list of subjects with check boxes. It is refilled from page 1 whenever a city, area or
     * region is tapped, and its pull-to-refresh and load-more gestures both go through
     * loadSubjectPage.
     */
    XRecyclerView subjectRecycler;
    /**
     * Results of a name search. onCreate turns off its refresh and load-more gestures, and the
     * first successful search response turns both on again.
     */
    private XRecyclerView searchRecycler;
    private EditText searchEditText;
    private TextView searchTextView;
    /**
     * Hidden when the search view is tapped with text in the box, and shown again only when the
     * search box is emptied by the text watcher.
     */
    private LinearLayout dataLayout;//基础数据布局
    /**
     * Shown instead of searchRecycler when the first search page comes back with no rows; hidden
     * again when a non-empty first page arrives or the search box is cleared.
     */
    private TextView emptyText;
    /**
     * Replaced on each non-empty first search page; later pages append to searchList and notify
     * this adapter instead of replacing it.
     */
    private DepartListAdapter searchAdapter;
    /**
     * Read once in onCreate and tested with contains, so any occurrence of a digit counts: a
     * stored value such as "68" takes the "8" branch in onCreate because that test comes first.
     */
    String permissionsString;

    /**
     * Under "8" it holds the cities and is index-aligned with cityList, so a city row at position
     * p finds its areas at cityList.get(p). Under "6" it holds the regions drawn in areaRecycler,
     * and their getCityCode values become the regionCode of subject requests.
     */
    ArrayList<NewDepartProvincialLevelEntity>provinceList;//省级/市级数据
    /**
     * Built only under "8"; each entry is created from the loop index and that city's region list,
     * which the city tap handler and the initial load read back through getArrayList.
     */
    ArrayList<NewDepartCityLevelEntity> cityList;//市/区级数据
    /**
     * The area rows of the city currently marked; under "8" the area tap handler reads the
     * regionCode from here by the tapped position.
     */
    ArrayList<NewDepartProvincialLevelEntity>areaList;//市/区级列表
    /**
     * Backing rows of searchRecycler. A non-empty first search page assigns a new list and later
     * pages append to it; the search tap handler indexes it by adapter position minus one.
     */
    ArrayList<DepartListEntity>searchList;//搜索结果
    /**
     * Backing rows of subjectRecycler. A first page assigns a new list and a later page appends to
     * it; the subject tap handler indexes it by adapter position minus one, so it must match what
     * the current adapter was given.
     */
    ArrayList<DepartListEntity>subjectList;//部门主体结果
    /**
     * provinceAdapter draws the city list under "8" together with citySelection;
     * singleProvinceAdapter draws the region list under "6" in areaRecycler together with
     * regionSelection.
     */
    CityListAdapter provinceAdapter,singleProvinceAdapter;
    /**
     * Recreated on each city tap and on the "8" load, each time around the areaList assigned just
     * before it, rather than being notified of a changed list.
     */
    NewDepartAreaAdapter regionAdapter;
    /**
     * Both names are set to the same new adapter whenever a first subject page or an empty result
     * is installed; notifyDataSetChanged for later pages is called through subjectAdapter.
     */
    DepartCheckAdapter subjectAdapter,subjectAdapterCopy;
    /**
     * Number of the next subject page to request, 40 rows per page. A first-page response moves it
     * to 2 even when empty; a later page moves it on only when it brought rows: page 2 with 25
     * rows makes it 3, an empty page 3 leaves it at 3 and calls setNoMore, and a failed request
     * leaves it unchanged.
     */
    int subjectPage=1;
    /**
     * Number of the next search page, 40 rows each. Unlike the subject loaders, a first search
     * page with no rows leaves it at 1, because the increment sits only in the branch that
     * installs results.
     */
    int searchPage=1;
    /**
     * selectedParts holds the comma-separated part numbers passed in as "selePart" that no loaded
     * row has matched yet. Each time a loaded row matches, its number and its separating comma are
     * cut out, so the confirm step only rebuilds the leftovers as number-only entries. Example:
     * "12,34,56" after a page containing 34 becomes "12,56".
     */
    String selectedParts;

    /**
     * Row index of the chosen city, handed to provinceAdapter when it is created; the city tap
     * handler sets it before notifying that adapter.
     */
    DishModel citySelection = new DishModel();
    /**
     * Row index of the chosen area or region, handed to regionAdapter under "8" or to
     * singleProvinceAdapter under "6". A city tap resets it to 0 so that it marks the first area,
     * whose subjects are then loaded.
     */
    DishModel regionSelection = new DishModel();
    /**
     * The regionCode sent with each by-region subject request. loadPartListInline reuses the last
     * value for refresh and load-more, so those gestures fetch subjects of whichever region a tap
     * or the initial load chose last.
     */
    String selectedRegionCode = "";

    /**
     * Part numbers of the ticked subjects, kept index-aligned with selectedEntities: outside the
     * confirm step, each add puts one entry on both lists and each removal takes the same index
     * from both, so indexOf here finds the entity to drop.
     */
    ArrayList<String>selectedPartNums=new ArrayList<>();
    /**
     * Entities posted on confirm. Rows matched from selectedParts are added as separate copies
     * built from the same JSON, while rows ticked by hand are added as the very object held in
     * subjectList or searchList, so a later setSelect on that row also changes the entry here.
     */
    ArrayList<DepartListEntity>selectedEntities=new ArrayList<>();
    /**
     * Dispatches the back, search and confirm views registered in onCreate; any other id falls
     * through the switch without effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.tv_include_search_layout://点击了搜索
                // An empty box only shows a toast. With text, both the data layout and the old
                // results are hidden until the response decides between showing results and
                // showing the empty notice.
                if (searchEditText.getText().toString().length()>0){
                    dataLayout.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE);
                    // Resetting to 1 makes the response take the first-page branch, which replaces
                    // searchList and the adapter instead of appending to the previous query's
                    // rows.
                    searchPage=1;
                    searchDepartList();
                    KeyboardUtils.hideSoftKeyboard(this);
                }else {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_your_search), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_include_activity_title_sure:
                Log.e("确定: ", "点击了");
                // By now selectedParts holds only preselected numbers that no loaded page matched.
                // Each is still sent as a bare entity so the receiver does not lose it: "12,56"
                // becomes two entries carrying part numbers "12" and "56" with the select flag
                // true, and an empty string adds nothing.
                if (selectedParts.length()>0){
                    String[] split = selectedParts.split(",");
                    for (String s : split) {
                        Log.e("确定选择: ", s);
                        // Only the part number and the select flag are filled; every other string
                        // field of these entries is empty, so a receiver cannot read a name or id
                        // from them.
                        selectedEntities.add(new DepartListEntity("","","","","","","","","","",
                                "","","","","","","","","","","",
                                s,true));
                    }
                }
                // The event carries this very list object and the next line clears it, so a
                // receiver has to read or copy the entries while the event is delivered.
                org.greenrobot.eventbus.EventBus.getDefault().post(selectedEntities);
                selectedEntities.clear();
                selectedPartNums.clear();
                finish();
                break;
        }
    }

    /**
     * Binds the views, reads the permission string and the preselection, starts the first load for
     * the matching permission branch and installs the tap and paging listeners; those listeners
     * act on the lists that the first load or a later tap fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_depart_list);
        // Stored under the key "permissionsString"; it decides below which recyclers are visible
        // and which request starts, and the tap handlers and loadSubjectPage test it again.
        permissionsString = PrefsUtil.getString2(this, "permissionsString");
        // Comma-separated part numbers from the caller under "selePart"; null becomes an empty
        // string so the contains, replace and split calls on it later never receive null.
        selectedParts = getIntent().getStringExtra("selePart");
        if (selectedParts==null){
            selectedParts="";
        }
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_include_activity_title)).setText(MyApplication.context.getResources().getString(R.string.law_enforcing_department));
        TextView sureTextView = findViewById(R.id.tv_include_activity_title_sure);
        sureTextView.setVisibility(View.VISIBLE);
        sureTextView.setOnClickListener(this);
        searchEditText = findViewById(R.id.et_include_search_layout);
        searchTextView = findViewById(R.id.tv_include_search_layout);
        searchTextView.setOnClickListener(this);
        // The watcher reacts only when the box becomes empty, restoring the region lists; typing
        // text does not search until the search view is tapped.
        searchEditText.addTextChangedListener(searchWatcher);
        dataLayout = findViewById(R.id.ll_activity_new_depart_list_data);
        cityRecycler = findViewById(R.id.xrv_activity_new_depart_list_city);
        areaRecycler = findViewById(R.id.xrv_activity_new_depart_list_area);
        subjectRecycler = findViewById(R.id.xrv_activity_new_depart_list_subject);
        searchRecycler = findViewById(R.id.xrv_activity_new_depart_list_search);
        emptyText = findViewById(R.id.tv_activity_new_depart_list_not);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        areaRecycler.setLayoutManager(new LinearLayoutManager(this));
        subjectRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Search paging stays off until a search response succeeds, which turns both gestures on,
        // so an empty results list cannot be pulled or scrolled into a request first.
        searchRecycler.setLoadingMoreEnabled(false);
        searchRecycler.setPullRefreshEnabled(false);
        // The first digit found in the order "8", "6", "7" wins: "8" shows all three lists, "6"
        // hides the city list, and "7" leaves only the subject list. With none of these digits no
        // request is started and no visibility is changed here.
        if (permissionsString.contains("8")){
            loadDepartList("8");
            cityRecycler.setVisibility(View.VISIBLE);
            areaRecycler.setVisibility(View.VISIBLE);
            subjectRecycler.setVisibility(View.VISIBLE);
        }else {
            if (permissionsString.contains("6")){
                loadDepartList("6");
                cityRecycler.setVisibility(View.GONE);
                areaRecycler.setVisibility(View.VISIBLE);
                subjectRecycler.setVisibility(View.VISIBLE);
            }else {
                // Under "7" there is no region to choose, so loadDepartList pages the subjects
                // straight into subjectRecycler.
                if (permissionsString.contains("7")){
                    loadDepartList("7");
                    cityRecycler.setVisibility(View.GONE);
                    areaRecycler.setVisibility(View.GONE);
                    subjectRecycler.setVisibility(View.VISIBLE);
                }
            }
        }


        // City tap: marks the city, shows that city's areas, marks the first area and loads page 1
        // of its subjects. Reachable only under "8", because cityRecycler is set to GONE in the
        // other branches.
        cityRecycler.addOnItemTouchListener(new RecyclerItemClickListener(cityRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // The layout position is used directly as the index into provinceList and
                // cityList, unlike the subject and search handlers, which subtract one.
                final int position = vh.getLayoutPosition();
                citySelection.setLeftPositionSelected(position);
                // The area mark goes back to 0 because the first area of the new city is the one
                // whose subjects are requested below.
                regionSelection.setLeftPositionSelected(0);
                provinceAdapter.notifyDataSetChanged();
                // cityList and provinceList are filled in the same loop of loadDepartList, so
                // position p here refers to the city drawn at row p.
                areaList=cityList.get(position).getArrayList();
                // A new area adapter is built around the new list rather than notifying the old
                // adapter, which was created with the previous city's areas.
                regionAdapter=new NewDepartAreaAdapter(areaList,regionSelection);
                areaRecycler.setAdapter(regionAdapter);
                // Page counting restarts so the response below takes the first-page branch and
                // replaces the subject list of the previous area.
                subjectPage=1;
                // A city without areas gets an empty subject list instead of a request; see the
                // else branch at the end of this handler.
                if (areaList!=null&&areaList.size()>0){
                    selectedRegionCode = areaList.get(0).getCityCode();
                    Log.e("getPartList: ", selectedRegionCode);
                    showLoadingDialog();
                    String token = PrefsUtil.getString2(NewDepartListActivity.this, "token");
                    // POSTs page subjectPage of 40 rows for the chosen regionCode with the stored
                    // token as a header; the callback parses data.list into DepartListEntity rows
                    // for subjectRecycler.
                    OkGo.<String>post(ApiUrls.enfPartListByRegionCodeUrl).headers("token", token).params("pageNum",subjectPage).params("pageSize",40).params("regionCode",selectedRegionCode).tag(NewDepartListActivity.this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("onSuccess:", "NewDepartListActivity: 部门主体列表++请求成功");
                            Log.e("请求成功后返回的信息: ", response.body()+"");
                            // Both the HTTP status and the statusCode inside the JSON body must be
                            // 200; any other value only hides the loading dialog and leaves
                            // subjectList, the adapter and subjectPage as they were.
                            if (response.code()==200){
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int statusCode = jsonObject.getInt("statusCode");
                                    if (statusCode==200){
                                        JSONObject object1 = jsonObject.getJSONObject("data");
                                        JSONArray jsonArray = object1.getJSONArray("list");
                                        // Page 1 builds a new list and adapter; any later page
                                        // gathers rows into mList and appends them in the else
                                        // branch.
                                        if (subjectPage==1){
                                            //刷新的布局
                                            subjectList=new ArrayList<>();
                                            // Refresh and load-more are enabled once a first page
                                            // is in place, so those gestures from now on call
                                            // loadSubjectPage.
                                            subjectRecycler.setLoadingMoreEnabled(true);
                                            subjectRecycler.setPullRefreshEnabled(true);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                String partNum = object2.getString("partNum");//执法主体编号
                                                // Both the preselection and the number are wrapped
                                                // in commas so only whole entries match: with
                                                // selectedParts "12,34", number "34" matches inside
                                                // ",12,34," but "3" does not, because ",3," is not
                                                // in it.
                                                if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                    DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            true);
                                                    // A row still named in selectedParts is shown ticked
                                                    // whether or not it is already in selectedPartNums.
                                                    subjectList.add(entity);
                                                    // Guards against adding a number twice when it is
                                                    // still named in selectedParts but has already been
                                                    // moved into the selection lists.
                                                    if (!selectedPartNums.contains(partNum)){
                                                        // Cut example: "34,56" with number "34" becomes
                                                        // ",34,56,", then ",56," after the replace, then
                                                        // "56" once the regex strips commas at either end. A
                                                        // list "34,34" shrinks only to "34", because the two
                                                        // wrapped copies share their middle comma and the
                                                        // replace takes only the first.
                                                        String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                        selectedParts=replace;
                                                        Log.e("替换逻辑: ", "应该替换的num:"+partNum+"**替换后的字符传:"+selectedParts);
                                                        // The number and its entity are appended together,
                                                        // so the same index in both selection lists refers
                                                        // to the same subject.
                                                        selectedPartNums.add(partNum);
                                                        //我还直接把数据给添加上
                                                        selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                object2.getString("createTime"),
                                                                object2.getString("updateTime"),
                                                                object2.getString("partName"),
                                                                object2.getString("department"),
                                                                object2.getString("partCategory"),
                                                                object2.getString("hierarchy"),
                                                                object2.getString("domain"),
                                                                object2.getString("staffNum"),
                                                                object2.getString("establishCase"),
                                                                object2.getString("isOpen"),
                                                                object2.getString("creator"),
                                                                object2.getString("creationTime"),
                                                                object2.getString("createUnit"),
                                                                object2.getString("dataState"),
                                                                object2.getString("adminDivision"),
                                                                object2.getString("depName"),
                                                                object2.getString("processState"),
                                                                object2.getString("processNum"),
                                                                object2.getString("isValid"),
                                                                object2.getString("lawType"),
                                                                object2.getString("partNum"),
                                                                true));
                                                    }
                                                }else {
                                                    // Rows not named in selectedParts show ticked only
                                                    // if their number was selected earlier, either by a
                                                    // tap or by a preselection match on an earlier page
                                                    // or region.
                                                    boolean isPreSelect=false;
                                                    if (selectedPartNums.size()>0){
                                                        isPreSelect=selectedPartNums.contains(partNum);
                                                    }
                                                    subjectList.add(new DepartListEntity(
                                                            object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            isPreSelect));
                                                }

                                            }
                                            // subjectList was reassigned above, so the adapter is
                                            // rebuilt around the new list and installed in place
                                            // of the previous area's adapter.
                                            subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                            subjectRecycler.setAdapter(subjectAdapter);
                                            // Moves to 2 even when this page had no rows, so the
                                            // next load-more asks the server for page 2 of the
                                            // same region.
                                            subjectPage++;
                                            hideLoadingDialog();
                                            subjectRecycler.refreshComplete();
                                        }else {
                                            // Later page: rows are gathered in mList first so that
                                            // an empty page can be recognised and end paging
                                            // instead of appending nothing.
                                            ArrayList<DepartListEntity>mList=new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                String partNum = object2.getString("partNum");//执法主体编号
                                                // Same whole-entry matching as on the first page; a
                                                // preselected subject first met on page 2 or later
                                                // is ticked and moved into the selection lists here.
                                                if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                    DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            true);
                                                    mList.add(entity);
                                                    if (!selectedPartNums.contains(partNum)){
                                                        // Cut at the start: "34,56" minus "34" gives "56";
                                                        // at the end, "12,34" minus "34" gives "12"; a lone
                                                        // "34" leaves an empty string, which the confirm
                                                        // step then skips.
                                                        String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                        selectedParts=replace;
                                                        selectedPartNums.add(partNum);
                                                        selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                object2.getString("createTime"),
                                                                object2.getString("updateTime"),
                                                                object2.getString("partName"),
                                                                object2.getString("department"),
                                                                object2.getString("partCategory"),
                                                                object2.getString("hierarchy"),
                                                                object2.getString("domain"),
                                                                object2.getString("staffNum"),
                                                                object2.getString("establishCase"),
                                                                object2.getString("isOpen"),
                                                                object2.getString("creator"),
                                                                object2.getString("creationTime"),
                                                                object2.getString("createUnit"),
                                                                object2.getString("dataState"),
                                                                object2.getString("adminDivision"),
                                                                object2.getString("depName"),
                                                                object2.getString("processState"),
                                                                object2.getString("processNum"),
                                                                object2.getString("isValid"),
                                                                object2.getString("lawType"),
                                                                object2.getString("partNum"),
                                                                true));
                                                    }
                                                }else {
                                                    // Same result as the two-step test on the first
                                                    // page: contains on an empty list is false, so the
                                                    // size check only skips the lookup.
                                                    boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                                    mList.add(new DepartListEntity(
                                                            object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            isPreSelect));
                                                }
                                            }
                                            // An empty page ends paging: setNoMore is called and
                                            // subjectPage is not advanced, so the counter does not
                                            // move past the last page that had rows.
                                            if (mList.size()==0){
                                                subjectRecycler.setNoMore(true);
                                            }else {
                                                // Rows are appended to the same subjectList object
                                                // the current adapter was created with on page 1, so
                                                // notifying that adapter draws them without
                                                // rebuilding it.
                                                subjectList.addAll(mList);
                                                subjectPage++;
                                                subjectAdapter.notifyDataSetChanged();
                                                mList.clear();
                                                subjectRecycler.loadMoreComplete();
                                            }
                                        }
                                        hideLoadingDialog();
                                    }else {
                                        hideLoadingDialog();
                                    }
                                } catch (JSONException e) {
                                    // A row missing any of the 22 keys read above makes getString
                                    // throw, so the rest of the page is dropped without advancing
                                    // subjectPage; preselected numbers matched on earlier rows of
                                    // that page have already moved into the selection lists.
                                    e.printStackTrace();
                                    hideLoadingDialog();
                                }
                            }else {
                                hideLoadingDialog();
                            }
                        }

                        // The page counter is not touched on failure, so the next gesture retries
                        // the same page. A failed first page empties the list and installs an
                        // empty adapter so the previous area's rows are no longer shown.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (subjectPage == 1) {
                                subjectList.clear();
                                subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                subjectRecycler.setAdapter(subjectAdapter);
                                subjectRecycler.refreshComplete();
                            } else {
                                // subjectPage only ever starts at 1 and is incremented, so
                                // whenever the outer test fails this one holds and the load-more
                                // state is ended.
                                if (subjectPage > 1) {
                                    subjectRecycler.loadMoreComplete();
                                }
                            }
                            Log.e("onError:", "NewDepartListActivity: 部门主体列表++错误");
                            hideLoadingDialog();
                        }
                    });
                }else {
                    // No areas: the subject list is emptied behind a fresh adapter and no request
                    // is sent, so the loading dialog is never shown for this tap.
                    subjectList.clear();
                    subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                    subjectRecycler.setAdapter(subjectAdapter);
                }
            }
        });

        // Area or region tap: marks the row, takes its regionCode from areaList under "8" or from
        // provinceList under "6", and loads page 1 of that region's subjects; any other permission
        // returns before a request.
        areaRecycler.addOnItemTouchListener(new RecyclerItemClickListener(areaRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                //查询数据
                final int position = vh.getLayoutPosition();
                // regionSelection is the object both area adapters were created with; the branch
                // below notifies whichever adapter is in use so the new mark is drawn.
                regionSelection.setLeftPositionSelected(position);
                // Resetting the page makes the response take the first-page branch and replace
                // subjectList instead of appending to the previous region's rows.
                subjectPage=1;
                // Same precedence as onCreate decides what areaRecycler shows: under "8" the areas
                // of the marked city, otherwise under "6" the single region level.
                if (permissionsString.contains("8")){
                    regionAdapter.notifyDataSetChanged();
                    selectedRegionCode = areaList.get(position).getCityCode();
                }else {
                    if (permissionsString.contains("6")){
                        singleProvinceAdapter.notifyDataSetChanged();
                        // Under "6" areaRecycler is filled from provinceList through
                        // singleProvinceAdapter, so the tapped position indexes provinceList
                        // directly.
                        selectedRegionCode = provinceList.get(position).getCityCode();
                    }else {
                        // Without "8" or "6" there is no area list to read a code from, so nothing
                        // is requested and selectedRegionCode keeps its previous value.
                        return;
                    }
                }
                Log.e("getPartList: ", selectedRegionCode);
                showLoadingDialog();
                String token = PrefsUtil.getString2(NewDepartListActivity.this, "token");
                // Same by-region page request as the city tap, now for the code just chosen; the
                // response is parsed into subjectList by the callback below.
                OkGo.<String>post(ApiUrls.enfPartListByRegionCodeUrl).headers("token", token).params("pageNum",subjectPage).params("pageSize",40).params("regionCode",selectedRegionCode).tag(NewDepartListActivity.this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "NewDepartListActivity: 部门主体列表++请求成功");
                        Log.e("请求成功后返回的信息: ", response.body()+"");
                        // A non-200 HTTP status or body statusCode only hides the dialog; the
                        // previous region's subjects stay on screen.
                        if (response.code()==200){
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int statusCode = jsonObject.getInt("statusCode");
                                if (statusCode==200){
                                    JSONObject object1 = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray = object1.getJSONArray("list");
                                    // First page of the newly tapped region: a new subjectList
                                    // replaces the previous region's rows, and the selection lists
                                    // keep everything ticked so far.
                                    if (subjectPage==1){
                                        //刷新的布局
                                        subjectList=new ArrayList<>();
                                        subjectRecycler.setLoadingMoreEnabled(true);
                                        subjectRecycler.setPullRefreshEnabled(true);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                            String partNum = object2.getString("partNum");//执法主体编号
                                            // A preselected number is ticked and, if not yet
                                            // selected, moved out of selectedParts; the comma
                                            // wrapping keeps "34" from matching inside "134",
                                            // since ",134," does not contain ",34,".
                                            if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                subjectList.add(new DepartListEntity(object2.getString("id"),
                                                        object2.getString("createTime"),
                                                        object2.getString("updateTime"),
                                                        object2.getString("partName"),
                                                        object2.getString("department"),
                                                        object2.getString("partCategory"),
                                                        object2.getString("hierarchy"),
                                                        object2.getString("domain"),
                                                        object2.getString("staffNum"),
                                                        object2.getString("establishCase"),
                                                        object2.getString("isOpen"),
                                                        object2.getString("creator"),
                                                        object2.getString("creationTime"),
                                                        object2.getString("createUnit"),
                                                        object2.getString("dataState"),
                                                        object2.getString("adminDivision"),
                                                        object2.getString("depName"),
                                                        object2.getString("processState"),
                                                        object2.getString("processNum"),
                                                        object2.getString("isValid"),
                                                        object2.getString("lawType"),
                                                        object2.getString("partNum"),
                                                        true));
                                                // Moving the number out of selectedParts stops it
                                                // from matching again on later loads; from then on
                                                // its tick comes from selectedPartNums instead.
                                                if (!selectedPartNums.contains(partNum)){
                                                    // Cut in the middle: "1,2,3" minus "2" gives
                                                    // ",1,2,3,", then ",1,3," after the replace, then
                                                    // "1,3" after the ends are stripped.
                                                    String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                    selectedParts=replace;
                                                    Log.e("替换逻辑: ", "应该替换的num:"+partNum+"**替换后的字符传:"+selectedParts);
                                                    selectedPartNums.add(partNum);
                                                    //我还直接把数据给添加上
                                                    selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            true));
                                                }
                                            }else {
                                                // selectedPartNums also holds numbers ticked by
                                                // hand, so a subject picked in another region or in
                                                // the search results shows ticked here too.
                                                boolean isPreSelect=false;
                                                if (selectedPartNums.size()>0){
                                                    isPreSelect=selectedPartNums.contains(partNum);
                                                }
                                                subjectList.add(new DepartListEntity(
                                                        object2.getString("id"),
                                                        object2.getString("createTime"),
                                                        object2.getString("updateTime"),
                                                        object2.getString("partName"),
                                                        object2.getString("department"),
                                                        object2.getString("partCategory"),
                                                        object2.getString("hierarchy"),
                                                        object2.getString("domain"),
                                                        object2.getString("staffNum"),
                                                        object2.getString("establishCase"),
                                                        object2.getString("isOpen"),
                                                        object2.getString("creator"),
                                                        object2.getString("creationTime"),
                                                        object2.getString("createUnit"),
                                                        object2.getString("dataState"),
                                                        object2.getString("adminDivision"),
                                                        object2.getString("depName"),
                                                        object2.getString("processState"),
                                                        object2.getString("processNum"),
                                                        object2.getString("isValid"),
                                                        object2.getString("lawType"),
                                                        object2.getString("partNum"),
                                                        isPreSelect));
                                            }
                                        }
                                        // The adapter is rebuilt around the new list; the previous
                                        // region's adapter is dropped together with its rows.
                                        subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                        subjectRecycler.setAdapter(subjectAdapter);
                                        // The next load-more for this region asks for page 2,
                                        // whether or not this page had rows.
                                        subjectPage++;
                                        hideLoadingDialog();
                                        subjectRecycler.refreshComplete();
                                    }else {
                                        // Appends a later page of this region; rows go through
                                        // mList so that an empty page can end paging instead of
                                        // being appended.
                                        ArrayList<DepartListEntity>mList=new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                            String partNum = object2.getString("partNum");//执法主体编号
                                            // Matched rows on a later page are ticked and moved
                                            // into the selection lists the same way as on the
                                            // first page.
                                            if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                        object2.getString("createTime"),
                                                        object2.getString("updateTime"),
                                                        object2.getString("partName"),
                                                        object2.getString("department"),
                                                        object2.getString("partCategory"),
                                                        object2.getString("hierarchy"),
                                                        object2.getString("domain"),
                                                        object2.getString("staffNum"),
                                                        object2.getString("establishCase"),
                                                        object2.getString("isOpen"),
                                                        object2.getString("creator"),
                                                        object2.getString("creationTime"),
                                                        object2.getString("createUnit"),
                                                        object2.getString("dataState"),
                                                        object2.getString("adminDivision"),
                                                        object2.getString("depName"),
                                                        object2.getString("processState"),
                                                        object2.getString("processNum"),
                                                        object2.getString("isValid"),
                                                        object2.getString("lawType"),
                                                        object2.getString("partNum"),
                                                        true);
                                                mList.add(entity);
                                                // Skips the move when the number is still named in
                                                // selectedParts but already sits in
                                                // selectedPartNums, so the two selection lists get
                                                // no duplicate.
                                                if (!selectedPartNums.contains(partNum)){
                                                    String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                    selectedParts=replace;
                                                    selectedPartNums.add(partNum);
                                                    selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            true));
                                                }
                                            }else {
                                                // Unmatched rows take their tick from
                                                // selectedPartNums, so earlier taps and matches
                                                // survive paging and region changes.
                                                boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                                mList.add(new DepartListEntity(
                                                        object2.getString("id"),
                                                        object2.getString("createTime"),
                                                        object2.getString("updateTime"),
                                                        object2.getString("partName"),
                                                        object2.getString("department"),
                                                        object2.getString("partCategory"),
                                                        object2.getString("hierarchy"),
                                                        object2.getString("domain"),
                                                        object2.getString("staffNum"),
                                                        object2.getString("establishCase"),
                                                        object2.getString("isOpen"),
                                                        object2.getString("creator"),
                                                        object2.getString("creationTime"),
                                                        object2.getString("createUnit"),
                                                        object2.getString("dataState"),
                                                        object2.getString("adminDivision"),
                                                        object2.getString("depName"),
                                                        object2.getString("processState"),
                                                        object2.getString("processNum"),
                                                        object2.getString("isValid"),
                                                        object2.getString("lawType"),
                                                        object2.getString("partNum"),
                                                        isPreSelect));
                                            }
                                        }
                                        // No rows on this page: setNoMore stops further load-more
                                        // gestures and subjectPage is not advanced.
                                        if (mList.size()==0){
                                            subjectRecycler.setNoMore(true);
                                        }else {
                                            subjectList.addAll(mList);
                                            subjectPage++;
                                            subjectAdapter.notifyDataSetChanged();
                                            mList.clear();
                                            subjectRecycler.loadMoreComplete();
                                        }
                                    }
                                    hideLoadingDialog();
                                }else {
                                    hideLoadingDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoadingDialog();
                            }
                        }else {
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failure on a first page: an empty list and adapter replace the old
                        // region's rows. On a later page only the load-more state is ended, so the
                        // same page can be asked for again.
                        if (subjectPage == 1) {
                            subjectList.clear();
                            subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                            subjectRecycler.setAdapter(subjectAdapter);
                            subjectRecycler.refreshComplete();
                        } else {
                            if (subjectPage > 1) {
                                subjectRecycler.loadMoreComplete();
                            }
                        }
                        Log.e("onError:", "NewDepartListActivity: 部门主体列表++错误");
                        hideLoadingDialog();
                    }
                });
            }
        });
        // Search row tap: toggles the row's CheckBox and mirrors the change into the row entity
        // and the two selection lists.
        searchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(searchRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // The handler treats adapter position 0 as a non-data row and maps position p to
                // searchList index p-1.
                final int position = vh.getAdapterPosition();
                CheckBox checkBox=vh.itemView.findViewById(R.id.cb_item_activity_departy_list);
                // Valid positions run from 1 to searchList.size(): with 3 results, positions 1, 2
                // and 3 map to indexes 0, 1 and 2, and a position of 0 or 4 is ignored.
                if (position!=0&&position<searchList.size()+1){
                    // The toggle follows the CheckBox as drawn on screen, not the select flag
                    // stored in the entity.
                    if (!checkBox.isChecked()){
                        checkBox.setChecked(true);
                        searchList.get(position - 1).setSelect(true);
                        // The entity added is the searchList object itself, appended at the same
                        // index as its number so both selection lists stay aligned.
                        selectedPartNums.add(searchList.get(position-1).getPartNum());
                        selectedEntities.add(searchList.get(position-1));
                    }else {
                        if (checkBox.isChecked()){
                            Log.e("点击了乐乐: ", "点击取消了");
                            checkBox.setChecked(false);
                            searchList.get(position-1).setSelect(false);
                            // indexOf finds the first slot holding this number; the same slot is
                            // then removed from both selection lists so they stay aligned.
                            int remove = selectedPartNums.indexOf(searchList.get(position - 1).getPartNum());
                            selectedEntities.remove(remove);
                            selectedPartNums.remove(remove);
                            Log.e("点击了乐乐: ", "取消成功了");
                        }
                    }
                }
            }
        });

        // Refresh reloads page 1 of the current search text; load-more asks for searchPage, which
        // already points past the last page shown.
        searchRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                searchPage = 1;
                searchDepartList();
            }

            @Override
            public void onLoadMore() {
                searchDepartList();
            }
        });

        // Subject row tap: same toggle as in the search results, except that a deselect whose
        // number is missing from selectedPartNums only logs the list and removes nothing.
        subjectRecycler.addOnItemTouchListener(new RecyclerItemClickListener(subjectRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // Position 0 is skipped and position p maps to subjectList index p-1, as in the
                // search tap handler.
                final int position = vh.getAdapterPosition();
                CheckBox checkBox=vh.itemView.findViewById(R.id.cb_item_activity_departy_list);
                // With 40 rows loaded, positions 1 to 40 are handled and any other position is
                // ignored.
                if (position!=0&&position<subjectList.size()+1){
                    if (!checkBox.isChecked()){
                        checkBox.setChecked(true);
                        Log.e("取消选择: ", subjectList.get(position-1).getPartNum());
                        subjectList.get(position-1).setSelect(true);
                        // The tapped entity object goes into selectedEntities, so its select flag
                        // there follows later taps on the same row.
                        selectedPartNums.add(subjectList.get(position-1).getPartNum());
                        selectedEntities.add(subjectList.get(position-1));
                    }else {
                        if (checkBox.isChecked()){
                            Log.e("取消选择: ", "开始------------------");
                            Log.e("取消选择: ", subjectList.get(position-1).getPartNum());
                            // First slot of this number in selectedPartNums; the same slot in
                            // selectedEntities holds its entity because the two lists are filled
                            // together.
                            int index = selectedPartNums.indexOf(subjectList.get(position - 1).getPartNum());
                            // -1 means the number was not recorded as selected although the box
                            // was drawn ticked; the box and the row flag are still cleared below.
                            if (index==-1){
                                Log.e("取消选择: ", "index是-1,查询出来的问题:"+ selectedPartNums.size()+"个");
                                for (String selectedPartNum : selectedPartNums) {
                                    Log.e("取消选择: ", "index是-1,查询出来的问题:"+selectedPartNum);
                                }
                            }
                            checkBox.setChecked(false);
                            subjectList.get(position-1).setSelect(false);
                            Log.e("取消选择: ", "位置:"+index);
                            // Only a found index is removed, so both selection lists shrink by one
                            // together or not at all.
                            if (index!=-1){
                                selectedEntities.remove(index);
                                selectedPartNums.remove(index);
                            }
                            Log.e("取消选择: ", "结束------------------");
                        }
                    }
                }
            }
        });
        // Pull-to-refresh resets the subject page to 1 before reloading; load-more fetches
        // subjectPage, which already points past the last page shown.
        subjectRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                subjectPage = 1;
                loadSubjectPage();
            }

            @Override
            public void onLoadMore() {
                loadSubjectPage();
            }
        });
    }

    /**
     * Routes subject refresh and load-more: "7" pages through the department request, anything
     * else through the by-region request with selectedRegionCode. "7" is tested first here,
     * whereas onCreate tests "8" and "6" before it.
     */
    private void loadSubjectPage() {
        if (permissionsString.contains("7")){
            loadDepartList("7");
        }else{
            loadPartListInline();
        }
    }


    //查询出符合条件的数据
    private void loadDepartList(final String type){
        // Loads the department data for the given branch with a GET: "8" yields cities with their
        // regions, "6" one level of regions, and "7" a page of subjects. After parsing, "8" and
        // "6" mark their first entry and start the by-region subject request, while "7" fills
        // subjectRecycler directly.
        showLoadingDialog();
        String token = PrefsUtil.getString2(this, "token");
        // The token from preferences is sent as a header, as on every request in this class.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.enfDepsUrl).headers("token", token);
        // Only "7" sends paging parameters, with subjectPage and 40 rows; "8" and "6" send none
        // and read the whole data array of one response.
        if(type.equals("7")){
            request.params("pageNum",subjectPage).params("pageSize",40);
        }
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "NewDepartListActivity: 部门列表++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                if (response.code()==200){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode==200){
                            // Lists are recreated only for the branch being loaded, and only on a
                            // successful status; under "7" cityList and provinceList are left as
                            // they were.
                            if (type.equals("8")){
                                cityList=new ArrayList<>();
                                provinceList=new ArrayList<>();
                            }else {
                                if (type.equals("6")){
                                    provinceList=new ArrayList<>();
                                }
                            }
                            if (type.equals("8")){
                                // For "8", data is an array of cities, each with cityCode,
                                // cityName and a regionList whose entries carry regionCode and
                                // regionName.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                    String provinceCode = object.getString("cityCode");//省级编码
                                    String provinceLevelTitle = object.getString("cityName");//省级文案
                                    //接下来该获取底层数据
                                    JSONArray regionList = object.getJSONArray("regionList");
                                    ArrayList<NewDepartProvincialLevelEntity>arrayList=new ArrayList<>();
                                    for (int j = 0; j < regionList.length(); j++) {
                                        JSONObject levelObject = new JSONObject(regionList.get(j).toString());
                                        String level2Code = levelObject.getString("regionCode");//二级编码
                                        String level2Title = levelObject.getString("regionName");//二级文案
                                        arrayList.add(new NewDepartProvincialLevelEntity(level2Title,level2Code));
                                    }
                                    // Adding the city's regions and the city itself in the same
                                    // iteration keeps cityList.get(i) paired with
                                    // provinceList.get(i), which the city tap handler relies on.
                                    cityList.add(new NewDepartCityLevelEntity(i,arrayList));
                                    provinceList.add(new NewDepartProvincialLevelEntity(provinceLevelTitle,provinceCode));
                                }
                            }else {
                                if (type.equals("6")){
                                    // For "6", data is a flat array of regions; they go into
                                    // provinceList, which is later drawn in areaRecycler rather
                                    // than in cityRecycler.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                        String provinceCode = object.getString("regionCode");//省级编码
                                        String provinceLevelTitle = object.getString("regionName");//省级文案
                                        provinceList.add(new NewDepartProvincialLevelEntity(provinceLevelTitle,provinceCode));
                                    }
                                }else {
                                    if (type.equals("7")){
                                        // For "7", data wraps a paged list of subjects with the
                                        // same fields as the by-region pages, read through
                                        // data.list.
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                                        // A first "7" page comes from onCreate or from a refresh,
                                        // both of which leave subjectPage at 1; it replaces
                                        // subjectList and the adapter.
                                        if (subjectPage==1){
                                            //刷新的布局
                                            subjectList=new ArrayList<>();
                                            subjectRecycler.setLoadingMoreEnabled(true);
                                            subjectRecycler.setPullRefreshEnabled(true);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                String partNum = object2.getString("partNum");//执法主体编号
                                                // Whole-entry test against the preselection, with
                                                // commas added on both sides of the list and of the
                                                // number.
                                                if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                    subjectList.add(new DepartListEntity(object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            true));
                                                    // Only numbers not yet in selectedPartNums are
                                                    // moved, so a number repeated in selectedParts is
                                                    // selected once.
                                                    if (!selectedPartNums.contains(partNum)){
                                                        // Cut example with three entries: "7,8,9" minus "9"
                                                        // gives ",7,8,9,", then ",7,8," after the replace,
                                                        // and "7,8" after the trailing comma is stripped.
                                                        String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                        selectedParts=replace;
                                                        Log.e("替换逻辑: ", "应该替换的num:"+partNum+"**替换后的字符传:"+selectedParts);
                                                        selectedPartNums.add(partNum);
                                                        //我还直接把数据给添加上
                                                        selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                object2.getString("createTime"),
                                                                object2.getString("updateTime"),
                                                                object2.getString("partName"),
                                                                object2.getString("department"),
                                                                object2.getString("partCategory"),
                                                                object2.getString("hierarchy"),
                                                                object2.getString("domain"),
                                                                object2.getString("staffNum"),
                                                                object2.getString("establishCase"),
                                                                object2.getString("isOpen"),
                                                                object2.getString("creator"),
                                                                object2.getString("creationTime"),
                                                                object2.getString("createUnit"),
                                                                object2.getString("dataState"),
                                                                object2.getString("adminDivision"),
                                                                object2.getString("depName"),
                                                                object2.getString("processState"),
                                                                object2.getString("processNum"),
                                                                object2.getString("isValid"),
                                                                object2.getString("lawType"),
                                                                object2.getString("partNum"),
                                                                true));
                                                    }
                                                }else {
                                                    // Not preselected: ticked only if the number is
                                                    // already in selectedPartNums from a tap or an
                                                    // earlier match.
                                                    boolean isPreSelect=false;
                                                    if (selectedPartNums.size()>0){
                                                        isPreSelect=selectedPartNums.contains(partNum);
                                                    }
                                                    subjectList.add(new DepartListEntity(
                                                            object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            isPreSelect));
                                                }
                                            }
                                            // subjectAdapter and subjectAdapterCopy both point at
                                            // the new adapter built around the first "7" page.
                                            subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                            subjectRecycler.setAdapter(subjectAdapter);
                                            // Moves to 2 even for an empty first page, so the next
                                            // load-more asks for page 2.
                                            subjectPage++;
                                            hideLoadingDialog();
                                            subjectRecycler.refreshComplete();
                                        }else {
                                            // Later "7" pages gather rows in mList; an empty page
                                            // stops paging and a non-empty one is appended to
                                            // subjectList.
                                            ArrayList<DepartListEntity>mList=new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                String partNum = object2.getString("partNum");//执法主体编号
                                                // Preselected subjects first seen on a later "7"
                                                // page are ticked and moved out of selectedParts
                                                // here.
                                                if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                    DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            true);
                                                    mList.add(entity);
                                                    if (!selectedPartNums.contains(partNum)){
                                                        // Same cut as everywhere in this class: wrap in
                                                        // commas, replace the wrapped number with one comma,
                                                        // strip commas at both ends.
                                                        String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                        selectedParts=replace;
                                                        selectedPartNums.add(partNum);
                                                        selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                object2.getString("createTime"),
                                                                object2.getString("updateTime"),
                                                                object2.getString("partName"),
                                                                object2.getString("department"),
                                                                object2.getString("partCategory"),
                                                                object2.getString("hierarchy"),
                                                                object2.getString("domain"),
                                                                object2.getString("staffNum"),
                                                                object2.getString("establishCase"),
                                                                object2.getString("isOpen"),
                                                                object2.getString("creator"),
                                                                object2.getString("creationTime"),
                                                                object2.getString("createUnit"),
                                                                object2.getString("dataState"),
                                                                object2.getString("adminDivision"),
                                                                object2.getString("depName"),
                                                                object2.getString("processState"),
                                                                object2.getString("processNum"),
                                                                object2.getString("isValid"),
                                                                object2.getString("lawType"),
                                                                object2.getString("partNum"),
                                                                true));
                                                    }
                                                }else {
                                                    // Ticked only when already selected; the size test
                                                    // just avoids a lookup on an empty list.
                                                    boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                                    mList.add(new DepartListEntity(
                                                            object2.getString("id"),
                                                            object2.getString("createTime"),
                                                            object2.getString("updateTime"),
                                                            object2.getString("partName"),
                                                            object2.getString("department"),
                                                            object2.getString("partCategory"),
                                                            object2.getString("hierarchy"),
                                                            object2.getString("domain"),
                                                            object2.getString("staffNum"),
                                                            object2.getString("establishCase"),
                                                            object2.getString("isOpen"),
                                                            object2.getString("creator"),
                                                            object2.getString("creationTime"),
                                                            object2.getString("createUnit"),
                                                            object2.getString("dataState"),
                                                            object2.getString("adminDivision"),
                                                            object2.getString("depName"),
                                                            object2.getString("processState"),
                                                            object2.getString("processNum"),
                                                            object2.getString("isValid"),
                                                            object2.getString("lawType"),
                                                            object2.getString("partNum"),
                                                            isPreSelect));
                                                }
                                            }
                                            // Empty later page: setNoMore is called and
                                            // subjectPage keeps its value, so paging stops at the
                                            // last page that had rows.
                                            if (mList.size()==0){
                                                subjectRecycler.setNoMore(true);
                                            }else {
                                                // Appended to the list the current adapter was
                                                // created with, then the adapter is notified and the
                                                // load-more state ended.
                                                subjectList.addAll(mList);
                                                subjectPage++;
                                                subjectAdapter.notifyDataSetChanged();
                                                mList.clear();
                                                subjectRecycler.loadMoreComplete();
                                            }
                                        }
                                    }
                                }
                            }
                            // After parsing, "8" installs the city list, shows the first city's
                            // regions and starts the subject request for that city's first region.
                            if (type.equals("8")){
                                provinceAdapter = new CityListAdapter(provinceList,citySelection);
                                cityRecycler.setAdapter(provinceAdapter);
                                // Without any city, areaList becomes an empty list rather than
                                // failing on get(0), and the check below then returns early.
                                areaList=cityList.size()>0?cityList.get(0).getArrayList():new ArrayList<NewDepartProvincialLevelEntity>();
                                // The area adapter shares regionSelection with the "6" region
                                // adapter; only one of the two exists for a given permission
                                // branch.
                                regionAdapter=new NewDepartAreaAdapter(areaList,regionSelection);
                                areaRecycler.setAdapter(regionAdapter);
                                // No regions for the first city: the dialog is hidden and the
                                // method returns before the subject request and before the final
                                // hideLoadingDialog.
                                if (areaList.size()==0){
                                    hideLoadingDialog();
                                    return;
                                }
                                // The first region of the first city becomes the default filter
                                // for subject requests and for later refresh or load-more through
                                // loadPartListInline.
                                selectedRegionCode = areaList.get(0).getCityCode();
                                Log.e("getPartList: ", selectedRegionCode);
                                showLoadingDialog();
                                String token = PrefsUtil.getString2(NewDepartListActivity.this, "token");
                                // Subject page request for the default region, paged with
                                // subjectPage and 40 rows like the tap handlers; subjectPage is
                                // still 1 at start.
                                OkGo.<String>post(ApiUrls.enfPartListByRegionCodeUrl).headers("token", token).params("pageNum", subjectPage).params("pageSize", 40).params("regionCode", selectedRegionCode).tag(NewDepartListActivity.this).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e("onSuccess:", "NewDepartListActivity: 部门主体列表++请求成功");
                                        Log.e("请求成功后返回的信息: ", response.body()+"");
                                        if (response.code()==200){
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body());
                                                int statusCode = jsonObject.getInt("statusCode");
                                                if (statusCode==200){
                                                    JSONObject object1 = jsonObject.getJSONObject("data");
                                                    JSONArray jsonArray = object1.getJSONArray("list");
                                                    // At start subjectPage is 1, so this first response
                                                    // builds subjectList, installs the adapter and
                                                    // enables paging.
                                                    if (subjectPage==1){
                                                        //刷新的布局
                                                        subjectList=new ArrayList<>();
                                                        subjectRecycler.setLoadingMoreEnabled(true);
                                                        subjectRecycler.setPullRefreshEnabled(true);
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                            String partNum = object2.getString("partNum");//执法主体编号
                                                            // Rows named in selectedParts are ticked here even
                                                            // before the user has seen the list.
                                                            if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                                subjectList.add(new DepartListEntity(object2.getString("id"),
                                                                        object2.getString("createTime"),
                                                                        object2.getString("updateTime"),
                                                                        object2.getString("partName"),
                                                                        object2.getString("department"),
                                                                        object2.getString("partCategory"),
                                                                        object2.getString("hierarchy"),
                                                                        object2.getString("domain"),
                                                                        object2.getString("staffNum"),
                                                                        object2.getString("establishCase"),
                                                                        object2.getString("isOpen"),
                                                                        object2.getString("creator"),
                                                                        object2.getString("creationTime"),
                                                                        object2.getString("createUnit"),
                                                                        object2.getString("dataState"),
                                                                        object2.getString("adminDivision"),
                                                                        object2.getString("depName"),
                                                                        object2.getString("processState"),
                                                                        object2.getString("processNum"),
                                                                        object2.getString("isValid"),
                                                                        object2.getString("lawType"),
                                                                        object2.getString("partNum"),
                                                                        true));
                                                                // A first match moves the number into both selection
                                                                // lists; a repeat match finds it already there and
                                                                // skips the move.
                                                                if (!selectedPartNums.contains(partNum)){
                                                                    // Cut example: "10,100" minus "10" becomes
                                                                    // ",10,100," then ",100," then "100", leaving "100"
                                                                    // intact because the match needs commas on both
                                                                    // sides.
                                                                    String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                                    selectedParts=replace;
                                                                    Log.e("替换逻辑: ", "应该替换的num:"+partNum+"**替换后的字符传:"+selectedParts);
                                                                    selectedPartNums.add(partNum);
                                                                    //我还直接把数据给添加上
                                                                    selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                            object2.getString("createTime"),
                                                                            object2.getString("updateTime"),
                                                                            object2.getString("partName"),
                                                                            object2.getString("department"),
                                                                            object2.getString("partCategory"),
                                                                            object2.getString("hierarchy"),
                                                                            object2.getString("domain"),
                                                                            object2.getString("staffNum"),
                                                                            object2.getString("establishCase"),
                                                                            object2.getString("isOpen"),
                                                                            object2.getString("creator"),
                                                                            object2.getString("creationTime"),
                                                                            object2.getString("createUnit"),
                                                                            object2.getString("dataState"),
                                                                            object2.getString("adminDivision"),
                                                                            object2.getString("depName"),
                                                                            object2.getString("processState"),
                                                                            object2.getString("processNum"),
                                                                            object2.getString("isValid"),
                                                                            object2.getString("lawType"),
                                                                            object2.getString("partNum"),
                                                                            true));
                                                                }
                                                            }else {
                                                                // Numbers already in selectedPartNums show ticked;
                                                                // all other rows start unticked.
                                                                boolean isPreSelect=false;
                                                                if (selectedPartNums.size()>0){
                                                                    isPreSelect=selectedPartNums.contains(partNum);
                                                                }
                                                                subjectList.add(new DepartListEntity(
                                                                        object2.getString("id"),
                                                                        object2.getString("createTime"),
                                                                        object2.getString("updateTime"),
                                                                        object2.getString("partName"),
                                                                        object2.getString("department"),
                                                                        object2.getString("partCategory"),
                                                                        object2.getString("hierarchy"),
                                                                        object2.getString("domain"),
                                                                        object2.getString("staffNum"),
                                                                        object2.getString("establishCase"),
                                                                        object2.getString("isOpen"),
                                                                        object2.getString("creator"),
                                                                        object2.getString("creationTime"),
                                                                        object2.getString("createUnit"),
                                                                        object2.getString("dataState"),
                                                                        object2.getString("adminDivision"),
                                                                        object2.getString("depName"),
                                                                        object2.getString("processState"),
                                                                        object2.getString("processNum"),
                                                                        object2.getString("isValid"),
                                                                        object2.getString("lawType"),
                                                                        object2.getString("partNum"),
                                                                        isPreSelect));
                                                            }
                                                        }
                                                        // The initial subject adapter for the default
                                                        // region; subjectAdapterCopy is set to the same
                                                        // object.
                                                        subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                                        subjectRecycler.setAdapter(subjectAdapter);
                                                        // Next load-more for the default region asks for
                                                        // page 2.
                                                        subjectPage++;
                                                        hideLoadingDialog();
                                                        subjectRecycler.refreshComplete();
                                                    }else {
                                                        // Later pages of the default region are appended
                                                        // through mList.
                                                        ArrayList<DepartListEntity>mList=new ArrayList<>();
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                            String partNum = object2.getString("partNum");//执法主体编号
                                                            // Same whole-entry matching and move as on the first
                                                            // page of this request.
                                                            if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                                DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                                        object2.getString("createTime"),
                                                                        object2.getString("updateTime"),
                                                                        object2.getString("partName"),
                                                                        object2.getString("department"),
                                                                        object2.getString("partCategory"),
                                                                        object2.getString("hierarchy"),
                                                                        object2.getString("domain"),
                                                                        object2.getString("staffNum"),
                                                                        object2.getString("establishCase"),
                                                                        object2.getString("isOpen"),
                                                                        object2.getString("creator"),
                                                                        object2.getString("creationTime"),
                                                                        object2.getString("createUnit"),
                                                                        object2.getString("dataState"),
                                                                        object2.getString("adminDivision"),
                                                                        object2.getString("depName"),
                                                                        object2.getString("processState"),
                                                                        object2.getString("processNum"),
                                                                        object2.getString("isValid"),
                                                                        object2.getString("lawType"),
                                                                        object2.getString("partNum"),
                                                                        true);
                                                                mList.add(entity);
                                                                if (!selectedPartNums.contains(partNum)){
                                                                    // The cut rebuilds selectedParts without this
                                                                    // number; the remaining entries keep their order.
                                                                    String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                                    selectedParts=replace;
                                                                    selectedPartNums.add(partNum);
                                                                    selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                            object2.getString("createTime"),
                                                                            object2.getString("updateTime"),
                                                                            object2.getString("partName"),
                                                                            object2.getString("department"),
                                                                            object2.getString("partCategory"),
                                                                            object2.getString("hierarchy"),
                                                                            object2.getString("domain"),
                                                                            object2.getString("staffNum"),
                                                                            object2.getString("establishCase"),
                                                                            object2.getString("isOpen"),
                                                                            object2.getString("creator"),
                                                                            object2.getString("creationTime"),
                                                                            object2.getString("createUnit"),
                                                                            object2.getString("dataState"),
                                                                            object2.getString("adminDivision"),
                                                                            object2.getString("depName"),
                                                                            object2.getString("processState"),
                                                                            object2.getString("processNum"),
                                                                            object2.getString("isValid"),
                                                                            object2.getString("lawType"),
                                                                            object2.getString("partNum"),
                                                                            true));
                                                                }
                                                            }else {
                                                                // Unmatched rows on later pages read their tick from
                                                                // selectedPartNums.
                                                                boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                                                mList.add(new DepartListEntity(object2.getString("id"),
                                                                        object2.getString("createTime"),
                                                                        object2.getString("updateTime"),
                                                                        object2.getString("partName"),
                                                                        object2.getString("department"),
                                                                        object2.getString("partCategory"),
                                                                        object2.getString("hierarchy"),
                                                                        object2.getString("domain"),
                                                                        object2.getString("staffNum"),
                                                                        object2.getString("establishCase"),
                                                                        object2.getString("isOpen"),
                                                                        object2.getString("creator"),
                                                                        object2.getString("creationTime"),
                                                                        object2.getString("createUnit"),
                                                                        object2.getString("dataState"),
                                                                        object2.getString("adminDivision"),
                                                                        object2.getString("depName"),
                                                                        object2.getString("processState"),
                                                                        object2.getString("processNum"),
                                                                        object2.getString("isValid"),
                                                                        object2.getString("lawType"),
                                                                        object2.getString("partNum"),
                                                                        isPreSelect));
                                                            }
                                                        }
                                                        // No rows: paging ends and subjectPage is not
                                                        // advanced.
                                                        if (mList.size()==0){
                                                            subjectRecycler.setNoMore(true);
                                                        }else {
                                                            // New rows are added to subjectList, which is the
                                                            // list the current adapter was created with, and the
                                                            // adapter is notified.
                                                            subjectList.addAll(mList);
                                                            subjectPage++;
                                                            subjectAdapter.notifyDataSetChanged();
                                                            mList.clear();
                                                            subjectRecycler.loadMoreComplete();
                                                        }
                                                    }
                                                    hideLoadingDialog();
                                                }else {
                                                    hideLoadingDialog();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                hideLoadingDialog();
                                            }
                                        }else {
                                            hideLoadingDialog();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // A new empty list is assigned rather than clearing the
                                        // current one, so this path does not need a subjectList
                                        // from an earlier load.
                                        if (subjectPage == 1) {
                                            subjectList=new ArrayList<>();
                                            subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                            subjectRecycler.setAdapter(subjectAdapter);
                                            subjectRecycler.refreshComplete();
                                        } else {
                                            // subjectPage never drops below 1, so this test holds
                                            // whenever the page is not 1.
                                            if (subjectPage > 1) {
                                                subjectRecycler.loadMoreComplete();
                                            }
                                        }
                                        Log.e("onError:", "NewDepartListActivity: 部门主体列表++错误");
                                        hideLoadingDialog();
                                    }
                                });
                            }else {
                                // Under "6" the regions are drawn in areaRecycler through
                                // singleProvinceAdapter with regionSelection, and the first
                                // region's subjects are loaded.
                                if (type.equals("6")){
                                    singleProvinceAdapter = new CityListAdapter(provinceList,regionSelection);
                                    areaRecycler.setAdapter(singleProvinceAdapter);
                                    // No regions: the dialog is hidden and the method returns
                                    // without a subject request and without the final
                                    // hideLoadingDialog.
                                    if (provinceList.size()==0){
                                        hideLoadingDialog();
                                        return;
                                    }
                                    // The first region becomes the default filter for subject
                                    // requests and for later refresh or load-more through
                                    // loadPartListInline.
                                    selectedRegionCode = provinceList.get(0).getCityCode();
                                    Log.e("getPartList: ", selectedRegionCode);
                                    showLoadingDialog();
                                    String token = PrefsUtil.getString2(NewDepartListActivity.this, "token");
                                    // Subject page request for the first region, handled the same
                                    // way as under "8".
                                    OkGo.<String>post(ApiUrls.enfPartListByRegionCodeUrl).headers("token", token).params("pageNum", subjectPage).params("pageSize", 40).params("regionCode", selectedRegionCode).tag(NewDepartListActivity.this).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.e("onSuccess:", "NewDepartListActivity: 部门主体列表++请求成功");
                                            Log.e("请求成功后返回的信息: ", response.body()+"");
                                            if (response.code()==200){
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response.body());
                                                    int statusCode = jsonObject.getInt("statusCode");
                                                    if (statusCode==200){
                                                        JSONObject object1 = jsonObject.getJSONObject("data");
                                                        JSONArray jsonArray = object1.getJSONArray("list");
                                                        // First page for the first region: a new subjectList
                                                        // and adapter, with paging enabled.
                                                        if (subjectPage==1){
                                                            //刷新的布局
                                                            subjectList=new ArrayList<>();
                                                            subjectRecycler.setLoadingMoreEnabled(true);
                                                            subjectRecycler.setPullRefreshEnabled(true);
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                                String partNum = object2.getString("partNum");//执法主体编号
                                                                // Preselected numbers are ticked and moved out of
                                                                // selectedParts as the rows are built.
                                                                if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                                    subjectList.add(new DepartListEntity(object2.getString("id"),
                                                                            object2.getString("createTime"),
                                                                            object2.getString("updateTime"),
                                                                            object2.getString("partName"),
                                                                            object2.getString("department"),
                                                                            object2.getString("partCategory"),
                                                                            object2.getString("hierarchy"),
                                                                            object2.getString("domain"),
                                                                            object2.getString("staffNum"),
                                                                            object2.getString("establishCase"),
                                                                            object2.getString("isOpen"),
                                                                            object2.getString("creator"),
                                                                            object2.getString("creationTime"),
                                                                            object2.getString("createUnit"),
                                                                            object2.getString("dataState"),
                                                                            object2.getString("adminDivision"),
                                                                            object2.getString("depName"),
                                                                            object2.getString("processState"),
                                                                            object2.getString("processNum"),
                                                                            object2.getString("isValid"),
                                                                            object2.getString("lawType"),
                                                                            object2.getString("partNum"),
                                                                            true));
                                                                    if (!selectedPartNums.contains(partNum)){
                                                                        // Cut example: "a1,a2" minus "a2" gives ",a1,a2,"
                                                                        // then ",a1," and finally "a1"; the numbers are
                                                                        // compared as text, not parsed.
                                                                        String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                                        selectedParts=replace;
                                                                        Log.e("替换逻辑: ", "应该替换的num:"+partNum+"**替换后的字符传:"+selectedParts);
                                                                        selectedPartNums.add(partNum);
                                                                        //我还直接把数据给添加上
                                                                        selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                                object2.getString("createTime"),
                                                                                object2.getString("updateTime"),
                                                                                object2.getString("partName"),
                                                                                object2.getString("department"),
                                                                                object2.getString("partCategory"),
                                                                                object2.getString("hierarchy"),
                                                                                object2.getString("domain"),
                                                                                object2.getString("staffNum"),
                                                                                object2.getString("establishCase"),
                                                                                object2.getString("isOpen"),
                                                                                object2.getString("creator"),
                                                                                object2.getString("creationTime"),
                                                                                object2.getString("createUnit"),
                                                                                object2.getString("dataState"),
                                                                                object2.getString("adminDivision"),
                                                                                object2.getString("depName"),
                                                                                object2.getString("processState"),
                                                                                object2.getString("processNum"),
                                                                                object2.getString("isValid"),
                                                                                object2.getString("lawType"),
                                                                                object2.getString("partNum"),
                                                                                true));
                                                                    }
                                                                }else {
                                                                    // The tick for unmatched rows comes from
                                                                    // selectedPartNums, so it reflects every earlier
                                                                    // pick.
                                                                    boolean isPreSelect=false;
                                                                    if (selectedPartNums.size()>0){
                                                                        isPreSelect=selectedPartNums.contains(partNum);
                                                                    }
                                                                    subjectList.add(new DepartListEntity(
                                                                            object2.getString("id"),
                                                                            object2.getString("createTime"),
                                                                            object2.getString("updateTime"),
                                                                            object2.getString("partName"),
                                                                            object2.getString("department"),
                                                                            object2.getString("partCategory"),
                                                                            object2.getString("hierarchy"),
                                                                            object2.getString("domain"),
                                                                            object2.getString("staffNum"),
                                                                            object2.getString("establishCase"),
                                                                            object2.getString("isOpen"),
                                                                            object2.getString("creator"),
                                                                            object2.getString("creationTime"),
                                                                            object2.getString("createUnit"),
                                                                            object2.getString("dataState"),
                                                                            object2.getString("adminDivision"),
                                                                            object2.getString("depName"),
                                                                            object2.getString("processState"),
                                                                            object2.getString("processNum"),
                                                                            object2.getString("isValid"),
                                                                            object2.getString("lawType"),
                                                                            object2.getString("partNum"),
                                                                            isPreSelect));
                                                                }
                                                            }
                                                            // Adapter for the first region's first page; both
                                                            // adapter fields point at it.
                                                            subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                                            subjectRecycler.setAdapter(subjectAdapter);
                                                            // Advances to page 2 regardless of row count, as in
                                                            // every first-page subject branch.
                                                            subjectPage++;
                                                            hideLoadingDialog();
                                                            subjectRecycler.refreshComplete();
                                                        }else {
                                                            // Later pages for the region are gathered in mList
                                                            // before being appended.
                                                            ArrayList<DepartListEntity>mList=new ArrayList<>();
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                                                String partNum = object2.getString("partNum");//执法主体编号
                                                                // A preselected subject on a later page is ticked
                                                                // and, the first time, moved into the selection
                                                                // lists.
                                                                if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                                                    DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                                            object2.getString("createTime"),
                                                                            object2.getString("updateTime"),
                                                                            object2.getString("partName"),
                                                                            object2.getString("department"),
                                                                            object2.getString("partCategory"),
                                                                            object2.getString("hierarchy"),
                                                                            object2.getString("domain"),
                                                                            object2.getString("staffNum"),
                                                                            object2.getString("establishCase"),
                                                                            object2.getString("isOpen"),
                                                                            object2.getString("creator"),
                                                                            object2.getString("creationTime"),
                                                                            object2.getString("createUnit"),
                                                                            object2.getString("dataState"),
                                                                            object2.getString("adminDivision"),
                                                                            object2.getString("depName"),
                                                                            object2.getString("processState"),
                                                                            object2.getString("processNum"),
                                                                            object2.getString("isValid"),
                                                                            object2.getString("lawType"),
                                                                            object2.getString("partNum"),
                                                                            true);
                                                                    mList.add(entity);
                                                                    if (!selectedPartNums.contains(partNum)){
                                                                        // Removes this number from selectedParts so it is
                                                                        // not rebuilt as a bare entity on confirm.
                                                                        String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                                                        selectedParts=replace;
                                                                        selectedPartNums.add(partNum);
                                                                        selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                                                object2.getString("createTime"),
                                                                                object2.getString("updateTime"),
                                                                                object2.getString("partName"),
                                                                                object2.getString("department"),
                                                                                object2.getString("partCategory"),
                                                                                object2.getString("hierarchy"),
                                                                                object2.getString("domain"),
                                                                                object2.getString("staffNum"),
                                                                                object2.getString("establishCase"),
                                                                                object2.getString("isOpen"),
                                                                                object2.getString("creator"),
                                                                                object2.getString("creationTime"),
                                                                                object2.getString("createUnit"),
                                                                                object2.getString("dataState"),
                                                                                object2.getString("adminDivision"),
                                                                                object2.getString("depName"),
                                                                                object2.getString("processState"),
                                                                                object2.getString("processNum"),
                                                                                object2.getString("isValid"),
                                                                                object2.getString("lawType"),
                                                                                object2.getString("partNum"),
                                                                                true));
                                                                    }
                                                                }else {
                                                                    // Unmatched rows show ticked only when their number
                                                                    // is already selected.
                                                                    boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                                                    mList.add(new DepartListEntity(
                                                                            object2.getString("id"),
                                                                            object2.getString("createTime"),
                                                                            object2.getString("updateTime"),
                                                                            object2.getString("partName"),
                                                                            object2.getString("department"),
                                                                            object2.getString("partCategory"),
                                                                            object2.getString("hierarchy"),
                                                                            object2.getString("domain"),
                                                                            object2.getString("staffNum"),
                                                                            object2.getString("establishCase"),
                                                                            object2.getString("isOpen"),
                                                                            object2.getString("creator"),
                                                                            object2.getString("creationTime"),
                                                                            object2.getString("createUnit"),
                                                                            object2.getString("dataState"),
                                                                            object2.getString("adminDivision"),
                                                                            object2.getString("depName"),
                                                                            object2.getString("processState"),
                                                                            object2.getString("processNum"),
                                                                            object2.getString("isValid"),
                                                                            object2.getString("lawType"),
                                                                            object2.getString("partNum"),
                                                                            isPreSelect));
                                                                }
                                                            }
                                                            // An empty page ends paging without advancing
                                                            // subjectPage.
                                                            if (mList.size()==0){
                                                                subjectRecycler.setNoMore(true);
                                                            }else {
                                                                subjectList.addAll(mList);
                                                                subjectPage++;
                                                                subjectAdapter.notifyDataSetChanged();
                                                                mList.clear();
                                                                subjectRecycler.loadMoreComplete();
                                                            }
                                                        }
                                                        hideLoadingDialog();
                                                    }else {
                                                        hideLoadingDialog();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    hideLoadingDialog();
                                                }
                                            }else {
                                                hideLoadingDialog();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            // A failed first page empties the subject list; a
                                            // failed later page only ends the load-more state so
                                            // the page can be retried.
                                            if (subjectPage == 1) {
                                                subjectList.clear();
                                                subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                                subjectRecycler.setAdapter(subjectAdapter);
                                                subjectRecycler.refreshComplete();
                                            } else {
                                                if (subjectPage > 1) {
                                                    subjectRecycler.loadMoreComplete();
                                                }
                                            }
                                            Log.e("onError:", "NewDepartListActivity: 部门主体列表++错误");
                                            hideLoadingDialog();
                                        }
                                    });
                                }
                            }
                            // Hides the dialog shown for this request once parsing ends; a nested
                            // subject request started above hides it again in its own callbacks.
                            hideLoadingDialog();
                        }else {
                            hideLoadingDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                    }
                }else {
                    hideLoadingDialog();
                }
            }

            // Only "7" has a subject list to reset on failure; for "8" and "6" the failure is
            // logged and the region lists stay as they were.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(type.equals("7")){
                    if (subjectPage == 1) {
                        subjectList.clear();
                        subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                        subjectRecycler.setAdapter(subjectAdapter);
                        subjectRecycler.refreshComplete();
                    } else {
                        if (subjectPage > 1) {
                            subjectRecycler.loadMoreComplete();
                        }
                    }
                }
                Log.e("onError:", "NewDepartListActivity: 部门省,市/市列表++错误");
                hideLoadingDialog();
            }
        });
    }

    //搜索执法列表
    final void searchDepartList(){
        // Requests page searchPage of subjects with the search box text sent as partName, and
        // shows them in searchRecycler, applying the same preselection matching and ticking as the
        // region loaders.
        showLoadingDialog();
        String token = PrefsUtil.getString2(this, "token");
        // The text is read when the request is built, so refresh and load-more search for whatever
        // the box holds at that moment.
        OkGo.<String>post(ApiUrls.enfPartListUrl).headers("token", token).params("pageNum",searchPage).params("pageSize",40).params("partName",searchEditText.getText().toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "NewDepartListActivity: 模糊查询主体++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                if (response.code()==200){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode==200){
                            // Search paging is enabled at the first successful response, even one
                            // without rows.
                            searchRecycler.setLoadingMoreEnabled(true);
                            searchRecycler.setPullRefreshEnabled(true);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("list");
                            // A successful search response also enables the subject list's refresh
                            // and load-more gestures.
                            subjectRecycler.setLoadingMoreEnabled(true);
                            subjectRecycler.setPullRefreshEnabled(true);
                            // Page 1 replaces searchList; with no rows the empty notice is shown
                            // instead of a new adapter.
                            if (searchPage==1){
                                searchList=new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                    String partNum = object2.getString("partNum");//执法主体编号
                                    // A preselected subject found by search is ticked and moved
                                    // out of selectedParts, so the subject lists later show it
                                    // ticked from selectedPartNums.
                                    if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                        searchList.add(new DepartListEntity(object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                true));
                                        if (!selectedPartNums.contains(partNum)){
                                            // Same cut as in the region loaders: "5,6" minus "5"
                                            // gives ",5,6,", then ",6,", then "6".
                                            String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                            selectedParts=replace;
                                            selectedPartNums.add(partNum);
                                            //我还直接把数据添加上
                                            selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                    object2.getString("createTime"),
                                                    object2.getString("updateTime"),
                                                    object2.getString("partName"),
                                                    object2.getString("department"),
                                                    object2.getString("partCategory"),
                                                    object2.getString("hierarchy"),
                                                    object2.getString("domain"),
                                                    object2.getString("staffNum"),
                                                    object2.getString("establishCase"),
                                                    object2.getString("isOpen"),
                                                    object2.getString("creator"),
                                                    object2.getString("creationTime"),
                                                    object2.getString("createUnit"),
                                                    object2.getString("dataState"),
                                                    object2.getString("adminDivision"),
                                                    object2.getString("depName"),
                                                    object2.getString("processState"),
                                                    object2.getString("processNum"),
                                                    object2.getString("isValid"),
                                                    object2.getString("lawType"),
                                                    object2.getString("partNum"),
                                                    true));
                                        }
                                    }else {
                                        // Subjects already picked in a region list show ticked in
                                        // the results.
                                        boolean isPreSelect=false;
                                        if (selectedPartNums.size()>0){
                                            isPreSelect=selectedPartNums.contains(partNum);
                                        }
                                        searchList.add(new DepartListEntity(
                                                object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                isPreSelect));
                                    }
                                }
                                // Empty first page: searchPage stays 1, the previous search
                                // adapter is not replaced, and the empty notice is shown while the
                                // results list is hidden.
                                if (searchList.size()==0){
                                    searchRecycler.refreshComplete();
                                    emptyText.setVisibility(View.VISIBLE);
                                    searchRecycler.setVisibility(View.GONE);
                                }else {
                                    emptyText.setVisibility(View.GONE);
                                    searchRecycler.setVisibility(View.VISIBLE);
                                    // A new adapter around the new searchList; later pages only
                                    // notify it.
                                    searchAdapter=new DepartListAdapter(searchList);
                                    searchRecycler.setAdapter(searchAdapter);
                                    // Moves to 2 only when rows arrived, unlike the first-page
                                    // subject branches.
                                    searchPage++;
                                    hideLoadingDialog();
                                    searchRecycler.refreshComplete();
                                }
                            }else {
                                // Later search page: rows gather in mList so that an empty page
                                // ends paging instead of being appended.
                                ArrayList<DepartListEntity>mList=new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                    String partNum = object2.getString("partNum");//执法主体编号
                                    // Preselected subjects on later search pages are ticked and
                                    // moved into the selection lists as on the first page.
                                    if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                        DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                true);
                                        mList.add(entity);
                                        if (!selectedPartNums.contains(partNum)){
                                            // Cut example: "x,y,z" minus "y" gives ",x,y,z," then
                                            // ",x,z," then "x,z".
                                            String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                            selectedParts=replace;
                                            selectedPartNums.add(partNum);
                                            selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                    object2.getString("createTime"),
                                                    object2.getString("updateTime"),
                                                    object2.getString("partName"),
                                                    object2.getString("department"),
                                                    object2.getString("partCategory"),
                                                    object2.getString("hierarchy"),
                                                    object2.getString("domain"),
                                                    object2.getString("staffNum"),
                                                    object2.getString("establishCase"),
                                                    object2.getString("isOpen"),
                                                    object2.getString("creator"),
                                                    object2.getString("creationTime"),
                                                    object2.getString("createUnit"),
                                                    object2.getString("dataState"),
                                                    object2.getString("adminDivision"),
                                                    object2.getString("depName"),
                                                    object2.getString("processState"),
                                                    object2.getString("processNum"),
                                                    object2.getString("isValid"),
                                                    object2.getString("lawType"),
                                                    object2.getString("partNum"),
                                                    true));
                                        }
                                    }else {
                                        // Results already picked elsewhere keep their tick through
                                        // selectedPartNums.
                                        boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                        mList.add(new DepartListEntity(
                                                object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                isPreSelect));
                                    }
                                }
                                // No rows: setNoMore is called and searchPage keeps its value.
                                if (mList.size()==0){
                                    searchRecycler.setNoMore(true);
                                }else {
                                    // Appended to the searchList the current adapter was created
                                    // with, then the adapter is notified and load-more ended.
                                    searchList.addAll(mList);
                                    searchPage++;
                                    searchAdapter.notifyDataSetChanged();
                                    mList.clear();
                                    searchRecycler.loadMoreComplete();
                                }
                            }
                            hideLoadingDialog();
                        }else {
                            hideLoadingDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                    }
                }else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed first search shows a toast; no visibility is changed here, so views
                // hidden by the search tap stay hidden. A failed later page only ends the
                // load-more state and leaves searchPage for a retry.
                if (searchPage == 1) {
                    searchRecycler.refreshComplete();
                    Toast.makeText(NewDepartListActivity.this, MyApplication.context.getResources().getString(R.string.the_request_failed_please_try_again_later), Toast.LENGTH_SHORT).show();
                } else {
                    if (searchPage > 1) {
                        searchRecycler.loadMoreComplete();
                    }
                }
                Log.e("onError:", "NewDepartListActivity: 模糊查询主体++错误");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Loads page subjectPage for selectedRegionCode and is used by subject refresh and load-more
     * outside "7"; its parsing repeats the tap handlers' parsing, so a change to row building or
     * matching has to be made in every copy.
     */
    private void loadPartListInline() {
        Log.e("getPartList: ", selectedRegionCode);
        showLoadingDialog();
        String token = PrefsUtil.getString2(NewDepartListActivity.this, "token");
        // Same by-region request as the taps, but it sends the stored selectedRegionCode instead
        // of choosing one.
        OkGo.<String>post(ApiUrls.enfPartListByRegionCodeUrl).headers("token", token).params("pageNum",subjectPage).params("pageSize",40).params("regionCode",selectedRegionCode).tag(NewDepartListActivity.this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "NewDepartListActivity: 部门主体列表++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                // Non-200 HTTP or body status only hides the dialog; the list and page counter are
                // unchanged.
                if (response.code()==200){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int statusCode = jsonObject.getInt("statusCode");
                        if (statusCode==200){
                            JSONObject object1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = object1.getJSONArray("list");
                            // A refresh sets subjectPage to 1 first and lands here, replacing the
                            // list; a load-more lands in the else branch.
                            if (subjectPage==1){
                                //刷新的布局
                                subjectList=new ArrayList<>();
                                // Paging gestures are turned on again after a first page has been
                                // installed.
                                subjectRecycler.setLoadingMoreEnabled(true);
                                subjectRecycler.setPullRefreshEnabled(true);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                    String partNum = object2.getString("partNum");//执法主体编号
                                    // Preselected subjects on a refreshed first page are ticked;
                                    // numbers already moved earlier no longer match and take the
                                    // else branch.
                                    if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                        subjectList.add(new DepartListEntity(object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                true));
                                        // Moves a preselected number into the selection lists only
                                        // once.
                                        if (!selectedPartNums.contains(partNum)){
                                            // Cut example: a lone "42" wrapped as ",42," becomes
                                            // "," and then an empty string after the regex strips
                                            // it.
                                            String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                            selectedParts=replace;
                                            Log.e("替换逻辑: ", "应该替换的num:"+partNum+"**替换后的字符传:"+selectedParts);
                                            selectedPartNums.add(partNum);
                                            //我还直接把数据给添加上
                                            selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                    object2.getString("createTime"),
                                                    object2.getString("updateTime"),
                                                    object2.getString("partName"),
                                                    object2.getString("department"),
                                                    object2.getString("partCategory"),
                                                    object2.getString("hierarchy"),
                                                    object2.getString("domain"),
                                                    object2.getString("staffNum"),
                                                    object2.getString("establishCase"),
                                                    object2.getString("isOpen"),
                                                    object2.getString("creator"),
                                                    object2.getString("creationTime"),
                                                    object2.getString("createUnit"),
                                                    object2.getString("dataState"),
                                                    object2.getString("adminDivision"),
                                                    object2.getString("depName"),
                                                    object2.getString("processState"),
                                                    object2.getString("processNum"),
                                                    object2.getString("isValid"),
                                                    object2.getString("lawType"),
                                                    object2.getString("partNum"),
                                                    true));
                                        }
                                    }else {
                                        // Ticks survive a refresh because they come from
                                        // selectedPartNums, not from the previous subjectList.
                                        boolean isPreSelect=false;
                                        if (selectedPartNums.size()>0){
                                            isPreSelect=selectedPartNums.contains(partNum);
                                        }
                                        subjectList.add(new DepartListEntity(
                                                object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                isPreSelect));
                                    }
                                }
                                // A new adapter replaces the one built before the refresh.
                                subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                                subjectRecycler.setAdapter(subjectAdapter);
                                // Moves to 2, so the following load-more asks for page 2 of the
                                // same region.
                                subjectPage++;
                                hideLoadingDialog();
                                subjectRecycler.refreshComplete();
                            }else {
                                // Load-more: rows are gathered in mList and appended only if the
                                // page is not empty.
                                ArrayList<DepartListEntity>mList=new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                    String partNum = object2.getString("partNum");//执法主体编号
                                    // Preselected subjects first met on this page are ticked and
                                    // moved as on the first page.
                                    if (("," + selectedParts + ",").contains("," + partNum + ",")){
                                        DepartListEntity entity = new DepartListEntity(object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                true);
                                        mList.add(entity);
                                        if (!selectedPartNums.contains(partNum)){
                                            // Removes the number from selectedParts so the confirm
                                            // step does not rebuild it as a bare entry.
                                            String replace = ("," + selectedParts + ",").replace("," + partNum + ",", ",").replaceAll("^,+|,+$", "");
                                            selectedParts=replace;
                                            selectedPartNums.add(partNum);
                                            selectedEntities.add(new DepartListEntity(object2.getString("id"),
                                                    object2.getString("createTime"),
                                                    object2.getString("updateTime"),
                                                    object2.getString("partName"),
                                                    object2.getString("department"),
                                                    object2.getString("partCategory"),
                                                    object2.getString("hierarchy"),
                                                    object2.getString("domain"),
                                                    object2.getString("staffNum"),
                                                    object2.getString("establishCase"),
                                                    object2.getString("isOpen"),
                                                    object2.getString("creator"),
                                                    object2.getString("creationTime"),
                                                    object2.getString("createUnit"),
                                                    object2.getString("dataState"),
                                                    object2.getString("adminDivision"),
                                                    object2.getString("depName"),
                                                    object2.getString("processState"),
                                                    object2.getString("processNum"),
                                                    object2.getString("isValid"),
                                                    object2.getString("lawType"),
                                                    object2.getString("partNum"),
                                                    true));
                                        }
                                    }else {
                                        // Unmatched rows read their tick from selectedPartNums.
                                        boolean isPreSelect = selectedPartNums.size() > 0 && selectedPartNums.contains(partNum);
                                        mList.add(new DepartListEntity(
                                                object2.getString("id"),
                                                object2.getString("createTime"),
                                                object2.getString("updateTime"),
                                                object2.getString("partName"),
                                                object2.getString("department"),
                                                object2.getString("partCategory"),
                                                object2.getString("hierarchy"),
                                                object2.getString("domain"),
                                                object2.getString("staffNum"),
                                                object2.getString("establishCase"),
                                                object2.getString("isOpen"),
                                                object2.getString("creator"),
                                                object2.getString("creationTime"),
                                                object2.getString("createUnit"),
                                                object2.getString("dataState"),
                                                object2.getString("adminDivision"),
                                                object2.getString("depName"),
                                                object2.getString("processState"),
                                                object2.getString("processNum"),
                                                object2.getString("isValid"),
                                                object2.getString("lawType"),
                                                object2.getString("partNum"),
                                                isPreSelect));
                                    }
                                }
                                // An empty page ends paging without advancing subjectPage.
                                if (mList.size()==0){
                                    subjectRecycler.setNoMore(true);
                                }else {
                                    subjectList.addAll(mList);
                                    subjectPage++;
                                    subjectAdapter.notifyDataSetChanged();
                                    mList.clear();
                                    subjectRecycler.loadMoreComplete();
                                }
                            }
                            hideLoadingDialog();
                        }else {
                            hideLoadingDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                    }
                }else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed refresh empties the list; a failed load-more only ends the load-more
                // state so the page can be retried.
                if (subjectPage == 1) {
                    subjectList.clear();
                    subjectAdapter=subjectAdapterCopy=new DepartCheckAdapter(subjectList);
                    subjectRecycler.setAdapter(subjectAdapter);
                    subjectRecycler.refreshComplete();
                } else {
                    if (subjectPage > 1) {
                        subjectRecycler.loadMoreComplete();
                    }
                }
                Log.e("onError:", "NewDepartListActivity: 部门主体列表++错误");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Only afterTextChanged acts: when the box becomes empty it reloads the subject list and swaps
     * the search results back for the region lists.
     */
    TextWatcher searchWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Reads the length from the EditText itself; afterTextChanged is called after the
            // change, so it holds the new text.
            int length = searchEditText.length();
            // Only the change to an empty box matters; typing or deleting while text remains does
            // nothing.
            if (length==0){
                // The subject list's first page is reloaded, and its rows are ticked again from
                // selectedPartNums, so picks made in the search list show there.
                subjectPage = 1;
                loadSubjectPage();
                // The data layout is shown again and both the results list and the empty notice
                // are hidden, without waiting for the reload to finish or succeed.
                dataLayout.setVisibility(View.VISIBLE);
                searchRecycler.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }
        }
    };
}
