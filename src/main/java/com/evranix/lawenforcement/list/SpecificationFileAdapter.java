/*
 * Backs a RecyclerView with a list of strings, creating one row per entry from the
 * item_activity_specification_file layout. The count comes straight from the list size. Each row
 * holder looks up a title view, an address view and a time view once, when the holder is created.
 * The constructor fixes the layout ID, so every row uses the same layout.
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/**
 * @包名: com.evranix.lawenforcement.adapter.list
 * @类名: SpecificationFileAdapter
 * @功能: 执法规范内容适配器
 */
public final class SpecificationFileAdapter extends RecyclerView.Adapter {
    /**
     * 需要展示的执法文件
     */
    private ArrayList<String> files;
    /**
     * item所对应的布局
     */
    private int layoutId;
    /**
     * 适配器的上下文类
     */
    private Context context;

    /**
     * 构造方法
     *
     * @param files 需要展示的执法文件
     */
    public SpecificationFileAdapter(ArrayList<String> files) {
        // The list is stored by reference, not copied; it must be non-null because getItemCount
        // reads its size.
        this.files = files;
        this.layoutId = R.layout.item_activity_specification_file;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows, so no holder is ever created.
        return files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        // The layout is inflated with the parent's layout params but not attached, which leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        SpecificationFileViewHolder specificationFileViewHolder = new SpecificationFileViewHolder(view);

        return specificationFileViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
    }

    /**
     * 执法规范列表子项的数据壳子
     */
    public final class SpecificationFileViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标题文字
         */
        TextView titleText;
        /**
         * 下载地址
         */
        TextView addressText;
        /**
         * 下载时间
         */
        TextView timeText;

        /**
         * 构造方法
         *
         * @param itemView 子项布局适配
         */
        public SpecificationFileViewHolder(View itemView) {
            super(itemView);
            // All three IDs must exist in item_activity_specification_file; findViewById returns
            // null for a missing one.
            titleText = (TextView) itemView.findViewById(R.id.tv_item_activity_specification_file_title);
            addressText = (TextView) itemView.findViewById(R.id.tv_item_activity_specification_file_address);
            timeText = (TextView) itemView.findViewById(R.id.tv_item_activity_specification_file_time);
        }
    }

}
