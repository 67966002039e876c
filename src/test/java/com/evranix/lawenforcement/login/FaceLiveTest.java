package com.evranix.lawenforcement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.QrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Face-live check. Nothing in the app opens QrCodeActivity, so the test opens it as the system would.
 * The host has no camera, surface or encoder: the test adds a back and a front camera, plays the system's part of
 * creating the preview surface, and gives the recorded file one frame, since the host's recorder writes none.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLiveTest {

    @Test
    public void fetchesCodeCountsDownRecordsFrontCameraAndTakesOneFrame() throws Exception {
        AppHost.server();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // The front camera's recording profile, which gives the recorder its video size.
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                1 << 20, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        int sessions = AppHost.server().store.table("faceLiveSessions").size();

        QrCodeActivity check = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        SurfaceView preview = check.findViewById(R.id.sfv_activity_qr_code);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        TextView countdown = check.findViewById(R.id.tv_activity_qr_code);
        assertTrue(AppHost.waitFor(() -> countdown.getText().toString().matches("[1-5]"), 5000));
        assertEquals(sessions + 1, AppHost.server().store.table("faceLiveSessions").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, countdown.getVisibility());
        assertTrue(QrCodeActivity.recordFile.exists());

        // The host's retriever answers getFrameAtTime() with the frame kept for time 1.
        ShadowMediaMetadataRetriever.addFrame(QrCodeActivity.recordFile.getAbsolutePath(), 1,
                Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        // The recording stops by itself after its ten seconds (real time: the app counts them on a Timer thread).
        assertTrue(AppHost.waitFor(() -> "停止拍摄".equals(ShadowToast.getTextOfLatestToast()), 12000));
        List<ShadowLog.LogItem> frame = ShadowLog.getLogsForTag("finishActivity: ");
        assertFalse(frame.isEmpty());
        assertTrue(frame.get(frame.size() - 1).msg.length() > 100);
    }
}
