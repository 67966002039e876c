// Stand-in for the android-gif-drawable library's GifImageView (its GIF decoding is native code that
// cannot run here): a plain ImageView, so images are shown without animation.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
