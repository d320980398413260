package com.cocos.vs.core.utils;

import org.json.JSONObject;

import java.util.Map;

/** The JSON of a report's parameters, and the values that a game's calls carry in theirs. */
public class JsonParser {
    public static JSONObject mapToJson(Map map) {
        return new JSONObject(map);
    }

    /** The value of the key, or 0 when the data or the key is missing. */
    public static int getInt(JSONObject data, String key) {
        return data == null ? 0 : data.optInt(key);
    }

    /** The orientation a game asks for: 0 landscape, 1 (also when it names none) portrait. */
    public static int getOrientationInt(JSONObject data, String key) {
        return data == null ? 1 : data.optInt(key, 1);
    }

    /** The text of the key, or "" when the data or the key is missing. */
    public static String getString(JSONObject data, String key) {
        return data == null ? "" : data.optString(key);
    }
}
