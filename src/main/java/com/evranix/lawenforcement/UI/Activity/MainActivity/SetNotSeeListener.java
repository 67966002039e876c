/*
 * Visibility option that marks the notice as not visible. It sets canSeeType to 1, swaps the icon
 * and label to the not-see resources, then dismisses the popup it was given. canSeeType is read
 * only when sendAnnouncement posts, so the last choice before sending is the one sent.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;
import android.widget.PopupWindow;

import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

final class SetNotSeeListener implements View.OnClickListener {
    final CreateAnnouncementActivity activity;
    final PopupWindow window;

    SetNotSeeListener(CreateAnnouncementActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.canSeeType = 1;
        activity.canSeeImage.setImageDrawable(MyApplication.context.getResources().getDrawable(R.mipmap.icon_not_see));
        activity.canSeeText.setText(MyApplication.context.getResources().getString(R.string.not_who_look));
        window.dismiss();
    }
}
