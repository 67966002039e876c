/*
 * Shows a specification-file screen that reuses the shared list layout with its title bar, search
 * box and bottom tab bar. The list is filled locally with ten generated strings, with no network
 * request. The title bar's return button closes the screen. Each tab posts its index on the
 * default EventBus and then finishes the screen.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.list.SpecificationFileAdapter;
import com.evranix.lawenforcement.util.MainTabBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SpecificationFileActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private EditText searchEditText;
    private TextView searchView;
    private XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_authority);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_include_activity_title);
        // The title is read from the string resource through the application context.
        titleView.setText(MyApplication.context.getResources().getString(R.string.specification_file));
        searchEditText = (EditText) findViewById(R.id.et_include_search_layout);
        searchView = (TextView) findViewById(R.id.tv_include_search_layout);
        searchView.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.xev_activity_my_authority);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tab 0 is always marked as selected here, because no tab index is read from the intent.
        MainTabBar.selectTab(this, 0);
        // The four tabs post EventMainTitleEntity with indexes 0 to 3 in order, then close this
        // screen.
        MainTabBar.tab1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(0));
                finish();
            }
        });
        MainTabBar.tab2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(1));
                finish();
            }
        });
        MainTabBar.tab3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(2));
                finish();
            }
        });
        MainTabBar.tab4Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMainTitleEntity(3));
                finish();
            }
        });

        // Builds exactly ten rows, each being its index 0 to 9 followed by the same fixed text.
        // Example: the first row is "0出示记录" and the last is "9出示记录".
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            arrayList.add(i+"出示记录");
        }
        SpecificationFileAdapter adapter = new SpecificationFileAdapter(arrayList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown, so any loading dialog still showing is closed with
        // the screen.
        hideLoadingDialog();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            // The search button is wired in onCreate, but clicking it takes no action and the list
            // stays as built in onCreate.
            case R.id.tv_include_search_layout:

                break;
        }
    }
}
