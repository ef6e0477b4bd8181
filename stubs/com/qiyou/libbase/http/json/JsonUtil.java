// Replacement for libbase's JsonUtil: Gson conversion between JSON text and objects.
package com.qiyou.libbase.http.json;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Gson gson() {
        return GSON;
    }
}
