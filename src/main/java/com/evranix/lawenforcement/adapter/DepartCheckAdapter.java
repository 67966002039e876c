/*
 * Shows DepartListEntity names beside checkboxes whose checked state mirrors each entity's
 * isSelect flag. The adapter sets no listener on the box, so the shown state changes only when the
 * entity's flag changes and the rows are bound again. onCreateViewHolder inflates the row, and
 * onBindViewHolder copies the name and the flag into it.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

public final class DepartCheckAdapter extends RecyclerView.Adapter {
    private ArrayList<DepartListEntity> departs;
    private int layoutId;
    private Context context;

    public DepartCheckAdapter(ArrayList<DepartListEntity> departs) {
        this.departs = departs;
        layoutId = R.layout.item_activity_departy_list;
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
        return new DepartCheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DepartCheckViewHolder dataHolder = (DepartCheckViewHolder) holder;

        // 禁止复用该条目
        dataHolder.setIsRecyclable(false);
        dataHolder.nameView.setText(departs.get(position).getPartName());
        // Logs each bound part number together with its selection flag.
        Log.e("包含: ", departs.get(position).getPartNum() + "*****" + departs.get(position).isSelect());
        // setChecked runs on every bind, with true or false, so the box always matches the flag
        // instead of the layout's default.
        dataHolder.checkBox.setChecked(departs.get(position).isSelect());
    }


    public final class DepartCheckViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;

        public DepartCheckViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_activity_departy_list);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_departy_list);
        }
    }
}
