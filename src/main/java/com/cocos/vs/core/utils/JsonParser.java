package com.cocos.vs.core.utils;

import org.json.JSONObject;

import java.util.Map;

/** The JSON text of a report's parameters. */
public class JsonParser {
    public static String mapToJson(Map map) {
        return new JSONObject(map).toString();
    }
}
