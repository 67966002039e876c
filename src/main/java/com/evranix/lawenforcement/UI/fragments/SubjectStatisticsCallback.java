/*
 * Parses the statistics for a single chosen subject and draws them into the same fragment charts
 * and labels as the overall statistics: the two rate pies, the count labels, the daily bar chart,
 * the characteristic pie and the education line. Parsing is gated on HTTP 200 and a body
 * statusCode of 200, and each part is drawn as soon as it is read. Only after every part parses
 * does the callback force the charts visible, so a JSON or number error leaves earlier charts
 * updated but visibility unchanged. The refresh spinner and loading indicator are cleared on every
 * path.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.util.Log;
import android.view.View;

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

final class SubjectStatisticsCallback extends StringCallback {
    /**
     * The fragment whose charts, labels, refreshLayout and drawing methods this callback drives.
     */
    final StatisticalFragment fragment;
    
     SubjectStatisticsCallback(StatisticalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Network errors clear both indicators and leave the charts as they were.
        fragment.refreshLayout.setRefreshing(false);
        fragment.hideLoading();
        Log.e("onError:", "StatisticalFragment: 获取某个主体的统计数据++错误");
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("onSuccess:", "StatisticalFragment: 获取某个主体的统计数据++请求成功");
        String responseStr = response.body();
        Log.e("请求成功后返回的信息: ", "" + responseStr);
        int responseCode = response.code();
        // Any HTTP code other than 200 skips parsing and only clears the indicators.
        if (responseCode == 200) {
            try {
                JSONObject object = new JSONObject(responseStr);
                int statusCode = object.getInt("statusCode");
                // A rejected statusCode leaves every chart and label untouched and goes straight
                // to clearing the indicators.
                if (statusCode == 200) {
                    JSONObject dataObject = object.getJSONObject("data");
                    JSONObject personalRatiosObject = dataObject.getJSONObject("personalRatios");
                    // Both ratios are percentage text; parseFloat throws NumberFormatException on
                    // non-numeric input, which is caught with JSONException below.
                    String certificateShowRatio = personalRatiosObject.getString("certificateShowRatio");
                    String lawShowRatio = personalRatiosObject.getString("lawShowRatio");

                    List<PieEntry> certificateShowPieEntries = new ArrayList<>();
                    List<PieEntry> lawShowPieEntries = new ArrayList<>();
                    PieEntry certificateShowPieEntry1 = new PieEntry(Float.parseFloat(certificateShowRatio), "");
                    // Each pie has two slices, the ratio and its remainder to 100: a ratio of "80"
                    // gives slices 80 and 20 and the centre text "80 %".
                    PieEntry certificateShowPieEntry2 = new PieEntry(100 - Float.parseFloat(certificateShowRatio), "");
                    certificateShowPieEntries.add(certificateShowPieEntry1);
                    certificateShowPieEntries.add(certificateShowPieEntry2);

                    PieEntry lawShowPieEntry1 = new PieEntry(Float.parseFloat(lawShowRatio), "");
                    PieEntry lawShowPieEntry2 = new PieEntry(100 - Float.parseFloat(lawShowRatio), "");
                    lawShowPieEntries.add(lawShowPieEntry1);
                    lawShowPieEntries.add(lawShowPieEntry2);

                    // The third argument is the only thing besides the chart, entries and text
                    // that differs between the two pie calls.
                    fragment.showRatePie(fragment.identificationPieChart, certificateShowPieEntries, 0, certificateShowRatio + " %");
                    fragment.showRatePie(fragment.lawEnforcementPieChart, lawShowPieEntries, 1, lawShowRatio + " %");

                    //亮证次数统计
                    JSONObject leadOrAdminLineChartDTOObject = dataObject.getJSONObject("leadOrAdminLineChartDTO");
                    String certificateShowCount = leadOrAdminLineChartDTOObject.getString("certificateShowCount");
                    String lawShowCount = leadOrAdminLineChartDTOObject.getString("lawShowCount");
                    // A missing count can arrive as the text "null" from getString, so that value
                    // and the empty string hide the label instead of showing a bare prefix.
                    if (null != certificateShowCount && !certificateShowCount.equals("") && !certificateShowCount.equals("null")) {
                        fragment.showNumText.setVisibility(View.VISIBLE);
                        fragment.showNumText.setText(fragment.getResources().getString(R.string.always_show_the_number_symbol) + certificateShowCount);
                    } else {
                        fragment.showNumText.setVisibility(View.GONE);
                    }
                    if (null != lawShowCount && !lawShowCount.equals("") && !lawShowCount.equals("null")) {
                        fragment.lawNumText.setVisibility(View.VISIBLE);
                        fragment.lawNumText.setText(fragment.getResources().getString(R.string.the_total_number_of_law_enforcement_symbol) + lawShowCount);
                    } else {
                        fragment.lawNumText.setVisibility(View.GONE);
                    }
                    List<CertificateShowEntity> certificateShowEntityList = new ArrayList<>();
                    JSONArray certificateShowResultDTOList = leadOrAdminLineChartDTOObject.getJSONArray("certificateShowResultDTOList");
                    // Every daily record needs id, createTime, updateTime, a numeric
                    // certificateShowCountADay and certificateShowDate; one bad record aborts the
                    // parse from here on.
                    for (int i = 0; i < certificateShowResultDTOList.length(); i++) {
                        JSONObject jsonObject = new JSONObject(certificateShowResultDTOList.get(i).toString());
                        certificateShowEntityList.add(new CertificateShowEntity(jsonObject.getString("id"), jsonObject.getString("createTime"), jsonObject.getString("updateTime"), jsonObject.getInt("certificateShowCountADay"), jsonObject.getString("certificateShowDate")));
                    }

                    JSONArray lawShowResultDTOList = leadOrAdminLineChartDTOObject.getJSONArray("lawShowResultDTOList");
                    List<CertificateShowEntity> lawShowEntityList = new ArrayList<>();
                    for (int i = 0; i < lawShowResultDTOList.length(); i++) {
                        JSONObject jsonObject = new JSONObject(lawShowResultDTOList.get(i).toString());
                        // The law series is stored in the same entity type, with lawShowCountADay
                        // and lawShowDate taking the count and date positions.
                        lawShowEntityList.add(new CertificateShowEntity(jsonObject.getString("id"), jsonObject.getString("createTime"), jsonObject.getString("updateTime"), jsonObject.getInt("lawShowCountADay"), jsonObject.getString("lawShowDate")));
                    }
                    // The certificate list is passed before the law list.
                    fragment.showCertificateBars(fragment.barChart, certificateShowEntityList, lawShowEntityList);

                    //人员特点统计
                    JSONObject personCharacterObject = dataObject.getJSONObject("personCharacter");
                    JSONArray personCharacterStatisticsList = personCharacterObject.getJSONArray("personCharacterStatisticsList");
                    // With no characteristics the pie is hidden and showPersonCharacterPie is not
                    // called at all.
                    if (personCharacterStatisticsList.length() > 0) {
                        List<String> personCharacterStatisticsXData = new ArrayList<>();//存储人员特点统计x数据
                        List<PersonCharacterStatisticsEntity> list = new ArrayList<>();//存储人员特点统计实体
                        for (int i = 0; i < personCharacterStatisticsList.length(); i++) {
                            JSONObject jsonObject = new JSONObject(personCharacterStatisticsList.get(i).toString());
                            PersonCharacterStatisticsEntity entity = new PersonCharacterStatisticsEntity(jsonObject.getString("personCharacter"), jsonObject.getString("personCharacterCount"), jsonObject.getString("personCharacterPercentage"), jsonObject.getString("personCharacterDescription"));
                            list.add(entity);
                            // Labels and entities are added in the same loop, so both lists have
                            // equal length and matching order.
                            personCharacterStatisticsXData.add(jsonObject.getString("personCharacterDescription"));
                        }
                        fragment.peopleRatePieChart.setVisibility(View.VISIBLE);
                        fragment.showPersonCharacterPie(list, personCharacterStatisticsXData);
                    } else {
                        fragment.peopleRatePieChart.setVisibility(View.GONE);
                    }

                    //人员学历统计
                    JSONObject personnelEducationObject = dataObject.getJSONObject("personnelEducation");
                    // The education entries sit under personnelEducation, using a key also named
                    // personCharacterStatisticsList; peopleCount must be an integer for getInt.
                    JSONArray personCharacterStatisticsList1 = personnelEducationObject.getJSONArray("personCharacterStatisticsList");
                    List<EducationBackgroundEntity> educationBackgroundEntityList = new ArrayList<>();//存储人员学历统计实体
                    for (int i = 0; i < personCharacterStatisticsList1.length(); i++) {
                        JSONObject jsonObject = new JSONObject(personCharacterStatisticsList1.get(i).toString());
                        EducationBackgroundEntity entity = new EducationBackgroundEntity(jsonObject.getInt("peopleCount"), jsonObject.getString("education"), jsonObject.getString("educationDescription"));
                        educationBackgroundEntityList.add(entity);
                    }
                    // The education line is drawn even for an empty list, unlike the
                    // characteristic pie.
                    fragment.showEducationLine(educationBackgroundEntityList);

                    //显示5个图表
                    fragment.lineChart.setVisibility(View.VISIBLE);
                    // The characteristic pie keeps the rule applied above, visible only when at
                    // least one characteristic came back, while the other four charts are made
                    // visible unconditionally.
                    fragment.peopleRatePieChart.setVisibility(personCharacterStatisticsList.length() > 0 ? View.VISIBLE : View.GONE);
                    fragment.barChart.setVisibility(View.VISIBLE);
                    fragment.lawEnforcementPieChart.setVisibility(View.VISIBLE);
                    fragment.identificationPieChart.setVisibility(View.VISIBLE);
                }
                // Runs after a complete parse and also when statusCode is not 200, so the spinner
                // stops in both cases.
                fragment.refreshLayout.setRefreshing(false);
                fragment.hideLoading();
            } catch (JSONException | NumberFormatException e) {
                // Charts drawn before the exception keep their new data, and the visibility block
                // above is skipped, so charts keep whatever visibility they had.
                e.printStackTrace();
                fragment.refreshLayout.setRefreshing(false);
                fragment.hideLoading();
            }
        } else {
            fragment.refreshLayout.setRefreshing(false);
            fragment.hideLoading();
        }
    }
}
