/*
 * Shows two record lists in a ViewPager under two header tabs, plus a search box and the app's
 * shared bottom bar. Header taps and page swipes both go through selectTab, so the headers and the
 * pager stay in step. Search text leaves this screen only as an EventBusEntity posted on EventBus,
 * when the search button is pressed or when the box is cleared. A bottom-bar tap posts an
 * EventMainTitleEntity with that tab's index (0 to 3) and then closes this activity.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evranix.lawenforcement.Entity.MainEntity.EventBusEntity;
import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.UI.jointlaw.JointLawEnforcementRecordFragment;
import com.evranix.lawenforcement.UI.jointlaw.LawEnforcementRecordFragment;
import com.evranix.lawenforcement.util.KeyboardUtils;
import com.evranix.lawenforcement.util.MainTabBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LawEnforcementRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView tab1Text;
    private TextView tab2Text;
    private View tab1Indicator;
    private View tab2Indicator;
    private EditText searchEditText;
    private ViewPager viewPager;
    /**
     * Holds the pages in adapter order: index 0 is the own-record fragment and index 1 the
     * joint-record fragment, matching positions 0 and 1 in selectTab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Read from the "jumpPage" intent extra (default 0) and passed to MainTabBar.selectTab to
     * choose the highlighted bottom tab.
     */
    private int jumpPage = 0;   //跳转页面


    //设置EditText监听
    TextWatcher textWatcher = new SearchTextWatcher();

    /**
     * Is created as a field initializer, before onCreate runs, but only reads searchEditText when
     * text changes, by which point onCreate has assigned it.
     */
    final class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Acts only when an edit leaves the box empty, for example deleting the last
            // character. It then posts an empty query and hides the keyboard, so clearing the box
            // resets the search without the button; non-empty edits do nothing here.
            if (searchEditText.length() == 0) {
                Log.e("测试: ", "啊啊啊啊");
                EventBus.getDefault().post(new EventBusEntity(searchEditText.getText().toString()));
                KeyboardUtils.hideSoftKeyboard(LawEnforcementRecordActivity.this);
            }
        }
    }

    //将点击的部件变色
    final void selectTab(int position) {
        // Position 0 turns tab 1 blue with its indicator shown and tab 2 black with its indicator
        // gone; position 1 does the reverse. Any other position leaves both tabs as they were.
        if (position == 0) {
            this.tab1Text.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            this.tab1Indicator.setVisibility(View.VISIBLE);
            this.tab2Text.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
            this.tab2Indicator.setVisibility(View.GONE);
            return;
        }else if (position == 1) {
            this.tab2Text.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            this.tab2Indicator.setVisibility(View.VISIBLE);
            this.tab1Text.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
            this.tab1Indicator.setVisibility(View.GONE);
        }
    }

    //重写点击事件
    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each of the two header cases calls selectTab itself and also
        // moves the pager, so the header updates even when the pager is already on that page.
        switch (view.getId()) {
            case R.id.rl_activity_law_enforcement_record1:
                selectTab(0);
                this.viewPager.setCurrentItem(0);
                break;
            case R.id.rl_activity_law_enforcement_record2:
                selectTab(1);
                this.viewPager.setCurrentItem(1);
                break;
            case R.id.tv_activity_law_enforcement_search:
                // No trim is applied, so text of only spaces counts as a query and is posted; only
                // a truly empty box shows the toast.
                if (this.searchEditText.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_enter_your_search), Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new EventBusEntity(this.searchEditText.getText().toString()));
                    KeyboardUtils.hideSoftKeyboard(this);
                    return;
                }
                break;
            case R.id.iv_activity_law_enforcement_record_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setContentView because it is needed only as a number for
        // MainTabBar.selectTab further down.
        jumpPage = getIntent().getIntExtra("jumpPage", 0);

        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_law_enforcement_record);

        findViewById(R.id.iv_activity_law_enforcement_record_back).setOnClickListener(this);
        findViewById(R.id.rl_activity_law_enforcement_record1).setOnClickListener(this);
        findViewById(R.id.rl_activity_law_enforcement_record2).setOnClickListener(this);

        this.tab1Text = (TextView)findViewById(R.id.tv_activity_law_enforcement_record1);
        this.tab1Indicator = findViewById(R.id.view_activity_law_enforcement_record1);
        this.tab2Text = (TextView)findViewById(R.id.tv_activity_law_enforcement_record2);
        this.tab2Indicator = findViewById(R.id.view_activity_law_enforcement_record2);

        this.viewPager = (ViewPager)findViewById(R.id.vp_activity_law_enforcement_record);
        this.searchEditText = (EditText)findViewById(R.id.et_activity_law_enforcement_record_search);
        this.findViewById(R.id.tv_activity_law_enforcement_search).setOnClickListener(this);
        this.searchEditText.addTextChangedListener(textWatcher);

        // Each bottom-bar tap ends this screen, and its listener posts an index: 0 from
        // HomeTabListener through 3 from MineTabListener.
        MainTabBar.selectTab(this, jumpPage);
        MainTabBar.tab1Container.setOnClickListener(new HomeTabListener(this));
        MainTabBar.tab2Container.setOnClickListener(new JointTabListener(this));
        MainTabBar.tab3Container.setOnClickListener(new StatisticsTabListener(this));
        MainTabBar.tab4Container.setOnClickListener(new MineTabListener(this));

        // Sets the header to match setCurrentItem(0) at the end of this method, since the page
        // listener may not fire for the initial page.
        selectTab(0);
        // The fragments must be in the list before setAdapter, because the adapter's getCount
        // reads mFragments.size().
        mFragments.add(new LawEnforcementRecordFragment());
        mFragments.add(new JointLawEnforcementRecordFragment());
        viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 4 keeps both fragments alive, so switching tabs never
        // destroys and rebuilds either list.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(0);
    }

    /**
     * Is an inner class so it can read the activity's mFragments. getItem returns the prebuilt
     * instance at that position rather than creating a new one.
     */
    final class RecordPagerAdapter extends FragmentPagerAdapter {
        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public final int getCount() {
            return mFragments.size();
        }
    }

    static final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final LawEnforcementRecordActivity activity;

        PageChangeListener(LawEnforcementRecordActivity activity) {
            this.activity = activity;
        }

        //页面切换时同步标签状态
        @Override
        public final void onPageSelected(int position) {
            // Fires after a swipe or a setCurrentItem that changes the page; with two pages,
            // position is only 0 or 1.
            activity.selectTab(position);
        }
    }

    /**
     * Posts index 0 before finish(), so subscribers receive the event while this activity is
     * closing.
     */
    static final class HomeTabListener implements View.OnClickListener {
        final LawEnforcementRecordActivity activity;

        HomeTabListener(LawEnforcementRecordActivity activity) {
            this.activity = activity;
        }

        //重写Bar点击事件
        @Override
        public final void onClick(View view) {
            EventBus.getDefault().post(new EventMainTitleEntity(0));
            activity.finish();
        }
    }

    /**
     * Is the same as HomeTabListener except that it posts index 1.
     */
    static final class JointTabListener implements View.OnClickListener {
        final LawEnforcementRecordActivity activity;

        JointTabListener(LawEnforcementRecordActivity activity) {
            this.activity = activity;
        }

        //重写Bar点击事件
        @Override
        public final void onClick(View view) {
            EventBus.getDefault().post(new EventMainTitleEntity(1));
            activity.finish();
        }
    }

    /**
     * Is the same as HomeTabListener except that it posts index 2.
     */
    static final class StatisticsTabListener implements View.OnClickListener {
        final LawEnforcementRecordActivity activity;

        StatisticsTabListener(LawEnforcementRecordActivity activity) {
            this.activity = activity;
        }

        //重写Bar点击事件
        @Override
        public final void onClick(View view) {
            EventBus.getDefault().post(new EventMainTitleEntity(2));
            activity.finish();
        }
    }

    /**
     * Is the same as HomeTabListener except that it posts index 3.
     */
    static final class MineTabListener implements View.OnClickListener {
        final LawEnforcementRecordActivity activity;

        MineTabListener(LawEnforcementRecordActivity activity) {
            this.activity = activity;
        }

        //重写Bar点击事件
        @Override
        public final void onClick(View view) {
            EventBus.getDefault().post(new EventMainTitleEntity(3));
            activity.finish();
        }
    }
}
