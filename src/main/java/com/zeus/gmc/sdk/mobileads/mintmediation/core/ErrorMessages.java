/*
 * Translates integer error codes into short readable messages through one stateless static lookup,
 * so it can be called from anywhere in any order.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core;

public final class ErrorMessages {

    /**
     * Codes 0 through 13 and 15 each have their own message. Code 14, negative codes and anything
     * above 15 fall through to the default, so 14 gives "Unknown".
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 2:
                return "Placement NULL";
            case 1:
                return "Instance NULL";
            case 7:
                return "Exception";
            case 5:
                return "Network Not Available";
            case 13:
                return "Server Error";
            case 8:
                return "Showing";
            case 11:
                return "Not Load";
            case 0:
                return "Not Init";
            case 3:
                return "Loading";
            case 4:
                return "No Fill";
            case 6:
                return "Capped";
            case 9:
                return "Context not available";
            case 10:
                return "Placement type mismatch";
            case 12:
                return "Http Code Error";
            case 15:
                return "Adapter not ready";
            default:
                return "Unknown";
        }
    }
}
