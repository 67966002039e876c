/*
 * Handles the response to a request for the next page of people in the fragment's pop-up list. On
 * HTTP 200 with a body statusCode of 200, it parses data.list into PeopleEntity objects, appends
 * them to peopleList, advances peoplePage and refreshes peopleAdapter. An empty page puts the list
 * into its no-more state and shows a toast. Network errors, a rejected statusCode and JSON
 * failures only end the load-more footer. The recycler view is touched only while popupWindow is
 * showing, and the callback shares recyclerView and popupWindow with the department list callback.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.JointLawEntity.PeopleEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PeopleListCallback extends StringCallback {
    /**
     * The fragment whose peopleList, peoplePage, peopleAdapter, recyclerView and popupWindow are
     * read and changed in place.
     */
    final StatisticalFragment fragment;
    
    PeopleListCallback(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // The footer is ended only if the pop-up is still open when the error arrives.
        if (fragment.popupWindow.isShowing()) {
            fragment.recyclerView.loadMoreComplete();
        }
        Log.e("onError:", "PeopleActivity: 人员列表++错误");
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "PeopleActivity: 人员列表++请求成功");
        String responseStr = response.body();
        // The body carries account data such as passwords, so only its length is logged
        Log.e("请求成功后返回的信息: ", "" + (responseStr == null ? 0 : responseStr.length()));
        int responseCode = response.code();
        // Both the HTTP code and the body's statusCode must be 200 before any entity is built.
        if (responseCode == 200) {
            try {
                JSONObject object = new JSONObject(responseStr);
                int statusCode = object.getInt("statusCode");
                if (statusCode == 200) {
                    List<PeopleEntity> list = new ArrayList<>();
                    JSONObject dataObject = object.getJSONObject("data");
                    JSONArray listArray = dataObject.getJSONArray("list");
                    // All fields go through getString, so a single missing key throws
                    // JSONException and drops the whole page: peopleList stays as it was and
                    // peoplePage does not move. A JSON null arrives as the text "null" rather than
                    // failing, and every entity is built with false as its last argument.
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(listArray.get(i).toString());
                        String id = jsonObject.getString("id");
                        list.add(new PeopleEntity(jsonObject.getString("id"), jsonObject.getString("createTime"), jsonObject.getString("updateTime"), jsonObject.getString("username"), jsonObject.getString("password"), jsonObject.getString("nickname"), jsonObject.getString("headImgUrl"), jsonObject.getString("phone"), jsonObject.getString("telephone"), jsonObject.getString("email"), jsonObject.getString("birthday"), jsonObject.getString("sex"), jsonObject.getString("status"), jsonObject.getString("intro"), jsonObject.getString("idCard"), jsonObject.getString("deptId"), jsonObject.getString("deptName"), jsonObject.getString("userArea"), jsonObject.getString("age"), jsonObject.getString("unitId"), jsonObject.getString("unitName"), jsonObject.getString("userPic"), jsonObject.getString("code"), jsonObject.getString("regionCode"), false));
                    }
                    // peoplePage grows by one only when at least one person was appended; empty,
                    // rejected and failed responses leave it unchanged.
                    if (list.size() > 0) {
                        fragment.peopleList.addAll(list);
                        fragment.peoplePage++;
                        fragment.peopleAdapter.notifyDataSetChanged();
                        // The items already live in peopleList after addAll, so clearing this
                        // local list leaves the adapter's data intact.
                        list.clear();
                        if (fragment.popupWindow.isShowing()) {
                            fragment.recyclerView.loadMoreComplete();
                        }
                    } else {
                        // Zero entries is read as the end of the data: the footer switches to
                        // no-more, and the toast appears whether or not the pop-up is open.
                        if (fragment.popupWindow.isShowing()) {
                            fragment.recyclerView.setNoMore(true);
                        }
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A rejected statusCode is silent to the user and just ends the loading
                    // footer.
                    if (fragment.popupWindow.isShowing()) {
                        fragment.recyclerView.loadMoreComplete();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // After a parse failure the page is not appended, and only the footer is
                // completed.
                if (fragment.popupWindow.isShowing()) {
                    fragment.recyclerView.loadMoreComplete();
                }
            }
        } else {
            if (fragment.popupWindow.isShowing()) {
                fragment.recyclerView.loadMoreComplete();
            }
        }
    }
}
