// Stand-in for com.common.core's value check, written from this app's StringHelper.isValidLong.
package com.common.core.sdk.util;

public final class ValueChecker {
    private ValueChecker() {
    }

    /** A value counts as valid when it is present. */
    public static boolean check(Object value) {
        return value != null;
    }
}
