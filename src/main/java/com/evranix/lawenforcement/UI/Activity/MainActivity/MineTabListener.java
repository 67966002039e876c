/*
 * Click handler that hands the value 3 to EventMainTitleEntity subscribers and closes the
 * activity; the bus is reached through getDefault, so sender and subscribers need no reference to
 * each other.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends EventMainTitleEntity(3) with post on the default EventBus, then finishes.
 */
final class MineTabListener
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;

  MineTabListener(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    EventBus.getDefault().post(new EventMainTitleEntity(3));
    this.activity.finish();
  }
}
