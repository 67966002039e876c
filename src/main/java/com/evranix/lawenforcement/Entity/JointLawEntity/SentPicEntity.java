/*
 * Carries a file path, two ints and a selection flag, all set by the constructor and each
 * replaceable by a setter; type and poson are stored as given, negative included.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/**
 * 发送改变消息的实体类
 */
public class SentPicEntity {
    private String fileFile;//文件的路径
    private int type;//类型
    private int poson;//点击了第几张照片
    /**
     * Private, unlike the public flag in the file entity, so outside this class setSelect is the
     * only way to change it.
     */
    private boolean isSelect;


    public SentPicEntity(String fileFile, int type, int poson, boolean isSelect) {
        this.fileFile = fileFile;
        this.type = type;
        this.poson = poson;
        this.isSelect = isSelect;
    }

    public String getFileFile() {
        return fileFile;
    }

    public int getPoson() {
        return poson;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFileFile(String fileFile) {
        this.fileFile = fileFile;
    }

    public void setPoson(int poson) {
        this.poson = poson;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
