/*
 * Lists joint law enforcement records using the shared record row layout, configured so only the
 * first line is shown. That line's label is set to the enforcement-project string and its value to
 * each record's title. Tapping a row starts JointLawEnforcementDetailsActivity with the record id
 * under "jointId", using the context saved when rows were created. The layout's address line is
 * hidden once per holder, so its views are looked up but never filled.
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.JointLawEnforcementListEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.JointLawEnforcementDetailsActivity;

import java.util.ArrayList;

/*我的执法记录*/
public final class EnforcementRecordAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<JointLawEnforcementListEntity> records;

    private int layoutRes;//布局文件id

    public EnforcementRecordAdapter(ArrayList<JointLawEnforcementListEntity> records) {
        this.records = records;
        // Same layout as ShowRecordAdapter; the holder decides which lines appear.
        layoutRes = R.layout.item_fragment_law_enforcement_record;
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
        return new EnforcementRecordViewHolder(holder);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        EnforcementRecordViewHolder holder = (EnforcementRecordViewHolder)viewHolder;
        // The title goes into the view named for time because the holder relabels that first line
        // as the project line.
        holder.timeView.setText(records.get(i).getEnforcementTitle());
        // Listener is replaced on each bind and calls records.get(i) when clicked, so the list
        // must still contain index i at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, JointLawEnforcementDetailsActivity.class);
                intent.putExtra("jointId",records.get(i).getId());
                context.startActivity(intent);
            }
        });
    }


    public final class EnforcementRecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout timeLayout;
        LinearLayout addressLayout;
        TextView timeLabel;
        TextView addressLabel;
        TextView timeView;
        TextView addressView;

        public EnforcementRecordViewHolder(View itemView) {
            super(itemView);
            timeLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_fragment_law_enforcement_record_time);
            addressLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_fragment_law_enforcement_record_addres);
            timeLabel = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_time_text);
            addressLabel = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_addres_text);
            timeView = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_time);
            addressView = (TextView)itemView.findViewById(R.id.tv_item_fragment_law_enforcement_record_addres);
            // Visibility and label are identical for every row, so they are fixed at holder
            // creation and binding only sets the value.
            timeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            timeLabel.setText(MyApplication.context.getResources().getString(R.string.law_enforcement_project));
        }
    }

}
