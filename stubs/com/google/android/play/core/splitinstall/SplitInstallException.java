/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): split install error with its code. */
package com.google.android.play.core.splitinstall;

public class SplitInstallException extends RuntimeException {
    /** SplitInstallErrorCode.API_NOT_AVAILABLE */
    public static final int API_NOT_AVAILABLE = -5;
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
