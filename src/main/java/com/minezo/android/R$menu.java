/*
 * Holds one menu resource id as a compile-time constant; it cannot be instantiated.
 */
package com.minezo.android;

import androidx.annotation.MenuRes;

public final class R$menu {

    @MenuRes
    public static final int mediation_debugger_activity_menu = 2131689473;

    private R$menu() {
    }
}
