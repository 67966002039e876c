/*
 * Shows a search screen with seven category tabs above a vertical XRecyclerView. onCreate inflates
 * the layout, registers this activity as click listener for the back view and the seven tab
 * TextViews, and gives the list a LinearLayoutManager. onClick maps each tab id to an index from 0
 * to 6 in field order and calls highlightTab, which restyles all seven tabs so that only the
 * chosen one is highlighted. No selection field is kept, so the views' own colors and backgrounds
 * are the only record of the active tab. onCreate never calls highlightTab, so the layout's own
 * styling shows until the first tab click.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;

public class SearchAllActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The seven category tabs, declared in the index order that highlightTab and onClick use:
     * announcement 0, show record 1, law enforcement 2, my authority 3, my test 4, specification
     * file 5, legal queries 6. All are assigned in onCreate and must be set before any click
     * reaches highlightTab.
     */
    private TextView announcementTab;
    private TextView showRecordTab;
    private TextView lawEnforcementTab;
    private TextView myAuthorityTab;
    private TextView myTestTab;
    private TextView specificationFileTab;
    private TextView legalQueriesTab;

    /**
     * Result list, given a vertical LinearLayoutManager in onCreate.
     */
    private XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_search_all);

        // The back view shares this activity's onClick with the tabs, and its id leads to
        // finish().
        findViewById(R.id.iv_activity_search_all_back).setOnClickListener(this);

        // These lookups depend on the ids existing in activity_search_all. A missing id yields
        // null, and the matching setOnClickListener call below would then throw a
        // NullPointerException.
        announcementTab = (TextView) findViewById(R.id.tv_activity_search_all_announcement);
        showRecordTab = (TextView) findViewById(R.id.tv_activity_search_all_show_record);
        lawEnforcementTab = (TextView) findViewById(R.id.tv_activity_search_all_law_enforcement);
        myAuthorityTab = (TextView) findViewById(R.id.tv_activity_search_all_my_authority);
        myTestTab = (TextView) findViewById(R.id.tv_activity_search_all_my_test);
        specificationFileTab = (TextView) findViewById(R.id.tv_activity_search_all_specification_file);
        legalQueriesTab = (TextView) findViewById(R.id.tv_activity_search_all_legal_queries);

        // All seven tabs share one listener, this activity, so onClick tells them apart only by
        // view id.
        announcementTab.setOnClickListener(this);
        showRecordTab.setOnClickListener(this);
        lawEnforcementTab.setOnClickListener(this);
        myAuthorityTab.setOnClickListener(this);
        myTestTab.setOnClickListener(this);
        specificationFileTab.setOnClickListener(this);
        legalQueriesTab.setOnClickListener(this);

        recyclerView=findViewById(R.id.xrv_activity_search_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls BaseActivity's hideLoadingDialog once the superclass teardown has run.
        hideLoadingDialog();
    }

    /**
     * Restyles every tab for the given index. The selected tab gets color_blue1 text and the
     * background_sold_big_light_blue4 drawable, and the other six get color_gary_2 text on a plain
     * white background. Because the previous selection is not stored, each case resets all six
     * other tabs rather than only the one highlighted before. An index outside 0 to 6 matches no
     * case and leaves every tab unchanged.
     */
    private void highlightTab(int tabIndex){
        switch(tabIndex){
            case 0://通知公告
                announcementTab.setTextColor(getResources().getColor(R.color.color_blue1));
                // setBackground installs the highlight drawable. The unselected tabs use
                // setBackgroundColor, which replaces that drawable with a plain color and so
                // clears an earlier highlight.
                announcementTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                showRecordTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                lawEnforcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myAuthorityTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myTestTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myTestTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                specificationFileTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                legalQueriesTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            // Example: when tab 0 was active, highlightTab(1) turns announcementTab back to gray
            // on white and gives showRecordTab the blue text and drawable. The five others are set
            // to gray on white again even if they already were.
            case 1://出示记录
                announcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                announcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_blue1));
                showRecordTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                lawEnforcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myAuthorityTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myTestTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myTestTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                specificationFileTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                legalQueriesTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            // Same pattern with lawEnforcementTab selected. A new tab would need its own case and
            // a reset line in every existing case, or it would keep stale styling.
            case 2://执法事项
                announcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                announcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                showRecordTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_blue1));
                lawEnforcementTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myAuthorityTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myTestTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myTestTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                specificationFileTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                legalQueriesTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            // Index 3 selects myAuthorityTab, and the other six are reset.
            case 3://我的权限
                announcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                announcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                showRecordTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                lawEnforcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_blue1));
                myAuthorityTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                myTestTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myTestTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                specificationFileTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                legalQueriesTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            // Index 4 selects myTestTab. Its text color and drawable are set as a pair, so text
            // and background never disagree.
            case 4://我的考试
                announcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                announcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                showRecordTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                lawEnforcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myAuthorityTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myTestTab.setTextColor(getResources().getColor(R.color.color_blue1));
                myTestTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                specificationFileTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                legalQueriesTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            // Index 5 selects specificationFileTab, and each of the other six gets the
            // gray-on-white style.
            case 5://规范文件
                announcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                announcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                showRecordTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                lawEnforcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myAuthorityTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myTestTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myTestTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_blue1));

                specificationFileTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                legalQueriesTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            // Index 6 is the last case, so the case count must match the seven tabs wired in
            // onCreate.
            case 6://法律查询
                announcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                announcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                showRecordTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                showRecordTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                lawEnforcementTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                lawEnforcementTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myAuthorityTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myAuthorityTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                myTestTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                myTestTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                specificationFileTab.setTextColor(getResources().getColor(R.color.color_gary_2));
                specificationFileTab.setBackgroundColor(getResources().getColor(R.color.color_white));

                // Only legalQueriesTab receives the blue text and highlight drawable here.
                legalQueriesTab.setTextColor(getResources().getColor(R.color.color_blue1));
                legalQueriesTab.setBackground(getResources().getDrawable(R.drawable.background_sold_big_light_blue4));
                break;
        }
    }

    /**
     * Dispatches by view id. The back view finishes the activity, and each tab id calls
     * highlightTab with its position in field order. Any other id matches no case and does
     * nothing, and onCreate registers only these eight views.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_search_all_back:
                finish();
                break;
            case R.id.tv_activity_search_all_announcement:
                // Example: tapping the announcement tab calls highlightTab(0), which gives that
                // tab the blue drawable style and turns the other six gray on white.
                highlightTab(0);
                break;
            case R.id.tv_activity_search_all_show_record:
                highlightTab(1);
                break;
            case R.id.tv_activity_search_all_law_enforcement:
                highlightTab(2);
                break;
            case R.id.tv_activity_search_all_my_authority:
                highlightTab(3);
                break;
            case R.id.tv_activity_search_all_my_test:
                // The my-test tab maps to index 4, matching its case in highlightTab.
                highlightTab(4);
                break;
            case R.id.tv_activity_search_all_specification_file:
                highlightTab(5);
                break;
            case R.id.tv_activity_search_all_legal_queries:
                // Legal queries maps to 6, the highest index highlightTab handles.
                highlightTab(6);
                break;
        }
    }
}
