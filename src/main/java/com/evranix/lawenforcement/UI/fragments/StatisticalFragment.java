/*
 * Shows certificate-show and law-show statistics over a date range in one of two layouts, chosen
 * by whether the stored permissions string contains "5". With "5", a filter row (city, district,
 * department, person) sits over the administrator layout; otherwise only the personal layout is
 * shown. Each filter choice or date change reloads data for the deepest level chosen, and the
 * filter TextViews' placeholder texts are the only record of what is selected. Administrator
 * requests read startTimeText/endTimeText and personal requests read
 * commonStartTime/commonEndTime, so switching layouts copies one pair into the other. Two stored
 * ints drive rendering: "statisticalDate" (0 days, 1 months) and "statisticalPeople" (0 bar, 1
 * line, 2 pie).
 */
package com.evranix.lawenforcement.UI.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evranix.lawenforcement.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.evranix.lawenforcement.CustomView.LineChartM;
import com.evranix.lawenforcement.CustomView.MyPieChart;
import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.PeopleEntity;
import com.evranix.lawenforcement.Entity.StatisticalEntity.CertificateShowEntity;
import com.evranix.lawenforcement.Entity.StatisticalEntity.CityEntity;
import com.evranix.lawenforcement.Entity.StatisticalEntity.EducationBackgroundEntity;
import com.evranix.lawenforcement.Entity.StatisticalEntity.PersonCharacterStatisticsEntity;
import com.evranix.lawenforcement.Helpter.cache.RecyclerItemClickListener;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.adapter.choice.CityChoiceAdapter;
import com.evranix.lawenforcement.adapter.choice.DepartChoiceAdapter;
import com.evranix.lawenforcement.adapter.choice.PeopleChoiceAdapter;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.DateUtil;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计页面
 */

public final class StatisticalFragment extends LoadingFragment implements View.OnClickListener {
    private PieChart pieChart;
    private HorizontalBarChart horizontalBarChart;
    private com.bigkoo.pickerview.view.TimePickerView endPicker;
    private com.bigkoo.pickerview.view.TimePickerView startPicker;
    /**
     * Default start date for both date pairs, taken once from DateUtil.sevenDaysAgo() in
     * onCreateView. The "按日" option and day-mode setup reuse it as is, and month-mode setup cuts
     * its day part off. Because it is read only once, it stays fixed for the life of this view
     * even if the view stays open across days.
     */
    private String today;
    /**
     * Row holding the four filter selectors. Every list popup from showListPopup is anchored below
     * it. It is visible only in the permission "5" mode.
     */
    private LinearLayout chooseLayout;
    TextView cityText;
    private ImageView cityArrow;
    TextView areaText;
    private ImageView areaArrow;
    TextView departText;
    private ImageView departArrow;
    TextView peopleText;
    private ImageView  peopleArrow;
    /**
     * City choices for the city popup, rebuilt by loadCityList each time the city selector is
     * opened. Index 0 is always the fixed "全部" entry added before the server rows, so popup
     * position 1 maps to it.
     */
    private ArrayList<CityEntity> cityList;
    /**
     * District choices, rebuilt by loadCityList with type 1, or replaced by a single local entry
     * for the "黑龙江省直" city. Unlike cityList it has no leading "全部" entry.
     */
    private ArrayList<CityEntity> districtList;

    private LinearLayout cityLayout;
    private LinearLayout areaLayout;
    private LinearLayout departLayout;
    private LinearLayout peopleLayout;
    /**
     * Next page to request for the department list. loadDepartments resets it to 1 and raises it
     * to 2 once the first page has arrived. loadDepartmentsPage sends whatever value it then
     * holds. peoplePage follows the same rule for the people list.
     */
    int departPage = 1;
   int peoplePage = 1;
   DepartChoiceAdapter departAdapter;
   PeopleChoiceAdapter peopleAdapter;
   /**
    * Departments of districtCode from the first page. The item listener reads partNum and partName
    * from the chosen entry, using popup position minus one as the index.
    */
   ArrayList<DepartListEntity> departList; //partName   partNum
   /**
    * People of the current department. loadPeople puts a synthetic "全部" entry first whose id is
    * departmentId, so popup position 1 always stands for the whole department rather than for one
    * person.
    */
   ArrayList<PeopleEntity> peopleList;      //nickname
    /**
     * Region codes from loadRegionInfo and later popup choices. provinceCode is the parent for the
     * city list, cityCode the parent for the district list, and districtCode the region for the
     * department list. cityCode and districtCode also go out as regionCode in region statistics.
     */
    private String provinceCode;
   String cityCode;
   String districtCode;
   /**
    * Department key sent as partNum to loadSubjectStatistics and as unitId to both people
    * requests. loadRegionInfo fills it from deptId, and a department choice in the popup fills it
    * from partNum.
    */
   String departmentId;
   /**
    * Set only when a single person other than "全部" is picked, and null until then. The chart-type
    * popup substitutes "" when it is null, which the personal loaders turn into the account's own
    * id.
    */
   String selectedUserId; //选中的人员
   /**
    * The most recently built list popup and its list, replaced on each showListPopup call. Success
    * handlers test isShowing() to end the list's refresh indicator. Error handlers also check for
    * null, because no popup may exist yet.
    */
   PopupWindow popupWindow;
   XRecyclerView recyclerView;
    TextView showNumText;
    TextView lawNumText;
    /**
     * Administrator date pair. loadRegionStatistics, loadSubjectStatistics and
     * loadOfficerStatistics send these texts as startDate and endDate. Their format follows the
     * stored granularity, either a full date or year and month.
     */
    TextView startTimeText;
    TextView endTimeText;
    private LinearLayout commonLayout;
    private LinearLayout commonClassifyLayout;
    private ImageView commonIcon;
    private TextView commonText;
    /**
     * Personal date pair, read by loadStatisticsData and loadPersonalPie. Tapping them opens the
     * same pickers as the administrator pair, each bounded by the other end of this pair.
     */
    private TextView commonStartTime;
    private TextView commonEndTime;
    private TextView commonShowNum;
    private TextView commonLawNum;

    /**
     * Line chart for chart type 1. loadCommonStatisticsChart redraws it on every personal
     * statistics response, even while it is hidden, so switching to it later needs no new request.
     */
    AAChartView aaChartView;
    private LinearLayout commonWrapper;
    /**
     * Day/month selectors, one per layout. Both open showChoosePopup, and both texts are always
     * written together so the two layouts agree on the granularity.
     */
    private LinearLayout managersStateLayout;
    private TextView managersStateText;
    private LinearLayout stateLayout;
    private TextView stateText;
    /**
     * Visible for region, district, department and whole-department results, and swapped with
     * commonLayout when a single person is chosen. The pickers and the people popup test its
     * visibility to decide which date pair to copy into the other.
     */
    private LinearLayout administratorLayout;
    private View rootView;
    /**
     * Rate rings styled by stylePieChart in onCreateView. That styling turns on the center text,
     * which showRatePie fills.
     */
    PieChart identificationPieChart;
    PieChart lawEnforcementPieChart;
    /**
     * Pie filled by showPersonCharacterPie. Each slice label is the percentage text sent by the
     * server, not one computed here.
     */
    MyPieChart peopleRatePieChart;
    /**
     * Personal pie (chart type 2), filled by showRegionPercentagePie from the loadPersonalPie
     * response.
     */
    PieChart commonPieChart;

    LineChart lineChart;
    private LineChartM commonLineChart;
    private HorizontalBarChart commonHorizontalBarChart;
    BarChart barChart;
    BarChart commonBarChart;

    SwipeRefreshLayout refreshLayout;
    /**
     * Stored permissions string, read once per view. The code only tests whether it contains "5",
     * "6" or "8" and does not parse it further.
     */
    String permissions;

    /**
     * Inflates the layout, binds every view, applies one-time chart styling, restores the saved
     * day/month setting and picks the layout by permission, then starts the first load. The
     * styling has to come before any response arrives. The response handlers only set data and
     * visibility and rely on the axis minimums and disabled gestures set here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistical, null);
        permissions =PrefsUtil.getString2(getActivity(),"permissionsString");
        today = DateUtil.sevenDaysAgo();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_fragment_statistical);
        refreshLayout.setColorSchemeResources(R.color.color_blue1);
        administratorLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_administrator_layout);
        chooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_choose);
        cityLayout = (LinearLayout) rootView.findViewById(R.id.rl_fragment_statistical_city);
        cityLayout.setOnClickListener(this);
        cityText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_city);
        cityArrow = (ImageView) rootView.findViewById(R.id.iv_fragment_statistical_city);
        areaLayout = (LinearLayout) rootView.findViewById(R.id.rl_fragment_statistical_area);
        areaLayout.setOnClickListener(this);
        areaText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_area);
        areaArrow = (ImageView) rootView.findViewById(R.id.iv_fragment_statistical_area);
        departLayout = (LinearLayout) rootView.findViewById(R.id.rl_fragment_statistical_address);
        departLayout.setOnClickListener(this);
        departText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_address);
        departArrow = (ImageView) rootView.findViewById(R.id.iv_fragment_statistical_address);
        peopleLayout = (LinearLayout) rootView.findViewById(R.id.rl_fragment_statistical_people);
        peopleLayout.setOnClickListener(this);
        peopleText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_people);
        peopleArrow = (ImageView) rootView.findViewById(R.id.iv_fragment_statistical_people);

        identificationPieChart = (PieChart) rootView.findViewById(R.id.pcv_fragment_statistical_identification_rate);
        lawEnforcementPieChart = (PieChart) rootView.findViewById(R.id.pcv_fragment_statistical_law_enforcement_rate);
        peopleRatePieChart = (MyPieChart) rootView.findViewById(R.id.pcv_fragment_statistical_people_rate);
        lineChart = (LineChart) rootView.findViewById(R.id.lc_fragment_statistical);
        horizontalBarChart = (HorizontalBarChart) rootView.findViewById(R.id.hbc_fragment_statistical);
        showNumText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_show_num);
        lawNumText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_law_num);
        startTimeText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_start_time);
        startTimeText.setOnClickListener(this);
        endTimeText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_end_time);
        endTimeText.setOnClickListener(this);
        commonLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_common_layout);
        commonWrapper = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_common);
        commonClassifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_common_classify);
        commonIcon = (ImageView) rootView.findViewById(R.id.iv_fragment_statistical_common_icon);
        commonText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_common_text);
        commonStartTime = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_common_start_time);
        commonStartTime.setOnClickListener(this);
        commonEndTime = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_common_end_time);
        commonEndTime.setOnClickListener(this);
        commonClassifyLayout.setOnClickListener(this);
        commonShowNum = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_common_show_num);
        commonLawNum = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_common_law_num);
        commonPieChart = (PieChart) rootView.findViewById(R.id.pc_fragment_statistical_common);
        commonLineChart = (LineChartM) rootView.findViewById(R.id.lc_fragment_statistical_common);
        commonHorizontalBarChart = (HorizontalBarChart) rootView.findViewById(R.id.hbc_fragment_statistical_common);
        aaChartView = rootView.findViewById(R.id.aacv_fragment_statistical_common);

        managersStateLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_managers_state);
        managersStateLayout.setOnClickListener(this);
        managersStateText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_managers_state);
        stateLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_statistical_state);
        stateLayout.setOnClickListener(this);
        stateText = (TextView) rootView.findViewById(R.id.tv_fragment_statistical_state);
        // Restores the saved granularity. 0 writes full dates. 1 cuts both ends at their last "-":
        // in "yyyy-MM-dd" that index is 7, so substring(0, 7) keeps "yyyy-MM". Any other stored
        // value leaves the layout's own texts in place.
        int selcted = PrefsUtil.getInt2(MyApplication.context,"statisticalDate");
        if (selcted == 0){
            managersStateText.setText("按日");
            stateText.setText("按日");

            String start = today ;
            String end = DateUtil.today();
            startTimeText.setText(start);
            endTimeText.setText(end);
            commonStartTime.setText(start);
            commonEndTime.setText(end);
        }else if (selcted ==1){
            managersStateText.setText("按月");
            stateText.setText("按月");

            String start = today ;
            String end = DateUtil.today();
            int startIndex = start.lastIndexOf("-");
            start = start.substring(0,startIndex);
            int endIndex = end.lastIndexOf("-");
            end = end.substring(0,endIndex);
            startTimeText.setText(start);
            endTimeText.setText(end);
            commonStartTime.setText(start);
            commonEndTime.setText(end);
        }
        // With "5" the filter row and administrator layout show and the personal layout hides;
        // without it only the personal layout shows. The same test decides the first load below
        // and what the refresh listener reloads.
        if (permissions.contains("5")){
            administratorLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.VISIBLE);
            commonLayout.setVisibility(View.GONE);
        }else {
            administratorLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.GONE);
            commonLayout.setVisibility(View.VISIBLE);
        }
        barChart = (BarChart) rootView.findViewById(R.id.bc_fragment_statistical);
        commonBarChart = (BarChart) rootView.findViewById(R.id.bc_fragment_statistical_common);
        pieChart = (PieChart) rootView.findViewById(R.id.picchart);

        stylePieChart(identificationPieChart);
        //执法率饼状图
        stylePieChart(lawEnforcementPieChart);

        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setClickable(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText(getResources().getString(R.string.there_is_no_evidence_to_show));
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setExtraRightOffset(10f);
        lineChart.setExtraLeftOffset(10f);

        // Both y axes get about five labels (count not forced). The right axis keeps its line and
        // grid but draws no labels, so only the left side is numbered.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5,false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setLabelCount(5,false);
        rightAxis.setDrawLabels(false);

        // setDrawEntryLabels is called with true here and false further down. The later call wins,
        // so slice names are hidden and only the values formatted for showPersonCharacterPie are
        // drawn. setUsePercentValues(true) makes the chart convert values to percentages before
        // formatting them.
        peopleRatePieChart.setDrawHoleEnabled(false);
        peopleRatePieChart.setHoleRadius(40f);
        peopleRatePieChart.setNoDataText(getResources().getString(R.string.there_is_no_evidence_to_show));
        peopleRatePieChart.setTransparentCircleRadius(30);//半透明圈
        peopleRatePieChart.setTransparentCircleColor(Color.WHITE);//设置半透明圆环的颜色
        peopleRatePieChart.setTransparentCircleAlpha(125);
        peopleRatePieChart.setRotationAngle(0);
        peopleRatePieChart.setRotationEnabled(false);
        peopleRatePieChart.setUsePercentValues(true);
        peopleRatePieChart.getDescription().setEnabled(false);
        peopleRatePieChart.setDrawEntryLabels(true);
        peopleRatePieChart.setEntryLabelColor(Color.BLACK);
        peopleRatePieChart.setEntryLabelTextSize(14f);
        peopleRatePieChart.setExtraOffsets(30,8,30,8);  //设置外距
        peopleRatePieChart.setBackgroundColor(0);
        peopleRatePieChart.setDragDecelerationFrictionCoef(0.75f);
        peopleRatePieChart.setHighlightPerTapEnabled(false);//禁止点击空白处高亮
        peopleRatePieChart.setDrawEntryLabels(false);
        peopleRatePieChart.getLegend().setEnabled(false);                 //不显示图例

        // Both bar charts share the same base styling. showCertificateBars later re-enables
        // horizontal scaling on whichever chart it draws.
        styleBarChart(barChart);
        styleBarChart(commonBarChart);


        // Personal pie is a solid disc with no hole, no transparent ring, no legend or description
        // and no rotation. Entry labels stay on, because showRegionPercentagePie hides values and
        // puts its "%" text in the labels.
        commonPieChart.getLegend().setEnabled(false);
        com.github.mikephil.charting.components.Description commonDescription = new com.github.mikephil.charting.components.Description();
        commonDescription.setEnabled(false);
        commonPieChart.setDescription(commonDescription);
        commonPieChart.setTransparentCircleRadius(0);

        commonPieChart.setNoDataText(getResources().getString(R.string.there_is_no_evidence_to_show));
        commonPieChart.setRotationAngle(0);
        commonPieChart.setHoleRadius(0);//实心圆
        commonPieChart.setExtraOffsets(5,5,5,5);  //设置外距
        commonPieChart.setDrawHoleEnabled(false);
        commonPieChart.setRotationEnabled(false);
        commonPieChart.setHighlightPerTapEnabled(false);   //禁止点击空白处高亮
        commonPieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);
        commonPieChart.setDrawEntryLabels(true);
        commonPieChart.setDrawCenterText(false);  //是否绘制饼状图中间的文字

        // Pull-to-refresh repeats the first load. Administrators reload their own region, which
        // rewrites the filter texts and codes to the account's own values and so discards earlier
        // popup choices. Other accounts reload the personal pie and line/bar data for themselves.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (permissions.contains("5")){
                    loadRegionInfo();
                }else {
                    loadStatisticsData("");
                    //加载饼状图数据
                    loadPersonalPie("");
                }
            }
        });
        //获取本账号的省市工作地点
        if (permissions.contains("5")){
            loadRegionInfo();
        }else {
            // Non-administrator start: hides the two chart views that are not the stored type,
            // then requests pie and line/bar data for the account itself. The responses decide
            // which chart view becomes visible.
            int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
            selectChartType(peopleType);
            //加载饼状图数据
            loadPersonalPie("");
            //加载统计数据
            loadStatisticsData("");
        }
        return rootView;
    }

    /**
     * Maps the stored chart type to the selector icon and text, and hides the two other chart
     * views. It never shows the chosen one; the response handlers do that after drawing. Example:
     * type 1 hides commonPieChart and commonBarChart, and loadStatisticsData later shows
     * aaChartView. Any value other than 0 or 1 is treated as pie.
     */
    void selectChartType(int peopleType) {
        if (peopleType == 0){
            commonIcon.setImageResource(R.mipmap.icon_sele_histogram);
            commonText.setText(getResources().getString(R.string.histogram));
            commonPieChart.setVisibility(View.GONE);
            aaChartView.setVisibility(View.GONE);
        }else if (peopleType == 1){
            commonIcon.setImageResource(R.mipmap.icon_sele_line_chart);
            commonText.setText(getResources().getString(R.string.the_line_chart));
            commonPieChart.setVisibility(View.GONE);
            commonBarChart.setVisibility(View.GONE);
        }else {
            commonIcon.setImageResource(R.mipmap.icon_sele_pie_chart);
            commonText.setText(getResources().getString(R.string.the_pie_chart));
            aaChartView.setVisibility(View.GONE);
            commonBarChart.setVisibility(View.GONE);
        }
    }

    /**
     * 加载个人折线统计
     * @param userId 为空时使用本账号
     */
    final void loadStatisticsData(final String userId) {
        // An empty userId falls back to the stored account id, so "" means the account itself,
        // while null would throw on equals. The dates always come from the personal pair, never
        // from the administrator pair.
        String token = PrefsUtil.getString2(getActivity(),"token");
        String id = userId;
        if (id.equals("")){
            id = PrefsUtil.getString2(getActivity(),"userId");
        }
        // This local holds the end text and shadows the field of the same name, which is why the
        // field is reached through this.commonEndTime.
        String commonEndTime = this.commonEndTime.getText().toString(); //结束时间
        Log.e("统计数据接口: ","开始时间:"+  commonStartTime.getText().toString()+
                "::结束时间:"+commonEndTime);

        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.officerLineChartUrl).headers("token", token)
                .params("userId",id)
                .params("startDate",commonStartTime.getText().toString())
                .params("endDate",commonEndTime);               //结束时间
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "StatisticalFragment: 折线图或柱状图数据++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                // Both the bar chart and the line chart are built from the same parsed lists on
                // every success, whatever the stored chart type. Only visibility follows the type.
                // The refresh spinner and loading overlay are cleared on every path, including a
                // non-200 statusCode, a non-200 HTTP code and a JSONException such as a missing
                // key.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("statusCode");
                        if (code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("data");

                            // Totals arrive as strings and are shown as sent. loadPersonalPie
                            // writes the same two TextViews from its own response, so whichever
                            // reply lands last sets them.
                            String certificateCount = obj.getString("certificateShowCount");
                            String lawCount = obj.getString("lawShowCount");
                            JSONArray certificateArray = obj.getJSONArray("certificateShowResultDTOList");
                            ArrayList<CertificateShowEntity> certificateList = new ArrayList<>();
                            ArrayList<String> certificateDates = new ArrayList<>();
                            // Each list element is read through its string form into a fresh
                            // JSONObject. The certificate list also provides the dates collected
                            // in certificateDates.
                            for (int i = 0;i<certificateArray.length();i++){
                                JSONObject object = new JSONObject(certificateArray.get(i).toString());
                                String time = object.getString("certificateShowDate");
                                int num = object.getInt("certificateShowCountADay");
                                CertificateShowEntity entity = new CertificateShowEntity(object.getString("id"),
                                        object.getString("createTime"),object.getString("updateTime"),num,time);
                                certificateList.add(entity);
                                certificateDates.add(time);
                            }

                            JSONArray lawArray = obj.getJSONArray("lawShowResultDTOList");
                            ArrayList<CertificateShowEntity> lawList = new ArrayList<>();
                            for (int i = 0;i<lawArray.length();i++){
                                JSONObject object = new JSONObject(lawArray.get(i).toString());
                                int num = object.getInt("lawShowCountADay");
                                CertificateShowEntity entity = new CertificateShowEntity(object.getString("id"),
                                        object.getString("createTime"),object.getString("updateTime"),num,object.getString("lawShowDate"));
                                lawList.add(entity);
                            }
                            //设置文字
                            commonShowNum.setText(getResources().getString(R.string.always_show_the_number_symbol)+certificateCount);
                            commonLawNum.setText(getResources().getString(R.string.the_total_number_of_law_enforcement_symbol) +lawCount);

                            showCertificateBars(commonBarChart,certificateList, lawList);

                            //加载折线图数据
                            loadCommonStatisticsChart(certificateList,lawList);

                            // Type 2 shows nothing here, because the pie is made visible by
                            // loadPersonalPie. Types 0 and 1 show the view just drawn.
                            int peopleType = PrefsUtil.getInt2(MyApplication.context,"statisticalPeople");
                            if (peopleType ==0){
                                commonBarChart.setVisibility(View.VISIBLE);
                            }else if (peopleType == 1){
                                aaChartView.setVisibility(View.VISIBLE);
                            }
                        }
                        refreshLayout.setRefreshing(false);
                        hideLoading();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        hideLoading();
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refreshLayout.setRefreshing(false);
                hideLoading();
                Log.e("onError:", "StatisticalFragment: 折线图或柱状图数据++错误");
            }
        });
    }

    /**
     * Draws two bar sets on the given chart and sets up horizontal zoom. showEntries takes its
     * counts and dateLabels take their dates from lawList, while lawEntries takes its counts from
     * certificateList. Bar i of each list sits at x = i + 1. The stored granularity decides
     * whether labels keep the year.
     */
    void showCertificateBars(BarChart barChart, List<CertificateShowEntity> certificateList, List<CertificateShowEntity> lawList) {
        showEntries = new ArrayList<>();
        lawEntries = new ArrayList<>();
        dateLabels = new ArrayList<>();
        int selcted = PrefsUtil.getInt2(MyApplication.context,"statisticalDate");
        // Entry i stands at x = i + 1, over date label i: the x axis and DateLabelFormatter count
        // positions from 1.
        for (int i = 0;i<lawList.size();i++) {
            com.github.mikephil.charting.data.BarEntry dataSet = new com.github.mikephil.charting.data.BarEntry(i+1,lawList.get(i).getCertificateShowCountADay());
            showEntries.add(dataSet);
            String time = lawList.get(i).getCertificateShowDate();
            if (selcted == 0){
                // In day mode the part up to the first "-" is dropped, so "yyyy-MM-dd" labels
                // shrink to "MM-dd" and fit under narrow bars. Month labels keep the full
                // "yyyy-MM".
                time = time.substring(time.indexOf("-")+1,time.length());
            }
            dateLabels.add(time);
        }
        for (int i = 0;i<certificateList.size();i++) {
            com.github.mikephil.charting.data.BarEntry dataSet = new com.github.mikephil.charting.data.BarEntry(i+1,certificateList.get(i).getCertificateShowCountADay());
            lawEntries.add(dataSet);
        }

        // Each set draws its values in the same colour as its bars, at 14 sp, so overlapping sets
        // can still be told apart by their numbers.
        com.github.mikephil.charting.data.BarDataSet dataSet1 = new com.github.mikephil.charting.data.BarDataSet(showEntries, "出示记录");
        dataSet1.setDrawValues(true);
        dataSet1.setValueTextColor(getResources().getColor(R.color.color_green1));
        dataSet1.setValueTextSize(14f);

        dataSet1.setColor(getResources().getColor(R.color.color_green1));
        dataSet1.setValueFormatter(new WholeNumberFormatter(this));

        com.github.mikephil.charting.data.BarDataSet dataSet2 = new com.github.mikephil.charting.data.BarDataSet(lawEntries, "执法记录");
        dataSet2.setDrawValues(true);
        dataSet2.setValueTextColor(getResources().getColor(R.color.color_blue5));
        dataSet2.setValueTextSize(14f);

        dataSet2.setColor(getResources().getColor(R.color.color_blue5));
        dataSet2.setValueFormatter(new WholeNumberLabelFormatter(this));


        // dataSet2 becomes index 0 and dataSet1 index 1. No grouping call is made, so both sets
        // use the same x positions and their bars overlap rather than standing side by side.
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSet2) ;
        data.addDataSet(dataSet1);

        //设置图表数据
        barChart.setData(data);
        // setBarWidth is called twice. Only the later 1.0 holds, so each bar fills the whole unit
        // between neighbouring x positions.
        float groupSpace = 0.4f;

        data.setBarWidth(groupSpace);
        data.setBarWidth(1.0f);//柱状图宽度 与数量无关
        // The label count and axis maximum follow lawEntries (the certificate list), while the
        // labels come from lawList. Both lists are therefore expected to hold one entry per date
        // in the same order.
        barChart.getXAxis().setLabelCount(lawEntries.size());
        // Half a bar's width beyond the first and last positions, so every bar is whole on the chart.
        barChart.getXAxis().setAxisMaximum(lawEntries.size()+0.5f);
        // styleBarChart turned all scaling off. Horizontal scaling is enabled again here so the
        // user can pinch along the dates, while vertical scaling stays locked.
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);

        // Zooms so about 5.8 positions show at once, whatever the count. The axis spans size units
        // (0.5 to size + 0.5), and the factor is size × 1.2 / 7 rounded to one decimal. For 14
        // entries the factor is 2.4 and 14 / 2.4 ≈ 5.8. For 5 entries it is 0.9, which is below 1
        // and does not zoom in.
        Matrix s = new Matrix();
        DecimalFormat df = new DecimalFormat("##0.0");   //保留一位小数
        float scaleTimes = Float.parseFloat( df.format((float)(lawEntries.size()*1.2 / 7)));
        s.postScale(scaleTimes,0f);
        barChart.getViewPortHandler().refresh(s, barChart, false);
        barChart.notifyDataSetChanged();

        // One empty label is appended after the dates, leaving dateLabels one longer than lawList.
        dateLabels.add("");

        XAxis xAxis0 = barChart.getXAxis();
        xAxis0.setValueFormatter(new DateLabelFormatter(this));
    }

    /**
     * Rebuilt on each showCertificateBars call and kept as fields rather than locals. The value
     * and axis formatters are constructed with this fragment.
     */
    List<com.github.mikephil.charting.data.BarEntry> showEntries;
    List<com.github.mikephil.charting.data.BarEntry> lawEntries;
    List<String> dateLabels;

    /**
     * 识别率/执法率饼状图
     * @param type 0为粉色 其余为蓝色
     */
    void showRatePie(PieChart chart, List<PieEntry> entries, int type, String centerText) {
        // Draws a two-colour rate ring. The first entry is pink for type 0 and blue otherwise, and
        // the second is gray for the remainder. Any later entries reuse the two colours in turn.
        // Values are hidden, and centerText goes into the 80% hole set by stylePieChart.
        PieDataSet pieDataSet = new PieDataSet(entries,"Label");
        ArrayList<Integer> colors = new ArrayList<>();
        Resources resources;
        int colorId;
        if (type == 0){
            resources = getResources();
            colorId = R.color.color_pink;
        }else {
            resources = getResources();
            colorId = R.color.color_blue5;
        }
        colors.add(resources.getColor(colorId));
        colors.add(getResources().getColor(R.color.color_gary_5));
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieDataSet.setValueLinePart1OffsetPercentage(0f);
        pieDataSet.setValueLineColor(0);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setAutomaticallyDisableSliceSpacing(true);
        chart.setCenterText(centerText);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(12f);
        pieData.setDrawValues(false);
        chart.setData(pieData);
        chart.postInvalidate();
    }

    /**
     * 学历折线图
     */
    void showEducationLine(List<EducationBackgroundEntity> list) {
        // Plots people counts per education level at x = 0, 1, 2, … in list order, with each
        // level's description as that point's axis label. Values use IntegerAxisFormatter, and
        // highlighting and fill are off.
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        int minCount = 0;
        for (int i = 0;i<list.size();i++){
            if (i == 0 || minCount > list.get(i).getPeopleCount()){
                minCount = list.get(i).getPeopleCount();
            }
            entries.add(new Entry(i, list.get(i).getPeopleCount()));
            labels.add(list.get(i).getEducationDescription());
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setValueFormatter(new IntegerAxisFormatter(this));
        lineDataSet.setColor(getResources().getColor(R.color.color_blue1));
        int color = getResources().getColor(R.color.color_blue1);
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setValueTextSize(14f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.color_blue1));
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawFilled(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With one label the count is only a hint. With more the count is forced, which spreads
        // exactly labels.size() labels evenly from the first x to the last, so each label lands on
        // a point. Example: 4 levels give labels at x = 0, 1, 2 and 3. An empty list sets no
        // count.
        if (labels.size() == 1){
            xAxis.setLabelCount(labels.size(), false);
        }else if (labels.size() > 1){
            xAxis.setLabelCount(labels.size(), true);
        }
        xAxis.setValueFormatter(new LabelFormatter(this, labels));
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }

    /**
     * Builds the person-character pie from up to four fixed categories. Each category string is
     * looked up in labels, and the entry at the same index in list is read, so the two lists must
     * be parallel. A category is drawn only when its share of the summed counts exceeds 0.001. Its
     * colour is appended together with its entry, which keeps colours and slices in step.
     */
    void showPersonCharacterPie(List<PersonCharacterStatisticsEntity> list, List<String> labels) {
            //总数
            float amount = 0f;
            for (PersonCharacterStatisticsEntity entity : list) {
                String num1 = entity.getPersonCharacterCount();
                amount = Float.parseFloat(num1)+amount;
            }
            ArrayList<Integer> colors = new ArrayList<>();
            List<PieEntry> entries = new ArrayList<>();
            if (labels.contains(getResources().getString(R.string.civil_servants))){
                int index1 = labels.indexOf(getResources().getString(R.string.civil_servants));   //国家公务员
                String count1 = list.get(index1).getPersonCharacterCount();

                float percentages1 = Float.parseFloat(count1) / amount;
                // Example: with a total of 2000, a count of 2 gives exactly 0.001 and is dropped,
                // while 3 gives 0.0015 and is drawn.
                if (percentages1 > 0.001){
                    String percentage1 = list.get(index1).getPersonCharacterPercentage();
                    PieEntry entry1 = new PieEntry(Float.parseFloat(count1), percentage1 + "%");
                    entries.add(entry1);
                    colors.add(getResources().getColor(R.color.color_blue5));
                }
            }
            if (labels.contains(getResources().getString(R.string.business_make_up))){
                int index2 = labels.indexOf(getResources().getString(R.string.business_make_up));    //企事
                String count2 = list.get(index2).getPersonCharacterCount();

                float percentages2 = Float.parseFloat(count2) / amount;
                if (percentages2 > 0.001){
                    String percentage2 = list.get(index2).getPersonCharacterPercentage();
                    PieEntry entry = new PieEntry(Float.parseFloat(count2), percentage2 + "%");
                    entries.add(entry);
                    colors.add(getResources().getColor(R.color.color_purple1));
                }
            }

            if (labels.contains(getResources().getString(R.string.employment))){
                int index3 = labels.indexOf(getResources().getString(R.string.employment));    //职工
                String count3 = list.get(index3).getPersonCharacterCount();
                float percentages3 = Float.parseFloat(count3) / amount;
                if (percentages3 > 0.001){
                    String percentage3 = list.get(index3).getPersonCharacterPercentage();
                    PieEntry entry = new PieEntry(Float.parseFloat(count3), percentage3 + "%");
                    entries.add(entry);
                    colors.add(getResources().getColor(R.color.color_yellow2));
                }
            }
            if (labels.contains(getResources().getString(R.string.other))){
                int index4 = labels.indexOf(getResources().getString(R.string.other));    //其他
                String count4 = list.get(index4).getPersonCharacterCount();
                float percentages4 = Float.parseFloat(count4) / amount;
                if (percentages4 > 0.001){
                    String percentage4 = list.get(index4).getPersonCharacterPercentage();
                    PieEntry entry = new PieEntry(Float.parseFloat(count4), percentage4 + "%");
                    entries.add(entry);
                    colors.add(getResources().getColor(R.color.color_green1));
                }
            }

            PieDataSet pieDataSet = new PieDataSet((entries),"Label");
            pieDataSet.setColors(colors);

            // This is the data set actually charted. Values go outside the slices on gray leader
            // lines of fixed length, with a small gap between slices.
            PieDataSet dataSet = new PieDataSet((entries),"");
            dataSet.setColors(colors);


            //设置显示文字样式
            dataSet.setDrawValues(true);
            dataSet.setValueTextSize(14f);
            dataSet.setValueTextColor(Color.BLACK);

            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(1.5f);

            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLineColor(Color.parseColor("#a1a1a1"));
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLineVariableLength(false);
            dataSet.setSliceSpace(1);
            dataSet.setSelectionShift(5f);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new PercentValueFormatter(this));
            peopleRatePieChart.setData(pieData);
            //将这个view更新
            peopleRatePieChart.postInvalidate();
        }

        //执法和识别比例饼状图
    void showRegionPercentagePie(String certificatePercentage, String lawPercentage) {
        //创建存储所有entry的集合
        List<PieEntry> entries = new ArrayList<>();
        // Builds a two-slice pie from the certificate and law percentages exactly as sent. Only
        // the text "0" gets an empty label, so no "0%" tag is drawn. "0.0" or any other text is
        // still labelled. Both strings must parse as floats. The slices are certificate then law,
        // coloured blue then green.
        PieEntry entrieCertificate;
        if (certificatePercentage.equals("0")){
            entrieCertificate = new PieEntry(Float.parseFloat(certificatePercentage),"");
        }else {
            entrieCertificate = new PieEntry(Float.parseFloat(certificatePercentage), certificatePercentage + "%");
        }
        PieEntry entrieLaw;
        if (lawPercentage.equals("0")){
            entrieLaw = new PieEntry(Float.parseFloat(lawPercentage),"");
        }else {
            entrieLaw = new PieEntry(Float.parseFloat(lawPercentage), lawPercentage + "%");
        }
        entries.add(entrieCertificate);
        entries.add(entrieLaw);
        //创建数据集pieDataSet
        PieDataSet pieDataSet = new PieDataSet((entries),"");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(MyApplication.context.getResources().getColor(R.color.color_blue5));
        colors.add(MyApplication.context.getResources().getColor(R.color.color_green1));

        pieDataSet.setColors(colors);

        //打包数据
        PieData pieData = new PieData(pieDataSet);
        pieDataSet.setValueLinePart1OffsetPercentage(0f);
        pieDataSet.setValueLineColor(0);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // A gap of 10 is kept between slices even when a slice is too thin for it, because
        // automatic disabling is turned off.
        pieDataSet.setSliceSpace(10f);
        pieDataSet.setAutomaticallyDisableSliceSpacing(false);
        //设置饼内字体样式
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(10);
        // Values are hidden. The "%" text appears as the entry label, which commonPieChart draws
        // because onCreateView enabled entry labels.
        pieData.setDrawValues(false);

        commonPieChart.setData(pieData);
        // 将这个view更新
        commonPieChart.postInvalidate();
    }

    /**
     * Feeds the same lists as the bars into a line chart model. The categories and the first
     * series come from certificateList, and the second series from lawList. In day mode each
     * category drops its year, as the bar labels do. The series colours follow colorsTheme in
     * order: blue for certificates, green for law.
     */
    void loadCommonStatisticsChart(ArrayList<CertificateShowEntity> certificateList, ArrayList<CertificateShowEntity> lawList) {
        String[] xArrays = new String[certificateList.size()];
        Object[] showArrays = new Object[certificateList.size()];
        Object[] lawArrays = new Object[lawList.size()];

        int selcted = PrefsUtil.getInt2(MyApplication.context,"statisticalDate");

        for (int i =0;i<certificateList.size();i++){
            String time = certificateList.get(i).getCertificateShowDate();
            if (selcted == 0){
                time = time.substring(time.indexOf("-")+1,time.length());
            }
            xArrays[i] = time;
            showArrays[i] = certificateList.get(i).getCertificateShowCountADay();
        }

        for (int i =0;i<lawList.size();i++){
            lawArrays[i] = lawList.get(i).getCertificateShowCountADay();
        }

        // inverted(true) puts the date categories on the vertical axis, and the x axis is reversed
        // along it. Data labels stay on and the legend is off, so each point shows its count.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("line") //图表类型
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .backgroundColor("#fff")
                .markerSymbol("circle")
                //图表颜色主题样式
                .colorsTheme(new String[] {"#4080de","#66b00b",})
                //图标X轴数据
                .categories(xArrays)
                //是否显示图表图形上的文字
                .dataLabelsEnabled(true)
                //x轴 y轴反转
                .inverted(true)
                //是否显示X轴
                .xAxisVisible(true)
                //是否显示y轴
                .yAxisVisible(true)
                //x轴方向反转(false正序 true倒序)
                .xAxisReversed(true)
                .xAxisGridLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .markerRadius(2f)//标记符号的半径

                .legendEnabled(false)

                .series(new AASeriesElement[] {
                        new AASeriesElement()
                                .name(getResources().getString(R.string.show_me_your_record))
                                .lineWidth(1f).data(showArrays),
                        new AASeriesElement()
                                .name(getResources().getString(R.string.law_enforcement_record))
                                .lineWidth(1f).data(lawArrays),
                });
        aaChartView.aa_drawChartWithChartModel(aaChartModel);
    }

    /**
     * Routes taps from the two day/month selectors, the four filter selectors, the four date
     * fields and the chart-type selector. Each filter selector disables itself before its request
     * so repeated taps cannot start duplicate loads. The response handlers or the popup's dismiss
     * listener enable it again.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_fragment_statistical_managers_state:
                showChoosePopup(managersStateLayout);
                break;
            case R.id.ll_fragment_statistical_state:
                showChoosePopup(stateLayout);
                break;
            case R.id.rl_fragment_statistical_city:
                //市级编码为空 不让点
                if (permissions.contains("8")){
                    if (!cityText.getText().toString().equals("null") &&
                            !cityText.getText().toString().equals("")){
                        cityLayout.setClickable(false);
                        showLoading();
                        loadCityList(provinceCode,0,"");
                    }else {
                        Toast.makeText(MyApplication.context,"没有市级编码,请修改",Toast.LENGTH_LONG).show();
                    }

                }else {
                    Toast.makeText(MyApplication.context,"没有查看权限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_fragment_statistical_area:
                // Districts need "6" or "8" and a usable district text. A real city must also be
                // chosen, not the placeholder and not "全部", because districts are listed under
                // cityCode.
                if (permissions.contains("6") || permissions.contains("8")){
                    //区县编码为空 不让点
                    if (!areaText.getText().toString().equals("null") && !areaText.getText().toString().equals("")){
                        String cityTextStr = cityText.getText().toString();
                        if (!cityTextStr.equals(getResources().getString(R.string.city)) && !cityTextStr.equals("全部")){
                            // The "黑龙江省直" city sends no district request. A one-entry list is
                            // built locally and shown at once, so areaLayout is never disabled on
                            // this path.
                            if (!cityTextStr.equals("黑龙江省直")){
                                showLoading();
                                areaLayout.setClickable(false);
                                loadCityList(cityCode,1, cityTextStr);
                            }else {
                                //省直 直接显示
                                districtList = new ArrayList<>();
                                districtList.add(new CityEntity("","230000","黑龙江省直","","黑龙江省直",
                                        "黑龙江省直","黑龙江省直",""));
                                areaLayout.setBackground(getResources().getDrawable(R.drawable.background_sold_small_dark5_blue));
                                areaText.setTextColor(getResources().getColor(R.color.color_white));
                                areaArrow.setImageResource(R.mipmap.icon_choose_statistical_white);
                                showListPopup(1);
                            }
                        }else {
                            Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.please_select_a_city),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(MyApplication.context,"没有县/区级编码,请修改",Toast.LENGTH_LONG).show();
                    }

                }else {
                    Toast.makeText(MyApplication.context,"没有查看权限",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_fragment_statistical_address:
                String cityStr = cityText.getText().toString();
                String areaStr = areaText.getText().toString();
                // The checks compare against placeholder texts in order, so a missing city is
                // reported before a missing district. Departments are then listed for
                // districtCode.
                if (cityStr.equals(getResources().getString(R.string.city))){
                    Toast.makeText(MyApplication.context,
                            MyApplication.context.getResources().getString(R.string.please_select_a_city),Toast.LENGTH_SHORT).show();
                }else if (areaStr.equals(getResources().getString(R.string.county_or_district))){
                    Toast.makeText(MyApplication.context,
                            MyApplication.context.getResources().getString(R.string.please_select_the_county_district)
                            ,Toast.LENGTH_SHORT).show();
                }else if (!departText.getText().toString().equals("null") && !departText.getText().toString().equals("")){
                    //所属部门名称为空 不让点
                    departLayout.setClickable(false);
                    loadDepartments();
                }else {
                    Toast.makeText(MyApplication.context,"没有所属部门名称,请修改",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_fragment_statistical_people:
                String cityTextStr = cityText.getText().toString();
                String areaTextStr = areaText.getText().toString();
                String departTextStr = departText.getText().toString();

                // Only the placeholder texts are checked here. departmentId holds whatever the
                // last department choice or loadRegionInfo left, and loadPeople sends it as
                // unitId.
                if (cityTextStr.equals(MyApplication.context.getResources().getString(R.string.city))){
                    Toast.makeText(MyApplication.context,
                            MyApplication.context.getResources().getString(R.string.please_select_a_city),Toast.LENGTH_SHORT).show();
                }else if (areaTextStr.equals(MyApplication.context.getResources().getString(R.string.county_or_district))){
                    Toast.makeText(MyApplication.context,
                            MyApplication.context.getResources().getString(R.string.please_select_the_county_district)
                            ,Toast.LENGTH_SHORT).show();
                }else if (departTextStr.equals(MyApplication.context.getResources().getString(R.string.department))){
                    Toast.makeText(MyApplication.context,
                            MyApplication.context.getResources().getString(R.string.please_select_a_department)
                            ,Toast.LENGTH_SHORT).show();
                }else {
                    peopleLayout.setClickable(false);
                    loadPeople();
                }

                break;
            case R.id.tv_fragment_statistical_common_start_time:
                // The picker is rebuilt on every tap, so its limits follow the current other end
                // of the range. show() passes the tapped TextView to onTimeSelect, which writes
                // the chosen date into it.
                showStartDatePicker(commonEndTime.getText().toString());
                startPicker.show(commonStartTime);
                break;
            case R.id.tv_fragment_statistical_common_end_time:
                // The start field is passed as well, so the end picker can move the start when a
                // new end falls outside the allowed window.
                showEndDatePicker(commonStartTime.getText().toString(),commonStartTime);
                endPicker.show(commonEndTime);
                break;
            case R.id.tv_fragment_statistical_start_time:
                showStartDatePicker(endTimeText.getText().toString());
                startPicker.show(startTimeText);
                break;
            case R.id.tv_fragment_statistical_end_time:
                showEndDatePicker(startTimeText.getText().toString(),startTimeText);
                endPicker.show(endTimeText);
                break;
            // Offers the two chart types other than the current one, which is identified by the
            // selector's current text. Picking one stores the new type in "statisticalPeople" (0
            // bar, 1 line, 2 pie) and swaps visibility. Only a switch to pie requests data; bar
            // and line were both drawn by the last loadStatisticsData response.
            case R.id.ll_fragment_statistical_common_classify:
                String oldText = commonText.getText().toString();
                View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_choose_common, null, false);
                final PopupWindow window = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                final LinearLayout layout1 = popupWindow_view.findViewById(R.id.ll_popupwindow_choose_common1);
                final ImageView icon1 = popupWindow_view.findViewById(R.id.iv_popupwindow_choose_common1);
                final TextView text1 = popupWindow_view.findViewById(R.id.tv_popupwindow_choose_common1);
                final LinearLayout layout2 = popupWindow_view.findViewById(R.id.ll_popupwindow_choose_common2);
                final ImageView icon2 = popupWindow_view.findViewById(R.id.iv_popupwindow_choose_common2);
                final TextView text2 = popupWindow_view.findViewById(R.id.tv_popupwindow_choose_common2);

                if (oldText.equals(getResources().getString(R.string.histogram))){              //柱状图
                    icon1.setImageResource(R.mipmap.icon_pie_chart);
                    text1.setText(getResources().getString(R.string.the_pie_chart));          //饼状图

                    icon2.setImageResource(R.mipmap.icon_line_chart);
                    text2.setText(getResources().getString(R.string.the_line_chart));        //折线图
                }else if (oldText.equals(getResources().getString(R.string.the_line_chart))){      //折线图
                    icon1.setImageResource(R.mipmap.icon_histogram);
                    text1.setText(getResources().getString(R.string.histogram));          //柱状图

                    icon2.setImageResource(R.mipmap.icon_pie_chart);
                    text2.setText(getResources().getString(R.string.the_pie_chart));        //饼状图
                }else if (oldText.equals(getResources().getString(R.string.the_pie_chart))){      //饼状图
                    icon1.setImageResource(R.mipmap.icon_histogram);
                    text1.setText(getResources().getString(R.string.histogram));          //柱状图

                    icon2.setImageResource(R.mipmap.icon_line_chart);
                    text2.setText(getResources().getString(R.string.the_line_chart));        //折线图
                }
                // Top option: from bar it means pie; from line or from pie it means bar.
                layout1.setOnClickListener(new View.OnClickListener() {             //text1的点击事件
                    @Override
                    public void onClick(View view) {
                        if (oldText.equals(getResources().getString(R.string.histogram))){              //旧的柱状图
                            PrefsUtil.putInt(getActivity(),"statisticalPeople",2);
                            commonIcon.setImageResource(R.mipmap.icon_sele_pie_chart);
                            commonText.setText(getResources().getString(R.string.the_pie_chart));
                            commonBarChart.setVisibility(View.GONE);
                            commonPieChart.setVisibility(View.VISIBLE);
                            aaChartView.setVisibility(View.GONE);

                            //显示饼状图
                            loadPersonalPie(selectedUserId == null ? "" : selectedUserId);
                        }else if (oldText.equals(getResources().getString(R.string.the_line_chart))){      //旧的折线图
                            PrefsUtil.putInt(getActivity(),"statisticalPeople",0);
                            commonIcon.setImageResource(R.mipmap.icon_sele_histogram);
                            commonText.setText(getResources().getString(R.string.histogram));
                            commonBarChart.setVisibility(View.VISIBLE);
                            commonPieChart.setVisibility(View.GONE);
                            aaChartView.setVisibility(View.GONE);
                        }else if (oldText.equals(getResources().getString(R.string.the_pie_chart))){      //旧的饼状图
                            PrefsUtil.putInt(getActivity(),"statisticalPeople",0);
                            commonIcon.setImageResource(R.mipmap.icon_sele_histogram);
                            commonText.setText(getResources().getString(R.string.histogram));
                            commonBarChart.setVisibility(View.VISIBLE);
                            commonPieChart.setVisibility(View.GONE);
                            aaChartView.setVisibility(View.GONE);
                        }
                        window.dismiss();
                    }
                });
                // Bottom option: from bar or from pie it means line; from line it means pie.
                layout2.setOnClickListener(new View.OnClickListener() {             //text2的点击事件
                    @Override
                    public void onClick(View view) {
                        if (oldText.equals(getResources().getString(R.string.histogram))){              //旧的柱状图
                            PrefsUtil.putInt(getActivity(),"statisticalPeople",1);
                            commonIcon.setImageResource(R.mipmap.icon_sele_line_chart);
                            commonText.setText(getResources().getString(R.string.the_line_chart));
                            commonBarChart.setVisibility(View.GONE);
                            commonPieChart.setVisibility(View.GONE);
                            aaChartView.setVisibility(View.VISIBLE);
                        }else if (oldText.equals(getResources().getString(R.string.the_line_chart))){      //旧的折线图
                            PrefsUtil.putInt(getActivity(),"statisticalPeople",2);
                            commonIcon.setImageResource(R.mipmap.icon_sele_pie_chart);
                            commonText.setText(getResources().getString(R.string.the_pie_chart));
                            commonBarChart.setVisibility(View.GONE);
                            commonPieChart.setVisibility(View.VISIBLE);
                            aaChartView.setVisibility(View.GONE);

                            //显示饼状图
                            loadPersonalPie(selectedUserId == null ? "" : selectedUserId);
                        }else if (oldText.equals(getResources().getString(R.string.the_pie_chart))){      //旧的饼状图
                            PrefsUtil.putInt(getActivity(),"statisticalPeople",1);
                            commonIcon.setImageResource(R.mipmap.icon_sele_line_chart);
                            commonText.setText(getResources().getString(R.string.the_line_chart));
                            commonBarChart.setVisibility(View.GONE);
                            commonPieChart.setVisibility(View.GONE);
                            aaChartView.setVisibility(View.VISIBLE);
                        }
                        window.dismiss();
                    }
                });
                window.setTouchable(true);
                // The interceptor returns false, so touches carry on to the popup's normal
                // handling.
                window.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;               //返回原来的触摸事件
                    }
                });
                window.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_sold_small5_white));
                window.showAsDropDown(commonText);
                break;
            default:
                break;
        }
    }

    /**
     * 加载人员列表第一页
     */
    private void loadPeople() {
        // Requests the first 50 people of departmentId and resets the page counter. When the list
        // is non-empty it opens the people popup with a "全部" entry in front, whose id is
        // departmentId; choosing that entry later loads department statistics. An empty list only
        // shows a toast and opens nothing.
        showLoading();
        peoplePage = 1;
        String token = PrefsUtil.getString2(getActivity(),"token");
        OkGo.<String>post(ApiUrls.usersListUrl).headers("token", token)
                .params("pageNum",peoplePage)
                .params("pageSize",50)
                .params("unitId",departmentId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "StatisticalFragment: 人员列表++请求成功");
                        if (response.code() == 200){
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("statusCode");
                                if (code == 200){
                                    // peopleList is replaced before the empty check, so an empty
                                    // reply also clears the previous list. Other statusCodes leave
                                    // it untouched.
                                    peopleList = new ArrayList<>();
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    JSONArray array = object.getJSONArray("list");
                                    if (array.length()>0){
                                        PeopleEntity all = new PeopleEntity(departmentId,"","","","","全部","","","","",
                                                "","","","","","","","","","",
                                                "全部","","","",false);
                                        peopleList.add(all);
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object1 = new JSONObject(array.get(i).toString());
                                            PeopleEntity entity = new PeopleEntity(object1.getString("id"),object1.getString("createTime"),
                                                    object1.getString("updateTime"),object1.getString("username"),
                                                    object1.getString("password"),object1.getString("nickname"),object1.getString("headImgUrl"),
                                                    object1.getString("phone"),object1.getString("telephone"),object1.getString("email"),
                                                    object1.getString("birthday"),object1.getString("sex"),object1.getString("status"),
                                                    object1.getString("intro"),object1.getString("idCard"),object1.getString("deptId"),
                                                    object1.getString("deptName"),object1.getString("userArea"),object1.getString("age"),
                                                    object1.getString("unitId"),object1.getString("unitName"),object1.getString("userPic"),
                                                    object1.getString("code"),object1.getString("regionCode"),false);

                                            peopleList.add(entity);
                                        }
                                        peopleLayout.setBackground(getResources().getDrawable(R.drawable.background_sold_small_dark5_blue));
                                        peopleText.setTextColor(getResources().getColor(R.color.color_white));
                                        peopleArrow.setImageResource(R.mipmap.icon_choose_statistical_white);
                                        showListPopup(3);
                                        // showListPopup has just shown a new popup, so this ends
                                        // the list's refresh indicator after a pull-to-refresh
                                        // reload from an earlier popup.
                                        if (popupWindow.isShowing()){
                                            recyclerView.refreshComplete();
                                        }
                                        //第一页已经获取到了,下一页从2开始
                                        peoplePage++;
                                    }else {
                                        Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.there_is_no_staff_in_this_department),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // The loading overlay is hidden and the selector re-enabled on
                                // every path of this handler, including a non-200 statusCode and a
                                // JSONException.
                                hideLoading();
                                peopleLayout.setClickable(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoading();
                                peopleLayout.setClickable(true);
                            }
                        }else {
                            hideLoading();
                            peopleLayout.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        peopleLayout.setClickable(true);
                        // The request may fail before any popup exists, hence the null check
                        // before ending a refresh.
                        if (popupWindow != null && popupWindow.isShowing()){
                            recyclerView.refreshComplete();
                        }
                        Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.the_request_failed_please_try_again_later),
                                Toast.LENGTH_SHORT).show();
                        Log.e("onError:", "StatisticalFragment: 人员列表++错误");
                    }
                });
    }

    /**
     * 加载所属部门列表第一页
     */
    private void loadDepartments() {
        // Requests the first 30 departments of districtCode, resets departPage and opens the
        // department popup when any arrive. The page counter is raised before showListPopup, so a
        // load-more from the new popup asks for page 2.
        showLoading();
        departPage = 1;
        String token = PrefsUtil.getString2(getActivity(), "token");
        String userId = PrefsUtil.getString2(getActivity(),"userId");
        OkGo.<String>post(ApiUrls.enfPartsByRegionCodeUrl)
                .headers("token", token)
                .params("regionCode",districtCode)
                .params("pageNum",departPage)
                .params("pageSize",30)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("onSuccess:", "StatisticalFragment: 获取主体++请求成功");
                        Log.e("请求成功后返回的信息: ", response.body()+"");
                        if (response.code() == 200){
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("statusCode");
                                if (code == 200){
                                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                                    // departList is replaced before the empty check, so an empty
                                    // reply clears the previous list and only a toast is shown.
                                    departList = new ArrayList<>();
                                    if (array.length()>0){
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object1 = new JSONObject(array.get(i).toString());
                                            DepartListEntity entity = new DepartListEntity(object1.getString("id"),
                                                    object1.getString("createTime"),object1.getString("updateTime"),
                                                    object1.getString("partName"),object1.getString("department"),
                                                    object1.getString("partCategory"),object1.getString("hierarchy"),
                                                    object1.getString("domain"),object1.getString("staffNum"),
                                                    object1.getString("establishCase"),object1.getString("isOpen"),
                                                    object1.getString("creator"),object1.getString("creationTime"),
                                                    object1.getString("createUnit"),object1.getString("dataState"),
                                                    object1.getString("adminDivision"),object1.getString("depName"),
                                                    object1.getString("processState"),object1.getString("processNum"),
                                                    object1.getString("isValid"),object1.getString("lawType"),
                                                    object1.getString("partNum"),false);
                                            departList.add(entity);
                                        }
                                        departLayout.setBackground(getResources().getDrawable(R.drawable.background_sold_small_dark5_blue));
                                        departText.setTextColor(getResources().getColor(R.color.color_white));
                                        departArrow.setImageResource(R.mipmap.icon_choose_statistical_white);
                                        //第一页已经获取到了,下一页从2开始
                                        departPage++;
                                        showListPopup(2);
                                        if (popupWindow.isShowing()){
                                            recyclerView.refreshComplete();
                                        }
                                    }else {
                                        Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.not_data),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                hideLoading();
                                departLayout.setClickable(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoading();
                                departLayout.setClickable(true);
                            }
                        }else {
                            hideLoading();
                            departLayout.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        departLayout.setClickable(true);
                        if (popupWindow != null && popupWindow.isShowing()){
                            recyclerView.refreshComplete();
                        }
                        Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.the_request_failed_please_try_again_later),
                                Toast.LENGTH_SHORT).show();
                        Log.e("onError:", "StatisticalFragment: 获取主体++错误");
                    }
                });
    }

    /**
     * 加载所属部门列表下一页
     */
    void loadDepartmentsPage() {
        // Sends the current departPage with the same region and page size as loadDepartments.
        // DepartListCallback, built with this fragment, receives the reply. Unlike the first-page
        // load, it shows no loading overlay and does not reset the page.
        String token = PrefsUtil.getString2(getActivity(), "token");
        String userId = PrefsUtil.getString2(getActivity(),"userId");
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.enfPartsByRegionCodeUrl)
                .headers("token", token)
                .params("regionCode",districtCode)
                .params("pageNum",departPage)
                .params("pageSize",30)
                .tag(this);

        postRequest.execute(new DepartListCallback(StatisticalFragment.this));
    }

    /**
     * Fetches the account's own province, city, district and department, writes them into the
     * filter texts and codes, then loads that department's statistics. Only the first element of
     * the data array is read; an empty array makes get(0) throw, which the JSONException branch
     * absorbs. The person text keeps its placeholder, so later reload dispatch stops at department
     * level.
     */
    final void loadRegionInfo(){        //获取本账号的区域编码和部门编码
        String token = PrefsUtil.getString2(getActivity(),"token");
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.userAreaAndCodeUrl).headers("token", token);
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "PeopleActivity: 获取本账号的省,市,工作地点 ++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                if (response.code() == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("statusCode");
                        if (code == 200){
                            JSONArray array = jsonObject.getJSONArray("data");
                            JSONObject object = new JSONObject(array.get(0).toString());

                            departmentId = object.getString("deptId");
                            String text = object.getString("deptName");
                            String area = object.getString("regionDistrictName");
                            districtCode = object.getString("regionDistrictCode");
                            String city = object.getString("regionCityName");
                            cityCode = object.getString("regionCityCode");
                            String province = object.getString("regionProvinceName");
                            provinceCode = object.getString("regionProvinceCode");
                            // A missing city shows the province name only when the province is
                            // "黑龙江省". Any other province with no city puts "null" into cityText,
                            // which onClick then treats as having no city.
                            if (city.equals("null")&& province.equals("黑龙江省")){
                                cityText.setText(province);
                            }else {
                                cityText.setText(city);
                            }
                            //区县级和市级编码都为空 即在省级 用省级编码加载数据
                            if (districtCode.equals("null") && cityCode.equals("null")) {
                                districtCode = provinceCode;
                                cityCode = provinceCode;
                            }
                            // A "null" or empty district name becomes "", which onClick treats as
                            // having no district.
                            areaText.setText(area.equals("null")||area.equals("")?"":area);
                            departText.setText(text);

                            //根据科所获取统计数据
                            loadSubjectStatistics(departmentId);
                        }else {
                            refreshLayout.setRefreshing(false);
                            hideLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        hideLoading();
                    }
                }else {
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refreshLayout.setRefreshing(false);
                hideLoading();
                Log.e("onError:", "PeopleActivity: 获取本账号的省,市,工作地点 ++错误");
            }
        });

    }

    /**
     * 加载市或区县列表
     * @param type 0为市,1为区县
     */
    private void loadCityList(final String parentRegionCode, final int type, final String cityTextStr) {
        // Loads up to 50 child regions of parentRegionCode, for the city popup (type 0) or the
        // district popup (type 1). Type -1 builds the city list like 0 but opens no popup. On
        // every outcome the overlay is hidden and a selector is re-enabled: cityLayout for type 0,
        // areaLayout for any other type.
        showLoading();
        String token = PrefsUtil.getString2(getActivity(),"token");
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.sysRegionListUrl).headers("token", token)
                .params("regionCode",parentRegionCode)
                .params("pageNum","1")
                .params("pageSize",50)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (type == 0){
                    cityLayout.setClickable(true);
                }else {
                    areaLayout.setClickable(true);
                }
                hideLoading();
                Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.the_request_failed_please_try_again_later),
                        Toast.LENGTH_SHORT).show();
                Log.e("onError:", "StatisticalFragment: 市的列表++错误");
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "StatisticalFragment: 市的列表++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                if (response.code() == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("statusCode");
                        if (code == 200){
                            if (type == -1 || type == 0){
                                cityList = new ArrayList<>();
                                cityList.add(new CityEntity("","230000","全部",
                                        "","","","",""));
                            }else {
                                if (type == 1){
                                    districtList = new ArrayList<>();
                                }
                            }

                            JSONObject object = jsonObject.getJSONObject("data");
                            JSONArray array = object.getJSONArray("list");
                            // Rows are read from last to first, so the popup lists them in reverse
                            // server order. For cities they follow the leading "全部".
                            for (int i = array.length()-1;i>=0;i--){
                                JSONObject object1 = new JSONObject(array.get(i).toString());
                                String regionName = object1.getString("regionName");
                                if (type == -1 || type == 0){
                                    // The province's own row is renamed "黑龙江省直", and a district
                                    // named like the chosen city gets "直" appended. These "直"
                                    // names are what later switch loadRegionStatistics to remark
                                    // 1.
                                    if (regionName.equals("黑龙江省")){
                                        regionName = "黑龙江省直";
                                    }
                                    CityEntity entity = new CityEntity(object1.getString("id"),object1.getString("regionCode"),
                                            regionName,object1.getString("regionType"), object1.getString("regionDistrict"),
                                            object1.getString("regionCity"), object1.getString("regionProvince"),
                                            object1.getString("parentSysRegionId"));
                                    cityList.add(entity);
                                }else {
                                    if (regionName.equals(cityTextStr)){
                                        regionName = cityTextStr+"直";
                                    }
                                    CityEntity entity = new CityEntity(object1.getString("id"),object1.getString("regionCode"),
                                            regionName,object1.getString("regionType"), object1.getString("regionDistrict"),
                                            object1.getString("regionCity"), object1.getString("regionProvince"),
                                            object1.getString("parentSysRegionId"));
                                    districtList.add(entity);
                                }
                            }
                            if (type == 0){
                                cityLayout.setBackground(getResources().getDrawable(R.drawable.background_sold_small_dark5_blue));
                                cityText.setTextColor(getResources().getColor(R.color.color_white));
                                cityArrow.setImageResource(R.mipmap.icon_choose_statistical_white);
                                showListPopup(0);
                            }else {
                                if (type == 1){

                                    areaLayout.setBackground(getResources().getDrawable(R.drawable.background_sold_small_dark5_blue));
                                    areaText.setTextColor(getResources().getColor(R.color.color_white));
                                    areaArrow.setImageResource(R.mipmap.icon_choose_statistical_white);
                                    showListPopup(1);
                                }
                            }
                        }else {
                            // A non-200 statusCode shows the server's message and builds no popup,
                            // but the selector is still re-enabled below.
                            Toast.makeText(MyApplication.context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                        if (type == 0){
                            cityLayout.setClickable(true);
                        }else {
                            areaLayout.setClickable(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                        if (type == 0){
                            cityLayout.setClickable(true);
                        }else {
                            areaLayout.setClickable(true);
                        }
                    }
                }else {
                    if (type == 0){
                        cityLayout.setClickable(true);
                    }else {
                        areaLayout.setClickable(true);
                    }
                    hideLoading();
                    Toast.makeText(MyApplication.context,MyApplication.context.getResources().getString(R.string.the_request_failed_please_try_again_later),Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Builds and shows the list popup for cities (0), districts (1), departments (2) or people (3)
     * from the matching list field, replacing popupWindow and recyclerView. Its item listener
     * writes the choice into the filter texts and codes and starts the matching statistics load.
     * Its dismiss listener restores all four selectors.
     */
    private void showListPopup(int type) {     //type:0为市,1为区,2为部门,3为人员
        //获取屏幕宽度和高度
        int width;
        int height;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager)this.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().
                        getMetrics(outMetrics);
        height = outMetrics.heightPixels;
        width = outMetrics.widthPixels;
        // Popup height depends on screen height: a third under 1500 px, half under 2000 px,
        // otherwise a fixed 1000 px. Example: 1280 gives 426, 1920 gives 960, 2400 gives 1000.
        if (height < 1500){
            height = height /3;
        }else if (height < 2000){
            height = height /2;
        }else {
            height = 1000;
        }
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_stastical_choose, null, false);
        //创建PopupWindow实例,宽度填满
        popupWindow = new PopupWindow(popupWindow_view, -1, height, true);
        recyclerView = (XRecyclerView) popupWindow_view.findViewById(R.id.rv_popupwindow_stastical_choose);
        // Departments show one per row; cities, districts and people show in a three-column grid.
        if (type == 2){
            recyclerView.setLayoutManager(new  LinearLayoutManager(getActivity()));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }

        // Cities and districts come in one page, so load-more is off. Departments and people keep
        // it for paging.
        if (type == 0){
            recyclerView.setLoadingMoreEnabled(false);
            CityChoiceAdapter adapter = new CityChoiceAdapter(cityList, cityText.getText().toString());
            recyclerView.setAdapter(adapter);
        }else {
            if (type == 1){
                recyclerView.setLoadingMoreEnabled(false);
                CityChoiceAdapter adapter = new CityChoiceAdapter(districtList,areaText.getText().toString());
                recyclerView.setAdapter(adapter);
            }else {
                if (type == 2){
                    departAdapter = new DepartChoiceAdapter(departList,departText.getText().toString());
                    recyclerView.setAdapter(departAdapter);
                }else {
                    if (type == 3){
                        peopleAdapter = new PeopleChoiceAdapter(peopleList,peopleText.getText().toString());
                        recyclerView.setAdapter(peopleAdapter);
                    }
                }
            }
        }

        popupWindow.setTouchable(true);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView){
            @Override
            public void onItemClick(RecyclerView.ViewHolder mViewHolder) {
                super.onItemClick(mViewHolder);
                // Position 0 and position size + 1 are treated as rows outside the list, and
                // position p maps to list item p - 1. The early returns skip dismiss, so the popup
                // stays open.
                int position = mViewHolder.getLayoutPosition();
                if (type == 0) {
                    // The administrator layout is shown even for the ignored rows. Choosing a city
                    // resets district, department and person to their placeholders, so the next
                    // reload dispatch stops at city level. A name containing "直" sends remark 1,
                    // others send 0.
                    administratorLayout.setVisibility(View.VISIBLE);
                    commonLayout.setVisibility(View.GONE);
                    if (position == 0 || position == cityList.size()+1){
                        return;
                    }
                    cityCode = cityList.get(position-1).getRegionCode();
                    cityText.setText(cityList.get(position-1).getRegionName());
                    cityText.setTextColor(getResources().getColor(R.color.color_black));
                    cityArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                    cityLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                    areaText.setText(getResources().getString(R.string.county_or_district));
                    departText.setText(getResources().getString(R.string.department));
                    peopleText.setText(getResources().getString(R.string.personnel));
                    if (!cityText.getText().toString().contains("直")){
                        loadRegionStatistics(cityCode,0);
                    }else {
                        loadRegionStatistics(cityCode,1);
                    }
                }else if (type == 1) {
                    // Choosing a district resets the department and person texts, so later reloads
                    // use districtCode until a department is picked.
                    administratorLayout.setVisibility(View.VISIBLE);
                    commonLayout.setVisibility(View.GONE);
                    if (position == 0 || position == districtList.size()+1){
                        return;
                    }
                    districtCode = districtList.get(position-1).getRegionCode();
                    areaText.setText(districtList.get(position-1).getRegionName());
                    areaText.setTextColor(getResources().getColor(R.color.color_black));
                    areaArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                    areaLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                    departText.setText(getResources().getString(R.string.department));
                    peopleText.setText(getResources().getString(R.string.personnel));
                    if (!areaText.getText().toString().contains("直")){
                        loadRegionStatistics(districtCode,0);
                    }else {
                        loadRegionStatistics(districtCode,1);
                    }
                }else if (type == 2){
                    administratorLayout.setVisibility(View.VISIBLE);
                    commonLayout.setVisibility(View.GONE);
                    if (position == 0 || position == departList.size()+1){
                        return;
                    }
                    // departmentId takes partNum here, whereas loadRegionInfo set it from deptId.
                    // Either way it goes out as partNum and unitId.
                    departmentId = departList.get(position-1).getPartNum();
                    departText.setText(departList.get(position-1).getPartName());
                    departText.setTextColor(getResources().getColor(R.color.color_black));
                    departArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                    departLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                    peopleText.setText(getResources().getString(R.string.personnel));
                    showLoading();
                    //根据科所获取统计数据
                    loadSubjectStatistics(departmentId);

                }else if (type == 3){
                    if (position == 0 || position == peopleList.size()+1) {
                        return;
                    }
                    peopleText.setText(peopleList.get(position-1).getNickname());
                    peopleText.setTextColor(getResources().getColor(R.color.color_black));
                    peopleArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                    peopleLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                    // Position 1 is the synthetic "全部" entry, whose id is departmentId, so
                    // department statistics load into the administrator layout. If the personal
                    // layout was showing, its dates carry over first. Any other person copies the
                    // administrator dates into the personal pair, switches layouts and loads that
                    // person's pie and line/bar data.
                    if (position != 1){
                        selectedUserId = peopleList.get(position-1).getId();
                        //个人统计沿用当前时间段
                        commonStartTime.setText(startTimeText.getText().toString());
                        commonEndTime.setText(endTimeText.getText().toString());
                        administratorLayout.setVisibility(View.GONE);
                        commonLayout.setVisibility(View.VISIBLE);
                        int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                        selectChartType(peopleType);
                        //加载饼状图数据
                        loadPersonalPie(selectedUserId);
                        //加载统计数据
                        loadStatisticsData(selectedUserId);
                    }else {
                        if (administratorLayout.getVisibility() == View.GONE){
                            startTimeText.setText(commonStartTime.getText().toString());
                            endTimeText.setText(commonEndTime.getText().toString());
                        }
                        administratorLayout.setVisibility(View.VISIBLE);
                        commonLayout.setVisibility(View.GONE);
                        showLoading();
                        String id = peopleList.get(position-1).getId();
                        loadSubjectStatistics(id);
                    }

                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;               //返回原来的触摸事件
            }
        });
        // Each list popup highlights its selector while open. Dismissing resets all four selectors
        // to the normal style and re-enables clicks, because the openers disabled them.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cityText.setTextColor(getResources().getColor(R.color.color_black));
                cityArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                cityLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                areaText.setTextColor(getResources().getColor(R.color.color_black));
                areaArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                areaLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                departText.setTextColor(getResources().getColor(R.color.color_black));
                departArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                departLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));
                peopleText.setTextColor(getResources().getColor(R.color.color_black));
                peopleArrow.setImageResource(R.mipmap.icon_choose_statistical_black);
                peopleLayout.setBackground(getResources().getDrawable(R.drawable.background_empty_small_gray7));

                cityLayout.setClickable(true);
                areaLayout.setClickable(true);
                departLayout.setClickable(true);
                peopleLayout.setClickable(true);
            }
        });
        // Pull-to-refresh closes this popup and reloads page 1, which opens a fresh popup.
        // Load-more asks for the next page through the paged callbacks. Cities and districts
        // ignore both.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (type == 3){
                    popupWindow.dismiss();
                    loadPeople();
                }else if (type == 2){
                    popupWindow.dismiss();
                    loadDepartments();
                }
            }

            @Override
            public void onLoadMore() {
                if (type == 3){
                    loadPeopleStatistics();
                }else if (type == 2){
                    loadDepartmentsPage();
                }
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_sold_small5_white));
        // 设置好参数之后再show
        popupWindow.showAsDropDown(chooseLayout);

    }

    /**
     * 加载人员列表下一页
     */
    void loadPeopleStatistics() {
        // Next page of people for the same department and page size as loadPeople, using the
        // current peoplePage. PeopleListCallback receives the reply.
        String token = PrefsUtil.getString2(getActivity(),"token");
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.usersListUrl).headers("token", token)
                .params("pageNum",peoplePage)
                .params("pageSize",50)
                .params("unitId",departmentId)
                .tag(this);
        postRequest.execute(new PeopleListCallback(StatisticalFragment.this));
    }
    /**
     * 加载片区的数据统计
     * @param regCityCode
     */
    void loadRegionStatistics(String regCityCode, int type) { //type上报  0不展示 1展示
        // Region statistics for regCityCode over the administrator date pair. type goes out as
        // remark: 1 for "直" regions, 0 otherwise. CityStatisticsCallback receives the reply. This
        // method shows the loading overlay itself, unlike loadSubjectStatistics, whose callers
        // mostly show it.
        showLoading();
        String token = PrefsUtil.getString2(getActivity(),"token");
        String userId = PrefsUtil.getString2(getActivity(),"userId");
        Log.e("统计数据接口: ","regCityCode:"+regCityCode+
                "::开始时间:"+startTimeText.getText().toString()+"::结束时间:"+endTimeText.getText().toString());

        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.leadStatisticsByRegionCodeUrl).headers("token", token)
                .params("remark",type)
                .params("regionCode",regCityCode)
                .params("startDate",startTimeText.getText().toString())
                .params("endDate",endTimeText.getText().toString());               //结束时间
        postRequest.tag(this).execute(new CityStatisticsCallback(StatisticalFragment.this));
    }

    /**
     * 加载本账号的数据统计
     */
    void loadOfficerStatistics() {
        // Statistics for the account's own id over the administrator date pair. In the code shown,
        // only the end picker calls it, when the city selector still has its placeholder.
        String token = PrefsUtil.getString2(getActivity(),"token");
        String userId = PrefsUtil.getString2(getActivity(),"userId");
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.leadStatisticsDetailUrl).headers("token", token)
                .params("userId",userId)
                .params("startDate",startTimeText.getText().toString())
                .params("endDate",endTimeText.getText().toString())
                .tag(this);
        postRequest.execute(new StatisticalDataCallback(StatisticalFragment.this));
    }

    /**
     * 加载科所数据统计
     * @param partId
     */
    void loadSubjectStatistics(String partId) {  //partId是部门下人员的id   也可以是部门的id
        // Sends partId as partNum with the administrator date pair, without showing the loading
        // overlay. Callers pass departmentId or the id of the "全部" person entry, which equals
        // departmentId.
        String token = PrefsUtil.getString2(getActivity(),"token");
        String userId = PrefsUtil.getString2(getActivity(),"userId");
        Log.e("统计数据接口: ","开始时间:"+startTimeText.getText().toString()+"::结束时间:"+endTimeText.getText().toString());
        PostRequest<String> postRequest1 = OkGo.<String>post(ApiUrls.leadStatisticsByPartNumUrl).headers("token", token)
                .params("partNum",partId)
                .params("startDate",startTimeText.getText().toString())
                .params("endDate",endTimeText.getText().toString())//结束时间
                .tag(this);
        postRequest1.execute(new SubjectStatisticsCallback(this));
    }

    /**
     * 加载饼状图数据
     * @param userId 为空时使用本账号
     */
    void loadPersonalPie(final String userId) {
        // Pie and totals for one person over the personal date pair; "" means the account's own
        // id. A success fills commonPieChart and both totals, and shows the pie only when the
        // stored type is 2. A non-200 statusCode, a non-200 HTTP code, a JSONException or a
        // network error hides the pie instead.
        String token = PrefsUtil.getString2(getActivity(),"token");
        String id = userId;
        if (id.equals("")){
            id = PrefsUtil.getString2(getActivity(),"userId");
        }
        String startDate = commonStartTime.getText().toString();
        String endDate = commonEndTime.getText().toString();
        Log.e("统计数据接口: ","开始时间:"+ startDate + "::结束时间:"+endDate);

        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.officerPieChartUrl).headers("token", token)
                .params("userId",id)
                .params("startDate",startDate)
                .params("endDate",endDate);
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "StatisticalFragment: 个人饼状图++请求成功");
                Log.e("请求成功后返回的信息: ", response.body()+"");
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("statusCode");
                        if (code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("data");
                            String certificatePercentage = obj.getString("certificateShowPercentage");
                            String lawPercentage = obj.getString("lawShowPercentage");
                            String certificateCount = obj.getString("certificateShowCount");
                            String lawCount = obj.getString("lawShowCount");
                            showRegionPercentagePie(certificatePercentage, lawPercentage);
                            commonShowNum.setText(MyApplication.context.getResources().getString(R.string.always_show_the_number_symbol)+certificateCount);
                            commonLawNum.setText(MyApplication.context.getResources().getString(R.string.the_total_number_of_law_enforcement_symbol)+lawCount);
                            if (PrefsUtil.getInt2(MyApplication.context,"statisticalPeople") == 2){
                                commonPieChart.setVisibility(View.VISIBLE);
                            }
                        }else {
                            commonPieChart.setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                        hideLoading();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        hideLoading();
                        commonPieChart.setVisibility(View.GONE);
                    }
                } else {
                    commonPieChart.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                refreshLayout.setRefreshing(false);
                commonPieChart.setVisibility(View.GONE);
                Log.e("onError:", "StatisticalFragment: 个人饼状图++错误");
            }
        });
    }

    /**
     * 显示滚轮选择开始时间弹出窗口
     */
    private void showStartDatePicker(String endTime) {
        // Builds startPicker bounded by the current end value. In day mode the range is the 30
        // days up to the end date. In month mode it is the twelve months up to the end month, with
        // the day fixed at 1. The wheels open on the end value. endTime must match the stored
        // granularity: "yyyy-MM-dd" for 0, "yyyy-MM" for 1.
        int dateType = PrefsUtil.getInt2(MyApplication.context,"statisticalDate");
        Calendar startDate = Calendar.getInstance();     //可选的最早时间
        Calendar endDate = Calendar.getInstance();       //可选的最晚时间
        com.bigkoo.pickerview.builder.TimePickerBuilder builder;
        boolean[] types;
        if (dateType == 0){
            String [] arrays = endTime.split("-");
            //最早可选结束时间前30天
            String [] arrays1 = DateUtil.addDays(DateUtil.parseDateOnly(endTime),-30).split("-");
            // Calendar months are 0-based, hence the -1 on each parsed month.
            startDate.set(Integer.parseInt(arrays1[0]),Integer.parseInt(arrays1[1])-1,Integer.parseInt(arrays1[2]));
            endDate.set(Integer.parseInt(arrays[0]),Integer.parseInt(arrays[1])-1,Integer.parseInt(arrays[2]));
            builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    ((TextView) view).setText(DateUtil.formatDate(date));
                    // After a new start date, the reload follows the deepest selected level. A
                    // placeholder city reloads the account's own region, and "全部" loads the city
                    // code with remark 0. A "直" city uses remark 1. Without a district the city
                    // code is loaded, and without a department the district code. A department
                    // with no person, or the "全部" person, loads department statistics, and a
                    // chosen person loads the personal charts.
                    if (permissions.contains("5")){
                        if (cityText.getText().toString().equals(getResources().getString(R.string.city))){
                            if (permissions.contains("5")){
                                showLoading();
                                loadRegionInfo();
                            }else {
                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                selectChartType(peopleType);
                                showLoading();
                                //加载饼状图数据
                                loadPersonalPie("");
                                //加载统计数据
                                loadStatisticsData("");
                            }
                        }else {
                            if (cityText.getText().toString().equals("全部")){
                                loadRegionStatistics(cityCode, 0);
                            }else {
                                if (cityText.getText().toString().contains("直")){                //直属的情况
                                    loadRegionStatistics(cityCode, 1);
                                }else {
                                    if (!areaText.getText().toString().equals(getResources().getString(R.string.county_or_district))){
                                        if (!departText.getText().toString().equals(getResources().getString(R.string.department))){
                                            if (peopleText.getText().toString().equals(getResources().getString(R.string.personnel))
                                                    || peopleText.getText().toString().equals("全部")){
                                                //根据科所获取统计数据
                                                showLoading();
                                                loadSubjectStatistics(departmentId);
                                            }else {
                                                // If the personal charts were not showing yet, the
                                                // administrator dates, including the new start, are
                                                // copied into the personal pair before the layouts
                                                // swap.
                                                if (administratorLayout.getVisibility() == View.VISIBLE){
                                                    commonStartTime.setText(startTimeText.getText().toString());
                                                    commonEndTime.setText(endTimeText.getText().toString());
                                                    administratorLayout.setVisibility(View.GONE);
                                                    commonLayout.setVisibility(View.VISIBLE);
                                                }
                                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                                selectChartType(peopleType);
                                                //加载饼状图数据
                                                showLoading();
                                                loadPersonalPie(selectedUserId);
                                                //加载统计数据
                                                loadStatisticsData(selectedUserId);
                                            }
                                        }else {
                                            //区级编码
                                            loadRegionStatistics(districtCode, 0);
                                        }
                                    }else {
                                        loadRegionStatistics(cityCode, 0);
                                    }
                                }

                            }
                        }

                    }else {
                        int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                        selectChartType(peopleType);
                        showLoading();
                        //加载饼状图数据
                        loadPersonalPie("");
                        //加载统计数据
                        loadStatisticsData("");
                    }
                }
            });
            // The wheels show year, month and day; hour, minute and second are hidden.
            types = new boolean[]{true, true, true, false, false, false};
        }else {
            String [] arrays = endTime.split("-");
            //最早可选结束月份前一年
            Date endMonth = new SimpleDateFormat("yyyy-MM").parse(endTime, new ParsePosition(0));
            Calendar lastYear = Calendar.getInstance();
            lastYear.setTime(endMonth);
            lastYear.add(Calendar.YEAR, -1);
            String [] arrays1 = DateUtil.formatYearMonth(lastYear.getTime()).split("-");
            startDate.set(Integer.parseInt(arrays1[0]),Integer.parseInt(arrays1[1])-1,1);
            endDate.set(Integer.parseInt(arrays[0]),Integer.parseInt(arrays[1])-1,1);
            builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    ((TextView) view).setText(DateUtil.formatYearMonth(date));
                    // Same level-based reload as the day-mode listener, after writing the new
                    // month text.
                    if (permissions.contains("5")){
                        if (cityText.getText().toString().equals(getResources().getString(R.string.city))){
                            if (permissions.contains("5")){
                                showLoading();
                                loadRegionInfo();
                            }else {
                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                selectChartType(peopleType);
                                showLoading();
                                //加载饼状图数据
                                loadPersonalPie("");
                                //加载统计数据
                                loadStatisticsData("");
                            }
                        }else {
                            if (cityText.getText().toString().equals("全部")){
                                loadRegionStatistics(cityCode, 0);
                            }else {
                                if (cityText.getText().toString().contains("直")){                //直属的情况
                                    loadRegionStatistics(cityCode, 1);
                                }else {
                                    if (!areaText.getText().toString().equals(getResources().getString(R.string.county_or_district))){
                                        if (!departText.getText().toString().equals(getResources().getString(R.string.department))){
                                            if (peopleText.getText().toString().equals(getResources().getString(R.string.personnel))
                                                    || peopleText.getText().toString().equals("全部")){
                                                //根据科所获取统计数据
                                                showLoading();
                                                loadSubjectStatistics(departmentId);
                                            }else {
                                                if (administratorLayout.getVisibility() == View.VISIBLE){
                                                    commonStartTime.setText(startTimeText.getText().toString());
                                                    commonEndTime.setText(endTimeText.getText().toString());
                                                    administratorLayout.setVisibility(View.GONE);
                                                    commonLayout.setVisibility(View.VISIBLE);
                                                }
                                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                                selectChartType(peopleType);
                                                //加载饼状图数据
                                                showLoading();
                                                loadPersonalPie(selectedUserId);
                                                //加载统计数据
                                                loadStatisticsData(selectedUserId);
                                            }
                                        }else {
                                            //区级编码
                                            loadRegionStatistics(districtCode, 0);
                                        }
                                    }else {
                                        loadRegionStatistics(cityCode, 0);
                                    }
                                }

                            }
                        }

                    }else {
                        int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                        selectChartType(peopleType);
                        showLoading();
                        //加载饼状图数据
                        loadPersonalPie("");
                        //加载统计数据
                        loadStatisticsData("");
                    }
                }
            });
            // Month mode shows only the year and month wheels.
            types = new boolean[]{true, true, false, false, false, false};
        }
        // setRangDate limits the wheels to startDate through endDate, and setDate opens them on
        // the end value.
        startPicker = builder.setType(types)
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.sure))
                .setTitleText("选择开始时间")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    /**
     * 显示滚轮选择结束时间弹出窗口
     * @param endTime 当前开始时间
     * @param tv 开始时间控件,选择后按需调整
     */
    private void showEndDatePicker(String endTime,TextView tv) {
        // Builds endPicker. Here endTime holds the current start value and tv is the start field.
        // The range ends today and its lower bound is left to the library, and the wheels open on
        // today. After a choice the start is adjusted to keep the range valid, then the
        // level-based reload runs. With the placeholder city, that reload is loadOfficerStatistics
        // rather than loadRegionInfo.
        int dateType = PrefsUtil.getInt2(MyApplication.context,"statisticalDate");
        Calendar endDate = Calendar.getInstance();       //当前日期
        Calendar startDate = Calendar.getInstance();     //开始日期  减去10年
        Calendar selectedDate = Calendar.getInstance();  //默认选中时间
        startDate.set(endDate.get(Calendar.YEAR) - 10,
                endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH));
        selectedDate.set(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH));

        if (dateType == 0){
            endPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {

                    TextView tvDate = (TextView) view;
                    String charSequence = DateUtil.formatDate(date);
                    tvDate.setText(charSequence);
                    try {
                        long timestamp1 = DateUtil.parseToMillis(endTime,"yyyy-MM-dd");
                        long timestamp = date.getTime();
                        // Day mode: an end before the start moves the start to six days before the
                        // end. An end more than 31 days (2,678,400 s) after the start moves the
                        // start to 30 days before the end. Example: an end 32 days after the start
                        // moves it, while 31 days leaves it.
                        if (timestamp < timestamp1){
                            String newEndTime = DateUtil.addDays(DateUtil.parseDateOnly(charSequence), -6);
                            tv.setText(newEndTime);
                        }else if (timestamp/1000 - 31*24*60*60 > timestamp1/1000){
                            String newEndTime = DateUtil.addDays(DateUtil.parseDateOnly(charSequence), -30);
                            tv.setText(newEndTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (permissions.contains("5")){
                        if (cityText.getText().toString().equals(getResources().getString(R.string.city))){
                            if (permissions.contains("5")){
                                showLoading();
                                loadOfficerStatistics();
                            }else {
                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                selectChartType(peopleType);
                                showLoading();
                                //加载饼状图数据
                                loadPersonalPie("");
                                //加载统计数据
                                loadStatisticsData("");
                            }
                        }else {
                            if (cityText.getText().toString().equals("全部")){
                                loadRegionStatistics(cityCode, 0);
                            }else {
                                if (cityText.getText().toString().contains("直")){                //直属的情况
                                    loadRegionStatistics(cityCode, 1);
                                }else {
                                    if (!areaText.getText().toString().equals(getResources().getString(R.string.county_or_district))){
                                        if (!departText.getText().toString().equals(getResources().getString(R.string.department))){
                                            // Unlike the start picker, each branch here also
                                            // corrects the layout. A person choice copies the
                                            // administrator dates into the personal pair. A
                                            // department-level reload first copies the personal
                                            // dates back into the administrator pair if the
                                            // personal layout was showing.
                                            if (!peopleText.getText().toString().equals(getResources().getString(R.string.personnel))
                                                    && !peopleText.getText().toString().equals("全部")){
                                                if (administratorLayout.getVisibility() == View.VISIBLE){
                                                    commonStartTime.setText(startTimeText.getText().toString());
                                                    commonEndTime.setText(endTimeText.getText().toString());
                                                    administratorLayout.setVisibility(View.GONE);
                                                    commonLayout.setVisibility(View.VISIBLE);
                                                }
                                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                                selectChartType(peopleType);
                                                //加载饼状图数据
                                                showLoading();
                                                loadPersonalPie(selectedUserId);
                                                //加载统计数据
                                                loadStatisticsData(selectedUserId);
                                            }else {
                                                if (commonLayout.getVisibility() == View.VISIBLE){
                                                    startTimeText.setText(commonStartTime.getText().toString());
                                                    endTimeText.setText(commonEndTime.getText().toString());
                                                    administratorLayout.setVisibility(View.VISIBLE);
                                                    commonLayout.setVisibility(View.GONE);
                                                }
                                                //根据科所获取统计数据
                                                showLoading();
                                                loadSubjectStatistics(departmentId);
                                            }
                                        }else {
                                            //区级编码
                                            loadRegionStatistics(districtCode, 0);
                                        }
                                    }else {
                                        loadRegionStatistics(cityCode, 0);
                                    }
                                }

                            }
                        }

                    }else {
                        int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                        selectChartType(peopleType);
                        showLoading();
                        //加载饼状图数据
                        loadPersonalPie("");
                        //加载统计数据
                        loadStatisticsData("");
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false })
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setSubmitText(getResources().getString(R.string.sure))
                    .setTitleText("选择结束时间")
                    .setDate(selectedDate)
                    .setRangDate(null, selectedDate)
                    .setLabel("年", "月", "日", "", "", "")
                    .build();
        }else {
            endPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    TextView tvDate = (TextView) view;
                    String charSequence = DateUtil.formatYearMonth(date);
                    tvDate.setText(charSequence);
                    try {
                        long timestamp1 = DateUtil.parseToMillis(endTime,"yyyy-MM");
                        long timestamp = DateUtil.parseToMillis(charSequence,"yyyy-MM");
                        Log.e("onTimeSelect: ",timestamp+":::"+timestamp1);
                        // Month mode: when the chosen end is not after the start month, the start
                        // is set to the same month. No limit applies to how long the span may be.
                        if (timestamp <= timestamp1){
                            String newEndTime = DateUtil.formatYearMonth(date);
                            tv.setText(newEndTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (permissions.contains("5")){
                        if (cityText.getText().toString().equals(getResources().getString(R.string.city))){
                            if (permissions.contains("5")){
                                showLoading();
                                loadOfficerStatistics();
                            }else {
                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                selectChartType(peopleType);
                                showLoading();
                                //加载饼状图数据
                                loadPersonalPie("");
                                //加载统计数据
                                loadStatisticsData("");
                            }
                        }else {
                            if (cityText.getText().toString().equals("全部")){
                                loadRegionStatistics(cityCode, 0);
                            }else {
                                if (cityText.getText().toString().contains("直")){                //直属的情况
                                    loadRegionStatistics(cityCode, 1);
                                }else {
                                    if (!areaText.getText().toString().equals(getResources().getString(R.string.county_or_district))){
                                        if (!departText.getText().toString().equals(getResources().getString(R.string.department))){
                                            if (!peopleText.getText().toString().equals(getResources().getString(R.string.personnel))
                                                    && !peopleText.getText().toString().equals("全部")){
                                                if (administratorLayout.getVisibility() == View.VISIBLE){
                                                    commonStartTime.setText(startTimeText.getText().toString());
                                                    commonEndTime.setText(endTimeText.getText().toString());
                                                    administratorLayout.setVisibility(View.GONE);
                                                    commonLayout.setVisibility(View.VISIBLE);
                                                }
                                                int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                                selectChartType(peopleType);
                                                //加载饼状图数据
                                                showLoading();
                                                loadPersonalPie(selectedUserId);
                                                //加载统计数据
                                                loadStatisticsData(selectedUserId);
                                            }else {
                                                if (commonLayout.getVisibility() == View.VISIBLE){
                                                    startTimeText.setText(commonStartTime.getText().toString());
                                                    endTimeText.setText(commonEndTime.getText().toString());
                                                    administratorLayout.setVisibility(View.VISIBLE);
                                                    commonLayout.setVisibility(View.GONE);
                                                }
                                                //根据科所获取统计数据
                                                showLoading();
                                                loadSubjectStatistics(departmentId);
                                            }
                                        }else {
                                            //区级编码
                                            loadRegionStatistics(districtCode, 0);
                                        }
                                    }else {
                                        loadRegionStatistics(cityCode, 0);
                                    }
                                }

                            }
                        }

                    }else {
                        int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                        selectChartType(peopleType);
                        showLoading();
                        //加载饼状图数据
                        loadPersonalPie("");
                        //加载统计数据
                        loadStatisticsData("");
                    }
                }
            }).setType(new boolean[]{true, true, false, false, false, false })
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setSubmitText(getResources().getString(R.string.sure))
                    .setTitleText("选择结束时间")
                    .setDate(selectedDate)
                    .setRangDate(null, selectedDate)
                    .setLabel("年", "月", "", "", "", "")
                    .build();
        }
    }

    /**
     * Day/month popup, anchored under whichever selector was tapped. It reuses a five-option
     * layout, hiding the last three and renaming the first two. Each option stores the new
     * "statisticalDate", updates both selector texts, resets or converts both date pairs, then
     * runs the level-based reload.
     */
    private void showChoosePopup(final LinearLayout layout) {
        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_choose, null, false);
        //创建PopupWindow实例
        final PopupWindow window = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView text0 = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow_choose_all);
        TextView text1 = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow_choose_new);
        TextView text2 = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow_choose_three);
        TextView text3 = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow_choose_seven);
        TextView text4 = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow_choose_month);
        text0.setVisibility(View.VISIBLE);
        text1.setVisibility(View.VISIBLE);
        text2.setVisibility(View.GONE);
        text3.setVisibility(View.GONE);
        text4.setVisibility(View.GONE);

        text0.setText("按日");
        text1.setText("按月");
        text0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching back to days resets both pairs to the stored default start and
                // DateUtil.today(), not to the earlier dates.
                PrefsUtil.putInt(MyApplication.context,"statisticalDate",0);
                managersStateText.setText("按日");
                stateText.setText("按日");

                String oldText1 = startTimeText.getText().toString();
                String oldText2 = endTimeText.getText().toString();
                String newText1 = today ;
                String newText2 = DateUtil.today();
                startTimeText.setText(newText1);
                endTimeText.setText(newText2);
                commonStartTime.setText(newText1);
                commonEndTime.setText(newText2);


                if (permissions.contains("5")){
                    if (cityText.getText().toString().equals(getResources().getString(R.string.city))){
                        if (permissions.contains("5")){
                            showLoading();
                            loadRegionInfo();
                        }else {
                            int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                            selectChartType(peopleType);
                            showLoading();
                            //加载饼状图数据
                            loadPersonalPie("");
                            //加载统计数据
                            loadStatisticsData("");
                        }
                    }else {
                        if (cityText.getText().toString().equals("全部")){
                            loadRegionStatistics(cityCode, 0);
                        }else {
                            if (cityText.getText().toString().contains("直")){                //直属的情况
                                loadRegionStatistics(cityCode, 1);
                            }else {
                                if (!areaText.getText().toString().equals(getResources().getString(R.string.county_or_district))){
                                    if (!departText.getText().toString().equals(getResources().getString(R.string.department))){
                                        if (peopleText.getText().toString().equals(getResources().getString(R.string.personnel))
                                                || peopleText.getText().toString().equals("全部")){
                                            //根据科所获取统计数据
                                            showLoading();
                                            loadSubjectStatistics(departmentId);
                                        }else {
                                            if (administratorLayout.getVisibility() == View.VISIBLE){
                                                commonStartTime.setText(startTimeText.getText().toString());
                                                commonEndTime.setText(endTimeText.getText().toString());
                                                administratorLayout.setVisibility(View.GONE);
                                                commonLayout.setVisibility(View.VISIBLE);
                                            }
                                            int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                            selectChartType(peopleType);
                                            //加载饼状图数据
                                            showLoading();
                                            loadPersonalPie(selectedUserId);
                                            //加载统计数据
                                            loadStatisticsData(selectedUserId);
                                        }
                                    }else {
                                        //区级编码
                                        loadRegionStatistics(districtCode, 0);
                                    }
                                }else {
                                    loadRegionStatistics(cityCode, 0);
                                }
                            }

                        }
                    }

                }else {
                    int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                    selectChartType(peopleType);
                    showLoading();
                    //加载饼状图数据
                    loadPersonalPie("");
                    //加载统计数据
                    loadStatisticsData("");
                }

                window.dismiss();
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtil.putInt(MyApplication.context,"statisticalDate",1);
                managersStateText.setText("按月");
                stateText.setText("按月");

                String oldText1 = startTimeText.getText().toString();
                String oldText2 = endTimeText.getText().toString();

                // Only full dates are cut. The last "-" index of the start text, 7 for
                // "yyyy-MM-dd", is applied to both ends since both share that format, leaving
                // "yyyy-MM". Texts already in month form stay as they are.
                String[] split = oldText1.split("-");
                if (split.length == 3){
                    int startIndex = oldText1.lastIndexOf("-");
                    oldText1 = oldText1.substring(0,startIndex);
                    oldText2 = oldText2.substring(0,startIndex);

                    startTimeText.setText(oldText1);
                    commonStartTime.setText(oldText1);
                    endTimeText.setText(oldText2);
                    commonEndTime.setText(oldText2);
                }

                if (permissions.contains("5")){
                    if (cityText.getText().toString().equals(getResources().getString(R.string.city))){
                        if (permissions.contains("5")){
                            showLoading();
                            loadRegionInfo();
                        }else {
                            int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                            selectChartType(peopleType);
                            showLoading();
                            //加载饼状图数据
                            loadPersonalPie("");
                            //加载统计数据
                            loadStatisticsData("");
                        }
                    }else {
                        if (cityText.getText().toString().equals("全部")){
                            loadRegionStatistics(cityCode, 0);
                        }else {
                            if (cityText.getText().toString().contains("直")){                //直属的情况
                                loadRegionStatistics(cityCode, 1);
                            }else {
                                if (!areaText.getText().toString().equals(getResources().getString(R.string.county_or_district))){
                                    if (!departText.getText().toString().equals(getResources().getString(R.string.department))){
                                        if (peopleText.getText().toString().equals(getResources().getString(R.string.personnel))
                                                || peopleText.getText().toString().equals("全部")){
                                            //根据科所获取统计数据
                                            showLoading();
                                            loadSubjectStatistics(departmentId);
                                        }else {
                                            if (administratorLayout.getVisibility() == View.VISIBLE){
                                                commonStartTime.setText(startTimeText.getText().toString());
                                                commonEndTime.setText(endTimeText.getText().toString());
                                                administratorLayout.setVisibility(View.GONE);
                                                commonLayout.setVisibility(View.VISIBLE);
                                            }
                                            int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                                            selectChartType(peopleType);
                                            //加载饼状图数据
                                            showLoading();
                                            loadPersonalPie(selectedUserId);
                                            //加载统计数据
                                            loadStatisticsData(selectedUserId);
                                        }
                                    }else {
                                        //区级编码
                                        loadRegionStatistics(districtCode, 0);
                                    }
                                }else {
                                    loadRegionStatistics(cityCode, 0);
                                }
                            }

                        }
                    }

                }else {
                    int peopleType = PrefsUtil.getInt2(getActivity(),"statisticalPeople");
                    selectChartType(peopleType);
                    showLoading();
                    //加载饼状图数据
                    loadPersonalPie("");
                    //加载统计数据
                    loadStatisticsData("");
                }

                window.dismiss();
            }
        });
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;               //返回原来的触摸事件
            }
        });
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_sold_small5_white));
        window.showAsDropDown(layout);
    }

    /**
     * One-time bar chart setup. An x minimum of 0.5 pairs with bars at x = i + 1, so the first bar
     * is whole. The left axis starts at 0. The right axis, legend and description are off. All
     * zoom gestures stay off until showCertificateBars turns horizontal scaling back on.
     */
    private void styleBarChart(BarChart mBarChart) {
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.setNoDataText(getResources().getString(R.string.there_is_no_evidence_to_show));
        mBarChart.getXAxis().setTextSize(12f);
        mBarChart.getXAxis().setAvoidFirstLastClipping(true);

        mBarChart.setTouchEnabled(true);
        mBarChart.getXAxis().setAxisMinimum(0.5f);
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(15f);

        //取消图表描述
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置底部 偏移
        mBarChart.setExtraBottomOffset(10);
        //右边不显示
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);//禁止双击放大
        mBarChart.setScaleEnabled(false);
        //取消图例
        mBarChart.getLegend().setEnabled(false);
    }

    /**
     * Ring style for the rate pies: an 80% hole with center text enabled for showRatePie to fill,
     * no legend, no rotation and no tap highlight. The ring starts at -15° and runs a 1400 ms Y
     * animation at setup.
     */
    private void stylePieChart(PieChart chart) {
        com.github.mikephil.charting.components.Description idescription = new com.github.mikephil.charting.components.Description();
        idescription.setEnabled(false);
        chart.setDescription(idescription);

        chart.setTransparentCircleRadius(0f);
        chart.setNoDataText(getResources().getString(R.string.there_is_no_evidence_to_show));
        chart.setRotationAngle(0-15);
        chart.getLegend().setEnabled(false);
        chart.setExtraOffsets(5,5,5,5);  //设置外距
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);
        chart.setDrawEntryLabels(true);
        chart.setHoleRadius(80f);

        chart.setCenterTextSize(16f);
        chart.getHoleRadius();
        chart.setDrawCenterText(true);  //是否绘制饼状图中间的文字
    }

    /**
     * Every request built in this class is tagged with this fragment, so cancelling the tag stops
     * any still pending when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

}
