/*
 * Shows a titled list screen with a search bar, the shared bottom tab bar and a vertical
 * XRecyclerView filled through AuthorityAdapter. onCreate reads the jumpPage extra, inflates the
 * layout, wires the title and search views, marks the tab given by jumpPage and installs tab
 * listeners that post an EventMainTitleEntity on the default EventBus and then close the screen.
 * The list content is built inside onCreate, not loaded from elsewhere.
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
import com.evranix.lawenforcement.list.AuthorityAdapter;
import com.evranix.lawenforcement.util.MainTabBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAuthorityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom-tab index read from the launching Intent's jumpPage extra. It is 0 when the extra is
     * absent and is passed to MainTabBar.selectTab.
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
        setContentView(R.layout.activity_my_authority);

        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);

        titleText = (TextView)findViewById(R.id.tv_include_activity_title);
        // The title string is fetched through the application-wide MyApplication.context rather
        // than through this activity.
        titleText.setText(MyApplication.context.getResources().getString(R.string.my_authority));

        searchEditText = (EditText) findViewById(R.id.et_include_search_layout);
        searchText = (TextView) findViewById(R.id.tv_include_search_layout);

        searchText.setOnClickListener(this);

        recyclerView=findViewById(R.id.xev_activity_my_authority);
        // The vertical LinearLayoutManager gives the list one column of rows. It is set before the
        // adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        MainTabBar.selectTab(this, jumpPage);
        // Each tab listener posts that tab's zero-based index (0 to 3) and then finishes, so the
        // screen closes right after the event is posted. setOnClickListener replaces any listener
        // already attached to these MainTabBar containers.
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


        // Forty identical entries are added, so the list always shows 40 rows with the same text.
        final ArrayList<String> material = new ArrayList<>();
        for (int i = 0; i < 40; i++)
            material.add("111");

        AuthorityAdapter adapter = new AuthorityAdapter(material);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls BaseActivity's hideLoadingDialog after the superclass teardown has run.
        hideLoadingDialog();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The return view in the included title bar closes this screen and sets no result.
            case R.id.ll_include_activity_title_return:
                finish();
                break;
            case R.id.tv_include_search_layout:
                break;
        }

    }
}
