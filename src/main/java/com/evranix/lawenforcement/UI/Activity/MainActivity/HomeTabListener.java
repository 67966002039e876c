package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends EventMainTitleEntity(0) with post on the default EventBus, then finishes. The sibling
 * handlers use 1, 2 and 3.
 */
final class HomeTabListener
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;

  HomeTabListener(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    EventBus.getDefault().post(new EventMainTitleEntity(0));
    this.activity.finish();
  }
}
