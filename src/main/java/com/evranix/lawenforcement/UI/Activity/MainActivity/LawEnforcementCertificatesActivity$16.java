package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.CustomView.InputDialog;

/**
 * Cancel handler for the InputDialog. It only dismisses the dialog and leaves addressText and the
 * record state unchanged.
 */
final class LawEnforcementCertificatesActivity$16
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;
  final InputDialog dialog;

  LawEnforcementCertificatesActivity$16(LawEnforcementCertificatesActivity activity, InputDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
