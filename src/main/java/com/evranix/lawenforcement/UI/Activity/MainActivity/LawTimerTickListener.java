package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * Runs on every tick. It enables startButton once 30 s have passed, never disables it, and always
 * passes the elapsed milliseconds to showLawTime.
 */
final class LawTimerTickListener
  implements Chronometer.OnChronometerTickListener
{
  final LawEnforcementCertificatesActivity activity;

  LawTimerTickListener(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onChronometerTick(Chronometer chronometer)
  {
    // Both values come from the same boot-based clock, so the difference is milliseconds since the
    // base; 30000 means 30 s.
    long l = SystemClock.elapsedRealtime() - chronometer.getBase();
    // the button becomes clickable once 30 seconds have passed
    if (l >= 30000L)
    {
      this.activity.startButton.setClickable(true);
    }
    this.activity.showLawTime(l);
  }
}
