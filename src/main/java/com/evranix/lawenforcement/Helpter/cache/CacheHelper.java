/*
 * Stores strings on disk, one file per key in an "ACache" folder under the app cache directory,
 * and reads them back, dropping entries whose leading time header says they have expired.
 * getInstance must run before put or getAsString, because those static methods use the static
 * diskCache field that the constructor assigns, and each new instance replaces it. DiskCache keeps
 * a map from each file to its last-use time, plus running totals of size and count. When a write
 * would pass the 50,000,000-byte limit, admit evicts the least recently used files. CacheUtil
 * parses the optional header: a 13-digit save time in milliseconds, then '-', then a lifetime in
 * seconds, then a space before the value.
 */
package com.evranix.lawenforcement.Helpter.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheHelper {
    /**
     * 1000 * 1000 * 50 gives 50,000,000 bytes, which admit compares against the running totalSize.
     */
    private static final int MAX_SIZE = 1000 * 1000 * 50; // 50 mb
    /**
     * With Integer.MAX_VALUE here, the count loop in admit only runs if fileCount reaches that
     * value.
     */
    private static final int MAX_COUNT = Integer.MAX_VALUE; // 不限制存放数据的数量
    /**
     * Keyed by the absolute cache-folder path followed by "_" and the process id.
     */
    private static Map<String, CacheHelper> mInstanceMap = new HashMap<>();
    private static DiskCache diskCache;

    private CacheHelper(File cacheDir) {
        // Creates the folder on first use, and throws if it cannot be created rather than building
        // a cache that has nowhere to write.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        diskCache = new DiskCache(cacheDir);
    }

    /**
     * 按缓存目录和当前进程号获取实例
     *
     * @param context
     * @return
     */
    public static CacheHelper getInstance(Context context) {
        File f = new File(context.getCacheDir(), "ACache");

        String processSuffix = getProcessSuffix();
        // Appending getAbsoluteFile() to a string gives the same text as getAbsolutePath(), so
        // this lookup uses the same key that the put below stores under.
        CacheHelper mInstance = mInstanceMap.get(f.getAbsoluteFile()
                + processSuffix);
        if (mInstance == null) {
            mInstance = new CacheHelper(f);
            mInstanceMap.put(f.getAbsolutePath() + processSuffix, mInstance);
        }
        return mInstance;
    }

    private static String getProcessSuffix() {
        // For example, process id 1234 gives "_1234".
        String processSuffix = "_" + android.os.Process.myPid();
        return processSuffix;
    }

    // =======================================
    // ============ String数据 读写 ==============
    // =======================================

    /**
     * 保存 String数据 到 缓存中
     *
     * @param key   保存的key
     * @param value 保存的String数据
     */
    public static void put(String key, String value) {
        // Two keys with equal hashCode map to the same file, so writing one overwrites the other.
        File file = diskCache.fileFor(key);
        // The old file is first taken out of the totals, because admit below adds the new length
        // and count again; without this the file would be counted twice.
        if (file.exists()) {
            diskCache.fileTimes.remove(file);
            diskCache.totalSize.addAndGet(-file.length());
            diskCache.fileCount.addAndGet(-1);
        }
        BufferedWriter out = null;
        try {
            // FileWriter truncates any old content. The value is written exactly as given, so any
            // expiry header must already be at its start.
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    try {
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs in finally, so even after a failed write the file is counted at whatever
            // length it has and its time is recorded.
            diskCache.admit(file);
        }
    }

    /**
     * 读取 String数据
     *
     * @param key
     * @return String 数据
     */
    public static String getAsString(String key) {
        // Marks the key as recently used once the file is known to exist.
        File file = diskCache.fileFor(key);

        if (!file.exists()) {
            return null;
        }
        diskCache.touch(key);
        BufferedReader br = null;
        boolean removeFile = false;
        try {
            br = new BufferedReader(new FileReader(file));
            // Lines are joined without their line breaks, so a stored value that contains newlines
            // comes back as one line.
            String readString = "";
            String currentLine;
            while ((currentLine = br.readLine()) != null) {
                readString += currentLine;
            }
            // Expiry is tested on the raw text, header included. For example, a value saved at
            // 1,000,000,000,000 ms with a 60-second life expires once the clock passes
            // 1,000,000,060,000.
            if (CacheUtil.isExpired(readString.getBytes())) {
                removeFile = true;
                return null;
            }
            // Drops everything up to and including the first space, so "<13 digits>-<seconds>
            // value" returns just "value". Text without a valid header is returned whole.
            if (readString != null && CacheUtil.hasTimeHeader(readString.getBytes())) {
                readString = readString.substring(
                        readString.indexOf(CacheUtil.TIME_SPLIT) + 1, readString.length());
            }
            return readString;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 已过期的缓存在关闭后删除
            if (removeFile) {
                // The length is read before deleting, because a deleted file reports 0. The totals
                // change only if the delete succeeds.
                long len = file.length();
                if (file.delete()) {
                    diskCache.fileTimes.remove(file);
                    diskCache.totalSize.addAndGet(-len);
                    diskCache.fileCount.addAndGet(-1);
                }
            }
        }

        // Reached only when reading throws an IOException.
        return null;
    }

    /**
     * Tracks cache files and their last-use times for eviction. totalSize and fileCount are
     * running sums that put, getAsString and admit adjust directly instead of rescanning the
     * folder.
     */
    public static final class DiskCache {
        protected File cacheDir;

        private final long maxSize;

        private final int maxCount;

        /**
         * Each single call on this synchronized map is atomic. Iterating over it is not, which is
         * why evict also locks the map while it loops.
         */
        final Map<File, Long> fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());

        final AtomicLong totalSize;

        final AtomicInteger fileCount;

        /**
         * Create a new DiskCache for the specified directory, limited to
         * MAX_SIZE bytes, unlimited count
         *
         * @param dir cache dir
         */
        private DiskCache(File dir) {
            cacheDir = dir;
            maxSize = MAX_SIZE;
            maxCount = MAX_COUNT; // Integer.MAX_VALUE == 2147483647
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // Scans the existing files on a background thread so that construction returns at
            // once. The totals and fileTimes include older files only after this scan has run.
            new Thread(new Runnable() {
                @Override
                public void run() { // 计数 cacheDir 下的文件数
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        int totalCount = 0;
                        // This local variable shadows the field, which is why the field is reached
                        // below as DiskCache.this.totalSize.
                        int totalSize = 0;
                        for (File file : files) {
                            totalSize += file.length();
                            totalCount++;
                            // Seeds last-use times from the file system, so files left by earlier
                            // runs can be evicted oldest first.
                            fileTimes.put(file, file.lastModified());
                        }
                        DiskCache.this.totalSize.set(totalSize);
                        DiskCache.this.fileCount.set(totalCount);
                    }
                }
            }).start();
        }

        /**
         * 由 key 的 hashCode 得到缓存文件
         *
         * @param key
         * @return
         */
        final File fileFor(String key) {
            // For example, the key "a" has hashCode 97 and maps to a file named "97".
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }

        /**
         * Updates both the file's modified time and the map, so eviction order follows reads as
         * well as writes.
         */
        final File touch(String key) {
            File file = fileFor(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);
            return file;
        }

        /**
         * Called after the file is written, so file.length() below is its final size.
         */
        private void admit(File file) {
            // For a replaced file put has already lowered fileCount, so this loop only evicts when
            // the count plus the new file would exceed maxCount. Each pass evicts one file and
            // lowers the count by one.
            for (int currentCount = fileCount.get(); currentCount + 1 > maxCount; currentCount = fileCount
                    .addAndGet(-1)) {
                long evicted = evict();
                totalSize.addAndGet(-evicted);
            }
            fileCount.addAndGet(1);
            long fileSz = file.length();
            // Evicts oldest files until the new one fits or nothing more is freed. With a total of
            // 49,999,000 and a 2,000-byte file, it evicts until the total is at most 49,998,000.
            for (long currentSize = totalSize.get(); currentSize + fileSz > maxSize; ) {
                long evicted = evict();
                if (evicted == 0)
                    break;
                currentSize = totalSize.addAndGet(-evicted);
            }
            // The new file's size is added even if eviction could not free enough space, so the
            // total can end up above maxSize.
            totalSize.addAndGet(fileSz);
            Long currentTime = System.currentTimeMillis();
            // Giving the file and the map the same current time makes this the newest entry for
            // evict.
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);
        }

        /**
         * Finds the entry with the smallest time by a linear scan, deletes that file and returns
         * its length. It returns 0 when the map is empty, which ends the size loop in admit.
         */
        private long evict() {
            File oldest = null;
            long toEvict = 0;
            if (fileTimes.isEmpty())
                return toEvict;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // Holding the map's lock during iteration keeps other threads from changing it
            // mid-loop.
            synchronized (fileTimes) {
                Long oldestAge = null;
                for (Map.Entry<File, Long> e : entries) {
                    if (oldest == null) {
                        oldest = e.getKey();
                        oldestAge = e.getValue();
                    } else {
                        Long fileTime = e.getValue();
                        if (fileTime < oldestAge) {
                            oldestAge = e.getValue();
                            oldest = e.getKey();
                        }
                    }
                }
            }
            // The length is taken before deleting. If the delete fails, the entry stays in the map
            // and the length is still returned.
            toEvict = oldest.length();
            if (oldest.delete())
                fileTimes.remove(oldest);
            return toEvict;
        }
    }

    /**
     * Parses and checks the header that getAsString expects in front of a stored value.
     */
    static final class CacheUtil {
        /**
         * Separates the header from the value and also marks where the lifetime digits end.
         */
        public static final char TIME_SPLIT = ' ';

        /**
         * 判断缓存的String数据是否到期
         *
         * @param str
         * @return true：到期了 false：还没有到期
         */
        static boolean isExpired(byte[] str) {
            String[] strings = null;
            if (hasTimeHeader(str)) {
                // Bytes 0 to 12 hold the save time, and bytes from 14 up to the space hold the
                // lifetime. hasTimeHeader has already checked that both are digits.
                strings = new String[]{
                        new String(subBytes(str, 0, 13)),
                        new String(subBytes(str, 14, indexOfSpace(str)))};
            }
            if (strings != null) {
                String time = strings[0];

                //把前缀的0去除
                while (time.startsWith("0")) {
                    time = time.substring(1, time.length());
                }

                // An all-zero time is empty after stripping, and Long.valueOf then throws
                // NumberFormatException.
                Long saveTime = Long.valueOf(time);
                Long deleteAfter = Long.valueOf(strings[1]);
                // deleteAfter is multiplied by 1000, so the lifetime is in seconds and the save
                // time in milliseconds. For a save time of 1,000 and a lifetime of 5, the value
                // expires after 6,000.
                if (System.currentTimeMillis() > saveTime + deleteAfter * 1000) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 截取从开始到结束指定的字节。
         *
         * @param input         截取该数组的元素
         * @param subarrayStart 子数组开始位置
         * @param subarrayEnd   子数组结束位置（不含），小于开始位置时抛出异常
         * @return 指定子数组
         */
        private static byte[] subBytes(byte[] input, int subarrayStart, int subarrayEnd) {
            // For example, start 14 and end 17 give a 3-byte array.
            int len = subarrayEnd - subarrayStart;
            if (len < 0) {
                throw new IllegalArgumentException(subarrayStart + " > " + subarrayEnd);
            }
            byte[] bite = new byte[len];
            // Copies at most what is left in input, leaving trailing zero bytes when the end runs
            // past the array.
            System.arraycopy(input, subarrayStart, bite, 0, Math.min(input.length - subarrayStart, len));
            return bite;
        }

        static boolean hasTimeHeader(byte[] str) {
            // Needs at least 16 bytes, '-' at index 13, and the first space after index 14, so at
            // least one lifetime digit. Both numbers must be digits only.
            return str != null && str.length > 15 && str[13] == '-'
                    && indexOfSpace(str) > 14 && isDigits(str, 0, 13)
                    && isDigits(str, 14, indexOfSpace(str));
        }

        /**
         * Checks the half-open range from start up to end; an empty range counts as all digits.
         */
        private static boolean isDigits(byte[] str, int start, int end) {
            for (int i = start; i < end; i++) {
                if (str[i] < '0' || str[i] > '9') {
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns the index of the first space, or -1 if there is none; hasTimeHeader needs it to
         * be above 14.
         */
        private static int indexOfSpace(byte[] str) {
            for (int i = 0; i < str.length; i++) {
                if (str[i] == TIME_SPLIT) {
                    return i;
                }
            }
            return -1;
        }
    }
}
