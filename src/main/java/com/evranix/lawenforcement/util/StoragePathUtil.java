/*
 * Builds the directory path for card pictures under a storage root chosen from the device state.
 * When external storage is mounted, API levels above 23 use the app's cache directory. Level 23
 * and below request storage permissions and use the external storage root. In every other case the
 * cache directory is used.
 */
package com.evranix.lawenforcement.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import java.io.File;

////////////////////////////////////////////////////////////////////////
//  类名：    StoragePathUtil（文件存储目录工具类）
//  作用：    管理文件存储目录。
//
////////////////////////////////////////////////////////////////////////
public final class StoragePathUtil {

    /**
     * 取得证件图片存储目录
     *
     * @param activity 当前界面
     * @return 证件图片存储目录
     */
    public static String getCardPicDir(Activity activity) {
        // The returned path ends with a slash; this method does not create the directory.
        return getStorageRoot(activity) + "/Law/cardpic/";
    }

    /**
     * 获取存储卡的根目录
     * @param context 上下文
     * @return 存储根目录
     */
    private static String getStorageRoot(Activity context) {
        File sdDir = null;
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            // Above 23 means level 24 and up; level 23 itself takes the permission branch.
            if (Build.VERSION.SDK_INT > 23) {
                sdDir = context.getCacheDir();
            } else {
                // Permission requests are asynchronous, so the path is returned before the user
                // answers. Both requests use request code 110, which is what the activity's result
                // callback receives.
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
                sdDir = Environment.getExternalStorageDirectory();
            }
        }
        // Covers unmounted storage, where no branch above has set a directory.
        if (sdDir == null) {
            sdDir = context.getCacheDir();
        }
        return sdDir.toString();
    }

}
