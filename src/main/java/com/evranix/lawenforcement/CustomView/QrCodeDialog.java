/*
 * A dialog shows an image loaded by Glide into a square window whose side is 80% of the screen
 * width. The image comes from qrContent when LocationPermissionUtil reports the permission
 * granted, and otherwise from a PNG in the directory StoragePathUtil returns for the host
 * activity. Tapping the image closes the dialog.
 */
package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.LocationPermissionUtil;
import com.evranix.lawenforcement.util.StoragePathUtil;

public final class QrCodeDialog extends Dialog {

    private Context context;
    /**
     * Used only to resolve the card picture directory for the fallback image.
     */
    private BaseActivity host;
    public ImageView qrImageView;
    private String qrContent;

    public QrCodeDialog(Context context, String qrContent, BaseActivity baseActivity) {
        super(context);
        this.context = context;
        this.qrContent = qrContent;
        this.host = baseActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null));
        qrImageView = findViewById(R.id.iv_dialog_qr_code);

        //设置glide
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_pic).centerCrop();
        // An IllegalArgumentException thrown while starting the load is swallowed, so the dialog
        // still opens and the image view stays as the layout defines it.
        try {
            // When isLocationPermissionGranted returns true, qrContent is loaded as given. Otherwise
            // lawEnforcementQRpic.png is loaded from the card picture directory.
            if(LocationPermissionUtil.isLocationPermissionGranted(context)){
                Glide.with(context).load(qrContent).apply(options).into(qrImageView);
            }else{
                Glide.with(context).load(StoragePathUtil.getCardPicDir(host) + "lawEnforcementQRpic.png").apply(options).into(qrImageView);
            }
        }catch (IllegalArgumentException e){
            // 加载失败时不显示二维码
        }

        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the application's resources, so the size depends on the screen, not on this
        // dialog's context.
        DisplayMetrics dm = MyApplication.context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Both sides come from the width, which makes the window square; a 1080 px wide screen
        // gives 864 x 864.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = (int)(dm.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }
}
