/*
 * Keeps opening-page state in the shared preference store "opening_pref": a counter of app
 * openings and the have-cache flag. isFirstOpen is true only while the counter equals 1, so it
 * depends on incrementOpeningTimes having run exactly once. The counter reads as 0 when its key is
 * missing.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

public final class OpeningPrefs {

    public static final OpeningPrefs INSTANCE;
    public static Prefs prefs;

    static {
        AppMethodBeat.i(42123);
        INSTANCE = new OpeningPrefs();
        prefs = new Prefs("opening_pref");
        AppMethodBeat.o(42123);
    }

    public static final boolean isFirstOpen() {
        AppMethodBeat.i(40754);
        // Example: before any increment the count is 0 and this gives false; after one increment
        // it is 1, giving true; after a second it is 2, giving false.
        boolean firstOpen = INSTANCE.getOpeningTimes() == 1;
        AppMethodBeat.o(40754);
        return firstOpen;
    }

    public static final void incrementOpeningTimes() {
        AppMethodBeat.i(40749);
        int openingTimes = INSTANCE.getOpeningTimes() + 1;
        AppMethodBeat.i(40765);
        OpeningPrefs.prefs.putInt("pref_opening_times", openingTimes);
        AppMethodBeat.o(40765);
        AppMethodBeat.o(40749);
    }

    public final int getOpeningTimes() {
        AppMethodBeat.i(40767);
        int openingTimes = prefs.getInt("pref_opening_times", 0);
        AppMethodBeat.o(40767);
        return openingTimes;
    }

    /** Records that the media of a stored opening page has been saved to disk. */
    public static final void putHaveCache(boolean haveCache) {
        // Same key that CacheMergeFunction sets to false directly through prefs.
        prefs.putBoolean("pref_have_cache", haveCache);
    }
}
