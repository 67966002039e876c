/*
 * Lists people for multi-select, filled from each PeopleEntity's nickname and isSelect(). It
 * reuses the department list row layout along with its check box and text ids. It only reflects
 * state held in the entities, so selection changes must be written to the entities and followed by
 * a rebind.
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

import com.evranix.lawenforcement.Entity.JointLawEntity.PeopleEntity;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/*联合执法的用户*/
public final class PeopleListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<PeopleEntity> people;

    private int layoutRes;//布局文件id

    public PeopleListAdapter(ArrayList<PeopleEntity> people) {
        this.people = people;
        // Same layout as the department list, which is why the holder below looks up the
        // department view ids.
        layoutRes = R.layout.item_activity_departy_list;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        return people.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new PeopleViewHolder(holder);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, final int i) {
        PeopleViewHolder holder = (PeopleViewHolder)viewHolder;
        // Non-recyclable holder keeps each row's check box from being reused for another person
        // while scrolling.
        holder.setIsRecyclable(false);
        holder.nameView.setText(people.get(i).getNickname());
            holder.checkBox.setChecked(people.get(i).isSelect());
            // Logs selection and position at error level on every bind.
            Log.e("状态选择: ", "adapter:"+people.get(i).isSelect()+"***位置:"+i );
    }

    public final class PeopleViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView nameView;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox)itemView.findViewById(R.id.cb_item_activity_departy_list);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_departy_list);
        }

    }

}
