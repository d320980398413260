package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the mediation SDK's JSON helper: a put that never throws. */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** Puts value under key; a null object, a null key or an unusable value is skipped. */
    public static void put(JSONObject object, String key, Object value) {
        if (object == null || key == null) {
            return;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // Not a valid JSON value (e.g. NaN): left out.
        }
    }
}
