package com.luozm.captcha;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library alone, without the app's start-up
public class CaptchaTest {

    private Captcha captcha;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        captcha = new Captcha(RuntimeEnvironment.getApplication());
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                calls.add("access");
                return "ok";
            }

            @Override
            public String onFailed(int failCount) {
                calls.add("failed " + failCount);
                return "failed";
            }

            @Override
            public String onMaxFailed() {
                calls.add("max");
                return "blocked";
            }
        });
    }

    @Test
    public void sliderOnTheBlockPasses() {
        captcha.check(captcha.blockOffset + Captcha.TOLERANCE);
        assertEquals(List.of("access"), calls);
    }

    @Test
    public void sliderOffTheBlockFails() {
        // the block never lies closer than BLOCK_MIN to the start
        captcha.check(0);
        assertEquals(List.of("failed 1"), calls);
    }

    @Test
    public void theLastAllowedMissReportsMaxFailed() {
        for (int i = 0; i < Captcha.MAX_FAILED_COUNT; i++) {
            captcha.check(0);
        }
        assertEquals(List.of("failed 1", "failed 2", "max"), calls);
    }
}
