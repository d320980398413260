/*
 * Sends six analytics events, three for the phone number page and three for the verification code
 * page. Every method goes through send, which builds the JSON properties from the type, the source
 * and whichever optional fields are not null.
 */
package com.app.account;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics of the phone number and verification code pages. The type is reported as "login" (0),
 * "bind" (1) or "known" (any other value).
 */
public final class VerifyTracker {
    public static final VerifyTracker INSTANCE = new VerifyTracker();

    private VerifyTracker() {
    }

    public void trackShow(int type, String source) {
        send("imp_phone_number", type, source, null, null, null);
    }

    public void trackClick(int type, String source, String position) {
        send("click_phone_number", type, source, position, null, null);
    }

    public void trackResult(int type, String source, String result, String reason) {
        send("phone_number_result", type, source, null, result, reason);
    }

    public void trackPageShow(int type, String source) {
        send("imp_verification_code", type, source, null, null, null);
    }

    public void trackAction(int type, String source, String position) {
        send("click_verification_code", type, source, position, null, null);
    }

    public void track(int type, String source, String result, String reason) {
        send("verification_code_result", type, source, null, result, reason);
    }

    private static void send(String event, int type, String source, String position, String result, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type == 0 ? "login" : type == 1 ? "bind" : "known");
            params.put("source", source);
            // Only the two click events pass a position.
            if (position != null) {
                params.put("position", position);
            }
            // Result and reason go together for the two result events; a null reason adds no
            // entry, since JSONObject.put with a null value removes the key.
            if (result != null) {
                params.put("result", result);
                params.put("reason", reason);
            }
        } catch (JSONException ignored) {
            // put only fails on a null name or a non-finite number, neither of which occurs here
        }
        // The event is sent even if building the properties failed, with whatever was put before
        // the failure.
        SensorsDataAPI.sharedInstance().track(event, params);
    }
}
