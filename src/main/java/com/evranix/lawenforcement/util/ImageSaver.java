/*
 * Writes a bitmap as a PNG file into a directory, creating the directory first if needed, and
 * returns the same bitmap on success or null on any failure.
 */
package com.evranix.lawenforcement.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 一个简单的图片保存工具
 */
public final class ImageSaver {


    public static Bitmap saveBitmap(Bitmap bitmap, String filePath, String fileName) {
        File appPath = new File(filePath);
        if (!appPath.exists() && !appPath.mkdirs()) {
            return null;
        }
        // The name is appended to the path as plain text, so filePath has to end with a separator:
        // "dir/" plus "a.png" gives "dir/a.png".
        File file = new File(filePath + fileName);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. When compress returns
            // false, control falls through to the null result.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
                return bitmap;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing here covers every path, including a compress that returned false or threw.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
