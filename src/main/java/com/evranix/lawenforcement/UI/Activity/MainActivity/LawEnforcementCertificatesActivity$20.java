package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends EventMainTitleEntity(1) with post on the default EventBus, then finishes.
 */
final class LawEnforcementCertificatesActivity$20
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;

  LawEnforcementCertificatesActivity$20(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    EventBus.getDefault().post(new EventMainTitleEntity(1));
    this.activity.finish();
  }
}
