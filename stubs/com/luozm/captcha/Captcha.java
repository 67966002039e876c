// Stand-in for the slide-captcha library's Captcha view, written from this app's calls: a SeekBar
// slider with a hidden block position (marked as the bar's secondary progress) and a hint line.
// Releasing the slider within TOLERANCE of the block passes and reports the time taken; a miss
// counts a failure, and the failure that reaches the maximum blocks the slider until reset.
package com.luozm.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        /** The slide matched; time is how long it took in milliseconds. Returns the hint to show. */
        String onAccess(long time);

        /** The slide missed; failCount is the number of misses so far. Returns the hint to show. */
        String onFailed(int failCount);

        /** The slide missed for the maximum number of times. Returns the hint to show. */
        String onMaxFailed();
    }

    /** Slider range; the block lies between BLOCK_MIN and SLIDER_MAX. */
    static final int SLIDER_MAX = 100;
    static final int BLOCK_MIN = 20;
    /** How far from the block a released slider still counts as a match. */
    static final int TOLERANCE = 3;
    static final int MAX_FAILED_COUNT = 3;

    private final Random random = new Random();
    private final SeekBar seekBar;
    private final TextView hintText;
    private CaptchaListener captchaListener;
    /** Slider position of the hidden block. */
    int blockOffset;
    private int failCount;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setMax(SLIDER_MAX);
        hintText = new TextView(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(hintText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check(bar.getProgress());
            }
        });
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    /** Puts the block somewhere new and the slider back to the start; clearFailed also forgets the misses. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failCount = 0;
        }
        blockOffset = BLOCK_MIN + random.nextInt(SLIDER_MAX - BLOCK_MIN + 1);
        seekBar.setSecondaryProgress(blockOffset);
        seekBar.setProgress(0);
        seekBar.setEnabled(true);
        startTime = SystemClock.elapsedRealtime();
    }

    /** Judges a slider released at offset. */
    void check(int offset) {
        if (Math.abs(offset - blockOffset) <= TOLERANCE) {
            seekBar.setEnabled(false);
            showHint(captchaListener == null ? null : captchaListener.onAccess(SystemClock.elapsedRealtime() - startTime));
            return;
        }
        failCount++;
        if (failCount >= MAX_FAILED_COUNT) {
            seekBar.setEnabled(false);
            showHint(captchaListener == null ? null : captchaListener.onMaxFailed());
        } else {
            seekBar.setProgress(0);
            showHint(captchaListener == null ? null : captchaListener.onFailed(failCount));
        }
    }

    private void showHint(String hint) {
        hintText.setText(hint);
    }
}
