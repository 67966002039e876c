/*
 * Checks StringHelper's string building and its logging through Robolectric's ShadowLog. One test
 * covers joining, builder start and the log calls. The other checks that a null Logger fails with
 * a NullPointerException.
 */
package com.app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.core.sdk.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    @Test
    public void buildsStringsAndLogs() {
        assertEquals("ab", StringHelper.concat("a", "b"));
        // A null first part comes out as the text "null", as with Java string concatenation.
        assertEquals("nullb", StringHelper.concat(null, "b"));
        assertEquals("x1", StringHelper.startBuilder("x").append(1).toString());

        IllegalStateException error = new IllegalStateException("boom");
        StringBuilder builder = StringHelper.logAndStartBuilder(new Logger("Helper"), "msg", new Throwable[]{error}, "start");
        assertEquals("start", builder.toString());
        // The message and the throwable make two entries under the logger's tag, and the second
        // one carries the error.
        assertEquals(2, ShadowLog.getLogsForTag("Helper").size());
        assertEquals(error, ShadowLog.getLogsForTag("Helper").get(1).throwable);

        StringHelper.logWithValue("id=", 42L, "trace");
        StringHelper.logMessage("user=", "li", "trace");
        // Each call logs its prefix joined to the value under the tag given last, in call order.
        assertEquals("id=42", ShadowLog.getLogsForTag("trace").get(0).msg);
        assertEquals("user=li", ShadowLog.getLogsForTag("trace").get(1).msg);
        assertTrue(StringHelper.isValidLong(0L));
    }

    @Test(expected = NullPointerException.class)
    public void loggingNeedsALogger() {
        // No Logger is given, so the call is expected to fail before it returns a builder.
        StringHelper.logAndStartBuilder(null, "msg", new Throwable[0], "start");
    }
}
