/*
 * Renders the city column of the joint enforcement picker, one row per
 * NewDepartProvincialLevelEntity showing its city name. The highlight is driven by the shared
 * DishModel: on each bind, the row whose position equals getLeftPositionSelected() shows the icon
 * on a white background with blue text. Every other row hides the icon and uses grey with black
 * text. The selected index is read only at bind time, so whoever changes it must also notify the
 * adapter for the highlight to move.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.DishModel;
import com.evranix.lawenforcement.Entity.JointLawEntity.NewDepartProvincialLevelEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/*联合执法的市级*/
public final class CityListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<NewDepartProvincialLevelEntity> cities;

    private int layoutRes;//布局文件id

    /**
     * Shared selection state held by reference, so an index changed elsewhere takes effect on the
     * next bind of each row.
     */
    private DishModel dishModel;
    public CityListAdapter(ArrayList<NewDepartProvincialLevelEntity> cities,DishModel dishModel) {
        this.cities = cities;
        layoutRes = R.layout.item_activity_new_depart_city_list;
        this.dishModel = dishModel;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        return cities.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new CityViewHolder(holder);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        CityViewHolder holder = (CityViewHolder)viewHolder;
        // Both branches set the icon, background and text colour, so a recycled row never keeps
        // the previous row's highlight. For example, with selected index 2, position 2 gets the
        // white and blue look and position 0 the grey and black look.
        if (dishModel.getLeftPositionSelected()==i){
            holder.icon.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundColor(MyApplication.context.getResources().getColor(R.color.color_white));
            holder.nameView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue));
        }else {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.layout.setBackgroundColor(MyApplication.context.getResources().getColor(R.color.color_gary_5));
            holder.nameView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
        }
        // Name is set after the styling and read fresh from the list, so a changed entity shows on
        // rebind.
        holder.nameView.setText(cities.get(i).getCityName());
    }

    /**
     * Caches the three row views, looked up once when the row is inflated, so binding does no id
     * lookups.
     */
    public final class CityViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;
        LinearLayout layout;

        public CityViewHolder(View itemView) {
            super(itemView);
            layout=(LinearLayout)itemView.findViewById(R.id.ll_item_activity_new_depart_city_list_layout);
            icon=(ImageView)itemView.findViewById(R.id.iv_item_activity_new_depart_city_list);
            nameView = (TextView)itemView.findViewById(R.id.tv_item_activity_new_depart_city_list_name);
        }
    }

}
