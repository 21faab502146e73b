package com.solvelix.zhanbu.utils;

import org.json.JSONObject;

public class ApiUtils {
    /**
     * code 为 200 时返回 data，否则返回 null
     */
    public static JSONObject checkIsSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt("code") == 200) return obj.optJSONObject("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
