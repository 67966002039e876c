/*
 * Shows the splash layout, runs one-time setup steps on first launch, makes sure a local copy of
 * the bundled raw database exists, then opens the next screen. Each one-time step is guarded by
 * its own boolean in the "firstOpenSplash" preferences, which starts as true and is set to false
 * once the step has run. The next screen is LoginActivity when the stored "token" string is empty
 * and MainActivity otherwise. The background timer and the next button share nextClicked, so a tap
 * that comes first suppresses the timer's navigation.
 */
package com.evranix.lawenforcement.UI.Activity.LoginActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.MainActivity.MainActivity;
import com.evranix.lawenforcement.util.DatabasePathConfig;
import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.PrefsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used here only for the one-time check of the employee_card table.
     */
    LawDatabase dbHelper = new LawDatabase();

    private final String prefsName = "firstOpenSplash";
    private SharedPreferences splashPrefs;
    /**
     * An absent key reads as true, meaning that step has not run yet on this install.
     */
    private Boolean isFirstSplash;
    private Boolean isSecondSplash;
    private Boolean isThirdSplash;

    /**
     * Subtracted from the 2000 ms wait; it starts at 0 and nothing here changes it, so the wait is
     * two seconds.
     */
    long elapsedTime = 0;
    boolean nextClicked = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        // 首次启动时重置所统计的记录信息
        isFirstSplash = splashPrefs.getBoolean("FIRSTSPLASH", true);
        isSecondSplash = splashPrefs.getBoolean("TWOSPLASH", true);
        isThirdSplash = splashPrefs.getBoolean("THREESPLASH", true);
        // Each block writes its reset and then stores false with commit(), which writes
        // synchronously, so the block is skipped on every later launch.
        if (isFirstSplash) {
            PrefsUtil.putInt(SplashActivity.this, "statisticalPeople", 0);
            splashPrefs.edit().putBoolean("FIRSTSPLASH", false).commit();
        }
        if (isSecondSplash) {
            PrefsUtil.putInt(SplashActivity.this, "statisticalDate", 0);
            splashPrefs.edit().putBoolean("TWOSPLASH", false).commit();
        }

        /**
         *
         *  数据库赋值===》起始
         */
        DatabasePathConfig config = new DatabasePathConfig();
        // 新建存放db文件的文件夹
        File folder = new File(config.databasePath);
        // mkdir() creates only the last path level, so the parent of databasePath has to exist
        // already.
        if (!folder.exists())
            folder.mkdir();
        // 新建一个file对象，作为实际操作的数据库
        final String MY_DATABASE_NAME = "law_my.db";
        File realFile = new File(folder, MY_DATABASE_NAME);
        try {
            String backup = "";
            // The copy runs only when the file is missing, so an existing database and its changes
            // are kept across launches.
            if (!realFile.exists()) {
                realFile.createNewFile();
                // 只是创建文件之后，并没有写入数据库，下面把raw目录下的数据库复制到这里
                InputStream is = null;
                // Takes the text before the first "." found from index 1: "law_my.db" gives
                // "law_my", which selects the raw resource law_my.
                String databaseFilename = MY_DATABASE_NAME.substring(0, MY_DATABASE_NAME.indexOf(".", 1));
                if (databaseFilename.equals("law_my")) {
                    is = getResources().openRawResource(R.raw.law_my);
                }
                FileOutputStream fos = new FileOutputStream(realFile);
                byte[] buffer = new byte[8192];
                int count;
                // read() returns -1 at end of stream; only count bytes are written because the
                // last chunk is usually shorter than 8192.
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                is.close();
                fos.close();
                backup = "数据库创建完成: " + MY_DATABASE_NAME + "--OK";
            } else {
                backup = "数据库已创建过: " + MY_DATABASE_NAME + "--OK";
            }
            Log.e("MyDataBaseUtil", backup);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /**
         *
         *  数据库赋值===》结束
         */

        // 首次启动时检查员工表是否含有 isCrossRegion 列
        if (isThirdSplash) {
            // If employee_card lacks the isCrossRegion column, the table is recreated. The flag is
            // cleared either way, so the check runs once.
            boolean haveCrossEmployee = dbHelper.hasColumn("employee_card", "isCrossRegion");
            if (!haveCrossEmployee) {
                dbHelper.recreateEmployeeTable("employee_card");
            }
            splashPrefs.edit().putBoolean("THREESPLASH", false).commit();
        }
        findViewById(R.id.tv_activity_splash_next).setOnClickListener(this);
        // Waits off the UI thread, then opens the next screen unless the button was tapped during
        // the wait.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (2000 - elapsedTime > 0)
                        Thread.sleep(2000 - elapsedTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!nextClicked) {
                    // An empty token leads to LoginActivity; any other value leads to
                    // MainActivity.
                    Intent intent = PrefsUtil.getString2(SplashActivity.this, "token").equals("") ?
                            new Intent(SplashActivity.this, LoginActivity.class) :
                            new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_splash_next:
                // Set before navigating so that the waiting thread, when it wakes, skips its own
                // startActivity and finish.
                nextClicked = true;
                Intent intent = PrefsUtil.getString2(SplashActivity.this, "token").equals("") ?
                        new Intent(SplashActivity.this, LoginActivity.class) :
                        new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }


}
