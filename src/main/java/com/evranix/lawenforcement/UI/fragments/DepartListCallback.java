/*
 * Handles the response to a request for the next page of departments shown in the fragment's
 * pop-up list. On HTTP 200 with a body statusCode of 200, it parses data.list into
 * DepartListEntity objects, appends them to the fragment's departList, advances departPage and
 * refreshes departAdapter. An empty page puts the list into its no-more state and shows a toast.
 * Every other outcome, including network errors and parse failures, only ends the load-more
 * footer, and the list widget is touched only while popupWindow is showing.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DepartListCallback extends StringCallback {
    /**
     * The fragment whose list, page counter, adapter and pop-up this callback reads and writes
     * directly, so those fields must already exist when a response arrives.
     */
    final StatisticalFragment fragment;
    
    DepartListCallback(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // The load-more footer is ended only while the pop-up is open; if the pop-up was closed
        // before the response came back, the recycler view is left alone.
        if (fragment.popupWindow.isShowing()) {
            fragment.recyclerView.loadMoreComplete();
        }
        Log.e("onError:", "StatisticalFragment: 获取主体更多++错误");
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "StatisticalFragment: 获取主体更多++请求成功");
        String responseStr = response.body();
        Log.e("请求成功后返回的信息: ", "" + responseStr);
        int responseCode = response.code();
        // Parsing is gated twice, by the HTTP code here and by the body's own statusCode below,
        // and both must equal 200.
        if (responseCode == 200) {
            try {
                JSONObject object = new JSONObject(responseStr);
                int statusCode = object.getInt("statusCode");
                if (statusCode == 200) {
                    JSONObject dataObject = object.getJSONObject("data");
                    JSONArray listArray = dataObject.getJSONArray("list");
                    List<DepartListEntity> list = new ArrayList<>();
                    // Each field is read with getString, so one missing key throws JSONException
                    // and discards the whole page: nothing is appended and departPage does not
                    // advance. Each element is turned back into text and parsed again as a fresh
                    // JSONObject, and every new entity gets false as its last argument.
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(listArray.get(i).toString());
                        list.add(new DepartListEntity(jsonObject.getString("id"), jsonObject.getString("createTime"), jsonObject.getString("updateTime"), jsonObject.getString("partName"), jsonObject.getString("department"), jsonObject.getString("partCategory"), jsonObject.getString("hierarchy"), jsonObject.getString("domain"), jsonObject.getString("staffNum"), jsonObject.getString("establishCase"), jsonObject.getString("isOpen"), jsonObject.getString("creator"), jsonObject.getString("creationTime"), jsonObject.getString("createUnit"), jsonObject.getString("dataState"), jsonObject.getString("adminDivision"), jsonObject.getString("depName"), jsonObject.getString("processState"), jsonObject.getString("processNum"), jsonObject.getString("isValid"), jsonObject.getString("lawType"), jsonObject.getString("partNum"), false));
                    }
                    // departPage advances only after a non-empty page has been appended, so
                    // failed, rejected or empty responses leave it unchanged.
                    if (list.size() > 0) {
                        fragment.departList.addAll(list);
                        fragment.departPage++;
                        fragment.departAdapter.notifyDataSetChanged();
                        // addAll has already copied the references into departList, so clearing
                        // this local list does not empty the adapter's data.
                        list.clear();
                        if (fragment.popupWindow.isShowing()) {
                            fragment.recyclerView.loadMoreComplete();
                        }
                    } else {
                        // An empty page means no more data: the footer switches to its no-more
                        // state instead of simply completing, and the toast is shown even when the
                        // pop-up is closed.
                        if (fragment.popupWindow.isShowing()) {
                            fragment.recyclerView.setNoMore(true);
                        }
                        Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A statusCode other than 200 shows nothing to the user and only ends the
                    // loading footer.
                    if (fragment.popupWindow.isShowing()) {
                        fragment.recyclerView.loadMoreComplete();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
