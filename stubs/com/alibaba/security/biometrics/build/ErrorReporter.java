// Stand-in for the face SDK's error reporter, written from this app's SoundPlayer, which hands it
// every throwable it catches.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.common.log.RpLogger;
import com.alibaba.security.common.track.manager.TrackManager;
import com.alibaba.security.common.track.model.TrackEvent;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the throwable and tracks it as an exception event carrying its stack trace.
     */
    public final void report(Throwable t) {
        RpLogger.logThrowable("ErrorReporter", t);
        StringWriter stackTrace = new StringWriter();
        t.printStackTrace(new PrintWriter(stackTrace));
        TrackManager.getInstance().track(TrackEvent.createException(stackTrace.toString()));
    }
}
