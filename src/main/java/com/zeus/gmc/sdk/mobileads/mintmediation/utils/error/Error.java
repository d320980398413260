package com.zeus.gmc.sdk.mobileads.mintmediation.utils.error;

import org.json.JSONException;
import org.json.JSONObject;

/** An SDK error: its code and what went wrong. */
public class Error {
    private final int errorCode;
    private final String errorMessage;

    public Error(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", errorCode);
            json.put("msg", errorMessage);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "Error{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
