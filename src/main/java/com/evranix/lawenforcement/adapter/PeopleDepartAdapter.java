/*
 * Shows departments as rows of a name plus a check-mark image, one per DepartListEntity.
 * Visibility of the mark follows each entity's isSelect(), and no click handling is set here.
 * Selection changes therefore come from elsewhere and appear after a rebind.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.Entity.JointLawEntity.DishModel;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/*联合执法的部门*/
public final class PeopleDepartAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DepartListEntity> departs;

    private int layoutRes;//布局文件id
    private DishModel dishModel;

    /**
     * DishModel is kept by reference alongside the list, so both reflect changes made by the
     * caller.
     */
    public PeopleDepartAdapter(ArrayList<DepartListEntity> departs, DishModel dishModel) {
        this.departs = departs;
        layoutRes = R.layout.item_activity_people_depart;
        this.dishModel = dishModel;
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
        return new PeopleDepartViewHolder(holder);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        PeopleDepartViewHolder holder = (PeopleDepartViewHolder) viewHolder;
        holder.nameView.setText(departs.get(i).getPartName());
        // The mapping is inverse: isSelect() true hides the mark and false shows it. Both branches
        // run on every bind, so recycled rows never keep a stale mark. GONE also removes the image
        // from the layout space.
        if (departs.get(i).isSelect()) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
    }

    public final class PeopleDepartViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView nameView;
        ImageView checkIcon;

        public PeopleDepartViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_activity_people_depart_layout);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_people_depart_text);
            checkIcon=(ImageView)itemView.findViewById(R.id.tv_item_activity_people_depart_dui);
        }
    }

}
