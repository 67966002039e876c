/*
 * Measures and clears the app's image disk cache. getCacheSize walks the image_manager_disk_cache
 * folder under the app cache directory, which is Glide's default disk cache folder. It sums file
 * lengths through the recursive getDirectorySize and formats the total with a unit. cleanCache
 * hands the clearing to a ClearDiskCacheTask running on a new thread. Instances hold no state, so
 * the shared instance is only a convenience.
 */
package com.evranix.lawenforcement.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public final class CacheSizeCalculator {
    // 单例实例
    public static CacheSizeCalculator instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards; the field is
     * public, so callers may also read or replace it directly.
     */
    public static CacheSizeCalculator getInstance() {
        if (instance == null) {
            instance = new CacheSizeCalculator();
        }
        return instance;
    }

    // 清理图片缓存: Glide clears its disk cache only off the main thread, so the task runs on its own thread
    public final void cleanCache(Context context) {
        new Thread(new ClearDiskCacheTask(this, context)).start();
    }

    // 计算文件夹大小
    private long getDirectorySize(File directory) {
        long size = 0;
        try {
            File[] files = directory.listFiles();
            // If the folder is missing, listFiles gives null and the loop throws; the catch then
            // returns the running total, here 0. A failure partway through returns the bytes
            // counted so far, and each subdirectory call catches its own errors in the same way.
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getDirectorySize(file); // 递归计算子目录大小
                } else {
                    size += file.length(); // 累加文件大小
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 获取缓存大小并格式化为字符串
    public final String getCacheSize(Context context) {
        try {
            // 获取指定缓存目录
            File cacheDir = new File(context.getCacheDir() + "/image_manager_disk_cache");
            // 计算缓存大小（字节）
            double size = getDirectorySize(cacheDir);

            // Each step divides by 1024 and stops at the first unit below 1. For example, 1536
            // bytes gives 1.5 KB, printed as 1.50KB, and 3145728 bytes gives 3.00MB.
            double kiloBytes = size / 1024.0;
            if (kiloBytes < 1.0) {
                // size is a double, so 512 bytes prints as 512.0Byte with no rounding.
                return size + "Byte"; // 小于1KB，按字节显示
            }

            double megaBytes = kiloBytes / 1024.0;
            if (megaBytes < 1.0) {
                BigDecimal result = new BigDecimal(Double.toString(kiloBytes));
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, and building from Double.toString
                // keeps the printed decimal, so 1.005 KB becomes 1.01KB.
                return result.setScale(2, 4).toPlainString() + "KB"; // 保留2位小数
            }

            double gigaBytes = megaBytes / 1024.0;
            if (gigaBytes < 1.0) {
                BigDecimal result = new BigDecimal(Double.toString(megaBytes));
                return result.setScale(2, 4).toPlainString() + "MB"; // 保留2位小数
            }

            double teraBytes = gigaBytes / 1024.0;
            if (teraBytes < 1.0) {
                BigDecimal result = new BigDecimal(Double.toString(gigaBytes));
                return result.setScale(2, 4).toPlainString() + "GB"; // 保留2位小数
            }

            // TB级
            BigDecimal result = new BigDecimal(teraBytes);
            return result.setScale(2, 4).toPlainString() + "TB"; // 保留2位小数
        } catch (Exception e) {
            e.printStackTrace();
            return ""; // 发生异常时返回空字符串
        }
    }
}
