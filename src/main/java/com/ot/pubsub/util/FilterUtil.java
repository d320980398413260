package com.ot.pubsub.util;

import android.text.TextUtils;

import com.ot.pubsub.Configuration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/** Which keys and values an event's JSON keeps, and the storage key of a configuration's files. */
public final class FilterUtil {

    /** A test on a key or a value. */
    public interface Filter {
        boolean accept(Object o);
    }

    private FilterUtil() {
    }

    /** A configuration's files and flags are kept under its project id. */
    public static String getStorageKey(Configuration configuration) {
        return configuration == null ? "" : configuration.getProjectId();
    }

    /** A key is kept when it is a non-empty string. */
    public static boolean isCheckMatch(Object o) {
        return o instanceof String && !TextUtils.isEmpty((String) o);
    }

    /** Strictly, a value is kept when JSON holds it as it is. */
    public static boolean isPrimaryMatch(Object o) {
        return o instanceof String || o instanceof Number || o instanceof Boolean
                || o instanceof JSONObject || o instanceof JSONArray;
    }

    /** Else any value but null is kept (as its text where JSON cannot hold it). */
    public static boolean isSecondaryMatch(Object o) {
        return o != null;
    }

    /** The map's entries that the filters keep. */
    public static JSONObject toJson(Map map, boolean strict) throws Exception {
        JSONObject json = new JSONObject();
        if (map == null) {
            return json;
        }
        Filter keys = new CheckPredicate();
        Filter values = new FlagPredicate(strict);
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (keys.accept(e.getKey()) && values.accept(e.getValue())) {
                json.put((String) e.getKey(), isPrimaryMatch(e.getValue()) ? e.getValue() : String.valueOf(e.getValue()));
            }
        }
        return json;
    }

    /** The data over the base: the base's keys that the data lacks are added to it. */
    public static JSONObject merge(JSONObject data, JSONObject base) throws JSONException {
        JSONObject merged = data == null ? new JSONObject() : data;
        if (base == null) {
            return merged;
        }
        for (Iterator<String> keys = base.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!merged.has(key)) {
                merged.put(key, base.get(key));
            }
        }
        return merged;
    }
}
