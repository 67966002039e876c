/*
 * Shows the signed-in user's profile page: name and avatar read from preferences, the app version,
 * the current cache size, and rows that each open another screen. onCreateView builds the view,
 * registers the fragment on the default EventBus and routes every row's clicks to onClick, which
 * picks the action by view id. While registered, a posted "user" string makes onEvent reload the
 * name and avatar from the same preference keys. onDestroyView unregisters, so each created view
 * is paired with one registration. Logging out blanks the stored session keys and replaces the
 * host activity with the login screen.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evranix.lawenforcement.CustomView.CircleImageView;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.AnnouncementListActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.LawEnforcementRecordActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MattersActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MyAuthorityActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MyTestActivity;
import com.evranix.lawenforcement.UI.Activity.MainActivity.ShowRecordActivity;
import com.evranix.lawenforcement.UI.Activity.MineActivity.FeedbackActivity;
import com.evranix.lawenforcement.UI.Activity.MineActivity.MineDataActivity;
import com.evranix.lawenforcement.util.AppInfo;
import com.evranix.lawenforcement.util.CacheSizeCalculator;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MineFragment extends Fragment implements View.OnClickListener {
    private LawDatabase userHelper = new LawDatabase();
    private View rootView;

    private TextView nameText;//姓名
    private CircleImageView headImage;//头像
    private TextView versionText;//当前版本号

    private TextView exitText;//退出账号

    /**
     * Set once from the computed cache size at startup and again to a fixed text after the cache
     * is cleared.
     */
    TextView cacheText;//缓存大小
    /**
     * Obtained in onCreateView and reused by the clear-cache dialog, so onClick relies on the view
     * having been created first.
     */
    CacheSizeCalculator cacheManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        // Registering here mirrors the unregister in onDestroyView; EventBus rejects a second
        // registration of the same subscriber, so both calls must stay paired.
        EventBus.getDefault().register(this);
        //头像点击事件
        ((RelativeLayout) rootView.findViewById(R.id.rl_fragment_mine_heard)).setOnClickListener(this);
        //姓名
        nameText = (TextView) rootView.findViewById(R.id.tv_fragment_mine_name);
        //头像
        headImage = (CircleImageView) rootView.findViewById(R.id.iv_fragment_mine_heard);
        //当前版本号
        versionText = (TextView) rootView.findViewById(R.id.tv_fragment_mine_version);
        //展示记录点击事件
        rootView.findViewById(R.id.rl_fragment_mine_show_record).setOnClickListener(this);
        //取证记录点击事件
        rootView.findViewById(R.id.rl_fragment_mine_law_enforcement_record).setOnClickListener(this);
        //公告列表、待办事项、已办事项点击事件
        rootView.findViewById(R.id.rl_fragment_mine_announcement_list).setOnClickListener(this);
        rootView.findViewById(R.id.rl_fragment_mine_to_do_matters).setOnClickListener(this);
        rootView.findViewById(R.id.rl_fragment_mine_have_to_do_matters).setOnClickListener(this);
        //我的授权点击事件
        rootView.findViewById(R.id.rl_fragment_mine_my_authority).setOnClickListener(this);
        //模拟测试点击事件
        rootView.findViewById(R.id.rl_fragment_mine_my_test).setOnClickListener(this);
        //退出登录点击事件
        exitText = (TextView) rootView.findViewById(R.id.tv_fragment_mine_exit);
        exitText.setOnClickListener(this);
        //缓存大小点击事件
        rootView.findViewById(R.id.rl_fragment_mine_cache).setOnClickListener(this);
        cacheText = (TextView) rootView.findViewById(R.id.tv_fragment_mine_cache);
        //意见反馈点击事件
        rootView.findViewById(R.id.rl_activity_mine_feedback).setOnClickListener(this);
        //初始化工具类
        cacheManager = CacheSizeCalculator.getInstance();
        //获得缓存大小
        String cordSize = cacheManager.getCacheSize(getActivity());
        Log.e("111", "cacheSize>>>" + cordSize);
        cacheText.setText(cordSize);
        //获取用户数据
        String userName = PrefsUtil.getString2(getActivity(), "nickname");
        String portrait = PrefsUtil.getString2(getActivity(), "userPic");
        Log.e("setTextString: ", portrait);
        nameText.setText(userName);
        //展示用户头像
        RequestOptions optionsMyPic = new RequestOptions()
                .placeholder(R.mipmap.icon_guohui1)
                .centerCrop();
        // Glide shows the placeholder until the image loads, and also if loading fails, then
        // center-crops the picture to fill the circular view.
        Glide.with(getActivity()).load(portrait).apply(optionsMyPic).into(headImage);
        //设置版本号
        String versionName = AppInfo.getVersionName(getActivity());
        versionText.setText(versionName);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep calling onEvent on a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public final void onEvent(String data) {
        // Any String posted on the default bus reaches this method, but only the exact text "user"
        // triggers a refresh; other strings are ignored.
        if (data.equals("user")) {
            //获取用户数据
            String userName = PrefsUtil.getString2(getActivity(), "nickname");
            String portrait = PrefsUtil.getString2(getActivity(), "userPic");
            // Safe to touch the views here because events arrive only while registered, which is
            // between onCreateView and onDestroyView.
            nameText.setText(userName);
            //展示用户头像
            RequestOptions optionsMyPic = new RequestOptions()
                    .placeholder(R.mipmap.icon_guohui1)
                    .centerCrop();
            Glide.with(getActivity()).load(portrait).apply(optionsMyPic).into(headImage);
        }
    }

    @Override
    public final void onClick(View v) {
        // Each row wired in onCreateView has a case here; a clickable view with no case would do
        // nothing.
        switch (v.getId()) {
            case R.id.rl_fragment_mine_heard://头像点击事件
                startActivity(new Intent(getActivity(), MineDataActivity.class));
                break;
            case R.id.rl_fragment_mine_show_record://展示记录点击事件
                Intent showRecordIntent = new Intent(getActivity(), ShowRecordActivity.class);
                // The record, notice, matters, authority and test screens all receive the same
                // jumpPage value of 3.
                showRecordIntent.putExtra("jumpPage", 3);
                startActivity(showRecordIntent);
                break;
            case R.id.rl_fragment_mine_law_enforcement_record://取证记录点击事件
                Intent enforcementRecordIntent = new Intent(getActivity(), LawEnforcementRecordActivity.class);
                enforcementRecordIntent.putExtra("jumpPage", 3);
                startActivity(enforcementRecordIntent);
                break;
            case R.id.rl_fragment_mine_announcement_list://公告列表点击事件
                Intent announcementIntent = new Intent(getActivity(), AnnouncementListActivity.class);
                announcementIntent.putExtra("jumpPage", 3);
                startActivity(announcementIntent);
                break;
            case R.id.rl_fragment_mine_to_do_matters://待办事项点击事件
            case R.id.rl_fragment_mine_have_to_do_matters://已办事项点击事件
                Intent mattersIntent = new Intent(getActivity(), MattersActivity.class);
                // One screen serves both lists, told apart by "type": tapping the to-do row sends
                // 0, and tapping the done row fails the id check and sends 1.
                mattersIntent.putExtra("type", v.getId() == R.id.rl_fragment_mine_to_do_matters ? 0 : 1);
                mattersIntent.putExtra("jumpPage", 3);
                startActivity(mattersIntent);
                break;
            case R.id.rl_fragment_mine_my_authority://我的授权点击事件
                Intent myauthorityIntent = new Intent(getActivity(), MyAuthorityActivity.class);
                myauthorityIntent.putExtra("jumpPage", 3);
                startActivity(myauthorityIntent);
                break;
            case R.id.rl_fragment_mine_my_test://模拟测试点击事件
                Intent myTestIntent = new Intent(getActivity(), MyTestActivity.class);
                myTestIntent.putExtra("jumpPage", 3);
                startActivity(myTestIntent);
                break;
            case R.id.tv_fragment_mine_exit://退出登录点击事件
                // Keys are overwritten with empty strings rather than removed, so later readers
                // get "" for each of them.
                PrefsUtil.putString(getActivity(), "token", "");
                PrefsUtil.putString(getActivity(), "userId", "");
                PrefsUtil.putString(getActivity(), "nickname", "");
                PrefsUtil.putString(getActivity(), "userPic", "");
                PrefsUtil.putString(getActivity(), "userArea", "");
                PrefsUtil.putString(getActivity(), "regionCode", "");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity keeps the Back button from returning to the
                // logged-in screens after logout.
                getActivity().finish();
                break;
            case R.id.rl_fragment_mine_cache://缓存大小点击事件
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("确定要清理缓存吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clearing happens only when the user confirms; the label is then set to a
                        // fixed "0KB" instead of being measured again with getCacheSize.
                        cacheManager.cleanCache(getActivity());
                        cacheText.setText("0KB");
                    }
                });
                // The empty listener only adds the button; the dialog closes itself and the cache
                // and label stay unchanged.
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
            // Feedback and the avatar row open their screens without a jumpPage extra, unlike the
            // record, notice, matters, authority and test rows.
            case R.id.rl_activity_mine_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
        }
    }
}
