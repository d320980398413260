package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

/**
 * Stand-in for the Columbus ad network SDK's load error (the SDK is not served by any registry):
 * a code and a message.
 */
public class NativeAdError {
    public static final NativeAdError NETWORK_ERROR = new NativeAdError(1000, "Network Error");
    public static final NativeAdError NO_FILL = new NativeAdError(1001, "No Fill");
    public static final NativeAdError SERVER_ERROR = new NativeAdError(1002, "Server Error");
    public static final NativeAdError LOAD_TOO_FREQUENTLY = new NativeAdError(1003, "Load Too Frequently");
    public static final NativeAdError LOADING = new NativeAdError(1004, "Loading");

    private final int errorCode;
    private final String errorMessage;

    public NativeAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
