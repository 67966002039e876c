/*
 * Lists on-site presentation records in a RecyclerView, one row per record with a time line and an
 * address line. Each holder finds its six views once, makes both lines visible and fills in their
 * fixed label texts. onBindViewHolder then sets only the two value fields from the record at that
 * position. A record with no usable address shows a fixed fallback text in place of the address.
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.MainEntity.ShowRecordEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/**
 * @包名: com.evranix.lawenforcement.adapter.list
 * @类名: ShowRecordAdapter2
 * @功能: 现场出示记录内容适配器
 */
public final class ShowRecordAdapter2 extends RecyclerView.Adapter {
    /**
     * 需要展示的现场出示记录
     */
    private ArrayList<ShowRecordEntity> records;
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
     * @param records 需要展示的现场出示记录
     */
    public ShowRecordAdapter2(ArrayList<ShowRecordEntity> records) {
        // The list is stored by reference, not copied, and read on every count and bind; it must
        // be non-null.
        this.records = records;
        // This layout must contain all six view IDs that the holder looks up.
        this.layoutId = R.layout.item_activity_show_record;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows, so no holder is created or bound.
        return records.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        // Inflated against the parent without attaching, so RecyclerView can attach the row
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        ShowRecordViewHolder showRecordViewHolder = new ShowRecordViewHolder(view);
        return showRecordViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
        // The time is shown exactly as the record gives it. The address is replaced by the fixed
        // text 定位失败 ("location failed") when it is null, empty, or the literal four-letter text
        // "null"; for example, an address of "null" shows the fallback text. The address color is
        // set to black on every bind, so a recycled row never keeps a color from elsewhere.
        final ShowRecordViewHolder showRecordViewHolder = (ShowRecordViewHolder) x;
        //  赋值 --> 时间
        showRecordViewHolder.timeText.setText(records.get(i).getShowTime());
        //  赋值 --> 地点
        if (records.get(i).getShowAdress() == null || records.get(i).getShowAdress().equals("") || records.get(i).getShowAdress().equals("null"))
            showRecordViewHolder.addressText.setText("定位失败");
        else
            showRecordViewHolder.addressText.setText(records.get(i).getShowAdress());
        //  地点文字颜色
        showRecordViewHolder.addressText.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
    }

    /**
     * 现场出示记录列表子项的数据壳子
     */
    public final class ShowRecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * 出示时间布局
         */
        LinearLayout timeLayout;
        /**
         * 出示地点布局
         */
        LinearLayout addressLayout;
        /**
         * 出示时间标签
         */
        TextView timeLabel;
        /**
         * 出示地点标签
         */
        TextView addressLabel;
        /**
         * 出示时间内容
         */
        TextView timeText;
        /**
         * 出示地点内容
         */
        TextView addressText;

        /**
         * 构造方法
         *
         * @param itemView 子项布局适配
         */
        public ShowRecordViewHolder(View itemView) {
            // Each findViewById must find its ID in item_activity_show_record, or the casts and
            // setter calls below fail on null.
            super(itemView);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_activity_show_record_time);
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_activity_show_record_addres);
            timeLabel = (TextView) itemView.findViewById(R.id.tv_item_activity_show_record_time_text);
            addressLabel = (TextView) itemView.findViewById(R.id.tv_item_activity_show_record_addres_text);
            timeText = (TextView) itemView.findViewById(R.id.tv_item_activity_show_record_time);
            addressText = (TextView) itemView.findViewById(R.id.tv_item_activity_show_record_addres);

            // These settings are the same for every record, so they are done once when the holder
            // is created rather than on each bind.
            timeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            // The label strings are read through the application-wide context rather than the
            // row's own context.
            timeLabel.setText(MyApplication.context.getResources().getString(R.string.show_time_symbol));
            addressLabel.setText(MyApplication.context.getResources().getString(R.string.show_address_symbol));
        }
    }

}
