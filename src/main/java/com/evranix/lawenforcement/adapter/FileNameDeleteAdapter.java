/*
 * Lists FileNameEntity names with a delete icon that removes the entry from the list shared with
 * the caller. The constructor's showDelete flag decides whether the icon appears at all. Each bind
 * turns off recycling for its holder, and a removal rebinds the whole list.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity;
import com.evranix.lawenforcement.R;

import java.util.ArrayList;

public final class FileNameDeleteAdapter extends RecyclerView.Adapter {
    ArrayList<FileNameEntity> files;
    private int layoutId;
    private Context context;
    private boolean showDelete;

    public FileNameDeleteAdapter(ArrayList<FileNameEntity> files, boolean showDelete) {
        this.files = files;
        layoutId = R.layout.item_activity_depart_data;
        // Fixed for the adapter's lifetime, so every row shows or hides the icon alike.
        this.showDelete=showDelete;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 载入自定义view
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FileNameDeleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FileNameDeleteViewHolder dataHolder = (FileNameDeleteViewHolder) holder;

        // 禁止复用该条目
        dataHolder.setIsRecyclable(false);

        dataHolder.nameView.setText(files.get(position).getFileName());

            // The listener below is set either way, but a GONE view takes no taps, so removal is
            // only possible when showDelete is true.
            dataHolder.deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            dataHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the entry by the position captured at bind time and removes it by
                    // object, which takes the first equal element. notifyDataSetChanged rebinds
                    // each row so the captured positions match the shortened list.
                    FileNameEntity fileNameEntity=files.get(position);
                    files.remove(fileNameEntity);
                    notifyDataSetChanged();

                }
            });

    }

    public final class FileNameDeleteViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteView;

        public FileNameDeleteViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_activity_depart_data);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_item_activity_depart_data);
        }
    }
}
