/*
 * Supplies a new MusicListCallbacks each time invoke runs, as a no-argument Kotlin function.
 * MusicPanel gives the shared instance to a lazy delegate, so each panel builds the object once,
 * on first access.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CallbackFactory extends kotlin.jvm.internal.Lambda<MusicListCallbacks> implements kotlin.jvm.functions.Function0<MusicListCallbacks> {
    public static final CallbackFactory instance;

    static {
        AppMethodBeat.i(34501);
        instance = new CallbackFactory();
        AppMethodBeat.o(34501);
    }

    public CallbackFactory() {
        // The 0 is the function's arity, which matches Function0.
        super(0);
    }

    @Override
    public MusicListCallbacks invoke() {
        AppMethodBeat.i(34491);
        AppMethodBeat.i(34495);
        MusicListCallbacks musicListCallbacks = new MusicListCallbacks();
        AppMethodBeat.o(34495);
        AppMethodBeat.o(34491);
        return musicListCallbacks;
    }
}
