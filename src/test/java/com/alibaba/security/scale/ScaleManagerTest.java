/*
 * Robolectric test on a 360dp-wide xxhdpi screen, 1080 pixels wide, checking that ScaleManager
 * derives a ratio of 1.44 from 1080 over 750 and that ViewScaler multiplies layout sizes, padding,
 * margins and text size of a view tree by it.
 */
package com.alibaba.security.scale;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScaleManagerTest {
    @Test
    public void scalesTreeAt1080Over750() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the cache makes the ratio come from this test's screen configuration.
        ScaleManager.displayMetrics = null; // metrics are cached on first use
        assertEquals("1.44", ScaleManager.INSTANCE.getScaleRatio(context).toPlainString());

        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        root.setPadding(20, 0, -10, -3);
        TextView text = new TextView(context);
        text.setTextSize(0, 42f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = -10;
        params.topMargin = 5;
        root.addView(text, params);
        View loose = new View(context); // no layout params: only padding is scaled
        loose.setPadding(10, 10, 10, 10);

        new ViewScaler<View>(context).scaleView(context, root);
        new ViewScaler<View>(context).scaleView(context, loose);

        // 100 × 1.44 and 50 × 1.44 give exactly 144 and 72.
        assertEquals(144, root.getLayoutParams().width);
        assertEquals(72, root.getLayoutParams().height);
        // 20 × 1.44 = 28.8 is cut down to 28; padding 0 stays 0, and the negative paddings -10 and
        // -3 come out as 1 and 0.
        assertEquals(28, root.getPaddingLeft());
        assertEquals(0, root.getPaddingTop());
        assertEquals(1, root.getPaddingRight());
        assertEquals(0, root.getPaddingBottom());
        LinearLayout.LayoutParams scaled = (LinearLayout.LayoutParams) text.getLayoutParams();
        assertEquals(14, scaled.width);
        // WRAP_CONTENT is kept as it is, not multiplied.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, scaled.height);
        // Margin 5 gives 7.2, cut to 7; the margin -10 becomes 1, like the padding.
        assertEquals(1, scaled.leftMargin);
        assertEquals(7, scaled.topMargin);
        // 42 × 1.44 = 60.48 pixels, times scaleFactor, allowing 0.05 of rounding.
        assertEquals(60.48f * ScaleManager.INSTANCE.scaleFactor, text.getTextSize(), 0.05f);
        // 10 × 1.44 = 14.4 gives 14 even without layout params.
        assertEquals(14, loose.getPaddingLeft());
        // Scaling 0 through scaleInt gives 1, not 0.
        assertEquals(1, ScaleManager.scaleInt(ScaleManager.INSTANCE.getScaleRatio(context), 0));
    }
}
