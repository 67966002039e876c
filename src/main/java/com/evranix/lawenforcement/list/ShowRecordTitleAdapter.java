/*
 * Provides the exam record list: one row per string in items, each inflated from the show-record
 * item layout with three labelled lines for course, time and state. The holder makes all three
 * lines visible and sets their labels from string resources once per row. Binding writes no
 * values, so the item strings only set the row count.
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/*考试记录*/
public final class ShowRecordTitleAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> items;

    private int layoutRes;//布局文件id

    public ShowRecordTitleAdapter(ArrayList<String> items) {
        this.items = items;
        layoutRes = R.layout.item_activity_show_record;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list gives no rows.
        return items.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new ShowRecordTitleViewHolder(holder);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
    }


    public final class ShowRecordTitleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout timeLayout;
        LinearLayout addressLayout;
        LinearLayout stateLayout;
        TextView timeLabel;
        TextView addressLabel;
        TextView stateLabel;
        TextView timeView;
        TextView addressView;
        TextView stateView;

        /**
         * All label work happens here rather than in binding, because it is the same for every row
         * and a recycled holder keeps it.
         */
        public ShowRecordTitleViewHolder(View itemView) {
            super(itemView);
            timeLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_activity_show_record_time);
            addressLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_activity_show_record_addres);
            stateLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_activity_show_record_state);
            timeLabel  = (TextView)itemView.findViewById(R.id.tv_item_activity_show_record_time_text);
            addressLabel  = (TextView)itemView.findViewById(R.id.tv_item_activity_show_record_addres_text);
            stateLabel  = (TextView)itemView.findViewById(R.id.tv_item_activity_show_record_state_text);
            timeView  = (TextView)itemView.findViewById(R.id.tv_item_activity_show_record_time);
            addressView  = (TextView)itemView.findViewById(R.id.tv_item_activity_show_record_addres);
            stateView  = (TextView)itemView.findViewById(R.id.tv_item_activity_show_record_state);
            // All three lines are forced visible regardless of the layout's own defaults.
            timeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            // View names and labels differ: the time-named label shows the course, and the
            // address-named label shows the exam time.
            timeLabel.setText(MyApplication.context.getResources().getString(R.string.exam_course_symbol));
            addressLabel.setText(MyApplication.context.getResources().getString(R.string.exam_time_symbol));
            stateLabel.setText(MyApplication.context.getResources().getString(R.string.exam_state_symbol));
        }
    }

}
