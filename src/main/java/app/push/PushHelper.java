/*
 * Holds only a singleton instance, created once when the class is initialized.
 */
package app.push;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PushHelper {
    public static final PushHelper INSTANCE;

    static {
        AppMethodBeat.i(47951);
        INSTANCE = new PushHelper();
        AppMethodBeat.o(47951);
    }
}
