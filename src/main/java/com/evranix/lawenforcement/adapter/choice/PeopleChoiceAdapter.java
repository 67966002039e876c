/*
 * Shows a list of people as selectable labels in a RecyclerView, one row per person showing the
 * nickname. The row whose nickname equals the selected name gets blue text on a highlighted
 * background, and every other row gets black text on a gray background. The constructor stores the
 * list and the selected name. RecyclerView then sizes the list with getItemCount, inflates rows in
 * onCreateViewHolder and fills them by position in onBindViewHolder. Holders are marked
 * non-recyclable as they are bound.
 */
package com.evranix.lawenforcement.adapter.choice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.PeopleEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/**
 * @包名: com.evranix.lawenforcement.adapter.choice
 * @类名: PeopleChoiceAdapter
 * @功能: 统计模块选择-人员适配器
 */
public final class PeopleChoiceAdapter extends RecyclerView.Adapter {
    /**
     * 需要展示的人员实体集合
     */
    private ArrayList<PeopleEntity> people;
    /**
     * item所对应的布局
     */
    private int layoutId;
    /**
     * 适配器的上下文类
     */
    private Context context;
    /**
     * 当前已选中的人员昵称
     */
    private String selectedName;

    /**
     * 构造方法
     *
     * @param people 需要展示的人员实体集合
     * @param name   当前已选中的人员昵称
     */
    public PeopleChoiceAdapter(ArrayList<PeopleEntity> people, String name) {
        // The list is stored by reference, not copied; the adapter reads the caller's list
        // directly.
        this.people = people;
        this.layoutId = R.layout.item_popupwin_choose_stastical;
        // Must not be null, because onBindViewHolder calls equals on it for each row.
        this.selectedName = name;
    }

    @Override
    public final int getItemCount() {
        // The list must be non-null, or this call throws.
        return people.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        // The layout is inflated with the parent for its layout params, but is not attached, which
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        PeopleChoiceViewHolder peopleChoiceViewHolder = new PeopleChoiceViewHolder(view);

        return peopleChoiceViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x, final int i) {
        PeopleChoiceViewHolder peopleChoiceViewHolder = (PeopleChoiceViewHolder) x;
        // Keeps RecyclerView from pooling this holder for reuse at another position.
        peopleChoiceViewHolder.setIsRecyclable(false);
        peopleChoiceViewHolder.nameText.setText(people.get(i).getNickname());
        // The nickname is compared by exact string equality, so two people with the same nickname
        // are both highlighted. Each branch sets both the text color and the background.
        if (selectedName.equals(people.get(i).getNickname())) {
            //  当前已选中的人员
            peopleChoiceViewHolder.nameText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            peopleChoiceViewHolder.nameText.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_big_light_dark_sidk_blue4));
        } else {
            //  其他人员
            peopleChoiceViewHolder.nameText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
            peopleChoiceViewHolder.nameText.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_empty_small_gray5));
        }
    }

    /**
     * 人员列表子项的数据壳子
     */
    public final class PeopleChoiceViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标签文字
         */
        TextView nameText;

        /**
         * 构造方法
         *
         * @param itemView 子项布局适配
         */
        public PeopleChoiceViewHolder(View itemView) {
            super(itemView);
            // The ID must exist in item_popupwin_choose_stastical, the layout shared with the
            // other choice adapters.
            nameText = (TextView) itemView.findViewById(R.id.tv_item_popupwin_choose_stastical);
        }

    }

}
