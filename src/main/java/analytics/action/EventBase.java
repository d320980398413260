/*
 * Holds an event's data as a JSON object, a plain map and a separate extras object. addContent
 * writes only to the JSON content, not to the map.
 */
package analytics.action;

import analytics.logging.AnalyticsLogger;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventBase {
    public JSONObject jsonContent;
    public Map<String, Object> contentMap;
    public JSONObject extras;

    public EventBase() {
        this.jsonContent = new JSONObject();
        this.extras = new JSONObject();
        this.contentMap = new HashMap();
    }

    public void addContent(String key, Object value) {
        // A null or empty key is dropped silently. A put failure, such as a non-finite number, is
        // logged instead of thrown.
        if (!TextUtils.isEmpty(key)) {
            try {
                this.jsonContent.put(key, value);
            } catch (Exception e) {
                AnalyticsLogger.error("Action", "addContent Object value e", e);
            }
        }
    }
}
