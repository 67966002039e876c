/* Replaces the OkGo library's Progress (not served on Maven Central), written from this app's calls:
 * the state of one download: where the file goes and how much of it has arrived. */
package com.lzy.okgo.model;

public class Progress {

    public String fileName;
    public String filePath;
    public float fraction;
    public long currentSize;
    public long totalSize;

    @Override
    public String toString() {
        return "Progress{fileName=" + fileName + ", filePath=" + filePath + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
