/*
 * Turns touches on a RecyclerView into item taps. Events go to a GestureDetectorCompat, whose
 * listener finds the child view under a single tap and hands its ViewHolder to onItemClick.
 * onItemClick does nothing unless a subclass overrides it. onInterceptTouchEvent returns false, so
 * the list still scrolls and its children still receive their touches.
 */
package com.evranix.lawenforcement.Helpter.cache;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    RecyclerView recyclerView;

    public RecyclerItemClickListener(RecyclerView rv) {
       recyclerView=rv;
        gestureDetector=new GestureDetectorCompat(rv.getContext(),new GestureListener());
    }
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                recyclerView.getChildViewHolder(childView);
            }
        }
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemClick(vh);
            }
            // Returns true to mark the tap as consumed. onItemClick is called only when a child
            // lies under the touch point.
            return true;
        }
    }

    /**
     * Empty by default; subclasses override it to react to a tap, using vh to find the tapped
     * item.
     */
    public void onItemClick(RecyclerView.ViewHolder vh){

    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }
}
