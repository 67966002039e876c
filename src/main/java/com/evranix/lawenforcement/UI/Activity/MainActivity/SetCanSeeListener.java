/*
 * Visibility option that marks the notice as visible. It sets canSeeType to 0, swaps the icon and
 * label to the can-see resources, then dismisses the popup it was given. canSeeType is read only
 * when sendAnnouncement posts, so the last choice before sending is the one sent.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;
import android.widget.PopupWindow;

import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;

final class SetCanSeeListener implements View.OnClickListener {
    final CreateAnnouncementActivity activity;
    final PopupWindow window;

    SetCanSeeListener(CreateAnnouncementActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.canSeeType = 0;
        activity.canSeeImage.setImageDrawable(MyApplication.context.getResources().getDrawable(R.mipmap.icon_can_see));
        activity.canSeeText.setText(MyApplication.context.getResources().getString(R.string.who_can_look));
        window.dismiss();
    }
}
