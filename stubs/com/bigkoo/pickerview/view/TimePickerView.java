// Stand-in for Android-PickerView's TimePickerView, written from this app's calls: a dialog with an
// android.widget.DatePicker and/or TimePicker (as the builder's type flags say) that hands the chosen
// Date to the OnTimeSelectListener when the submit button is pressed.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String cancelText;
    private final String submitText;
    private final String titleText;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;

    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String cancelText,
                          String submitText, String titleText, Calendar date, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.titleText = titleText;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** Opens the picker; v is handed back to onTimeSelect with the chosen date. */
    public void show(final View v) {
        Calendar initial = Calendar.getInstance();
        if (date != null) {
            initial.setTimeInMillis(date.getTimeInMillis());
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = null;
        timePicker = null;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        // The seconds flag type[5] is never read, so seconds are always 0, unlike the library,
        // which shows a seconds wheel when that flag is set.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(content)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onTimeSelect(getSelectedDate(), v);
                    }
                })
                .create();
        dialog.show();
    }

    /** The time the wheels show now: fields that are not shown are the first of their range (day 1, 00:00:00). */
    Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (datePicker != null) {
            c.set(Calendar.YEAR, datePicker.getYear());
            c.set(Calendar.MONTH, type[1] ? datePicker.getMonth() : 0);
            c.set(Calendar.DAY_OF_MONTH, type[2] ? datePicker.getDayOfMonth() : 1);
        }
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, type[3] ? timePicker.getHour() : 0);
            c.set(Calendar.MINUTE, type[4] ? timePicker.getMinute() : 0);
        }
        return c.getTime();
    }
}
