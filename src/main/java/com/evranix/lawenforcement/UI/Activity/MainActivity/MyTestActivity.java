/*
 * Builds a titled list screen that uses the same layout and view ids as the authority screen, and
 * differs only in its title string and its adapter. onCreate reads jumpPage, inflates
 * activity_my_authority, sets the title, highlights the bottom tab given by jumpPage and installs
 * tab listeners that post an EventMainTitleEntity and then finish. The list shows ten titles built
 * locally and bound through ShowRecordTitleAdapter.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.list.ShowRecordTitleAdapter;
import com.evranix.lawenforcement.util.MainTabBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bottom-tab index from the jumpPage Intent extra, defaulting to 0. It is handed to
     * MainTabBar.selectTab.
     */
    private int jumpPage;

    private TextView titleText;

    private EditText searchEditText;
    private TextView searchText;

    private XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        jumpPage=intent.getIntExtra("jumpPage",0);

        // Inflates the authority screen's layout. The ids looked up below, including
        // xev_activity_my_authority, must therefore stay in that shared layout file.
        setContentView(R.layout.activity_my_authority);

        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);

        titleText = (TextView)findViewById(R.id.tv_include_activity_title);
        // Only this title resource, my_test, marks the screen apart from the authority screen.
        titleText.setText(MyApplication.context.getResources().getString(R.string.my_test));

        searchEditText = (EditText) findViewById(R.id.et_include_search_layout);
        searchText = (TextView) findViewById(R.id.tv_include_search_layout);

        searchText.setOnClickListener(this);

        recyclerView=findViewById(R.id.xev_activity_my_authority);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The tab listeners post indices 0 to 3 on the default EventBus and then finish. Calling
        // setOnClickListener replaces any listener that another screen set on the same MainTabBar
        // containers.
        MainTabBar.selectTab(this, jumpPage);
        MainTabBar.tab1Container.setOnClickListener((View v) -> {
            EventBus.getDefault().post(new EventMainTitleEntity(0));
            finish();
        });

        MainTabBar.tab2Container.setOnClickListener((View v) -> {
            EventBus.getDefault().post(new EventMainTitleEntity(1));
            finish();
        });

        MainTabBar.tab3Container.setOnClickListener((View v) -> {
            EventBus.getDefault().post(new EventMainTitleEntity(2));
            finish();
        });

        MainTabBar.tab4Container.setOnClickListener((View v) -> {
            EventBus.getDefault().post(new EventMainTitleEntity(3));
            finish();
        });

        ArrayList<String> material = new ArrayList<>();
        // Each title is the loop index followed by the same text suffix, giving ten rows numbered
        // 0 to 9. For example, i = 3 yields "3" plus that suffix.
        for (int i = 0; i < 10; i++) {
            material.add(i + "出示记录");
        }

        ShowRecordTitleAdapter adapter=new ShowRecordTitleAdapter(material);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls BaseActivity's hideLoadingDialog during teardown, after super.onDestroy.
        hideLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title-bar return view closes the screen.
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.tv_include_search_layout:
                break;
        }

    }
}
