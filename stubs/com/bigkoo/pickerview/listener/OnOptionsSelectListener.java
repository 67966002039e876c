// Stand-in for Android-PickerView's OnOptionsSelectListener, written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen position in each level (0 for a level not shown) and the view given to show, if any. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
