/*
 * Sets the look of a four-tab bottom bar. selectTab first looks up each tab's container, icon and
 * label in the given activity's layout and keeps them in static fields. It then gives the chosen
 * tab its selected icon and blue label, and the other three their plain icon and gray label. The
 * lookup runs on every call, so the fields always point at the views of the most recent activity
 * passed in. Tab ids run from 0 to 3.
 */
package com.evranix.lawenforcement.util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;

public final class MainTabBar {

    /**
     * These fields are shared by all callers; they stay null until the first selectTab call and
     * hold the last activity's views afterwards.
     */
    public static LinearLayout tab1Container;
    public static ImageView tab1Icon;
    public static TextView tab1Label;

    public static LinearLayout tab2Container;
    public static ImageView tab2Icon;
    public static TextView tab2Label;

    public static LinearLayout tab3Container;
    public static ImageView tab3Icon;
    public static TextView tab3Label;

    public static LinearLayout tab4Container;
    public static ImageView tab4Icon;
    public static TextView tab4Label;

    // 静态方法：提供外部调用选择tab的入口
    public static void selectTab(BaseActivity activity, int tabId) {

        /**-------------------------底部导航栏 布局初始化------------------------*/
        tab1Container = activity.findViewById(R.id.ll_include_main_title1);
        // findViewById returns null when the layout lacks an id, and the icon or label calls below
        // would then throw. The activity passed in must therefore already show the bottom bar
        // layout.
        tab1Icon = activity.findViewById(R.id.iv_include_main_title1);
        tab1Label = activity.findViewById(R.id.tv_include_main_title1);

        tab2Container = activity.findViewById(R.id.ll_include_main_title2);
        tab2Icon = activity.findViewById(R.id.iv_include_main_title2);
        tab2Label = activity.findViewById(R.id.tv_include_main_title2);

        tab3Container = activity.findViewById(R.id.ll_include_main_title3);
        tab3Icon = activity.findViewById(R.id.iv_include_main_title3);
        tab3Label = activity.findViewById(R.id.tv_include_main_title3);

        tab4Container = activity.findViewById(R.id.ll_include_main_title4);
        tab4Icon = activity.findViewById(R.id.iv_include_main_title4);
        tab4Label = activity.findViewById(R.id.tv_include_main_title4);

        /**----------------------------底部导航栏 点击更换图标事件-------------------------------*/

        if (tabId == 0) {

            // Every branch sets all four tabs, not only the new one, so the result does not depend
            // on which tab was selected before. For example, tabId 2 grays tabs 1, 2 and 4 and
            // highlights tab 3.
            tab1Icon.setImageResource(R.mipmap.home_sele);
            tab1Label.setTextColor(activity.getResources().getColor(R.color.color_blue1));

            tab2Icon.setImageResource(R.mipmap.joint_law_enforcement);
            tab2Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab3Icon.setImageResource(R.mipmap.statistical);
            tab3Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab4Icon.setImageResource(R.mipmap.my);
            tab4Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

        } else if (tabId == 1) {

            // tabId 1 highlights the second tab; the icon names differ only by the _sele suffix
            // between the selected and plain states.
            tab1Icon.setImageResource(R.mipmap.home);
            tab1Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab2Icon.setImageResource(R.mipmap.joint_law_enforcement_sele);
            tab2Label.setTextColor(activity.getResources().getColor(R.color.color_blue1));

            tab3Icon.setImageResource(R.mipmap.statistical);
            tab3Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab4Icon.setImageResource(R.mipmap.my);
            tab4Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

        } else if (tabId == 2) {

            tab1Icon.setImageResource(R.mipmap.home);
            tab1Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab2Icon.setImageResource(R.mipmap.joint_law_enforcement);
            tab2Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab3Icon.setImageResource(R.mipmap.statistical_sele);
            tab3Label.setTextColor(activity.getResources().getColor(R.color.color_blue1));

            tab4Icon.setImageResource(R.mipmap.my);
            tab4Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));


        } else if (tabId == 3) {

            // tabId 3 highlights the fourth tab. A value outside 0 to 3 matches no branch, so the
            // views are still looked up and stored, but icons and colors stay as they were.
            tab1Icon.setImageResource(R.mipmap.home);
            tab1Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab2Icon.setImageResource(R.mipmap.joint_law_enforcement);
            tab2Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab3Icon.setImageResource(R.mipmap.statistical);
            tab3Label.setTextColor(activity.getResources().getColor(R.color.color_gary_2));

            tab4Icon.setImageResource(R.mipmap.my_sele);
            tab4Label.setTextColor(activity.getResources().getColor(R.color.color_blue1));

        }
    }
}
