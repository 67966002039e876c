package com.evranix.lawenforcement.CustomView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The big-picture pager. Its page listener only reports the newly selected page.
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * Told the position of each newly selected page.
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final PageSelectedListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }
}
