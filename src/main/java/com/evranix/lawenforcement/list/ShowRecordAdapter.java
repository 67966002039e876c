/*
 * Shows enforcement duty records in the shared record row layout, each row giving a time range and
 * a location from a ShowRecordEntity. Time and address values are strings in which both the empty
 * string and the literal text "null" mean missing, and bind treats the two alike. A missing start
 * or end time turns the time line into a fixed abnormal-exit message. The address falls back from
 * start to end location, or to a location-failed message when neither is present. Row labels and
 * visibility are chosen once per holder from type.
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

/*执法履职记录*/
public final class ShowRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ShowRecordEntity> records;

    private int layoutRes;//布局文件id
    /**
     * Selects the holder's label set. The constructor sets it to 1, so holders created afterwards
     * use the time and address labels unless type is changed first.
     */
    int type;

    public ShowRecordAdapter(ArrayList<ShowRecordEntity> records) {
        this.records = records;
        layoutRes = R.layout.item_fragment_law_enforcement_record;
        type = 1;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        return records.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new ShowRecordViewHolder(holder);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ShowRecordViewHolder holder = (ShowRecordViewHolder)viewHolder;
        // If either time is missing, as "" or "null", the row shows the abnormal-exit text.
        // Otherwise it shows start, 至, then end, so 09:00 and 11:30 give "09:00至11:30". A null
        // string here throws, because equals is called on the value itself.
        if (records.get(i).getShowTime().equals("")||records.get(i).getShowTime().equals("null")||records.get(i).getEndTime().equals("")||records.get(i).getEndTime().equals("null")){
            /*没有时间*/
            holder.timeView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            holder.timeView.setText("非正常退出");
        }else {
            holder.timeView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_blue1));
            holder.timeView.setText(records.get(i).getShowTime()+"至"+records.get(i).getEndTime());
        }

        String showAddress=records.get(i).getShowAdress();
        String endAddress=records.get(i).getEndAddress();
        // Four cases: only the end present shows the end; only the start present shows the start;
        // both present shows the start; neither shows the location-failed text. For example, start
        // "null" with end "Main St" shows "Main St".
        if ((showAddress.equals("")|| showAddress.equals("null"))&&!(endAddress.equals("")|| endAddress.equals("null"))){
            /*显示结束位置*/
            holder.addressView.setText(endAddress);
        }else if ((!(showAddress.equals("")|| showAddress.equals("null")))&&(endAddress.equals("")|| endAddress.equals("null"))){
            /*显示开始位置*/
            holder.addressView.setText(showAddress);
        }else if (!(showAddress.equals("")|| showAddress.equals("null"))&&!(endAddress.equals("")|| endAddress.equals("null"))){
            /*显示开始位置*/
            holder.addressView.setText(showAddress);
        }else {
            holder.addressView.setText("定位失败");
        }
        // Colour is reset on every bind, so a recycled row always shows black address text.
        holder.addressView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_black));
    }


    public final class ShowRecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout timeLayout;
        LinearLayout addressLayout;
        TextView timeLabel;
        TextView addressLabel;
        TextView timeView;
        TextView addressView;

        public ShowRecordViewHolder(View itemView) {
            super(itemView);
            timeLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_fragment_law_enforcement_record_time);
            addressLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_fragment_law_enforcement_record_addres);
            timeLabel = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_time_text);
            addressLabel = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_addres_text);
            timeView = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_time);
            addressView = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_addres);
            // Runs during holder construction, so it sees type as it is when the row is inflated.
            // Type 2 would hide the address line and relabel the first line as project; any other
            // value leaves the layout's defaults.
            if (type==1){
                timeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.VISIBLE);
                timeLabel.setText(MyApplication.context.getResources().getString(R.string.law_enforcement_time));
                addressLabel.setText(MyApplication.context.getResources().getString(R.string.law_enforcement_address));
            }else if (type==2){
                timeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                timeLabel.setText(MyApplication.context.getResources().getString(R.string.law_enforcement_project));
            }
        }
    }


}
