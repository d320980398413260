/*
 * Holds browser-wide settings: a Prefs store named "sp_browser_global", created once when the
 * class loads and shared by all instances, plus a per-instance cache map, label and loaded flag.
 */
package app.analytics.core;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.Prefs;

import java.util.Map;

public class BrowserGlobalConfig {
    public static Prefs prefs;
    public Map<String, Object> cache = TraceHelper.newHashMap(24814);
    public String label;
    public boolean loaded;

    static {
        AppMethodBeat.i(24831);
        prefs = new Prefs("sp_browser_global");
        AppMethodBeat.o(24831);
    }

    public BrowserGlobalConfig() {
        AppMethodBeat.o(24814);
    }
}
