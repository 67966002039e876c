// Stand-in for Android-PickerView's OptionsPickerView, written from this app's calls: a dialog with
// two linked android.widget.NumberPicker wheels (a first level and the second-level items of the
// chosen first item) that hands the chosen positions to the OnOptionsSelectListener on submit and
// tells the cancel listener of a tap on cancel.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final View.OnClickListener cancelListener;
    private final String cancelText;
    private final String submitText;
    private final String titleText;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, OnOptionsSelectChangeListener changeListener,
                             View.OnClickListener cancelListener, String cancelText, String submitText, String titleText) {
        this.context = context;
        this.listener = listener;
        this.changeListener = changeListener;
        this.cancelListener = cancelListener;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    /** options2Items.get(i) holds the second-level items of options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        setItems(wheel1, options1Items);
        setItems(wheel2, options2Items == null || options1Items.isEmpty() ? null : options2Items.get(0));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // a new first-level item brings its own second-level items, starting at the first
                setItems(wheel2, options2Items == null ? null : options2Items.get(newVal));
                selectionChanged();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectionChanged();
            }
        });
        content.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(content)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (cancelListener != null) {
                            cancelListener.onClick(((AlertDialog) d).getButton(which));
                        }
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Only two levels exist here, so the third position is always 0 and the
                        // view always null, unlike the library, which has a third level and passes
                        // the view given to show(View).
                        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, null);
                    }
                })
                .show();
    }

    private void selectionChanged() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), 0);
        }
    }

    private static <E> void setItems(NumberPicker wheel, List<E> items) {
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        // the displayed values must never be shorter than the range, so clear them before resizing
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }
}
