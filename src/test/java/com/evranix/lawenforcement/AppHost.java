package com.evranix.lawenforcement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evranix.lawenforcement.UI.Activity.LoginActivity.LoginIdActivity;
import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;

import appserver.AppServer;

import com.evranix.lawenforcement.util.PrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Test helper: plays the device's part around the app (its data folder, starting activities, waiting). */
public final class AppHost {

    public static final File DATA_FOLDER = new File("/data/data/com.evranix.lawenforcement");

    private static AppServer server;

    private AppHost() {
    }

    /** The app's server stand-in, started once on the port the build reserved (the app's host setting points there). */
    public static synchronized AppServer server() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start(Integer.getInteger("appserver.port"));
        }
        return server;
    }

    /** A fresh install: the package's data folder exists, the copied database and the stored token do not. */
    public static void freshInstall() {
        DATA_FOLDER.mkdirs();
        new File(DATA_FOLDER, "databases/law_my.db").delete();
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "token", "");
    }

    /**
     * From a fresh install, launches the app (which copies its database), then signs in through the app's
     * own login screen (law number and password, then the login button) and returns the screen the app
     * moved on to, or null.
     */
    public static Activity signIn(String lawNumber, String password) throws Exception {
        server();
        freshInstall();
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted(5000);
        LoginIdActivity login = Robolectric.buildActivity(LoginIdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_activity_login_id_text1)).setText(lawNumber);
        ((EditText) login.findViewById(R.id.et_activity_login_id_text2)).setText(password);
        login.findViewById(R.id.tv_activity_login_id_login).performClick();
        Intent next = nextStarted(10000);
        return next == null ? null : start(next);
    }

    /** Runs main-looper work until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the app asked to start, waiting for it up to the given time. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** The next activity intent of the given type the app asked to start, passing over others it started meanwhile. */
    public static Intent nextStarted(Class<? extends Activity> type, long millis) {
        Intent next;
        while ((next = nextStarted(millis)) != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
            // e.g. the update screen the main screen opens when the server has a newer edition
        }
        return next;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
