/*
 * Carries a parameter map, a label and a flag per instance, while the class-level PrefStore named
 * sp_browser_global is created once when the class loads and shared by every instance.
 */
package app.settings.store;

import app.trace.util.TracedHelpers;
import app.util.PrefStore;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class BrowserConfig {

    public Map<String, Object> params = TracedHelpers.newTracedHashMap(35011);
    public String label;
    public boolean flag;

    public static PrefStore sharedPrefs;

    static {
        AppMethodBeat.i(35031);
        sharedPrefs = new PrefStore("sp_browser_global");
        AppMethodBeat.o(35031);
    }

    public BrowserConfig() {
        AppMethodBeat.o(35011);
    }

}
