package com.evranix.lawenforcement.joint;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;

import org.json.JSONObject;

/** Test helper for the joint-enforcement jobs: the server's joint table and a list's rows. */
final class Joint {

    private Joint() {
    }

    /** Empties the server's joint enforcements. */
    static void clear() throws Exception {
        AppHost.server().store.table("jointLaws").clear();
    }

    /** Keeps one joint enforcement on the server as the save address would, and returns it. */
    static JSONObject kept(String id, String title, String state, String publisher, String depts, String users) throws Exception {
        JSONObject row = new JSONObject().put("id", id).put("createTime", "2024-05-06 08:00:00")
                .put("updateTime", "").put("enforcementCreateTime", "2024-05-06 08:00:00").put("publishUserId", publisher)
                .put("enforcementTitle", title).put("enforcementDeptIds", depts).put("enforcementUserIds", users)
                .put("enforcementStartDate", "2024-05-06").put("enforcementEndDate", "2024-05-20")
                .put("enforcementStartTime", "2024-05-06").put("enforcementEndTime", "2024-05-20")
                .put("enforcementArea", "哈尔滨市-南岗区").put("enforcementAreaPic", "").put("enforcementFile", "")
                .put("enforcementState", state).put("enforcementLeadUnit", "哈尔滨市南岗区市场监督管理局");
        AppHost.server().store.table("jointLaws").add(row);
        return row;
    }

    /** The row view of list item `position` (laid out first; an XRecyclerView's row 0 is its refresh header). */
    static View row(RecyclerView list, int position) {
        if (list instanceof com.jcodecraeer.xrecyclerview.XRecyclerView) {
            position++;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of a list that shows the given text, once it has arrived (scrolled to, laid out). */
    static View find(RecyclerView list, String text) {
        View[] found = new View[1];
        AppHost.waitFor(() -> {
            for (int p = 0; found[0] == null && list.getAdapter() != null && p <= list.getAdapter().getItemCount() + 1; p += 4) {
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (shows(list.getChildAt(i), text)) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        }, 5000);
        if (found[0] == null) {
            throw new AssertionError("no row " + text);
        }
        return found[0];
    }

    /** Taps the row that shows the text, as a finger would (the screens read taps off the list's touches). */
    static void tap(RecyclerView list, String text) {
        View row = find(list, text);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // past the double-tap time, so the next tap is a tap of its own
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Whether the row that shows the text has its box ticked. */
    static boolean ticked(RecyclerView list, String text) {
        return ((CheckBox) find(list, text).findViewById(R.id.cb_item_activity_departy_list)).isChecked();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
