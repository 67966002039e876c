/*
 * Video-button handler that opens the system video picker under videoPickRequestCode, which sends
 * the result to the first-frame preview branch of onActivityResult.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickVideoListener implements View.OnClickListener {
    final CreateAnnouncementActivity activity;

    PickVideoListener(CreateAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //通过Intent打开视频相册
        Intent openAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(openAlbum, activity.videoPickRequestCode);

        // Closes the popup that showed this button; mediaPopup is set before this listener is
        // attached.
        activity.mediaPopup.dismiss();
    }
}
