package com.evranix.lawenforcement.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evranix.lawenforcement.AppHost;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the main-screen jobs: the seeded officer (李明, user id 2) on a device with location granted. */
final class Officer {

    static final String ID = "2";

    private Officer() {
    }

    /** Storage mounted and location granted, none of the officer's records left on the server, then a fresh install and sign-in. */
    static MainActivity signIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (String table : new String[]{"lawShows", "certificateShows"}) {
            AppHost.server().store.table(table).removeIf(r -> r.optString("userId").equals(ID));
        }
        MainActivity main = (MainActivity) AppHost.signIn("23010001", "Officer@123");
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The window manager's part for one timer: tells it its window is on screen (timers only tick in a visible window). */
    static void onScreen(View timer) {
        ReflectionHelpers.callInstanceMethod(timer, "dispatchWindowVisibilityChanged",
                ReflectionHelpers.ClassParameter.from(int.class, View.VISIBLE));
    }

    /** Lays a list out on a 480 x 2000 screen and returns the text of the given view in each row shown. */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The officer's rows of a server table. */
    static List<JSONObject> server(String table) {
        try {
            return AppHost.server().store.where(table, r -> r.optString("userId").equals(ID));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of a local table as column arrays. */
    static List<String[]> local(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppHost.DATA_FOLDER + "/databases/law_my.db", null, 0);
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        db.close();
        return rows;
    }

    /** The next started activity of the given class, passing over others the app started before it. */
    static Intent started(Class<?> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = AppHost.nextStarted(end - System.currentTimeMillis());
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }
}
