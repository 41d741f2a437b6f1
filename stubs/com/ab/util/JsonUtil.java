/* Stand-in for andbase's JSON helper (see com.ab.activity.AbActivity), over Gson. */
package com.ab.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /** Null when the text is not JSON of that type. */
    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An empty list when the text is empty or not a JSON array of that type. */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<T>();
        }
    }
}
