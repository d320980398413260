/*
 * Turns an SDK error code into an Error whose message comes from a fixed table of init and load
 * failures.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.error;

import android.util.SparseArray;

/** Builds an Error from one of the SDK's error codes. */
public class ErrorBuilder {
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(111, "Init failed: app key is empty");
        MESSAGES.put(112, "Init failed: context is null");
        MESSAGES.put(122, "Load failed");
        MESSAGES.put(131, "Init failed");
        MESSAGES.put(135, "Init failed: config response is not 200");
        MESSAGES.put(136, "Init failed: config response is empty");
        MESSAGES.put(137, "Init failed: config can't be parsed");
        MESSAGES.put(138, "Init failed: config request error");
    }

    public static Error build(int code) {
        // An unknown code gets the message "Error " followed by the code, so 500 gives "Error
        // 500".
        return new Error(code, MESSAGES.get(code, "Error " + code));
    }

    public static Error build(int code, String detail) {
        // The detail is added after a colon, so 138 with "timeout" gives "Init failed: config
        // request error: timeout".
        return new Error(code, MESSAGES.get(code, "Error " + code) + ": " + detail);
    }
}
