/*
 * Records a front-camera video clip after a server request succeeds. onCreate looks up camera ids,
 * attaches a surface callback that opens the front camera into the preview, and posts to the
 * check-code endpoint. A JSON reply with code "000" starts a five-second countdown, and when it
 * ends a MediaRecorder takes over the unlocked camera and writes an MP4 under external storage. A
 * Timer counts seconds on a background thread and, at the limit, sends a message that
 * messageHandler handles on the main thread: it stops and releases the recorder and pulls a frame
 * out of the file. onDestroy cancels the countdown and pending messages and frees the recorder and
 * camera.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.BitmapUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class QrCodeActivity extends AppCompatActivity implements MediaRecorder.OnErrorListener, View.OnClickListener {
    private int cameraCount = 0;
    private int frontCameraId;
    private int backCameraId;
    SurfaceHolder surfaceHolder;
    Camera camera;

    MediaRecorder mediaRecorder;
    private TextView countdownTextView;//二维码中央文字提示
    private TextView hintTextView;
    private SurfaceView surfaceView;

    Bitmap lastFrame;
    int maxRecordSeconds;
    /**
     * Set in the countdown's onFinish; the Timer task calls it from the Timer thread, so it only
     * posts a message rather than touching the recorder or views.
     */
    QrCodeActivity.RecordTimeListener recordTimeListener;
    /**
     * Static, so the path of the latest recording can be reached without this instance; each
     * recording replaces it with a new temp file.
     */
    public static File recordFile;
    Timer recordTimer;
    /**
     * Set true in initCameraInfo; surfaceCreated opens the camera only when it is true, while
     * onFinish opens it only when it is false.
     */
    boolean cameraReady;
    int elapsedSeconds;
    int screenHeight, screenWidth;
    /**
     * Picks the orientation hint in onFinish: the front sensor's own orientation when true, 270
     * otherwise.
     */
    boolean portrait = true;

    /**
     * Counts down 5 s in 1 s steps before recording starts; it is started only from a successful
     * server reply in onCreate.
     */
    CountDownTimer countdownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds rounded down; for example, a tick with 4,995 ms
            // left shows "4".
            countdownTextView.setText(millisUntilFinished / 1000 + "");
            Log.e("hehehe ", millisUntilFinished + " ");
        }

        @Override
        public final void onFinish() {
            countdownTextView.setVisibility(View.GONE);
            final QrCodeActivity self = QrCodeActivity.this;
            // Replaced for each recording; it runs on the Timer thread, so it hands the stop to
            // messageHandler as message 1000.
            self.recordTimeListener = new QrCodeActivity.RecordTimeListener() {
                @Override
                public void onTimeReached() {
                    QrCodeActivity.this.messageHandler.sendEmptyMessage(1000);
                }
            };
            // If these directories can't be made, createTempFile below throws and onFinish returns
            // without recording.
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "ATOMImg" + "/" + "video" + "/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // createTempFile puts generated characters between prefix and suffix, so each run
                // writes a new file of the form recording<digits>.mp4.
                recordFile = File.createTempFile("recording", ".mp4", dir);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            try {
                if (!self.cameraReady) {
                    self.openCamera();
                }
                self.mediaRecorder = new MediaRecorder();
                self.mediaRecorder.reset();
                if (self.camera != null) {
                    // The camera was unlocked at the end of openCamera, which is what lets the
                    // recorder take it over here.
                    self.mediaRecorder.setCamera(self.camera);
                }
                self.mediaRecorder.setOnErrorListener(self);
                self.mediaRecorder.setPreviewDisplay(self.surfaceHolder.getSurface());

                // MediaRecorder needs this order: sources, then output format, then encoders and
                // video size, then output file and prepare; calls out of order throw
                // IllegalStateException.
                self.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                self.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                self.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                self.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // The frame size comes from the front camera's QUALITY_HIGH profile, so it matches
                // what that camera reports for that quality.
                CamcorderProfile profile = CamcorderProfile.get(self.frontCameraId, CamcorderProfile.QUALITY_HIGH);
                self.mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                // 1024 * 1024 = 1,048,576 bits per second, about 1 Mbit/s.
                self.mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
                if (self.portrait) {
                    // The front sensor's mounting orientation, so players show the clip upright.
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(self.frontCameraId, cameraInfo);
                    self.mediaRecorder.setOrientationHint(cameraInfo.orientation);
                } else {
                    self.mediaRecorder.setOrientationHint(270);
                }
                self.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                self.mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
                // An IOException from prepare or openCamera is caught at the bottom, which skips
                // start and the Timer.
                self.mediaRecorder.prepare();
                try {
                    // A failed start releases the recorder and returns before the Timer is
                    // created, so no time-limit message is ever sent.
                    self.mediaRecorder.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    self.stopAndReleaseRecorder();
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    self.stopAndReleaseRecorder();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    self.stopAndReleaseRecorder();
                    return;
                }
                // Reset so a new recording counts from zero.
                self.elapsedSeconds = 0;
                self.recordTimer = new Timer();
                // Runs on the Timer thread after a 1 s initial delay, so elapsedSeconds reaches 1
                // after one second. With maxRecordSeconds at 10, the limit is hit about 10 s after
                // start. The == test fires once, and the timer keeps ticking until stopRecording
                // cancels it.
                self.recordTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        self.elapsedSeconds++;
                        if (self.elapsedSeconds == self.maxRecordSeconds
                                && self.recordTimeListener != null) {
                            self.recordTimeListener.onTimeReached();
                        }
                    }
                }, 1000, 1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created on the main thread, so messages sent from the Timer thread are handled on the UI
     * thread, where toasts and recorder teardown run.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // Every message, including unknown codes, stops the timer and recorder first.
            QrCodeActivity.this.stopRecording();
            switch (message.what) {
                case 1000:
                    QrCodeActivity.this.stopAndReleaseRecorder();
                    Bitmap bitmap = null;
                    if (recordFile != null) {
                        // extractVideoFrame gives null when the file can't be read or has no
                        // frame.
                        bitmap = extractVideoFrame(recordFile.toString());
                    }

                    Log.e("finishActivity: ", BitmapUtil.toBase64(bitmap));
                    break;

                case 1001:
                    Toast.makeText(QrCodeActivity.this, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                    break;

                default:
            }
        }
    };


    /**
     * When several cameras share a facing, the last index wins, and an id stays 0 if no camera of
     * that facing is found; with the back camera at 0 and the front at 1, frontCameraId becomes 1.
     */
    private void initCameraInfo() {
        this.cameraReady = true;
        // The limit in seconds that the Timer task compares elapsedSeconds against.
        this.maxRecordSeconds = 10;
        Camera.CameraInfo info = new Camera.CameraInfo();
        this.cameraCount = Camera.getNumberOfCameras();

        for (int i = 0; i < this.cameraCount; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.backCameraId = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                this.frontCameraId = i;
            }
        }

    }

    /**
     * The preview callback is cleared and the preview stopped so no frames arrive after release;
     * lock takes the camera back from MediaRecorder, undoing the unlock in openCamera, before
     * release.
     */
    private void releaseCamera() {
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.lock();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Stops first, then releases; the error listener is cleared so a late error callback does not
     * reset a recorder being released. The field becomes null even if release throws, and the
     * toast appears on every call, even when no recorder existed.
     */
    private void stopAndReleaseRecorder() {
        this.stopRecording();
        if (this.mediaRecorder != null) {
            this.mediaRecorder.setOnErrorListener(null);

            try {
                this.mediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.mediaRecorder = null;

        Toast.makeText(this, "停止拍摄", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any held camera is released first, since opening a camera that is still held fails. If open
     * throws, camera stays null and the method returns without a preview.
     */
    final void openCamera() throws IOException {
        if (this.camera != null) {
            this.releaseCamera();
        }

        try {
            this.camera = Camera.open(this.frontCameraId);
        } catch (Exception e) {
            e.printStackTrace();
            this.releaseCamera();
        }

        if (this.camera == null) {
            return;
        }

        // Rotates only the on-screen preview by 90 degrees; the rotation stored in the recorded
        // file comes from setOrientationHint in onFinish.
        this.camera.setDisplayOrientation(90);
        // Throws IOException to the caller: surfaceCreated logs it, and onFinish then skips
        // recording.
        this.camera.setPreviewDisplay(this.surfaceHolder);
        this.camera.startPreview();
        // Unlock must come after startPreview and before MediaRecorder.setCamera, so the recorder
        // set up in onFinish can use the camera.
        this.camera.unlock();
    }


    /**
     * Can be called with no timer or recorder, since each is checked for null, and stop errors,
     * such as stopping a recorder that never started, are caught and logged. The recorder object
     * is kept so it can be released later.
     */
    public final void stopRecording() {
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
        }

        if (this.mediaRecorder != null) {
            this.mediaRecorder.setOnErrorListener(null);
            this.mediaRecorder.setPreviewDisplay(null);

            try {
                this.mediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_qr_code_finish:
                finish();
                break;
        }
    }


    /**
     * Registered in onCreate; the camera is opened only once the surface exists, because
     * setPreviewDisplay needs a created surface.
     */
    final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {

        }

        @Override
        public final void surfaceCreated(SurfaceHolder surfaceholder) {
            if (!QrCodeActivity.this.cameraReady) {
                return;
            }
            try {
                QrCodeActivity.this.openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surfaceholder) {

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        this.screenHeight = outMetrics.heightPixels;
        this.screenWidth = outMetrics.widthPixels;
        // Must run before the surface callback is added, since surfaceCreated reads cameraReady
        // and openCamera reads frontCameraId.
        this.initCameraInfo();
        //取消按钮
        findViewById(R.id.iv_activity_qr_code_finish).setOnClickListener(this);
        hintTextView = findViewById(R.id.tv_activity_qr_code_text);

        surfaceView = findViewById(R.id.sfv_activity_qr_code);
        countdownTextView = findViewById(R.id.tv_activity_qr_code);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(new SurfaceCallback());
        // PUSH_BUFFERS is the surface type older Android releases need for a camera preview; newer
        // releases set it automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 获取随机验证码

        OkGo.<String>post(ApiUrls.faceLiveCheckCodeUrl

        ).execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("onError:", "QrCodeActivity: 获取随机验证码++错误");

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("onSuccess:", "QrCodeActivity: 获取随机验证码++请求成功");

                Log.e("请求成功后返回的信息: ", response.body() + "");
                // Only HTTP 200 with a JSON code of "000" starts the countdown; any other reply or
                // a JSON parse error leaves the screen showing the preview with no recording.
                if (response.code() == 200) {
                    try {
                        JSONObject openResultJsonObject = new JSONObject(response.body());
                        String code = openResultJsonObject.getString("code");
                        if (code.equals("000")) {
                            JSONObject resultJsonOBJECT = openResultJsonObject.getJSONObject("result");
                            String bizTokenErrorCode = resultJsonOBJECT.getString("code");
                            String sessioId = resultJsonOBJECT.getString("session_id");
                            //开始倒计时
                            countdownTimer.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps onFinish from starting a recording after destruction, and
        // clearing the handler drops any message 1000 still queued by the timer.
        countdownTimer.cancel();
        messageHandler.removeCallbacksAndMessages(null);
        // stopRecording also cancels the Timer, so no further ticks post messages.
        stopRecording();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // The camera is released after the recorder, which was using it.
        releaseCamera();
        if(lastFrame != null) {
            try {
                lastFrame.recycle();
            }catch (Exception e) {
                e.printStackTrace();
            }
            lastFrame = null;
        }
    }

    /**
     * Returns null when the path can't be opened or no frame is found; with no time given,
     * getFrameAtTime picks a representative frame. The retriever is released in finally however
     * the call ends.
     */
    private static Bitmap extractVideoFrame(String videoPath) {
        Bitmap result = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            result = mediaMetadataRetriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Called from the Timer thread when elapsedSeconds reaches maxRecordSeconds.
     */
    public interface RecordTimeListener {
        void onTimeReached();
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops and releases the recorder and then finishes the activity directly, so the
        // default back handling is not relied on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.stopAndReleaseRecorder();
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
