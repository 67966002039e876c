/*
 * Displays the user's notices, one AnnouncementListEntity per row with title, creation time and a
 * read-count line. Tapping a row opens the detail screen for that notice. The context captured
 * when rows are created is later used by the click listener to start AnnouncementDetailsActivity,
 * passing the notice id under the key "id". RecyclerView creates a row before it can be clicked,
 * so the context is set by then.
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.MainEntity.AnnouncementListEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.AnnouncementDetailsActivity;

import java.util.ArrayList;

/*我的通知*/
public final class AnnouncementListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<AnnouncementListEntity> announcements;

    private int layoutRes;//布局文件id

    public AnnouncementListAdapter(ArrayList<AnnouncementListEntity> announcements) {
        this.announcements = announcements;
        layoutRes = R.layout.item_activity_announcement_list;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        return announcements.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for the click listener; all rows share one parent, so the last captured context
        // serves every row.
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new AnnouncementViewHolder(holder);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        AnnouncementViewHolder holder = (AnnouncementViewHolder)viewHolder;
        holder.titleView.setText(announcements.get(i).getNoticeTitle());
        holder.timeView.setText(announcements.get(i).getCreateTime());
        // Read line is the localized read_number label, a space, then the count, so a count of 12
        // ends in " 12".
        holder.readView.setText(MyApplication.context.getResources().getString(R.string.read_number)+" "+announcements.get(i).getReadCount());
        // A new listener is set on every bind, so a recycled row opens the notice now at its
        // position. It calls announcements.get(i) at click time, so the list must still hold index
        // i then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AnnouncementDetailsActivity.class);
                intent.putExtra("id",announcements.get(i).getId());
                context.startActivity(intent);
            }
        });
    }


    public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView readView;
        TextView stateView;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_item_activity_announcement_list_title);
            timeView = (TextView)itemView.findViewById(R.id.tv_item_activity_announcement_list_time);
            readView = (TextView)itemView.findViewById(R.id.tv_item_activity_announcement_list_read);
            stateView = (TextView)itemView.findViewById(R.id.tv_item_activity_announcement_list_state);
            // The state field is hidden once per holder, so it never appears in this list.
            stateView.setVisibility(View.GONE);
        }
    }

}
