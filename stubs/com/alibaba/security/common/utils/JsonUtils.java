// Stand-in for the face SDK's JSON helper, written from this app's TrackEvent, which serialises
// models (ErrorModel) and maps with it.
package com.alibaba.security.common.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * A map becomes an object of its entries; any other object an object of its instance fields
     * (own and inherited, static and transient ones left out, null values left out). null gives
     * null.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof Map) {
                return new JSONObject((Map<?, ?>) object).toString();
            }
            JSONObject json = new JSONObject();
            for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || json.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    json.putOpt(field.getName(), JSONObject.wrap(field.get(object)));
                }
            }
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
