/*
 * Runnable posted by CertificateCallback after it sets the department name, so the line count is
 * read from a laid-out TextView. At three or more lines the size becomes cityTextSize minus 4, in
 * pixels (unit 0).
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.util.Log;

final class CertificateCityTextFitter
  implements Runnable
{
  final CertificateCallback callback;

  CertificateCityTextFitter(CertificateCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    // shrink the text when it wraps to three or more lines
    if (this.callback.activity.cityText.getLayout().getLineCount() >= 3)
      this.callback.activity.cityText.setTextSize(0, this.callback.activity.cityTextSize - 4);
    Log.v("Line count: ", "" + this.callback.activity.cityText.getLineCount());
  }
}
