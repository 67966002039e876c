/*
 * Holds one matter. Every value is set by the constructor, and id, title, content and closing time
 * can be read back. Every field is a String, so the whole object can be serialized for an Intent
 * extra.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

import java.io.Serializable;

/***
 * 事项实体类. Serializable because MattersAdapter passes it to MattersDetailsActivity as an extra.
 */
public class MattersEntity implements Serializable {
    private String id;
    private String createTime;
    private String updateTime;
    private String title;
    private String content;
    private String userId;
    private String status;
    /**
     * Kept as the raw string from the constructor, with no parsing or format check.
     */
    private String closingTime;//截止时间
    private String completeTime;//完成时间

    public MattersEntity(String id, String createTime, String updateTime, String title, String content,
                         String userId, String status, String closingTime, String completeTime) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.title = title;
        this.content = content;
        this.userId = userId;
        this.status = status;
        this.closingTime = closingTime;
        this.completeTime = completeTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getClosingTime() {
        return closingTime;
    }
}
