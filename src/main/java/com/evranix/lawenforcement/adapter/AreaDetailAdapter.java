/*
 * Shows AreaEntity pictures with their area names, loading each image from its file path with
 * Glide, and opens a picture screen when a row is tapped. The Context saved in onCreateViewHolder
 * is used both by the Glide request and by the tap handler. This works because RecyclerView always
 * creates a holder before it binds one. The list is held by reference and sent whole to the next
 * screen.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evranix.lawenforcement.Entity.JointLawEntity.AreaEntity;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.BigPicActivity;

import java.util.ArrayList;

public final class AreaDetailAdapter extends RecyclerView.Adapter {
    ArrayList<AreaEntity> pics;
    private int layoutId;
    Context context;

    public AreaDetailAdapter(ArrayList<AreaEntity> pics) {
        this.pics = pics;
        layoutId = R.layout.item_activity_joint_law_detail_area;
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder; every row in this list shares one parent, so the last saved
        // value serves them all.
        context = parent.getContext();
        // 载入自定义view
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AreaDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AreaDetailViewHolder dataHolder = (AreaDetailViewHolder) holder;

        // Glide ties the request to context's lifecycle and loads into picView, replacing any
        // image left from a reused row.
        Glide.with(context).load(pics.get(position).getPicFilePath()).into(dataHolder.picView);
        dataHolder.nameView.setText(pics.get(position).getAreaName());
        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                展示大图
                Intent intent = new Intent(context, BigPicActivity.class);
                // The tapped index goes under the key "postion", spelled so, and the full list
                // goes under "picurlList"; the receiving screen must read the same keys. The list
                // goes as a Serializable extra, so its entries must be serializable for the intent
                // to be delivered.
                intent.putExtra("postion",position);
                intent.putExtra("picurlList",pics);
                context.startActivity(intent);
            }
        });
    }


    public final class AreaDetailViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        TextView nameView;

        public AreaDetailViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_item_activity_joint_law_detail_area_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_joint_law_detail_area_name);
        }
    }
}
