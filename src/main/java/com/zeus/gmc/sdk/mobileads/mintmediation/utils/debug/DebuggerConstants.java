/*
 * Defines the four broadcast action strings that Debugger both filters on and compares against, to
 * switch debug logging and staging mode on or off.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug;

public class DebuggerConstants {
    private DebuggerConstants() {
        throw new IllegalStateException("DebuggerConstants class");
    }

    public static final String DEBUGGER_INTENT_DEBUG_ON = "com.mint.ad.intent.DEBUG_ON";
    public static final String DEBUGGER_INTENT_DEBUG_OFF = "com.mint.ad.intent.DEBUG_OFF";
    public static final String DEBUGGER_INTENT_STAGING_ON = "com.mint.ad.intent.STAGING_ON";
    public static final String DEBUGGER_INTENT_STAGING_OFF = "com.mint.ad.intent.STAGING_OFF";
}
