package com.evranix.lawenforcement;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the context that screens, fragments and adapters read for resources,
 * toasts and preferences, the key the stored password is encrypted with, and two start-up flags.
 */
public class MyApplication extends Application {

    public static Context context;
    // 本地保存密码的AES密钥
    public static String aesKey = "evranixLawEnf@16";
    // 首次运行（尚未登录过）
    public static boolean isFirstRun;
    // 是否还需要实名认证，注册成功后清除
    public static boolean certificationRequired = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        isFirstRun = getSharedPreferences("FIRST", MODE_PRIVATE).getBoolean("FIRST", true);
    }
}
