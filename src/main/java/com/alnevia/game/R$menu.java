/*
 * Holds the single menu resource ID, which MenuInflater.inflate takes to fill a Menu.
 */
package com.alnevia.game;

public final class R$menu {
    public static final int mediation_debugger_activity_menu = 2131689473;

    private R$menu() {
    }
}
