/*
 * Supplies the value for BossModeFlag's lazy holder: a no-argument function that reads the
 * developer-mode "boss_mode" boolean.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.DeveloperModeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BossModeReader extends Lambda<Boolean> implements Function0<Boolean> {
    public static final BossModeReader instance;

    static {
        AppMethodBeat.i(41689);
        instance = new BossModeReader();
        AppMethodBeat.o(41689);
    }

    public BossModeReader() {
        // Arity 0 matches Function0, which is the no-argument call that Kotlin's lazy makes.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Boolean invoke() {
        AppMethodBeat.i(41678);
        AppMethodBeat.i(41682);
        // An absent key yields false, so boss mode stays off unless developer settings stored it.
        boolean z = DeveloperModeFragment.Companion.getPreferences().getBoolean("boss_mode", false);
        AppMethodBeat.o(41682);
        Boolean result = Boolean.valueOf(z);
        AppMethodBeat.o(41678);
        return result;
    }
}
