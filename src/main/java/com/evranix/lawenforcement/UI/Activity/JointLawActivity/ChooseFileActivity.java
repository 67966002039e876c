/*
 * Document picker: queries MediaStore for external files whose path ends in .doc, .pdf or .docx,
 * lists them newest first, and lets the user toggle rows by tapping. selectedIndices keeps the
 * ticked positions in tap order. The confirm button joins those entries' paths with commas and
 * posts the string on the default EventBus for whichever subscriber is waiting, then closes the
 * screen.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evranix.lawenforcement.Entity.JointLawEntity.FileNameEntity;
import com.evranix.lawenforcement.Helpter.cache.RecyclerItemClickListener;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.adapter.FileNameAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择文件
 */
public class ChooseFileActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Adapter's backing list in display order; adapter positions index straight into it.
     */
    ArrayList<FileNameEntity> fileList;
    /**
     * Positions in the order they were ticked; a position is added on check and removed on
     * uncheck, so it appears once while its row is checked.
     */
    ArrayList<Integer> selectedIndices = new ArrayList<>();
    /**
     * Built only while confirming and reset right after posting.
     */
    String selectedPaths = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_include_activity_title_return: //取消
                finish();
                break;
            case R.id.tv_include_activity_title_sure: //确定
                // The last selected entry gets no trailing comma, e.g. indices [2, 0] yield
                // "pathOf2,pathOf0"; with nothing selected an empty string is posted.
                for (int i = 0; i < selectedIndices.size(); i++) {
                    Integer index = selectedIndices.get(i);
                    FileNameEntity fileNameEntity = fileList.get(index);
                    if (i < selectedIndices.size() - 1) {
                        selectedPaths += fileNameEntity.getFilePath() + ",";
                    } else {
                        selectedPaths += fileNameEntity.getFilePath();
                    }
                }

                EventBus.getDefault().post(selectedPaths);
                // Clearing both keeps a later confirm from appending to the previous result.
                selectedPaths = "";
                selectedIndices.clear();
                finish();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_file);
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_include_activity_title)).setText(MyApplication.context.getResources().getString(R.string.choose_the_file));
        recyclerView = findViewById(R.id.rv_activity_choose_file);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView sureTv = findViewById(R.id.tv_include_activity_title_sure);
        sureTv.setOnClickListener(this);
        sureTv.setVisibility(View.VISIBLE);

        String[] mSuffix = new String[]{".doc", ".pdf", ".docx"};

        fileList = new ArrayList<>();

        Uri fileUri = MediaStore.Files.getContentUri("external");

        //要查询的字段
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE
        };

        //模糊查询的条件
        String selection = "";
        // For the three suffixes this builds "_data LIKE '%.doc' OR _data LIKE '%.pdf' OR _data
        // LIKE '%.docx'"; with % only at the front, a path matches only when it ends with a
        // suffix.
        for (int i = 0; i < mSuffix.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + MediaStore.Files.FileColumns.DATA + " LIKE '%" + mSuffix[i] + "'";
        }

        // Rows come back sorted by modification date ascending, so walking from the end gives
        // newest first.
        Cursor cursor = getContentResolver().query(fileUri, projection, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED);

        if (cursor != null) {

            // moveToLast returns false on an empty result, leaving the list empty.
            if (cursor.moveToLast()) {
                do {
                    String tempName = cursor.getString(0);
                    // Keeps the text after the last slash as the display name; a path with no
                    // slash gives lastIndexOf -1 and so keeps the whole string.
                    String substring = tempName.substring(tempName.lastIndexOf("/") + 1, tempName.length());
                    FileNameEntity fileNameEntity = new FileNameEntity(substring, tempName, false);
                    fileList.add(fileNameEntity);
                    Log.e("tag", substring);
                } while (cursor.moveToPrevious());
            }

            cursor.close();

        }

        FileNameAdapter fileNameAdapter = new FileNameAdapter(fileList);
        recyclerView.setAdapter(fileNameAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                super.onItemClick(holder);
                // Adapter position equals the index in fileList, since the adapter was built from
                // that list.
                int position = holder.getAdapterPosition();
                Log.e("onItemClick: ", "位置:" + position);
                View childView = holder.itemView;
                CheckBox itemCheckBox = childView.findViewById(R.id.cb_item_activity_departy_list);
                // The row's checkbox decides the direction of the toggle; the entity's isSelect
                // flag is updated to match it.
                if (!itemCheckBox.isChecked()) {
                    itemCheckBox.setChecked(true);
                    fileList.get(position).isSelect = true;
                    selectedIndices.add(position);
                } else {
                    if (itemCheckBox.isChecked()) {
                        itemCheckBox.setChecked(false);
                        fileList.get(position).isSelect = false;
                        // Finding the slot with lastIndexOf and removing by that slot avoids
                        // remove(int) treating the position number itself as a list index.
                        int indexOfIndice = selectedIndices.lastIndexOf(position);
                        selectedIndices.remove(indexOfIndice);
                    }

                }
            }
        });
    }
}
