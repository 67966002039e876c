package com.evranix.lawenforcement.Helpter.cache;

import android.support.v4.view.d;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Subclasses override onItemClick to handle taps. A long press triggers no callback.
 */
public class RecyclerItemClickListener implements RecyclerView.m {

    private d gestureDetector;
    RecyclerView recyclerView;

    public RecyclerItemClickListener(RecyclerView rv) {
       recyclerView=rv;
        gestureDetector=new d(rv.getContext(),new GestureListener());
    }
    @Override
    public final boolean a(MotionEvent e) {
        gestureDetector.a(e);
        return false;
    }
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final void onLongPress(MotionEvent e) {
            View childView = recyclerView.a(e.getX(), e.getY());
            if (childView != null) {
                recyclerView.a(childView);
            }
        }
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.a(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.x vh = recyclerView.a(childView);
                onItemClick(vh);
            }
            // Returns true after every single tap up, whether or not a child was found.
            return true;
        }
    }

    /**
     * Does nothing by default. A subclass supplies the tap action.
     */
    public void onItemClick(RecyclerView.x vh){

    }

    @Override
    public final void b(MotionEvent e) {
        gestureDetector.a(e);
    }
}
