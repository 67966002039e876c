/*
 * Robolectric test of TrackManager batching: after init it queues two events with no uploader set,
 * installs an uploader, and checks that the third event uploads all three in order, how an error
 * and a log event are encoded, and that a stop message cancels the repeating message.
 */
package com.alibaba.security.common.track.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.security.common.track.TrackInitializer;
import com.alibaba.security.common.track.model.ErrorModel;
import com.alibaba.security.common.track.model.TrackEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {
    @Test
    public void collectsEventsAndUploadsAFullBatch() throws Exception {
        TrackManager manager = TrackManager.getInstance();
        TrackInitializer.init(RuntimeEnvironment.getApplication());
        assertEquals(10, manager.batchConfig.batchSize);
        // init sets the default batch size of 10 and queues message 1, the one checked as gone
        // after the stop.
        assertTrue(manager.handler.hasMessages(1));

        TrackInitializer.TrackConfig.TrackConfigBuilder builder = new TrackInitializer.TrackConfig.TrackConfigBuilder();
        builder.batchSize = 3;
        manager.batchConfig = builder.build();
        manager.uploader = null; // without an uploader the events stay pending
        TrackEvent first = TrackEvent.createStart();
        TrackEvent second = TrackEvent.createTakePhotoFinish(new ErrorModel("bad"), false);
        manager.track(first);
        manager.track(second);
        final List<TrackEvent> uploaded = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        manager.uploader = events -> {
            uploaded.addAll(events);
            done.countDown();
        };
        TrackEvent third = TrackEvent.createRpTestLog("A", "b", "c");
        manager.track(third);
        // The upload may run off the test thread, so the test waits up to five seconds on the
        // latch.
        assertTrue(done.await(5, TimeUnit.SECONDS));

        assertEquals(3, uploaded.size());
        assertEquals(first, uploaded.get(0));
        assertEquals(third, uploaded.get(2));
        // An ErrorModel sets status to -1 and writes code -1 and its message as JSON into extra.
        assertEquals(-1, second.status);
        JSONObject error = new JSONObject(second.extra);
        assertEquals(-1, error.getInt("code"));
        assertEquals("bad", error.getString("message"));
        assertEquals("b", new JSONObject(third.param).getString("method"));

        manager.handler.sendEmptyMessage(2); // stops the upload timer
        // Idling the main looper runs the stop message before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.handler.hasMessages(1));
    }
}
