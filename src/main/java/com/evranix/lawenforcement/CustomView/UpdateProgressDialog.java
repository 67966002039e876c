/*
 * Shows a dialog with a title, a message and a horizontal progress bar, all built in onCreate. The
 * progress bar only exists after the dialog is first shown, so callers must call show() before
 * setProgress.
 */
package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app-update download dialog: a title, a message and a bar that setProgress moves, in percent
 * (0 to 100).
 */
public final class UpdateProgressDialog extends Dialog {

    private Context context;
    private String title;
    private String message;
    private ProgressBar progressBar;

    public UpdateProgressDialog(Context context, String title, String message) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogLayout.column(this, context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        // Passing progressBarStyleHorizontal as the style attribute gives a bar instead of the
        // default spinning circle.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the progress value is a percent. ProgressBar limits values to the
        // range 0 to 100, so 150 shows as a full bar.
        progressBar.setMax(100);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(progressBar);
        setContentView(root);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
