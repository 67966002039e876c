/*
 * Holds one person record. The constructor fills every field by position. Only id, nickname and
 * the selection flag can be read, and the selection flag is the only value that can change after
 * construction.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/***
 * 人员实体类: one person of a department as the server lists it, with the selection state
 */
public class PeopleEntity {
    private String id;
    private String createTime;
    private String updateTime;
    private String username;
    private String password;
    private String nickname;
    private String headImgUrl;
    private String phone;
    private String telephone;
    private String email;
    private String birthday;
    private String sex;
    private String status;
    private String intro;
    private String idCard;
    private String deptId;
    private String deptName;
    private String userArea;
    private String age;
    private String unitId;
    private String unitName;
    private String userPic;
    private String code;
    private String regionCode;
    /**
     * This is the only field with a setter. A list screen can use it to toggle a person on and off
     * without rebuilding the object.
     */
    private boolean isSelect;//是否选中

    /**
     * There are 25 positional parameters, and all but the last are Strings. Swapping two String
     * arguments still compiles, but puts values in the wrong fields, so the call order must match
     * this list exactly.
     */
    public PeopleEntity(String id, String createTime, String updateTime, String username, String password,
                        String nickname, String headImgUrl, String phone, String telephone, String email,
                        String birthday, String sex, String status, String intro, String idCard, String deptId,
                        String deptName, String userArea, String age, String unitId, String unitName,
                        String userPic, String code, String regionCode, boolean isSelect) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.username = username;
        this.password = password;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.phone = phone;
        this.telephone = telephone;
        this.email = email;
        this.birthday = birthday;
        this.sex = sex;
        this.status = status;
        this.intro = intro;
        this.idCard = idCard;
        this.deptId = deptId;
        this.deptName = deptName;
        this.userArea = userArea;
        this.age = age;
        this.unitId = unitId;
        this.unitName = unitName;
        this.userPic = userPic;
        this.code = code;
        this.regionCode = regionCode;
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Overwrites the selection flag. Calling it twice with the same value leaves the state
     * unchanged.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
