/*
 * Shows the people of one department at a time, loaded page by page from the users list endpoint,
 * and lets the user tick people across departments before returning them as "id,name" strings with
 * result code 624. Departments come from the launching intent, and both a grid and a drop-down
 * popup switch the current department, reset paging and reload page one. Selections live in two
 * lists kept index-aligned with departList: partPositions holds ticked row indices and
 * departChooseList holds the ticked people in the same order, so every add or remove must touch
 * both at the same offset. Preselected entries passed in are matched by id as pages load, turned
 * into ticks and then dropped from the preselected list.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.DishModel;
import com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.PeopleDepartChooseEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.PeopleEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.PeoplePositionEntity;
import com.evranix.lawenforcement.Helpter.cache.RecyclerItemClickListener;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.adapter.PeopleDepartAdapter;
import com.evranix.lawenforcement.adapter.PeopleListAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Next page to request. It is reset to 1 before a reload, a successful reload leaves it at 2,
     * and each non-empty load-more adds one; after a refresh and two more pages of 30 it is 4.
     */
    int pageNum = 1;
    /**
     * Departments from the launching intent. Their order fixes the order of partPositions and
     * departChooseList, so index i in all three lists means the same department, and a lookup by
     * part number in one list reuses that index in the other.
     */
    ArrayList<DepartListEntity> departList;
    /**
     * Per department, the indices into the loaded people list (row position minus one) of ticked
     * people. Entry k pairs with entry k of the same department's people list in departChooseList.
     */
    ArrayList<PeoplePositionEntity> partPositions = new ArrayList<>();
    /**
     * Per department, the ticked PeopleEntity objects, in the same order as that department's
     * indices in partPositions; these are what the confirm button reports.
     */
    ArrayList<PeopleDepartChooseEntity> departChooseList = new ArrayList<>();
    XRecyclerView listView;
    /**
     * Shared by the grid and popup adapters; a grid tap stores the tapped position here before
     * departAdapter is notified.
     */
    DishModel leftPositionModel = new DishModel();
    /**
     * People of the current department loaded so far. Row r of the list view is entry r-1, because
     * the click handler treats row 0 as not a person. A reload replaces this with a new list
     * object, while load-more appends to it.
     */
    ArrayList<PeopleEntity> peopleList;
    PeopleDepartAdapter departAdapter;
    PeopleListAdapter adapter;
    TextView departNameView;
    /**
     * Part number of the department being shown. It is sent as unitId and used to find the
     * department's slot in partPositions and departChooseList; the handlers call equals on it, so
     * it must be set before the first load.
     */
    String currentPartNumber;
    /**
     * Index in departList of the current department. Its select flag is cleared once any of its
     * people is ticked and set again when its last tick is removed.
     */
    int selectedDepartIndex = 0;
    /**
     * Entries passed in under the "peopleList" extra; each filePath is compared with a person id.
     * An entry is removed once a loaded person with that id takes its tick, so only unmatched
     * entries are sent back from this list on confirm.
     */
    ArrayList<FileNameEntity> preselectedFiles;
    private RecyclerView departRecyclerView;
    /**
     * Result intent reused by every exit: confirm fills "data", while cancel and back put null
     * there.
     */
    private Intent intent;

    /**
     * Plain index lookup, which throws when position is outside the list.
     */
    public static PeopleEntity getPeopleAt(int position, ArrayList<PeopleEntity> peopleEntities) {
        return peopleEntities.get(position);
    }

    /**
     * Removes the first element equal to the given entry, using the list's equals-based remove.
     */
    public static void removeFile(FileNameEntity fileNameEntity, ArrayList<FileNameEntity> preselectedFiles) {
        preselectedFiles.remove(fileNameEntity);
    }

    /**
     * Removes the first element equal to the given person, using the list's equals-based remove.
     */
    public static void removePeople(PeopleEntity peopleEntity, ArrayList<PeopleEntity> peopleEntities) {
        peopleEntities.remove(peopleEntity);
    }

    /**
     * Plain index lookup, which throws when position is outside the list.
     */
    public static FileNameEntity getFileAt(int position, ArrayList<FileNameEntity> preselectedFiles) {
        return preselectedFiles.get(position);
    }

    /**
     * Binds a new adapter to the current peopleList. This is needed after each reload, because
     * loadPeopleList swaps in a new list object and an earlier adapter would keep the old one.
     */
    private void initAdapter() {
        if (peopleList == null) {
            peopleList = new ArrayList<>();
        }
        adapter = new PeopleListAdapter(peopleList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_include_activity_title_return:
                // Cancel still returns code 624, but "data" is null rather than an empty list.
                intent.putStringArrayListExtra("data", null);
                setResult(624, intent);
                finish();
                break;

            case R.id.rl_activity_people_unfold:
                // The popup is 80% of the screen width and two fifths of its height, using integer
                // division for the height. On a 1080x1920 screen it is 864 by 768 pixels. The
                // final true argument makes it focusable.
                DisplayMetrics dm = getResources().getDisplayMetrics();

                View view = LayoutInflater.from(PeopleActivity.this).inflate(R.layout.popupwindow_depart_choose, null);
                final PopupWindow window = new PopupWindow(view, (int) (dm.widthPixels * 0.8), dm.heightPixels * 2 / 5, true);

                RecyclerView listView = (RecyclerView) view.findViewById(R.id.rv_popupwindow_depart_choose);
                listView.setLayoutManager(new LinearLayoutManager(this));

                // The popup gets its own adapter over the same departList and the same selection
                // model as the grid.
                PeopleDepartAdapter popupAdapter = new PeopleDepartAdapter(departList, leftPositionModel);
                listView.setAdapter(popupAdapter);

                listView.addOnItemTouchListener(new RecyclerItemClickListener(listView) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh) {
                        super.onItemClick(vh);
                        // A pick makes the tapped department current, resets to page one and
                        // reloads, then closes the popup.
                        int position = vh.getLayoutPosition();
                        selectedDepartIndex = position;
                        currentPartNumber = departList.get(position).getPartNum();
                        departNameView.setText(departList.get(position).getPartName());
                        pageNum = 1;
                        loadPeopleList();
                        window.dismiss();
                    }
                });
                window.setTouchable(true);
                window.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves every touch to the popup's normal handling
                        // instead of consuming it.
                        return false;
                    }
                });
                window.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_sold_small5_white));
                // The popup opens anchored under the department name label.
                window.showAsDropDown(departNameView);
                break;

            case R.id.tv_include_activity_title_sure:

                // Confirm builds one "id,name" string per choice. It lists the preselected entries
                // never matched to a loaded person first, then each department's ticked people in
                // departList order. A matched preselected person was moved into a department list,
                // so that person is reported from there.
                ArrayList<String> selectedPeopleInfo = new ArrayList<>();
                if(preselectedFiles.size()>0){
                    for (FileNameEntity f : preselectedFiles
                            ) {
                        String data = f.getFilePath() + "," + f.getFileName();
                        selectedPeopleInfo.add(data);
                    }
                }

                for (int i = 0; i < departChooseList.size(); i++) {

                    for (PeopleEntity p : departChooseList.get(i).getPeopleEntities()
                            ) {
                        String data = p.getId() + "," + p.getNickname();
                        selectedPeopleInfo.add(data);
                    }
                }

                intent.putStringArrayListExtra("data", selectedPeopleInfo);
                setResult(624, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people);
        // A fresh result intent; extras are put on it only when the screen is left.
        intent = new Intent();
        // Both extras are required. departList is read at index 0 and preselectedFiles.size() is
        // called on every load, so a missing or empty departList fails in this method.
        departList = (ArrayList<DepartListEntity>) getIntent().getSerializableExtra("departList");
        preselectedFiles = (ArrayList<FileNameEntity>) getIntent().getSerializableExtra("peopleList");

        // Builds one empty selection slot per department in both lists, in departList order, which
        // keeps index i aligned across the three lists.
        for (int i = 0; i < departList.size(); i++) {
            partPositions.add(new PeoplePositionEntity(departList.get(i).getPartNum(), new ArrayList<Integer>()));
            departChooseList.add(new PeopleDepartChooseEntity(departList.get(i).getPartNum(), new ArrayList<PeopleEntity>()));
        }

        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_include_activity_title);
        title.setText(getResources().getString(R.string.law_enforcing_people));

        TextView sure = (TextView) findViewById(R.id.tv_include_activity_title_sure);
        sure.setVisibility(View.VISIBLE);
        sure.setOnClickListener(this);

        listView = (XRecyclerView) findViewById(R.id.xrv_activity_people);
        listView.setLayoutManager(new LinearLayoutManager(this));
        departRecyclerView = (RecyclerView) findViewById(R.id.rv_activity_people_depart);
        // The department chooser is shown as a two-column grid.
        departRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        departAdapter = new PeopleDepartAdapter(departList, leftPositionModel);
        departRecyclerView.setAdapter(departAdapter);

        departNameView = (TextView) findViewById(R.id.tv_activity_people_depart_name);
        findViewById(R.id.rl_activity_people_unfold).setOnClickListener(this);
        // The label starts on the first department, matching currentPartNumber and
        // selectedDepartIndex at the first load.
        departNameView.setText(departList.get(0).getPartName());

        // Binds an empty list, so the view has an adapter before the first response arrives.
        initAdapter();
        departRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(departRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                int position = vh.getLayoutPosition();
                // Records the tapped cell in the shared model and redraws the grid.
                leftPositionModel.setLeftPositionSelected(position);
                departAdapter.notifyDataSetChanged();

                vh.itemView.findViewById(R.id.rl_item_activity_people_depart_layout);
                vh.itemView.findViewById(R.id.tv_item_activity_people_depart_text);
                vh.itemView.findViewById(R.id.tv_item_activity_people_depart_dui);

                // Picking a department in the grid reloads from page 1 and makes it the current
                // one, as a pick in the popup does.
                selectedDepartIndex = position;
                currentPartNumber = departList.get(position).getPartNum();
                departNameView.setText(departList.get(position).getPartName());
                pageNum = 1;
                loadPeopleList();
            }
        });

        // Ticking and unticking people. On each tap the handler keeps the checkbox, the person's
        // select flag and the current department's two selection lists in step.
        listView.addOnItemTouchListener(new RecyclerItemClickListener(listView) {

            private ArrayList<Integer> selectedPositions;
            private ArrayList<PeopleEntity> selectedPeople;

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // Adapter position 0 is skipped, and person rows map to peopleList index
                // position-1. For example, the third person is adapter position 3 and index 2.
                int position = vh.getAdapterPosition();
                // Finds the current department's slot by part number and uses the same index i for
                // departChooseList, which relies on both lists being built in departList order.
                // With duplicate part numbers the last match wins.
                for (int i = 0; i < partPositions.size(); i++) {
                    if (currentPartNumber.equals(partPositions.get(i).getPartNumber())) {
                        selectedPositions = partPositions.get(i).getChoosePosition();
                        selectedPeople = departChooseList.get(i).getPeopleEntities();
                    }
                }

                CheckBox checkBox = (CheckBox) vh.itemView.findViewById(R.id.cb_item_activity_departy_list);
                //人员列表
                if (position != 0 && position < peopleList.size() + 1) {
                    if (checkBox.isChecked()) {
                        //由选中变成不选中
                        if (checkBox.isChecked()) {

                            // Unticking also drops any preselected entry still pending for this
                            // person, so confirm won't report that person.
                            for (int i = 0; i < preselectedFiles.size(); i++) {
                                if(preselectedFiles.get(i).getFilePath().equals(peopleList.get(position - 1).getId())){
                                    preselectedFiles.remove(i);
                                    break;
                                }
                            }

                            checkBox.setChecked(false);
                            peopleList.get(position - 1).setSelect(false);
                            //移除所在位置
                            int isRemoved = selectedPositions.indexOf(position - 1);
                            if (isRemoved != -1) {
                                selectedPositions.remove(isRemoved);
                                // The person found at that offset is then removed by equality from
                                // the people list.
                                removePeople(getPeopleAt(isRemoved, selectedPeople), selectedPeople);
                                // When the department's last tick goes, its select flag is set
                                // back to true.
                                if (selectedPositions.size() == 0) {
                                    departList.get(selectedDepartIndex).setSelect(true);
                                }
                            }
                            Log.e("onItemClick: ", selectedPositions.size() + "@@");

                        }
                    } else {
                        //选中
                        departList.get(selectedDepartIndex).setSelect(false);
                        // Ticking clears the department flag and appends the index and the person
                        // together, so the two lists stay parallel. For example, ticking the third
                        // person of page one appends index 2 and that person.
                        checkBox.setChecked(true);
                        peopleList.get(position - 1).setSelect(true);
                        selectedPositions.add(position - 1);
                        selectedPeople.add(peopleList.get(position - 1));
                        Log.e("onItemClick: ", selectedPositions.size() + "**");
                    }

                } else {
                    // Taps on row 0 or past the last person change nothing.
                    Log.e("onItemClick: ", "点击了");
                }

            }

        });
        // Pull-to-refresh reloads from page one; load-more fetches page pageNum and appends it.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadPeopleList();
            }

            @Override
            public void onLoadMore() {
                // Sends the same request as loadPeopleList for the page pageNum currently names,
                // but shows no loading dialog.
                String token = PrefsUtil.getString2(PeopleActivity.this, "token");
                OkGo.<String>post(ApiUrls.usersListUrl).headers("token", token).params("pageNum", pageNum).params("pageSize", 30).params("unitId", currentPartNumber).tag(PeopleActivity.this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "PeopleActivity: 人员列表++请求成功");
                        String body = response.body();
                        Log.e("请求成功后返回的信息: ", "" + (body == null ? 0 : body.length()));
                        // The HTTP code and the body's statusCode must both be 200 before anything
                        // changes. Any other outcome only ends the load-more spinner and leaves
                        // pageNum as it is, so the next attempt asks for the same page.
                        if (response.code() == 200) {
                            try {
                                JSONObject res = new JSONObject(response.body());
                                if (res.getInt("statusCode") == 200) {

                                    ArrayList<PeopleEntity> entities = new ArrayList<>();
                                    JSONArray jsonArray = res.getJSONObject("data").getJSONArray("list");
                                    ArrayList<Integer> choosePosition = null;
                                    String partNumber = null;
                                    // Looks up the current department's stored indices; partNumber
                                    // stays null only when no slot matches.
                                    for (int i = 0; i < partPositions.size(); i++) {
                                        //根据编号找位置
                                        if (currentPartNumber.equals(partPositions.get(i).getPartNumber())) {
                                            partNumber = currentPartNumber;
                                            choosePosition = partPositions.get(i).getChoosePosition();
                                        }
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject peopleInfo = new JSONObject(jsonArray.get(i).toString());
                                        boolean isSelect = false;
                                        String perID = peopleInfo.getString("id");
                                        // Stored indices are positions in the whole loaded list,
                                        // so item i of this page is checked at
                                        // peopleList.size()+i. With 30 people already loaded, item
                                        // 5 is checked at index 35.
                                        if (partNumber != null) {
                                            isSelect = choosePosition.contains(peopleList.size() + i);
                                        }
                                        // A preselected entry whose filePath equals this person's
                                        // id ticks the person and is removed, so it is matched at
                                        // most once. After that, the person is kept through the
                                        // stored selection lists.
                                        if (preselectedFiles.size() > 0) {
                                            Log.e("人员传递更多: ", "集合长度:" + preselectedFiles.size());
                                            int position = -1;
                                            for (int j = 0; j < preselectedFiles.size(); j++) {
                                                if (preselectedFiles.get(j).getFilePath().equals(perID)) {
                                                    isSelect = true;
                                                    position = j;
                                                    Log.e("人员传递更多: ", "传过来选中人员:" + preselectedFiles.get(position).getFileName() + "==位置" + position);
                                                    break;
                                                }
                                            }

                                            if (position != -1) {
                                                FileNameEntity temp = getFileAt(position, preselectedFiles);
                                                Log.e("人员传递更多: ", "传过来选中人员:" + temp.getFileName() + "==位置" + position);
                                                removeFile(temp, preselectedFiles);
                                                Log.e("人员传递更多: ", "移除后的集合长度:" + preselectedFiles.size());
                                            }
                                        }
                                        // Any selected person on the page clears the current
                                        // department's select flag.
                                        if (isSelect) {
                                            //取消部门的选中状态
                                            departList.get(selectedDepartIndex).setSelect(false);
                                        }
                                        // getString throws JSONException when a listed field is
                                        // absent, and the catch below then drops the whole page
                                        // without appending it.
                                        entities.add(new PeopleEntity(peopleInfo.getString("id"), peopleInfo
                                                .getString("createTime"), peopleInfo.getString("updateTime"),
                                                peopleInfo.getString("username"), peopleInfo
                                                .getString("password"), peopleInfo.getString("nickname"),
                                                peopleInfo.getString("headImgUrl"), peopleInfo.getString("phone"),
                                                peopleInfo.getString("telephone"), peopleInfo.getString("email"),
                                                peopleInfo.getString("birthday"), peopleInfo.getString("sex"),
                                                peopleInfo.getString("status"), peopleInfo.getString("intro"),
                                                peopleInfo.getString("idCard"), peopleInfo.getString("deptId"),
                                                peopleInfo.getString("deptName"), peopleInfo.getString("userArea"),
                                                peopleInfo.getString("age"), peopleInfo.getString("unitId"),
                                                peopleInfo.getString("unitName"), peopleInfo.getString("userPic"),
                                                peopleInfo.getString("code"), peopleInfo.getString("regionCode"), isSelect));
                                        Log.e("更多乐乐乐: ", "位置:" + i + ":状态:" + isSelect);
                                    }

                                    // An empty page marks the end: further load-more is turned
                                    // off, a toast says there is no more data, and pageNum is not
                                    // advanced.
                                    if (entities.size() > 0) {
                                        peopleList.addAll(entities);
                                        pageNum = pageNum + 1;
                                        adapter.notifyDataSetChanged();
                                        // Collects selected people in the newly appended range
                                        // whose indices are not stored yet. Preselected matches
                                        // get recorded this way, while indices saved on an earlier
                                        // visit are not added twice.
                                        ArrayList<PeopleEntity> sPeople = new ArrayList<>();
                                        ArrayList<Integer> sPositions = new ArrayList<>();
                                        for (int i = peopleList.size() - entities.size(); i < peopleList.size(); i++) {
                                            if (peopleList.get(i).isSelect() && (choosePosition == null || !choosePosition.contains(i))) {
                                                sPeople.add(peopleList.get(i));
                                                sPositions.add(i);
                                            }
                                        }
                                        // These people and indices are appended to the current
                                        // department's slot in both lists, in the same order,
                                        // keeping the pairs aligned.
                                        for (PeopleDepartChooseEntity p : departChooseList
                                                ) {
                                            if (p.getPartNumber().equals(currentPartNumber)) {
                                                p.getPeopleEntities().addAll(sPeople);
                                            }
                                        }
                                        for (PeoplePositionEntity p : partPositions
                                                ) {
                                            if (p.getPartNumber().equals(currentPartNumber)) {
                                                p.getChoosePosition().addAll(sPositions);
                                            }
                                        }

                                        // Clearing entities does not touch peopleList, which
                                        // already holds its own references to the new people.
                                        entities.clear();
                                        listView.loadMoreComplete();
                                    } else {
                                        listView.setNoMore(true);

                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    listView.loadMoreComplete();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                listView.loadMoreComplete();
                            }
                        } else {

                            listView.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or server error only stops the spinner; the page and the
                        // selections are unchanged.
                        listView.loadMoreComplete();
                        Log.e("onError:", "PeopleActivity: 人员列表++错误");
                    }
                });

            }
        });

        currentPartNumber = departList.get(0).getPartNum();
        loadPeopleList();


    }

    /**
     * Loads page pageNum of the current department as a fresh list (callers set pageNum to 1
     * first) and rebuilds that department's stored selection from it. The loading dialog shown
     * here is hidden on every outcome: success, a non-200 status, a JSON error or a network error.
     */
    final void loadPeopleList() {
        showLoadingDialog();
        String token = PrefsUtil.getString2(PeopleActivity.this, "token");
        Log.e("getPeopleList: ", currentPartNumber);
        // Asks for 30 people per page; the tag ties the request to this activity within OkGo.
        OkGo.<String>post(ApiUrls.usersListUrl)
                .headers("token", token)
                .params("pageNum", pageNum)
                .params("pageSize", 30)
                .params("unitId", currentPartNumber)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "PeopleActivity: 人员列表++请求成功");
                        String body = response.body();
                        Log.e("请求成功后返回的信息: ", "" + (body == null ? 0 : body.length()));
                        if (response.code() == 200) {

                            try {
                                JSONObject res = new JSONObject(response.body());
                                if (res.getInt("statusCode") == 200) {

                                    // A new list object replaces the old one, which is why
                                    // initAdapter runs further down.
                                    peopleList = new ArrayList<>();
                                    JSONArray jsonArray = res.getJSONObject("data").getJSONArray("list");
                                    if (jsonArray.length() > 0) {
                                        ArrayList<Integer> choosePosition = null;
                                        String partNumber = null;
                                        for (int i = 0; i < partPositions.size(); i++) {
                                            //根据编号找位置
                                            if (currentPartNumber.equals(partPositions.get(i).getPartNumber())) {
                                                partNumber = currentPartNumber;
                                                choosePosition = partPositions.get(i).getChoosePosition();
                                            }
                                        }

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject peopleInfo = new JSONObject(jsonArray.get(i).toString());
                                            String perID = peopleInfo.getString("id");
                                            boolean isSelect = false;
                                            // On a reload, page-one positions equal the stored
                                            // indices, so row i is ticked again when index i was
                                            // saved on an earlier visit to this department.
                                            if (partNumber != null) {
                                                isSelect = choosePosition.contains(i);
                                            }

                                            // Preselected entries are matched exactly as in
                                            // load-more: the matching entry ticks this person and
                                            // is consumed.
                                            if (preselectedFiles.size() > 0) {
                                                Log.e("人员传递: ", "集合长度:" + preselectedFiles.size());
                                                int position = -1;
                                                for (int j = 0; j < preselectedFiles.size(); j++) {
                                                    if (preselectedFiles.get(j).getFilePath().equals(perID)) {
                                                        isSelect = true;
                                                        position = j;
                                                        Log.e("人员传递: ", "传过来选中人员:" + preselectedFiles.get(position).getFileName() + "==位置" + position);
                                                        break;
                                                    }
                                                }

                                                if (position != -1) {
                                                    FileNameEntity temp = getFileAt(position, preselectedFiles);
                                                    Log.e("人员传递: ", "传过来选中人员:" + temp.getFileName() + "==位置" + position);
                                                    removeFile(temp, preselectedFiles);
                                                    Log.e("人员传递: ", "移除后的集合长度:" + preselectedFiles.size());
                                                }
                                            }

                                            // Any selected person on this page clears the current
                                            // department's select flag.
                                            if (isSelect) {
                                                //取消部门的选中状态
                                                departList.get(selectedDepartIndex).setSelect(false);
                                            }
                                            peopleList.add(new PeopleEntity(peopleInfo.getString("id"), peopleInfo
                                                    .getString("createTime"), peopleInfo.getString("updateTime"),
                                                    peopleInfo.getString("username"), peopleInfo
                                                    .getString("password"), peopleInfo.getString("nickname"),
                                                    peopleInfo.getString("headImgUrl"), peopleInfo.getString("phone"),
                                                    peopleInfo.getString("telephone"), peopleInfo.getString("email"),
                                                    peopleInfo.getString("birthday"), peopleInfo.getString("sex"),
                                                    peopleInfo.getString("status"), peopleInfo.getString("intro"),
                                                    peopleInfo.getString("idCard"), peopleInfo.getString("deptId"),
                                                    peopleInfo.getString("deptName"), peopleInfo.getString("userArea"),
                                                    peopleInfo.getString("age"), peopleInfo.getString("unitId"),
                                                    peopleInfo.getString("unitName"), peopleInfo.getString("userPic"),
                                                    peopleInfo.getString("code"), peopleInfo.getString("regionCode"), isSelect));
                                        }

                                    } else {
                                        // A department with no people shows a toast, and the empty
                                        // list is still bound below.
                                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.there_is_no_staff_in_this_department), Toast.LENGTH_SHORT).show();
                                    }

                                    // The department's stored selections are replaced with what
                                    // this page has checked, plus stored ones beyond this page. When
                                    // the page is empty they are left untouched.
                                    if (peopleList.size() > 0) {
                                        ArrayList<PeopleEntity> sPeople = new ArrayList<>();
                                        ArrayList<Integer> sPositions = new ArrayList<>();
                                        for (int i = 0; i < peopleList.size(); i++) {
                                            if (peopleList.get(i).isSelect()) {
                                                sPeople.add(peopleList.get(i));
                                                sPositions.add(i);
                                                Log.e("选中的位置: ", "位置:" + String.valueOf(i));
                                            }
                                        }
                                        // Stored indices at or beyond this page's size came from
                                        // load-more pages and are carried over with their paired
                                        // person at the same offset k. For example, with 30 people
                                        // here and stored [2, 40], row 2 is ticked again and 40 is
                                        // kept, giving [2, 40].
                                        for (int i = 0; i < partPositions.size(); i++) {
                                            if (currentPartNumber.equals(partPositions.get(i).getPartNumber())) {
                                                ArrayList<Integer> oldPositions = partPositions.get(i).getChoosePosition();
                                                ArrayList<PeopleEntity> oldPeople = departChooseList.get(i).getPeopleEntities();
                                                for (int k = 0; k < oldPositions.size(); k++) {
                                                    if (oldPositions.get(k) >= peopleList.size()) {
                                                        sPositions.add(oldPositions.get(k));
                                                        sPeople.add(oldPeople.get(k));
                                                    }
                                                }
                                            }
                                        }
                                        // The slot's lists are replaced, not edited. The row click
                                        // handler looks them up again on every tap, so it never
                                        // works on an earlier pair.
                                        for (PeopleDepartChooseEntity p : departChooseList
                                                ) {
                                            if (p.getPartNumber().equals(currentPartNumber)) {
                                                p.setPeopleEntities(sPeople);
                                            }
                                        }
                                        for (PeoplePositionEntity p : partPositions
                                                ) {
                                            if (p.getPartNumber().equals(currentPartNumber)) {
                                                p.setChoosePosition(sPositions);
                                            }
                                        }

                                    }
                                    // After page 1 loads, pageNum becomes 2, so the first
                                    // load-more asks for the following page.
                                    initAdapter();
                                    pageNum++;
                                    listView.refreshComplete();
                                    hideLoadingDialog();
                                } else {
                                    // A non-200 statusCode keeps the previous list, adapter and
                                    // page number.
                                    listView.refreshComplete();
                                    hideLoadingDialog();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                listView.refreshComplete();
                                hideLoadingDialog();
                            }
                        } else {
                            listView.refreshComplete();
                            hideLoadingDialog();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A request error keeps the previous list and page, and only stops the
                        // spinner and the dialog.
                        listView.refreshComplete();
                        Log.e("onError:", "PeopleActivity: 人员列表++错误");
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the same way as the cancel button, returning code 624 with null data. The
        // key event is still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent.putStringArrayListExtra("data", null);
            setResult(624, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
