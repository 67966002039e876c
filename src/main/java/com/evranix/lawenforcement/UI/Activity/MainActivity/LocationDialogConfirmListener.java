/*
 * Confirm handler for the location dialog. It writes the dialog's address plus its detail text
 * into addressText, then acts on type: 1 saves a law record, 2 ends one, 3 saves a show record and
 * 4 shows the card. Any other type only updates the address, shows addressLayout and dismisses the
 * dialog.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.CustomView.CustomDialog;

final class LocationDialogConfirmListener
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;
  final CustomDialog dialog;
  final int type;

  LocationDialogConfirmListener(LawEnforcementCertificatesActivity activity, CustomDialog dialog, int type)
  {
    this.activity = activity;
    this.dialog = dialog;
    this.type = type;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.addressText.setText(this.dialog.addressView.getText().toString() + this.dialog.detailView.getText().toString());
    if (this.type == 1)
    {
      this.activity.saveLawRecord();
    }
    else if (this.type == 2)
    {
      // With no record id yet, stopLawRecord(1) is called instead of endLawRecord; lawRecordId
      // must not be null here.
      if (this.activity.lawRecordId.equals(""))
        this.activity.stopLawRecord(1);
      else
        this.activity.endLawRecord();
    }
    else if (this.type == 3)
    {
      this.activity.saveShowRecord();
    }
    else if (this.type == 4)
    {
      this.activity.showLawCard();
    }
    this.activity.addressLayout.setVisibility(0);
    this.dialog.dismiss();
  }
}
