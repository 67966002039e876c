/*
 * Encrypts and decrypts strings with AES. Text is turned into bytes as UTF-8, and ciphertext
 * travels as Base64 without line breaks. Both directions build the key the same way, so encrypt
 * and decrypt need the same key string. Any failure, including a null argument, is logged and
 * returned as null rather than thrown.
 */
package com.evranix.lawenforcement.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @包名: com.evranix.lawenforcement.util
 * @类名: AesCipher
 * @功能: AES 加解密工具
 */
public class AesCipher {
    /**
     * 用于在日志信息中加以区分
     */
    static private final String LOG_TAG = AesCipher.class.getSimpleName() + " --> ";
    /**
     * 该字符集用于将输入字符串转换为 byte 数组
     */
    static private final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * 创建密匙
     * 根据指定的字符串创建密钥，不足 32 位时以 "0" 补齐
     *
     * @param strKey 密钥字符串
     * @return AES 密钥
     */
    static private SecretKeySpec buildKey(String strKey) {
        // A key shorter than 32 characters is padded with '0'. A key of 32 or more characters is
        // used unchanged, but its UTF-8 length must still be 16, 24 or 32 bytes, or cipher init
        // throws and the caller gets null. A null key throws here inside the callers' try blocks,
        // so it also yields null.
        strKey = padKey(strKey, "0");
        SecretKeySpec key = new SecretKeySpec(strKey.getBytes(UTF8), "AES");
        return key;
    }

    /**
     * 使用密钥加密文本
     *
     * @param content 明文
     * @param strKey  密钥字符串
     * @return Base64 编码的密文，失败时为 null
     */
    static public String encrypt(String content, String strKey) {
        String result = null;
        try {
            SecretKeySpec key = buildKey(strKey);
            //创建密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            //初始化加密
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes, always adding
            // at least one byte. For example, 5 bytes become 16, and exactly 16 bytes become 32.
            byte[] byteContent = content.getBytes(UTF8);
            byte[] cryptograph = cipher.doFinal(byteContent);

            // NO_WRAP keeps the result on one line; decrypt decodes with the same flag.
            result = Base64.encodeToString(cryptograph, Base64.NO_WRAP);
        } catch (Exception e) {
            logError(e);
        }
        return result;
    }

    private static void logError(Exception e) {
        e.printStackTrace();
        Log.e(LOG_TAG, LOG_TAG + e);
    }

    /**
     * 使用密钥解密文本
     *
     * @param contentStr Base64 编码的密文
     * @param strKey     密钥字符串
     * @return 明文，失败时为 null
     */
    static public String decrypt(String contentStr, String strKey) {
        String result = null;

        try {
            // Input that is not valid Base64 throws IllegalArgumentException, which the catch
            // turns into null.
            byte[] byteEncrypt = Base64.decode(contentStr, Base64.NO_WRAP);

            SecretKeySpec key = buildKey(strKey);

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // A wrong key usually fails the padding check at this step and throws, so the result
            // stays null.
            byte[] byteDecrypt = cipher.doFinal(byteEncrypt);

            result = new String(byteDecrypt, UTF8);

        } catch (Exception e) {
            logError(e);
        }

        return result;
    }

    private static String padKey(String key, String padding) {
        // Example: the key "abc" has length 3, so the loop appends the padding 29 times, giving
        // "abc" followed by 29 zeros, which is 32 characters.
        if (key.length() >= 32) return key;

        StringBuilder builder = new StringBuilder();
        builder.append(key);
        for (int i = 0; i < 32 - key.length(); i++) builder.append(padding);
        return builder.toString();
    }
}
