/*
 * Translates an integer error code into a fixed short English label through one switch. Codes 0 to
 * 13, 15 and 16 each have their own text.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

/**
 * Maps error codes to readable messages.
 */
public final class ErrorMessageMapper {

    /**
     * Stateless lookup that any thread can call. Each case assigns msg and breaks, so no case
     * falls through into the next.
     */
    public static String getErrorMessage(int code) {
        String msg;
        switch (code) {
            case 0:
                msg = "Not Init";
                break;
            case 1:
                msg = "Instance NULL";
                break;
            case 2:
                msg = "Placement NULL";
                break;
            case 3:
                msg = "Loading";
                break;
            case 4:
                msg = "No Fill";
                break;
            case 5:
                msg = "Network Not Available";
                break;
            case 6:
                msg = "Capped";
                break;
            case 7:
                msg = "Exception";
                break;
            case 8:
                msg = "Showing";
                break;
            case 9:
                msg = "Context not available";
                break;
            case 10:
                msg = "Placement type mismatch";
                break;
            case 11:
                msg = "Not Load";
                break;
            case 12:
                msg = "Http Code Error";
                break;
            case 13:
                msg = "Server Error";
                break;
            case 15:
                msg = "Adapter not ready";
                break;
            case 16:
                msg = "Mint expired";
                break;
            // Any code without a case maps to "Unknown". That includes 14, negative values and
            // anything above 16, so the method never returns null.
            default:
                msg = "Unknown";
                break;
        }
        return msg;
    }
}
