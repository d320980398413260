/*
 * Holds the preferences store named sp_app_start, which is created once for the process.
 */
package app.startup.prefs;

import app.util.Prefs;

public final class AppStartPrefs {
    public static final AppStartPrefs placeholder = null;
    public static final Prefs prefs = new Prefs("sp_app_start");
}
