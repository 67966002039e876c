/*
 * A loading dialog shows a spinner and ignores outside touches. Since cancelable is never set to
 * false, the back key can still close it.
 */
package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.github.ybq.android.spinkit.SpinKitView;
import com.evranix.lawenforcement.R;

public final class RotatingLoadingDialog extends Dialog {
    private Context context;
    private SpinKitView spinner;

    public RotatingLoadingDialog(Context context){
        super(context, R.style.StopPlan);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rotating);
        setCanceledOnTouchOutside(false);
        spinner = findViewById(R.id.spin_kit_dialog_rotating);
    }
}
