package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        titleView = new TextView(context);
        emailInput = new EditText(context);
        emailInput.setVisibility(View.GONE);
        phoneInput = new EditText(context);
        phoneInput.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(emailInput);
        root.addView(phoneInput);

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        confirmButton = new TextView(context);
        confirmButton.setText("确定");
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
