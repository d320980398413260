package com.news.app.message;

import org.json.JSONObject;

/**
 * Asks the server once a run for the message config: which notifications show a red dot and the
 * new feature to announce.
 */
public class MessageConfigLoader {
    public static final String configPath = "/puri/message/v1/config";
    /** The last new feature the config announced, null before any config came. */
    public static NewFunctionInfo newFunctionInfo;

    public boolean requested = false;

    /** Reads the response's data: {"red_dot": bool, "new_function": {"id": .., "content": ..}}. */
    public void onConfig(String json) throws Exception {
        JSONObject data = new JSONObject(json);
        if (data.has("red_dot")) {
            MessageCounter.setRedDot(data.optBoolean("red_dot"));
        }
        JSONObject function = data.optJSONObject("new_function");
        if (function != null) {
            newFunctionInfo = new NewFunctionInfo(function.optString("id"), function.optString("content"));
        }
    }
}
