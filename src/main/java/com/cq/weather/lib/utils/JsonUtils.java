/*
 * Parses and reads JSON without letting exceptions escape: org.json parsing and key reads fall
 * back to an empty object or a given default, and Gson conversions through the one shared Gson
 * instance return null or a caller-given default on failure, printing the stack trace each time.
 */
package com.cq.weather.lib.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * json 操作 工具
 */
public class JsonUtils {
    public static Gson gson = new Gson();

    public static boolean hasKey(JSONObject transJo, String key) {
        if (transJo == null || TextUtils.isEmpty(key)) return false;
        return transJo.has(key);
    }

    @NonNull
    public static JSONObject toJsonObject(@Nullable String jsonStr) {
        return parseOrDefault(jsonStr, new JSONObject());
    }

    @NonNull
    public static JSONObject parseOrDefault(@Nullable String jsonStr, @NonNull JSONObject defaultObj) {
        try {
            // On a string that is not a JSON object, such as "[1,2]", the constructor throws and
            // defaultObj is returned unchanged.
            defaultObj = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultObj;
    }

    @NonNull
    public static String getStringFromJson(String jsonStr, String key) {
        return getStringOrDefault(toJsonObject(jsonStr), key, "");
    }

    @NonNull
    public static String getStringOrDefault(JSONObject transJo, String key, String defaultVal) {
        String result = defaultVal;
        if (!hasKey(transJo, key)) return result;
        try {
            // getString turns a non-string value such as the number 5 into "5".
            result = transJo.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    public static <T> T fromJson(@Nullable String jsonStr, Class<T> clz) {
        try {
            return gson.fromJson(jsonStr, clz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> String toJson(@Nullable T bean, String defaultVal) {
        try {
            return gson.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultVal;
        }
    }
}
