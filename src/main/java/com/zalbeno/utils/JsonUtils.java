/*
 * Converts any object to an org.json array or object by serializing it with one shared Gson
 * instance and parsing that JSON text with JSONUtil.
 */
package com.zalbeno.utils;

import com.google.gson.Gson;

import io.dcloud.common.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static JSONArray obj2JSONArray(Object obj) {
        return JSONUtil.createJSONArray(gson.toJson(obj));
    }

    public static JSONObject obj2JSONObject(Object obj) {
        return JSONUtil.createJSONObject(gson.toJson(obj));
    }
}
