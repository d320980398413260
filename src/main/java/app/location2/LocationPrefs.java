/*
 * Singleton owning the "sp_loc" preference store and an IpLocationLoader, both created when the
 * class loads. Its getters read the saved province and city through TraceHelper.resolveString,
 * with an empty fallback.
 */
package app.location2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.Prefs;

public final class LocationPrefs {
    public static final LocationPrefs INSTANCE;
    public static IpLocationLoader loader;
    public static Prefs prefs;

    static {
        AppMethodBeat.i(39260);
        INSTANCE = new LocationPrefs();
        loader = new IpLocationLoader();
        prefs = new Prefs("sp_loc");
        AppMethodBeat.o(39260);
    }

    public static final String getProvince() {
        AppMethodBeat.i(39236);
        // Reads the value that LocationSaveCallback writes under "loc_province"; "loc_city" below
        // is read the same way.
        return TraceHelper.resolveString(prefs, "loc_province", "", "mPrefHelper.getString(LOC_PROVINCE, \"\")", 39236);
    }

    public static final String getCity() {
        AppMethodBeat.i(39244);
        return TraceHelper.resolveString(prefs, "loc_city", "", "mPrefHelper.getString(LOC_CITY, \"\")", 39244);
    }
}
