/*
 * Lists departments for multi-select, one DepartListEntity per row with its name and a check box.
 * The check state is copied from the entity's isSelect() on each bind. This adapter installs no
 * listener, so toggling and storing the selection happen outside it, and the list must be rebound
 * to show the changes.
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

/*联合执法的部门多选*/
public final class DepartListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DepartListEntity> departs;

    private int layoutRes;//布局文件id

    public DepartListAdapter(ArrayList<DepartListEntity> departs) {
        this.departs = departs;
        layoutRes = R.layout.item_activity_departy_list;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        return departs.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new DepartViewHolder(holder);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, final int i) {
        final DepartViewHolder holder = (DepartViewHolder)viewHolder;
        // Marks the holder non-recyclable, so RecyclerView does not hand this row's view to
        // another position. The check box state therefore cannot carry over between rows, at the
        // cost of inflating new views while scrolling.
        holder.setIsRecyclable(false);
        holder.nameView.setText(departs.get(i).getPartName());
        // Logs the department number and its selection flag at error level on every bind.
        Log.e("包含: ", departs.get(i).getPartNum()+"*****"+departs.get(i).isSelect());
        // Checked state always mirrors the entity; a user tick that was not written back to the
        // entity is lost on the next bind.
        holder.checkBox.setChecked(departs.get(i).isSelect());
    }

    public final class DepartViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView nameView;

        public DepartViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox)itemView.findViewById(R.id.cb_item_activity_departy_list);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_departy_list);
        }

    }
}
