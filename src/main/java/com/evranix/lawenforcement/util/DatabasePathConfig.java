/*
 * Holds the app's database directory path as an editable instance field.
 */
package com.evranix.lawenforcement.util;

public final class DatabasePathConfig {
    // 数据库路径
    public String databasePath = "/data/data/com.evranix.lawenforcement/databases";
}
