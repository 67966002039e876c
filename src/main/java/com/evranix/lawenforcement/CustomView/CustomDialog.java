package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The location dialog shown before an enforcement starts or stops: a title, the address shown so
 * far (province and city), a box for the detailed address, and cancel / confirm. The caller joins
 * addressView and detailView into the address and sets both buttons' listeners after show().
 */
public final class CustomDialog extends Dialog {

    private Context context;
    public TextView titleView;
    public TextView addressView;
    public EditText detailView;
    public TextView cancelButton;
    public TextView confirmButton;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogLayout.column(this, context);
        titleView = new TextView(context);
        addressView = new TextView(context);
        detailView = new EditText(context);
        root.addView(titleView);
        root.addView(addressView);
        root.addView(detailView);

        TextView[] row = DialogLayout.addButtons(root, context);
        cancelButton = row[0];
        confirmButton = row[1];
        setContentView(root);
    }
}
