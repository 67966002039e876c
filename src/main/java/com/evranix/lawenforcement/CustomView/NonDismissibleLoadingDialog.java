/*
 * A loading dialog shows a spinner and cannot be closed by the back key or by an outside touch, so
 * only code that calls dismiss() can close it.
 */
package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.github.ybq.android.spinkit.SpinKitView;
import com.evranix.lawenforcement.R;

public final class NonDismissibleLoadingDialog extends Dialog {
    private Context context;
    private SpinKitView spinner;

    public NonDismissibleLoadingDialog(Context context){
        super(context, R.style.StopPlan);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rotating_no_diss);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        spinner = findViewById(R.id.spin_kit_dialog_rotating_no_diss);
    }
}
