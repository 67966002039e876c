/*
 * Copies startButton's current width and height into lawWidth and lawHeight, then gives both
 * interregionalLayout and interregionalImage those same dimensions so the badge fills the button's
 * footprint. View sizes are 0 until layout, so real values only appear when this runs after the
 * button is measured.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.util.Log;
import android.widget.LinearLayout;

final class InterregionalBadgeSizer
  implements Runnable
{
  final LawEnforcementCertificatesActivity activity;

  InterregionalBadgeSizer(LawEnforcementCertificatesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.lawWidth = this.activity.startButton.getWidth();
    this.activity.lawHeight = this.activity.startButton.getHeight();
    Log.e("空间哈哈哈: ", "mWidthLaw:" + this.activity.lawWidth + ":::" + "mHeightLaw:" + this.activity.lawHeight);
    // The casts require both views' layout params to be LinearLayout.LayoutParams, so the views
    // must sit inside LinearLayout parents.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.activity.interregionalLayout.getLayoutParams();
    layoutParams.width = this.activity.lawWidth;
    layoutParams.height = this.activity.lawHeight;
    this.activity.interregionalLayout.setLayoutParams(layoutParams);
    LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams)this.activity.interregionalImage.getLayoutParams();
    imageLayoutParams.width = this.activity.lawWidth;
    imageLayoutParams.height = this.activity.lawHeight;
    this.activity.interregionalImage.setLayoutParams(imageLayoutParams);
  }
}
