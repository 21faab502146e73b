package com.solvelix.zhanbu.utils;

import com.google.gson.Gson;

public class JsonTools {
    private static final Gson GSON = new Gson();

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
