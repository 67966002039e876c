package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.CustomView.CustomDialog;

/**
 * Cancel handler for the CustomDialog. It dismisses the dialog and makes the start button usable
 * again, leaving addressText and the record state unchanged.
 */
final class LocationDialogCancelListener
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;
  final CustomDialog dialog;

  LocationDialogCancelListener(LawEnforcementCertificatesActivity activity, CustomDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    this.activity.startButton.setClickable(true);
  }
}
