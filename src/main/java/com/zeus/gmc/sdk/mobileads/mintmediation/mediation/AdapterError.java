/*
 * Holds an ad network error as an optional numeric code and a message, plus a flag that marks a
 * load failure as coming from the ad network.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

public class AdapterError {
    private Integer code;
    private String message = "";
    private boolean loadFailFromAdn = false;

    public AdapterError(String message) {
        this.message = message;
    }

    public AdapterError(Integer code) {
        this.code = code;
    }

    public AdapterError(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A missing code becomes an empty string, so this never returns null.
     */
    public String getCode() {
        if (code == null) {
            return "";
        }
        return String.valueOf(code);
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoadFailFromAdn() {
        return loadFailFromAdn;
    }

    public void setLoadFailFromAdn(boolean loadFailFromAdn) {
        this.loadFailFromAdn = loadFailFromAdn;
    }

    @Override
    public String toString() {
        // Unlike getCode, a missing code prints as null here.
        return "{" + code + ", " + message + "}";
    }
}
