/*
 * Carries an error code and message. The default constructor gives 0 and an empty message; the
 * string constructor gives -1 and that message.
 */
package com.alibaba.security.common.track.model;

/**
 * 错误Model
 */
public final class ErrorModel extends BaseModel {

    /**
     * errorObject code
     */
    public int    code;

    /**
     * errorObject message
     */
    public String message;

    public ErrorModel() {
        code = 0;
        message = "";
    }

    public ErrorModel(String paramString) {
        code = -1;
        message = paramString;
    }
}
