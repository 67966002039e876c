/*
 * Shows a rotating loading dialog on demand and dismisses it, keeping the current dialog in one
 * field.
 */
package com.evranix.lawenforcement.UI.fragments;

import android.support.v4.app.Fragment;

import com.evranix.lawenforcement.CustomView.RotatingLoadingDialog;

public class LoadingFragment extends Fragment {

    private RotatingLoadingDialog loadingDialog;

    public final void showLoading(){
        // A new dialog is built only when none exists or the last one is closed, so repeated calls
        // never stack dialogs.
        if (loadingDialog==null||!loadingDialog.isShowing()){
            loadingDialog=new RotatingLoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    public final void hideLoading(){
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


}
