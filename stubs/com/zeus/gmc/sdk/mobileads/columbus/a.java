package com.zeus.gmc.sdk.mobileads.columbus;

/**
 * Stand-in for the Columbus ad network SDK's build information (the SDK is not served by any
 * registry): f is the SDK's version, which the mediation adapters read.
 */
public class a {
    private static String f = "2.0.3.0";
}
