/*
 * Runnable that reads cityText's line count from its layout. At three or more lines it sets the
 * size to cityTextSize minus 4, in pixels (unit 0), and it logs the count either way.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.util.Log;

final class CityTextFitter
  implements Runnable
{
  final LawEnforcementCertificatesActivity activity;

  CityTextFitter(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // shrink the text when it wraps to three or more lines
    if (this.activity.cityText.getLayout().getLineCount() >= 3)
      this.activity.cityText.setTextSize(0, this.activity.cityTextSize - 4);
    Log.v("Line count: ", "" + this.activity.cityText.getLineCount());
  }
}
