/*
 * Groups the application name, application version and device id as public string fields.
 */
package com.alibaba.security.common.track.model;

import java.io.Serializable;

/**
 * related client info
 */
public final class ClientInfo implements Serializable {
    public String appName;
    public String appVersion;
    public String deviceId;
}
