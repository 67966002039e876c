/*
 * Encodes a bitmap as JPEG at quality 100 and returns the bytes as Base64 text. The result is null
 * when the bitmap is null or the stream fails.
 */
package com.evranix.lawenforcement.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @包名: com.evranix.lawenforcement.util
 * @类名: BitmapUtil
 * @功能: 位图工具
 */
public final class BitmapUtil {

    /**
     * 将位图转为 Base64 字符串
     * @param bitmap 待转换图片
     * @return Base64 字符串，图片为空或失败时为 null
     */
    public static String toBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Compresses into an in-memory stream, so no file is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks in long output, unlike the NO_WRAP encoding
                // used in AesCipher.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream may already have been closed above; closing a ByteArrayOutputStream has
            // no effect, so repeating the close is harmless.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
