/*
 * Shows a list of departments as selectable text labels in a RecyclerView. The department whose
 * name equals the selected name is drawn in blue on a highlighted background, and every other
 * department is drawn in black on a gray background. The constructor stores the list and the name.
 * RecyclerView then uses getItemCount, onCreateViewHolder and onBindViewHolder to size, inflate
 * and fill the rows. Each holder is marked non-recyclable when it is bound. No method here changes
 * the selection after construction.
 */
package com.evranix.lawenforcement.adapter.choice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.DepartListEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/**
 * @包名: com.evranix.lawenforcement.adapter.choice
 * @类名: DepartChoiceAdapter
 * @功能: 统计模块选择-部门适配器
 */
public final class DepartChoiceAdapter extends RecyclerView.Adapter {
    /**
     * 需要展示的部门实体集合
     */
    private ArrayList<DepartListEntity> departments;
    /**
     * item所对应的布局
     */
    private int layoutId;
    /**
     * 适配器的上下文类
     */
    private Context context;
    /**
     * 当前已选中的部门名称
     */
    private String selectedName;

    /**
     * 构造方法
     *
     * @param departments 需要展示的部门实体集合
     * @param name        当前已选中的部门名称
     */
    public DepartChoiceAdapter(ArrayList<DepartListEntity> departments, String name) {
        // The list is stored by reference, not copied, and every count and bind reads it directly.
        this.departments = departments;
        this.layoutId = R.layout.item_popupwin_choose_stastical;
        // Must not be null, because onBindViewHolder calls equals on it for every row.
        this.selectedName = name;
    }

    @Override
    public final int getItemCount() {
        // The list must be non-null, or this call throws.
        return departments.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        // The layout is inflated against the parent without attaching to it, so RecyclerView can
        // attach the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        DepartChoiceViewHolder departChoiceViewHolder = new DepartChoiceViewHolder(view);

        return departChoiceViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x, final int i) {
        DepartChoiceViewHolder departChoiceViewHolder = (DepartChoiceViewHolder) x;
        // Keeps RecyclerView from returning this holder to its pool for reuse at another position.
        departChoiceViewHolder.setIsRecyclable(false);
        departChoiceViewHolder.nameText.setText(departments.get(i).getPartName());
        // Matching is exact string equality on the department name, so duplicate names are all
        // highlighted. Each branch sets both the color and the background, so neither style
        // carries over from an earlier bind.
        if (selectedName.equals(departments.get(i).getPartName())) {
            //  当前已选中的部门
            departChoiceViewHolder.nameText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            departChoiceViewHolder.nameText.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_big_light_dark_sidk_blue4));
        } else {
            //  其他部门
            departChoiceViewHolder.nameText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
            departChoiceViewHolder.nameText.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_empty_small_gray5));
        }
    }

    /**
     * 部门列表子项的数据壳子
     */
    public final class DepartChoiceViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标签文字
         */
        TextView nameText;

        /**
         * 构造方法
         *
         * @param itemView 子项布局适配
         */
        public DepartChoiceViewHolder(View itemView) {
            super(itemView);
            // The ID is shared with the other choice adapters' layout
            // item_popupwin_choose_stastical.
            nameText = (TextView) itemView.findViewById(R.id.tv_item_popupwin_choose_stastical);
        }

    }

}
