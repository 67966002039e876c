package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The avatar choices: pick a picture from the album, or clear the avatar. The caller sets both
 * listeners after show().
 */
public final class PhotoPickDialog extends Dialog {

    private Context context;
    public TextView pickFromGalleryView;
    public TextView clearPhotoView;

    public PhotoPickDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogLayout.column(this, context);
        pickFromGalleryView = new TextView(context);
        pickFromGalleryView.setText("从相册中选取");
        clearPhotoView = new TextView(context);
        clearPhotoView.setText("清除头像");
        root.addView(pickFromGalleryView);
        root.addView(clearPhotoView);
        setContentView(root);
    }
}
