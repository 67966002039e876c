package com.evranix.lawenforcement.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The layout the app's code-built dialogs share: a padded column without a title bar, and a row of
 * cancel / confirm buttons.
 */
final class DialogLayout {

    private DialogLayout() {
    }

    static LinearLayout column(Dialog dialog, Context context) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        return root;
    }

    /** Adds the button row under the column and returns the cancel and the confirm button. */
    static TextView[] addButtons(LinearLayout root, Context context) {
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return new TextView[]{cancel, confirm};
    }
}
