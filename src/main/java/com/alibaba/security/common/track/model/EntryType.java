package com.alibaba.security.common.track.model;

/**
 * 类型标记
 * <p>
 * <p  Define>：不同的类型不同的值
 */
public enum EntryType {
    /**
     * h5 类型
     */
    H5("h5"),
    /**
     * 活体检测类型
     */
    BIO("bio"),
    /**
     * 拍照识别类型
     */
    TAKE_PHOTO("takephoto");
    /**
     * The lowercase string form of the type, e.g. TAKE_PHOTO gives "takephoto".
     */
    public String value;

    EntryType(String string) {
        this.value = string;
    }
}
