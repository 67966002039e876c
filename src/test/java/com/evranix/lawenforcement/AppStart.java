package com.evranix.lawenforcement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.UI.Activity.LoginActivity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here: starts the server stand-in, launches the manifest's launcher activity as a tap on the icon would, lets the
 * launch timer run, prints the screen it lands on and writes a PNG of it to target/start.png.
 * Run with: mvn -B test -Dtest=AppStart (left out of the plain test run); add
 * -Dstart.user=23010001 -Dstart.password=Officer@123 to sign in with a seeded user first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.DATA_FOLDER.mkdirs();
        System.out.println("Server stand-in: " + AppHost.server().baseUrl());
        String user = System.getProperty("start.user");
        Activity screen;
        if (user == null) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            screen = AppHost.start(AppHost.nextStarted(5000));
        } else {
            // -Dstart.user=LAW_NUMBER -Dstart.password=PASSWORD: sign in through the login screen first
            screen = AppHost.signIn(user, System.getProperty("start.password", ""));
            AppHost.waitFor(() -> false, 2000);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
