package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: a title line, an email box and a phone box (both hidden until a caller shows
 * the one it needs), and cancel / confirm. Callers set the buttons' listeners after show().
 */
public final class ConfirmDialog extends Dialog {

    private Context context;
    public TextView titleView;
    public EditText emailInput;
    public EditText phoneInput;
    public TextView cancelButton;
    public TextView confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogLayout.column(this, context);
        titleView = new TextView(context);
        emailInput = new EditText(context);
        emailInput.setVisibility(View.GONE);
        phoneInput = new EditText(context);
        phoneInput.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(emailInput);
        root.addView(phoneInput);

        TextView[] row = DialogLayout.addButtons(root, context);
        cancelButton = row[0];
        confirmButton = row[1];
        setContentView(root);
    }
}
