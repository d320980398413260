package com.cocos.vs.platform;

import org.json.JSONException;
import org.json.JSONObject;

import support.base.text.util.LogUtils;

/** The platform's start-up steps, each reported as an event with its value. */
public class CocosStatisticsManager {
    public static void setCocosStatisticsEvent(String event, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.report(event, object.toString());
    }
}
