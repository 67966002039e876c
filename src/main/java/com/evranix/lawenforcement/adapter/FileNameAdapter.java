/*
 * Lists FileNameEntity names using the same row layout as the department checklist, filling only
 * the name text of each row. Each bind turns off recycling for its holder and logs the entry's
 * file path.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

public final class FileNameAdapter extends RecyclerView.Adapter {
    private ArrayList<FileNameEntity> fileNames;
    private int layoutId;
    private Context context;

    public FileNameAdapter(ArrayList<FileNameEntity> fileNames) {
        this.fileNames = fileNames;
        layoutId = R.layout.item_activity_departy_list;
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 载入自定义view
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FileNameCheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FileNameCheckViewHolder dataHolder = (FileNameCheckViewHolder) holder;
        // 禁止复用该条目
        dataHolder.setIsRecyclable(false);
        // The name comes straight from the entity at this position; the list is held by reference,
        // so a change the caller makes shows after the rows are bound again.
        dataHolder.nameView.setText(fileNames.get(position).getFileName());

        Log.e("文件地址: ", fileNames.get(position).getFilePath() );

    }


    public final class FileNameCheckViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;

        public FileNameCheckViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_activity_departy_list);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_departy_list);
        }
    }
}
