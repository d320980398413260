/*
 * Holds one shared Prefs store named "homepagecard", created when the class loads.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

public final class HomepageCardStore {
    public static final Prefs store;

    static {
        AppMethodBeat.i(41728);
        store = new Prefs("homepagecard");
        AppMethodBeat.o(41728);
    }
}
