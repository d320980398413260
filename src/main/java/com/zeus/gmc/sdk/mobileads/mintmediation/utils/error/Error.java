package com.zeus.gmc.sdk.mobileads.mintmediation.utils.error;

import org.json.JSONException;
import org.json.JSONObject;

/** An SDK error: its code and what went wrong. */
public class Error {
    private final int errorCode;
    private final String errorMessage;
    private final int internalCode;

    public Error(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, -1);
    }

    /** internalCode is the SDK's own status behind the error; -1 when there is none. */
    public Error(int errorCode, String errorMessage, int internalCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.internalCode = internalCode;
    }

    /** The JSON of an error built from its parts; internalCode is written when not negative. */
    public static JSONObject toJsonObject(int errorCode, String errorMessage, int internalCode) {
        return new Error(errorCode, errorMessage, internalCode).toJSON();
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
            if (internalCode >= 0) {
                json.put("ic", internalCode);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "Error{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
