/*
 * Stand-in for OPPO's Heytap push SDK (com.heytap.msp.push), not served by the registry.
 * Only the member the app calls; on this host there is no OPPO push service to ask.
 */
package com.heytap.msp.push;

public class HeytapPushManager {
    public static void requestNotificationPermission() {
    }
}
