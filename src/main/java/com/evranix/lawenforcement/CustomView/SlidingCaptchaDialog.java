package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.luozm.captcha.Captcha;
import com.evranix.lawenforcement.R;

/**
 * This dialog hosts a sliding captcha view that callers reach through captchaView.
 */
public final class SlidingCaptchaDialog extends Dialog {
    public Captcha captchaView;
    private Context context;

    public SlidingCaptchaDialog(Context context){
        super(context, R.style.StopPlan);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sliding);
        setCancelable(false);
        // Passing false here keeps outside touches from cancelling the dialog, so it stays
        // non-cancelable as set on the previous line.
        setCanceledOnTouchOutside(false);
        captchaView = findViewById(R.id.dialog_sliding_captcha);
    }
}
