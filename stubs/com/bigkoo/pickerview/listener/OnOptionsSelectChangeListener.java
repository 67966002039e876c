// Stand-in for Android-PickerView's OnOptionsSelectChangeListener, written from this app's calls.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    /** Called while the user turns the wheels, before confirming. */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
