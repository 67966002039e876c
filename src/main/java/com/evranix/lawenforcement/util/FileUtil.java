/*
 * Reports whether a file exists at a path and logs the outcome. Any exception, such as the one
 * thrown by new File for a null path, counts as the file not existing.
 */
package com.evranix.lawenforcement.util;

import android.util.Log;

import java.io.File;

public final class FileUtil {

    public static boolean fileExists(String fielPath){
        boolean isExist;
        try {
            File file = new File(fielPath);
            isExist = file.exists();
            if (isExist){
                Log.i("测试", "有这个文件");
                return true;
            }else{
                Log.i("测试", "没有这个文件");
                return false;
            }
        }catch (Exception e){
            // The result is false whether the path is missing or the check threw.
            Log.i("测试", "崩溃");
            return  false;
        }


    }

}
