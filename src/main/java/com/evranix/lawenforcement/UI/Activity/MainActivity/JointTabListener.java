/*
 * Click handler that broadcasts the value 1 as an EventMainTitleEntity and then closes the
 * activity, so whatever subscribes to that event learns the choice without this class knowing it.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends EventMainTitleEntity(1) with post on the default EventBus, then finishes.
 */
final class JointTabListener
  implements View.OnClickListener
{
  final LawEnforcementCertificatesActivity activity;

  JointTabListener(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    EventBus.getDefault().post(new EventMainTitleEntity(1));
    // The close comes after the post, so the event is already sent when the activity starts
    // finishing.
    this.activity.finish();
  }
}
