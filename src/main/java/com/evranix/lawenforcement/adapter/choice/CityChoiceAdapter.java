/*
 * Shows a list of regions as selectable text labels in a RecyclerView. The region whose name
 * equals the selected name is drawn in blue on a highlighted background, and every other region is
 * drawn in black on a plain gray background. The constructor stores the list and the selected
 * name. RecyclerView then calls getItemCount for the row count, onCreateViewHolder to inflate
 * rows, and onBindViewHolder to fill each row by its position. No method here changes the
 * selection after construction.
 */
package com.evranix.lawenforcement.adapter.choice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.StatisticalEntity.CityEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/**
 * @包名: com.evranix.lawenforcement.adapter.choice
 * @类名: CityChoiceAdapter
 * @功能: 统计模块全国架构-省份适配器
 */
public final class CityChoiceAdapter extends RecyclerView.Adapter {
    /**
     * 需要展示的省份实体集合
     */
    private ArrayList<CityEntity> cities;
    /**
     * item所对应的布局
     */
    private int layoutId;
    /**
     * 适配器的上下文类
     */
    private Context context;
    /**
     * 当前已选中的省份
     */
    private String selectedRegion;

    /**
     * 构造方法
     *
     * @param cities         需要展示的省份实体集合
     * @param selectedRegion 当前已选中的省份
     */
    public CityChoiceAdapter(ArrayList<CityEntity> cities, String selectedRegion) {
        // The list is stored by reference, not copied, and getItemCount and onBindViewHolder read
        // it on every call.
        this.cities = cities;
        this.layoutId = R.layout.item_popupwin_choose_stastical;
        // Must not be null, because onBindViewHolder calls equals on it for every row.
        this.selectedRegion = selectedRegion;
    }

    @Override
    public final int getItemCount() {
        // The list given to the constructor must be non-null, or this call throws.
        return cities.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        CityChoiceViewHolder cityChoiceViewHolder = new CityChoiceViewHolder(view);

        return cityChoiceViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x, final int i) {
        CityChoiceViewHolder cityChoiceViewHolder = (CityChoiceViewHolder) x;
        cityChoiceViewHolder.nameText.setText(cities.get(i).getRegionName());
        // Matching is exact string equality on the region name, so entries with duplicate names
        // are all highlighted. Both branches set the color and the background because a recycled
        // holder still carries the styling of its previous row.
        if (selectedRegion.equals(cities.get(i).getRegionName())) {
            //  当前已选中的省份
            cityChoiceViewHolder.nameText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            cityChoiceViewHolder.nameText.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_big_light_dark_sidk_blue4));
        } else {
            //  其他省份
            cityChoiceViewHolder.nameText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
            cityChoiceViewHolder.nameText.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_empty_small_gray5));
        }
    }

    /**
     * 省份列表子项的数据壳子
     */
    public final class CityChoiceViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标签文字
         */
        TextView nameText;

        /**
         * 构造方法
         *
         * @param itemView 子项布局适配
         */
        public CityChoiceViewHolder(View itemView) {
            super(itemView);
            // This view ID must exist in item_popupwin_choose_stastical; the department and people
            // choice adapters use the same layout and ID.
            nameText = (TextView) itemView.findViewById(R.id.tv_item_popupwin_choose_stastical);
        }

    }

}
