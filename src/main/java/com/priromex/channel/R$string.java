/*
 * Holds the integer resource identifier for the application name string.
 */
package com.priromex.channel;

public final class R$string {
    public static final int app_name = 2131951770;

    private R$string() {
    }
}
