// Stand-in for Android-PickerView's OnTimeSelectListener, written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date is the picked time; v is the view that was passed to TimePickerView.show(View). */
    void onTimeSelect(Date date, View v);
}
