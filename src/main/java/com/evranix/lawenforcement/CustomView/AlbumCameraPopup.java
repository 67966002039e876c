/*
 * A full-screen popup with a dimmed background holds three text buttons for video, album and
 * cancel. Cancel dismisses the popup, and so does releasing a touch above the button container.
 * The video and album buttons are public fields with no listeners attached here, so callers must
 * add them.
 */
package com.evranix.lawenforcement.CustomView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evranix.lawenforcement.R;

public final class AlbumCameraPopup extends PopupWindow {

    /**
     * These are public so callers can attach listeners; only cancelButton gets one in this class.
     */
    public TextView videoButton;
    public TextView albumButton;
    public TextView cancelButton;
    View rootView;

    public AlbumCameraPopup(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popu_album_and_camera, null);
        videoButton = rootView.findViewById(R.id.tv_popu_ablum_and_camers_video);
        albumButton = rootView.findViewById(R.id.tv_popu_album_and_camera_pic);
        cancelButton = rootView.findViewById(R.id.tv_popu_album_and_camera_cancle);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setOutsideTouchable(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only a release above the container's top edge dismisses. For example, with a top
                // of 800, a release at y 300 closes the popup and one at 900 does not.
                int h = rootView.findViewById(R.id.ll_popu_album_and_camera).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if (y < h){
                        dismiss();
                    }
                }
                // Returning true consumes every touch, including ACTION_DOWN, so ACTION_UP is
                // still delivered to this listener.
                return true;
            }
        });

        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // This is partly transparent black, spread over the whole screen because the popup is
        // MATCH_PARENT in both directions.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
    }
}
