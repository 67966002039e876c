/*
 * Shows one city name per NewDepartProvincialLevelEntity and colors the name blue on the row whose
 * index equals dishModel.getLeftPositionSelected(). The DishModel is held by reference and shared
 * with the caller, so changing the highlight means updating that model and having the rows bound
 * again. The rows reuse a layout with a checkbox, which this list hides while showing the divider.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.DishModel;
import com.evranix.lawenforcement.Entity.JointLawEntity.NewDepartProvincialLevelEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

public final class NewDepartAreaAdapter extends RecyclerView.Adapter {
    private ArrayList<NewDepartProvincialLevelEntity> areas;
    private int layoutId;
    private Context context;
    /**
     * Read on every bind; the adapter itself never writes to it.
     */
    private DishModel dishModel;

    public NewDepartAreaAdapter(ArrayList<NewDepartProvincialLevelEntity> areas, DishModel dishModel) {
        this.areas = areas;
        layoutId = R.layout.item_activity_new_depart_area_list;
        this.dishModel = dishModel;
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
        return new NewDepartAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NewDepartAreaViewHolder dataHolder = (NewDepartAreaViewHolder) holder;
        // Both visibilities are set on every bind, so a reused holder always looks the same.
        dataHolder.checkBox.setVisibility(View.GONE);
        dataHolder.divider.setVisibility(View.VISIBLE);
        // Both branches set a color, so a recycled holder that was blue turns black when it is
        // bound to another row. For example, with selection 2, row 2 is blue and rows 0, 1 and 3
        // are black. A selection index outside 0..size-1 leaves every row black.
        if (dishModel.getLeftPositionSelected() == position) {
            dataHolder.nameView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue));
        } else {
            dataHolder.nameView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
        }
        dataHolder.nameView.setText(areas.get(position).getCityName());
    }


    public final class NewDepartAreaViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;
        View divider;

        public NewDepartAreaViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_new_depart_area_list);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_activity_new_depart_area_list);
            divider = (View) itemView.findViewById(R.id.view_item_activity_new_depart_area_list);
        }
    }
}
