/*
 * Album-button handler that opens the system image picker under imagePickRequestCode, so
 * onActivityResult uploads the chosen picture and inserts its URL into the editor.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickImageListener implements View.OnClickListener {
    final CreateAnnouncementActivity activity;

    PickImageListener(CreateAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //通过Intent打开相册
        Intent openAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(openAlbum, activity.imagePickRequestCode);
        // Dismisses the activity's current mediaPopup, the one this listener was attached to.
        activity.mediaPopup.dismiss();
    }
}
