/*
 * Shows an ID number input with query and scan buttons above the shared bottom tab bar. onCreate
 * sets the title, pulls the content layout up by 20 pixels and marks tab index 0 as selected. It
 * then replaces the click listener of all four tab containers. Each tab posts an
 * EventMainTitleEntity with its index (0 to 3) and then finishes this activity. The back button
 * finishes as well.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.MainTabBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证查询
 */
public class IdQueryActivity extends BaseActivity implements View.OnClickListener {

    //输入框
    private EditText idInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_query);

        findViewById(R.id.iv_include_activity_title_back).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.tv_include_activity_title);
        // 身份证查询
        titleName.setText(getResources().getString(R.string.id_query));

        // 身份证号码输入框
        idInput = (EditText) findViewById(R.id.et_activity_id_query);
        // 查询
        findViewById(R.id.tv_activity_id_query).setOnClickListener(this);
        // 扫描
        findViewById(R.id.tv_activity_id_query_scan).setOnClickListener(this);

        // 距离上一级高度
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_activity_id_query_layout);
        // The cast holds only while this layout's parent is a RelativeLayout; any other parent
        // gives params of another type.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // setMargins takes pixels, so a top margin of -20 draws the layout 20 pixels higher,
        // overlapping the view above it.
        params.setMargins(0, -20, 0, 0);
        // Setting the params again makes the view apply the changed margin.
        layout.setLayoutParams(params);

        // 下方导航栏
        // 选中第一个标签
        MainTabBar.selectTab(this, 0);

        // 下方导航栏 第一个标签 事件
        MainTabBar.tab1Container.setOnClickListener(new View.OnClickListener() {
            // tab1Container is reached as a static field, so this listener replaces whatever
            // listener the container had before.
            @Override
            public void onClick(View v) {
                // Index 0 stands for the first tab, matching selectTab(this, 0) above.
                EventBus.getDefault().post(new EventMainTitleEntity(0));

                finish();
            }
        });
        // 下方导航栏 第二个标签 事件
        MainTabBar.tab2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first tab, with index 1.
                EventBus.getDefault().post(new EventMainTitleEntity(1));

                finish();
            }
        });
        // 下方导航栏 第三个标签 事件
        MainTabBar.tab3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, with index 2.
                EventBus.getDefault().post(new EventMainTitleEntity(2));

                finish();
            }
        });
        // 下方导航栏 第四个标签 事件
        MainTabBar.tab4Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, with index 3 for the last tab.
                EventBus.getDefault().post(new EventMainTitleEntity(3));

                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back case acts here; the query and scan cases just break.
        switch (v.getId()) {
            // 返回
            case R.id.iv_include_activity_title_back:
                finish();
                break;
            // 查询
            case R.id.tv_activity_id_query:
                break;
            // 扫描
            case R.id.tv_activity_id_query_scan:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog when the screen is destroyed.
        hideLoadingDialog();
    }
}
