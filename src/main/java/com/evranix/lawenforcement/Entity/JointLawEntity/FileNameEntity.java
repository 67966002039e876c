/*
 * Pairs a file name and path with a selection flag; the constructor sets all three, and nothing
 * checks that the path exists or matches the name.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

import java.io.Serializable;

/**
 * 文件的名称实体类
 */
public class FileNameEntity implements Serializable {
    private String fileName;//文件的名称
    private String filePath;
    /**
     * Public, so it can be changed directly as well as through setSelect.
     */
    public boolean isSelect;

    public FileNameEntity(String fileName, String filePath, boolean isSelect) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.isSelect = isSelect;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
