/*
 * Lists DepartListEntity names with a delete icon on each row. Tapping the icon announces the
 * removal on the default EventBus and then drops the entry from the list the adapter shares with
 * its caller. Each bind turns off recycling for its holder, so rows are not reused across
 * positions.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.EventDepartDeleEntity;
import com.evranix.lawenforcement.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class DepartAdapter extends RecyclerView.Adapter {
    ArrayList<DepartListEntity> departs;
    private int layoutId;
    private Context context;

    public DepartAdapter(ArrayList<DepartListEntity> departs) {
        this.departs = departs;
        layoutId = R.layout.item_activity_depart_data;
    }

    @Override
    public int getItemCount() {
        return departs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 载入自定义view
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DepartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DepartViewHolder dataHolder = (DepartViewHolder) holder;

        // 禁止复用该条目
        dataHolder.setIsRecyclable(false);

        dataHolder.nameView.setText(departs.get(position).getPartName());
        dataHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before the removal, so it reads the part number while the entry is still
                // at this position. With the removal first, get(position) would return the next
                // entry, or throw when the last one was tapped.
                EventBus.getDefault().post(new EventDepartDeleEntity(departs.get(position).getPartNum()));
                DepartListEntity entity = departs.get(position);
                // Removes by object, so the first equal entry goes. notifyDataSetChanged then
                // rebinds all rows so their listeners hold current positions.
                departs.remove(entity);
                notifyDataSetChanged();

            }
        });
    }


    public final class DepartViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteView;

        public DepartViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_depart_data);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_item_activity_depart_data);
        }
    }
}
