/*
 * Full-screen pager over area pictures passed in the intent: it reads a serialized AreaEntity list
 * and a start index, then shows one page per entry, each with the area name and a zoomable image
 * loaded by Glide. The page-change listener keeps picPath pointing at the file of the picture
 * currently shown.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evranix.lawenforcement.CustomView.NoPreloadViewPager;
import com.evranix.lawenforcement.CustomView.ZoomImageView;
import com.evranix.lawenforcement.Entity.JointLawEntity.AreaEntity;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;

import java.util.ArrayList;

/**
 * 大图查看
 */
public class BigPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reassigned in instantiateItem, so it holds the image view of the page most recently
     * inflated, which is not necessarily the visible one.
     */
    private ZoomImageView zoomImageView;
    private NoPreloadViewPager viewPager;

    private ArrayList<AreaEntity> picList;
    private int position;
    /**
     * File path of the picture on screen; stays empty until a start index arrives or a page is
     * selected.
     */
    private String picPath = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_include_activity_title_return:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取最初记录有多少张图片
        picList = (ArrayList<AreaEntity>)getIntent().getSerializableExtra("picurlList");
        // The key must match the one the launching screen uses; -1 is the default when no index
        // was passed.
        position = getIntent().getIntExtra("postion", -1);
        Log.e("保存图片: ", "onCreate::"+position);
        if (position != -1) {
            picPath = picList.get(position).getPicFilePath();
        }
        setContentView(R.layout.activity_big_pic);
        viewPager = findViewById(R.id.vp_activity_big_pic);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_include_activity_title)).setText("执法区域图片");

        viewPager.setAdapter(new PicPagerAdapter());
        // Opens on the picture the user tapped, e.g. position 2 shows the third entry first.
        viewPager.setCurrentItem(position);
        viewPager.setOffscreenPageLimit(picList.size());
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.PageSelectedListener() {
            @Override
            public void onPageSelected(int newPosition) {
                // newPosition indexes picList directly, since the adapter has one page per list
                // entry.
                picPath = picList.get(newPosition).getPicFilePath();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 图片适配器
     *
     */
    final class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the page is attached to the container explicitly below.
            View itemView = LayoutInflater.from(BigPicActivity.this).inflate(R.layout.item_activity_big_pic, null);
            TextView nameTv = itemView.findViewById(R.id.tv_item_activity_big_pic_name);
            zoomImageView = itemView.findViewById(R.id.iv_item_activity_big_pic);
            Log.e("instantiateItem: ", "显示的是哪行图片:"+position );
            nameTv.setText(picList.get(position).getAreaName());
            Glide.with(BigPicActivity.this).load(picList.get(position).getPicFilePath()).into(zoomImageView);

            // The page view itself is returned as the page key, which isViewFromObject then
            // matches by identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Receives the same view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }

}
