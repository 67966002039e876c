/*
 * Turns the administrator's city-level statistics response into the charts and counters on
 * StatisticalFragment. onSuccess reads the JSON body in a fixed order and passes each part to the
 * fragment's show* helpers: the certificate and law ratio pies, the two total-count texts, the
 * daily bar chart, the personality pie and the education line. Every exit, success or failure,
 * stops the fragment's swipe-refresh spinner and hides its loading view, so the screen never stays
 * busy.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.util.Log;

import com.github.mikephil.charting.data.PieEntry;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.Entity.StatisticalEntity.CertificateShowEntity;
import com.evranix.lawenforcement.Entity.StatisticalEntity.EducationBackgroundEntity;
import com.evranix.lawenforcement.Entity.StatisticalEntity.PersonCharacterStatisticsEntity;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理员统计-市区数据
 */
final class CityStatisticsCallback extends StringCallback {
    /**
     * Fragment whose refresh layout, loading view, chart views and show* helpers this callback
     * updates.
     */
    final StatisticalFragment fragment;

    CityStatisticsCallback(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onError(Response<String> response) {
        String tag = "onError:";
        String message = "StatisticalFragment: 管理者统计市区++错误";
        // A failed request parses nothing; it only clears the refresh and loading indicators and
        // logs the failure.
        super.onError(response);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.hideLoading();
        Log.e(tag, message);
    }

    @Override
    public final void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "StatisticalFragment: 管理者统计市区++请求成功");
        Log.e("请求成功后返回的信息: ", "" + ((String) response.body()));
        // A non-200 HTTP status skips parsing and goes straight to the cleanup at the end of the
        // method.
        if (response.code() == 200) {
            try {
                JSONObject root = new JSONObject((String) response.body());
                // The body carries its own statusCode. A value other than 200 skips every chart
                // update but still reaches the cleanup and return below.
                if (root.getInt("statusCode") == 200) {
                    JSONObject data = root.getJSONObject("data");
                    JSONObject ratios = data.getJSONObject("personalRatios");
                    String certificateRatio = ratios.getString("certificateShowRatio");
                    String lawRatio = ratios.getString("lawShowRatio");
                    List certificateEntries = new ArrayList();
                    List lawEntries = new ArrayList();
                    // Each ratio is a percentage string, drawn as a two-slice pie of the ratio and
                    // its remainder. For example, "37.5" gives slices 37.5 and 62.5, and the
                    // centre text becomes "37.5 %".
                    PieEntry certificateEntry = new PieEntry(Float.parseFloat(certificateRatio), "");
                    PieEntry certificateRestEntry = new PieEntry(100.0f - Float.parseFloat(certificateRatio), "");
                    certificateEntries.add(certificateEntry);
                    certificateEntries.add(certificateRestEntry);
                    lawEntries.add(new PieEntry(Float.parseFloat(lawRatio), ""));
                    lawEntries.add(new PieEntry(100.0f - Float.parseFloat(lawRatio), ""));
                    this.fragment.showRatePie(this.fragment.identificationPieChart, certificateEntries, 0, certificateRatio + " %");
                    this.fragment.showRatePie(this.fragment.lawEnforcementPieChart, lawEntries, 1, lawRatio + " %");
                    JSONObject lineChartData = data.getJSONObject("leadOrAdminLineChartDTO");
                    String showCount = lineChartData.getString("certificateShowCount");
                    String lawCount = lineChartData.getString("lawShowCount");
                    // A count is shown (0, VISIBLE) only when it is non-empty and not the literal
                    // text "null". Otherwise the view is removed with 8 (GONE).
                    if (showCount != null && !showCount.equals("") && !showCount.equals("null")) {
                        this.fragment.showNumText.setVisibility(0);
                        this.fragment.showNumText.setText(this.fragment.getResources().getString(R.string.always_show_the_number_symbol) + showCount);
                    } else {
                        this.fragment.showNumText.setVisibility(8);
                    }
                    if (lawCount != null && !lawCount.equals("") && !lawCount.equals("null")) {
                        this.fragment.lawNumText.setVisibility(0);
                        this.fragment.lawNumText.setText(this.fragment.getResources().getString(R.string.the_total_number_of_law_enforcement_symbol) + lawCount);
                    } else {
                        this.fragment.lawNumText.setVisibility(8);
                    }
                    ArrayList certificateShowList = new ArrayList();
                    // Both daily series are built as CertificateShowEntity. The law series maps
                    // its lawShowCountADay and lawShowDate fields into the same slots, so
                    // showCertificateBars receives two lists of the same shape.
                    JSONArray certificateArray = lineChartData.getJSONArray("certificateShowResultDTOList");
                    for (int i = 0; i < certificateArray.length(); i++) {
                        // Each element is re-parsed from its string form, so an element that is
                        // not an object throws JSONException.
                        JSONObject item = new JSONObject(certificateArray.get(i).toString());
                        certificateShowList.add(new CertificateShowEntity(item.getString("id"), item.getString("createTime"), item.getString("updateTime"), item.getInt("certificateShowCountADay"), item.getString("certificateShowDate")));
                    }
                    JSONArray lawArray = lineChartData.getJSONArray("lawShowResultDTOList");
                    ArrayList lawShowList = new ArrayList();
                    for (int i = 0; i < lawArray.length(); i++) {
                        JSONObject item = new JSONObject(lawArray.get(i).toString());
                        lawShowList.add(new CertificateShowEntity(item.getString("id"), item.getString("createTime"), item.getString("updateTime"), item.getInt("lawShowCountADay"), item.getString("lawShowDate")));
                    }
                    this.fragment.showCertificateBars(this.fragment.barChart, certificateShowList, lawShowList);
                    JSONArray characterArray = data.getJSONObject("personCharacter").getJSONArray("personCharacterStatisticsList");
                    // An empty list hides the personality pie. Otherwise the descriptions are
                    // collected in the same order as the entities and passed alongside them.
                    if (characterArray.length() > 0) {
                        ArrayList descriptions = new ArrayList();
                        ArrayList characterList = new ArrayList();
                        for (int i = 0; i < characterArray.length(); i++) {
                            JSONObject item = new JSONObject(characterArray.get(i).toString());
                            String description = item.getString("personCharacterDescription");
                            characterList.add(new PersonCharacterStatisticsEntity(item.getString("personCharacter"), item.getString("personCharacterCount"), item.getString("personCharacterPercentage"), description));
                            descriptions.add(description);
                        }
                        this.fragment.peopleRatePieChart.setVisibility(0);
                        this.fragment.showPersonCharacterPie(characterList, descriptions);
                    } else {
                        this.fragment.peopleRatePieChart.setVisibility(8);
                    }
                    // The education block is read through the same personCharacterStatisticsList
                    // key as the personality block, but under personnelEducation.
                    JSONArray educationArray = data.getJSONObject("personnelEducation").getJSONArray("personCharacterStatisticsList");
                    ArrayList educationList = new ArrayList();
                    for (int i = 0; i < educationArray.length(); i++) {
                        JSONObject item = new JSONObject(educationArray.get(i).toString());
                        educationList.add(new EducationBackgroundEntity(item.getInt("peopleCount"), item.getString("education"), item.getString("educationDescription")));
                    }
                    this.fragment.showEducationLine(educationList);
                }
                // The parse path does its own cleanup and returns, so the tail below runs only
                // after a non-200 HTTP code or a JSONException.
                this.fragment.hideLoading();
                this.fragment.refreshLayout.setRefreshing(false);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.hideLoading();
    }
}
