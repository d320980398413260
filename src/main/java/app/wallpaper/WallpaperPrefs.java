/*
 * Holds one Prefs named wallpaper_prefs, created once when the class is first initialized.
 */
package app.wallpaper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

public final class WallpaperPrefs {
    public static final Prefs prefs;

    static {
        AppMethodBeat.i(38633);
        prefs = new Prefs("wallpaper_prefs");
        AppMethodBeat.o(38633);
    }
}
