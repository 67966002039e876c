/*
 * Shows a list of AreaEntity names in RecyclerView rows, each with an icon that removes its entry
 * from the list passed in. The adapter keeps that list by reference, so a removal here also
 * shortens the caller's list, and getItemCount follows it. onCreateViewHolder inflates the row and
 * saves its Context, and onBindViewHolder fills in the name and wires the remove icon.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.AreaEntity;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

public final class AreaAdapter extends RecyclerView.Adapter {
    ArrayList<AreaEntity> areas;
    private int layoutId;
    private Context context;
    /**
     * Set to true by the constructor; when false, the bind hides the remove icon instead of wiring
     * it.
     */
    private boolean showDelete;

    public AreaAdapter(ArrayList<AreaEntity> areas) {
        this.areas = areas;
        layoutId = R.layout.item_activity_depart_data;
        showDelete=true;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 载入自定义view
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AreaViewHolder dataHolder = (AreaViewHolder) holder;
        // 禁止复用该条目
        dataHolder.setIsRecyclable(false);

        // Each bind turns off recycling for its holder, so a row view is not handed to another
        // position while it is attached.
        dataHolder.nameView.setText(areas.get(position).getAreaName());
        if (showDelete) {
            dataHolder.imageView.setVisibility(View.VISIBLE);
            dataHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured when the row was bound.
                    // ArrayList.remove(Object) drops the first element equal to it, so with
                    // duplicates the earliest equal one goes. notifyDataSetChanged then binds
                    // every row again, so each listener picks up its row's new position.
                    AreaEntity areaEntity=areas.get(position);
                    areas.remove(areaEntity);
                    notifyDataSetChanged();
                    Log.e("测试哈哈哈: ",""+areas.size());

                }
            });
        }else {
            dataHolder.imageView.setVisibility(View.GONE);
        }

    }


    public final class AreaViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_depart_data);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_activity_depart_data);
        }
    }
}
