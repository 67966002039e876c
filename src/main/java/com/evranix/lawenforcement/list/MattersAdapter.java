/*
 * Lists the user's matters, one MattersEntity per row with its title and closing time, reusing the
 * authority row layout. The type passed to the constructor is fixed for the adapter. Type 0 shows
 * the calendar block holding the closing time, and any other value hides it. Tapping a row starts
 * MattersDetailsActivity with the whole entity under "matterData" and the same type under "type".
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.MainEntity.MattersEntity;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MattersDetailsActivity;

import java.util.ArrayList;

/*我的事项*/
public final class MattersAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<MattersEntity> matters;

    private int layoutRes;//布局文件id
    /**
     * Display mode for every row and forwarded to the detail screen; 0 means the closing-time
     * block is visible.
     */
    int type;

    public MattersAdapter(ArrayList<MattersEntity> matters, int type) {
        this.matters = matters;
        layoutRes = R.layout.item_activity_my_authority;
        this.type = type;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        return matters.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new MattersViewHolder(holder);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        MattersViewHolder holder = (MattersViewHolder)viewHolder;
        // Set on every bind so recycled rows match the mode. For example, type 1 hides the block
        // on all rows, though the closing time is still written into it.
        if (type==0){
            holder.calendarLayout.setVisibility(View.VISIBLE);
        }else {
            holder.calendarLayout.setVisibility(View.GONE);
        }
        holder.titleView.setText(matters.get(i).getTitle());
        holder.closingTimeView.setText(matters.get(i).getClosingTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entity is read at click time from position i, so the list must still hold that
                // index.
                MattersEntity data=matters.get(i);
                Intent intent=new Intent(context, MattersDetailsActivity.class);
                // Passes the entity object itself as an extra, which compiles only because
                // MattersEntity is Serializable or Parcelable.
                intent.putExtra("matterData",data);
                intent.putExtra("type",type);
                context.startActivity(intent);
            }
        });
    }


    public final class MattersViewHolder extends RecyclerView.ViewHolder {
        LinearLayout calendarLayout;
        TextView closingTimeView;
        TextView titleView;

        public MattersViewHolder(View itemView) {
            super(itemView);
            calendarLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_activity_my_authority_calendar);
            closingTimeView = (TextView)itemView.findViewById(R.id.tv_item_activity_my_authority_calendar);
            titleView = (TextView)itemView.findViewById(R.id.tv_item_activity_my_authority);
        }
    }

}
