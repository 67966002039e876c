/*
 * Robolectric tests for the face-detection helpers. Private static methods of FaceDetectHints are
 * called by reflection to check the guide animation and action text for each detection type;
 * SoundPlayer is taken through muted, missing-sound, unplayable and playing states with
 * ShadowMediaPlayer supplying the media; and TransitionAnimator is checked for the pending
 * activity animations it sets. The default locale is captured when the test object is built and
 * restored after each test, because the sound test changes it.
 */
package com.alibaba.security.biometrics.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.service.model.detector.ABDetectType;
import com.alibaba.security.biometrics.transition.TransitionMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FaceHintsAndSoundTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Finds a private static method by name and parameter types, makes it accessible and invokes
     * it with a null receiver, which static methods allow.
     */
    private static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = FaceDetectHints.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    @Test
    public void hintsPerStep() throws Exception {
        Class<?>[] anim = {ABDetectType.class};
        assertEquals(R.drawable.rp_face_guide_blink_anim, call("getGuideAnimRes", anim, ABDetectType.BLINK_STILL));
        assertEquals(R.drawable.rp_face_guide_yaw_anim, call("getGuideAnimRes", anim, ABDetectType.POS_YAW_LEFT));
        // Both NONE and a null type map to -1 rather than to a drawable.
        assertEquals(-1, call("getGuideAnimRes", anim, ABDetectType.NONE));
        // new Object[]{null} passes one null argument; a bare null would be taken as the whole
        // varargs array.
        assertEquals(-1, call("getGuideAnimRes", anim, new Object[]{null}));
        Class<?>[] text = {View.class, ABDetectType.class};
        View view = new View(context);
        assertEquals(context.getString(R.string.face_detect_action_blink), call("getActionText", text, view, ABDetectType.BLINK));
        // This case is compared with a literal string, not a string resource.
        assertEquals("请向左摇摇头", call("getActionText", text, view, ABDetectType.POS_YAW_LEFT));
        // NONE and a null type both give an empty string.
        assertEquals("", call("getActionText", text, view, ABDetectType.NONE));
        assertEquals("", call("getActionText", text, view, null));
    }

    @Test
    public void soundPlayerPlaysTheActionsRawSound() {
        SoundPlayer player = new SoundPlayer(context);
        player.setMuted(true);
        // A muted player returns 0 from both immediate and delayed play.
        assertEquals(0, player.play(Liveness.LivenessAction.BLINK));
        assertEquals(0, player.playWithDelay(Liveness.LivenessAction.BLINK));
        player.setMuted(false);
        Locale.setDefault(Locale.ENGLISH); // no "rp_face_blink_en" sound
        // Unmuted play still returns 0 when the locale has no matching sound.
        assertEquals(0, player.play(Liveness.LivenessAction.BLINK));
        Locale.setDefault(Locale.CHINA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the player cannot be created
        // When the media player cannot be created, MOUTH still returns 1350 instead of 0.
        assertEquals(1350, player.play(Liveness.LivenessAction.MOUTH));
        // The provider now reports a 300 ms duration with no preparation delay; play returns that
        // duration and the player counts as playing with time left.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        assertEquals(300, player.play(Liveness.LivenessAction.BLINK));
        assertTrue(player.isPlaying());
        assertTrue(player.getRemainingTime() > 0);
        player.stop();
        assertFalse(player.isPlaying());
        player.release();
    }

    @Test
    public void transitionUsesTheOppositeSidesAnimations() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TOP gives the bottom-in enter animation, the one from the opposite side.
        TransitionAnimator.applyTransition(activity, TransitionMode.TOP);
        assertEquals(R.anim.rp_anim_face_bottom_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        TransitionAnimator.applyTransition(activity, null);
        // A null mode sets no exit animation, so its id stays 0.
        assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
