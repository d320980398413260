/*
 * Holds a singleton instance and a static helper that parses switch JSON into a SwitchBean.
 */
package app.push;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PushSingleton {
    public static final PushSingleton INSTANCE;

    static {
        AppMethodBeat.i(30464);
        INSTANCE = new PushSingleton();
        AppMethodBeat.o(30464);
    }

    /** The switch states that the server answered with. */
    public static SwitchBean mergeSwitch(String data) {
        // Only parses the string: JSON keys map to SwitchBean fields by their serialized names.
        return app.util4.JsonUtils.fromJson(data, SwitchBean.class);
    }
}
